/*
 * Binds HomeCardItems answers into answer_item rows and runs each row's server actions. getView
 * fills a recycled row with the answerer name, answer text, date, answer id, an initial letter on
 * one of five coloured circles, and the like count and thumb. It wires two click paths. The
 * overflow popup lets the answer's owner edit or remove it, and lets anyone else report it as
 * spam. The like area toggles a like. Each action calls a server endpoint on a background thread,
 * parses the XML reply and posts view changes back to the main looper. Edit works through views
 * looked up in mainview, the hosting screen. Remove and spam delete the entry from the shared
 * section_list1, set a fresh adapter on art_list and resize that list with
 * setListViewHeightBasedOnItems. The progress dialog dialog1 is one field shared by edit, remove
 * and spam.
 */
package com.galdalio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Most of the String fields below are plain per-adapter fields, not per-row values. Each getView
 * call overwrites them with the row being bound, so click listeners that read a field rather than
 * the captured item see the most recently bound row.
 */
public class View_Image_Answer_Adapter extends ArrayAdapter<HomeCardItems>
{
	/**
	 * Filled from the bound item on every getView call. Among these, section, uemail and userid
	 * are later read inside click listeners.
	 */
	int question_id;
	String answer,answer_by,id_2,is_correct,postdate,email,userid;
	String answer_like_by_me,answer_like_id,answer_like_count,section;
    /**
     * Login e-mail read from the login table during binding and again when a popup opens. It is
     * sent, URL-encoded, in the spam and like requests. It stays empty if the login table has no
     * rows.
     */
    String uemail="";
    /**
     * Initial characters of the answerer name. Their numeric value modulo 5 picks the circle
     * background. Their default value is 0, which selects the first circle.
     */
    char first,first1;
    TextView txt_no_answer;
    ListView art_list;
    /**
     * Progress dialog shared by the edit, remove and spam requests. A new one is built only while
     * this is null, and each request thread's finally block dismisses it and sets it back to null.
     */
    ProgressDialog dialog1 = null;
    /**
     * Separate progress dialog for like and unlike requests. It is recreated on every like click.
     */
    ProgressDialog myDialog;
    /**
     * parentlogin becomes true when the profile's parent column is "True" or cannot be read.
     * nologin becomes true when the login table is empty. The only assignments to either field in
     * this class set it to true, so once set it stays set for this adapter instance.
     */
    boolean parentlogin=false,nologin=false;
    /**
     * Root view of the hosting screen. The edit panel (re11), art_list, txt_query, btn_submit,
     * btnPanel and txt_comments are all looked up from it.
     */
    View mainview;
    Button btncancel,btnedit;
    DisplayImageOptions options;
    ImageLoader imageLoader;
    /**
     * The same list object handed to ArrayAdapter. Removing or editing entries here changes the
     * data this adapter and any adapter built from it read.
     */
    ArrayList<HomeCardItems> section_list1;

    /**
     * mainview must contain the views that the edit, remove and spam flows look up. The list is
     * kept so those flows can change it by position.
     */
    public View_Image_Answer_Adapter(Context context, int textViewResourceId,ArrayList<HomeCardItems> post,View mainview)
    {
        super(context, textViewResourceId,post);
        // Display options show the pedi_thumbnail drawable while loading, for an empty URI and on
        // failure. They cache in memory and on disk, honour EXIF orientation and decode to
        // RGB_565.
        options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.pedi_thumbnail)
        .showImageForEmptyUri(R.drawable.pedi_thumbnail)
        .showImageOnFail(R.drawable.pedi_thumbnail)
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
        // Shared ImageLoader singleton. getView initialises it with a default configuration before
        // use.
        imageLoader= ImageLoader.getInstance();
	this.mainview=mainview;
    this.section_list1 = post;
	}
	 /**
	  * Caches a row's child views in the row's tag, so findViewById runs once per inflated row
	  * rather than on every bind.
	  */
	 private static class ViewHolder 
	 {
	        private TextView txt_doctor_name,txt_answer,txt_days;
	        private ImageView img_doctor;
	        private TextView myImageViewText,like_text,idtext;
	        private ImageView likethumb;
	        private RelativeLayout likelayout;
	        private ImageView overflowmenu;

	    }
	 
	 
	 /**
	  * Binds the row at position and attaches its listeners. Listeners capture the final position,
	  * holder and item, so callbacks act on this row even after the adapter's fields move on to
	  * other rows. Work runs in this order: reuse or inflate, read the login state, set the texts,
	  * set up the popup, set the like state, then set the circle background.
	  */
	 public View getView(final int position, View convertView, ViewGroup parent)
	 {
		 ViewHolder viewHolder;
		 final View view;
		
	        final ViewHolder holder; 
	        
	        // A null convertView means no recycled row is available. The layout is inflated and
	        // its children are stored in a new ViewHolder attached as the tag. A recycled row
	        // reuses the holder from its tag.
	        if (convertView == null)
	        {
	            LayoutInflater inflater = LayoutInflater.from(getContext());            
	            convertView = inflater.inflate(R.layout.answer_item, parent, false);
	            holder = new ViewHolder();
	            holder.txt_doctor_name = (TextView) convertView.findViewById(R.id.text_doctor);            
	            holder.txt_days=(TextView) convertView.findViewById(R.id.txt_days);
	            holder.txt_answer=(TextView) convertView.findViewById(R.id.txt_answer);
	            holder.img_doctor = (ImageView) convertView.findViewById(R.id.img_doctor);
	            holder.myImageViewText = (TextView) convertView.findViewById(R.id.myImageViewText);
	            holder.likethumb= (ImageView) convertView.findViewById(R.id.likethumb);
	            holder.likelayout =(RelativeLayout) convertView.findViewById(R.id.likelayout);
	            holder.like_text = (TextView) convertView.findViewById(R.id.like_text);
	            holder.overflowmenu = (ImageView) convertView.findViewById(R.id.overflowmenu);
	            holder.idtext = (TextView)convertView.findViewById(R.id.idtext);
	            convertView.setTag(holder);	            
	        }
	        else
	        {
	            holder = (ViewHolder) convertView.getTag();
	        }
	        // Called on every bind with a default configuration built from the row's context.
	        imageLoader.init(ImageLoaderConfiguration.createDefault(convertView.getContext()));	        
	        Log.d("position", String.valueOf(position));
	        view= convertView;
	        
	        // A null item leaves a recycled row showing its previous contents. The row is still
	        // returned below.
	        final HomeCardItems item=getItem(position);   
	        Log.d("position1", String.valueOf(position));
	        
	        
	         // Copies the item into the adapter fields. Later statements and listeners read these
	         // fields rather than item.
	         if (item!= null) 
	         {
	        		id_2=String.valueOf(item.id);
	        		question_id= item.question_id;
	        		is_correct=item.is_correct;
	        		answer=item.answer;
	        		answer_by=item.answer_by;
	                postdate=item.teach_date;
	                email=item.email;
	                userid=item.userid;
	                Log.d("adapter_date", postdate+ "::::" + answer);	                
	                // The overflow menu is shown only when the item's temp text is exactly "Join".
	                // Any other value hides it with GONE.
	                if (item.temp.toString().equals("Join"))
	                {
	                	holder.overflowmenu.setVisibility(View.VISIBLE);
	                }
	                else
	                {
	                	holder.overflowmenu.setVisibility(View.GONE);
	                }
	                
	                // Reads the login and profile tables on every bind. A non-empty login table
	                // gives uemail. A non-empty profile table gives the parent flag.
	                LoginDBAdapter loginDBAdapter = new LoginDBAdapter(view.getContext());
	                ProfileDBAdapter profiledbadapter= new ProfileDBAdapter(view.getContext()); 
		    		loginDBAdapter.Open();
		    		Cursor c1 = loginDBAdapter.fetchalllogin();
		    		if (c1.getCount()!=0)
		    		{
		    			uemail = c1.getString(c1.getColumnIndex("Email_Id"));	
		    			profiledbadapter.Open();
		    			Cursor c2=profiledbadapter.fetchallProfileDetails();
		    			if(c2.getCount()!=0)
						  {
							  try
							  {
								  // Any exception reading the parent column, for example a missing
								  // column or a null value, also sets parentlogin to true.
								  if(c2.getString(c2.getColumnIndex("parent")).equals("True"))
									  	parentlogin=true;
							  }
							  catch(Exception e)
							  {
								  parentlogin=true;
							  }
		    			  }
		    			c2.close();
		    			profiledbadapter.close();
		    		}
		    		else
		    		{
		    			// An empty login table marks the adapter as logged out. The like handler
		    			// then shows a login prompt instead of posting.
		    			nologin=true;
		    		}
		    		loginDBAdapter.close();
		    		c1.close();
	                
	                holder.txt_doctor_name.setText(answer_by);
	                holder.txt_answer.setText(answer);
	                holder.txt_days.setText(postdate);
	                holder.idtext.setText(id_2);
	                // Captures this row's holder for the popup callbacks. Edit, remove and spam
	                // read the answer id from its idtext, which getView set to the item's id just
	                // above.
	                viewHolder=holder;
	                // Builds a fresh popup menu on each tap. Items are hidden according to whether
	                // the logged-in e-mail matches the answer's e-mail.
	                holder.overflowmenu.setOnClickListener(new View.OnClickListener() 
	                {	                    
	                    @Override
	                    public void onClick(final View v)
	                    {
	                    	PopupMenu popup = new PopupMenu(getContext(), v);
	                    	Log.d("inside", "popmenu");
	                        popup.getMenuInflater().inflate(R.menu.popmenu_filter, popup.getMenu());
	                    	 try {
	                             Log.d("inside", "try");
	                             // Reflection reaches PopupMenu's private mPopup helper and calls
	                             // setForceShowIcon(true) so the menu items show their icons. Any
	                             // failure is only logged, and the popup still opens, possibly
	                             // without icons.
	                             Field field = PopupMenu.class.getDeclaredField("mPopup");
	                             field.setAccessible(true);
	                             Object menuPopupHelper = field.get(popup);
	                             Method setForceIcons = menuPopupHelper.getClass().getDeclaredMethod("setForceShowIcon", boolean.class);
	                             setForceIcons.invoke(menuPopupHelper, true);
	                         }
	                         catch(Exception e)
	                         {
	                             Log.d("inside", "catch");
	                             Log.w("error forcing menu icons to show", e);
	                         }
	                	 
	                	 Menu popupMenu = popup.getMenu();     		        
	     		        // This local email shadows the field and comes from the clicked item, so
	     		        // the ownership check below uses this row's author.
	     		        String email = item.email;
	     		        LoginDBAdapter loginDBAdapter2 = new LoginDBAdapter(getContext());
	     		        ProfileDBAdapter profiledbadapter2= new ProfileDBAdapter(getContext()); 
	     				loginDBAdapter2.Open();
	     				// Re-reads the login e-mail when the menu opens. If the table is now
	     				// empty, uemail keeps the value from the last bind.
	     				Cursor c = loginDBAdapter2.fetchalllogin();
	     				if(c.getCount()!=0)
	     				{
	     					uemail = c.getString(c.getColumnIndex("Email_Id"));	
	     				}
	     				Log.d("email", uemail+"::"+userid);
	     				if (!uemail.toLowerCase().trim().toString().equals(email))
	     				{
	     					 popupMenu.findItem(R.id.remove_post).setVisible(false);
	     					 popupMenu.findItem(R.id.edit_post).setVisible(false);
	     					
	     				}
	     				else
	     				{
	     					 popupMenu.findItem(R.id.watch_spam).setVisible(false);
	     				}

	     		    	loginDBAdapter2.close();
	     		    	c.close();
	     					        
	                	popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() 
	                	{                        
	                        @Override
	                        public boolean onMenuItemClick(MenuItem item)
	                        {
	                        	
	                        	// Dispatches on the chosen menu item. Every branch ends by
	                        	// returning false.
	                        	int id = item.getItemId();
	                        	if(id==R.id.edit_post)
	     					    {
	                        		// Copies this row's answer, name and date from the captured
	                        		// holder into the edit panel on the hosting screen.
	                        		final EditText edit_txt_answer=(EditText) mainview.findViewById(R.id.edit_txt_answer);
	     							edit_txt_answer.setText(viewHolder.txt_answer.getText().toString());
	     							((TextView)mainview.findViewById(R.id.text_doctor1)).setText(viewHolder.txt_doctor_name.getText().toString());
	     							((TextView)mainview.findViewById(R.id.txt_days1)).setText(viewHolder.txt_days.getText().toString());
	     							
	     							// An empty name leaves the panel's initial text unchanged, and
	     							// first1 keeps whatever value an earlier edit left, starting
	     							// at 0.
	     							if(viewHolder.txt_doctor_name.getText().toString().length()<1)
	     				    		{
	     				    			Log.d("next_line", "empty");				    			
	     				    		}
	     				    		else
	     				    		{	    	
	     				    			first1 = viewHolder.txt_doctor_name.getText().toString().charAt(0);
	     				    			((TextView)mainview.findViewById(R.id.myImageViewText1)).setText(String.valueOf(first1).toUpperCase());
	     				    		}
	     				    		ArrayList<Integer> resource=new ArrayList<Integer>();
	     				            // Picks one of five circles by the initial's char code modulo
	     				            // 5. For example, 'A' (65) gives 0, which selects
	     				            // background_circle. 'G' (71) gives 1, which selects
	     				            // background_circle1.
	     				            int i=first1%5;		            
	     				            resource.add(R.drawable.background_circle);
	     				            resource.add(R.drawable.background_circle1);
	     				            resource.add(R.drawable.background_circle2);
	     				            resource.add(R.drawable.background_circle3);
	     				            resource.add(R.drawable.background_circle4);		            
	     				            int j1=resource.get(i);
	     				            ((ImageView)mainview.findViewById(R.id.img_doctor1)).setBackgroundResource(j1);		    
	     						
	     							// Hides the answer list and the new-answer controls while the
	     							// edit panel is open. The cancel handler and a successful edit
	     							// make them visible again.
	     							art_list = (ListView)mainview.findViewById(R.id.art_list);
	     							art_list.setVisibility(View.GONE);
	     							((EditText)mainview.findViewById(R.id.txt_query)).setVisibility(View.GONE);
	     							((ImageView)mainview.findViewById(R.id.btn_submit)).setVisibility(View.GONE);

	     							((RelativeLayout)mainview.findViewById(R.id.btnPanel)).setVisibility(View.GONE);
	     							
	     							// Shows the edit panel re11 with the bottom_up animation, then
	     							// focuses the edit box and asks for the soft keyboard.
	     							RelativeLayout re_anim=(RelativeLayout)mainview.findViewById(R.id.re11);
	     							re_anim.setVisibility(View.VISIBLE);
	     							Animation myFadeInAnimation=AnimationUtils.loadAnimation(getContext(),R.anim.bottom_up);
	     							re_anim.startAnimation(myFadeInAnimation);
	     							showSoftKeyboard(edit_txt_answer);
	     							edit_txt_answer.setFocusable(true);
	     							
	     							btncancel=(Button) mainview.findViewById(R.id.btncancel);
	     							// setOnClickListener replaces the previous handler. Each time
	     							// edit is chosen, cancel and save are rebound to the row that
	     							// opened the panel.
	     							btncancel.setOnClickListener(new View.OnClickListener() 
	     							{								
	     								@Override
	     								public void onClick(View v) 
	     								{
	     									((RelativeLayout) mainview.findViewById(R.id.re11)).setVisibility(View.GONE);
	     									art_list = (ListView)mainview.findViewById(R.id.art_list);
	    	     							art_list.setVisibility(View.VISIBLE);
	    	     							((EditText)mainview.findViewById(R.id.txt_query)).setVisibility(View.VISIBLE);
	    	     							((ImageView)mainview.findViewById(R.id.btn_submit)).setVisibility(View.VISIBLE);
	    	     							((RelativeLayout)mainview.findViewById(R.id.btnPanel)).setVisibility(View.VISIBLE);
	    	     							hideSoftKeyboard();
	     								}
	     							});
	     							btnedit=(Button) mainview.findViewById(R.id.btnedit);
	     							
	     							
	     							// The save handler captures this row's holder and position, so
	     							// the request uses this row's answer id and the success path
	     							// writes back to this position.
	     							btnedit.setOnClickListener(new View.OnClickListener()
	     			        		{
	    								
	    								@Override
	    								public void onClick(View v)
	    								{
	    		    							// Checks run in order: network, then non-empty text
	    		    							// (matches("") is true only for the empty string),
	    		    							// then length. Each failing check shows its own
	    		    							// toast and sends nothing.
	    		    							if (isNetworkAvailable()) 
	    		    							{
	    					        				if(!edit_txt_answer.getText().toString().matches(""))
	    						    				{                        				

	    						            			// Length is counted in chars, with 5 and 1500 both
	    						            			// allowed. For example, "abcd" (4) is refused and
	    						            			// "abcde" (5) is sent.
	    						            			if(edit_txt_answer.getText().length()>=5 && edit_txt_answer.getText().length()<=1500)
	    						            			{
	    						            				
	    						            				// Creates and shows a progress dialog only when none
	    						            				// is active. The request thread below starts either
	    						            				// way.
	    						            				if (dialog1 == null) 
														        {
														            dialog1 = new ProgressDialog(getContext());
														            dialog1.setMessage("Please wait updating post..");
														            // Cancel only dismisses the dialog. The request
														            // thread keeps running, and its finally block still
														            // dismisses and clears dialog1.
														            dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",new DialogInterface.OnClickListener() 
														            {
														                @Override
														                public void onClick(DialogInterface dialog, int which) 
														                {
														                    try
														                    {
														                        dialog1.dismiss();
														                    } 
														                    catch (Exception e)
														                    {
														                    }
														                }
														            });
														            dialog1.show();
														        }
														        // The network request and XML parsing run off the
														        // main thread. Every view change is posted back
														        // through a main-looper Handler.
														        new Thread()
														        {
														            public void run()
														            {
														                try
														                {
														                    String url = "";
														                     // The edited text and the answer id from the row's
														                     // idtext are URL-encoded as query parameters using
														                     // the one-argument URLEncoder.encode.
														                     url =ServerHost.getHost()+ "/android_apps/Pediatric_Oncall/Interactives/edit_imggal_answer.aspx?"+ "answer="
																	 				+ URLEncoder.encode(edit_txt_answer.getText().toString()) + "&answerid="
																	 				+ URLEncoder.encode(viewHolder.idtext.getText().toString());
																	 											
																	 			XMLParser parser=new XMLParser();
																					final String xml = parser.getXmlFromUrl(url);
																					Document doc = parser.getDomElement(xml);
																					// Reads the first EditImgGalAnswer element. Sucess
																					// is compared case-insensitively with "true" after
																					// trimming. Otherwise the Error text is shown in a
																					// dialog.
																					NodeList ll=doc.getElementsByTagName("EditImgGalAnswer");
																					
																					Element e = (Element) ll.item(0);
																					String sucess = parser.getValue(e, "Sucess");
																					final String key_message = parser.getValue(e, "Error");
																		            if(sucess.toLowerCase().trim().equals("true"))
																					{	        		
																						// Success updates the row's text and restores the
																						// list and input controls. It also hides the
																						// keyboard for the edit box.
																						new Handler(getContext().getMainLooper()).post(new Runnable()
																		                {
																		                    public void run()
																		                    {		
																		                    	viewHolder.txt_answer.setText(edit_txt_answer.getText().toString());
																		                    	((RelativeLayout) mainview.findViewById(R.id.re11)).setVisibility(View.GONE);
																		                    	// Writes the new text into the backing list at the
																		                    	// captured position, so a later rebind of this row
																		                    	// shows the edited answer.
																		                    	section_list1.get(position).answer =edit_txt_answer.getText().toString();
																		                    	 ((ListView)mainview.findViewById(R.id.art_list)).setVisibility(View.VISIBLE);
																		                    	 ((EditText)mainview.findViewById(R.id.txt_query)).setVisibility(View.VISIBLE);
															    		     					((ImageView)mainview.findViewById(R.id.btn_submit)).setVisibility(View.VISIBLE);

															    		     					((RelativeLayout)mainview.findViewById(R.id.btnPanel)).setVisibility(View.VISIBLE);
															    		     					
															    		     					InputMethodManager closeKeyboard = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
														                                        // hide the keyboard
														                                        closeKeyboard.hideSoftInputFromWindow(edit_txt_answer.getWindowToken(), 0);
																		                    }		
																						});
																					}
																					else
																					{
																					        		
																						new Handler(getContext().getMainLooper()).post(new Runnable() 
																		                {
																		                    public void run()
																		                    {
																		                        new AlertDialog.Builder(getContext())
																		                        .setTitle("Failed")
																		                        .setIcon(R.drawable.login_logo)
																		                        .setMessage(key_message)
																		                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
																		                            public void onClick(DialogInterface dialog, int which) 
																		                            {	                                
																		                            }
																		                        })
																		                        .show();
																		                    }
																		                });
																					}
														                }
														                catch(Exception ee)
														                {
														                	// Any exception, from networking, parsing or a
														                	// missing element, shows a short failure toast
														                	// through showFailed, which posts to the main
														                	// thread.
														                	showFailed("Unable to update answer. Please try again.");
														                }
														                finally
														                {
														                	 
														                	// Copies the field to a local before the null check,
														                	// then clears the field. This lets the next edit,
														                	// remove or spam create its own dialog.
														                	ProgressDialog pd = dialog1;
														                	if (pd != null)
														                		pd.dismiss();
														                    dialog1 = null;
														                }
														            }
														        }.start();
	    						            				
	    						            				
	    						            			}
	    						            			else
	    						            			{
	    						            				Toast toast= Toast.makeText(getContext(), "Answer should be with Min 5 and Max 1500 Chars.", Toast.LENGTH_SHORT); 
	    						            				toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
	    						            				toast.show();
	    						            			}
	    						            		}
	    											   
	    						    				else
	    						    				{
	    						            			Toast toast= Toast.makeText(getContext(), "Please Enter your Answer.", Toast.LENGTH_SHORT); 
	    						            			toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
	    						            			toast.show();
	    						    				}	
	    		    							}
	    		    							else
	    		    							{
	    		    								Toast.makeText(getContext(), "Internet connectivity currently is not available." , Toast.LENGTH_SHORT).show();
	    		    							}
	    								}
	    							});
	     							
								}
	                        	else if(id==R.id.remove_post)
	                        	{
	                        		
	                        		// Wraps the context with Theme_AlertDialog so the confirmation
	                        		// dialog uses that style.
	                        		ContextThemeWrapper ctw = new ContextThemeWrapper( getContext(), R.style.Theme_AlertDialog );
	                        	    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctw); 

	                        		alertDialogBuilder.setMessage("Do you really want to remove this answer");
	                        		alertDialogBuilder.setTitle("Remove Answer");
	                        		alertDialogBuilder.setIcon(R.drawable.error_triangle);
	                        		// set positive button: Yes message
	                        		alertDialogBuilder.setPositiveButton(android.R.string.yes,new DialogInterface.OnClickListener() 
	                        		{
	                        			public void onClick(DialogInterface dialog,int id)
	                        			{
	                        				// Runs only after the user confirms. Without a network
	                        				// connection it shows a toast and sends nothing.
	                        				if (isNetworkAvailable()) 
											{
												if (dialog1 == null) 
										        {
										            dialog1 = new ProgressDialog(getContext());
										            dialog1.setMessage("Please wait removing answer..");
										            dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",new DialogInterface.OnClickListener() 
										            {
										                @Override
										                public void onClick(DialogInterface dialog, int which) 
										                {
										                    try
										                    {
										                        dialog1.dismiss();
										                    } 
										                    catch (Exception e)
										                    {
										                    }
										                }
										            });
										            dialog1.show();
										        }

										        new Thread()
										        {
										            public void run()
										            {
										                try
										                {
										                    String url = "";
										                    XMLParser parser=new XMLParser();
										                    // The remove request sends only the answer id, taken
										                    // from the captured row's idtext and URL-encoded.
										                    url =ServerHost.getHost()+ "/android_apps/Pediatric_Oncall/Interactives/remove_imggal_answer.aspx?"+ "answerid="
													 				+ URLEncoder.encode(viewHolder.idtext.getText().toString());
															 											
														 			final String xml = parser.getXmlFromUrl(url);
																	Document doc = parser.getDomElement(xml);
																	// Reads the first RemoveImgGalAnswer element.
																	// Success is judged the same way as for edit:
																	// trimmed and lower-cased Sucess equal to "true".
																	NodeList ll=doc.getElementsByTagName("RemoveImgGalAnswer");
																	
																	Element e = (Element) ll.item(0);
																	String sucess = parser.getValue(e, "Sucess");
																	final String Error = parser.getValue(e, "Error");
																	 
																    if(sucess.toLowerCase().trim().equals("true"))
																	{
																			new Handler(getContext().getMainLooper()).post(new Runnable()
																            {
																                public void run() 
																                {
																                	art_list=(ListView) mainview.findViewById(R.id.art_list);
																                	txt_no_answer=(TextView) mainview.findViewById(R.id.txt_comments);
																                	// Removes the entry at the captured position from
																                	// the shared list. The list then gets a new adapter
																                	// over that same list, and its height is recomputed.
																                	// For example, with three answers, removing position
																                	// 1 leaves two rows. Only when the count reaches 0
																                	// does txt_comments show the no-remark message.
																                	section_list1.remove(position);
																                	
																                	// R.id.txt_comments is passed as the ArrayAdapter
																                	// resource, but this class's getView always inflates
																                	// answer_item itself.
																                	View_Image_Answer_Adapter adapter = new View_Image_Answer_Adapter(getContext(),R.id.txt_comments,section_list1,mainview);
																                	Log.d("adapter_count", String.valueOf(adapter.getCount()));
																                	adapter.notifyDataSetChanged();
																                	art_list.setAdapter(adapter);
																                	setListViewHeightBasedOnItems(art_list);
		            														        if(art_list.getCount()==0)
		            														        {
		            														        	txt_no_answer.setText("There is no remark for this question.");
		            														        	txt_no_answer.setVisibility(View.VISIBLE);
		            														        }
		            														        else
		            														        {
		            														        	
		            														        	txt_no_answer.setVisibility(View.GONE);
		            														        }
																                  
																                }		
																            });
																		}
																		else
																		{
																			  		
																			new Handler(getContext().getMainLooper()).post(new Runnable()
																            {
																                public void run() 
																                {
																                    new AlertDialog.Builder(getContext())
																                    .setTitle("Failed")
																                    .setIcon(R.drawable.login_logo)
																                    .setMessage(Error)
																                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
																                        public void onClick(DialogInterface dialog, int which) 
																                        {	                                
																                        }
																                    })
																                    .show();
																                }
																            });
																		}
										                }
										                catch(Exception ee)
										                {
										                	// Any exception shows the remove-failure toast on
										                	// the main thread. The finally block then releases
										                	// dialog1.
										                	showFailed("Unable to remove answer. Please try again.");
										                }
										                finally
										                {
										                	 
										                	ProgressDialog pd = dialog1;
										                	if (pd != null)
										                		pd.dismiss();
										                    dialog1 = null;
										                }
										            }
										        }.start();
					                    	}
					                       
					                    	else
					                    	{
					                        	Toast.makeText(getContext(), "Internet connectivity currently not available." , Toast.LENGTH_SHORT).show();
					                        }
											
											}
										});


	                        		alertDialogBuilder.setNegativeButton(android.R.string.no,new DialogInterface.OnClickListener() {
	                        			public void onClick(DialogInterface dialog,int id)
	                        			{
	                        			}
	                        		});

	                        		// create alert dialog
	                        		AlertDialog alertDialog = alertDialogBuilder.show();
	                        		// Sets the dialog window to wrap its content. This is done
	                        		// after show() so it applies to the window that show()
	                        		// created.
	                        		alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);  
	                        		
	                        	}
	                        	else if(id==R.id.watch_spam)
	                        	{
	                        		// Same themed confirmation dialog as remove, but for reporting
	                        		// the answer as spam.
	                        		ContextThemeWrapper ctw = new ContextThemeWrapper( getContext(), R.style.Theme_AlertDialog );
	                        	    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctw); 

	                        		alertDialogBuilder.setMessage("Do you really want to report spam this answer");
	                        		alertDialogBuilder.setTitle("Report Spam");
	                        		alertDialogBuilder.setIcon(R.drawable.error_triangle);
	                        		// set positive button: Yes message
	                        		alertDialogBuilder.setPositiveButton(android.R.string.yes,new DialogInterface.OnClickListener() {
	                        			public void onClick(DialogInterface dialog,int id) 
	                        			{
	                        					if (isNetworkAvailable()) 
	                        					{
												
												if (dialog1 == null) 
										        {
										            dialog1 = new ProgressDialog(getContext());
										            dialog1.setMessage("Please wait reporting as spam..");
										            dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",new DialogInterface.OnClickListener() 
										            {
										                @Override
										                public void onClick(DialogInterface dialog, int which) 
										                {
										                    try
										                    {
										                        dialog1.dismiss();
										                    } 
										                    catch (Exception e)
										                    {
										                    }
										                }
										            });
										            dialog1.show();
										        }
											        
											        new Thread()
											        {
											            public void run()
											            {
											                try
											                {
											                    String url = "";
												                 // Sends the reply id from the row, the fixed section
												                 // "IG", the uemail field and the fixed value
												                 // "android" for spamos. The id and uemail are
												                 // URL-encoded. uemail holds the value from the last
												                 // menu open or bind.
												                 url =ServerHost.getHost()+ "/android_apps/Pediatric_Oncall/Interactives/post_interactive_spam.aspx?"+"replyid="+URLEncoder.encode(viewHolder.idtext.getText().toString())+"&section=IG&uemail="+URLEncoder.encode(uemail)+"&spamos=android";
												                XMLParser parser=new XMLParser();
							    					            final String xml=parser.getXmlFromUrl(url);
												     			Document doc = parser.getDomElement(xml);
							    					            // Reads the first PostInteractiveSpam element. A
							    					            // trimmed, lower-cased Sucess of "true" counts as
							    					            // success.
							    					            NodeList ll=doc.getElementsByTagName("PostInteractiveSpam");
							    					            Element e=(Element)ll.item(0);
							    					            String sucess=parser.getValue(e, "Sucess");
							    					            final String Error=parser.getValue(e, "Error");
							    					            Log.d("nbhg", sucess);
							    					            if(sucess.toLowerCase().trim().equals("true"))
															    {
															    	 
		            											        				new Handler(getContext().getMainLooper()).post(new Runnable()
												            										            {
												            										                public void run() 
												            										                {
												            										                	art_list=(ListView) mainview.findViewById(R.id.art_list);
												            										                	txt_no_answer=(TextView) mainview.findViewById(R.id.txt_comments);
												            										                	// A successful spam report also removes the answer
												            										                	// from the local list. The list is then refreshed
												            										                	// and resized exactly as in the remove flow.
												            										                	section_list1.remove(position);
												            										                	
												            										                	View_Image_Answer_Adapter adapter = new View_Image_Answer_Adapter(getContext(),R.id.txt_comments,section_list1,mainview);
												            										                	Log.d("adapter_count", String.valueOf(adapter.getCount()));
												            										                	adapter.notifyDataSetChanged();
												            										                	art_list.setAdapter(adapter);
												            										                	setListViewHeightBasedOnItems(art_list);
							            														        if(art_list.getCount()==0)
							            														        {
							            														        	txt_no_answer.setText("There is no remark for this question.");
							            														        	txt_no_answer.setVisibility(View.VISIBLE);
							            														        }
							            														        else
							            														        {
							            														        	
							            														        	txt_no_answer.setVisibility(View.GONE);
							            														        }
												            										                  
												            										                }		
												            										            });
		            													               
															    }
											                     else
															{
											                    	 new Handler(getContext().getMainLooper()).post(new Runnable()
											 			                {
											 			                    public void run() 
											 			                    {
											 			                        new AlertDialog.Builder(getContext())
											 			                        .setTitle("Failed")
											 			                        .setIcon(R.drawable.login_logo)
											 			                        .setMessage(Error)
											 			                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
											 			                            public void onClick(DialogInterface dialog, int which) 
											 			                            {	                                
											 			                            }
											 			                        })
											 			                        .show();
											 			                    }
											 			                });
														}
												   }
											                catch(Exception ee)
											                {
											                	// Unlike edit and remove, a failure here only prints
											                	// the stack trace and shows no message. dialog1 is
											                	// still released in finally.
											                	ee.printStackTrace();
											                }
											                finally
											                {
											                	 
											                	ProgressDialog pd = dialog1;
											                	if (pd != null)
											                		pd.dismiss();
											                    dialog1 = null;
											                }
											            }
											        }.start();
											    }
												else
					                        	{
												Toast.makeText(getContext(), "Internet Connectivity unavailable" , Toast.LENGTH_SHORT).show();
					                        	}
												
										} 
									}); 
	                        		alertDialogBuilder.setNegativeButton(android.R.string.no,new DialogInterface.OnClickListener() {
	                        			public void onClick(DialogInterface dialog,int id) {
	                        			}
	                        		});

	                        		// create alert dialog
	                        		AlertDialog alertDialog = alertDialogBuilder.show();
	                        		alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
	                        	}
	     						  
	     						        
	                            // Returns false from the menu handler in every branch.
	                            return false;
	                        }
	                    });
	                    // The popup is shown only after its items have been hidden according to
	                    // ownership.
	                    popup.show(); //showing popup menu
	                    }
	                });//closing the setOnClickListener method
	                
	                // An empty name gives first = 0 and a blank initial, which selects circle
	                // index 0 below. Otherwise the first char is shown upper-cased.
	                if (answer_by.length() < 1) 
	                {
	        			Log.d("next_line", "empty");
	        			first = 0;
	        			holder.myImageViewText.setText("");
	        		} 
	                else 
		            {
		            	first = answer_by.charAt(0);
		                holder.myImageViewText.setText(String.valueOf(first).toUpperCase());
		           }
	                
	                // The like fields are copied for logging. section is also read later by the
	                // like request.
	                answer_like_by_me= item.answer_like_by_me;
	                answer_like_id=item.answer_like_id;
	                answer_like_count=item.answer_like_count;
	                section=item.section_name;
	                // Shows the like count text exactly as stored on the item.
	                holder.like_text.setText(item.answer_like_count);
	                // A case-insensitive "true" shows the filled like2 thumb. Anything else shows
	                // like1.
	                if(item.answer_like_by_me.toString().toLowerCase().equals("true"))
	                {
	                	holder.likethumb.setImageResource(R.drawable.like2);
	                }
	                else
	                {
	                	holder.likethumb.setImageResource(R.drawable.like1);
	                }
	                Log.d("whole_like", answer_like_by_me + "::" + answer_like_id + "::" + answer_like_count + "::" +section);
	                // Toggles the like state of the captured item. The choice between like and
	                // unlike is made from the item's current answer_like_by_me at click time, not
	                // at bind time.
	                holder.likelayout.setOnClickListener(new View.OnClickListener() 
	    			{
	    				
	    				@Override
	    				public void onClick(final View arg0) 
	    				{
	    					if(isNetworkAvailable())  
	    	            	{
	    						// Reads nologin when the click happens. It reflects the most
	    						// recent bind, not necessarily this row's bind.
	    						boolean b_nologin=nologin;
	    						if(!b_nologin)
	    						{
		    						// Already liked sends an unlike using the stored like id.
		    						// Otherwise a like is posted, and it returns a new like id.
		    						if(item.answer_like_by_me.toString().toLowerCase().equals("true"))
		    						{
		    							// setCancelable(false) blocks back-button dismissal. The
		    							// Cancel button still closes the dialog while the request
		    							// continues.
		    							myDialog = new ProgressDialog(getContext());
		    							myDialog.setMessage("Please Wait. Posting your unlike.");
		    							myDialog.setCancelable(false);
		    							myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",new DialogInterface.OnClickListener() 
										{
										    @Override
										    public void onClick(DialogInterface dialog, int which) 
										    {
										        try
										        {
										        	
										            dialog.dismiss();
										        } 
										        catch (Exception e) 
										        {
				
										        }
										    }
										});
		    							myDialog.show();
		    							new Thread(new Runnable() 
										{
											@Override
											public void run() 
											{
												
												try
												{
													XMLParser parser=new XMLParser();
													// The like id is appended without URL encoding.
													String xml = parser.getXmlFromUrl(ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/remove_interactive_like.aspx?likeid=" + item.answer_like_id);
													Log.d("unlike_url", ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/remove_interactive_like.aspx?likeid=" + item.answer_like_id);
													Document doc = parser.getDomElement(xml);	
						
													NodeList nl = doc.getElementsByTagName("RemoveInteractiveLike");							 
													if(nl.getLength() != 0)
													{
														Element e = (Element) nl.item(0);
														String status=parser.getValue(e, "Sucess").toString().trim();
														// The check here is case-sensitive: only a trimmed
														// Sucess of exactly "True" counts. Edit and remove
														// accept any case.
														if(status.equals("True"))
														{
															try
															{
																// Resets the stored like id to "0" on the request
																// thread before the view update is queued.
																item.answer_like_id="0";
																myDialog.dismiss();
															}
															catch(Exception e2)
															{
																
															}
															((Activity) getContext()).runOnUiThread(new Runnable() 
															{

																@Override
																public void run() 
																{
																	try
																	{
																		
																		
																		holder.likethumb.setImageResource(R.drawable.like1);
																		// Decrements the count and stores it back. For
																		// example, "5" becomes "4". A non-numeric count
																		// throws inside the try: the thumb has already
																		// switched to like1, but the text and the stored
																		// state stay unchanged.
																		Integer like=Integer.parseInt(item.answer_like_count);
																	    holder.like_text.setText(String.valueOf(like-1));
																	    item.answer_like_by_me="False";
		    						    								item.answer_like_count=String.valueOf(like-1);
																	}
																	catch(Exception e2)
																	{
																		
																	}
																}
															});
														}
														else
														{
															
															try
															{
																myDialog.dismiss();
															}
															catch(Exception e2)
															{
																
															}
															// Takes the server's trimmed Error text for the
															// failure dialog.
															final String reason = parser.getValue(e, "Error").toString().trim();
															((Activity) getContext()).runOnUiThread(new Runnable() {
																
																@Override
																public void run()
																{
																	try
																	{
																		new AlertDialog.Builder(getContext())
																		.setTitle("Image Gallery")
																		.setMessage(reason)
																		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
																		{
																			public void onClick(DialogInterface dialog, int which) 
																			{	                                
																				
																			}
																		})
																		.show();
																	}
																	catch(Exception e3)
																	{
														           		
																	}
																}
															}); 
															
														}
														
													}
												}
												catch(Exception e)
												{
													// Any exception in the unlike request closes the
													// progress dialog and shows a connectivity message,
													// whatever the real cause.
													try
													{
														myDialog.dismiss();
													}
													catch(Exception e2)
													{
														
													}
													((Activity) getContext()).runOnUiThread(new Runnable() {
														
														@Override
														public void run() 
														{
															new AlertDialog.Builder(getContext())
									                        .setTitle("Image Gallery")
									                        .setMessage("You have no Internet access or limited connectivity. Please try again.")
									                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
									                            public void onClick(DialogInterface dialog, int which) 
									                            {	                                
									                            }
									                        })
									                        .show();
														}
													
											        });					
												}
											
												 
											}
									 	}).start();				            		 
				                 	
				            							
		    							}
		    						else
		    						{
		    							myDialog = new ProgressDialog(getContext());
		    							myDialog.setMessage("Please Wait. Posting your like.");
		    							myDialog.setCancelable(false);
		    							myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",new DialogInterface.OnClickListener() 
										{
										    @Override
										    public void onClick(DialogInterface dialog, int which) 
										    {
										        try
										        {
										        	
										            dialog.dismiss();
										        } 
										        catch (Exception e) 
										        {
				
										        }
										    }
										});
		    							myDialog.show();
		    							new Thread(new Runnable() 
										{
											@Override
											public void run() 
											{
												
												try
												{
													XMLParser parser=new XMLParser();
													// Posts the like with the encoded login e-mail, the
													// item id as replyid and the encoded section field
													// from the last bind.
													String xml = parser.getXmlFromUrl(ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/post_interactive_like.aspx?uemail="+URLEncoder.encode(uemail)+"&replyid=" + item.id + "&section=" +URLEncoder.encode(section));
													Log.d("like_url", ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/post_interactive_like.aspx?uemail="+URLEncoder.encode(uemail)+"&replyid=" + item.id + "&section=" +URLEncoder.encode(section));
													Document doc = parser.getDomElement(xml);		
						
													NodeList nl = doc.getElementsByTagName("PostInteractiveLike");							 
													if(nl.getLength() != 0)
													{
														Element e = (Element) nl.item(0);
														// The returned likeid is kept on the item so a later
														// unlike can send it.
														final String likeid=parser.getValue(e, "likeid");
														final String replyid=parser.getValue(e,"replyid");
														String interactive_section=parser.getValue(e,"interactive_section");
														String like_by=parser.getValue(e,"like_by");
														String like_on=parser.getValue(e,"like_on");
														String status=parser.getValue(e, "Sucess").toString().trim();
														
														// As with unlike, only an exact "True" counts as
														// success.
														if(status.equals("True"))
														{
															try
															{
																item.answer_like_id=likeid;
																myDialog.dismiss();
															}
															catch(Exception e2)
															{
																
															}
															((Activity) getContext()).runOnUiThread(new Runnable() {
																
																@Override
																public void run()
																{
																	try
																	{
																		Log.d("under", "like");
																		
																		holder.likethumb.setImageResource(R.drawable.like2);
																	    // Increments the stored count. For example, "0"
																	    // becomes "1". Parsing happens after the thumb
																	    // switches to like2, so a non-numeric count leaves
																	    // only the thumb changed.
																	    Integer like=Integer.parseInt(item.answer_like_count);
																	    holder.like_text.setText(String.valueOf(like+1));
		    						    								item.answer_like_by_me="True";
		    						    								item.answer_like_count=String.valueOf(like+1);
																		
																	}
																	catch(Exception e3)
																	{
														           		
																	}
																}
															});
															
														}
														else
														{
															try
															{
																myDialog.dismiss();
															}
															catch(Exception e2)
															{
																
															}
															final String reason = parser.getValue(e, "Error").toString().trim();
															((Activity) getContext()).runOnUiThread(new Runnable() {
																
																@Override
																public void run()
																{
																	try
																	{
																		new AlertDialog.Builder(getContext())
																		.setTitle("Image Gallery")
																		.setMessage(reason)
																		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
																		{
																			public void onClick(DialogInterface dialog, int which) 
																			{	                                
																				
																			}
																		})
																		.show();
																	}
																	catch(Exception e3)
																	{
														           		
																	}
																}
															});
															
														}
														
													}
												}
												catch(Exception e)
												{
													// Any exception in the like request closes the
													// dialog and shows the same connectivity message
													// used for unlike.
													try
													{
														myDialog.dismiss();
													}
													catch(Exception e2)
													{
														
													}
													((Activity) getContext()).runOnUiThread(new Runnable() {
														
														@Override
														public void run() 
														{
															new AlertDialog.Builder(getContext())
									                        .setTitle("Image Gallery")
									                        .setMessage("You have no Internet access or limited connectivity. Please try again.")
									                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
									                            public void onClick(DialogInterface dialog, int which) 
									                            {	                                
									                            }
									                        })
									                        .show();
														}
													
											        });					
												}
											}
									 	}).start();				            		 
				                 	
		    							}
	    							
		    						
	    						}
	    						
	    						else
	    						{
	    							// Shown when no login row was found during binding. Nothing is
	    							// sent.
	    							new AlertDialog.Builder(arg0.getContext())
		    		                .setTitle("Image Gallery Answer")
		    		                .setMessage("For posting like, kindly login in the app.")
		    		                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
		    		                    public void onClick(DialogInterface dialog, int which) 
		    		                    {	                                
		    		                    }
		    		                })
		    		                .show();
	    						}
	                 		}
	    					else
		    				{
	    						// The no-network toast is centred on screen. No request is made.
	    						Toast toast= Toast.makeText(arg0.getContext(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT); 
	    	            		toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
	    	            		toast.show();
	    					}
	    					
	    				}
	    			});
	                
	            // Uses the name initial set above, so a row's circle colour is stable for a given
	            // name. For example, 'm' (109) gives 109 % 5 = 4, which selects
	            // background_circle4.
	            int i=first%5;
	            
	            ArrayList<Integer> resource=new ArrayList<Integer>();
	            
	            resource.add(R.drawable.background_circle);
	            resource.add(R.drawable.background_circle1);
	            resource.add(R.drawable.background_circle2);
	            resource.add(R.drawable.background_circle3);
	            resource.add(R.drawable.background_circle4);
	            
	            int j=resource.get(i);
	            // The circle is set as the background of img_doctor. The initial letter is drawn
	            // by myImageViewText.
	            holder.img_doctor.setBackgroundResource(j);
	            
	        }
	    		       
	        // Returned even when the item was null. In that case the row keeps whatever contents
	        // it was recycled with.
	        return convertView;
	    }
	 
	 /**
	  * Reports whether the system's active network exists and is connected. It does not test
	  * whether the server can be reached.
	  */
	 private boolean isNetworkAvailable() 
		{
			// Looks up the connectivity service from the adapter's context.
			ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) 
				return true;
			else
				return false;
		}
		/**
		 * Finishes the hosting screen. It requires the adapter's context to be an Activity, or the
		 * cast throws.
		 */
		public void onBackPressed() 
		{	
			((Activity) getContext()).finish();		
		}
	 
	 // sizes the list view to the total height of its items and dividers
	 public static boolean setListViewHeightBasedOnItems(ListView listView)
	 {
		    // With no adapter the height is left alone and false is returned.
		    ListAdapter listAdapter = listView.getAdapter();
		    if (listAdapter != null)
		    {
		        // Sums the heights of freshly built rows. Each getView call with a null
		        // convertView inflates and fully binds a new row, including its database reads and
		        // listeners.
		        int numberOfItems = listAdapter.getCount();		        
		        int totalItemsHeight = 0;	
		        for (int itemPos = 0; itemPos < numberOfItems; itemPos++) 
		        {
		            View item = listAdapter.getView(itemPos, null, listView);
		            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports
		            // its natural height regardless of the list's width.
		            item.measure(0, 0);
		            totalItemsHeight += item.getMeasuredHeight();
		        }		       		        
		        // There is one divider between each pair of rows. For example, three rows of 100
		        // px with a 2 px divider give 300 + 2 × 2 = 304. With zero rows the divider term
		        // is (0 − 1) × 2 = −2.
		        int totalItemsDividersHeight = (numberOfItems -1) * listView.getDividerHeight();		        
		        int totalListHeight = totalItemsHeight + totalItemsDividersHeight;		        
		        ViewGroup.LayoutParams par = listView.getLayoutParams();
		        // Fixing the height lets every row be visible at once when the list sits inside
		        // another scrolling container.
		        par.height = totalListHeight;
		        listView.setLayoutParams(par);
		        listView.requestLayout();		        
		        return true;		        
		    }
		    else 
		    {
		       return false;
		    }	    
	 }
	 
	 /**
	  * Hides the keyboard for whichever view currently has focus in the Activity. It does nothing
	  * when no view is focused.
	  */
	 public void hideSoftKeyboard() 
		{
		    // The context must be an Activity for this cast and the one below.
		    if(((Activity) getContext()).getCurrentFocus()!=null)
		    {
		      InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		      inputMethodManager.hideSoftInputFromWindow(((Activity) getContext()).getCurrentFocus().getWindowToken(), 0);
		    }
		}
	 
	//display keyboard in android
	 public void showSoftKeyboard(View view)
	 {
         // Focus is requested first because the input method attaches to the focused view.
         InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
         view.requestFocus();
         imm.showSoftInput(view, 0);
	 }
	 
	 /**
	  * Shows a short toast from any thread by posting it to the main looper. The background
	  * request threads use this for their failure messages.
	  */
	 private void showFailed(final String message)
	 {
		new Handler(getContext().getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
			}
		});
	 }
}
