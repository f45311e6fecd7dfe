/*
 * Downloads the current interactives from the server when the device gains Wi-Fi or mobile data,
 * and stores them in the local database. onReceive checks connectivity and compares the saved
 * "Update date" preference with a point two hours back. When a refresh is due, refreshContent
 * starts a worker thread. That thread reads the user's email from the login table and fetches one
 * XML document for that email. It then writes each dilemma, image gallery, poll, question and
 * teaching file node into its CompleteAdapter table, and saves the new update time. For gallery
 * and teaching items flagged as having images or tables, RefreshInterImageTables fetches a second
 * document. It runs on its own thread, but the worker blocks on join until it ends. The instance
 * fields uemail, the option/caption slots and the subdate strings are written only from these
 * worker threads.
 */
package com.galdalio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reacts to connectivity broadcasts. When Wi-Fi or mobile data is connected and the last saved
 * update is missing or more than two hours old, it downloads the current interactives and stores
 * them in the local database.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
	
	/**
	 * XML tag names passed to XMLParser.getValue and getElementsByTagName. The string values must
	 * match the server's tags exactly, so changing a value changes which element is read.
	 * KEY_img_QuestionInfo and KEY_tech_QuestionInfo both hold "QuestionInfo". Several names also
	 * differ in case or spelling from their constant names, for example KEY_gal_Title is
	 * "gal_title" and KEY_teach_Correctans is "teach_correctanswer".
	 */
	public static String KEY_Dilemma = "Dilemma";
	public static String KEY_DiagnosisDilemma = "DiagnosisDilemma";
	public static String KEY_QODElement = "QODElement";
	public static String KEY_QOD = "QOD";
	public static String KEY_TeachingFile = "TeachingFile";
	public static String KEY_ImageGallery = "ImageGallery";
	public static String KEY_Poll = "Poll";
	public static String KEY_PediPoll = "PediPoll";
	public static String KEY_Options = "Options";
	public static String KEY_Option = "Option";
	
	public static String KEY_img_QuestionInfo="QuestionInfo",KEY_diag_Questionid="diag_Questionid",KEY_diag_Title="diag_Title",KEY_diag_Question="diag_Question",KEY_diag_Image="diag_Image";
	public static String KEY_diag_Filename="diag_Filename",KEY_diag_Questionby="diag_Questionby",KEY_diag_Buttoncaption="diag_Buttoncaption";
	public static String KEY_diag_GetAnswer="diag_GetAnswer",KEY_tech_QuestionInfo="QuestionInfo",KEY_teach_qid="teach_qid",KEY_teach_Title="teach_Title";
	public static String KEY_teach_Question="teach_Question",KEY_teach_Discussion="teach_Discussion",KEY_teach_CaseImage="teach_CaseImage";
	public static String KEY_teach_TableImage="teach_TableImage",KEY_teach_DiagnosisButtoText="teach_DiagnosisButtoText",KEY_teach_GetAnswer="teach_GetAnswer";
	public static String KEY_gal_GetAnswer="gal_GetAnswer",KEY_teach_Author = "teach_Author",KEY_teach_AuthorDetails ="teach_AuthorDetails";
	public static String KEY_Pollquestion="Pollquestion",KEY_poll_date="poll_date",KEY_Pollid="Pollid",KEY_Optionid="Optionid";
	public static String KEY_gal_clinical_problem="gal_clinical_problem",KEY_teach_Correctans="teach_correctanswer";
	public static String KEY_Caption="Caption";public static String KEY_diag_subdate="diag_subdate";public static String KEY_gal_subdate="gal_subdate";
	public static String KEY_gal_ImagePath="gal_ImagePath";public static String KEY_gal_CorrectAns="gal_CorrectAns";
	public static String KEY_gal_Qid="gal_Qid";public static String KEY_gal_question="gal_question";
	public static String KEY_teach_subdate="teach_subdate";public static String KEY_gal_Title="gal_title";
	public static String KEY_qod_Qno="qod_Qno";public static String KEY_qod_Question="qod_Question";
	public static String KEY_qod_Subdate="qod_Subdate";
	public static String KEY_qod_GetAnswer="qod_GetAnswer";
	public static String KEY_CurrentInteractives="CurrentInteractives";

	/**
	 * Further tag names for the description, author and image/table-flag fields of dilemmas,
	 * gallery items and teaching files. They are read the same way as the public keys above.
	 */
	static final String KEY_diag_tblimg_desc="diag_tblimg_desc",KEY_diag_img_desc="diag_img_desc";
	static final String KEY_image_author="gal_author",KEY_image_authordetais="gal_author_details";
	static final String KEY_gal_corr_address="gal_corr_address",KEY_gal_authemail="gal_authemail",KEY_gal_keywords="gal_keywords";
	static final String KEY_gal_gal_img_desc="gal_img_desc",KEY_gal_plain_authname="gal_plain_author_name",KEY_gal_img_table="gal_img_table";
	static final String KEY_teach_corr_address="teach_corr_address",KEY_teach_authemail="teach_authemail",KEY_teach_keywords="teach_keywords";
	static final String KEY_teach_tblimg_desc="teach_tblimg_desc",KEY_teach_img_desc="teach_img_desc";
	static final String KEY_teach_plain_authname="teach_plain_author_name",KEY_teach_img_table="teach_img_table";

	/**
	 * Database helpers used on the refresh thread to look up the logged-in user before the
	 * download. Each is opened and closed within refreshContent.
	 */
	private ProfileDBAdapter ChkNewLogin;
	private LoginDBAdapter ChkLogin;
	/**
	 * Email taken from the Email_Id column of the login table. It is sent as the email query
	 * parameter of the interactives request.
	 */
	private String uemail;
	/**
	 * Set to true on the refresh thread when the login table has no rows.
	 */
	boolean nologin=false;

	/**
	 * Option and caption slots hold up to five poll options. They are cleared for each poll
	 * handled in one refresh.
	 */
	String option1,option2,option3,option4,option5;
	String caption1,caption2,caption3,caption4,caption5;
			
	/**
	 * Filled on the refresh thread after the download, from the subdate or poll_date column of
	 * each stored table.
	 */
	String image_data_subdate,diagnosis_data_subdate,poll_data_subdate,qod_data_subdate,teach_data_subdate;
	@Override
	public void onReceive(Context context, Intent intent) {
		// Each network type is checked in its own try block, so isAvailable is true if either
		// Wi-Fi or mobile data is connected. getNetworkInfo returns null on a device without that
		// network type. The resulting exception is swallowed and leaves the flag as it was.
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo=null;
        boolean isAvailable = false; 
        try{
        activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if(activeNetInfo.isConnected())
        {
        	isAvailable=true;
        }}catch(Exception e){}
        try{
            activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if(activeNetInfo.isConnected())
        	{
        		isAvailable=true;
        	}}catch(Exception e){}
        if (isAvailable) {
        	Log.d("Netwk_change", "start");
        	
        	// Read as a Date.toString() string, which is how refreshContent saves it. When nothing
        	// is saved yet, loadSavedPreferences returns the time one day ago in the same form, so
        	// a first run always refreshes.
        	String data_subdate=loadSavedPreferences(context,"Update date");
        	Date date=null;
			 DateFormat formatter ; 
		        // The pattern matches the output of Date.toString(). Locale.US makes the English
		        // day and month names parse whatever the device language is. If parsing fails,
		        // date stays null and the else branch below refreshes.
		        formatter = new SimpleDateFormat("EEE MMM d HH:mm:ss zzz yyyy", Locale.US);
		        try {
					date = formatter.parse(data_subdate);
				} catch (ParseException e) {
					e.printStackTrace();
				} 
		        
		        Calendar c =Calendar.getInstance();
		        final Calendar c1=Calendar.getInstance();
		        
		        // c1 becomes now minus two hours. For example, a saved time 90 minutes ago is
		        // after c1, so nothing happens. A saved time three hours ago is not after c1, so
		        // refreshContent runs.
		        c1.add(Calendar.HOUR, -2);
		        
		        // Refresh only when the last update is missing or older than two hours
		        if((date!=null)&&(date.after(c1.getTime()))){
						
		        }else
		        {
		        	refreshContent(context);
		        }
			
		}
		
	}
	
	/**
	 * Starts the download and database writes on a new thread and returns at once, so onReceive
	 * finishes before any network or database work is done. Any exception inside the thread is
	 * printed and ends the refresh. The update time is then not saved, so the next connectivity
	 * broadcast tries again.
	 */
	private void refreshContent(final Context context) {
		Thread t = new Thread() {
			public void run() {

				try {
		            super.run();
		            ChkLogin = new LoginDBAdapter(context);
		            ChkNewLogin= new ProfileDBAdapter(context);	
		            
		            // The login table is read first because the email found there goes into the
		            // request URL.
		            ChkLogin.Open();

		        	Cursor Check_L = ChkLogin.fetchalllogin();

		        	int Log_count=Check_L.getCount();

		        	// Only a non-empty login table supplies an email. Otherwise uemail keeps its
		        	// earlier value, which is null on a new receiver instance, and nologin is set.
		        	if(Log_count!=0)
		        	{
		        		uemail= Check_L.getString(Check_L
				                .getColumnIndex("Email_Id"));

		        	// Users details fetched from latest_profile db
		        		ChkNewLogin.Open();
		        		Cursor Cur = ChkNewLogin.fetchallProfileDetails();
		        		
		        		Cur.getCount();
		        		Cur.close();
		        		ChkNewLogin.close();
		        		
		        	}else{
		        		nologin=true;
		        	}
		        	Check_L.close();
		        	ChkLogin.close();
		            
		            
		            Log.d("inside","background_refresh");
		            // A single adapter is held open for every insert and update in the loops
		            // below, and it is also handed to RefreshInterImageTables. It must stay open
		            // until that method's join returns, which happens inside the loop.
		            CompleteAdapter DbAdapter = new CompleteAdapter(context);

		    		DbAdapter.Open();


				XMLParser parser = new XMLParser();

				Log.d ("homecurrentemail",String.valueOf(uemail));
				Log.d ("case_edit_url",ServerHost.getHost()+"/android_apps/Pediatric_Oncall/App_Update/current_interactives_2021.aspx?email="+uemail);
				// String.valueOf turns a null uemail into the text "null" before URL encoding, so
				// the request is still sent without a login. URLEncoder.encode also escapes
				// characters such as @ in the address.
				String xml = parser.getXmlFromUrl(ServerHost.getHost()+"/android_apps/Pediatric_Oncall/App_Update/current_interactives_2021.aspx?email="+URLEncoder.encode(String.valueOf(uemail)));

				Log.d("xml", xml);
				Document doc = parser.getDomElement(xml); // getting DOM element

				// Each CurrentInteractives element is handled in turn. Its five child lists are
				// taken from within that element only.
				NodeList current_dilemma_node = doc.getElementsByTagName(KEY_CurrentInteractives);
				Log.d("KEY_CurrentInteractives",String.valueOf(current_dilemma_node.getLength()));

				for (int i = 0; i < current_dilemma_node.getLength(); i++) 
				{

					Element current_interactives= (Element) current_dilemma_node.item(i);
				        NodeList dilemma = current_interactives.getElementsByTagName(KEY_Dilemma);
				        Log.d("home_dia",String.valueOf(dilemma.getLength()));
					NodeList diagnosis = current_interactives.getElementsByTagName(KEY_ImageGallery);
				     	NodeList polls = current_interactives.getElementsByTagName(KEY_Poll);
				     	NodeList QOD =current_interactives.getElementsByTagName(KEY_QOD);
					NodeList teaching =current_interactives.getElementsByTagName(KEY_TeachingFile);

					Log.d("whole",String.valueOf(dilemma.getLength()+":"+diagnosis.getLength()+":"+polls.getLength()+":"+QOD.getLength()+":"+teaching.getLength()));	

					// Each Dilemma node is written to the diagnosis dilemma table. The two
					// description fields are trimmed, and the other fields are stored as returned
					// by getValue.
					for (int j = 0; j < dilemma.getLength(); j++)
					{  	
						Element n =(Element) dilemma.item(j);		



				   		String diag_Questionid = parser.getValue(n, KEY_diag_Questionid);
				   		String diag_Title = parser.getValue(n, KEY_diag_Title);
				   		String diag_Question = parser.getValue(n, KEY_diag_Question);
				   		String diag_Image = parser.getValue(n, KEY_diag_Image);
				   		String diag_Filename = parser.getValue(n, KEY_diag_Filename);
				   		String diag_Questionby = parser.getValue(n, KEY_diag_Questionby);
				   		String diag_Buttoncaption = parser.getValue(n, KEY_diag_Buttoncaption);
						String diag_subdate=parser.getValue(n, KEY_diag_subdate);
				   		String diag_GetAnswer = parser.getValue(n, KEY_diag_GetAnswer);
                        String diag_table_image_text = parser.getValue(n, KEY_diag_tblimg_desc).toString().trim();
                        String diag_image_text = parser.getValue(n, KEY_diag_img_desc).toString().trim();
                        // Inserts with key "1" only while the table is empty; otherwise it updates
                        // with key "1". With several Dilemma nodes, the first is inserted and each
                        // later one goes through the update call.
                        if(DbAdapter.fetchAllDiagnosisDilemmaquestion().getCount()==0)
						DbAdapter.insertDiagnosisDilemmaquestion("1",diag_Questionid, diag_Title, diag_Question,diag_Image,diag_Filename,diag_Questionby,diag_Buttoncaption,diag_GetAnswer,diag_subdate,diag_table_image_text,diag_image_text);
                        else
                            DbAdapter.updateDiagnosisDilemmaquestion("1",diag_Questionid, diag_Title, diag_Question,diag_Image,diag_Filename,diag_Questionby,diag_Buttoncaption,diag_GetAnswer,diag_subdate,diag_table_image_text,diag_image_text);

					}
					// Each ImageGallery node is written to the image gallery table using the same
					// empty-then-insert, else-update rule with key "1".
					for (int j = 0; j < diagnosis.getLength(); j++)
					{  	
						Element n =(Element) diagnosis.item(j);		

				   		String img_QuestionInfo = parser.getValue(n, KEY_img_QuestionInfo);
				   		String gal_clinical_problem = parser.getValue(n, KEY_gal_clinical_problem);
				   		String gal_ImagePath = parser.getValue(n, KEY_gal_ImagePath);
				   		String gal_CorrectAns = parser.getValue(n, KEY_gal_CorrectAns);
				   		String gal_Qid = parser.getValue(n, KEY_gal_Qid);
				   		String gal_question = parser.getValue(n, KEY_gal_question);
				   		String gal_subdate = parser.getValue(n, KEY_gal_subdate);
				   		String gal_GetAnswer = parser.getValue(n, KEY_gal_GetAnswer);
				   		String gal_Title = parser.getValue(n, KEY_gal_Title);

				   		String gal_author = parser.getValue(n, KEY_image_author);
						String gal_author_details = parser.getValue(n, KEY_image_authordetais);

						String gal_corr_address = parser.getValue(n, KEY_gal_corr_address);

						String gal_authemail = parser.getValue(n, KEY_gal_authemail);
						String gal_keywords = parser.getValue(n, KEY_gal_keywords);
						String gal_img_desc = parser.getValue(n, KEY_gal_gal_img_desc);
						String gal_plain_author_name = parser.getValue(n, KEY_gal_plain_authname);
						String gal_img_table=parser.getValue(n,KEY_gal_img_table);
						
                        if(DbAdapter.fetchAllimagegalleryquestion().getCount()==0)
						DbAdapter.insertimagegalleryquestion("1",gal_clinical_problem, gal_ImagePath, gal_CorrectAns,gal_Qid,gal_GetAnswer,gal_question,gal_subdate,gal_author,gal_author_details,gal_Title,
								gal_corr_address,gal_authemail,gal_keywords,gal_img_desc,gal_plain_author_name,gal_img_table);
                        else
                            DbAdapter.updateimagegalleryquestion("1",gal_clinical_problem, gal_ImagePath, gal_CorrectAns,gal_Qid,gal_GetAnswer,gal_question,gal_subdate,gal_author,gal_author_details,
                                    gal_Title,gal_corr_address,gal_authemail,gal_keywords,gal_img_desc,gal_plain_author_name,gal_img_table);

							// The flag is compared after lower-casing and trimming, so " TRUE "
							// counts as true. When true, the images and tables for this question
							// are downloaded again under prefix "I". Any other value, including an
							// empty string, deletes all stored "I" images and tables.
							if(gal_img_table.toLowerCase().trim().equals("true"))
							{
								RefreshInterImageTables("I",gal_Qid,DbAdapter);
							}
							else
							{
                                DbAdapter.deleteInterTablesByIntePrefix("I");
                                DbAdapter.deleteInterImagesByIntePrefix("I");
							}



					} 	    	
					// Each Poll node is written to the poll table with up to five option id and
					// caption pairs taken from its Option children.
					for (int j = 0; j < polls.getLength(); j++)
					{  	
						Element n =(Element) polls.item(j);
						// Reset for each poll so values from the previous poll are never carried
						// over.
						String $Pollid="",$Pollquestion="",$poll_date="";




				   		$Pollid = parser.getValue(n, KEY_Pollid);
				   		$Pollquestion = parser.getValue(n, KEY_Pollquestion);
				   		$poll_date= parser.getValue(n, KEY_poll_date);
					    	String $Options=parser.getValue(n, KEY_Options);
					    	String $Optionid=parser.getValue(n, KEY_Optionid);
					    	String $Caption=parser.getValue(n, KEY_Caption);

					    	// Option elements are collected from this poll only. Only the
					    	// first five fill option1..option5 and caption1..caption5; any beyond
					    	// that are skipped. Slots with no matching element are left null.
					    	option1=option2=option3=option4=option5=null;
					    	caption1=caption2=caption3=caption4=caption5=null;
					    	NodeList opt=n.getElementsByTagName(KEY_Option);
					    	if(opt.getLength()!=0)
					    	{

					    		for(int k=0;k<opt.getLength();k++)
					    		{


					    			Element optionElement=(Element) opt.item(k);
                                    if (k == 0) {
                                        optionElement = (Element) opt.item(k);
                                        option1 = parser.getValue(optionElement, KEY_Optionid).toString().trim();
                                        caption1 = parser.getValue(optionElement, KEY_Caption).toString().trim();
                                    }
                                    if (k == 1) {
                                        optionElement = (Element) opt.item(k);
                                        option2 = parser.getValue(optionElement, KEY_Optionid).toString().trim();
                                        caption2 = parser.getValue(optionElement, KEY_Caption).toString().trim();
                                    }
                                    if (k == 2) {
                                        optionElement = (Element) opt.item(k);
                                        option3 = parser.getValue(optionElement, KEY_Optionid).toString().trim();
                                        caption3 = parser.getValue(optionElement, KEY_Caption).toString().trim();
                                    }
                                    if (k == 3) {
                                        optionElement = (Element) opt.item(k);
                                        option4 = parser.getValue(optionElement, KEY_Optionid).toString().trim();
                                        caption4 = parser.getValue(optionElement, KEY_Caption).toString().trim();
                                    }
                                    if (k == 4) {
                                        optionElement = (Element) opt.item(k);
                                        option5 = parser.getValue(optionElement, KEY_Optionid).toString().trim();
                                        caption5 = parser.getValue(optionElement, KEY_Caption).toString().trim();
                                    }
					    		}

					    	}
					    	Log.d("optionnn", option1+":"+caption1+"::"+option2+":"+caption2+"::"+option3+":"+caption3+"::"+option4+":"+caption4+"::"+option5+":"+caption5);
						// Same upsert rule with key "1". All ten option and caption values are
						// passed, with null for slots this poll did not fill. For example, a poll
						// with three options stores option4, caption4, option5 and caption5 as
						// null.
						if(DbAdapter.fetchAllpoll().getCount()==0)
							DbAdapter.insertpoll("1",$Pollid, $Pollquestion, option1, caption1, option2, caption2, option3, caption3, option4, caption4, option5, caption5,$poll_date);
                        else
                            DbAdapter.updatepoll("1",$Pollid, $Pollquestion, option1, caption1, option2, caption2, option3, caption3, option4, caption4, option5, caption5,$poll_date);

				   	} 	    	


					// Each QOD node is written to the question table using the empty-then-insert,
					// else-update rule with key "1".
					for (int j = 0; j < QOD.getLength(); j++)
					{  	
						Element n =(Element) QOD.item(j);
						parser.getValue(n, KEY_QODElement);
				   		String qod_Qno = parser.getValue(n, KEY_qod_Qno);
				   		String qod_Question = parser.getValue(n, KEY_qod_Question);
				   		String qod_Subdate = parser.getValue(n, KEY_qod_Subdate);
				   		String qod_GetAnswer = parser.getValue(n, KEY_qod_GetAnswer);

                        if(DbAdapter.fetchAllqod().getCount()==0)
                            DbAdapter.insertqod("1",qod_Qno, qod_Question, qod_Subdate,qod_GetAnswer);
                        else
                            DbAdapter.updateqod("1",qod_Qno, qod_Question, qod_Subdate,qod_GetAnswer);

					} 
					// Each TeachingFile node is written to the teaching file table with its
					// author, discussion, image and description fields.
					for (int j = 0; j < teaching.getLength(); j++)
					{  	
						Element n =(Element) teaching.item(j);		

				   		String tech_QuestionInfo = parser.getValue(n, KEY_tech_QuestionInfo);
				   		String teach_qid = parser.getValue(n, KEY_teach_qid);
				   		String teach_Title = parser.getValue(n, KEY_teach_Title);

						String teach_Author = parser.getValue(n, KEY_teach_Author);
						String teach_AuthorDetails = parser.getValue(n, KEY_teach_AuthorDetails);
				   					   		
				   		String teach_Question = parser.getValue(n, KEY_teach_Question);
				   		String teach_Discussion = parser.getValue(n, KEY_teach_Discussion);
				   		String teach_CaseImage = parser.getValue(n, KEY_teach_CaseImage);
				   		String teach_TableImage = parser.getValue(n, KEY_teach_TableImage);
				   		String teach_DiagnosisButtoText = parser.getValue(n, KEY_teach_DiagnosisButtoText);
						String teach_subdate=parser.getValue(n,KEY_teach_subdate);
				   		String teach_GetAnswer = parser.getValue(n, KEY_teach_GetAnswer);
				   		String teach_Correctans = parser.getValue(n, KEY_teach_Correctans);

						String teach_corr_address = parser.getValue(n, KEY_teach_corr_address);

						String teach_authemail = parser.getValue(n, KEY_teach_authemail);
						String teach_keywords = parser.getValue(n, KEY_teach_keywords);
						String teach_tblimg_desc = parser.getValue(n, KEY_teach_tblimg_desc);

						String teach_img_desc = parser.getValue(n, KEY_teach_img_desc);

						String teach_plain_author_name = parser.getValue(n, KEY_teach_plain_authname);

						String teach_img_table=parser.getValue(n,KEY_teach_img_table);

				   		
				   		Log.d("hometechgetanswer", teach_GetAnswer);

                        // Same upsert rule with key "1" as the other kinds, with twenty values
                        // passed in a fixed order. The order must match the parameter order of
                        // both insertteachingfile and updateteachingfile.
                        if(DbAdapter.fetchAllteachingfile().getCount()==0)
						DbAdapter.insertteachingfile("1",teach_qid, teach_Title, teach_Author,teach_AuthorDetails,teach_Question, teach_Discussion, teach_CaseImage, teach_TableImage,
								teach_DiagnosisButtoText,teach_GetAnswer,teach_subdate,teach_Correctans,
								teach_corr_address,teach_authemail,teach_keywords,teach_tblimg_desc,teach_img_desc,teach_plain_author_name,teach_img_table);
                        else
                            DbAdapter.updateteachingfile("1",teach_qid, teach_Title, teach_Author,teach_AuthorDetails,teach_Question, teach_Discussion, teach_CaseImage, teach_TableImage,
                                    teach_DiagnosisButtoText,teach_GetAnswer,teach_subdate,teach_Correctans, teach_corr_address,teach_authemail,teach_keywords,teach_tblimg_desc,
                                    teach_img_desc,teach_plain_author_name,teach_img_table);

						// Same flag rule as the gallery, but with prefix "T" and the teaching
						// question id, so teaching-file images and tables are kept apart from
						// gallery ones.
						if(teach_img_table.toLowerCase().trim().equals("true"))
						{
							RefreshInterImageTables("T",teach_qid,DbAdapter);
						}
						else
						{
                            DbAdapter.deleteInterTablesByIntePrefix("T");
                            DbAdapter.deleteInterImagesByIntePrefix("T");
						}
					} 
					
					// The update time is saved only after every kind in this element is stored. If
					// the response has no CurrentInteractives element, or an exception occurs
					// first, no time is saved and the next broadcast refreshes again. The value is
					// written with Date.toString(), the format onReceive parses.
					Calendar curTime2=Calendar.getInstance();

					String upd2=curTime2.getTime().toString();

					Log.d("ssavedate",upd2);

					savePreferences(context,"Update date",upd2);
				}
				DbAdapter.close();

		        // A second adapter is opened after the first is closed to read back the stored
		        // rows. From each non-empty table it takes the date column of the first row, since
		        // moveToFirst places the cursor there.
		        CompleteAdapter DbAdapter2 = new CompleteAdapter(context);

		        DbAdapter2.Open();
		    	
		    	Cursor dilemma_data = DbAdapter2.fetchAllDiagnosisDilemmaquestion();
		    	Cursor diagnosis_data = DbAdapter2.fetchAllimagegalleryquestion();
		    	Cursor poll_data =DbAdapter2.fetchAllpoll(); 
		    	
		    	Cursor QOD_data=DbAdapter2.fetchAllqod();
		    	
		    	Cursor teach_data=DbAdapter2.fetchAllteachingfile();
		    	
		    	if(dilemma_data.getCount()==0||dilemma_data==null){
		    		
		    	}else{
		    		dilemma_data.moveToFirst();
		    		for(int i=0;i<dilemma_data.getCount();i++){
		    			diagnosis_data_subdate=dilemma_data.getString(dilemma_data.getColumnIndex("subdate"));
		    			
		    		}
		    	}
		    	
		    	if(diagnosis_data.getCount()==0||diagnosis_data==null){
		    		
		    	}else{
		    		diagnosis_data.moveToFirst();
		    		for(int i=0;i<diagnosis_data.getCount();i++){
		    			image_data_subdate=diagnosis_data.getString(diagnosis_data.getColumnIndex("subdate"));
		    			
		    		}
		    	}
		    	if(poll_data.getCount()==0||poll_data==null){
		    		
		    	}else{
		    		poll_data.moveToFirst();
		    		for(int i=0;i<poll_data.getCount();i++){
		    			poll_data_subdate=poll_data.getString(poll_data.getColumnIndex("poll_date"));
		    			
		    		}
		    	}
		    	if(QOD_data.getCount()==0||QOD_data==null){
		    		
		    	}else{
		    		QOD_data.moveToFirst();
		    		for(int i=0;i<QOD_data.getCount();i++){
		    			qod_data_subdate=QOD_data.getString(QOD_data.getColumnIndex("subdate"));
		    			
		    		}
		    	}
		    	if(teach_data.getCount()==0||teach_data==null){
		    		
		    	}else{
		    		teach_data.moveToFirst();
		    		for(int i=0;i<teach_data.getCount();i++){
		    			teach_data_subdate=teach_data.getString(teach_data.getColumnIndex("subdate"));
		    			
		    		}
		    	}
		    	
		    	// All five cursors and the adapter are closed before the date strings are
		    	// converted, so conversion does not depend on the database.
		    	dilemma_data.close();
		    	diagnosis_data.close();
		    	poll_data.close();
		    	QOD_data.close();
		    	teach_data.close();
		    	DbAdapter2.close();
		    	
		    	Date date1=ConvertToDate(diagnosis_data_subdate);
		    	Date date2=ConvertToDate(image_data_subdate);
		    	Date date3=ConvertToDate(poll_data_subdate);
		    	Date date4=ConvertToDate(qod_data_subdate);
		    	Date date5=ConvertToDate(teach_data_subdate);
		            
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		        
		    }

		
		};
		t.start();
	}
	
	/**
	 * Stores one string under the given key in the default shared preferences. commit writes
	 * synchronously, which is acceptable here because the caller runs on the refresh thread.
	 */
	private void savePreferences(Context context,String data_name,String data_value)

	{

		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);

		SharedPreferences.Editor mEditor = mPrefs.edit();

		mEditor.putString(data_name, data_value );



		mEditor.commit();

		}
	
	/**
	 * Parses a stored subdate in the form yyyy-MM-dd HH:mm:ss. The string is trimmed first, and
	 * every 'T' is replaced by a space, so an ISO-style value with a T between date and time also
	 * parses. The device's default time zone is used. Returns null when parsing fails.
	 */
	private Date ConvertToDate(String datestring) {
		
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 

		datestring=datestring.trim();
		datestring=datestring.replace('T', ' ');
		Date date=null;
		try {
			date = formatter.parse(datestring);
			System.out.println(date);
			
		} catch (ParseException e) {
			e.printStackTrace();
		} 

		return date;
		
	}
	/**
	 * Returns the saved string for data_name. When no value exists, it returns Date.toString() of
	 * the time 24 hours ago, so a missing preference reads as a day-old update.
	 */
	private String loadSavedPreferences(Context context,String data_name){

		Calendar calendar = Calendar.getInstance();
    	calendar.add(Calendar.DAY_OF_YEAR, -1);
    	Log.d("Day",calendar.getTime().toString());
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	System.out.println(calendar.getTime());
    	String noOfDaysAgo = sdf.format(calendar.getTime());
    	try {
			Date dayAgo = sdf.parse(noOfDaysAgo);
			
			Log.d("yoo",dayAgo.toString());
			
			} catch (ParseException e) { }	
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		String daySet = mPrefs.getString(data_name, calendar.getTime().toString());

		return daySet;
	}
	
	/**
	 * Fetches the image and table details for one gallery ("I") or teaching-file ("T") question
	 * and replaces the stored rows for that prefix. Deletion is by prefix only, so the rows of any
	 * other question with the same prefix are removed too. Afterwards the table holds only the
	 * rows for int_id. The work runs on a new thread, but join makes the caller wait, so the
	 * caller continues only after the rows are written or an exception has been printed.
	 */
	public void RefreshInterImageTables(final String int_prefix, final String int_id, final CompleteAdapter DbAdapter)
	{


		Thread t=new Thread(){
			@Override
		    public void run() {
		            try {
		                super.run();

						XMLParser parser = new XMLParser();
						String doc_url="";
						// Any prefix other than "I" or "T" leaves doc_url empty.
						if(int_prefix.equals("I"))
						{
							doc_url=ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/view_ig_img_tables.aspx?qid="+int_id;
						}
						else if(int_prefix.equals("T"))
						{
							doc_url=ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/view_tf_img_tables.aspx?qid="+int_id;
						}


						String xml = parser.getXmlFromUrl(doc_url);

						Document doc = parser.getDomElement(xml);
						// Deletion happens after the download and parse, so an exception while
						// fetching or parsing skips both the delete and the inserts. An empty
						// ImageDetail list still clears the prefix's images.
						DbAdapter.deleteInterImagesByIntePrefix(int_prefix);


						NodeList image_node=doc.getElementsByTagName("ImageDetail");

						if(image_node.getLength()!=0)
						{

							for(int j=0;j<image_node.getLength();j++)
							{
								Element image_p= (Element) image_node.item(j);

								String image_id = parser.getValue(image_p, "image_id");
								String caseimage = parser.getValue(image_p, "caseimage");
								String image_details = parser.getValue(image_p, "image_details");
								String imgprefix = parser.getValue(image_p, "imgprefix");

								// Each ImageDetail is stored with the prefix and question id, so
								// the rows can later be found and removed by prefix.
								DbAdapter.insertInterImage(int_prefix,int_id,image_id,caseimage,image_details,imgprefix);
							}
						}

						// Tables are cleared and refilled in the same way as images. An exception
						// during the image inserts skips this step, leaving the old tables in
						// place.
						DbAdapter.deleteInterTablesByIntePrefix(int_prefix);

						NodeList table_node=doc.getElementsByTagName("TableDetail");

						if(table_node.getLength()!=0)
						{

							for(int j=0;j<table_node.getLength();j++)
							{
								Element table_p= (Element) table_node.item(j);

								String table_id = parser.getValue(table_p, "table_id");
								String table_text = parser.getValue(table_p, "table_text");
								String table_title = parser.getValue(table_p, "table_title");
								String table_prefix = parser.getValue(table_p, "table_prefix");

								DbAdapter.insertInterTable(int_prefix,int_id,table_id,table_text,table_title,table_prefix);
							}


						}



		            } catch (Exception c) {

		                System.out.println("EXc="+c);

		            }
		        }

		    };

		    t.start();

		    // Wait for the image and table refresh to finish before continuing
			try {
				// Blocks the calling thread until the download thread ends. If the wait is
				// interrupted, the stack trace is printed and the method returns without waiting,
				// so the caller may go on while rows are still being written.
				t.join();
			} catch (InterruptedException e)
			{
				System.out.println("Interrupt Occurred");
				e.printStackTrace();
			}
	}
	
}
