/*
 * Renders a list of poll answers into rows and runs the edit, remove, spam-report and like actions
 * each row offers. The constructor reads the local login and profile tables to fill uemail,
 * parentlogin and nologin. getView binds one of two row layouts and attaches the click listeners.
 * Each network action runs on a new Thread that fetches XML through XMLParser, then posts its view
 * changes back to the main looper. The edit flow works on a panel inside mainview, the host
 * screen's root. Remove and spam rebuild the adapter over the same list and resize the ListView
 * with setListViewHeightBasedOnItems.
 */
package com.galdalio;

import android.annotation.SuppressLint;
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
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
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Wraps the HomeCardItems list given to the constructor; section_list1 keeps the same reference,
 * so removals and edits made in click handlers change the adapter's own data.
 */
public class View_Poll_Answer_Adapter extends ArrayAdapter<HomeCardItems> {

	/**
	 * Overwritten on every bind, so these hold the values of the row bound most recently rather
	 * than of any particular row; the like handlers read section from here when clicked.
	 */
	String answer_like_by_me,answer_like_count,answer_like_id,section;
    /**
     * myDialog is the progress dialog for like and unlike; dialog1 serves edit, remove and spam,
     * and null means none is open, which the finally blocks restore after each request.
     */
    ProgressDialog myDialog,dialog1=null;
	/**
	 * uemail starts empty and stays empty when no login row exists; it is set in the constructor,
	 * reloaded whenever a row's overflow menu opens, and sent with spam and like requests.
	 */
	String remarks_id,remarks,postdate,uemail="",remark_byname,profession,user_profile_image;
	/**
	 * Same list object that backs this adapter; handlers index it with the position captured at
	 * bind time.
	 */
	ArrayList<HomeCardItems> section_list1;
	/**
	 * pedilistview is looked up in mainview when needed; btnedit and btncancel get a fresh
	 * listener each time Edit is chosen.
	 */
	ListView pedilistview;
	Button btnedit,btncancel;
    /**
     * first and first1 hold the author-name character that picks the avatar background in the row
     * and in the edit panel.
     */
    TextView txt_no_answer;char first,first1;String id_2;

	/**
	 * Created on the first inflation and reused for all later rows.
	 */
	LayoutInflater layoutinflater;
	
/**
 * parentlogin is set when the profile's parent value is True or cannot be read; nologin is set
 * when the login table is empty and makes both like buttons show a login prompt instead.
 */
boolean parentlogin=false,nologin=false;
	/**
	 * Root view of the host screen; the edit panel re11, pedilistview, txt_query, btn_submit,
	 * btnPanel and txt_comments are all found through it.
	 */
	View mainview;
/**
 * The same placeholder shows while loading, for an empty URI and on failure; images are cached in
 * memory and on disk, and RGB_565 stores two bytes per pixel instead of four.
 */
DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.pedi_thumbnail) // resource or
		// drawable
		.showImageForEmptyUri(R.drawable.pedi_thumbnail) // resource or
		// drawable
		.showImageOnFail(R.drawable.pedi_thumbnail) // resource or drawable
		.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * Universal Image Loader keeps one shared instance per process, which each adapter here
	 * reuses.
	 */
	ImageLoader imageLoader;

    /**
     * Loads the current user state before any row is bound, so getView and the handlers can read
     * uemail and nologin without touching the database again.
     */
    public View_Poll_Answer_Adapter(Context context, int textViewResourceId,
                                    ArrayList<HomeCardItems> objects,View mainview) {
		super(context, textViewResourceId, objects);
		imageLoader = ImageLoader.getInstance();

		this.mainview=mainview;
		this.section_list1=objects;
		// Runs on every construction, including the new adapters made after a remove or a spam
		// report.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));

		LoginDBAdapter loginDBAdapter = new LoginDBAdapter(context);
		ProfileDBAdapter profileDBobj = new ProfileDBAdapter(context);

		// A non-empty login table means a user is signed in; Email_Id is then read from the
		// cursor's current row.
		loginDBAdapter.Open();
		Cursor cur = loginDBAdapter.fetchalllogin();
		if (cur.getCount() != 0) {

			 uemail=cur.getString(cur.getColumnIndex("Email_Id"));
			 profileDBobj.Open();
				Cursor cur_1 = profileDBobj.fetchallProfileDetails();
			
				if (cur_1.getCount()!= 0) {
					// Any exception while reading or comparing the parent value also counts as a
					// parent login, so a missing column or a null value leads to parentlogin being
					// true.
					try{
						String parent=(cur_1.getString(cur_1.getColumnIndex("parent"))).toString();
						if(parent.equals("True")){
							
							parentlogin=true;
						}
						}catch (Exception e) {
							parentlogin=true;
						}
				}
				cur_1.close();
				profileDBobj.close();	
		}else{
			// With no login row, uemail stays empty and every like click is turned into the login
			// prompt.
			nologin=true;
		}
		loginDBAdapter.close();	
		cur.close();
		
	
	}

	/**
	 * Gets the inflater straight from the context's system service and fails with AssertionError
	 * instead of returning null when that service is missing.
	 */
	@SuppressLint("InflateParams")
	public static LayoutInflater from(Context context) {
	    LayoutInflater LayoutInflater =
	            (LayoutInflater) context.getSystemService(
	                    Context.LAYOUT_INFLATER_SERVICE);
	    if (LayoutInflater == null) {
	        throw new AssertionError("LayoutInflater not found.");
	    }
	    return LayoutInflater;
	}
	
	/**
	 * Caches a row's child views and is stored as the row's tag, so a recycled row skips the
	 * findViewById calls.
	 */
	private static class ViewHolder {
		private ImageView overflowmenu,likethumb,likethumb1,img_doctor;
		private TextView txt_answer,text_doctor,txt_days,txt_profession,txt_days2,
		like_text,like_text1,idtext,myImageViewText,txt_answer1;
		private RelativeLayout relativeLayout1,relativeLayout2,rel1,likelayout,likelayout1;

	}



    /**
     * Binds the item at position and installs new listeners for the overflow menu and both like
     * areas on every call, replacing those a recycled row carried before.
     */
    @SuppressLint("NonConstantResourceId")
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	final ViewHolder viewHolder;

        		// Only a new row is inflated and wired into a holder; passing false lets the
        		// ListView attach the row itself while still using the parent's layout parameters.
        		if (convertView == null) {
        		  if (layoutinflater == null) {
        		        layoutinflater = from(getContext());
        		        Log.d("inflater_setted","posiotion : "+position);
        		      }
        	    	 convertView = layoutinflater.inflate(R.layout.poll_answer_item, parent, false);

        		viewHolder = new ViewHolder();
        		

        		viewHolder.txt_days = (TextView) convertView.findViewById(R.id.txt_days);
        		viewHolder.txt_answer = (TextView) convertView.findViewById(R.id.txt_answer);
            	viewHolder.likethumb = (ImageView) convertView.findViewById(R.id.likethumb);
            	viewHolder.likelayout = (RelativeLayout) convertView.findViewById(R.id.likelayout);
            	viewHolder.like_text = (TextView) convertView.findViewById(R.id.like_text);
            	viewHolder.idtext = (TextView) convertView.findViewById(R.id.idtext);

            	// relativeLayout2 is the Join layout that shows author, profession and avatar;
            	// relativeLayout1 is the plain answer layout.
            	viewHolder.relativeLayout2 = (RelativeLayout) convertView.findViewById(R.id.relativeLayout6);
				 viewHolder.relativeLayout1 = (RelativeLayout) convertView.findViewById(R.id.relativeLayout9);
				 viewHolder.img_doctor = (ImageView) convertView.findViewById(R.id.img_doctor);
				 viewHolder.myImageViewText = (TextView) convertView.findViewById(R.id.myImageViewText);
				 viewHolder.likelayout1 = (RelativeLayout) convertView.findViewById(R.id.likelayout1);

				 viewHolder.text_doctor = (TextView) convertView.findViewById(R.id.text_doctor);

				 viewHolder.likethumb1 = (ImageView) convertView.findViewById(R.id.likethumb1);
				 viewHolder.like_text1 = (TextView) convertView.findViewById(R.id.like_text1);
				 viewHolder.overflowmenu = (ImageView) convertView.findViewById(R.id.overflowmenu);
				  viewHolder.txt_answer1 = (TextView) convertView.findViewById(R.id.txt_answer1);
					// The Join layout's date goes into txt_days5, held as txt_days2.
					viewHolder.txt_days2 = (TextView) convertView.findViewById(R.id.txt_days5);
					viewHolder.txt_profession = (TextView) convertView.findViewById(R.id.txt_profession);

                convertView.setTag(viewHolder);
               
        	} else{
        		// A recycled row brings back the holder that was stored when it was inflated.
        		viewHolder = (ViewHolder) convertView.getTag();
        		   		
        	}
        	Log.d("position", String.valueOf(position));
		final HomeCardItems section_list2 = getItem(position);
		 Log.d("position1", String.valueOf(position));
		 // A null item returns the row without binding, so it keeps whatever it showed before.
		 if(section_list2!=null){
			 // The item's doctor_name field carries the remark text shown in the row, and
			 // teach_date its date.
			 remarks_id = String.valueOf(section_list2.id);
			remarks = section_list2.doctor_name;
			postdate = section_list2.teach_date;
			 Log.d("adapter_date",""+postdate+remarks);
			 // Items whose temp is exactly Join get the author layout with likelayout1; every
			 // other item shows relativeLayout1, hides relativeLayout2 and uses likelayout.
			 if(section_list2.temp.toString().equals("Join")){

				 profession = section_list2.user_profession;
				 user_profile_image=section_list2.user_profile_image;
				 Log.d("profession",remarks+"::"+profession+"::"+user_profile_image);

				 viewHolder.relativeLayout2.setVisibility(View.VISIBLE);
				 Log.d("pedi_layout","rel2");
				 remark_byname = section_list2.remark_byname;




				 viewHolder.txt_answer1.setText(remarks);
				 viewHolder.txt_days2.setText(postdate);
				 viewHolder.text_doctor.setText(remark_byname);
				 viewHolder.txt_profession.setText(profession);
				 // A profile image value of noimage switches to a letter avatar drawn over a
				 // coloured circle.
				 if(user_profile_image.equals("noimage")){
					 // An empty author name leaves the letter blank and sets first to 0, which
					 // later selects the first circle.
					 if (remark_byname.length() < 1) {
						 Log.d("next_line","empty");
						 first = 0;
						 viewHolder.myImageViewText.setText("");

					 }else{
						 // Only the displayed letter is upper-cased; the colour below uses the
						 // character as stored.
						 first = remark_byname.charAt(0);
						 viewHolder.myImageViewText.setText((String.valueOf(first)).toUpperCase());
					 }

					 List<Integer> mList1 = new ArrayList<>();
					 // A char is never negative, so x is always 0 to 4 and a valid index into the
					 // five circles; 'A' (65) gives 0 and background_circle, 'B' (66) gives 1,
					 // while 'a' (97) gives 2, so case changes the colour.
					 int x = (first % 5);

					 mList1.add(R.drawable.background_circle);
					 mList1.add(R.drawable.background_circle1);
					 mList1.add(R.drawable.background_circle2);
					 mList1.add(R.drawable.background_circle3);
					 mList1.add(R.drawable.background_circle4);

					 int z = mList1.get(x);
					 viewHolder.img_doctor.setBackgroundResource(z);
				 }else{
					 Log.d("ada_user_prof_img",user_profile_image+remarks);
					 // Otherwise the image file name is appended to the server's profile image
					 // path and loaded in the background with the shared options.
					 String image_path= ServerHost.getHost()+"/account/profileimgs/"+user_profile_image;
					 imageLoader.displayImage(image_path, viewHolder.img_doctor, options);
				 }
				 answer_like_by_me = section_list2.answer_like_by_me;

				 answer_like_count = section_list2.answer_like_count;
				 answer_like_id = section_list2.answer_like_id;
				 section = section_list2.section_name;
				 // The count is shown exactly as the server sent it; the like handlers later parse
				 // it as an integer.
				 viewHolder.like_text1.setText(section_list2.answer_like_count);
				 // Compared without regard to case, so True and true both show the filled like2
				 // icon; anything else shows like1.
				 if(section_list2.answer_like_by_me.toString().toLowerCase().equals("true")){
					 viewHolder.likethumb1.setImageResource(R.drawable.like2);
				 }else{
					 viewHolder.likethumb1.setImageResource(R.drawable.like1);
				 }

			 }else {

				 // The plain layout sets both layouts explicitly before filling its own answer
				 // text and date.
				 viewHolder.relativeLayout1.setVisibility(View.VISIBLE);
				 viewHolder.relativeLayout2.setVisibility(View.GONE);
				 viewHolder.txt_answer.setText(remarks);
				 viewHolder.txt_days.setText(postdate);
				 Log.d("pedi_layout","rel1");

				 answer_like_by_me = section_list2.answer_like_by_me;

				 answer_like_count = section_list2.answer_like_count;
				 answer_like_id = section_list2.answer_like_id;
				 section = section_list2.section_name;
				 viewHolder.like_text.setText(section_list2.answer_like_count);
				 // Same liked-or-not icon choice as the Join branch, applied to the plain layout's
				 // thumb.
				 if(section_list2.answer_like_by_me.toString().toLowerCase().equals("true")){
					 viewHolder.likethumb.setImageResource(R.drawable.like2);
				 }else{
					 viewHolder.likethumb.setImageResource(R.drawable.like1);
				 }

			 }
			// Edit, remove and spam read the remark id back from this view when they run, not from
			// the item.
			viewHolder.idtext.setText(remarks_id);

				 // The menu, the like handlers and their threads capture this bind's item and
				 // position.
				 viewHolder.overflowmenu.setOnClickListener(new View.OnClickListener() {

			            @Override
			            public void onClick(View v) {
							// inflate menu
							@SuppressLint("RestrictedApi") PopupMenu popup = new PopupMenu(getContext(), v);
							Log.d("inside","popmenu");
							MenuInflater inflater = popup.getMenuInflater();
							inflater.inflate(R.menu.popmenu_filter, popup.getMenu());
							try {
								Log.d("inside","try");
								// force the popup to show item icons
								Field mFieldPopup = PopupMenu.class.getDeclaredField("mPopup");
								mFieldPopup.setAccessible(true);
								Object mPopup = mFieldPopup.get(popup);
								mPopup.getClass()
										.getDeclaredMethod("setForceShowIcon", boolean.class)
										.invoke(mPopup, true);
							} catch (Exception e) {
								Log.d("inside","catch");
								Log.w("error forcing menu icons to show", e);
							}
							Menu m = popup.getMenu();

							String userid=section_list2.userid;
							LoginDBAdapter loginDBAdapter = new LoginDBAdapter(getContext());
							ProfileDBAdapter profileDBobj = new ProfileDBAdapter(getContext());

							loginDBAdapter.Open();
							// The email is re-read on each menu opening; with an empty login table
							// the earlier uemail stays in place.
							Cursor cur = loginDBAdapter.fetchalllogin();
							if (cur.getCount() != 0) {

								uemail = cur.getString(cur.getColumnIndex("Email_Id"));
							}

							Log.d("email",uemail+"::"+userid);
							m.findItem(R.id.remove_post).setTitle("Remove Remark");
							m.findItem(R.id.edit_post).setTitle("Edit Remark");

							// Only the email is trimmed and lower-cased; userid is compared as
							// given. An owner sees Edit and Remove with Report Spam hidden, anyone
							// else sees only Report Spam.
							if(!uemail.toLowerCase().trim().toString().equals(userid)){
								m.findItem(R.id.remove_post).setVisible(false);
								m.findItem(R.id.edit_post).setVisible(false);

							}else{
								m.findItem(R.id.watch_spam).setVisible(false);
							}
							cur.close();
							loginDBAdapter.close();

							// setting on click listener
							popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
								@Override
								public boolean onMenuItemClick(MenuItem item) {

									// Every branch ends by returning false, which reports the item
									// click as not consumed.
									switch(item.getItemId()){
										case R.id.edit_post:



                                    // Copies the row's answer, author name, initial letter and
                                    // date into the edit panel so the user edits the text already
                                    // shown.
                                    EditText edit_txt_answer=(EditText)mainview.findViewById(R.id.edit_txt_answer);
                                    edit_txt_answer.setText(viewHolder.txt_answer1.getText().toString());
                                    TextView text_doctor=(TextView) mainview.findViewById(R.id.text_doctor1);
                                    text_doctor.setText(viewHolder.text_doctor.getText().toString());
                                    TextView myImageViewText=(TextView)mainview.findViewById(R.id.myImageViewText1);
                                    myImageViewText.setText(viewHolder.myImageViewText.getText().toString());
                                    TextView txt_days1=(TextView) mainview.findViewById(R.id.txt_days1);
                                    txt_days1.setText(viewHolder.txt_days2.getText().toString());
                                    List<Integer> mList = new ArrayList<>();
                                    // Null and empty names both give 0, so the panel's avatar
                                    // colour follows the same modulo-5 rule as the row's avatar.
                                    first1 = (section_list2.remark_byname != null && section_list2.remark_byname.length() > 0) ? section_list2.remark_byname.charAt(0) : 0;
                                    int x = (first1 % 5);

                                    mList.add(R.drawable.background_circle);
                                    mList.add(R.drawable.background_circle1);
                                    mList.add(R.drawable.background_circle2);
                                    mList.add(R.drawable.background_circle3);
                                    mList.add(R.drawable.background_circle4);
                                    int color = mList.get(x);
                                    ImageView img1=(ImageView) mainview.findViewById(R.id.img_doctor1);
                                    img1.setBackgroundResource(color);

                                    // The list, the query box, its submit button and btnPanel stay
                                    // hidden while editing; cancel and a successful save bring all
                                    // four back.
                                    pedilistview =(ListView) mainview.findViewById(R.id.pedilistview);
                                    pedilistview.setVisibility(View.GONE);

                                    EditText txt_query=(EditText)mainview.findViewById(R.id.txt_query);
                                    txt_query.setVisibility(View.GONE);


                                    ImageView btn_submit=(ImageView) mainview.findViewById(R.id.btn_submit);

                                    btn_submit.setVisibility(View.GONE);

                                    RelativeLayout btnPanel= (RelativeLayout) mainview.findViewById(R.id.btnPanel);
                                    btnPanel.setVisibility(View.GONE);



                                    // The edit panel slides up with the bottom_up animation and
                                    // takes focus so the keyboard opens over it.
                                    RelativeLayout re11 = (RelativeLayout) mainview.findViewById(R.id.re11);
									re11.setVisibility(View.VISIBLE);

									Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up);
									re11.startAnimation(slideUp);
                                    showSoftKeyboard(edit_txt_answer);
                                    edit_txt_answer.setFocusable(true);
                                    // Listeners are set again each time Edit is chosen, so Save
                                    // and Cancel act on the row whose menu opened the panel last.
                                    btnedit = (Button) mainview.findViewById(R.id.btnedit);

                                    btncancel = (Button) mainview.findViewById(R.id.btncancel);

                                    // Cancel only restores the screen and hides the keyboard; the
                                    // row and its item keep their old text.
                                    btncancel.setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(View v) {

                                            RelativeLayout re11 = (RelativeLayout) mainview.findViewById(R.id.re11);
                                            re11.setVisibility(View.GONE);

                                            pedilistview =(ListView) mainview.findViewById(R.id.pedilistview);
                                            pedilistview.setVisibility(View.VISIBLE);

                                            EditText txt_query=(EditText)mainview.findViewById(R.id.txt_query);
                                            txt_query.setVisibility(View.VISIBLE);



                                            ImageView btn_submit=(ImageView) mainview.findViewById(R.id.btn_submit);

                                            btn_submit.setVisibility(View.VISIBLE);

                                            RelativeLayout btnPanel= (RelativeLayout) mainview.findViewById(R.id.btnPanel);
                                            btnPanel.setVisibility(View.VISIBLE);



                                            hideSoftKeyboard();

                                        }
                                    });
                                    // Save checks, in order, connectivity, an empty field and the
                                    // length range, and only then starts the request.
                                    btnedit.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (isNetworkAvailable()) {

                                                // matches("") is true only for an empty string; text
                                                // of spaces alone passes here and is counted by the
                                                // length check below.
                                                if (!edit_txt_answer.getText().toString().matches("")) {


                                                    // Both bounds are inclusive: 4 characters shows the
                                                    // toast, 5 and 1500 are sent, 1501 shows the toast
                                                    // again.
                                                    if (edit_txt_answer.getText().length() >= 5 && edit_txt_answer.getText().length() <= 1500) {
                                                        // An open dialog from an earlier action is reused,
                                                        // and the new request still starts.
                                                        if (dialog1 == null)

                                                        {
                                                            dialog1 = new ProgressDialog(getContext());
                                                            dialog1.setMessage("Please wait updating post..");
                                                            // Cancel only closes the dialog; the thread keeps
                                                            // running and its result is still applied.
                                                            dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    try {
                                                                        dialog1.dismiss();
                                                                    } catch (Exception e) {
                                                                    }
                                                                }
                                                            });
                                                            dialog1.show();
                                                        }

                                                            // Network calls run off the main thread, since
                                                            // Android throws NetworkOnMainThreadException on it.
                                                            new Thread() {
                                                                public void run() {

                                                                    try {

                                                                        XMLParser parser = new XMLParser();
                                                                        // Text and id are URL-encoded with the platform
                                                                        // default charset before going into the query
                                                                        // string.
                                                                        String url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/edit_poll_answer.aspx?answer=" + URLEncoder.encode(edit_txt_answer.getText().toString()) + "&answerid=" + URLEncoder.encode(viewHolder.idtext.getText().toString());
                                                                        String xml = parser.getXmlFromUrl(url);
                                                                        Log.d("edit_service",ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/edit_poll_answer.aspx?answer=" + URLEncoder.encode(edit_txt_answer.getText().toString()) + "&answerid=" + URLEncoder.encode(viewHolder.idtext.getText().toString()));
                                                                        org.w3c.dom.Document doc = parser.getDomElement(xml);
                                                                        // Reads the Sucess and Error children of the first
                                                                        // EditPollAnswer element in the reply.
                                                                        NodeList nodeList = doc.getElementsByTagName("EditPollAnswer");
                                                                        Element e = (Element) nodeList.item(0);
                                                                        final String sucess = parser.getValue(e, "Sucess");
                                                                        final String key_message = parser.getValue(e, "Error");

                                                                        // Success is matched after trimming and ignoring
                                                                        // case, so " TRUE " counts as success here.
                                                                        if (sucess.toLowerCase().trim().equals("true")) {

                                                                            // View changes must run on the main thread, so they
                                                                            // are posted to a Handler on the main looper.
                                                                            Handler refresh = new Handler(getContext().getMainLooper());
                                                                            refresh.post(new Runnable() {
                                                                                public void run() {

                                                                                    viewHolder.txt_answer1.setText(edit_txt_answer.getText().toString());
                                                                                    RelativeLayout re11 = (RelativeLayout) mainview.findViewById(R.id.re11);
                                                                                    re11.setVisibility(View.GONE);
                                                                                    // Writing the new text into the stored item keeps it
                                                                                    // when the row is rebound; without it the next
                                                                                    // getView would show the old answer.
                                                                                    section_list1.get(position).doctor_name = edit_txt_answer.getText().toString();
                                                                                    ListView pediallistview1 = (ListView) mainview.findViewById(R.id.pedilistview);
                                                                                    pediallistview1.setVisibility(View.VISIBLE);

                                                                                    EditText txt_query1 = (EditText) mainview.findViewById(R.id.txt_query);
                                                                                    txt_query1.setVisibility(View.VISIBLE);

                                                                                    ImageView btn_submit = (ImageView) mainview.findViewById(R.id.btn_submit);

                                                                                    btn_submit.setVisibility(View.VISIBLE);

                                                                                    RelativeLayout btnPanel = (RelativeLayout) mainview.findViewById(R.id.btnPanel);
                                                                                    btnPanel.setVisibility(View.VISIBLE);

                                                                                    // The keyboard is hidden through the edit field's
                                                                                    // window token, the view that held focus during
                                                                                    // editing.
                                                                                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                                    imm.hideSoftInputFromWindow(edit_txt_answer.getWindowToken(), 0);

                                                                                }
                                                                            });

                                                                        } else {

                                                                            // A server-side failure shows the server's Error
                                                                            // text in a dialog and leaves the edit panel open.
                                                                            Handler refresh = new Handler(getContext().getMainLooper());
                                                                            refresh.post(new Runnable() {
                                                                                public void run() {
                                                                                    AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                                                                                            .setTitle("Failed")
                                                                                            .setIcon(R.drawable.login_logo)
                                                                                            .setMessage(key_message)
                                                                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                                                @Override
                                                                                                public void onClick(DialogInterface dialog, int which) {

                                                                                                }
                                                                                            })
                                                                                            .show();
                                                                                }
                                                                            });

                                                                        }

                                                                    } catch (Exception e) {
                                                                        // Any exception, such as a network error, a parse
                                                                        // failure or a missing element, ends in this toast.
                                                                        showFailed("Unable to update remark. Please try again.");
                                                                    } finally {
                                                                        // The field is cleared before the dismiss, so the
                                                                        // next action builds a new dialog even if dismiss
                                                                        // fails; d keeps the reference for the dismiss.
                                                                        ProgressDialog d = dialog1;
                                                                        dialog1 = null;
                                                                        if (d != null) d.dismiss();
                                                                    }

                                                                }

                                                            }.start();
                                                    } else {
                                                        Toast toast = Toast.makeText(getContext(), "Answer should be with Min 5 and Max 1500 Chars.", Toast.LENGTH_SHORT);
                                                        toast.setGravity(Gravity.CENTER, 0, 0);

                                                        toast.show();
                                                    }
                                                } else {
                                                    Toast toast = Toast.makeText(getContext(), "Please Enter your Answer.", Toast.LENGTH_SHORT);
                                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                                    toast.show();
                                                }
                                            } else {
                                                Toast.makeText(getContext(),"Internet connectivity currently is not available.", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });


										break;
										case R.id.remove_post:


											// The confirmation dialog uses the Theme_AlertDialog
											// style through a themed context wrapper.
											ContextThemeWrapper ctw = null;
											ctw = new ContextThemeWrapper(getContext(), R.style.Theme_AlertDialog);

											AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctw);
											alertDialogBuilder.setMessage("Do you really want to remove this remark");
											alertDialogBuilder.setTitle("Remove Remark");
											alertDialogBuilder.setIcon(R.drawable.error_triangle);

											alertDialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {

													// Connectivity is checked only after the user
													// confirms.
													if (isNetworkAvailable()) {

														if (dialog1 == null)

														{
															dialog1 = new ProgressDialog(getContext());
															dialog1.setMessage("Please wait removing remark..");
															dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
																public void onClick(DialogInterface dialog, int which) {
																	try {
																		dialog1.dismiss();
																	} catch (Exception e) {
																	}
																}
															});
															dialog1.show();

														}


														new Thread(){

															public void run(){

																try {
																	// A Thread built without a Runnable does nothing in
																	// its own run, so this call has no effect.
																	super.run();

																	XMLParser parser = new XMLParser();
																	Log.d("new_answer_id",String.valueOf(viewHolder.idtext.getText().toString()));

																	Log.d("REMOVE_REPLY", ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/remove_poll_answer.aspx?answerid=" + URLEncoder.encode(viewHolder.idtext.getText().toString()));
																	// The remark id comes from the row's idtext at the
																	// time the thread runs.
																	String url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/remove_poll_answer.aspx?answerid="+ URLEncoder.encode(viewHolder.idtext.getText().toString());
																	String xml = parser.getXmlFromUrl(url);
																	org.w3c.dom.Document doc = parser.getDomElement(xml);
																	NodeList nodeList = doc.getElementsByTagName("RemovePollAnswer");
																	Element e = (Element) nodeList.item(0);


																	final String sucess = parser.getValue(e, "Sucess");

																	final String message = parser.getValue(e, "Error");



																	if (sucess.toLowerCase().trim().equals("true")) {


																		Handler refresh = new Handler(getContext().getMainLooper());
																		refresh.post(new Runnable() {
																			public void run() {

																				// The item is removed at the position captured when
																				// the row was bound, and a new adapter over the same
																				// list is set on the ListView.
																				pedilistview =(ListView) mainview.findViewById(R.id.pedilistview);
																				txt_no_answer = (TextView) mainview.findViewById(R.id.txt_comments);
																				section_list1.remove(position);
																				// The resource id passed here is only stored by
																				// ArrayAdapter; getView is overridden and inflates
																				// poll_answer_item.
																				View_Poll_Answer_Adapter adapter1 = new View_Poll_Answer_Adapter(getContext(), R.id.txt_comments, section_list1,mainview);
																				Log.d("adapter_count",String.valueOf(adapter1.getCount()));
																				adapter1.notifyDataSetChanged();
																				pedilistview.setAdapter(adapter1);

																				// Resizing is needed because the height set earlier
																				// still counts the removed row.
																				setListViewHeightBasedOnItems(pedilistview);
																				// When the last remark is removed, txt_comments
																				// shows a fixed message in place of the list.
																				if (pedilistview.getCount() == 0) {
																					txt_no_answer.setText("There is no remark for this question.");
																					txt_no_answer.setVisibility(View.VISIBLE);

																				} else {
																					txt_no_answer.setVisibility(View.GONE);
																				}

																			}
																		});


																	} else {

																		// A server-side failure leaves the list unchanged
																		// and shows the server's Error text.
																		Handler refresh = new Handler(getContext().getMainLooper());
																		refresh.post(new Runnable() {
																			public void run() {
																				AlertDialog alertDialog = new AlertDialog.Builder(getContext())
																						.setTitle("Failed")
																						.setIcon(R.drawable.login_logo)
																						.setMessage(message)
																						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
																							@Override
																							public void onClick(DialogInterface dialog, int which) {

																							}
																						})
																						.show();
																			}
																		});

																	}


																}catch (Exception e){
																	// Any exception during the request or parse ends in
																	// this toast; the list is left unchanged.
																	showFailed("Unable to remove remark. Please try again.");

																}finally{
																	ProgressDialog d = dialog1;
																	dialog1=null;
																	if (d != null) d.dismiss();
																}

															}

														}.start();
													}else{
														Toast.makeText(getContext(),"Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
													}
												}
											});

											// No does nothing beyond closing the dialog.
											alertDialogBuilder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {

												}
											});
											AlertDialog alertDialog = alertDialogBuilder.show();

											// The window is resized after show because the dialog
											// window only exists once shown.
											alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
											break;
										case R.id.watch_spam:



											ContextThemeWrapper ctw1 = null;
											ctw1 = new ContextThemeWrapper(getContext(), R.style.Theme_AlertDialog);

											AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(ctw1);
											alertDialogBuilder1.setMessage("Do you really want to report spam this remark");
											alertDialogBuilder1.setTitle("Report Spam");
											alertDialogBuilder1.setIcon(R.drawable.error_triangle);

											alertDialogBuilder1.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													// Same confirm, check, progress and thread sequence
													// as Remove, with its own endpoint and messages.
													if (isNetworkAvailable())  {

														if (dialog1 == null)
														{
															dialog1 = new ProgressDialog(getContext());
															dialog1.setMessage("Please wait reporting as spam..");
															dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
																public void onClick(DialogInterface dialog, int which) {
																	try{
																		dialog1.dismiss();
																	}catch(Exception e){}
																}
															});
															dialog1.show();
														}

														new Thread() {
															public void run() {
																try {
																	super.run();
																	XMLParser parser = new XMLParser();
																	// Sends the row's remark id, a fixed section code,
																	// the current uemail and the platform name.
																	String url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/post_interactive_spam.aspx?replyid=" + URLEncoder.encode(viewHolder.idtext.getText().toString()) + "&section=PP&uemail=" + URLEncoder.encode(uemail) + "&spamos=android";

																	Log.d("Spam_REPLY", ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/post_interactive_spam.aspx?replyid=" + URLEncoder.encode(viewHolder.idtext.getText().toString()) + "&section=PP&uemail=" + URLEncoder.encode(uemail) + "&spamos=android");

																	String xml = parser.getXmlFromUrl(url);

																	org.w3c.dom.Document doc = parser.getDomElement(xml);
																	NodeList nodeList = doc.getElementsByTagName("PostInteractiveSpam");
																	Element e = (Element) nodeList.item(0);
																	final String sucess = parser.getValue(e, "Sucess");
																	final String message = parser.getValue(e, "Error");
																	Log.d("nbhg",sucess);
																	// On success the reported remark is removed from the
																	// list exactly as in a removal, so it disappears
																	// from this screen.
																	if (sucess.toLowerCase().trim().equals("true")) {

																		Handler refresh = new Handler(getContext().getMainLooper());
																		refresh.post(new Runnable() {
																			public void run() {

																				pedilistview =(ListView) mainview.findViewById(R.id.pedilistview);
																				txt_no_answer = (TextView) mainview.findViewById(R.id.txt_comments);
																				section_list1.remove(position);
																				View_Poll_Answer_Adapter adapter1 = new View_Poll_Answer_Adapter(getContext(), R.id.txt_comments, section_list1,mainview);
																				Log.d("adapter_count",String.valueOf(adapter1.getCount()));
																				adapter1.notifyDataSetChanged();
																				pedilistview.setAdapter(adapter1);

																				setListViewHeightBasedOnItems(pedilistview);
																				if (pedilistview.getCount() == 0) {
																					txt_no_answer.setText("There is no remark for this question.");
																					txt_no_answer.setVisibility(View.VISIBLE);

																				} else {
																					txt_no_answer.setVisibility(View.GONE);
																				}

																			}
																		});

																	} else {

																		Handler refresh = new Handler(getContext().getMainLooper());
																		refresh.post(new Runnable() {
																			public void run() {
																				AlertDialog alertDialog = new AlertDialog.Builder(getContext())
																						.setTitle("Failed")
																						.setIcon(R.drawable.login_logo)
																						.setMessage(message)
																						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
																							@Override
																							public void onClick(DialogInterface dialog, int which) {

																							}
																						})
																						.show();
																			}
																		});

																	}


																} catch (Exception e) {
																	// Exceptions here are only printed; the progress
																	// dialog closes without a message to the user.
																	e.printStackTrace();
																} finally {
																	ProgressDialog d = dialog1;
																	dialog1 = null;
																	if (d != null) d.dismiss();
																}

															}

														}.start();
													}else{
														Toast.makeText(getContext(),"Internet Connectivity unavailable",Toast.LENGTH_SHORT).show();
													}

												}
											});
											alertDialogBuilder1.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {

												}
											});

											AlertDialog alertDialog1 = alertDialogBuilder1.show();
											alertDialog1.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

											break;
									}

									return false;
								}
							});

							popup.show();
			            }
			        });


				 Log.d("whole_like",answer_like_by_me+"::"+answer_like_id+"::"+answer_like_count+"::"+section);

				 // Like toggle for the plain layout: liked items send an unlike, others send a
				 // like, and the item's liked flag decides which.
				 viewHolder.likelayout.setOnClickListener(new OnClickListener() {

			            @Override
			            public void onClick(View v) {
							if (isNetworkAvailable()) {
								// A signed-out user gets a login prompt instead of any request.
								if (!nologin){
								if (section_list2.answer_like_by_me.toString().toLowerCase().equals("true")) {

									// setCancelable(false) blocks back and outside taps, but the
									// Cancel button still dismisses; the thread runs on either
									// way.
									myDialog = new ProgressDialog(getContext());
									myDialog.setMessage("Please Wait. Posting your unlike.");
									myDialog.setCancelable(false);
									myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int whichButton)
												{
													try{
														dialog.dismiss();}catch (Exception e){}
												}
											});
									myDialog.show();
									new Thread(new Runnable() {
										public void run() {
											try {
												XMLParser parser = new XMLParser();
												// The unlike call sends the like id stored on the
												// item, which a successful like stored earlier.
												String url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/remove_interactive_like.aspx?likeid="
														+ section_list2.answer_like_id;
												String xml = parser.getXmlFromUrl(url);
												org.w3c.dom.Document doc = parser.getDomElement(xml);
												NodeList nodeList = doc
														.getElementsByTagName("RemoveInteractiveLike");
												// A reply without a RemoveInteractiveLike element
												// causes no further change.
												if (nodeList.getLength() != 0) {

													Element e = (Element) nodeList.item(0);

													String statushere = parser.getValue(e, "Sucess")
															.toString().trim();
													// This check needs exactly True after trimming; true
													// in lower case is treated as a failure and its
													// Error text shown.
													if (statushere.equals("True")) {
														try {
															// The like id becomes "0" once unliked, and the
															// dismiss inside try tolerates a dialog that is
															// already closed.
															section_list2.answer_like_id = "0";
															myDialog.dismiss();
														} catch (Exception e1) {
														}
														// The adapter's context must be an Activity, as the
														// cast here and in the other handlers requires.
														Activity a = (Activity) getContext();
														a.runOnUiThread(new Runnable() {

															@Override
															public void run() {
																try{
																	// The icon changes before the parse; a count that is
																	// not a number then stops the block, leaving the
																	// count and liked flag as they were. With "3" the
																	// row shows 2 and the item stores "2".
																	viewHolder.likethumb.setImageResource(R.drawable.like1);
																	int count = Integer.parseInt(section_list2.answer_like_count);
																	viewHolder.like_text.setText(String.valueOf(count - 1));
																	section_list2.answer_like_by_me = "False";
																	section_list2.answer_like_count = String.valueOf(count - 1);
																} catch (Exception e2) { }
															}

														});

													}else {
														try {
															myDialog.dismiss();
														} catch (Exception e1) {
														}
														 final String statushere1 = parser.getValue(e, "Error").toString().trim();
														 Activity a = (Activity) getContext();
															a.runOnUiThread(new Runnable() {

																@Override
																public void run() {
																	try{
																		new AlertDialog.Builder(getContext())
																		.setTitle("Pedi Poll")
																		.setMessage(statushere1)
																		.setPositiveButton(android.R.string.ok,
																				new DialogInterface.OnClickListener() {
																					public void onClick(DialogInterface dialog, int which) {
																					}
																				}).show();}catch(Exception e3){}
																}
															});
													}

												}

											}
											catch (Exception e) {
												// Any exception, including a bad URL or reply, is
												// reported as a connectivity problem.
												try {
													myDialog.dismiss();
												} catch (Exception e1) {
												}
												Activity a = (Activity) getContext();
												a.runOnUiThread(new Runnable() {

													@Override
													public void run() {
														new AlertDialog.Builder(getContext())
														.setTitle("Pedi Poll")
														.setMessage("You have no Internet access or limited connectivity. Please try again.")
														.setPositiveButton(android.R.string.ok,
																new DialogInterface.OnClickListener() {
																	public void onClick(DialogInterface dialog, int which) {
																	}
																}).show();
													}
												});

											}

										}
									}).start();

									}  else {

										// Like path: builds a progress dialog the same way, then
										// posts the user's email, the item id and the section
										// field.
										myDialog = new ProgressDialog(getContext());
										myDialog.setMessage("Please Wait. Posting your like.");
										myDialog.setCancelable(false);
										myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
												new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int whichButton) {
														try{
														dialog.dismiss();}catch(Exception e2){}
													}
												});
										myDialog.show();
										new Thread(new Runnable() {
											public void run() {
												try {
													XMLParser parser = new XMLParser();
													// Email and section are URL-encoded; the item id is
													// numeric and appended as is.
													String url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/post_interactive_like.aspx?uemail="
															+ URLEncoder.encode(uemail)
															+ "&replyid=" + String.valueOf(section_list2.id)
															+ "&section=" + URLEncoder.encode(section);
													String xml = parser.getXmlFromUrl(url);
													org.w3c.dom.Document doc = parser.getDomElement(xml);
													NodeList nodeList = doc
															.getElementsByTagName("PostInteractiveLike");
													if (nodeList.getLength() != 0) {

														Element e = (Element) nodeList.item(0);

														String likeid = parser.getValue(e, "likeid");
														String likereplyid = parser.getValue(e, "replyid");
														String likesection = parser.getValue(e,
																"interactive_section");
														String likeby = parser.getValue(e, "like_by");

														String likeon = parser.getValue(e, "like_on");
														String statushere = parser.getValue(e, "Sucess")
																.toString().trim();
														if (statushere.equals("True")) {
															try {
																// The returned like id is stored so a later unlike
																// can send it.
																section_list2.answer_like_id = likeid;
																myDialog.dismiss();
															} catch (Exception e1) {
															}
															Activity a = (Activity) getContext();
															a.runOnUiThread(new Runnable() {

																@Override
																public void run() {
																	try{Log.d("under", "like");
																		viewHolder.likethumb.setImageResource(R.drawable.like2);
																		// With a count of "3" the row shows 4 and the item
																		// stores "4" and the True flag, so the next click
																		// goes to the unlike path.
																		int count = Integer.parseInt(section_list2.answer_like_count);
																		viewHolder.like_text.setText(String.valueOf(count + 1));
																		section_list2.answer_like_by_me = "True";
																		section_list2.answer_like_count = String.valueOf(count + 1);
																	} catch (Exception e3) {	}
																}
															});

														}
														else {
															try {
																myDialog.dismiss();
															} catch (Exception e1) {
															}
															 final String statushere1 = parser.getValue(e, "Error").toString().trim();
															 Activity a = (Activity) getContext();
																a.runOnUiThread(new Runnable() {

																	@Override
																	public void run() {
																		try{
																			new AlertDialog.Builder(getContext())
																			.setTitle("Pedi Poll")
																			.setMessage(statushere1)
																			.setPositiveButton(android.R.string.ok,
																					new DialogInterface.OnClickListener() {
																						public void onClick(DialogInterface dialog, int which) {
																						}
																					}).show();
																		}catch(Exception e3){}
																	}
																});
														}
													}

												} catch (Exception e) {
													try {
														myDialog.dismiss();
													} catch (Exception e1) {
													}
													Activity a = (Activity) getContext();
													a.runOnUiThread(new Runnable() {

														@Override
														public void run() {
															new AlertDialog.Builder(getContext())
															.setTitle("Pedi Poll")
															.setMessage("You have no Internet access or limited connectivity. Please try again.")
															.setPositiveButton(android.R.string.ok,
																	new DialogInterface.OnClickListener() {
																		public void onClick(DialogInterface dialog, int which) {
																		}
																	}).show();
														}
													});
												}

											}
										}).start();

									}}else{
									// The prompt uses the clicked view's context rather than the
									// adapter's.
									new AlertDialog.Builder(v.getContext())
									.setTitle("Poll Answer")
									.setMessage("For posting like, kindly login in the app.")
									.setPositiveButton(android.R.string.ok,
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
												}
											}).show();
								}
							}else{
								// With no active connection nothing is sent and a centred toast is
								// shown.
								Toast toast = Toast.makeText(v.getContext(),"Internet connectivity currently not available.", Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}

			            }
			        });




				 // Same like toggle for the Join layout; it differs only in updating likethumb1
				 // and like_text1.
				 viewHolder.likelayout1.setOnClickListener(new OnClickListener() {

			            @Override
			            public void onClick(View v) {
							if (isNetworkAvailable()) {
								if (!nologin){
								if (section_list2.answer_like_by_me.toString().toLowerCase().equals("true")) {

									myDialog = new ProgressDialog(getContext());
									myDialog.setMessage("Please Wait. Posting your unlike.");
									myDialog.setCancelable(false);
									myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int whichButton)
												{
													try{
														dialog.dismiss();}catch (Exception e){}
												}
											});
									myDialog.show();
									new Thread(new Runnable() {
										public void run() {
											try {
												XMLParser parser = new XMLParser();
												String url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/remove_interactive_like.aspx?likeid="
														+ section_list2.answer_like_id;
												String xml = parser.getXmlFromUrl(url);
												Log.d("unlike_url",ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/remove_interactive_like.aspx?likeid="
														+ section_list2.answer_like_id);
												org.w3c.dom.Document doc = parser.getDomElement(xml);
												NodeList nodeList = doc
														.getElementsByTagName("RemoveInteractiveLike");
												if (nodeList.getLength() != 0) {

													Element e = (Element) nodeList.item(0);

													String statushere = parser.getValue(e, "Sucess")
															.toString().trim();
													if (statushere.equals("True")) {
														try {
															// Same reset as the plain layout: like id "0" after
															// a successful unlike.
															section_list2.answer_like_id = "0";
															myDialog.dismiss();
														} catch (Exception e1) {
														}
														Activity a = (Activity) getContext();
														a.runOnUiThread(new Runnable() {

															@Override
															public void run() {
																try{
																	// Updates the Join layout's thumb and count; the
																	// item's flag and count change as in the plain
																	// handler.
																	viewHolder.likethumb1.setImageResource(R.drawable.like1);
																	int count = Integer.parseInt(section_list2.answer_like_count);
																	viewHolder.like_text1.setText(String.valueOf(count - 1));
																	section_list2.answer_like_by_me = "False";
																	section_list2.answer_like_count = String.valueOf(count - 1);
																} catch (Exception e2) { }
															}

														});

													}else {
														try {
															myDialog.dismiss();
														} catch (Exception e1) {
														}
														 final String statushere1 = parser.getValue(e, "Error").toString().trim();
														 Activity a = (Activity) getContext();
															a.runOnUiThread(new Runnable() {

																@Override
																public void run() {
																	try{
																		new AlertDialog.Builder(getContext())
																		.setTitle("Pedi Poll")
																		.setMessage(statushere1)
																		.setPositiveButton(android.R.string.ok,
																				new DialogInterface.OnClickListener() {
																					public void onClick(DialogInterface dialog, int which) {
																					}
																				}).show();}catch(Exception e3){}
																}
															});
													}

												}

											}
											catch (Exception e) {
												try {
													myDialog.dismiss();
												} catch (Exception e1) {
												}
												Activity a = (Activity) getContext();
												a.runOnUiThread(new Runnable() {

													@Override
													public void run() {
														new AlertDialog.Builder(getContext())
														.setTitle("Pedi Poll")
														.setMessage("You have no Internet access or limited connectivity. Please try again.")
														.setPositiveButton(android.R.string.ok,
																new DialogInterface.OnClickListener() {
																	public void onClick(DialogInterface dialog, int which) {
																	}
																}).show();
													}
												});

											}

										}
									}).start();

									}  else {

										myDialog = new ProgressDialog(getContext());
										myDialog.setMessage("Please Wait. Posting your like.");
										myDialog.setCancelable(false);
										myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
												new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int whichButton) {
														try{
														dialog.dismiss();}catch(Exception e2){}
													}
												});
										myDialog.show();
										new Thread(new Runnable() {
											public void run() {
												try {
													XMLParser parser = new XMLParser();
													String url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/post_interactive_like.aspx?uemail="
															+ URLEncoder.encode(uemail)
															+ "&replyid=" + String.valueOf(section_list2.id)
															+ "&section=" + URLEncoder.encode(section);
													String xml = parser.getXmlFromUrl(url);
													org.w3c.dom.Document doc = parser.getDomElement(xml);
													NodeList nodeList = doc
															.getElementsByTagName("PostInteractiveLike");
													if (nodeList.getLength() != 0) {

														Element e = (Element) nodeList.item(0);

														String likeid = parser.getValue(e, "likeid");
														String likereplyid = parser.getValue(e, "replyid");
														String likesection = parser.getValue(e,
																"interactive_section");
														String likeby = parser.getValue(e, "like_by");

														String likeon = parser.getValue(e, "like_on");
														String statushere = parser.getValue(e, "Sucess")
																.toString().trim();
														if (statushere.equals("True")) {
															try {
																// Stores the new like id for the Join layout's later
																// unlike.
																section_list2.answer_like_id = likeid;
																myDialog.dismiss();
															} catch (Exception e1) {
															}
															Activity a = (Activity) getContext();
															a.runOnUiThread(new Runnable() {

																@Override
																public void run() {
																	try{Log.d("under", "like");
																		// With "7" the Join row shows 8 and the item stores
																		// "8" and True.
																		viewHolder.likethumb1.setImageResource(R.drawable.like2);
																		int count = Integer.parseInt(section_list2.answer_like_count);
																		viewHolder.like_text1.setText(String.valueOf(count + 1));
																		section_list2.answer_like_by_me = "True";
																		section_list2.answer_like_count = String.valueOf(count + 1);
																	} catch (Exception e3) {	}
																}
															});

														}
														else {
															try {
																myDialog.dismiss();
															} catch (Exception e1) {
															}
															 final String statushere1 = parser.getValue(e, "Error").toString().trim();
															 Activity a = (Activity) getContext();
																a.runOnUiThread(new Runnable() {

																	@Override
																	public void run() {
																		try{
																			new AlertDialog.Builder(getContext())
																			.setTitle("Pedi Poll")
																			.setMessage(statushere1)
																			.setPositiveButton(android.R.string.ok,
																					new DialogInterface.OnClickListener() {
																						public void onClick(DialogInterface dialog, int which) {
																						}
																					}).show();
																		}catch(Exception e3){}
																	}
																});
														}
													}

												} catch (Exception e) {
													try {
														myDialog.dismiss();
													} catch (Exception e1) {
													}
													Activity a = (Activity) getContext();
													a.runOnUiThread(new Runnable() {

														@Override
														public void run() {
															new AlertDialog.Builder(getContext())
															.setTitle("Pedi Poll")
															.setMessage("You have no Internet access or limited connectivity. Please try again.")
															.setPositiveButton(android.R.string.ok,
																	new DialogInterface.OnClickListener() {
																		public void onClick(DialogInterface dialog, int which) {
																		}
																	}).show();
														}
													});
												}

											}
										}).start();

									}}else{
									new AlertDialog.Builder(v.getContext())
									.setTitle("Poll Answer")
									.setMessage("For posting like, kindly login in the app.")
									.setPositiveButton(android.R.string.ok,
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
												}
											}).show();
								}
							}else{
								Toast toast = Toast.makeText(v.getContext(),"Internet connectivity currently not available.", Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}

			            }
			        });
		 }

	       // Rows with a null item are returned as they came in, with their old bindings.
	       return convertView;
      
    }
	
			/**
			 * True only when an active network exists and reports connected; it does not test
			 * whether the server can be reached.
			 */
			private boolean isNetworkAvailable() {
				ConnectivityManager conMgr = (ConnectivityManager) getContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);

				NetworkInfo activeNetworkInfo = conMgr.getActiveNetworkInfo();
				if (activeNetworkInfo != null && activeNetworkInfo.isConnected())
					return true;
				else
					return false;

			}
			
	/**
	 * Finishes the Activity that is this adapter's context, so that context must be an Activity.
	 */
	public void onBackPressed()
	{
		((Activity) getContext()).finish();
		
	}
	/**
	 * Sets the ListView's height to the sum of all rows plus dividers, so every row is laid out at
	 * once; returns false and changes nothing when no adapter is set.
	 */
	public static boolean setListViewHeightBasedOnItems(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int numberOfItems = listAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                // Each row is built fresh with no convertView, so this adapter inflates a new row,
                // rebinds its listeners and overwrites its per-row fields for every item.
                View item = listAdapter.getView(itemPos, null, listView);
                // A measure spec of 0 means UNSPECIFIED with size 0, so each row reports its
                // height with no width limit.
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() *
                    (numberOfItems - 1);

            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalItemsHeight + totalDividersHeight;
            // Setting the params and requesting layout makes the new height apply on the next
            // layout pass.
            listView.setLayoutParams(params);
            listView.requestLayout();

            return true;

        } else {
            return false;
        }

    }

	/**
	 * The keyboard is hidden through the window token of whatever view has focus; with nothing
	 * focused the call does nothing.
	 */
	public void hideSoftKeyboard() {
		Activity activity=(Activity)getContext();
	    if(activity.getCurrentFocus()!=null) {
	        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
	        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
	    }
	}
	
	/**
	 * Focus is requested first because showSoftInput acts on the focused view.
	 */
	public void showSoftKeyboard(View view) {
	    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
	    view.requestFocus();
	    imm.showSoftInput(view, 0);
	}
	
	/**
	 * Toasts must be shown on the main thread, so background threads route their failure messages
	 * through this post.
	 */
	private void showFailed(final String message) {
		new Handler(getContext().getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
}
