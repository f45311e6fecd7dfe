/*
 * Binds blog reply items to list rows: the author's initial on a coloured circle, the reply text,
 * how long ago it was posted, and the like count and like state. It also wires up the reply button
 * and the like area. Each getView call reads the login and profile databases and stores the
 * results in the shared uemail, nologin and parentlogin fields, which the like click handlers read
 * later when they build request URLs. A like tap shows a progress dialog, runs an XMLParser
 * request on a new thread, checks the response's success element, then returns to the UI thread to
 * update the item and, if the row still shows that item, its views. The item's reply_type picks
 * reply-level or nested-reply endpoints, and GetAge with ConvertToDate turns the stored timestamp
 * into the "ago" label.
 */
package com.galdalio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Each row holds one BlogReplyCardItems. Its fields both drive the layout choices in getView and
 * are changed in place after a successful like or unlike, so a later bind shows the new state
 * without reloading.
 */
public class BlogReplyFileAdapter extends ArrayAdapter<BlogReplyCardItems> { 

	/**
	 * One progress dialog shared by all rows. Each like tap replaces it with a new dialog, and the
	 * background thread dismisses whatever dialog this field holds when the thread finishes, not
	 * necessarily the one it was started with.
	 */
	ProgressDialog myDialog;

	   /**
	    * The list goes to ArrayAdapter, whose getItem(position) supplies each row's item in
	    * getView. textViewResourceId is passed on, but getView inflates its own row layout.
	    */
	   public BlogReplyFileAdapter(Context context, int textViewResourceId,
			ArrayList<BlogReplyCardItems> objects) {
	    super(context, textViewResourceId, objects);
	   }
	   

	   
	    /**
	     * Caches a row's child views so that a recycled convertView skips the findViewById
	     * lookups. It is stored as the row's tag when the row is inflated and read back when the
	     * row is reused.
	     */
	    private static class ViewHolder {
	    	private RelativeLayout LinearLayout02;
	    	/**
	    	 * Its left padding is what visually indents nested replies.
	    	 */
	    	private RelativeLayout main_layout;
	    	 /**
	    	  * The like click target. Its tag also records which item the row currently shows, and
	    	  * the like callbacks compare that tag before touching the row's views.
	    	  */
	    	 private RelativeLayout likelayout;
	    	 private TextView teachtext;
	    	 private ImageView teachimage;
	    	 /**
	    	  * Shows the filled or outline thumb, depending on whether the current user has liked
	    	  * the reply.
	    	  */
	    	 private ImageView likethumb;
	    	 private TextView authorname;
	    	 private TextView replyon;
	    	 private TextView reply_text;
	    	 private TextView like_text;
	    	 /**
	    	  * Shows the "View N previous replies" text, and is hidden unless the item asks for
	    	  * it.
	    	  */
	    	 private TextView viewprevanswerline;
	    	 private TextView bottomline;
	    	 private TextView Replybutton;
	    }
	    
	    //Image Load initialization
		DisplayImageOptions options =new DisplayImageOptions.Builder() 
		  .showImageOnLoading(R.drawable.noimagepreview) 
	      .showImageForEmptyUri(R.drawable.noimagepreview) 
	      .showImageOnFail(R.drawable.noimagepreview) 
	      .cacheInMemory(true) 
	      .cacheOnDisc(true) 
	      .considerExifParams(true)
	      .bitmapConfig(Bitmap.Config.RGB_565)
	      .build(); 
		
	    /**
	     * A single shared ImageLoader instance; getView calls init on it with a default
	     * configuration before each row is bound.
	     */
	    ImageLoader imageLoader = ImageLoader.getInstance();
	    
	   
	   /**
	    * Email of the logged-in user, copied from the login table during getView. The like
	    * handlers read it only when tapped and URL-encode it into the userid and like_by query
	    * values.
	    */
	   String uemail = "";
	   /**
	    * Set to true when the profile's parent column reads exactly "True", or when reading that
	    * column throws. This class only ever assigns it true.
	    */
	   boolean parentlogin =false;
	   /**
	    * Set to true when the login table has no rows. Every like tap then shows a login prompt
	    * instead of posting. It is a field shared by all rows, and this class only ever assigns it
	    * true.
	    */
	   boolean nologin = false;
	    /**
	     * Builds or reuses a row view and binds the item at position to it. Because rows are
	     * recycled, every visual property below is set in both branches of its condition, so
	     * nothing from the previous item carries over. If getItem returns null, the row is
	     * returned as it is.
	     */
	    @Override 
	    public View getView(final int position, View convertView, ViewGroup parent) { 
	        ViewHolder holder; 

	        
	        // No recycled row is available, so inflate one. attachToRoot is false because the
	        // ListView attaches the returned view itself.
	        if (convertView == null) { 
	            //checks if convertView is null and initializes holder
	            convertView = LayoutInflater.from(getContext()).inflate( 
	                    R.layout.blogreplycarditem, 
	                    parent, false);
	            // A new holder is made only for a newly inflated row, and reused rows get theirs
	            // back from the tag.
	            holder = new ViewHolder();
	            //Initializing the holder layout items
	            // R.id provides all the id references
	            holder.LinearLayout02 = (RelativeLayout) convertView.findViewById(R.id.LinearLayout02);
	            holder.main_layout = (RelativeLayout) convertView.findViewById(R.id.main_layout);
	            holder.likelayout = (RelativeLayout) convertView.findViewById(R.id.likelayout);
	            holder.teachimage = (ImageView) convertView.findViewById(R.id.img_doctor);
	            holder.likethumb = (ImageView) convertView.findViewById(R.id.likethumb);
	            holder.teachtext = (TextView) convertView.findViewById(R.id.myImageViewText);
	            holder.authorname = (TextView) convertView.findViewById(R.id.authorname);
	            holder.replyon = (TextView) convertView.findViewById(R.id.replyon);
	            holder.reply_text = (TextView) convertView.findViewById(R.id.reply_text);
	            holder.like_text = (TextView) convertView.findViewById(R.id.like_text);
	            holder.viewprevanswerline = (TextView) convertView.findViewById(R.id.viewprevanswerline);
	            holder.bottomline = (TextView) convertView.findViewById(R.id.bottomline);
	            holder.Replybutton = (TextView) convertView.findViewById(R.id.Replybutton);
	            // Storing the holder as the tag is what lets the else branch below recover it on
	            // reuse.
	            convertView.setTag(holder);
	        } 
	        else{ 
	            // A reused row still shows the previous item's data, so every view below is
	            // reassigned.
	            holder = (ViewHolder)convertView.getTag(); 
	        }
			
			// Initialises the shared loader with this row's context on every bind, before any
			// image work.
			imageLoader.init(ImageLoaderConfiguration.createDefault(convertView.getContext()));
		   
			 Log.d("position",String.valueOf(position));
		        // Reads from the list given to the constructor.
		        final BlogReplyCardItems item = (BlogReplyCardItems) this.getItem(position); 
		        Log.d("position1",String.valueOf(position));
		        if (item != null){ 
		        Log.d("inside_teach","inside teach");
		        
				//Author Name
				holder.authorname.setText(item.reply_username);
				
				//Reply Text
				holder.reply_text.setText(item.reply_text);
				
				
				// The timestamp text goes through ConvertToDate. GetAge then returns text such as
				// "3 Hours", and " ago" is appended to it.
				Calendar mycal = Calendar.getInstance();
				mycal.setTime(ConvertToDate(item.reply_on));	
				holder.replyon.setText(GetAge(mycal.getTime()) + " ago");
				
				
				//Like Text
				holder.like_text.setText("Like ("+item.reply_like_count+")");
				
				// The like flag is stored as text. Lower-casing accepts both "True" and "true",
				// and any other value shows the outline thumb and grey text.
				if (item.reply_like_byme.toString().toLowerCase().equals("true")){
					holder.likethumb.setImageResource(R.drawable.like2);
					// Blue text with the filled thumb marks a reply the user has liked. The like
					// callbacks reapply these same colours and drawables.
					holder.like_text.setTextColor(Color.parseColor("#35a3f2"));
				}
				else{
					holder.likethumb.setImageResource(R.drawable.like1);
					holder.like_text.setTextColor(Color.parseColor("#828282"));
				}
				//======================================================================================
				//Open Login database and checks if user is login or NOT
				LoginDBAdapter etlogin = new LoginDBAdapter(convertView.getContext());
				// Both databases are opened and closed on every bind. Their results go into
				// adapter fields, not into the item.
				ProfileDBAdapter profiledb = new ProfileDBAdapter(convertView.getContext());
				etlogin.Open();
				
				Cursor clogin = etlogin.fetchalllogin();
				// A non-empty login cursor means a user is logged in. getString reads the cursor's
				// current row, so this relies on fetchalllogin returning a cursor already
				// positioned on a row.
				if (clogin.getCount() != 0){
					String UEmail_Id = clogin.getString(clogin.getColumnIndex("Email_Id"));
					uemail = UEmail_Id;
					//Step 1. gets the lastset parent value in the profile db
					profiledb.Open();
					Cursor cprofile = profiledb.fetchallProfileDetails();
					if (cprofile.getCount() != 0){
						
						try{
							// If the column is missing, getColumnIndex gives -1 and getString
							// throws. A null value makes equals throw. Both cases reach the catch,
							// which also sets parentlogin to true.
							String pparent = cprofile.getString(cprofile.getColumnIndex("parent"));
							if (pparent.equals("True")){
								parentlogin = true;
							}
						
						}catch(Exception err){parentlogin = true;}
					}
					// The cursor and database are closed before leaving the block, so each bind
					// leaves no open handle behind.
					cprofile.close();
					profiledb.close();
					
				}else{
					nologin = true;
				}
				// The login cursor and database are closed in both the logged-in and no-login
				// cases.
				clogin.close();
				etlogin.close();
				
				//=======================================================================================
				
				//Indent nested replies
				if(item.leftmargin){
					// setPadding takes raw pixels. A 70 px left inset marks a nested reply, and
					// top-level rows get an even 5 px on every side.
					holder.main_layout.setPadding(70,0,5,5);
				}else{
					holder.main_layout.setPadding(5,5,5,5);
				}
				
				//=======================================================================================
				
				//Hide the like layout function
				holder.likelayout.setTag(item);
				if(item.hidelike){
					holder.likelayout.setVisibility(View.GONE);
				}else{
					holder.likelayout.setVisibility(View.VISIBLE);
				}
				
				//=======================================================================================
				
				//Show the count of previous replies
				if(item.showprevline){
					// Two replies are already on screen, so they are subtracted from the total.
					// For example, a count of "5" gives "View 3 previous replies" and "3" gives
					// the singular "View 1 previous reply". parseInt needs numeric text.
					int countprev = Integer.parseInt(item.nested_replies_count) -2;
					if (countprev == 1){
						holder.viewprevanswerline.setText("View "+ 1 +" previous reply");
						holder.viewprevanswerline.setVisibility(View.VISIBLE);
					}else{
					holder.viewprevanswerline.setText("View "+countprev+" previous replies");
					holder.viewprevanswerline.setVisibility(View.VISIBLE);
					}
				}else{
					holder.viewprevanswerline.setVisibility(View.GONE);
				}
				
				//=======================================================================================
				
				//Shorten the reply text to one line
				if(item.showshortreply){
					// The short form is one line, cut with an ellipsis at the end.
					holder.reply_text.setMaxLines(1);
					holder.reply_text.setEllipsize(TextUtils.TruncateAt.END);
				}else{
					// The full form allows up to 1000 lines, which in practice means the whole
					// reply.
					holder.reply_text.setMaxLines(1000);
					
				}
				
				//=======================================================================================
				//Hide Bottom line
				if(item.hidebottomline){
					holder.bottomline.setVisibility(View.GONE);
				}else{
					holder.bottomline.setVisibility(View.VISIBLE);
				}
				
				//=======================================================================================
				//Hide the Reply Button
				if(item.hidereplybutton){
					// The reply button is shown or hidden for each item, since a recycled row may
					// have hidden it for another item.
					holder.Replybutton.setVisibility(View.GONE);
				}else{
					holder.Replybutton.setVisibility(View.VISIBLE);
				}
				
				//=======================================================================================
				//Hide the Reply ON text
				if(item.hidereplydate){
					holder.replyon.setVisibility(View.GONE);
				}else{
					holder.replyon.setVisibility(View.VISIBLE);
				}
				
				//=======================================================================================
				//Reply Button
				holder.Replybutton.setOnClickListener(new View.OnClickListener() {
			        // When online, opens BlogsNestReplies with the item's blog and reply ids,
			        // using request code 1, so the result goes to the hosting Activity's
			        // onActivityResult. The cast means the adapter's context must be an Activity.
			        public void onClick(View view) {
						// Step 1. Checks if Internet Connection is Available
						//====================================================================
						if(isNetworkAvailable()){
						//====================================================================
							
							Bundle getdata = new Bundle();
					    	getdata.putString("blogid", item.blogid);
					    	getdata.putString("replyid", item.replyid);
					    	
					    	Intent data = new Intent(getContext(), BlogsNestReplies.class);
					        data.putExtras(getdata);
					        ((Activity) getContext()).startActivityForResult(data, 1);
						}
						else{
							// When offline, only a centred short toast is shown, and no activity
							// starts.
							Toast toast = Toast.makeText(view.getContext(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
			            	toast.setGravity(Gravity.CENTER, 0, 0);
			            	toast.show();	
						}
			        }});
				
				//=======================================================================================
				//Date & Time Variables
				Date dn = Calendar.getInstance().getTime();
	            // Today's date as month/day/year, sent as liked_on. It is computed when the row is
	            // bound and captured by the click handler, so it holds the bind date, not the tap
	            // date.
	            String currentData = new SimpleDateFormat("MM/dd/yyyy").format(dn);
	            
	            // getTime gives the same instant whatever the calendar's zone. The "Z" pattern
	            // then formats it in the formatter's default zone, so offset holds the device's
	            // offset, for example "+0530".
	            Date tzg = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime();
	            String offset = new SimpleDateFormat("Z").format(tzg);
	            // The offset is URL-encoded when sent, so "+0530" travels as "%2B0530". Unencoded,
	            // the "+" would be read as a space.
	            String coffset = offset;
	            //=======================================================================================
				//POST Like for BLOG 
				if(item.reply_type.trim().toLowerCase().equals("m")){
				//====================================================================
					//Like
					final ViewHolder viewHolder = holder;
					// When reply_type, trimmed and in any case, is "m", these handlers use the
					// reply-level endpoints keyed by replyid. The else branch further down uses
					// the nested endpoints keyed by nest_replyid. The holder is copied into a
					// final local so the callbacks can reach it.
					holder.likelayout.setOnClickListener(new View.OnClickListener() {
				        public void onClick(View view) {
				        	//Step 1. Check if Internet is Available
				        	if (isNetworkAvailable()){
				        		// Checks run in order: network first, then login, then the current
				        		// like state picks unlike or like.
				        		if(!nologin){
				        			// The current like state decides the request: a liked reply
				        			// sends an unlike, any other value sends a like.
				        			if (item.reply_like_byme.toString().toLowerCase().equals("true")){
				        				//Post unlike            	
				            			myDialog = new ProgressDialog(getContext());
				        				// Back cannot close the dialog. Cancel only closes the
				        				// dialog itself, and the request thread keeps running and
				        				// still applies its result.
				        				myDialog.setMessage("Please Wait. Posting your unlike.");
				        				myDialog.setCancelable(false);
				        				myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel",  new DialogInterface.OnClickListener() {
				        	                
				        	                @Override
				        	                public void onClick(DialogInterface dialog, int which) {
				        	                	try{
				        	                  dialog.dismiss();
				        	                	}catch(Exception err){}
				        	                }
				        	              });
				        				// The dialog is shown before the thread starts, so it is
				        				// visible for the whole request.
				        				myDialog.show();
				        				
				        				// The request runs on its own thread, and every view
				        				// change afterwards is sent back through runOnUiThread.
				        				new Thread(new Runnable() {
				    						public void run() {
				    							try{
				    							
				    				                //Step 1. Remove the like on the server
				    				                XMLParser parser = new XMLParser();
				    				                // replyid is appended as it is, while the email is
				    				                // URL-encoded with the one-argument encode, which
				    				                // uses the platform default charset.
				    				                String xml2 =  parser.getXmlFromUrl(ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Ped_Blogs/remove_blog_reply_like.aspx?replyid="+item.replyid+"&like_by="+URLEncoder.encode(uemail)+""); 
				    				                        
				    				                //Variable to Store response from the server
				    				                Document doc1 = parser.getDomElement(xml2);
				    				                // A response without the expected root element is
				    				                // turned into an exception, so the catch below shows
				    				                // the connectivity message.
				    				                NodeList nl1 = doc1.getElementsByTagName("RemoveBlogReplyLike");
				    				                if(nl1.getLength() == 0) throw new Exception("RemoveBlogReplyLike");
				    								
				    			                
				    				                //If response from server exists
				    				                if(nl1.getLength() != 0){
				    				                	Element e1 = (Element) nl1.item(0);
				    				                
				    				                	// The element name "Sucess" must match the server's
				    				                	// response exactly.
				    				                	String sucess = parser.getValue(e1, "Sucess");
				    				                	
				    											// Only exactly "True", after trimming, counts as
				    											// success. Anything else shows the server's Error
				    											// text instead.
				    											if(sucess.toString().trim().equals("True")){
				    											
				    												//Dismiss Dialog Progress
				        					                    try{
				        					                    	// Wrapped so that a failed dismiss does not stop the
				        					                    	// UI update that follows.
				        					                    	myDialog.dismiss();
				        					                    }catch(Exception err){}
				        					                    
				        					           
				        						      	      //Jump the thread to UI Thread
				        						              ((Activity) getContext()).runOnUiThread(new Runnable() {
				        						                 public void run() {
				        						                	 
				        						                	 try{
				        						                	
				        						                	// Removes one like from the stored count, for
				        						                	// example "4" becomes 3. If parseInt fails, the
				        						                	// empty catch leaves both the item and the row
				        						                	// unchanged, because parsing comes first.
				        						                	int getlikecount = Integer.parseInt(item.reply_like_count)-1;
				        						                	// Identity comparison against the tag: the row's
				        						                	// views change only if the row still shows this
				        						                	// item. The item's fields are updated either way, so
				        						                	// the next bind shows the new state.
				        						                	if (viewHolder.likelayout.getTag() == item){
				        						                	viewHolder.likethumb.setImageResource(R.drawable.like1);
				        						                	viewHolder.like_text.setTextColor(Color.parseColor("#828282"));
				        						                	viewHolder.like_text.setText("Like ("+String.valueOf(getlikecount)+")");
				        						                	}
				        						                	
				        						                	// The capitalised "False" still reads as not liked
				        						                	// under the lower-case comparison used in getView.
				        						                	item.reply_like_byme = "False";
				        						                	item.reply_like_count = String.valueOf(getlikecount);
				        						                	 }catch(Exception err){}
				        						 	                 
				        						                 }
				        						              });
				    												
				    											}else{
				    												
				    												//Dismiss Dialog Progress
				    											    try{
				    													myDialog.dismiss();
				    											    }catch(Exception err){}
				        					              
				    												
				    												//Output the error 
				    												final String erroroutput = parser.getValue(e1, "Error").toString().trim();
				    					              
				    					              //Jump the thread to UI Thread
				    									((Activity) getContext()).runOnUiThread(new Runnable() {
				    									      public void run() {
				    									          try{
				    									         //Custom message box
				    									        new AlertDialog.Builder(getContext()).setTitle("Pediatric Blog").setMessage(erroroutput)
				    									                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				    									                        public void onClick(DialogInterface dialog, int which) {
				    									                             
				    									                        }
				    									                    })
				    									                    .show();
				    									          }catch(Exception err){}
				    						                 
				    									      }
				    									});
				    											}
				    				                }
				    							
				    				             }catch(Exception err){
				    				               	//Dismiss Dialog Progress
				    				               	try{
				    						    		// Any failure in the request or in parsing ends
				    						    		// here: the dialog is closed and a generic
				    						    		// connectivity message is shown.
				    						    		myDialog.dismiss();
				    						    	}catch(Exception e){}
				    						    	
				    						        //Jump the thread to UI Thread
				    						        ((Activity) getContext()).runOnUiThread(new Runnable() {
				    					                 // The AlertDialog is built with the adapter's
				    					                 // context, which must be an Activity window context.
				    					                 public void run() {
				    					                	//Custom message box
				    						                    new AlertDialog.Builder(getContext()).setTitle("Pediatric Blog").setMessage("You have no Internet access or limited connectivity. Please try again.")
				    						                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				    						                                public void onClick(DialogInterface dialog, int which) {
				    						                                     
				    						                                }
				    						                            })
				    						                            .show();
				    					                 }
				    					            });
				    				            }
				    								
				    							}
				    				
				    				}).start();
				        			}else{
				        				//Post like
				        				
				        				myDialog = new ProgressDialog(getContext());
				        				// Same dialog set-up as for unlike, so the same Cancel
				        				// behaviour applies while the like request runs.
				        				myDialog.setMessage("Please Wait. Posting your like.");
				        				myDialog.setCancelable(false);
				        				myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel",  new DialogInterface.OnClickListener() {
				        	                
				        	                @Override
				        	                public void onClick(DialogInterface dialog, int which) {
				        	                	try{
				        	                  dialog.dismiss();
				        	                	}catch(Exception err){}
				        	                }
				        	              });
				        				myDialog.show();
				        				
				        				new Thread(new Runnable() {
				    						public void run() {
				    							try{
				    							
				    				                //Step 1. Post the like to the server
				    				                XMLParser parser = new XMLParser();
				    				                // Posts the like. userid and like_by both carry the
				    				                // encoded email. liked_on is the bind-time
				    				                // "MM/dd/yyyy" date, appended unencoded, and the
				    				                // offset is encoded.
				    				                String xml2 =  parser.getXmlFromUrl(ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Ped_Blogs/post_blog_reply_like.aspx?userid="+URLEncoder.encode(uemail)+"&replyid="+item.replyid+"&like_by="+URLEncoder.encode(uemail)+"&liked_on="+currentData+"&offset="+URLEncoder.encode(coffset)); 
			
				    				                        
				    				                //Variable to Store response from the server
				    				                Document doc1 = parser.getDomElement(xml2);
				    				                // A missing PostBlogReplyLike element turns into the
				    				                // generic connectivity message, just as a network
				    				                // failure does.
				    				                NodeList nl1 = doc1.getElementsByTagName("PostBlogReplyLike");
				    				                if(nl1.getLength() == 0) throw new Exception("PostBlogReplyLike");
				    								
				    			                
				    				                //If response from server exists
				    				                if(nl1.getLength() != 0){
				    				                	Element e1 = (Element) nl1.item(0);
				    				                
				    				                	String sucess = parser.getValue(e1, "Sucess");
				    				                	
				    											// Success must be exactly "True" after trimming. Any
				    											// other value shows the server's Error element.
				    											if(sucess.toString().trim().equals("True")){
				    											
				    												//Dismiss Dialog Progress
				        					                    try{
				        					                    	myDialog.dismiss();
				        					                    }catch(Exception err){}
				        					                    
				        					           
				        						      	      //Jump the thread to UI Thread
				        						              ((Activity) getContext()).runOnUiThread(new Runnable() {
				        						                 public void run() {
				        						                	 
				        						                	 try{
				        						                	
				        						                	// Adds one to the stored count, for example "4"
				        						                	// becomes 5. The row is updated only if its tag
				        						                	// still matches this item.
				        						                	int getlikecount = Integer.parseInt(item.reply_like_count)+1;
				        						                	if (viewHolder.likelayout.getTag() == item){
				        						                	viewHolder.likethumb.setImageResource(R.drawable.like2);
				        						                	viewHolder.like_text.setTextColor(Color.parseColor("#35a3f2"));
				        						                	viewHolder.like_text.setText("Like ("+String.valueOf(getlikecount)+")");
				        						                	}
				        						                	
				        						                	// Stored as "True", so getView's lower-case
				        						                	// comparison shows the filled thumb on the next
				        						                	// bind.
				        						                	item.reply_like_byme = "True";
				        						                	item.reply_like_count = String.valueOf(getlikecount);
				        						                	 }catch(Exception err){}
				        						 	                 
				        						                 }
				        						              });
				    												
				    											}else{
				    												
				    												//Dismiss Dialog Progress
				    											    try{
				    													myDialog.dismiss();
				    											    }catch(Exception err){}
				        					              
				    												
				    												//Output the error 
				    												final String erroroutput = parser.getValue(e1, "Error").toString().trim();
				    					              
				    					              //Jump the thread to UI Thread
				    									((Activity) getContext()).runOnUiThread(new Runnable() {
				    									      public void run() {
				    									          try{
				    									         //Custom message box
				    									        new AlertDialog.Builder(getContext()).setTitle("Pediatric Blog").setMessage(erroroutput)
				    									                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				    									                        public void onClick(DialogInterface dialog, int which) {
				    									                             
				    									                        }
				    									                    })
				    									                    .show();
				    									          }catch(Exception err){}
				    						                 
				    									      }
				    									});
				    											}
				    				                }
				    							
				    				             }catch(Exception err){
				    				               	//Dismiss Dialog Progress
				    				               	try{
				    						    		myDialog.dismiss();
				    						    	}catch(Exception e){}
				    						    	
				    						        //Jump the thread to UI Thread
				    						        ((Activity) getContext()).runOnUiThread(new Runnable() {
				    					                 public void run() {
				    					                	//Custom message box
				    						                    new AlertDialog.Builder(getContext()).setTitle("Pediatric Blog").setMessage("You have no Internet access or limited connectivity. Please try again.")
				    						                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				    						                                public void onClick(DialogInterface dialog, int which) {
				    						                                     
				    						                                }
				    						                            })
				    						                            .show();
				    					                 }
				    					            });
				    				            }
				    								
				    							}
				    				
				    				}).start();
				        			}
				        		}else{
				        			//Custom message box
				                    new AlertDialog.Builder(view.getContext()).setTitle("Pediatric Blog").setMessage("For posting like, kindly login in the app.")
				                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				                                // Empty handler: OK just closes the login prompt,
				                                // which AlertDialog does by default.
				                                public void onClick(DialogInterface dialog, int which) {
				                                     
				                                }
				                            })
				                            .show();
				        		}
			                         
				        	}else{
				        		//Not available message
				        		Toast toast = Toast.makeText(view.getContext(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
				            	toast.setGravity(Gravity.CENTER, 0, 0);
				            	toast.show();
				        	}          	
				            
				        }});
				}
				else{
				//====================================================================
					//Like
					final ViewHolder viewHolder = holder;
					// Nested-reply flow. It mirrors the branch above but sends nest_replyid to the
					// nested endpoints, and updates the same reply_like_count and reply_like_byme
					// fields.
					holder.likelayout.setOnClickListener(new View.OnClickListener() {
				        public void onClick(View view) {
				        	
				        	//Step 1. Checks if Internet is available
				        	
				        	if (isNetworkAvailable()){
				        		//Step 2. Checks if user is logged in
				        		
				        		if(!nologin){
				        			//Post like or unlike
				        			if (item.reply_like_byme.toString().toLowerCase().equals("true")){
				        				//Post unlike            	
				            			myDialog = new ProgressDialog(getContext());
				        				myDialog.setMessage("Please Wait. Posting your unlike.");
				        				myDialog.setCancelable(false);
				        				myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel",  new DialogInterface.OnClickListener() {
				        	                
				        	                @Override
				        	                public void onClick(DialogInterface dialog, int which) {
				        	                	try{
				        	                  dialog.dismiss();
				        	                	}catch(Exception err){}
				        	                }
				        	              });
				        				myDialog.show();
				        				
				        				new Thread(new Runnable() {
				    						public void run() {
				    							try{
				    							
				    				                //Step 1. Remove the like on the server
				    				                XMLParser parser = new XMLParser();
				    				                // Removes the like from the nested reply, identified
				    				                // by nest_replyid, with the same encoded email as
				    				                // like_by.
				    				                String xml2 =  parser.getXmlFromUrl(ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Ped_Blogs/remove_blog_nest_reply_like.aspx?nest_replyid="+item.nest_replyid+"&like_by="+URLEncoder.encode(uemail)+""); 
				    				                        
				    				                //Variable to Store response from the server
				    				                Document doc1 = parser.getDomElement(xml2);
				    				                // The root element name differs from the reply-level
				    				                // one, and its absence is turned into the generic
				    				                // connectivity message.
				    				                NodeList nl1 = doc1.getElementsByTagName("RemoveBlogNestReplyLike");
				    				                if(nl1.getLength() == 0) throw new Exception("RemoveBlogNestReplyLike");
				    								
				    			                
				    				                //If response from server exists
				    				                if(nl1.getLength() != 0){
				    				                	Element e1 = (Element) nl1.item(0);
				    				                
				    				                	String sucess = parser.getValue(e1, "Sucess");
				    				                	
				    											if(sucess.toString().trim().equals("True")){
				    											
				    												//Dismiss Dialog Progress
				        					                    try{
				        					                    	myDialog.dismiss();
				        					                    }catch(Exception err){}
				        					                    
				        					           
				        						      	      //Jump the thread to UI Thread
				        						              ((Activity) getContext()).runOnUiThread(new Runnable() {
				        						                 public void run() {
				        						                	 
				        						                	 try{
				        						                	
				        						                	// Same decrement and tag check as the reply-level
				        						                	// unlike, for example "2" becomes 1.
				        						                	int getlikecount = Integer.parseInt(item.reply_like_count)-1;
				        						                	if (viewHolder.likelayout.getTag() == item){
				        						                	viewHolder.likethumb.setImageResource(R.drawable.like1);
				        						                	viewHolder.like_text.setTextColor(Color.parseColor("#828282"));
				        						                	viewHolder.like_text.setText("Like ("+String.valueOf(getlikecount)+")");
				        						                	}
				        						                	
				        						                	item.reply_like_byme = "False";
				        						                	item.reply_like_count = String.valueOf(getlikecount);
				        						                	 }catch(Exception err){}
				        						 	                 
				        						                 }
				        						              });
				    												
				    											}else{
				    												
				    												//Dismiss Dialog Progress
				    											    try{
				    													myDialog.dismiss();
				    											    }catch(Exception err){}
				        					              
				    												
				    												//Output the error 
				    												final String erroroutput = parser.getValue(e1, "Error").toString().trim();
				    					              
				    					              //Jump the thread to UI Thread
				    									((Activity) getContext()).runOnUiThread(new Runnable() {
				    									      public void run() {
				    									          try{
				    									         //Custom message box
				    									        new AlertDialog.Builder(getContext()).setTitle("Pediatric Blog").setMessage(erroroutput)
				    									                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				    									                        public void onClick(DialogInterface dialog, int which) {
				    									                             
				    									                        }
				    									                    })
				    									                    .show();
				    									          }catch(Exception err){}
				    						                 
				    									      }
				    									});
				    											}
				    				                }
				    							
				    				             }catch(Exception err){
				    				               	//Dismiss Dialog Progress
				    				               	try{
				    						    		myDialog.dismiss();
				    						    	}catch(Exception e){}
				    						    	
				    						        //Jump the thread to UI Thread
				    						        ((Activity) getContext()).runOnUiThread(new Runnable() {
				    					                 public void run() {
				    					                	//Custom message box
				    						                    new AlertDialog.Builder(getContext()).setTitle("Pediatric Blog").setMessage("You have no Internet access or limited connectivity. Please try again.")
				    						                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				    						                                public void onClick(DialogInterface dialog, int which) {
				    						                                     
				    						                                }
				    						                            })
				    						                            .show();
				    					                 }
				    					            });
				    				            }
				    								
				    							}
				    				
				    				}).start();
				        			}else{
				        				//Post like
				        				
				        				myDialog = new ProgressDialog(getContext());
				        				myDialog.setMessage("Please Wait. Posting your like.");
				        				myDialog.setCancelable(false);
				        				myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel",  new DialogInterface.OnClickListener() {
				        	                
				        	                @Override
				        	                public void onClick(DialogInterface dialog, int which) {
				        	                	try{
				        	                  dialog.dismiss();
				        	                	}catch(Exception err){}
				        	                }
				        	              });
				        				myDialog.show();
				        				
				        				new Thread(new Runnable() {
				    						public void run() {
				    							try{
				    							
				    				                //Step 1. Post the like to the server
				    				                XMLParser parser = new XMLParser();
				    				                // Posts a nested-reply like with the same userid,
				    				                // like_by, liked_on and offset values as the
				    				                // reply-level like.
				    				                String xml2 =  parser.getXmlFromUrl(ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Ped_Blogs/post_blog_nest_reply_like.aspx?userid="+URLEncoder.encode(uemail)+"&nest_replyid="+item.nest_replyid+"&like_by="+URLEncoder.encode(uemail)+"&liked_on="+currentData+"&offset="+URLEncoder.encode(coffset)); 
			
				    				                        
				    				                //Variable to Store response from the server
				    				                Document doc1 = parser.getDomElement(xml2);
				    				                // Expects a PostBlogNestReplyLike root, and throws
				    				                // to the catch when it is absent.
				    				                NodeList nl1 = doc1.getElementsByTagName("PostBlogNestReplyLike");
				    				                if(nl1.getLength() == 0) throw new Exception("PostBlogNestReplyLike");
				    								
				    			                
				    				                //If response from server exists
				    				                if(nl1.getLength() != 0){
				    				                	Element e1 = (Element) nl1.item(0);
				    				                
				    				                	String sucess = parser.getValue(e1, "Sucess");
				    				                	
				    											if(sucess.toString().trim().equals("True")){
				    											
				    												//Dismiss Dialog Progress
				        					                    try{
				        					                    	myDialog.dismiss();
				        					                    }catch(Exception err){}
				        					                    
				        					           
				        						      	      //Jump the thread to UI Thread
				        						              ((Activity) getContext()).runOnUiThread(new Runnable() {
				        						                 public void run() {
				        						                	 
				        						                	 try{
				        						                	
				        						                	// Same increment and tag check as the reply-level
				        						                	// like, for example "0" becomes 1.
				        						                	int getlikecount = Integer.parseInt(item.reply_like_count)+1;
				        						                	if (viewHolder.likelayout.getTag() == item){
				        						                	viewHolder.likethumb.setImageResource(R.drawable.like2);
				        						                	viewHolder.like_text.setTextColor(Color.parseColor("#35a3f2"));
				        						                	viewHolder.like_text.setText("Like ("+String.valueOf(getlikecount)+")");
				        						                	}
				        						                	
				        						                	item.reply_like_byme = "True";
				        						                	item.reply_like_count = String.valueOf(getlikecount);
				        						                	 }catch(Exception err){}
				        						 	                 
				        						                 }
				        						              });
				    												
				    											}else{
				    												
				    												//Dismiss Dialog Progress
				    											    try{
				    													myDialog.dismiss();
				    											    }catch(Exception err){}
				        					              
				    												
				    												//Output the error 
				    												final String erroroutput = parser.getValue(e1, "Error").toString().trim();
				    					              
				    					              //Jump the thread to UI Thread
				    									((Activity) getContext()).runOnUiThread(new Runnable() {
				    									      public void run() {
				    									          try{
				    									         //Custom message box
				    									        new AlertDialog.Builder(getContext()).setTitle("Pediatric Blog").setMessage(erroroutput)
				    									                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				    									                        public void onClick(DialogInterface dialog, int which) {
				    									                             
				    									                        }
				    									                    })
				    									                    .show();
				    									          }catch(Exception err){}
				    						                 
				    									      }
				    									});
				    											}
				    				                }
				    							
				    				             }catch(Exception err){
				    				               	//Dismiss Dialog Progress
				    				               	try{
				    						    		myDialog.dismiss();
				    						    	}catch(Exception e){}
				    						    	
				    						        //Jump the thread to UI Thread
				    						        ((Activity) getContext()).runOnUiThread(new Runnable() {
				    					                 public void run() {
				    					                	//Custom message box
				    						                    new AlertDialog.Builder(getContext()).setTitle("Pediatric Blog").setMessage("You have no Internet access or limited connectivity. Please try again.")
				    						                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				    						                                public void onClick(DialogInterface dialog, int which) {
				    						                                     
				    						                                }
				    						                            })
				    						                            .show();
				    					                 }
				    					            });
				    				            }
				    								
				    							}
				    				
				    				}).start();
				        			}
				        		}else{
				        			//Custom message box
				                    new AlertDialog.Builder(view.getContext()).setTitle("Pediatric Blog").setMessage("For posting like, kindly login in the app.")
				                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				                                public void onClick(DialogInterface dialog, int which) {
				                                     
				                                }
				                            })
				                            .show();
				        		}
				        	}
				        	else{
				        		//Not available message
				        		Toast toast = Toast.makeText(view.getContext(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
				            	toast.setGravity(Gravity.CENTER, 0, 0);
				            	toast.show();
				        	}
				            
				        }});
				}
				//=======================================================================================
				//String starting Letter
				String firstcharters = item.reply_username;
				// charAt(0) needs a non-empty reply_username. An empty name throws
				// StringIndexOutOfBoundsException out of getView.
				char aa = firstcharters.charAt(0);
				Log.d("char",String.valueOf(aa));
		    
				//Set the text first characters
				holder.teachtext.setText(String.valueOf(aa).toUpperCase());
				
				//Background circle chosen from the first character
				final ArrayList<Integer> al = new ArrayList<Integer>();
				final int randomchar = (int)aa;
				// The character code modulo 5 picks one of the five circles. For example, 'A' is
				// 65 and 65 % 5 = 0, giving background_circle, while 'B' gives background_circle1.
				// Case matters: 'a' is 97, which gives background_circle2. The same initial always
				// gets the same colour.
				final int imageNumber = randomchar % 5;
				al.add(R.drawable.background_circle);
				al.add(R.drawable.background_circle1);
				al.add(R.drawable.background_circle2);
				al.add(R.drawable.background_circle3);
				al.add(R.drawable.background_circle4);
		        final int imageName=al.get(imageNumber);
		        
		      //Set the Background Image
		        holder.teachimage.setBackgroundResource(imageName);
		        
		        }
		  
		        // Returns the row, either bound or, when the item was null, as it was inflated or
		        // recycled.
		        return convertView; 
	    } 
	    
	    //Function Get Right Time Ago
	    private String GetAge(Date deta){
	    	// Turns the time since deta into text using the largest fitting unit. Under 31 days it
	    	// gives days, or hours, minutes or seconds on the same day. From 31 to 364 days it
	    	// gives 30-day months, and from 365 days on it gives 365-day years.
	    	String timeago = "";
	    	
	    	//Calendar for the current date
	    	Calendar recent = Calendar.getInstance();
			
			//Calender months (Server Post Date)
			Calendar old = Calendar.getInstance();
			old.setTime(deta);
			
			//Calculate the difference
			long milliseconds1 = old.getTime().getTime();
			long milliseconds2 = recent.getTime().getTime();
			// The difference is negative when deta lies in the future relative to the device
			// clock.
			long diff = milliseconds2 - milliseconds1;
			long secondsInMilli = 1000;
			long minutesInMilli = secondsInMilli * 60;

			long hoursInMilli = minutesInMilli * 60;
			long daysInMilli = hoursInMilli * 24;

			// Successive division and remainder split the difference into units. For example,
			// 90,061,000 ms gives 1 day, leaves 3,661,000, which is 1 hour, then 61,000, which is
			// 1 minute, and 1 second. That case returns "1 Day".
			long days = diff / daysInMilli;
			diff = diff % daysInMilli;

			long hours = diff / hoursInMilli;
			diff = diff % hoursInMilli;

			long minutes = diff / minutesInMilli ;
			diff = diff % minutesInMilli;

			long seconds = diff / secondsInMilli;
			
			if(days < 31){
			
			// On the same day only the largest non-zero unit is shown: 2 h 30 min gives "2 Hours",
			// and 45 s gives "45 Seconds".
			if(days==0){
				if(hours<24 && hours>0){
					if (hours==1){
						timeago = "1 Hour";
					}else{
						timeago = hours +" Hours";
					}
				}else if(minutes<60 && minutes>0){
					if (minutes==1){
						timeago = "1 Minute";
					}else{
						timeago = minutes +" Minutes";
					}
				}
				else if(seconds<60){
					if (seconds==1){
						timeago = "1 Second";
					}
					else if(seconds<0){
						// Maps a negative seconds value into 1 to 59. For example, -20 becomes 20
						// and then 40, giving "40 Seconds".
						seconds = (seconds*-1);
						seconds = 60-seconds;
						timeago = seconds +" Seconds";
					}else{
						timeago = seconds +" Seconds";
					}
				}else{
					timeago="Few hours";
				}
			}
			else if (days==1){
				timeago = "1 Day";
			}else{
				timeago = days +" Days";
			}
			}else if(days >= 365){
				int diffyr=0;
				// Whole 365-day years: 400 days gives "1 Year" and 730 days gives "2 Years".
				diffyr = (int) (days/365);
				if (diffyr == 1){
					timeago = "1 Year";
				}else{
					timeago = diffyr +" Years";	
				}
			}
			else{
				int diffym=0;
				// Whole 30-day months: 45 days gives "1 Month" and 200 days gives "6 Months".
				diffym = (int) (days/30);
				if (diffym == 1){
					timeago = "1 Month";
				}else{
					timeago = diffym +" Months";	
				}
			}
			return timeago;
	    }
	    
	  //Check if Internet exists or not
	    private boolean isNetworkAvailable() {
		 	// getActiveNetworkInfo returns null when there is no default network. The result is
		 	// true only when such a network exists and reports itself connected.
		 	ConnectivityManager connectivityManager 
		 	      = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		 	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

		 	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	    }
	    
	    //Function to convert string to date
	    private Date ConvertToDate(String value){
		    // (1) create SimpleDateFormat object with source string date format
		    SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		    // (2) parse the string into Date object
		    value = value.trim();
			//Remove T from the Date
			value = value.replace('T', ' ');
			// Replacing 'T' turns "yyyy-MM-ddTHH:mm:ss" text into the pattern above.
			// DateFormat.parse(String) does not need the whole string consumed, so trailing text
			// such as fractional seconds is ignored.
			Date date = null;
			try {
				// The formatter uses the device's default time zone, so the timestamp is read as
				// local time.
				date = (Date) sdfSource.parse(value);
				System.out.println(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		    // Returns null when the text cannot be parsed. The stack trace is printed and nothing
		    // else signals the failure.
		    return date;
	    }
	    
}
