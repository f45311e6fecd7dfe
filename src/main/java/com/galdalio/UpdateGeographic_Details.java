/*
 * Shows the user's postal address, state, city, pin code and country, and sends changes to a
 * server. onCreate fills the fields from the local profile database and wires a country picker
 * dialog. It also wires the submit button, which checks each field in turn and then sends an HTTP
 * GET on a worker thread. The worker parses the XML reply. On success it writes the values the
 * server returns into the local profile table and closes the screen; otherwise it shows an alert
 * on the UI thread. The email read at load time is sent with every request as the email parameter.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UpdateGeographic_Details extends AppCompatActivity 
{
		byte[] childimage;
		
		Spinner country;
		ArrayList<String> country_list;
		
		ImageView image;
		ProgressDialog myDialog;
		ScrollView scroll;
	    ArrayAdapter<String> cadapter;
		ProgressDialog dialog1;
		
	    String[] countries;
	    Toolbar toolbar;
	    
	    String UserProfileID="";
		String UserTitle="";
		String UserName="";
		String UserEmail="";
		String UserMobile="";
		String UserMobileVerify="";
		String UserEmailVerify="";		
		
		EditText et_address;
		EditText et_state;
		EditText et_city;
		EditText et_pincode;
		TextView txt_Countryname;
		RelativeLayout create_account;
		String from="";
		String title="";
		String fullname="";
		String dob="";
		String email="";
		String mob_code="";
		String mob_number="";
		String confirm_password="";
		String path="";
		
		String speciality="";
		String profession="";
		String reg_no="";
		/**
		 * Built once when the activity is created; each submit appends its own query string to
		 * this base address.
		 */
		String CreateProfileURL=ServerHost.getHost()+"/android_apps/Pedcall_account/CreateProfile/Update/update_geo.aspx";
		String[] countrynames;
		String[] countrycodes;
		
		private final Handler handler = new Handler();
		private Drawable oldBackground = null;
		private int currentColor = 0xFF666666;
	    
		String Social_Name="";
		String Social_Id="";
		String Social_Uname="";
		String Social_Picture="";
		String Social_Birthday="";
		String Social_Address="";
		String user_type="";
		/**
		 * Filled from the profile row in onCreate. It stays empty when no row is found, and is
		 * then sent as an empty email value.
		 */
		String uemail="";
	 
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_update_geographic__details);
			Window w = getWindow(); 
			w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			w.setStatusBarColor(getResources().getColor(R.color.status_bar));
			
			getSupportActionBar().setTitle("Update Geographic Details");
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			
			et_address=(EditText)findViewById(R.id.et_address);
			et_state=(EditText)findViewById(R.id.et_state);
			et_city=(EditText)findViewById(R.id.et_city);
			et_pincode=(EditText)findViewById(R.id.et_pincode);
			
			txt_Countryname=(TextView)findViewById(R.id.txt_Countryname);
			
			scroll=(ScrollView)findViewById(R.id.scrollview);

			
			scroll.setVerticalScrollBarEnabled(false);
	        scroll.setHorizontalScrollBarEnabled(false);
	        create_account=(RelativeLayout) findViewById(R.id.btn_create_account);
			
			countries = new String[] { "","A","B","C","D","E" };
			List<String> list=new ArrayList<String>();
			
			// Names and codes come from two resource arrays. The loop below runs over the length
			// of the codes but reads the names, so the names array needs at least as many entries
			// as the codes array.
			countrynames=getResources().getStringArray(R.array.country_names);
			countrycodes=getResources().getStringArray(R.array.country_codes);

			for(int i=0;i<countrycodes.length;i++)
			{
				String countrychar=new String(countrynames[i]);			
				list.add(countrychar);
			}
			
			// Holds the picker's items in the same order as countrynames, so the index the dialog
			// reports also indexes countrynames.
			final CharSequence[] countryItems = list.toArray(new CharSequence[list.size()]);
			
			txt_Countryname.setOnClickListener(new View.OnClickListener() 
			{
		        @Override
		        public void onClick(View v) 
		        {
		        	AlertDialog.Builder builder =new AlertDialog.Builder(UpdateGeographic_Details.this);
		        	builder.setTitle("Select Country");        			
		        	// Passing -1 opens the list with no item checked, even when a country is
		        	// already shown. One tap sets the text and closes the dialog, with no confirm
		        	// step.
		        	builder.setSingleChoiceItems(countryItems, -1,new DialogInterface.OnClickListener() 
		        	{
		        		public void onClick(DialogInterface dialog, int item)
		        		{		    
		        			txt_Countryname.setText(countrynames[item].toString());	               
		        			dialog.dismiss();

		        		}
		        	}).create().show();
		        }
		    });
		    
			 ProfileDBAdapter db1=new ProfileDBAdapter(UpdateGeographic_Details.this);
			 db1.Open();
			 Cursor c1=db1.fetchallProfileDetails();
			 String address="";
			 String city="";
			 String state="";
			 String pincode="";
			 String country="";
			 // Without a cursor, or with zero rows, every field stays blank and uemail stays
			 // empty. Otherwise the fields show the values of the row the cursor is on, so the
			 // user edits the stored data.
			 if(c1!=null && c1.getCount()!=0)
			 {
				 address=c1.getString(c1.getColumnIndex("address"));	 
				 city=c1.getString(c1.getColumnIndex("city"));		
				 state=c1.getString(c1.getColumnIndex("state"));	
				 pincode=c1.getString(c1.getColumnIndex("pin"));			 
				 country=c1.getString(c1.getColumnIndex("country"));
				 
				 uemail=c1.getString(c1.getColumnIndex("email"));
				 
				 et_address.setText(address);			 			 
				 et_city.setText(city);
				 et_state.setText(state);
				 et_pincode.setText(pincode);
				 txt_Countryname.setText(country);
				 Log.d("address", "ADD:"+address);
				 Log.d("city", "CITY::"+city);
				 Log.d("state", "STATE::"+state);
				 Log.d("pincode", "PIN::"+pincode);
				 Log.d("country", "COUNTRY::"+country);
			 }
			
			
			create_account.setOnClickListener(new View.OnClickListener() 
	    	{
				@Override
				public void onClick(View v) 
				{
					// only the first failed check shows a message
					boolean flag=true;
					
					// Address is optional: empty text passes. Non-empty text must be 5 to 500
					// characters long, so "12 B" (4 characters) fails.
					if(!et_address.getText().toString().equals(""))
					{
					if(et_address.getText().toString().length() >=5 && et_address.getText().toString().length() <=500)
					{
						
					}
					else
					{
						Toast t=Toast.makeText(UpdateGeographic_Details.this, "Enter min 5 and max 500 characters in address.", Toast.LENGTH_SHORT);
						t.setGravity(Gravity.CENTER, 0, 0);
						t.show();
						
						flag=false;
						
					}
					}
					// State is optional. When filled it must be 2 to 100 characters long. The
					// toast shows only if no earlier check has failed.
					if(!et_state.getText().toString().equals(""))
					{
					if(et_state.getText().toString().length() >=2 && et_state.getText().toString().length() <=100)
					{
						
					}
					else
					{
						if(flag)
						{
						Toast t=Toast.makeText(UpdateGeographic_Details.this, "Enter min 2 and max 100 characters in state.", Toast.LENGTH_SHORT);
						t.setGravity(Gravity.CENTER, 0, 0);
						t.show();
						flag=false;
						}
					}
					}
					// City is required. An empty city sets flag here, so the length check below,
					// which also fails at length 0, shows no second toast.
					if(et_city.getText().toString().equals(""))
					{
						if(flag)
						{
						Toast t=Toast.makeText(UpdateGeographic_Details.this, "Please enter city name.", Toast.LENGTH_SHORT);
						t.setGravity(Gravity.CENTER, 0, 0);
						t.show();
						flag=false;
						}
					}
					if(et_city.getText().toString().length() >=2 && et_city.getText().toString().length() <=100)
					{
						
					}
					else if(flag)
					{
						Toast t=Toast.makeText(UpdateGeographic_Details.this, "Enter min 2 and max 100 characters in city name.", Toast.LENGTH_SHORT);
						t.setGravity(Gravity.CENTER, 0, 0);
						t.show();
						flag=false;
					}
					// Pin code is optional and only its length is checked, 4 to 12 characters. For
					// example "AB12" passes, since no digit rule applies.
					if(!et_pincode.getText().toString().equals(""))
					{
					if(et_pincode.getText().toString().length() >=4 && et_pincode.getText().toString().length() <=12)
					{
						
					}
					else if(flag)
					{
						Toast t=Toast.makeText(UpdateGeographic_Details.this, "Enter min 4 and max 12 characters in pin code.", Toast.LENGTH_SHORT);
						t.setGravity(Gravity.CENTER, 0, 0);
						t.show();
						flag=false;
					}
					}
					// The country text is empty only when nothing was loaded from the profile and
					// nothing was picked.
					if(txt_Countryname.getText().toString().equals(""))
					{
						if(flag)
						{
						Toast t=Toast.makeText(UpdateGeographic_Details.this, "Please select your country.", Toast.LENGTH_SHORT);
						t.setGravity(Gravity.CENTER, 0, 0);
						t.show();
						flag=false;
						}
					}
					
					if(flag)
					{
						// If the check fails, only a toast is shown and nothing is sent. The
						// fields keep their text, so the user can submit again.
						if(isNetworkAvailable())
						{
							dialog1 = new ProgressDialog(UpdateGeographic_Details.this);
					        dialog1.setMessage("Updating geographic details..");
					        	dialog1.setCancelable(false);
				            	// Cancel only dismisses the progress dialog. The worker thread
				            	// keeps running and may still update the local row and finish the
				            	// activity.
				            	dialog1.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel",new DialogInterface.OnClickListener() 
				            			{
				            				public void onClick(DialogInterface dialog, int which) 
				            				{
				            					try
				            					{
				            					dialog.dismiss();
				            					}
				            					catch(Exception e)
				            					{
				            						
				            					}
				            					
				            				}
				            			});
			            if(dialog1 == null)
			            	dialog1 = ProgressDialog.show(UpdateGeographic_Details.this, "PLEASE WAIT", "Updating geographic details..", true);

			            dialog1.show();
			            
			            // The network request and the database write run off the main thread.
			            // Every outcome posts back with runOnUiThread, because dismissing dialogs,
			            // showing alerts and finishing the activity must happen on the main
			            // thread.
			            Thread thr=new Thread(new Runnable() 
						{
							
							@Override
							public void run() 
							{
								try
								{
									XMLParser parser=new XMLParser();
					        		
									String pedcallurl=CreateProfileURL;
									
					        		// Each value is form-encoded, so an address of "12 Main St" is
					        		// sent as "12+Main+St". The state goes under the post_state
					        		// key, and the email comes from the profile row, not from a
					        		// field.
					        		pedcallurl=pedcallurl+"?address="+URLEncoder.encode(et_address.getText().toString())+"&city="+URLEncoder.encode(et_city.getText().toString())+"&post_state="+URLEncoder.encode(et_state.getText().toString())+"&pin="+URLEncoder.encode(et_pincode.getText().toString())+"&country="+URLEncoder.encode(txt_Countryname.getText().toString())+"&email="+URLEncoder.encode(uemail);
					        		
					        		Log.d("asv", pedcallurl);
					        		
									String responseXml=parser.getXmlFromUrl(pedcallurl);
									Document doc=parser.getDomElement(responseXml);	
									// A reply with no UpdateProfile element goes to the generic
									// failure alert. A reply with several of them uses only the
									// first.
									NodeList nl = doc.getElementsByTagName("UpdateProfile");

									if(nl.getLength()!=0)
									{

										Element e = (Element) nl.item(0);
										String sucmsg=parser.getValue(e, "Sucess");
										
										// The match is exact after trimming, so "true" or "TRUE"
										// counts as a failure and shows the server's Message text.
										if(sucmsg.trim().equals("True"))
										{
											 // The local row is updated with the values the server
											 // returns, not with the field text. Any change the
											 // server makes to the input is kept on the device.
											 String profile_id=parser.getValue(e, "UserProfileID");
											 final String address=parser.getValue(e, "UserAddress");	 
											 final String city=parser.getValue(e, "UserCity");		
											 final String pin=parser.getValue(e, "UserPIN");	 		
											 final String Country=parser.getValue(e, "UserCountry");		 
											 final String post_state=parser.getValue(e, "UserState");
											
											// The local row is written before the screen closes,
											// so the next time the screen loads it shows the new
											// values.
											ProfileDBAdapter db=new ProfileDBAdapter(UpdateGeographic_Details.this);
											db.Open();
											db.updateGeographicDetails(profile_id, address, post_state, city, pin, Country);
											
											runOnUiThread(new Runnable() 
											{
												
												@Override
												public void run() 
												{
													try
													{
														dialog1.dismiss();																	
														UpdateGeographic_Details.this.finish();
													}
													catch(Exception e)
													{
														
													}
												}
											});
										}
										else
										{
											// The server's Message value is shown as it comes,
											// inside an alert that only has an OK button.
											final String emsg=parser.getValue(e, "Message");
											runOnUiThread(new Runnable() 
											{
												
												@Override
												public void run() 
												{
													try
													{
														dialog1.dismiss();
														new AlertDialog.Builder(UpdateGeographic_Details.this)
														.setTitle("Update Geographic Details")										
														.setMessage(emsg)										
														.setPositiveButton(android.R.string.ok,
														        new DialogInterface.OnClickListener() {
														            public void onClick(DialogInterface dialog, int whichButton) {
														                          
														            }
														        }).show();										
													}
													catch(Exception e1)
													{
														
													}					
												}
											});
										}
									}
									else
									{
										// Reached when the reply parses but holds no UpdateProfile
										// element. The user sees a fixed message, and the fields
										// keep their text for another try.
										runOnUiThread(new Runnable() 
										{
											
											@Override
											public void run() 
											{
												try
												{
													dialog1.dismiss();
													new AlertDialog.Builder(UpdateGeographic_Details.this)
													.setTitle("Update Geographic Details")										
													.setMessage("Operation failed due to an unspecific error.")										
													.setPositiveButton(android.R.string.ok,
													        new DialogInterface.OnClickListener() {
													            public void onClick(DialogInterface dialog, int whichButton) 
													            {
													            }
													        }).show();									
												}
												catch(Exception e1)
												{
													
												}				
											}
										});
										
									}
					        	}
								catch(Exception e)
								{
									// Any exception in the request, the parsing or the database
									// write ends here. That includes a reply that cannot be
									// parsed, yet the user is always told to check the internet
									// connection.
									runOnUiThread(new Runnable() 
									{
										
										@Override
										public void run() 
										{
											try
											{
											dialog1.dismiss();
											// Only this alert is non-cancelable, so the user must
											// press OK to close it.
											new AlertDialog.Builder(UpdateGeographic_Details.this)
											.setCancelable(false)
											.setTitle("Update Geographic Details")										
											.setMessage("Please make sure you are connected to internet and try again.")										
											.setPositiveButton(android.R.string.ok,
											        new DialogInterface.OnClickListener() {
											            public void onClick(DialogInterface dialog, int whichButton) {
											            	
											            }
											        }).show();						
											}
											catch(Exception e1)
											{
												
											}
										}
									});
								}
							}
						});
						thr.start();
						}
					else
					{
						Toast.makeText(UpdateGeographic_Details.this, "No internet connection!", Toast.LENGTH_SHORT).show();
					}
						
						
					}
					
				}
	    	});					
			
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Request code 1 carries a country name and flag image bytes from CountrycodeActivity. The
	    // flag is drawn at the start of the country text.
	    if (requestCode == 1) 
	    {

	        if(resultCode == RESULT_OK)
	        {
	        	// If the flag bytes are missing, decoding throws before setText, and the exception
	        	// is swallowed. In that case neither the name nor the flag changes.
	        	try
	        	{
		            
	        	String result=data.getStringExtra(CountrycodeActivity.RESULT_CONTRYNAME);
	            byte[] flagdata=data.getByteArrayExtra(CountrycodeActivity.RESULT_CONTRYFLAG);
	            BitmapDrawable flagd = new BitmapDrawable(BitmapFactory.decodeByteArray(flagdata, 0, flagdata.length));
	        	txt_Countryname.setText(result);

	        	getResources().getDrawable(R.drawable.triangle);

	        	txt_Countryname.setCompoundDrawablesRelativeWithIntrinsicBounds(flagd, null,null, null);
	        	
	        	}
	        	catch(Exception e)
	        	{
	        		
	        	}
	        }
	    }
    }
	
	/**
	 * True only when an active network exists and is connected. That does not prove the server can
	 * be reached. Unreachable-server failures end in the request thread's catch block instead.
	 */
	private boolean isNetworkAvailable() 
    {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		int id = item.getItemId();
		// Up opens MyAccount and then closes this screen through onBackPressed. Both branches
		// return false.
		if(id==android.R.id.home)
		{ 
			startActivity(new Intent(UpdateGeographic_Details.this, MyAccount.class));
			super.onBackPressed();
            return false;

		}
		return false;
	}

}
