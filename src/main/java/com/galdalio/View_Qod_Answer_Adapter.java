/*
 * Binds answer cards for a question-of-the-week screen into list rows, and wires each row to
 * server actions that edit, remove, report as spam, like or unlike the answer. The constructor
 * reads the stored login and profile once to set uemail and the login flags. getView then fills a
 * new or recycled row through a ViewHolder and attaches the click listeners. Each action sends an
 * HTTP request on a new thread, parses the XML reply and posts the outcome back to the main
 * thread, where it updates the row, the backing list section_list1 or views found in mainview, the
 * view that holds the list and the edit panel. Edit, remove and spam share one progress dialog in
 * dialog1, likes use myDialog, and the static height helper sizes the list to the total height of
 * its rows.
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Array adapter over HomeCardItems that inflates answer_item itself in getView, so the resource id
 * given to the constructor is not used for the row layout shown here.
 */
public class View_Qod_Answer_Adapter extends ArrayAdapter<HomeCardItems>
{

	/**
	 * Same list object passed to super, so removing or editing entries here changes what the
	 * adapter and any new adapter built on it show.
	 */
	ArrayList<HomeCardItems> section_list1;

	/**
	 * Caches the row's child views and the text view's original layout values, so a recycled row
	 * is rebound without calling findViewById again.
	 */
	private static class ViewHolder
	{
		private TextView txt_doctor_name;
		private TextView txt_days,txt_answer;
	    private ImageView img_doctor;
		private TextView myImageViewText;
	    private ImageView overflowmenu,likethumb;
	    private RelativeLayout likelayout;
	    private TextView like_text;
	    private TextView idtext;
	    private TextView txt_profession;
	    /**
	     * Values read from the inflated layout: index 0 is the ALIGN_PARENT_RIGHT rule value,
	     * indexes 1 to 4 are the left, top, right and bottom margins; the Join branch in getView
	     * puts them back.
	     */
	    private int[] profession_layout;
	}
	public View StoredEmptyView;
	String user_profile_image,user_profession;
	LayoutInflater layoutinflater;
	/**
	 * First letters of a name, used both as the avatar text and to pick the avatar background;
	 * first serves the list rows and first1 the edit panel.
	 */
	char first,first1;
	Button btnedit,btncancel;
	View mainview;
	ListView qodlistview;
	TextView txt_no_answer;
	/**
	 * Progress dialog for like and unlike requests; each click creates a new one and overwrites
	 * this field.
	 */
	ProgressDialog myDialog;
	/**
	 * Set in the constructor: parentlogin when the profile's parent column reads "True" or cannot
	 * be read, nologin when no login row is stored, which blocks likes.
	 */
	boolean parentlogin=false;
	boolean nologin=false;
	  /**
	   * Shared display settings for profile images: the placeholder shows while loading, for an
	   * empty address and on failure, and results are cached in memory and on disk.
	   */
	  DisplayImageOptions options = new DisplayImageOptions.Builder()
      .showImageOnLoading(R.drawable.pedi_thumbnail)
      .showImageForEmptyUri(R.drawable.pedi_thumbnail)
      .showImageOnFail(R.drawable.pedi_thumbnail)
      .cacheInMemory(true)
      .cacheOnDisc(true)
      .considerExifParams(true)
      .bitmapConfig(Bitmap.Config.RGB_565)
      .build();
	  ImageLoader imageLoader;

	/**
	 * Reads the login table for the user's email, then the profile table for the parent flag,
	 * closing both cursors and adapters before returning; a new adapter built after remove or spam
	 * runs this again.
	 */
	public View_Qod_Answer_Adapter(Context context, int textViewResourceId, ArrayList<HomeCardItems> objects,View mainview1)
	{
		super(context, textViewResourceId, objects);
		imageLoader = ImageLoader.getInstance();
		mainview=mainview1;
		section_list1=objects;
		// Called on the shared ImageLoader instance each time an adapter is built, including the
		// adapters created after a remove or spam.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));

		  LoginDBAdapter loginAdapterObject11 =new LoginDBAdapter(context);
          ProfileDBAdapter profileAdapter=new ProfileDBAdapter(context);
          loginAdapterObject11.Open();
  	  Cursor cur1=loginAdapterObject11.fetchalllogin();
  	  // A count above zero means a user is logged in; the email read here is sent with likes and
  	  // spam reports.
  	  if(cur1.getCount()!=0)
  	  {
  		  uemail=cur1.getString(cur1.getColumnIndex("Email_Id"));
  		  profileAdapter.Open();
  		  Cursor cur2=profileAdapter.fetchallProfileDetails();
  		  if(cur2.getCount()!=0)
  		  {
  			  try
  			  {
  				  // Only an exact, case-sensitive "True" sets the flag; any other value leaves it
  				  // false.
  				  if (cur2.getString(cur2.getColumnIndex("parent")).equals("True"))
  				  {
  					parentlogin=true;
  				  }
  			  }
  			  catch(Exception e)
  			  {
  				// A missing column or null value throws here and is treated the same as a parent
  				// login.
  				parentlogin=true;
  			  }
  		  }
  		  cur2.close();
  		  profileAdapter.close();
  	  }
  	  else
  	  {
  		  nologin=true;
  	  }
  	  loginAdapterObject11.close();
  	  cur1.close();
        }

	/**
	 * Progress dialog shared by edit, remove and spam; a new one is created only when this is
	 * null, and each request's finally step clears it again after dismissing it.
	 */
	ProgressDialog dialog1=null;

	/**
	 * Gets the inflater from the context's system service and throws AssertionError instead of
	 * returning null when the service is missing.
	 */
	public static LayoutInflater from(Context context)
	{
	    LayoutInflater LayoutInflater = (LayoutInflater)
	           context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    if (LayoutInflater == null)
	    {
	        throw new AssertionError("LayoutInflater not found.");
	    }
	    return LayoutInflater;
	}
	/**
	 * Per-row values overwritten on every getView call; the listeners read the captured item
	 * instead, except uemail, which menu clicks refresh from the login table.
	 */
	String id_2,uemail="";
	String answer_like_by_me,answer_like_id,answer_like_count,section;
	/**
	 * Reuses ConvertView when given one, rebinds all texts, avatar, profession layout and like
	 * state from the item, then replaces the row's click listeners so they act on this position
	 * and item.
	 */
	@Override
	public View getView(final int position, View ConvertView, final ViewGroup parent)
	{

		Log.d("position_start", String.valueOf(position)); 

		  final ViewHolder holder;
		if (ConvertView == null)
		{
			 Log.d("inflater_start","posiotion : "+position);
			// The inflater is looked up once and kept for later rows.
			if(layoutinflater==null){
				layoutinflater = View_Qod_Answer_Adapter.from(getContext());
				  Log.d("inflater_setted","posiotion : "+position);
			}
			ConvertView = layoutinflater.inflate(R.layout.answer_item,parent, false);
			Log.d("find_control","posiotion : "+position);
			holder = new ViewHolder();
			
			holder.txt_doctor_name = (TextView) ConvertView.findViewById(R.id.text_doctor);
			holder.txt_days=(TextView)ConvertView.findViewById(R.id.txt_days);
			holder.txt_answer=(TextView)ConvertView.findViewById(R.id.txt_answer);
		    holder.img_doctor=(ImageView)ConvertView.findViewById(R.id.img_doctor);
		    holder.myImageViewText = (TextView)ConvertView.findViewById(R.id.myImageViewText);
		    holder.likethumb=(ImageView)ConvertView.findViewById(R.id.likethumb);
		    holder.likelayout=(RelativeLayout)ConvertView.findViewById(R.id.likelayout);
		    holder.like_text=(TextView)ConvertView.findViewById(R.id.like_text);
		    holder.overflowmenu=(ImageView)ConvertView.findViewById(R.id.overflowmenu);
		    holder.idtext=(TextView)ConvertView.findViewById(R.id.idtext);
		    holder.txt_profession=(TextView)ConvertView.findViewById(R.id.txt_profession);
		    RelativeLayout.LayoutParams profession_params = (RelativeLayout.LayoutParams)holder.txt_profession.getLayoutParams();
		    // Captured only when the row is first inflated, before either branch below changes the
		    // params, so these are the layout's own values.
		    holder.profession_layout = new int[]{profession_params.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT], profession_params.leftMargin, profession_params.topMargin, profession_params.rightMargin, profession_params.bottomMargin};
			Log.d("set_tag_start","posiotion : "+position);
		    ConvertView.setTag(holder);
		}
		else
		{
			// A recycled row carries the holder set when it was inflated.
			holder = (ViewHolder) ConvertView.getTag();
		
		}
		Log.d("imageloader_start", String.valueOf(position)); 
		Log.d("position", String.valueOf(position)); 
		final HomeCardItems item = getItem(position);
		Log.d("position1", String.valueOf(position)); 
		if (item != null)
		{
			id_2=String.valueOf(item.id);
			String doctor_name=item.doctor_name;
			String email=item.email;
			String userid=item.userid;
			String answer=item.answer;
			String teach_date=item.teach_date;
			String querynumber=item.querynumber;
			 String ansshow=item.ansshow;
			 user_profession=item.user_profession;
			 user_profile_image=item.user_profile_image;
			 Log.d("adapter_date", String.valueOf(teach_date));
		       // Join rows show the overflow menu and get the saved profession layout back; other
		       // rows hide the menu and pin the profession text right with 50 pixel top and right
		       // margins. Restoring is needed because a recycled row may come from the other
		       // branch.
		       if(item.temp.toString().equals("Join"))
		       {
		    	   holder.overflowmenu.setVisibility(View.VISIBLE);
		    	   RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.txt_profession.getLayoutParams();
		    	   params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, holder.profession_layout[0]);
		    	   params.setMargins(holder.profession_layout[1], holder.profession_layout[2], holder.profession_layout[3], holder.profession_layout[4]);
		    	   holder.txt_profession.setLayoutParams(params);
		       }
		       else
		       {
		    	   holder.overflowmenu.setVisibility(View.GONE);
		    	   RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.txt_profession.getLayoutParams();
		    	   params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		    	   params.setMargins(0, 50, 50, 0);
		    	   holder.txt_profession.setLayoutParams(params);
		       }
			holder.txt_doctor_name.setText(doctor_name);
		    holder.txt_answer.setText(answer);
		    holder.txt_days.setText(teach_date);
		    holder.idtext.setText(id_2);
		    holder.txt_profession.setText(user_profession);
		    // "noimage" means a letter avatar: any pending image load for this view is cancelled
		    // so a late download cannot overwrite it, and the drawable is cleared so the coloured
		    // background shows.
		    if("noimage".equals(user_profile_image)){
		    imageLoader.cancelDisplayTask(holder.img_doctor);
		    holder.img_doctor.setImageDrawable(null);
		    if(doctor_name.length()<1){
				  Log.d("next_line", "empty");
				  holder.myImageViewText.setText("");

			}
			else
			{
			    
			     first = doctor_name.charAt(0);
			     holder.myImageViewText.setText(String.valueOf(first).toUpperCase());
			}
		    
		    
		    ArrayList<Integer> bgColors = new ArrayList<Integer>();
		    int rnd;
		    // The character code modulo 5 picks one of the five circle backgrounds, for example
		    // 'A' is 65, 65 % 5 = 0, giving background_circle, and 'M' is 77, giving
		    // background_circle2.
		    rnd = (int)first % 5;
		    bgColors.add(R.drawable.background_circle);
		    bgColors.add(R.drawable.background_circle1);
		    bgColors.add(R.drawable.background_circle2);
		    bgColors.add(R.drawable.background_circle3);
		    bgColors.add(R.drawable.background_circle4);
		    int color = (int) bgColors.get(rnd);
		    holder.img_doctor.setBackgroundResource(color);
		    }
		    else
		    {
		    	Log.d("ada_user_prof_img",user_profile_image+answer);
		    	// Clears any letter left from a recycled row before the image is loaded from the
		    	// profile image folder on the server.
		    	holder.myImageViewText.setText("");
		    	String profileimage_url=ServerHost.getHost()+"/account/profileimgs/"+user_profile_image;
		    	imageLoader.displayImage(profileimage_url, holder.img_doctor,options);
		    	 Log.d("ada_user_prof_img_complete",user_profile_image+answer);
		    }
		    // Final copy so the listener below, and the threads it starts, can reach this row's
		    // views.
		    final ViewHolder viewHolder=holder;
		    holder.overflowmenu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					PopupMenu popup = new PopupMenu(getContext(),v);
					Log.d("inside","popmenu");
                    popup.getMenuInflater().inflate(R.menu.popmenu_filter,
                    popup.getMenu());
                    // Reaches the popup's private mPopup field by reflection to turn on menu
                    // icons; if that fails, the error is logged and the menu still opens without
                    // icons.
                    try {
                    	Log.d("inside","try");
                        Field mFieldPopup = PopupMenu.class.getDeclaredField("mPopup");
                        mFieldPopup.setAccessible(true);
                        Object mPopup = mFieldPopup.get(popup);
                        mPopup.getClass().getDeclaredMethod("setForceShowIcon", boolean.class).invoke(mPopup, true);
                        } catch (Exception e){
                        	Log.d("inside","catch");
                            Log.w("error forcing menu icons to show", e);
                        }
                    Menu menu = popup.getMenu();
                    // The author check compares the trimmed, lower-cased login email with the
                    // item's userid as stored, so a userid with capitals never counts as the
                    // author.
                    final String userid=item.userid;
                    LoginDBAdapter loginAdapterObject =new LoginDBAdapter(getContext());
                    ProfileDBAdapter profileAdapter=new ProfileDBAdapter(getContext());
                    loginAdapterObject.Open();
            	  // Re-read at each menu open, which also refreshes the uemail field used by the
            	  // spam report.
            	  Cursor cur1=loginAdapterObject.fetchalllogin();
            	  if(cur1.getCount()!=0)
            	  {
            		   uemail=cur1.getString(cur1.getColumnIndex("Email_Id"));
            	  }
            	  Log.d("email", uemail+"::"+userid);
            	  if(!uemail.toLowerCase().trim().toString().equals(userid))
            	  {
            		 //not the author: no edit or remove
            		  menu.findItem(R.id.remove_post).setVisible(false);
            		  menu.findItem(R.id.edit_post).setVisible(false);
            	  }
            	  else
            	  {
            		  // Authors see edit and remove; everyone else sees only the spam report.
            		  menu.findItem(R.id.watch_spam).setVisible(false);
            	  }
            	  loginAdapterObject.close();
            	  cur1.close();
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        int item_id=item.getItemId();
                        if(item_id==R.id.edit_post)
                        {//edit
                        	// Copies the row's answer, name and date into the edit panel inside
                        	// mainview, so edit works on what the row shows rather than on the
                        	// item.
                        	final EditText edit_txt_answer=(EditText)mainview.findViewById(R.id.edit_txt_answer);
                        	edit_txt_answer.setText(viewHolder.txt_answer.getText().toString());
                            TextView doctor = (TextView) mainview.findViewById(R.id.text_doctor1);
                            doctor.setText(viewHolder.txt_doctor_name.getText().toString());
                            TextView doctor_time = (TextView) mainview.findViewById(R.id.txt_days1);
                            doctor_time.setText(viewHolder.txt_days.getText().toString());
                            if(viewHolder.txt_doctor_name.getText().toString().length()<1){
                           	  Log.d("next_line", "empty");

                           }
                           else
                           {
                           	 first1 = viewHolder.txt_doctor_name.getText().toString().charAt(0);
                           
                           	 TextView myImageViewText = (TextView)mainview.findViewById(R.id.myImageViewText1);
                           	 myImageViewText.setText(String.valueOf(first1).toUpperCase());
                     
                           }
                           
                           
                           ArrayList<Integer> bgColors = new ArrayList<Integer>();
                           int rnd;
                           // Same letter-to-colour rule as the list avatar; an empty name leaves
                           // first1 as set by an earlier edit.
                           rnd = (int)first1 % 5;
                           bgColors.add(R.drawable.background_circle);
                           bgColors.add(R.drawable.background_circle1);
                           bgColors.add(R.drawable.background_circle2);
                           bgColors.add(R.drawable.background_circle3);
                           bgColors.add(R.drawable.background_circle4);
                           int color = (int) bgColors.get(rnd);
                           ImageView img_doctor = (ImageView)mainview.findViewById(R.id.img_doctor1);
                       	 	img_doctor.setBackgroundResource(color);
                           // Hides the list and the question input while the edit panel slides up;
                           // cancel and a successful save show them again.
                           qodlistview = (ListView)mainview.findViewById(R.id.qodlistview);
                          	qodlistview.setVisibility(View.GONE);
                          	
                          	EditText txt_query = (EditText)mainview.findViewById(R.id.txt_query);
                          	txt_query.setVisibility(View.GONE);
                          	ImageView btn_submit=(ImageView)mainview.findViewById(R.id.btn_submit);
                          	btn_submit.setVisibility(View.GONE);
                          	RelativeLayout btn_panel = (RelativeLayout)mainview.findViewById(R.id.btnPanel);
                          	btn_panel.setVisibility(View.GONE);
                          	final RelativeLayout linear11 = (RelativeLayout)mainview.findViewById(R.id.re11);
                          	linear11.setVisibility(View.VISIBLE);
                          	Animation bottomUp = AnimationUtils.loadAnimation(getContext(),
                                    R.anim.bottom_up);
                          	linear11.startAnimation(bottomUp);
                          	  //focus on edit text and rise keyboard on click
            				showSoftKeyboard(edit_txt_answer);
            				edit_txt_answer.setFocusable(true);
                          	 // Cancel restores the hidden views and closes the keyboard without
                          	 // sending anything.
                          	 btncancel=(Button)mainview.findViewById(R.id.btncancel);
                          	btncancel.setOnClickListener(new View.OnClickListener() {

            					@Override
            					public void onClick(View arg0) {
            						linear11.setVisibility(View.GONE);
            	            	  	 qodlistview = (ListView)mainview.findViewById(R.id.qodlistview);
            	            	  	 qodlistview.setVisibility(View.VISIBLE);
            	            	  	 
            	            	  	EditText txt_query = (EditText)mainview.findViewById(R.id.txt_query);
            	            	  	txt_query.setVisibility(View.VISIBLE);
            	            	  	ImageView btn_submit=(ImageView)mainview.findViewById(R.id.btn_submit);
            	            	  	btn_submit.setVisibility(View.VISIBLE);
            	            	  	RelativeLayout btn_panel = (RelativeLayout)mainview.findViewById(R.id.btnPanel);
            	            	  	btn_panel.setVisibility(View.VISIBLE);
            	            	  	hideSoftKeyboard();
            					}
            	            	  });
                          	 // Each edit menu click replaces the save listener, so only the row
                          	 // opened last is saved.
                          	 btnedit=(Button)mainview.findViewById(R.id.btnedit);
                          	 btnedit.setOnClickListener(new View.OnClickListener() {

   							@Override
   							public void onClick(View arg0) {
   								//check text length and go for query
   								if(isNetworkAvailable()){
   								// Checks run in order: network, not empty, then length. For
   								// example "Good" has 4 characters and gets the length toast, while
   								// "Good!" has 5 and is sent.
   								if(!edit_txt_answer.getText().toString().matches("")){
   									if(edit_txt_answer.getText().length()>=5 && edit_txt_answer.getText().length()<=1500){
   										// When a request is already running, its dialog is reused
   										// instead of creating a second one.
   										if(dialog1==null)
   										{
   											dialog1=new ProgressDialog(getContext());
   											dialog1.setMessage("Please wait updating post..");
   											dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",new DialogInterface.OnClickListener()
   											{

   											public void onClick(DialogInterface dialog1, int which)
   											{
   											try
   											{
   											dialog1.dismiss();
   											}
   											catch(Exception e)
   											{
   											}
   											}
   											});
   											dialog1.show();
   											}
   										// Local final copy of the dialog, so the finally step
   										// dismisses the one shown for this request even if dialog1
   										// is replaced.
   										final ProgressDialog progress=dialog1;
   										// Network work runs off the main thread; every view change
   										// after it is posted to the main looper.
   										new Thread()
   										{
   									public void run()
   									{
   									try
   									{
   										
   										XMLParser pars=new XMLParser();
   									     // The id comes from the hidden id text of the row, and
   									     // both values are URL-encoded before going into the query
   									     // string.
   									     String id=URLEncoder.encode(viewHolder.idtext.getText().toString());
   									     String answer=URLEncoder.encode(edit_txt_answer.getText().toString());
   									     String xml=pars.getXmlFromUrl(ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/edit_qod_answer.aspx?answer="+answer+"&answerid="+id);
   									     Log.d("edit_service", ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/edit_qod_answer.aspx?answer="+URLEncoder.encode(edit_txt_answer.getText().toString())+"&answerid="+URLEncoder.encode(viewHolder.idtext.getText().toString()));
   									     Document doc=pars.getDomElement(xml);
   									     // The reply must hold an EditQODAnswer element; if it
   									     // does not, the following lookups throw and the catch
   									     // shows the failure alert.
   									     NodeList nl=doc.getElementsByTagName("EditQODAnswer"); 
   									     Element e=(Element)nl.item(0);

   									     final String aSucess=pars.getValue(e, "Sucess");
   									     final String aError=pars.getValue(e, "Error");
   									     // Success is the Sucess value compared as lower-case
   									     // "true"; anything else shows the server's Error text.
   									     if(aSucess.toLowerCase().trim().equals("true"))
   									     {
   									  Handler handler = new Handler(getContext().getMainLooper());
   									  handler.post(new Runnable(){
   									public void run()
   									{
   										  viewHolder.txt_answer.setText(edit_txt_answer.getText().toString());
									  	            	  	RelativeLayout linear11 = (RelativeLayout)mainview.findViewById(R.id.re11);
										  	            	  	linear11.setVisibility(View.GONE);
										  	            	  	// Also writes the new text into the backing list, so
										  	            	  	// the row keeps it when it is rebound after
										  	            	  	// scrolling.
										  	            	  	section_list1.get(position).answer =  edit_txt_answer.getText().toString();
										  	            	  	
										  	            	  	
										  	            	  	qodlistview = (ListView)mainview.findViewById(R.id.qodlistview);
										  	            	  	qodlistview.setVisibility(View.VISIBLE);
										  	            	  	EditText txt_query = (EditText)mainview.findViewById(R.id.txt_query);
											  	            	  	txt_query.setVisibility(View.VISIBLE);
											  	            	  	ImageView btn_submit=(ImageView)mainview.findViewById(R.id.btn_submit);
											  	            	  	btn_submit.setVisibility(View.VISIBLE);
											  	            	  	RelativeLayout btn_panel = (RelativeLayout)mainview.findViewById(R.id.btnPanel);
											  	            	  btn_panel.setVisibility(View.VISIBLE);
												  	            	
   										  InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
   									        // Closes the keyboard through the answer box's window
   									        // token once the panel is hidden.
   									        imm.hideSoftInputFromWindow(edit_txt_answer.getWindowToken(),0);
   										     
   									}
   									  });
   										
   									}
   									else
   									{
   										  Handler handler = new Handler(getContext().getMainLooper());
   									  handler.post(new Runnable(){
   									public void run()
   									{

   										AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
   										// Setting Dialog Title
   										alertDialog.setTitle("Failed");
   										alertDialog.setIcon(R.drawable.login_logo);
   										// Setting Dialog Message
   										alertDialog.setMessage(aError);
   										// Setting OK Button
   										alertDialog.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener()
   										{
   										public void onClick(DialogInterface dialog, int
   										which)
   										{

   										}
   										});
   										// Showing Alert Message
   										alertDialog.show();
   									}
   									  });
   										
   									}

   									}
   									catch (Exception e)
   									{
   									e.printStackTrace();
   									Handler handler = new Handler(getContext().getMainLooper());
   									handler.post(new Runnable(){
   									public void run()
   									{
   										// Skips the alert when the activity is finishing, since a
   										// dialog cannot be shown for it.
   										if(((Activity)getContext()).isFinishing()) return;
   										new AlertDialog.Builder(getContext()).setTitle("Failed").setMessage("Unable to update the answer. Please try again.").setPositiveButton(android.R.string.ok,null).show();
   									}
   									});
   									}
   									finally
   									{
   									// Runs on success, failure and exception alike, so the
   									// progress dialog is always closed on the main thread.
   									Handler handler = new Handler(getContext().getMainLooper());
   									handler.post(new Runnable(){
   									public void run()
   									{
   									progress.dismiss();
   									// Clears the shared field only if it still holds this
   									// request's dialog, leaving a newer request's dialog in place.
   									if(dialog1==progress)
   									{
   									dialog1=null;
   									}
   									}
   									});
   									}
   									}
   										}.start();
   								}
   								else
   								{
   									 Toast toast = Toast.makeText(getContext(), "Answer should be with Min 5 and Max 1500 Chars.", Toast.LENGTH_SHORT);
   									toast.setGravity(Gravity.CENTER, 0, 0);
   						  toast.show();
   								}
   									
   								}
   								else
   								{
   									 Toast toast = Toast.makeText(getContext(), "Please Enter your Answer.", Toast.LENGTH_SHORT);
   									toast.setGravity(Gravity.CENTER, 0, 0);
   						  toast.show();
   								}
   								}else{
   									Toast.makeText(getContext(), "Internet connectivity currently is not available.", Toast.LENGTH_SHORT).show();
   								}
   							}
   						});
                          	
                        }
                        else if(item_id==R.id.remove_post)
                        {//remove
                        	// The confirm dialog uses the app's alert theme through a wrapped
                        	// context.
                        	ContextThemeWrapper ctw = new ContextThemeWrapper( getContext(),R.style.Theme_AlertDialog);
        					// Setting Dialog Message
        					AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctw);
        					alertDialog.setMessage("Do you really want to remove this answer");
        					// Setting Dialog Title
        					alertDialog.setTitle("Remove Answer");
        					alertDialog.setIcon(R.drawable.error_triangle);
        					  // Setting Positive "Yes"
        					alertDialog.setPositiveButton(android.R.string.yes,new DialogInterface.OnClickListener()
        					{
        					public void onClick(DialogInterface dialog, int which)
        					{
        						//call remove web services
        						if(isNetworkAvailable()){
        							
        							if(dialog1==null)
									{
									dialog1=new ProgressDialog(getContext());
									dialog1.setMessage("Please wait removing answer..");
									dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",new DialogInterface.OnClickListener()
									{

									public void onClick(DialogInterface dialog1, int which)
									{
									try
									{
									dialog1.dismiss();
									}
									catch(Exception e)
									{
									}
									}
									});
									dialog1.show();
									}

        							final ProgressDialog progress=dialog1;
        							new Thread()
        							{
        						public void run()
        						{
        						try
        						{
        						// Thread.run with no Runnable given does nothing, so the request
        						// code below is the only work.
        						super.run();
        						 XMLParser pars=new XMLParser();
								  String xml=pars.getXmlFromUrl(ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/remove_qod_answer.aspx?answerid="+URLEncoder.encode(viewHolder.idtext.getText().toString()));
								 Document doc=pars.getDomElement(xml);
								  // Reply root is RemoveQODAnswer, with the same Sucess and Error
								  // children as the edit reply.
								  NodeList nl=doc.getElementsByTagName("RemoveQODAnswer"); 
								  Element e=(Element)nl.item(0);
								  final String aSucess=pars.getValue(e, "Sucess");
								  final String aError=pars.getValue(e, "Error");
								  if(aSucess.toLowerCase().trim().equals("true"))
								  {
								Handler handler = new Handler(getContext().getMainLooper());
								handler.post(new Runnable(){
								public void run()
								{
									Log.d("qd_position", String.valueOf(position));
									qodlistview = (ListView)mainview.findViewById(R.id.qodlistview);
									txt_no_answer = (TextView) mainview.findViewById(R.id.txt_comments);
									// Removes by the position captured when this row was bound,
									// which shifts every later entry down by one.
									section_list1.remove(position);
									
									// A fresh adapter over the same list replaces the old one, so
									// all rows are rebuilt with new positions.
									View_Qod_Answer_Adapter adapter1 = new View_Qod_Answer_Adapter(getContext(), R.id.txt_comments, section_list1,mainview);
									Log.d("adapter_count", String.valueOf(adapter1.getCount()));
									adapter1.notifyDataSetChanged();
									qodlistview.setAdapter(adapter1);
    	  							// The list is sized to its rows after rebinding; the empty
    	  							// message appears when no answers remain.
    	  							setListViewHeightBasedOnItems(qodlistview);
    	  							
	  	  							if(qodlistview.getCount()==0)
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
									Handler handler = new Handler(getContext().getMainLooper());
									handler.post(new Runnable(){
									public void run()
									{
 
										AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
										// Setting Dialog Title
										alertDialog.setTitle("Failed");
										alertDialog.setIcon(R.drawable.login_logo);
										// Setting Dialog Message
										alertDialog.setMessage(aError);
										// Setting OK Button
										alertDialog.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener()
										{
										public void onClick(DialogInterface dialog, int
										which)
										{

										}
										});
										// Showing Alert Message
										alertDialog.show();
									}
									  });
								}

        						}
        						catch (Exception e)
        						{
        						e.printStackTrace();
        						Handler handler = new Handler(getContext().getMainLooper());
        						handler.post(new Runnable(){
        						public void run()
        						{
        							if(((Activity)getContext()).isFinishing()) return;
        							new AlertDialog.Builder(getContext()).setTitle("Failed").setMessage("Unable to remove the answer. Please try again.").setPositiveButton(android.R.string.ok,null).show();
        						}
        						});
        						}
        						finally
        						{
        						Handler handler = new Handler(getContext().getMainLooper());
        						handler.post(new Runnable(){
        						public void run()
        						{
        						progress.dismiss();
        						if(dialog1==progress)
        						{
        						dialog1=null;
        						}
        						}
        						});
        						}
        						}
        							}.start();
        							
        						}
        						else
        						{
        							Toast.makeText(getContext(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
        						}
        					}
        					});
        					// Setting Negative "NO" 
        					alertDialog.setNegativeButton(android.R.string.no,new DialogInterface.OnClickListener()
        					{
        					public void onClick(DialogInterface dialog, int which)
        					{
        					}
        					});
        					// Shows the dialog and sizes its window to its content.
        					AlertDialog dialog=alertDialog.show();
        					dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

                        }
                        else if(item_id==R.id.watch_spam)
                        {//spam
                        	// Spam confirmation follows the same dialog pattern as remove.
                        	ContextThemeWrapper ctw = new ContextThemeWrapper( getContext(),R.style.Theme_AlertDialog);
        					// Setting Dialog Message
        					AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctw);
        					alertDialog.setMessage("Do you really want to report spam this answer");
        					// Setting Dialog Title
        					alertDialog.setTitle("Report Spam");
        					alertDialog.setIcon(R.drawable.error_triangle);
        					  // Setting Positive "Yes"
        					alertDialog.setPositiveButton(android.R.string.yes,new DialogInterface.OnClickListener()
        					{
        					public void onClick(DialogInterface dialog, int which)
        					{
        						//call spam web services
        						if(isNetworkAvailable()){
        							
        							if(dialog1==null)
									{
									dialog1=new ProgressDialog(getContext());
									dialog1.setMessage("Please wait reporting as spam..");
									dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",new DialogInterface.OnClickListener()
									{

									public void onClick(DialogInterface dialog1, int which)
									{
									try
									{
									dialog1.dismiss();
									}
									catch(Exception e)
									{
									}
									}
									});
									dialog1.show();
									}

        							final ProgressDialog progress=dialog1;
        							new Thread()
        							{
        						public void run()
        						{
        						try
        						{
        						super.run();
        						XMLParser pars=new XMLParser();
								  
								  // Sends the reply id, the section code QD, the login email and
								  // the OS name as the spam report.
								  String xml=pars.getXmlFromUrl(ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/post_interactive_spam.aspx?replyid="+URLEncoder.encode(viewHolder.idtext.getText().toString())+"&section=QD&uemail="+URLEncoder.encode(uemail)+"&spamos=android");
								  Document doc=pars.getDomElement(xml);
								  NodeList nl=doc.getElementsByTagName("PostInteractiveSpam"); 
								  Element e=(Element)nl.item(0);
								  final String aSucess=pars.getValue(e, "Sucess");
								  final String aError=pars.getValue(e, "Error");
								  Log.d("nbhg", aSucess);
								  if(aSucess.toLowerCase().trim().equals("true"))
								  {
								Handler handler = new Handler(getContext().getMainLooper());
								handler.post(new Runnable(){
								public void run()
								{
									qodlistview = (ListView)mainview.findViewById(R.id.qodlistview);
									txt_no_answer = (TextView) mainview.findViewById(R.id.txt_comments);
									// On success the reported answer is dropped from the list
									// exactly as a removed one is.
									section_list1.remove(position);
									
									View_Qod_Answer_Adapter adapter1 = new View_Qod_Answer_Adapter(getContext(), R.id.txt_comments, section_list1,mainview);
									Log.d("adapter_count", String.valueOf(adapter1.getCount()));
									adapter1.notifyDataSetChanged();
									qodlistview.setAdapter(adapter1);
    	  							setListViewHeightBasedOnItems(qodlistview);
    	  							
	  	  							if(qodlistview.getCount()==0)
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
									Handler handler = new Handler(getContext().getMainLooper());
									handler.post(new Runnable(){
									public void run()
									{
 
										AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
										// Setting Dialog Title
										alertDialog.setTitle("Failed");
										alertDialog.setIcon(R.drawable.login_logo);
										// Setting Dialog Message
										alertDialog.setMessage(aError);
										// Setting OK Button
										alertDialog.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener()
										{
										public void onClick(DialogInterface dialog, int
										which)
										{

										}
										});
										// Showing Alert Message
										alertDialog.show();
									}
									  });
								}

        						}
        						catch (Exception e)
        						{
        									// Unlike edit and remove, an exception here is only
        									// printed; the finally step still closes the dialog.
        									e.printStackTrace();
        						}
        						finally
        						{
        						Handler handler = new Handler(getContext().getMainLooper());
        						handler.post(new Runnable(){
        						public void run()
        						{
        						progress.dismiss();
        						if(dialog1==progress)
        						{
        						dialog1=null;
        						}
        						}
        						});
        						}
        						}
        							}.start();
        						}
        						else
        						{
        							Toast.makeText(getContext(), "Internet Connectivity unavailable", Toast.LENGTH_SHORT).show();
        						}
        					}
        					});
        					// Setting Negative "NO" 
        					alertDialog.setNegativeButton(android.R.string.no,new DialogInterface.OnClickListener()
        					{
        					public void onClick(DialogInterface dialog, int which)
        					{
        					}
        					});
        					AlertDialog dialog=alertDialog.show();
        					dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        // Returning false leaves the click marked as not consumed by this
                        // listener.
                        return false;
                    }    
                    });    
               
                    // Shows the menu anchored to the tapped overflow icon.
                    popup.show();//showing popup menu
				        	
				}
			});
		    
		     answer_like_by_me=item.answer_like_by_me;
			 answer_like_count=item.answer_like_count;
			 answer_like_id=item.answer_like_id;
			 section=item.section_name;
			 
			 // The count text comes straight from the item, and the flag's lower-case text selects
			 // the filled or outline thumb.
			 holder.like_text.setText(item.answer_like_count);
			 if(item.answer_like_by_me.toString().toLowerCase().equals("true"))
			 {
				 //dark
				 holder.likethumb.setImageResource(R.drawable.like2);
			 }
			 else
			 {
				 //light
				 holder.likethumb.setImageResource(R.drawable.like1);
			 }
			 Log.d("whole_like", answer_like_by_me+"::"+answer_like_id+"::"+answer_like_count+"::"+section);
		     
		     // Toggles the like on the server: logged-out users get a prompt, a liked answer is
		     // unliked, others are liked.
		     holder.likelayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(isNetworkAvailable()){
							if(nologin){
								new AlertDialog.Builder(v.getContext()).setTitle("Question Of The Week Answer").setMessage("For posting like, kindly login in the app.").setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener()
								{
								public void onClick(DialogInterface dialog, int
								which)
								{
								}
								}).show();
							}
							else
							{
								// The item's flag, not the drawn thumb, decides between unlike and
								// like, and success updates the flag so the next tap does the
								// opposite.
								if(item.answer_like_by_me.toString().toLowerCase().equals("true"))
								{
									//unlike
									myDialog = new ProgressDialog(getContext());
									myDialog.setMessage("Please Wait. Posting your unlike.");
									// Back cannot close the dialog; only its Cancel button can,
									// which closes the dialog but does not stop the request.
									myDialog.setCancelable(false);
									myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",new DialogInterface.OnClickListener()
									{

									public void onClick(DialogInterface dialog1, int which)
									{
									try
									{
									dialog1.dismiss();
									}
									catch(Exception e)
									{
									}
									}
									});
									myDialog.show();
									new Thread(new Runnable(){

										@Override
										public void run() {
											try
											{
											XMLParser pars=new XMLParser();

											// Unlike sends the like id saved when the like was
											// posted.
											String xml=pars.getXmlFromUrl(ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/remove_interactive_like.aspx?likeid="+item.answer_like_id); // getting XML from URL
											Document doc=pars.getDomElement(xml);
											 NodeList nl=doc.getElementsByTagName("RemoveInteractiveLike"); 
	  	     	
											if(nl.getLength()!=0)
											{
												Element e=(Element)nl.item(0);
												final String asuc=pars.getValue(e, "Sucess").toString().trim();
												// Here success must be exactly "True" after
												// trimming, unlike the lower-case compare in edit
												// and remove.
												if(asuc.equals("True"))
												{

													try
													{
														// The id is reset to "0" once the like is gone.
														item.answer_like_id="0";
														myDialog.dismiss();
													}
													catch(Exception e1)
													{
														
													}
														((Activity)getContext()).runOnUiThread(new Runnable() {
														     public void run() 
														     {
														    	 try
														    	 {
														    		holder.likethumb.setImageResource(R.drawable.like1);
														    		 // The count is lowered by one, for example "5"
														    		 // becomes 4, and the item's flag and count text are
														    		 // updated to match.
														    		 int likecount=Integer.parseInt(item.answer_like_count);    		
														    		 likecount=likecount-1;
														    		 holder.like_text.setText(String.valueOf(likecount));
														    		item.answer_like_by_me="False";
														    		item.answer_like_count=String.valueOf(likecount);
														    	 }
														    	 catch(Exception e2)
														    	 {
														    		 
														    	 }
														     }});
													
												}
												else
												{
													try
													{
														myDialog.dismiss();
													}
													catch(Exception e3)
													{
														
													}
													// The server's Error text is shown in an alert on
													// the UI thread.
													final String reason=pars.getValue(e, "Error").toString().trim();
													((Activity)getContext()).runOnUiThread(new Runnable() {
													     public void run() 
													     {
													    	 try
													    	 {
													    		 new AlertDialog.Builder(getContext()).setTitle("Question Of The Week").setMessage(reason).setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener()
																	{
																	public void onClick(DialogInterface dialog, int
																	which)
																	{
																	}
																	}).show();
													    	 }
													    	 catch(Exception e)
													    	 {
													    		 
													    	 }
													     }});
											}
											}
											}
											catch(Exception e)
											{
												// Any exception, including a failed request or
												// parse, closes the dialog and shows a connectivity
												// alert.
												e.printStackTrace();
												try
												{
													myDialog.dismiss();
												}
												catch(Exception e3)
												{
												}

												((Activity)getContext()).runOnUiThread(new Runnable() {
												     public void run() 
												     {
												    	 new AlertDialog.Builder(getContext()).setTitle("Question Of The Week").setMessage("You have no Internet access or limited connectivity. Please try again.").setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener()
															{
															public void onClick(DialogInterface dialog, int
															which)
															{
															}
															}).show();
												     }});
												
												
											}
										}
										
									}).start();
								}
								else
								{
									//like
									 Log.d("ad", String.valueOf(section));
									 // Like uses its own new dialog, with the same Cancel
									 // behaviour as unlike.
									 myDialog = new ProgressDialog(getContext());
									 myDialog.setMessage("Please Wait. Posting your like.");
									 myDialog.setCancelable(false);
									 myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",new DialogInterface.OnClickListener()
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
									 myDialog.show();
									new Thread(new Runnable(){


										public void run() 
										{
										try
										{
										XMLParser pars=new XMLParser();
										// Sends the login email, the item id as reply id and the
										// URL-encoded section name.
										String xml=pars.getXmlFromUrl(ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/post_interactive_like.aspx?uemail="+URLEncoder.encode(uemail)+"&replyid="+item.id+"&section="+URLEncoder.encode(item.section_name)); // getting XML from URL
										Document doc=pars.getDomElement(xml);
										NodeList nl=doc.getElementsByTagName("PostInteractiveLike"); 
	  	     	
										if(nl.getLength()!=0)
										{
											Element e=(Element)nl.item(0);
											// The new like id is read from the LikeDetails
											// element; the other fields read here are not used
											// later.
											Element m=(Element)doc.getElementsByTagName("LikeDetails").item(0);
											final String urllikeid=pars.getValue(m, "likeid");
											String urlreplyid=pars.getValue(m, "replyid");
											String sec=pars.getValue(m, "interactive_section");
											String likeby=pars.getValue(m, "like_by");
											String likeon=pars.getValue(m, "like_on");
										
											Log.d("like_sucess", pars.getValue(e, "Sucess").toString().trim());
										final String asuc=pars.getValue(e, "Sucess").toString().trim();
										if(asuc.equals("True"))
										{
											try
											{
												// Stores the new like id so a later unlike can send
												// it.
												item.answer_like_id=urllikeid;
												myDialog.dismiss();
											}
											catch(Exception e1)
											{
												
											}
											
											((Activity)getContext()).runOnUiThread(new Runnable() {
											     public void run() 
											     {
											    	 try
											    	 {
											    		 Log.d("under", "like");
											    		 holder.likethumb.setImageResource(R.drawable.like2);
											    		 // The count is raised by one, for example "4"
											    		 // becomes 5, and the flag becomes "True".
											    		 int likecount=Integer.parseInt(item.answer_like_count);    		
											    		 likecount=likecount+1;
											    		 holder.like_text.setText(String.valueOf(likecount));
											    		 item.answer_like_by_me="True";
											    		 item.answer_like_count=String.valueOf(likecount);
											    	 }
											    	 catch(Exception e1){}

											     }});
											 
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
											final String reason=pars.getValue(e, "Error").toString().trim();
											((Activity)getContext()).runOnUiThread(new Runnable() {
											     public void run() 
											     {
											    	 try
											    	 {
											    		 new AlertDialog.Builder(getContext()).setTitle("Question Of The Week").setMessage(reason).setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener()
															{
															public void onClick(DialogInterface dialog, int
															which)
															{
															}
															}).show();
											    	 }
											    	 catch(Exception e3){}
											     }});
										}
										}
										}
										catch(Exception e)
										{
											e.printStackTrace();
											try
											{
												myDialog.dismiss();
											}
											catch(Exception e4)
											{
												
											}
											((Activity)getContext()).runOnUiThread(new Runnable() {
											     public void run() 
											     {
											    	 new AlertDialog.Builder(getContext()).setTitle("Question Of The Week").setMessage("You have no Internet access or limited connectivity. Please try again.").setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener()
														{
														public void onClick(DialogInterface dialog, int
														which)
														{
														}
														}).show();
											     }});
										}
										
										}}).start();
								}
							}
							}
					else
					{
					 // Shown instead of any like action when there is no connected network.
					 Toast toast = Toast.makeText(v.getContext(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
					  toast.show();
					}
					}
						
					});
		}
		Log.d("position_complete", String.valueOf(position));
		return ConvertView;
	}
	/**
	 * True only when there is an active network and it reports itself connected; it is checked
	 * before every request.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	/**
	 * Sets the list's height to the sum of all row heights plus dividers so it can sit inside a
	 * scrolling parent at full length. Returns false and changes nothing when the list has no
	 * adapter.
	 */
	public static boolean setListViewHeightBasedOnItems(ListView listView) {

	    ListAdapter listAdapter = listView.getAdapter();
	    if (listAdapter != null) {

	        int numberOfItems = listAdapter.getCount();

	        // Get total height of all items.
	        int totalItemsHeight = 0;
	        for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
	            // Passing null builds a fresh row for each position instead of reusing one.
	            View item = listAdapter.getView(itemPos, null, listView);
	            // Both measure specs are 0, which is UNSPECIFIED, so each row reports the height
	            // it wants without a width limit.
	            item.measure(0, 0);
	            totalItemsHeight += item.getMeasuredHeight();
	        }

	        // Get total height of all item dividers.
	        int totalDividersHeight = listView.getDividerHeight() * 
	                (numberOfItems - 1);

	        // Set list height.
	        ViewGroup.LayoutParams params = listView.getLayoutParams();
	        // For example, 3 rows of 120 pixels with a 2 pixel divider give 360 + 2 × 2 = 364
	        // pixels.
	        params.height = totalItemsHeight + totalDividersHeight;
	        listView.setLayoutParams(params);
	        // Requests a new layout pass so the new height takes effect.
	        listView.requestLayout();

	        return true;

	    } else {
	        return false;
	    }

	}
	/**
	 * Hides the keyboard using whichever view has focus in the activity; does nothing when no view
	 * has focus. The context must be an Activity.
	 */
	public void hideSoftKeyboard() {
	    Activity currentFocus = (Activity)getContext();
	    if(currentFocus.getCurrentFocus() != null){
	        InputMethodManager inputManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
	        inputManager.hideSoftInputFromWindow(currentFocus.getCurrentFocus().getWindowToken(), 0);
	    }
	}
	 /**
	  * Focuses the view first so the input method has a target, then asks it to show the keyboard.
	  */
	 public void showSoftKeyboard(View view) {
         InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
         view.requestFocus();
         imm.showSoftInput(view, 0);
 }

}
