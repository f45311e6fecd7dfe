/*
 * Binds each MyAskedQuestions_Items entry to a recycled askdoctor_od_items row. The row shows the
 * question's text fields, a thumbnail loaded through Universal Image Loader, a category name read
 * from a local database, and the posting date as elapsed time. getView copies the item into shared
 * adapter fields and then into the row's TextViews. The row's click handler reads those TextViews
 * back into a Bundle and opens MyAskedQuestions_Page_OQ from a worker thread while a
 * ProgressDialog is shown, and myHandler dismisses the dialog after the start.
 */
package com.galdalio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MyAskDoctor_OdList_Adapter extends ArrayAdapter<MyAskedQuestions_Items> {
	Context mContext;
	private ArrayList<MyAskedQuestions_Items> items;
	/**
	 * These per-row values are shared by every row and overwritten on each getView call, so after
	 * binding they hold the last bound item. For that reason the click handler reads its values
	 * from the clicked row's TextViews, not from these fields.
	 */
	String date,tbltyp,askfor,qusdtl,askby,askbyname,nextqus_id,askbyimg,askbyprofsn,check_uaq;
	String comntcount,brif,catname,classname,maq_imgfile,maq_vidfile;
	/**
	 * AD_OD_Key holds the item's tabltype and is compared with the two fixed keys set in getView.
	 * DrP_Check_Key carries the result, "D", "P" or empty, into the category thumbnail URL.
	 * showmoew_key stays null unless the five-argument constructor is used.
	 */
	String AD_OD_Key,AD_OD_Key_Obj_1,AD_OD_Key_Obj_2,DrP_Check_Key,showmoew_key;
	
	int quest_id,cat_id,age,height,weight,views,prev_qus_id;
	String gender;

	/**
	 * The three option sets differ only in their placeholder drawable. All three cache in memory,
	 * skip the disk cache and decode as RGB_565, which stores 2 bytes per pixel instead of 4, so a
	 * 100x100 thumbnail takes about 20 KB rather than 40 KB.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.pedi_thumbnail) // resource or drawable
	.showImageForEmptyUri(R.drawable.pedi_thumbnail) // resource or drawable
	.showImageOnFail(R.drawable.pedi_thumbnail) // resource or drawable
	.cacheInMemory(true)
	.cacheOnDisc(false)
	.considerExifParams(true)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.build(); 
	/**
	 * Used for question image files and for the category thumbnail when the question has neither
	 * an image nor a video.
	 */
	DisplayImageOptions options_imgfile = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.crash_img_icon) // resource or drawable
	.showImageForEmptyUri(R.drawable.crash_img_icon) // resource or drawable
	.showImageOnFail(R.drawable.crash_img_icon) // resource or drawable
	.cacheInMemory(true)
	.cacheOnDisc(false)
	.considerExifParams(true)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.build(); 
	/**
	 * Used only when the question has a video file and no image file.
	 */
	DisplayImageOptions options_vidfile = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.crash_vid_icon) // resource or drawable
	.showImageForEmptyUri(R.drawable.crash_vid_icon) // resource or drawable
	.showImageOnFail(R.drawable.crash_vid_icon) // resource or drawable
	.cacheInMemory(true)
	.cacheOnDisc(false)
	.considerExifParams(true)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.build(); 
	/**
	 * Shared singleton loader, configured by the init call in getView before its first display
	 * request.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();

	public MyAskDoctor_OdList_Adapter(Context context, int textViewResourceId,
			ArrayList<MyAskedQuestions_Items> objects,String CLN) {
		super(context, textViewResourceId, objects);
		this.classname=CLN;
		this.items = objects;
		this.mContext = context;
	}
	
	/**
	 * Same as the four-argument constructor, but also keeps shom, which the click handler forwards
	 * as "showmore_key".
	 */
	public MyAskDoctor_OdList_Adapter(Context context, int textViewResourceId,
			ArrayList<MyAskedQuestions_Items> objects,String CLN, String shom) {
		super(context, textViewResourceId, objects);
		this.classname=CLN;
		this.items = objects;
		this.mContext = context;
		this.showmoew_key=shom;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated and its views looked up only once, and the holder rides on the view's
		// tag so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.askdoctor_od_items, parent, false);
			holder = new ViewHolder();
			
			
			holder.txt_quesid = (TextView) convertView.findViewById(R.id.txt_quesid_maq);
			holder.txt_catid = (TextView) convertView.findViewById(R.id.txt_catid_maq);
			holder.txt_brif= (TextView) convertView.findViewById(R.id.txt_brif_maq);
			holder.txt_date= (TextView) convertView.findViewById(R.id.txt_date_maq);
			holder.txt_age = (TextView) convertView.findViewById(R.id.txt_age_maq);
			holder.txt_gender= (TextView) convertView.findViewById(R.id.txt_gender_maq);
			holder.txt_height=(TextView) convertView.findViewById(R.id.txt_higt_maq);
			holder.txt_weight= (TextView) convertView.findViewById(R.id.txt_wigt_maq);
			holder.txt_askfor= (TextView) convertView.findViewById(R.id.txt_askfor_maq);
			holder.txt_tbltyp = (TextView) convertView.findViewById(R.id.txt_tabltyp_maq);
			holder.txt_qusdtl= (TextView) convertView.findViewById(R.id.txt_qusdtl_maq);
			holder.txt_askby= (TextView) convertView.findViewById(R.id.txt_askby_maq);
			holder.txt_askbyname= (TextView) convertView.findViewById(R.id.txt_askbyname_maq);
			holder.txt_askbyimg= (TextView) convertView.findViewById(R.id.txt_askbyimg_maq);
			holder.txt_askbyprofsn=(TextView) convertView.findViewById(R.id.txt_askbyprofsn_maq);
			holder.txt_views=(TextView) convertView.findViewById(R.id.txt_views_maq);
			holder.txt_conntnts=(TextView) convertView.findViewById(R.id.txt_conntnts_maq);
			holder.txt_prqusid=(TextView) convertView.findViewById(R.id.txt_prqusid);
			holder.txt_nxtqusid=(TextView) convertView.findViewById(R.id.txt_nxtqusid);
			holder.txt_maqimgfile=(TextView) convertView.findViewById(R.id.txt_maqimgfile);
			holder.txt_maqvidfile=(TextView) convertView.findViewById(R.id.txt_maqvidfile);		
			holder.maq_lin = (RelativeLayout) convertView.findViewById(R.id.maq_lin);
			holder.txt_maq_uaq_chk= (TextView) convertView.findViewById(R.id.txt_maq_uaq_chk);
			holder.ImgVw_askdoc_askbyimg=(ImageView) convertView.findViewById(R.id.askdoc_askbyimg);
			convertView.setTag(holder);
			

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// init runs on every bind with a default configuration built from the row's context, so
		// the loader is configured before any displayImage call.
		imageLoader.init(ImageLoaderConfiguration.createDefault(convertView.getContext()));
		MyAskedQuestions_Items item = items.get(position);
		Log.d("position1", String.valueOf(position));
		
		if (item != null) {
			quest_id = item.qus_id;
			cat_id = item.cat_id;
			brif = item.brif;
			age = item.age;
			gender = item.genter;
			height = item.height;
			weight = item.weight;
			askfor = item.askforme;
			tbltyp = item.tabltype;
			AD_OD_Key=item.tabltype;
			qusdtl = item.qusdtl;
			askby = item.askby;
			askbyname = item.ask_by_name;
			askbyimg = item.ask_by_img;
			askbyprofsn = item.ask_by_profsn;
			prev_qus_id = item.prev_qus_id;
			nextqus_id = item.nextqus_id;
			maq_imgfile=item.maq_imgfile;
			maq_vidfile=item.maq_vidfile;
			check_uaq=item.maq_uaq_check;
			comntcount= item.comments;

			// item.views must be non-null. An empty string counts as 0, and any other non-numeric
			// text makes parseInt throw NumberFormatException.
			if (item.views.equals("")) {
				views = 0;
			} else {
				views = Integer.parseInt(item.views);
			}
			
			String LILnk;
			LILnk = ServerHost.getHost()+"/account/profileimgs/";
			
			
					// The same ImageView receives a second displayImage request further down, and
					// the loader serves the most recent request for a view.
					if (askbyimg!=null){
						imageLoader.displayImage(LILnk + askbyimg, holder.ImgVw_askdoc_askbyimg, options);
					}
			
			
			
			// The database is created or copied if needed, closed, and then reopened through the
			// adapter for the category lookup. This happens once per bound row, and an IOException
			// is rethrown as an Error that stops the app.
			QueryCatDBManager querydb = new QueryCatDBManager(mContext);
			
			try {
				querydb.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			querydb.close();
			QueryCatDBAdapter queryDbHelper= new QueryCatDBAdapter(mContext);
			queryDbHelper.Open();
			
			AD_OD_Key_Obj_1="Doc_OD";
			AD_OD_Key_Obj_2="Par_OD";
			Log.d("AD_OD_Key",""+AD_OD_Key);
			Log.d("cat_id",""+cat_id);
			
								// A tabltype of "Doc_OD" looks up doctor categories and "Par_OD"
								// looks up parent categories. Any other value leaves catname and
								// DrP_Check_Key empty.
								catname="";
								DrP_Check_Key="";
								if (AD_OD_Key_Obj_1.equals(AD_OD_Key)){//Doctor object
									Log.d("cat_id",""+cat_id);
									DrP_Check_Key="D";
								Cursor Crs;									
								// Cursor rows come from the doctor category table keyed by cat_id.
								// The Par_OD branch below does the same against the parent
								// category table.
								Crs = queryDbHelper.fetchAllCategoriesbyCatid(cat_id);
								Crs.moveToFirst();
								Log.d("catnamecnt",""+Crs.getCount());
	                        	
	                        		// With several rows, the last catname wins. With none, catname
	                        		// stays empty.
	                        		for (int i = 0; i < Crs.getCount(); i++) {
	                        			Log.d("catname",""+Crs.getString(Crs.getColumnIndex("catname")));
	                        			catname=Crs.getString(Crs.getColumnIndex("catname"));	
	                        			Crs.moveToNext();
	                        		}
								
								
								
								// Each cursor is closed inside its own branch before the helper
								// itself is closed.
								Crs.close();
								}else if(AD_OD_Key_Obj_2.equals(AD_OD_Key)){ //Parent object
									Log.d("cat_id",""+cat_id);
									DrP_Check_Key="P";
								Cursor Crs;									
								Crs = queryDbHelper.fetchAllParentCategoriesbyCatid(cat_id);
								Crs.moveToFirst();
								Log.d("catnamecnt",""+Crs.getCount());
	                        	
	                        		for (int i = 0; i < Crs.getCount(); i++) {
	                        			Log.d("catname",""+Crs.getString(Crs.getColumnIndex("catname")));
	                        			catname=Crs.getString(Crs.getColumnIndex("catname"));	
	                        			Crs.moveToNext();
	                        		}
								
								Crs.close();
								}
		
			
			queryDbHelper.close();
			
			String LILnk2;
			// Picks the thumbnail in order: image file, then video file, then category icon. A
			// null value or the literal "No Image"/"No Video" counts as absent. For example, with
			// the image absent, video "a.mp4" and host H, the URL is
			// H/android_apps/ask_doctor/video-thumb.aspx?video=AskDoctor/video/a.mp4.
			if (maq_imgfile==null||maq_imgfile.equals("No Image")){
				if (maq_vidfile==null || maq_vidfile.equals("No Video")){
					// DrP_Check_Key is "D", "P" or empty, taken from the branch at 189.
					LILnk2=ServerHost.getHost()+"/android_apps/ask_doctor/cat-thumb.aspx?cattype="+DrP_Check_Key+"&catid="+cat_id; // For Doctor and Parent Icons
				
				imageLoader.displayImage(LILnk2, holder.ImgVw_askdoc_askbyimg, options_imgfile);
				}else {
					LILnk2=ServerHost.getHost()+"/android_apps/ask_doctor/video-thumb.aspx?video=AskDoctor/video/"+maq_vidfile;
					imageLoader.displayImage(LILnk2, holder.ImgVw_askdoc_askbyimg, options_vidfile);
				}
			}else{
				// Image files are served from the AskDoctor/img folder on the same host as the
				// profile images.
				LILnk2 =ServerHost.getHost()+"/AskDoctor/img/"+maq_imgfile;
				imageLoader.displayImage(LILnk2, holder.ImgVw_askdoc_askbyimg, options_imgfile);
			}
			Log.d("localtime_date", item.date);
		    // The row shows the elapsed-time text, such as "3 Hours ago", not the raw timestamp,
		    // and that text is what the click passes on as "date".
		    date=GetDateAgo(item.date); 
			holder.txt_quesid.setText(String.valueOf(quest_id));
			holder.txt_catid.setText(String.valueOf(cat_id));
			holder.txt_brif.setText(String.valueOf(brif));
			holder.txt_date.setText(String.valueOf(date));
			holder.txt_age.setText(String.valueOf(age));
			holder.txt_gender.setText(String.valueOf(gender));
			holder.txt_height.setText(String.valueOf(height));
			holder.txt_weight.setText(String.valueOf(weight));
			holder.txt_askfor.setText(String.valueOf(askfor));
			holder.txt_tbltyp.setText(String.valueOf(tbltyp));
			holder.txt_qusdtl.setText(String.valueOf(qusdtl));
			holder.txt_askby.setText(String.valueOf(askby));
			// The "By " and "Posted in " prefixes stay in the TextViews and so are part of the
			// strings sent in the Bundle.
			holder.txt_askbyname.setText(String.valueOf("By "+askbyname));
			holder.txt_askbyimg.setText(String.valueOf(askbyimg));
			holder.txt_askbyprofsn.setText(String.valueOf("Posted in "+catname));
			holder.txt_views.setText(String.valueOf(views));
			holder.txt_conntnts.setText(String.valueOf(comntcount));
			holder.txt_prqusid.setText(String.valueOf(prev_qus_id));
			holder.txt_nxtqusid.setText(String.valueOf(nextqus_id));
			holder.txt_maqimgfile.setText(String.valueOf(maq_imgfile));
			holder.txt_maqvidfile.setText(String.valueOf(maq_vidfile));
			holder.txt_maq_uaq_chk.setText(String.valueOf(check_uaq));
		
			// A final local lets the anonymous listener reach this row's holder, tying each click
			// to the views of the row it was set on.
			final ViewHolder viewHolder = holder;
			holder.maq_lin.setOnClickListener(new View.OnClickListener() {
				
					public void onClick(View v) {
						Log.d("txt_askby",viewHolder.txt_askby.getText().toString());
						
						// The dialog cannot be cancelled by the user, so it stays up until
						// myHandler receives message 0 after the activity start.
						progressDoalog = new ProgressDialog(mContext,R.style.MyTheme);
						progressDoalog.setIndeterminate(true);
						progressDoalog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
					     progressDoalog.setCancelable(false);
					     progressDoalog.setCanceledOnTouchOutside(false);
						progressDoalog.show(); 
						 Runnable Login = new Runnable() {
								public void run() {					
									// Only the shared field changes. No TextView or item is
									// updated, so the row keeps showing the bound count.
									views=views+1;
			                		Intent i = new Intent(getContext(), MyAskedQuestions_Page_OQ.class);
			                		Bundle b=new Bundle();
			                		
			                		// These TextViews were filled with String.valueOf of ints, so
			                		// parseInt reads back the same numbers.
			                		b.putInt("quesid", Integer.parseInt(viewHolder.txt_quesid.getText().toString()));
			            			b.putInt("catid", Integer.parseInt(viewHolder.txt_catid.getText().toString()));
			            			b.putInt("age", Integer.parseInt(viewHolder.txt_age.getText().toString()));
			            			b.putInt("height", Integer.parseInt(viewHolder.txt_height.getText().toString()));
			            			b.putInt("weight", Integer.parseInt(viewHolder.txt_weight.getText().toString()));
			            			b.putString("brif", viewHolder.txt_brif.getText().toString());
			            			b.putString("date", viewHolder.txt_date.getText().toString());
			            			b.putString("gender", viewHolder.txt_gender.getText().toString());
			            			b.putString("askfor", viewHolder.txt_askfor.getText().toString());
			            			b.putString("tbltyp", viewHolder.txt_tbltyp.getText().toString());
			            			b.putString("qusdtl", viewHolder.txt_qusdtl.getText().toString());
			            			b.putString("askbyprofsn",viewHolder.txt_askbyprofsn.getText().toString());
			            			b.putString("maqimgfile",viewHolder.txt_maqimgfile.getText().toString());
			            			b.putString("maqvidfile",viewHolder.txt_maqvidfile.getText().toString());
			            			b.putString("maqaskbyname",viewHolder.txt_askbyname.getText().toString());
			            			b.putString("maqcmntcount", viewHolder.txt_conntnts.getText().toString()); 
			            			b.putString("classname", classname);
			            			b.putString("showmore_key", showmoew_key);
			            			
			            			i.putExtras(b);
			            			getContext().startActivity(i);	
			                		// The message is queued to myHandler's looper, which dismisses
			                		// the dialog there instead of on this worker thread.
			                		myHandler.sendEmptyMessage(0);
			                		}
			            	};
							Thread mythread = new Thread(Login);
							mythread.start();
			                
			            }
				
				
			});
		}
		return convertView;
	}
	
	
	/**
	 * Returns a Date whose local wall-clock reading equals the current UTC time. For example, at
	 * 15:30 local in a UTC+05:30 zone, the UTC text "10:00" is parsed as 10:00 local, an instant
	 * 5.5 hours earlier.
	 */
	public static Date localToGMT() {
	    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
	    inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
	      Date date = new Date();
	      // Format the current time as UTC and read it back as a local Date
		String result=inputFormat.format(date);
	      
	    return new Date(result);
	}
	
	
	
	/**
	 * Converts a "yyyy-MM-dd, HH:mm:ss" timestamp into text such as "2 Days ago". Text that fails
	 * to parse is returned unchanged and without " ago".
	 */
	private String GetDateAgo(String localtime) 
	  {
		
		
		Log.d("localtime", localtime);			
		Date dm=localToGMT();
		
		Log.d("localtime_device",String.valueOf(dm));
		 // The pattern uses the default time zone, so both sides of the subtraction are wall-clock
		 // readings: item.date against the current UTC reading from localToGMT.
		 SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd, HH:mm:ss");
	    	  Date past = null;
	    	  try {
	    	      past = format.parse(localtime);
	    	           }
			catch (ParseException e) {
	    	          e.printStackTrace();
	    	          return localtime;
	    	   }
	    	   String gd_time_dif;
	    	   // Splits the millisecond difference into units. For example, a diff of 90061000
	    	   // gives days 1, hours 1, minutes 1 and seconds 1. years and months divide whole
	    	   // days by 365 and by 30.
	    	   long diff = dm.getTime() - past.getTime();
	    	   long days = diff / 86400000L;
	    	   long dayRest = diff % 86400000L;
	    	   long hours = dayRest / 3600000L;
	    	   long hourRest = dayRest % 3600000L;
	    	   long minutes = hourRest / 60000L;
	    	   long seconds = hourRest % 60000L / 1000L;
	    	   int years = (int) (days / 365);
	    	   int months = (int) (days / 30);
	    	   
	    	   // Under 31 days, the largest non-zero unit among days, hours, minutes and seconds
	    	   // is used. From 31 to 364 days it reports months, and from 365 days on it reports
	    	   // years.
	    	   if(days<31){ //Days
			  		if(days==0){
			    		if(hours<24 && hours>0){
			    			if(hours==1){
			    				gd_time_dif="1 Hour";
			    			}else{
			    				gd_time_dif=hours+" Hours";
			    			}
			    			
			    		}
		    		else{
		    			if(minutes<60 && minutes>0){
			    			if(minutes==1){
			    				gd_time_dif="1 Minute";
			    			}else{
			    				gd_time_dif=minutes+" Minutes";
			    			}
		    			}
		    			else{
					    		// seconds comes from a remainder of 60000 divided by 1000, so it
					    		// is always below 60 and the "Few hours" branch is not reached. A
					    		// diff of -5000 ms gives seconds -5, which is shown as 55 Seconds.
					    		if(seconds<60){
						  			if(seconds==1){
						  			gd_time_dif="1 Second";
						  			}else if(seconds<0){
						  			gd_time_dif=(60-(seconds*-1))+" Seconds";
						  			}else{
						  			gd_time_dif=seconds+" Seconds";
						  			}
						  		}else{
									 gd_time_dif="Few hours";
									}
		    			}
		    			}
					 	     }else{
					 	    	 if(days==1){
						  				gd_time_dif="1 Day";
						  			}else{
						  				gd_time_dif=days+" Days";
						  			}
						  	}
			  		
			 	      
			 	       }
			       else if(days>=365){ //Years
			    	  // For example, 400 days gives years 1, which reads "1 Year", and 800 days
			    	  // gives "2 Years".
			    	  if(years==1){
			  			gd_time_dif="1 Year";
			  			}else{
			  			gd_time_dif=years+" Years";
			  			}
			    	  }
			     else{ //Months
				  			// For example, 45 days gives months 1, which reads "1 Month", and 364
				  			// days gives "12 Months".
				  			if(months==1){
				  			gd_time_dif="1 Month";
				  			}else{
				  			gd_time_dif=months+" Months";
				  			}
				  		
			     }
	    	   // Every branch that reaches here appends " ago". Only the parse-failure return
	    	   // skips it.
	    	   gd_time_dif=gd_time_dif+" ago";
	    	   return gd_time_dif; 
	  }
	
	
	
	private class View_Question extends AsyncTask<Void, Void, Void> {
		protected void onPreExecute() {
		}


		protected Void doInBackground(Void... arg0) {
			try {
				((Activity) mContext).runOnUiThread(new Runnable() {
					public void run() {
					}
				});
			} catch (Exception e3) {
				Log.w("HTTP3:", e3);
			}
			return null;
		}

		protected void onPostExecute(Void unused) {
		}
	}
	
	
	
	/**
	 * Caches the row's child views so a recycled row is rebound without new lookups. The hidden
	 * TextViews also act as per-row storage for the values the click handler sends.
	 */
	private static class ViewHolder {
		private TextView txt_quesid,txt_catid,txt_brif,txt_date,txt_views,txt_conntnts,txt_prqusid,txt_nxtqusid,txt_maqimgfile,txt_maqvidfile,txt_maq_uaq_chk,txt_age,txt_gender,txt_height,txt_weight,
		txt_askfor,txt_tbltyp,txt_qusdtl,txt_askby,txt_askbyname,txt_askbyimg,txt_askbyprofsn;
		private ImageView ImgVw_askdoc_askbyimg;
		private RelativeLayout maq_lin;
		
	}
	
	/**
	 * The dialog created by the most recent click. myHandler dismisses whichever dialog this field
	 * holds at that moment.
	 */
	ProgressDialog progressDoalog;
	
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the adapter, and
	 * message 0 dismisses the current progress dialog there.
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				progressDoalog.dismiss();
				break;
			
			}
		}
		};
		
		
}
