/*
 * Pediatric blood pressure calculator screen. It inflates a form for age, height, sex and systolic
 * and diastolic pressure, and checks each entry. It then reads a growth percentile and
 * normal-range bounds through a database adapter and shows two verdict sentences. onCreate sets up
 * the drawer, status bar, animated action bar background and the form listeners. The enter
 * listener runs its queries in a fixed order (growth percentile, systolic label and bounds, then
 * diastolic label and bounds), passing values through the shared fields normalL, normalU and
 * sysBP. The options menu handles navigation, sharing, feedback and the store link.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends MainActivity and uses mDrawerToggle, menuSearch, menuRun, setBanner and fullstop, none
 * of which are declared in this class.
 */
public class BP extends MainActivity {
 public static final String TAG="BP";
 RelativeLayout layout_reference;
 
 /**
  * Numeric normal bounds parsed from database text. The Sys pair is set after the systolic lookup
  * and the Dia pair after the diastolic one; the entered pressures are compared against them.
  */
 Double normalSysStart,normalSysEnd,normalDiaStart,normalDiaEnd;
	/**
	 * sysBP is written by both lookup passes, so after a full run it holds the diastolic label.
	 * strNormalSys and strNormalDia hold the display text "lower and upper".
	 */
	String strNormalSys,strNormalDia,sysBP,normalL,normalU;
	private Spinner spinner1;
	View rootView;
	FrameLayout content;
 /**
  * Only calls the constructor, so none of the setup in onCreate runs as part of this call.
  */
 public static BP newInstance(){
	 
    return new BP();
    
}	
@Override
public void onCreate(Bundle savedInstanceState) {
 super.onCreate(savedInstanceState);
 
    //selected item in drawer
 ListView drawerList = (ListView) findViewById(R.id.left_drawer);
 // Drawer row 3 is marked as checked, the same index that the drawer-open callback passes to
 // menuRun along with "C23".
 drawerList.setItemChecked(3, true);
 
    // Opening this screen marks the in-app notification keyed "C23" as read. The adapter is opened
    // before the update and closed right after it.
    NotificationsInAppDBAdapter mDbHelperNotification= new NotificationsInAppDBAdapter(this);
    mDbHelperNotification.Open();
    
     mDbHelperNotification.updateNotificationMenuRead("C23", "1");
     mDbHelperNotification.close();
    
    DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
     // The only override is onDrawerOpened, which calls menuRun each time the drawer settles fully
     // open.
     mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
             R.string.drawer_open,
             R.string.drawer_close
     ) {

         /** Called when a drawer has settled in a completely open state. */
         public void onDrawerOpened(View drawerView) {

            //update in App Menu Item Notification
             menuRun(3, "C23", true);

         }
     };

    // Set the drawer listener to the ActionBarDrawerToggle
    drawerLayout.setDrawerListener(mDrawerToggle);
    // With the drawer indicator off, the home button shows the up arrow that
    // setDisplayHomeAsUpEnabled turns on. onOptionsItemSelected treats that press as back.
    mDrawerToggle.setDrawerIndicatorEnabled(false);
    mDrawerToggle.syncState();
 
     // enabling action bar app icon and behaving it as toggle button
    getSupportActionBar().setTitle("Blood Pressure Calculator");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with no parent so it can be added to the content frame at index 0 at the end of
    // onCreate.
    rootView = inflater.inflate(R.layout.bp,null, false);
    layout_reference=rootView.findViewById(R.id.layout_reference);
    layout_reference.setOnClickListener(new View.OnClickListener(){

        @Override
		public void onClick(View v){
			// Tapping the reference block opens the CalcRefrence activity.
			Intent j = new Intent(BP.this, CalcRefrence.class);
			startActivity(j);
		}
	});

    //Change Status Bar Color
    Window window = this.getWindow();
    // setStatusBarColor only takes effect when the window draws system bar backgrounds and
    // translucent status is cleared, so both flags are set before the color.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));

     //Animate Background
    ColorDrawable colorDrawable = new ColorDrawable(currentColor);
    // Field initializers run before onCreate, so on the first pass this start layer uses the grey
    // 0xFF666666 from currentColor.
    Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
     oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

    // currentColor is replaced with the target color only after the start layer is built, so the
    // two layers differ.
    currentColor = Color.parseColor("#FF097679");
    ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
    Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
    Drawable newBackground = new LayerDrawable(new Drawable[] { colorDrawable1, bottomDrawable1 });

     // Set the background.
    getSupportActionBar().setBackgroundDrawable(newBackground);
    // Set up the transition drawable.
    TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
    // Set the background.
     getSupportActionBar().setBackgroundDrawable(td);
     // Start the transition.
     td.startTransition(20);
     getSupportActionBar().setDisplayShowTitleEnabled(true);
     getSupportActionBar().setDisplayShowTitleEnabled(true);
     // Storing the new background makes it the starting point for any later transition.
     oldBackground=newBackground;

    setBanner("MCI");

    final TextView bpres=(TextView) 	this.rootView.findViewById(R.id.bpres);
    final EditText txt_diastol=(EditText) this.rootView.findViewById(R.id.txt_diastol);
    final EditText txt_entrbp=(EditText) this.rootView.findViewById(R.id.txt_entrbp);
    final EditText txt_height=(EditText) this.rootView.findViewById(R.id.txt_height);
    final EditText txt_ageinyr=(EditText) this.rootView.findViewById(R.id.txt_ageinyr);
    final TextView bpres1=(TextView) this.rootView.findViewById(R.id.bpres1);
    spinner1 = (Spinner) this.rootView.findViewById(R.id.spinner1);
    // Spinner positions are the placeholder at 0, boy at 1 and girl at 2. Reset returns to 0. The
    // enter listener takes gender from the radio buttons, not from this spinner.
    List<String> list = new ArrayList<String>();
    list.add("--"+getResources().getString(R.string.Select)+"--");
    list.add(getResources().getString(R.string.radio_boy));
    list.add(getResources().getString(R.string.radio_girl));
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, list);
    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner1.setAdapter(dataAdapter);

    final RadioButton radioMale =(RadioButton) this.rootView.findViewById(R.id.radioMale);
    final RadioButton radioFemale =(RadioButton) this.rootView.findViewById(R.id.radioFemale);
    Button btnenter = (Button) this.rootView.findViewById(R.id.btnenter);
    Button btnreset = (Button) this.rootView.findViewById(R.id.btnreset);
    // Clears all four inputs and both result texts, puts the spinner back on the placeholder and
    // selects the male radio button.
    btnreset.setOnClickListener(new View.OnClickListener()
    {
     @Override
     public void onClick(View v)
     {
      txt_diastol.setText("");
      txt_entrbp.setText("");
      txt_ageinyr.setText("");
      txt_height.setText("");
      bpres.setText("");
      bpres1.setText("");
      spinner1.setSelection(0);
      radioMale.setChecked(true);
      radioFemale.setChecked(false);
     }
    });

    btnenter.setOnClickListener(new View.OnClickListener()
     {
     @SuppressWarnings("deprecation")
     @Override
     public void onClick(View v)
     {
      
      // Fields are checked in the order age, height, systolic, diastolic. Each must be non-empty,
      // match the number pattern and lie within an inclusive range: 0–17 years, 0–200 cm, 0–300
      // mmHg for each pressure. The first failure shows a centered toast and nothing else runs.
      if(!fullstop(txt_ageinyr).matches("")){
       // The pattern accepts digits with an optional dot and fraction, or a dot followed by
       // digits. "12.", "12.5" and ".5" pass, while "-3", "1e2" and "1,5" fail, so the later
       // parseDouble calls see only unsigned decimals.
       if(fullstop(txt_ageinyr).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+"))
       {
        if(Double.parseDouble(fullstop(txt_ageinyr))>=0 && Double.parseDouble(fullstop(txt_ageinyr))<=17){
         if(!fullstop(txt_height).matches("")){
          if(fullstop(txt_height).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")){
           if(Double.parseDouble(fullstop(txt_height))>=0 && Double.parseDouble(fullstop(txt_height))<=200){
            if(!fullstop(txt_entrbp).matches("")){
             if(fullstop(txt_entrbp).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")){
              if(Double.parseDouble(fullstop(txt_entrbp))>=0 && Double.parseDouble(fullstop(txt_entrbp))<=300){
               if(!fullstop(txt_diastol).matches("")){
                if(fullstop(txt_diastol).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")){
                 if(Double.parseDouble(fullstop(txt_diastol))>=0 && Double.parseDouble(fullstop(txt_diastol))<=300){

                    // The keyboard is hidden only after all four fields pass.
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(txt_diastol.getWindowToken(), 0); 
                    
                    String strhei = fullstop(txt_height);
                    String gender = "";
                    // Only male or female is possible. Anything other than a checked male radio
                    // button gives "f".
                    if(radioMale.isChecked())    gender = "m";
                    else   gender = "f";
                    Double noofmonths = 0.0;
                    // Age in years becomes months plus a half month. For example, 7 years gives
                    // 7*12+0.5 = 84.5, and 7.25 years gives 87.5. The value is passed as the text
                    // "84.5".
                    noofmonths = (Double.parseDouble(fullstop(txt_ageinyr)) * 12)+0.5;
                    bpval_adapter mDbHelperBp= new bpval_adapter(BP.this);
                    mDbHelperBp.Open();
                    // The height text goes to the query as entered. Column 0 of the result is read
                    // as a growth percentile label.
                    Cursor cGrowth = mDbHelperBp.fetchgrowthBP(strhei,gender,String.valueOf(noofmonths));
                    String percentile="";
                    if(cGrowth.getCount()!=0)
                    {
                     if(!(cGrowth.getString(0).equals(""))){
                     percentile=cGrowth.getString(0);
                     // Growth percentiles outside P5–P95 are folded onto the nearest end: L and P3
                     // become P5, H and P97 become P95. If the growth cursor has no rows or an
                     // empty value, percentile stays "" and no BP lookup runs.
                     if(percentile.equals("L")| percentile.equals("P3")) percentile="P5";
                     else if (percentile.equals("H")| percentile.equals("P97")) percentile="P95";
                     }
                    }
                    // Every early exit closes the growth cursor and the adapter before returning,
                    // just as the success path does at its end.
                    if(percentile.equals("")){
                     Toast.makeText(BP.this,"Normal range not available for the given values.",Toast.LENGTH_SHORT).show();
                     cGrowth.close();
                     mDbHelperBp.Close();
                     return;
                    }

                    Cursor cbpSys;
                    String entrbp=fullstop(txt_entrbp);
                    String entrdiasto=fullstop(txt_diastol);
                    String age=fullstop(txt_ageinyr);

                    // This query takes the age in years, not the month value used for growth,
                    // together with the "S" selector for systolic rows.
                    cbpSys =mDbHelperBp.fetchbpval1(entrbp,percentile,age,gender,"S");

                    if(cbpSys.getCount()!=0)
                    {
                     // For the labels p5 through p95, column 1 is joined to the label with a
                     // hyphen. If column 1 held p75, a p50 row would give "p50-p75". Any other
                     // label is used alone.
                     if(cbpSys.getString(0).equals("p5")|cbpSys.getString(0).equals("p10")|cbpSys.getString(0).equals("p25")|cbpSys.getString(0).equals("p50")|cbpSys.getString(0).equals("p75")|cbpSys.getString(0).equals("p90")|cbpSys.getString(0).equals("p95")){
                      sysBP=cbpSys.getString(0)+"-"+cbpSys.getString(1);
                     } else{
                      sysBP=cbpSys.getString(0);
                     }
                    }

                    cbpSys.close();

                    normalL=null;
                    normalU=null;
                    // The lower bound comes from the "50" row and the upper bound from the "95"
                    // row. The upper query runs only when the lower one returns rows, so normalU
                    // stays null otherwise.
                    cbpSys =mDbHelperBp.fetchbpval2(percentile,"50","S",age,gender);

                    if(cbpSys.getCount()!=0)
                    {
                     normalL=cbpSys.getString(0);
                     Cursor cbpUpper =mDbHelperBp.fetchbpval2(percentile,"95","S",age,gender);
                     if(cbpUpper.getCount()!=0) normalU=cbpUpper.getString(0);
                     cbpUpper.close();
                    }
                    cbpSys.close();

                    // One missing bound is enough to stop here, before the parse below.
                    if(normalL==null||normalU==null){
                     Toast.makeText(BP.this,"Normal range not available for the given values.",Toast.LENGTH_SHORT).show();
                     cGrowth.close();
                     mDbHelperBp.Close();
                     return;
                    }
                    // The systolic text joins the bounds with the literal " and ", while the
                    // diastolic text uses the R.string.and resource.
                    strNormalSys=normalL+" and "+normalU;
                    // normalL and normalU are fields shared by the systolic and diastolic passes.
                    // Each pass clears them and sets them only when its cursor has rows, and the parse here
                    // expects both to hold numeric text.
                    normalSysStart=Double.parseDouble(normalL);
                    normalSysEnd=Double.parseDouble(normalU);
                    // The diastolic pass repeats the systolic steps with the "D" selector and the
                    // entered diastolic value.
                    cbpSys =mDbHelperBp.fetchbpval1(entrdiasto,percentile,age,gender,"D");

                    if(cbpSys.getCount()!=0)
                    {
                     if(cbpSys.getString(0).equals("p5")|cbpSys.getString(0).equals("p10")|cbpSys.getString(0).equals("p25")|cbpSys.getString(0).equals("p50")|cbpSys.getString(0).equals("p75")|cbpSys.getString(0).equals("p90")|cbpSys.getString(0).equals("p95")){
                      // This overwrites the systolic label stored in sysBP.
                      sysBP=cbpSys.getString(0)+"-"+cbpSys.getString(1);
                     } else{
                      sysBP=cbpSys.getString(0);
                     }
                    }
                    cbpSys.close();

                    normalL=null;
                    normalU=null;
                    // normalL and normalU were cleared just above, so values left from the
                    // systolic pass cannot leak into the diastolic bounds.
                    cbpSys =mDbHelperBp.fetchbpval2(percentile,"50","D",age,gender);

                    if(cbpSys.getCount()!=0)
                    {
                     normalL=cbpSys.getString(0);
                     Cursor cbpUpper =mDbHelperBp.fetchbpval2(percentile,"95","D",age,gender);
                     if(cbpUpper.getCount()!=0){
                      normalU=cbpUpper.getString(0);
                     }
                     cbpUpper.close();
                    }
                    cbpSys.close();

                    if(normalL==null||normalU==null){
                     Toast.makeText(BP.this,"Normal range not available for the given values.",Toast.LENGTH_SHORT).show();
                     cGrowth.close();
                     mDbHelperBp.Close();
                     return;
                    }
                    // The diastolic bounds are parsed only after both are known to be non-null.
                    strNormalDia=normalL+" "+getResources().getString(R.string.and)+" "+normalU;
                    normalDiaStart=Double.parseDouble(normalL);
                    normalDiaEnd=Double.parseDouble(normalU);

                    // Both checks use inclusive bounds. With bounds 100 and 115, an entry of 99
                    // reads as less than normal, 100 and 115 read as normal, and 116 reads as
                    // higher.
                    Double bpsystol=Double.parseDouble(fullstop(txt_entrbp));
                    Double bpdiasto=Double.parseDouble(fullstop(txt_diastol));
                    String bpsystres="";
                    bpsystres=getResources().getString(R.string.The_normal_Systolic_BP_is_between)+" "+strNormalSys+" (mmHg).";
                    if(bpsystol<normalSysStart) bpsystres+=getResources().getString(R.string.The_given_Systolic_BP_less_than_normal);
                    else if(bpsystol>normalSysEnd) bpsystres+=getResources().getString(R.string.The_given_Systolic_BP_higher_than_normal);
                    else bpsystres+=getResources().getString(R.string.The_given_Systolic_BP_normal);

                    String bpdiastres="";
                    bpdiastres=getResources().getString(R.string.The_normal_Diastolic_BP_is_between)+" "+strNormalDia+"  (mmHg).";
                    if(bpdiasto<normalDiaStart) bpdiastres+=getResources().getString(R.string.The_given_Diastolic_BP_less_than_normal);
                    else if(bpdiasto>normalDiaEnd) bpdiastres+=getResources().getString(R.string.The_given_Diastolic_BP_higher_than_normal);
                    else bpdiastres+=getResources().getString(R.string.The_given_Diastolic_BP_normal);

                    // bpres gets the systolic sentence and bpres1 the diastolic one; reset clears
                    // both.
                    bpres.setText(bpsystres);
                    bpres1.setText(bpdiastres);
                    // On success the growth cursor and the adapter are closed only after both
                    // results are set.
                    cGrowth.close();
                    mDbHelperBp.Close();    
                 } else{
                  // Reached when the diastolic value is a valid number above 300. The message
                  // names the 300 mmHg limit.
                  Toast toast = Toast.makeText(BP.this, getResources().getString(R.string.Enter_Diastolic_Pressure_Upto_300_mmHg), Toast.LENGTH_SHORT);
                  toast.setGravity(Gravity.CENTER, 0,0);
                  toast.show();
                 }
                }else{
                 Toast toast = Toast.makeText(BP.this, getResources().getString(R.string.Only_Numbers_are_allowed), Toast.LENGTH_SHORT);
                 toast.setGravity(Gravity.CENTER, 0,0);
                 toast.show();
                }
               }else{
                Toast toast = Toast.makeText(BP.this,getResources().getString(R.string.Please_Enter_Diastolic_Value), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0,0);
                toast.show();
               }
              }else{
               Toast toast = Toast.makeText(BP.this, getResources().getString(R.string.Enter_Systolic_Pressure_Upto_300_mmHg), Toast.LENGTH_SHORT);
               toast.setGravity(Gravity.CENTER, 0,0);
               toast.show();
              }
             }else{
              Toast toast = Toast.makeText(BP.this, getResources().getString(R.string.Only_Numbers_are_allowed), Toast.LENGTH_SHORT);
              toast.setGravity(Gravity.CENTER, 0,0);
              toast.show();
             }
            }else{
             Toast toast = Toast.makeText(BP.this, getResources().getString(R.string.Please_Enter_Systolic_Value), Toast.LENGTH_SHORT);
             toast.setGravity(Gravity.CENTER, 0,0);
             toast.show();
            }
           }else{
            Toast toast = Toast.makeText(BP.this, getResources().getString(R.string.Enter_Height_Upto_200_cm), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0,0);
            toast.show();
           }
          }else{
           Toast toast = Toast.makeText(BP.this, getResources().getString(R.string.Only_Numbers_are_allowed), Toast.LENGTH_SHORT);
           toast.setGravity(Gravity.CENTER, 0,0);
           toast.show();
          }
         }else{
          Toast toast = Toast.makeText(BP.this, getResources().getString(R.string.Please_Enter_Height), Toast.LENGTH_SHORT);
          toast.setGravity(Gravity.CENTER, 0,0);
          toast.show();
         }
        }else{
         Toast toast = Toast.makeText(BP.this, getResources().getString(R.string.Enter_Age_Upto_17_Years), Toast.LENGTH_SHORT);
         toast.setGravity(Gravity.CENTER, 0,0);
         toast.show();
        }
       }else{
        Toast toast = Toast.makeText(BP.this, getResources().getString(R.string.Only_Numbers_are_allowed), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0,0);
        toast.show();
       }
      }else{
       // Outermost branch: the age field is empty, so none of the other fields are checked.
       Toast toast = Toast.makeText(BP.this, getResources().getString(R.string.Please_Enter_Age_in_Years) , Toast.LENGTH_SHORT);
       toast.setGravity(Gravity.CENTER, 0,0);
       toast.show();
      }

     }

    });

    content=(FrameLayout) this.findViewById(R.id.content);
    content.addView(rootView, 0);
 }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
         super.onCreateOptionsMenu(menu);

        // When the launching intent carries "frmsrch" equal to "y", the search item is hidden.
        // menuSearch is not assigned in this class.
        Bundle extras = getIntent().getExtras();
        if(extras !=null){
            String fromSearch =  extras.getString("frmsrch");
            if(fromSearch != null && fromSearch.equals("y")){
                menuSearch.setVisible(false);
            }
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every branch returns false, including the ones that handle the item.
        switch (item.getItemId())
        {
         case android.R.id.home:
          // The up arrow acts exactly like the back button.
          super.onBackPressed();
          break;

            case R.id.action_share:
            	// Sends plain-text subject and body through a chooser, so the user picks the
            	// target app.
            	Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "Share This"));
					break;
				case R.id.action_about:
					startActivity(new Intent(this, About.class));
					break;
				case R.id.action_settings:
					startActivity(new Intent(this, Settings.class));
					break;
            case R.id.action_send_feedback:
                // The feedback screen gets its title through the "title" extra.
                Bundle bunble = new Bundle();
                bunble.putString("title", "Send Feedback");
                Intent intent = new Intent(this,PostFeedback.class);
                intent.putExtras(bunble);
                startActivity(intent);
                break;
            case R.id.action_rate:
                // The store link opens through MainActivity.startLink only when a connected
                // network exists. Otherwise a toast is shown and nothing opens.
                if (isNetworkAvailable()) {
                    String url = "market://details?id=com.galdalio";
                    MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                else Toast.makeText(this,"Internet connectivity currently not available.",Toast.LENGTH_SHORT).show();
                break;
        }
        return false;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network counts only when it is connected. It does not show that the store link
        // can be reached.
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

	 /**
	  * Scales by 10^places, rounds to the nearest whole number and scales back. For example,
	  * roundnum(3.14159, 2) gives 314.159, then 314, then 3.14. A negative count rounds to tens:
	  * roundnum(1234, -1) gives 123.4, then 123, then 1230.
	  */
	 public double roundnum(double value, int places) {
	  double p = Math.pow(10, places);
	  value = value * p;
	  double tmp = Math.round(value);
	  return tmp / p;
	 }

	 //Animate Background
	 private final Handler handler = new Handler();
	 /**
	  * Holds the last action bar background applied, which is the first layer of the next
	  * transition.
	  */
	 private Drawable oldBackground = null;
	 /**
	  * Grey starting color. onCreate reads it before replacing it with the target color.
	  */
	 private int currentColor = 0xFF666666;

	 /**
	  * Forwards drawable callbacks. An invalidation re-applies the drawable as the action bar
	  * background, and animation steps are scheduled on the main-thread handler.
	  */
	 private Drawable.Callback drawableCallback = new Drawable.Callback() {
		 @Override
		 public void invalidateDrawable(Drawable who) {
			 getSupportActionBar().setBackgroundDrawable(who);
		 }

		 @Override
		 public void scheduleDrawable(Drawable who, Runnable what, long when) {
			 // The when argument is on the uptime clock that Drawable scheduling uses, which
			 // matches what postAtTime expects.
			 handler.postAtTime(what, when);
		 }

		 @Override
		 public void unscheduleDrawable(Drawable who, Runnable what) {
			 // Removes every pending post of this runnable from the handler queue, whichever
			 // drawable scheduled it.
			 handler.removeCallbacks(what);
		 }
	 };
}
