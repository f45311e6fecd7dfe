/*
 * Builds one of several fragment views, chosen by the position stored in its arguments: 0 is a
 * question form, 1 is a list of FAQ categories, and anything else is a blank layout. onCreate,
 * which the framework runs before onCreateView, reads the local login and profile tables to set
 * uemail, parentlogin and nologin. Those flags then pick the category set, the submit endpoint and
 * the FAQ viewer mode. Submitting checks the form on the UI thread, then a worker thread resolves
 * the category id, sends the query as a GET request through XMLParser and posts a result dialog
 * back to the UI thread.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.legacy.app.ActionBarDrawerToggle;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AskDoctorCardFragment extends Fragment {
	/**
	 * Bundle key under which newInstance stores the position and onCreate reads it back.
	 */
	private static final String ARG_POSITION = "position";
	private int position;
	/**
	 * Written on the worker thread from the response's Reason element, then read by the UI-thread
	 * runnable that shows it in a dialog.
	 */
	String reason;
	private String uemail;
	View rootView;
	/**
	 * Raw response text of the last submission; it is parsed into a DOM right after the request.
	 */
	String xml;
	private LoginDBAdapter ChkLogin;
	private ProfileDBAdapter ChkNewLogin;
	private FAQCatCursorAdapter customAdapter;
	private ProgressDialog myDialog;
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Endpoint for non-parent users; the email, query and catid parameters are appended when the
	 * query is submitted.
	 */
	private String SubmitURL = ServerHost.getHost() + "/android_apps/Pediatric_oncall/App_Submission/Ask_Doctor.aspx";
	/**
	 * Endpoint used instead of SubmitURL when parentlogin is true; it takes the same three
	 * parameters.
	 */
	private String SubmitParentURL = ServerHost.getHost() + "/android_apps/Pediatric_oncall/App_Submission/ParentAsk_Doctor.aspx";
	/**
	 * nologin is set only when the login table has no row. parentlogin is set when the profile
	 * marks the user as a parent or when reading that mark fails. With both false the user is
	 * treated as a doctor: viewfrom "D", the full category list and SubmitURL.
	 */
	boolean parentlogin=false;boolean nologin=false;
	private Spinner spinner1;
	private ListView listView;
	
	/**
	 * Keeps the position in the arguments bundle, which the framework retains when it recreates
	 * the fragment, instead of in a field that would be lost.
	 */
	public static AskDoctorCardFragment newInstance(int position) {
		AskDoctorCardFragment f = new AskDoctorCardFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Needed so the fragment receives menu callbacks such as onOptionsItemSelected.
		setHasOptionsMenu(true);
		        			
		ChkLogin = new LoginDBAdapter(getActivity());
		ChkNewLogin = new ProfileDBAdapter(getActivity());		
		ChkLogin.Open();
			
		Cursor cursorC = ChkLogin.fetchalllogin();
		getActivity().startManagingCursor(cursorC);
		if(cursorC.getCount() != 0){
			// The email comes from the login cursor's current row and is sent later as the email
			// parameter.
			uemail = cursorC.getString(cursorC.getColumnIndex("Email_Id"));	
			ChkNewLogin.Open();
			Cursor cursordet = ChkNewLogin.fetchallProfileDetails();
			getActivity().startManagingCursor(cursordet);
			if(cursordet.getCount()!=0){
			try{
				// The comparison is exact and case-sensitive. Any exception while reading the
				// column, such as a null value making equals throw, also sets parentlogin, so an
				// unreadable profile is treated as a parent.
				if (cursordet.getString(cursordet.getColumnIndex("parent")).equals("True")) 
					{
						parentlogin = true;
					}			
				}
			catch(Exception e){
				parentlogin = true;
			}
			}
		}else{
			nologin=true;
		}
		
		
		// Assumes the fragment was made through newInstance; otherwise getArguments returns null
		// and this line throws.
		position = getArguments().getInt(ARG_POSITION);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);		
		
		if(position == 0){
		
			rootView = inflater.inflate(R.layout.askdoctor, container, false);
			
			final Button btn_submit = (Button) rootView.findViewById(R.id.btn_submit);
	
			final EditText txt_query = (EditText) rootView.findViewById(R.id.txt_query);
				
			QueryCatDBManager QCdbManager = new QueryCatDBManager(rootView.getContext());
			try {
				// The category database must exist before QueryCatDBAdapter opens it. An
				// IOException becomes an Error that is not caught here, so the app stops rather
				// than showing an empty form.
				QCdbManager.createDataBase();
			} catch (IOException e) {			
				throw new Error("Unable to create database");
			
			}
			
			QCdbManager.close();
			
			// Category Spinner 
					QueryCatDBAdapter QuerycatDBAdapter = new QueryCatDBAdapter(rootView.getContext());		
					QuerycatDBAdapter.Open();
					
					Cursor cursor;
					// Parents see only the parent categories. Either way, column index 2 of each
					// row is used as the spinner label.
					if(parentlogin){
						cursor = QuerycatDBAdapter.fetchAllParentCategories();
					}else{
						cursor = QuerycatDBAdapter.fetchAllCategories();
					}
					
					spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);				
					
					List<String> ListdataCat = new ArrayList<String>();
					// The placeholder takes spinner position 0, so position n shows cursor row
					// n-1. For example, three categories give four items.
					ListdataCat.add("-- Select Category --");
					
					int i=0;
					cursor.moveToFirst();
					// The loop is bounded by getCount, not by the result of moveToNext, so it
					// reads exactly one label per row.
					while (i < cursor.getCount()) {					
						
						ListdataCat.add(cursor.getString(2));
						cursor.moveToNext();
						i++;
					}
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item1, ListdataCat);
					dataAdapter.setDropDownViewResource(R.layout.spinner_item);
					spinner1.setAdapter(dataAdapter);
					
				addListenerOnSpinnerItemSelection();
				
				// The labels were copied into ListdataCat, so the spinner no longer needs the
				// cursor once it is closed.
				cursor.close();
				QuerycatDBAdapter.close();
				QCdbManager.close();
			
			// Category Spinner Ended
							
							
				btn_submit.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				// Without a login row there is no email to send, so only a login prompt is shown.
				if(!nologin){	
					
				// The placeholder contains no regex metacharacters, so matches here behaves like
				// an exact equality check on the selected label.
				if (!(spinner1.getItemAtPosition(spinner1.getSelectedItemPosition()).toString().matches("-- Select Category --"))){
					
				// matches("") is true only for completely empty text, so whitespace-only input
				// passes this check.
				if (!txt_query.getText().toString().matches("")){
					
				// Inclusive limits: 4 characters is rejected, while 5 and 1500 are accepted and
				// 1501 is rejected. Empty text never gets here because the previous check catches
				// it.
				if(txt_query.getText().length() >= 5 && txt_query.getText().length() <= 1500){
				
				myDialog = new ProgressDialog(rootView.getContext());
				myDialog.setMessage("Please Wait. Submitting Your Query.");
				// Back and outside taps cannot close the dialog. The Cancel button only dismisses
				// it, and the worker thread keeps running and still posts its result.
				myDialog.setCancelable(false);
				myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            	  @Override
					public void onClick(DialogInterface dialog, int which) {
						try{
							dialog.dismiss();
						}
						catch(Exception e){}
					} });
				myDialog.show();
				
				// The request runs off the main thread because Android throws
				// NetworkOnMainThreadException for network I/O on the UI thread.
				final Thread thread = new Thread(new Runnable(){
					@Override
					public void run() {
						try{
							XMLParser parser = new XMLParser();
							
							int pos = spinner1.getSelectedItemPosition();
							String selCat = spinner1.getItemAtPosition(pos).toString();
							
							QueryCatDBAdapter adapter = new QueryCatDBAdapter(rootView.getContext());		
							adapter.Open();
							
							Cursor catcursor = null;
							String categoryid;
							// Maps the selected label back to its category id. The finally block
							// closes the cursor on both paths. On a RuntimeException the adapter
							// is closed before rethrowing, so the outer catch shows the
							// connectivity dialog.
							try{
							if(parentlogin){
								catcursor = adapter.fetchParentCategoryByName(selCat);
							}else{
								catcursor = adapter.fetchCategoryByName(selCat);
							}
							catcursor.moveToFirst();
							categoryid = catcursor.getString(catcursor.getColumnIndex("catid"));
							} catch (RuntimeException re) {
								adapter.close();
								throw re;
							} finally {
								if (catcursor != null) catcursor.close();
							}
							
							adapter.close();
							
							if(parentlogin){
								// The email and query text are URL-encoded. With the single-argument
								// encode, Android's default charset is UTF-8.
								xml = parser.getXmlFromUrl(SubmitParentURL +
										"?email=" + URLEncoder.encode(uemail) +
										"&query=" + URLEncoder.encode(txt_query.getText().toString()) +
										"&catid=" + categoryid);
								
							}else{
								// The catid value is appended without encoding, unlike the email
								// and query.
								xml = parser.getXmlFromUrl(SubmitURL +
										"?email=" + URLEncoder.encode(uemail) +
										"&query=" + URLEncoder.encode(txt_query.getText().toString()) +
										"&catid=" + categoryid);
							}
							
							Document doc = parser.getDomElement(xml); // getting DOM element
							NodeList nl = doc.getElementsByTagName("Query");
												
							if (nl.getLength() != 0){
								// only the first Query node is evaluated
									Element e = (Element) nl.item(0);
									// The submission counts as accepted only when the first Query
									// element's Success value is "True" after trimming.
									if (parser.getValue(e, "Success").toString().trim().equals("True")){
										try{
											myDialog.dismiss();
										}
										catch(Exception e1){}
										// Dialogs and view changes must run on the UI thread. On
										// success the query field is also cleared, so the same
										// text is not sent twice by accident.
										getActivity().runOnUiThread(new Runnable() {
									          @Override
									          public void run() {
									        	  try{
									        		AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
									  				alertDialog.setTitle("Ask Doctor");
									  				alertDialog.setMessage("Your query is successfully submitted.");
									  				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
									  				     @Override
									  				     public void onClick(DialogInterface dialog, int which) {}
									  				  });
									  				alertDialog.show();
									  				txt_query.setText("");
									        	  }
									        	  catch(Exception e3){}
									          }
									        });
									}
									else{
										try{
											myDialog.dismiss();
										}
										catch(Exception e1){}
										// Stored in a field because the anonymous runnable below
										// reads it after this method has moved on.
										reason = parser.getValue(e, "Reason").toString().trim();
										getActivity().runOnUiThread(new Runnable() {
									          @Override
									          public void run() {
									        	  try{
										        	AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
										  				alertDialog.setTitle("Ask Doctor");
										  				alertDialog.setMessage(reason);
										  				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
										  				     @Override
										  				     public void onClick(DialogInterface dialog, int which) {}
										  				  });
										  				alertDialog.show();
									        	  }
									        	  catch(Exception e3){}
									          }
									        });
									}
							 }
							
							
						} catch (Exception e) {
							try{
								myDialog.dismiss();
							}
							catch(Exception e2){}
							// Failures in the lookup, the request or the parsing all end here.
							// getActivity is checked both before posting and inside the runnable,
							// because the fragment can be detached in between.
							final android.app.Activity activity = getActivity();
							if (activity != null) activity.runOnUiThread(new Runnable() {
								@Override  public void run() {			 
								
									if (getActivity() == null) return;
									new AlertDialog.Builder(getActivity())
								    .setTitle("Ask a Doctor")
								    .setMessage("You have no Internet access or limited connectivity. Please try again.")
								    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
								        public void onClick(DialogInterface dialog, int which) {
								            
								        }
								     })
								    .show();
								}
						    });}
					}
				});
				thread.start();
				
				}
				else{
					// Toasts are centred so they appear over the form rather than at the screen's
					// bottom edge.
					Toast toast = Toast.makeText(getActivity(), "Enter your query with Min 5 and Max 1500 Chars.", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				
				} else {
					Toast toast = Toast.makeText(getActivity(), "Please Enter your Query.", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				} else {
					Toast toast = Toast.makeText(getActivity(), "Please Select your Query Category.", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				
				
				}else{
					new AlertDialog.Builder(v.getContext())
				    .setTitle("Ask a Doctor")
				    .setMessage("For posting queries, kindly login in the app.")
				    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int which) {
				            
				        }
				     })
				    .show();
				}
				
				}
				
				
				
				}); 
				
				
	}else if(position==1){
				
		// The category list reads from the same category database used by the question form.
		rootView = inflater.inflate(R.layout.faq_cat, container, false);
		
		QueryCatDBAdapter adapter = new QueryCatDBAdapter(rootView.getContext());		
		adapter.Open();
		
		listView = (ListView) rootView.findViewById(R.id.cat_list);
		
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (isNetworkAvailable())
				{
					String viewfrom = "";
					// nologin takes precedence, then parentlogin, giving FAQDetails the mode "N",
					// "P" or "D".
					if(nologin){
						viewfrom = "N";
					}
					else if(parentlogin){
						viewfrom = "P";
					}else{
						viewfrom = "D";
					}
					
					// The category id and name are read from the tapped row's TextViews, which
					// FAQCatCursorAdapter fills from the cursor.
					TextView txt_title = (TextView) view.findViewById(R.id.title);
					TextView txt_catid = (TextView) view.findViewById(R.id.catid);
					
					Intent i = new Intent(rootView.getContext(), FAQDetails.class);
					
					i.putExtra("catid", txt_catid.getText().toString());
					i.putExtra("catname", txt_title.getText().toString());
					i.putExtra("faqfrm", viewfrom);
					startActivity(i);
				}
				else
				{
					Toast.makeText(rootView.getContext(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();   
				}
			}
		});	
		
		
		// The list is backed by the cursor from fetchAllFAQCategories, which stays with
		// FAQCatCursorAdapter after the database adapter is closed below.
		customAdapter = new FAQCatCursorAdapter(rootView.getContext(), adapter.fetchAllFAQCategories());		
			listView.setAdapter(customAdapter);
				
				adapter.close();		
	
	}else{
		rootView = inflater.inflate(R.layout.blank, container, false);
	}			
	return rootView;
}
	
	
	/**
	 * Gets its context from rootView, so it works only after onCreateView has assigned it. The FAQ
	 * row click is its only caller.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) rootView.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	public void addListenerOnSpinnerItemSelection() {
		
	}

	/**
	 * Returns true for every item, so each menu selection is reported as handled without any
	 * action being taken.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {		
		return true;
	}
	
	
}
