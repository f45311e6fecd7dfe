/*
 * Binds each home-screen card to one of six content kinds, chosen by the item's flag, by reading
 * that kind's stored record through CompleteAdapter. It then shows the matching section of a
 * shared row layout and hides the other five. getView inflates a row once and caches its views in
 * a ViewHolder tag, then opens the database helper, runs the flag's branch and closes the helper.
 * Each branch turns the record's timestamp into an "N Units ago" label through ConvertToDate and
 * then GetAge. It loads images with the Universal Image Loader singleton and wires the card and
 * its button to open that kind's screen. News cards check connectivity first and pass the
 * last-read news fields as extras.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Current_Activities_Adapter extends ArrayAdapter<HomeCardItems> {
	/**
	 * Shared by both image-loading calls: the same placeholder drawable appears while loading, for
	 * an empty URI and on failure. Results are cached in memory and on disk, and RGB_565 decodes
	 * at two bytes per pixel, half the memory of ARGB_8888.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.pedi_thumbnail)
	.showImageForEmptyUri(R.drawable.pedi_thumbnail)
	.showImageOnFail(R.drawable.pedi_thumbnail).cacheInMemory(true)
	.cacheOnDisc(true).considerExifParams(true)
	.bitmapConfig(Bitmap.Config.RGB_565).build();
 /**
  * Process-wide loader instance; it must be initialized before displayImage is called, which
  * getView does on each bind.
  */
 ImageLoader imageLoader=ImageLoader.getInstance();
	 /**
	  * The list is handed to ArrayAdapter, so getItem(position) in getView reads from it.
	  * textViewResourceId is only passed up, because getView inflates its own layout.
	  */
	 public Current_Activities_Adapter(Context context, int textViewResourceId,
				ArrayList<HomeCardItems> objects) {
			super(context, textViewResourceId, objects);

		}
	 
	   /**
	    * One holder is built per inflated row and stored as the row's tag, so a recycled row skips
	    * every findViewById. A single layout carries all six sections, and the fields are grouped
	    * by section.
	    */
	   private static class ViewHolder {
		   
	    private TextView txt_dia_title;
	    private TextView txt_dia_question;
	    private TextView txt_dia_questionby;
	    private TextView txt_dia_btn_caption;
	    
	    private TextView txt_teach_title;
	    private TextView txt_teach_question;
		private TextView txt_teach_author;
		private TextView txt_teach_button;
		
		private ImageView imag_imagegallery;
		private ImageView newsimage;
		
		private TextView txt_img_question;
		private TextView txt_clinical_problem;
		private TextView galtitle,newstitle,newstext;
		
		private TextView txt_qod_question;
		
		private TextView txt_poll_question;
		private TextView txt_option1;
		private TextView txt_option2;
		private TextView txt_option3;
		private TextView txt_option4;
		private TextView txt_option5;
		
		private RelativeLayout diagnisisrelative;
		private RelativeLayout teachingrelative;
		private RelativeLayout imagerelative;
		private RelativeLayout pollrelative;
		private RelativeLayout qodrelative;
		private RelativeLayout newsrelative;
		 private LinearLayout linear1, linear2, linear3, linear4, linear5;
		private TextView diagnosisdate;
		private TextView teachingdate;
		private TextView imagegallerydate;
		private TextView qoddate;
		private TextView polldate;
		private TextView newsdate;
		
		private Button diagbutton;
		private Button teachbutton;
		private Button imagebutton;
		private Button qodbutton;
		private Button pollbutton;
		private Button newsbutton;
	 }
	 
	 /**
	  * Adapter-wide fields that hold the most recent values read from a cursor; every row writes
	  * into the same set.
	  */
	 String diagnosis_title,diagnosis_question_by,diagnosis_btn_caption,diagnosis_question,diagnosis_date;
	 String teach_title,teach_author,teach_question,teach_buttontxt,teach_date;
	 String image_question,image_clinical_problem,image,image_gal_title,image_date;
	 String qod_question,qod_date;
	 String poll_question,poll_option1,poll_option2,poll_option3,poll_option4,poll_option5,poll_caption1,poll_caption2,poll_caption3,poll_caption4,poll_caption5,poll_date;
	 /**
	  * The news click listeners read newsid, newstitle and newslink when tapped, not when set, so
	  * they see whatever the most recent PN bind stored.
	  */
	 String newsid,newstitle,newstext,newsdate,newsimage,newslink;
@Override
public View getView(final int position, View convertView, ViewGroup parent) {
	// ListView passes a previously used row here when it can; only a null convertView leads to
	// inflating a new row.
	View row = convertView;
	ViewHolder holder = null;
	if (row == null) {

		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Passing parent with attachToRoot false lets the row's layout params resolve against the
		// list without adding it yet, since the list does the adding.
		row = inflater.inflate(R.layout.current_active_item, parent, false);
		
		holder = new ViewHolder();
		holder.txt_dia_title=(TextView)row.findViewById(R.id.diagnosistitle);
		
		holder.txt_dia_questionby=(TextView)row.findViewById(R.id.questioinbytext);
		holder.txt_dia_question=(TextView)row.findViewById(R.id.questiontext);
		
		holder.txt_dia_btn_caption=(TextView)row.findViewById(R.id.btncaptiontext);
		
		holder.txt_teach_title=(TextView)row.findViewById(R.id.teachtitle);
		holder.txt_teach_author=(TextView)row.findViewById(R.id.teachauthor);
		holder.txt_teach_question=(TextView)row.findViewById(R.id.techquestion);
		holder.txt_teach_button=(TextView)row.findViewById(R.id.teachbtntext);
		
		holder.imag_imagegallery =(ImageView)row.findViewById(R.id.imagegallery);
		holder.newsimage =(ImageView)row.findViewById(R.id.newsimage);
		holder.txt_img_question =(TextView)row.findViewById(R.id.imagequestion);
		holder.txt_clinical_problem=(TextView)row.findViewById(R.id.clinical_problem);
		holder.txt_qod_question =(TextView)row.findViewById(R.id.qodquestion);
		holder.txt_poll_question =(TextView)row.findViewById(R.id.pollquestion);
		holder.galtitle=(TextView)row.findViewById(R.id.galtitle);
		holder.newstitle=(TextView)row.findViewById(R.id.newstitle);
		holder.newstext=(TextView)row.findViewById(R.id.newstext);
		
		holder.txt_option1 = (TextView) row.findViewById(R.id.optiontxt1);
		holder.txt_option2 = (TextView) row.findViewById(R.id.optiontxt2);
		holder.txt_option3 = (TextView) row.findViewById(R.id.optiontxt3);
		holder.txt_option4 = (TextView) row.findViewById(R.id.optiontxt4);
		holder.txt_option5 = (TextView) row.findViewById(R.id.optiontxt5);
		
		holder.diagnisisrelative=(RelativeLayout)row.findViewById(R.id.diagnisisrelative);
		holder.teachingrelative=(RelativeLayout)row.findViewById(R.id.teachingrelative);
		holder.imagerelative=(RelativeLayout)row.findViewById(R.id.imagerelative);
		
		holder.pollrelative=(RelativeLayout)row.findViewById(R.id.pollrelative);
		holder.qodrelative=(RelativeLayout)row.findViewById(R.id.qodrelative);
		holder.newsrelative=(RelativeLayout)row.findViewById(R.id.newsrelative);
		
		holder.linear1 = (LinearLayout) row .findViewById(R.id.linear1);
		holder.linear2 = (LinearLayout) row .findViewById(R.id.linear2);
		holder.linear3 = (LinearLayout) row .findViewById(R.id.linear3);
		holder.linear4 = (LinearLayout) row .findViewById(R.id.linear4);
		holder.linear5 = (LinearLayout) row .findViewById(R.id.linear5);
		
		holder.diagnosisdate=(TextView)row.findViewById(R.id.diagnosisdate);
		holder.teachingdate=(TextView)row.findViewById(R.id.teachingdate);
		holder.imagegallerydate=(TextView)row.findViewById(R.id.imagegallerydate);
		holder.qoddate=(TextView)row.findViewById(R.id.qoddate);
		holder.polldate=(TextView)row.findViewById(R.id.polldate);
		holder.newsdate=(TextView)row.findViewById(R.id.newsdate);
		
		holder.diagbutton=(Button)row.findViewById(R.id.diabutton);
		holder.teachbutton=(Button)row.findViewById(R.id.teachbutton);
		holder.imagebutton=(Button)row.findViewById(R.id.imgbutton);
		holder.qodbutton=(Button)row.findViewById(R.id.qodbutton);
		holder.pollbutton=(Button)row.findViewById(R.id.pollbutton);
		holder.newsbutton=(Button)row.findViewById(R.id.newsbutton);
		// Storing the holder lets the else branch recover all cached views from a recycled row in
		// one call.
		row.setTag(holder);
	} else {
		holder = (ViewHolder) row.getTag();
	}	
	
	// Runs before any displayImage call below, so the loader is set up by the time the IG or PN
	// branch uses it.
	imageLoader.init(ImageLoaderConfiguration.createDefault(row.getContext()));	
	Log.d("position", String.valueOf(position));
	 // A null item skips the whole bind, including opening the helper, and the row is returned as
	 // it was.
	 final HomeCardItems homecarditems= getItem(position);
	 Log.d("position1", String.valueOf(position));
	if(homecarditems!=null){ 
	// A helper is created and opened for each bound row, and closed at the end of this block after
	// the chosen branch has finished with its cursor.
	CompleteAdapter completeadapter=new CompleteAdapter(row.getContext());
	completeadapter.Open();
	Log.d("type", String.valueOf(position)+"::"+homecarditems.flag+"::"+homecarditems.subdate);
    // flag must be non-null, since equals is called on it. A flag matching none of the six strings
    // changes no section and sets no listeners.
    if(homecarditems.flag.equals("DD"))
       {    
    	   Cursor diagnosis_implement=completeadapter.fetchAllDiagnosisDilemmaquestion();
    	   // getCount is called before the null test, so the cursor itself is expected to be
    	   // non-null. A zero count skips filling and the visibility switch, and the row keeps
    	   // whatever sections it showed before.
    	   if(diagnosis_implement.getCount()!=0 && diagnosis_implement!=null){
    	     // moveToFirst is needed before any getString. The loop below never moves the cursor,
    	     // so only the first row's values reach the card.
    	     diagnosis_implement.moveToFirst();
    	   for(int i=0;i<diagnosis_implement.getCount();i++)
   		 {
   		 diagnosis_title=diagnosis_implement.getString(diagnosis_implement.getColumnIndex("Title"));
   		 diagnosis_question_by=diagnosis_implement.getString(diagnosis_implement.getColumnIndex("Questionby"));
   		diagnosis_question=diagnosis_implement.getString(diagnosis_implement.getColumnIndex("Question"));
   		diagnosis_btn_caption=diagnosis_implement.getString(diagnosis_implement.getColumnIndex("Buttoncaption"));
   		diagnosis_date=diagnosis_implement.getString(diagnosis_implement.getColumnIndex("subdate"));
   		
   		Log.d("whole_string_adapter", diagnosis_title+":"+diagnosis_question_by+":"+diagnosis_question+":"+diagnosis_btn_caption);
   		 // Stored text uses "_?" where a question mark is shown. For example, "Why_?" is displayed
   		 // as "Why?". Each string must be non-null for replace to run.
   		 holder.txt_dia_title.setText(diagnosis_title.replace("_?", "?"));
   		 holder.txt_dia_questionby.setText(diagnosis_question_by.replace("_?", "?"));
   		 holder.txt_dia_btn_caption.setText(diagnosis_btn_caption.replace("_?", "?"));
   		 holder.txt_dia_question.setText(diagnosis_question.replace("_?", "?"));
   		 
   		// The parsed date goes through a Calendar and back to a Date before GetAge. A diagnosis
   		// posted 3 days earlier shows "3 Days ago".
   		Calendar calenderdate=Calendar.getInstance();
 		calenderdate.setTime(ConvertToDate(diagnosis_date));
 	
 		strDay = GetAge(calenderdate.getTime())+ " ago";
 		Log.d("adpterdate", strDay);
   		 holder.diagnosisdate.setText(strDay);
   		
   			 // Rows are recycled across flags, so each branch sets all six sections: its own
   			 // becomes visible and the other five go GONE.
   			 holder.qodrelative.setVisibility(View.GONE);
   			 holder.imagerelative.setVisibility(View.GONE);
   			 holder.pollrelative.setVisibility(View.GONE);
   			 holder.teachingrelative.setVisibility(View.GONE);
   			 holder.diagnisisrelative.setVisibility(View.VISIBLE);
   			 holder.newsrelative.setVisibility(View.GONE);
   		}
    	   }
    	   diagnosis_implement.close();
    	   // Set outside the count check, so the card and its button open the diagnosis screen
    	   // even when no record was found.
    	   holder.diagnisisrelative.setOnClickListener(new View.OnClickListener() {

 			@Override
 			public void onClick(View arg0) {
 			       Intent i = new Intent(getContext(),
 			    		   DiagnosticTabStripFragment.class);

 				   getContext().startActivity(i);
 			}
 		});
       
    	   holder.diagbutton.setOnClickListener(new View.OnClickListener() {

   			@Override
   			public void onClick(View arg0) {
   			       Intent i = new Intent(getContext(),
   			    		   DiagnosticTabStripFragment.class);

   				   getContext().startActivity(i);
   			}
   		});
       }
       else if(homecarditems.flag.equals("IG"))
       {
   	  
   	   Cursor imagegalleryoflinevalue=completeadapter.fetchAllimagegalleryquestion();
   		 if(imagegalleryoflinevalue.getCount()!=0 && imagegalleryoflinevalue!=null){
   			imagegalleryoflinevalue.moveToFirst();
   		for(int i=0;i<imagegalleryoflinevalue.getCount();i++)
   		 {
   			image_question=imagegalleryoflinevalue.getString(imagegalleryoflinevalue.getColumnIndex("question"));
   			image_clinical_problem=imagegalleryoflinevalue.getString(imagegalleryoflinevalue.getColumnIndex("clinical_problem"));
   		      image=imagegalleryoflinevalue.getString(imagegalleryoflinevalue.getColumnIndex("ImagePath"));
   		   image_date=imagegalleryoflinevalue.getString(imagegalleryoflinevalue.getColumnIndex("subdate"));
   		image_gal_title=imagegalleryoflinevalue.getString(imagegalleryoflinevalue.getColumnIndex("gal_title"));
   			 
   			 holder.txt_img_question.setText(image_question.replace("_?", "?"));
   			 holder.txt_clinical_problem.setText(image_clinical_problem.replace("_?", "?"));
   			 holder.galtitle.setText(image_gal_title);
   			 
   			Calendar calenderdate=Calendar.getInstance();
 	calenderdate.setTime(ConvertToDate(image_date));
 	
 	strDay = GetAge(calenderdate.getTime())+ " ago";
 	Log.d("adpterdate", strDay);
   		 holder.imagegallerydate.setText(strDay);
   			 
   		 // image must be non-null because trim is called on it. A blank path hides the thumbnail
   		 // view instead of loading a placeholder.
   		 if(image.trim().equals("")){
   			 holder.imag_imagegallery.setVisibility(View.GONE);
   		 }
   		 else{
   			 holder.imag_imagegallery.setVisibility(View.VISIBLE);
   		 // The thumbnail request is built from ServerHost's host, the stored relative path and a
   		 // fixed size of 100.
   		 String urlimage=ServerHost.getHost()+"/controls_levioza/createthumbnail.aspx?image=cgi_bin/"+image+"&size=100";
   		 imageLoader.displayImage(urlimage, holder.imag_imagegallery, options);
   		 }
   			 
   		holder.qodrelative.setVisibility(View.GONE);
   		holder.diagnisisrelative.setVisibility(View.GONE);
   		holder.pollrelative.setVisibility(View.GONE);
   		holder.teachingrelative.setVisibility(View.GONE);
   		holder.imagerelative.setVisibility(View.VISIBLE);
   		holder.newsrelative.setVisibility(View.GONE);
   		}
   		}
   		imagegalleryoflinevalue.close();
   		holder.imagerelative.setOnClickListener(new View.OnClickListener() {

 			@Override
 			public void onClick(View arg0) {
 			       Intent i = new Intent(getContext(),
 			    		   ImageGallery.class);

 				   getContext().startActivity(i);
 			}
 		});
   		holder.imagebutton.setOnClickListener(new View.OnClickListener() {

  			@Override
  			public void onClick(View arg0) {
  			       Intent i = new Intent(getContext(),
  			    		   ImageGallery.class);

  				   getContext().startActivity(i);
  			}
  		});
   		
       }
       else if(homecarditems.flag.equals("PP"))
       {
   	     Cursor pollofline=completeadapter.fetchAllpoll();
   	   // Same pattern as the other branches: any rows at all means the first row fills the poll
   	   // card.
   	   if(pollofline.getCount()!=0 && pollofline!=null){
   		   pollofline.moveToFirst();
   		 for(int i=0;i<pollofline.getCount();i++)
   		 {
   		poll_question=pollofline.getString(pollofline.getColumnIndex("Pollquestion"));
   		poll_option1=pollofline.getString(pollofline.getColumnIndex("Optionid1"));
   		poll_option2=pollofline.getString(pollofline.getColumnIndex("Optionid2"));
   		poll_option3=pollofline.getString(pollofline.getColumnIndex("Optionid3"));
   		poll_option4=pollofline.getString(pollofline.getColumnIndex("Optionid4"));
   		 poll_option5=pollofline.getString(pollofline.getColumnIndex("Optionid5"));
   		
   		 poll_caption1=pollofline.getString(pollofline.getColumnIndex("Caption1"));
   		 poll_caption2=pollofline.getString(pollofline.getColumnIndex("Caption2"));
   		 poll_caption3=pollofline.getString(pollofline.getColumnIndex("Caption3"));
   		 poll_caption4=pollofline.getString(pollofline.getColumnIndex("Caption4"));
   		 poll_caption5=pollofline.getString(pollofline.getColumnIndex("Caption5"));
   		
   		poll_date=pollofline.getString(pollofline.getColumnIndex("poll_date"));
   		
		Calendar calenderdate=Calendar.getInstance();
		calenderdate.setTime(ConvertToDate(poll_date));
	
		strDay = GetAge(calenderdate.getTime())+ " ago";
		Log.d("adpterdate", strDay);
		holder.polldate.setText(strDay);
		
		 // An empty first caption hides only its text view, whereas options 2 to 5 hide their
		 // whole LinearLayout and also accept null. poll_caption1 must be non-null.
		 if(!poll_caption1.toString().equals("")){  
			 holder.txt_option1.setText(poll_caption1.replace("_?", "?"));
		    }
		  else {
			 holder.txt_option1.setVisibility(View.GONE);
		 }
		 // Options 2 to 5 share one rule: a null or empty caption hides that option's
		 // LinearLayout, and any other caption shows with "_?" turned into "?".
		 if(poll_caption2 != null){ 
			 if(!poll_caption2.toString().equals("")){  
					 holder.txt_option2.setText(poll_caption2.replace("_?", "?"));
				    }
				  else {
					 holder.linear2.setVisibility(View.GONE);
				 }
		 }
		  else{
			 holder.linear2.setVisibility(View.GONE);
		 }
		 if(poll_caption3 != null){ 	 
			 if(!poll_caption3.equals("")){  
					 holder.txt_option3.setText( poll_caption3.replace("_?", "?"));
				    }
				  else {
					 holder.linear3.setVisibility(View.GONE);
				 }
		 }
		  else{
			 holder.linear3.setVisibility(View.GONE);
		 }
		 if(poll_caption4 != null){ 		 
			 if(!poll_caption4.toString().equals("")){  
					 holder.txt_option4.setText(poll_caption4.replace("_?", "?"));
				    }
				  else {
					 holder.linear4.setVisibility(View.GONE);
				 }
		 }
		  else{
			 holder.linear4.setVisibility(View.GONE);
		 }
		 if(poll_caption5 != null){
			 if(!poll_caption5.toString().equals("")){  
					 holder.txt_option5.setText(poll_caption5.replace("_?", "?"));
				    }
				  else {
					 holder.linear5.setVisibility(View.GONE);
				 }
		 }
		  else{
			 holder.linear5.setVisibility(View.GONE);
		 }				 
   		 // poll_question is read at the top of the pass but set on the view only after the
   		 // options.
   		 holder.txt_poll_question.setText(poll_question.replace("_?", "?"));
   		 
   		holder.qodrelative.setVisibility(View.GONE);
		holder.imagerelative.setVisibility(View.GONE);
		holder.diagnisisrelative.setVisibility(View.GONE);
		holder.teachingrelative.setVisibility(View.GONE);
		holder.pollrelative.setVisibility(View.VISIBLE);
		holder.newsrelative.setVisibility(View.GONE);
   		 }
   	   }
		pollofline.close();
		holder.pollrelative.setOnClickListener(new View.OnClickListener() {

 			@Override
 			public void onClick(View arg0) {
 			       Intent i = new Intent(getContext(),
 			    		   PediPoll.class);

 				   getContext().startActivity(i);
 			}
 		});
		holder.pollbutton.setOnClickListener(new View.OnClickListener() {

  			@Override
  			public void onClick(View arg0) {
  			       Intent i = new Intent(getContext(),
  			    		   PediPoll.class);

  				   getContext().startActivity(i);
  			}
  		});
       }
       else if(homecarditems.flag.equals("QD"))
       {
   	  
   	     // The question-of-the-day card shows one question and its age label.
   	     Cursor qodforline=completeadapter.fetchAllqod();
   	     if(qodforline.getCount()!=0 && qodforline!=null){
   	    	qodforline.moveToFirst();
   	   for(int i=0;i<qodforline.getCount();i++)
   		 {
   		qod_question=qodforline.getString(qodforline.getColumnIndex("Question"));
   		 holder.txt_qod_question.setText(qod_question.replace("_?", "?"));
   			qod_date=qodforline.getString(qodforline.getColumnIndex("subdate"));
   		     Calendar calenderdate=Calendar.getInstance();
   		 	calenderdate.setTime(ConvertToDate(qod_date));
   		 	
   		 	strDay = GetAge(calenderdate.getTime())+ " ago";
   		 	Log.d("adpterdate", strDay);
   			 
   		holder.qoddate.setText(strDay);
   		holder.diagnisisrelative.setVisibility(View.GONE);
   		holder.imagerelative.setVisibility(View.GONE);
   		holder.pollrelative.setVisibility(View.GONE);
   		holder.teachingrelative.setVisibility(View.GONE);	
   		holder.qodrelative.setVisibility(View.VISIBLE);
   		holder.newsrelative.setVisibility(View.GONE);
   		 }
   	     }
   	     qodforline.close();
   	     holder.qodrelative.setOnClickListener(new View.OnClickListener() {

 			@Override
 			public void onClick(View arg0) {
 			       Intent i = new Intent(getContext(),
 			    		   QodtheDay.class);

 				   getContext().startActivity(i);
 			}
 		});
     	 holder.qodbutton.setOnClickListener(new View.OnClickListener() {

  			@Override
  			public void onClick(View arg0) {
  			       Intent i = new Intent(getContext(),
  			    		   QodtheDay.class);

  				   getContext().startActivity(i);
  			}
  		});
       }
       else  if(homecarditems.flag.equals("TF"))
       
       {
   	    
   	      // In the teaching-file card the author is shown as stored, while the title, question and
   	      // button text go through the "_?" replacement.
   	      Cursor teachingofline=completeadapter.fetchAllteachingfile();
   		 if(teachingofline.getCount()!=0 && teachingofline!=null){
   			teachingofline.moveToFirst();
   		for(int i=0;i<teachingofline.getCount();i++)
   		 {
   			teach_title=teachingofline.getString(teachingofline.getColumnIndex("Title"));
   			teach_author=teachingofline.getString(teachingofline.getColumnIndex("teach_plain_author_name"));
   		  teach_question=teachingofline.getString(teachingofline.getColumnIndex("Question"));
   		  teach_buttontxt=teachingofline.getString(teachingofline.getColumnIndex("DiagnosisButtoText"));
   		teach_date=teachingofline.getString(teachingofline.getColumnIndex("subdate"));
   		 holder.txt_teach_title.setText(teach_title.replace("_?", "?"));
   		 holder.txt_teach_author.setText(teach_author);
   		 holder.txt_teach_button.setText(teach_buttontxt.replace("_?", "?"));
   		 holder.txt_teach_question.setText(teach_question.replace("_?", "?"));
   		 
   		 Calendar calenderdate=Calendar.getInstance();
 		calenderdate.setTime(ConvertToDate(teach_date));
 	
 		strDay = GetAge(calenderdate.getTime())+ " ago";
 		Log.d("adpterdate", strDay);
   			 
   		holder.teachingdate.setText(strDay);
   		
   		
   			 holder.qodrelative.setVisibility(View.GONE);
				holder.imagerelative.setVisibility(View.GONE);
				holder.pollrelative.setVisibility(View.GONE);
				holder.diagnisisrelative.setVisibility(View.GONE);
				holder.teachingrelative.setVisibility(View.VISIBLE);
				holder.newsrelative.setVisibility(View.GONE);
				
   		Log.d("TFFFF", teach_title+"::"+teach_author+"::"+teach_question+"::"+teach_buttontxt);
   		}
   		}
   		teachingofline.close();
   		holder.teachingrelative.setOnClickListener(new View.OnClickListener() {

 			@Override
 			public void onClick(View arg0) {
 			       Intent i = new Intent(getContext(),
 			    		   TeachingFiles.class);

 				   getContext().startActivity(i);
 			}
 		});
   		 holder.teachbutton.setOnClickListener(new View.OnClickListener() {

   			@Override
   			public void onClick(View arg0) {
   			       Intent i = new Intent(getContext(),
   			    		   TeachingFiles.class);

   				   getContext().startActivity(i);
   			}
   		});
       }
       else  if(homecarditems.flag.equals("PN"))
       
       {
   		 // The news card takes its title, text, image URI, date, link and id from the first news
   		 // row.
   		 Cursor pedineofline=completeadapter.fetchAllpedinews();
   		 if(pedineofline.getCount()!=0 && pedineofline!=null){
   			pedineofline.moveToFirst();
   		for(int i=0;i<pedineofline.getCount();i++)
   		 {
   			newsid=pedineofline.getString(pedineofline.getColumnIndex("newsid"));
   			newstitle=pedineofline.getString(pedineofline.getColumnIndex("news_title"));
   			newstext=pedineofline.getString(pedineofline.getColumnIndex("news_text"));
   			newsimage=pedineofline.getString(pedineofline.getColumnIndex("news_image"));
   			newsdate=pedineofline.getString(pedineofline.getColumnIndex("news_date"));
   			newslink=pedineofline.getString(pedineofline.getColumnIndex("news_link"));
   			
   			holder.newstitle.setText(newstitle.replace("_?", "?"));
   			holder.newstext.setText(newstext.replace("_?", "?"));
   			
   			// newsimage is passed as-is as a full URI, so an empty value shows the placeholder set
   			// in options.
   			imageLoader.displayImage(newsimage, holder.newsimage, options);
   			Calendar calenderdate=Calendar.getInstance();
 	 		calenderdate.setTime(ConvertToDate(newsdate));
 	 	
 	 		strDay = GetAge(calenderdate.getTime())+ " ago";
 	 		Log.d("adpterdate", strDay);
   			 
   			holder.newsdate.setText(strDay);
   			
   			 holder.qodrelative.setVisibility(View.GONE);
				holder.imagerelative.setVisibility(View.GONE);
				holder.pollrelative.setVisibility(View.GONE);
				holder.diagnisisrelative.setVisibility(View.GONE);
				holder.teachingrelative.setVisibility(View.GONE);
				holder.newsrelative.setVisibility(View.VISIBLE);
			}
   		}
		pedineofline.close();
		// Connectivity is checked at tap time. Without a connected network only a short toast
		// appears, and with one JournalDetails opens with the news title, link, a header colour, a
		// source tag and the id.
		holder.newsrelative.setOnClickListener(new View.OnClickListener() {

 			@Override
 			public void onClick(View arg0) {
 			       if(isNetworkAvailable()) {
				
			   	        	
					Intent i = new Intent(getContext(),
							JournalDetails.class);
					
					i.putExtra("title",newstitle);
					i.putExtra("weburl",newslink);
					i.putExtra("hdcolor", "#FF097679");
					i.putExtra("from", "PedNewsOnline");
					i.putExtra("newsid", newsid);
					
					getContext().startActivity(i);
}
				else{
					Toast.makeText(
	 						getContext(), 
	 						"Internet connectivity currently not available.",Toast.LENGTH_SHORT
							).show();	
				}
 			}
 		});
   		 // The button repeats the card's behaviour, with the same network check and the same
   		 // extras.
   		 holder.newsbutton.setOnClickListener(new View.OnClickListener() {

   			@Override
   			public void onClick(View arg0) {
   				if(isNetworkAvailable()) {

			   	        	
					Intent i = new Intent(getContext(),
							JournalDetails.class);
					i.putExtra("title",newstitle);
					i.putExtra("weburl",newslink);
					i.putExtra("hdcolor", "#FF097679");
					i.putExtra("from", "PedNewsOnline");
					i.putExtra("newsid", newsid);

					getContext().startActivity(i);
				}
				else{
					Toast.makeText(
 						getContext(), 
 						"Internet connectivity currently not available.",Toast.LENGTH_SHORT
						).show();	
				}
   			}
   		});
       }
	// Closed only after the branch's cursor has been closed and its listeners set.
	completeadapter.close();
	}
	// The same row object is returned whether it was inflated or recycled.
	return row;
	

	
}
/**
 * Written by GetAge, then overwritten in getView with the result plus " ago". It is shared state,
 * not a per-row value.
 */
private String strDay = "";

// Describes how long ago the given date was, e.g. "3 Days" or "1 Year".
private String GetAge(Date date) {
	Calendar now = Calendar.getInstance();
	Calendar dob = Calendar.getInstance();
	dob.setTime(date);

	// Elapsed milliseconds from the given date to now. It is negative when the date lies in the
	// future.
	long millsecdays = now.getTime().getTime() -dob.getTime().getTime();
	// Whole days, plus the hour, minute and second remainders within the last day, hour and
	// minute. For example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second.
	long longdays = millsecdays / (24 * 60 * 60 * 1000);
	long hours = (millsecdays % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
	long minutes = (millsecdays % (60 * 60 * 1000) / (60 * 1000));
	long seconds = (millsecdays % (60 * 1000) / (1000));

	// Under 31 days the label uses the largest non-zero unit within the same day, or else days. So
	// 5,400,000 ms gives 0 days and 1 hour, which reads "1 Hour", while 45,000 ms reads "45
	// Seconds".
	if (longdays < 31) {
		if (longdays == 0) {
			if (hours < 24 && hours > 0)
				strDay = hours == 1 ? "1 Hour" : hours + " Hours";
			else if (minutes < 60 && minutes > 0)
				strDay = minutes == 1 ? "1 Minute" : minutes + " Minutes";
			else if (seconds < 60)
				strDay = seconds == 1 ? "1 Second" : seconds < 0 ? 60 - (seconds * -1) + " Seconds" : seconds + " Seconds";
			else
				strDay = "Few hours";
		} else
			strDay = longdays == 1 ? "1 Day" : longdays + " Days";
	} else {
		// From 31 days up, 365 or more days count as years: 800 days gives "2 Years". Anything
		// lower counts 30-day months: 45 days gives "1 Month" and 364 days gives "12 Months".
		if (longdays >= 365) {
			int years =  (int) (longdays / 365);
			strDay = years == 1 ? "1 Year" : years + " Years";
		} else {
			int months =  (int) (longdays / 30);
			strDay = months == 1 ? "1 Month" : months + " Months";
		}
	}
	// The label is also left in strDay as a side effect.
	return strDay;
}
/**
 * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns null when parsing
 * fails. nwdate must be non-null, since trim is called on it. Every 'T' is replaced by a space, so
 * a value with a T between date and time is accepted. Text after the seconds is ignored by
 * DateFormat.parse.
 */
private  Date ConvertToDate(String nwdate)
{
	Date date = null;
	SimpleDateFormat con = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	nwdate = nwdate.trim();
	if (nwdate.contains("T")) {
	nwdate = nwdate.replace('T', ' ');
	}
	try {
		date = con.parse(nwdate);
		System.out.println(date);
	} catch (ParseException e) {
		e.printStackTrace();
	}
	
	return date;
}
/**
 * Called by the news listeners at tap time to choose between opening JournalDetails and showing
 * the toast.
 */
private boolean isNetworkAvailable() {
	ConnectivityManager connectivityManager = (ConnectivityManager) getContext()
			.getSystemService(Context.CONNECTIVITY_SERVICE);
	NetworkInfo activeNetworkInfo = connectivityManager
			.getActiveNetworkInfo();
	// An active network counts only when it is connected.
	return activeNetworkInfo != null && activeNetworkInfo.isConnected();
}



}
