/*
 * Runs a four-page glycogen storage disease lookup. The user ticks organs, then clinical
 * syndromes, then optional neonatal manifestations, and the last page lists each disease row whose
 * ids match. onCreate reads the candidate lists once from GSD_DB_Adapter into parallel
 * name/id/checked lists, which GSDListAdapter shows and updates as boxes are ticked. The Next
 * handler copies the current page's ticked ids and names into the sel_ lists and advances pgno;
 * Previous and the back key step pgno down, and set_btn_text relabels the navigation for the
 * current page. calculateResult runs only on entering page 4 and compares the selections with
 * every row of the result table.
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
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GSD extends MainActivity  {

    public static final String TAG = "GSD";
    View rootView;
    FrameLayout content;
    TextView txt_slect,txt_previous,txt_Next,txt_result,res_1;
    ListView mani_list,syndromelist,organlist;
    RelativeLayout result_layout,layout_reference;
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starting action bar colour. onCreate uses it for the first layer of the colour transition,
     * then replaces it with the teal end colour.
     */
    private int currentColor = 0xFF666666;
    /**
     * Current wizard page: 1 organs, 2 syndromes, 3 neonatal manifestations, 4 result. Navigation
     * only moves it by one and only within 1..4.
     */
    int pgno=1;
    int i=0;
    /**
     * Ids and names ticked on each page, rebuilt from scratch whenever Next is pressed on that
     * page. calculateResult reads the id lists for matching and the name lists for the summary.
     */
    List<String> sel_organs=new ArrayList<>();
    List<String> sel_organs_id=new ArrayList<>();
    List<String> sel_syndrome=new ArrayList<>();
    List<String> sel_syndrome_id=new ArrayList<>();
    List<String> sel_neonatal=new ArrayList<>();
    List<String> sel_neonatal_id=new ArrayList<>();
    /**
     * Parallel lists filled from the database in onCreate, where index i of a name, id and checked
     * list describes the same row. The checked lists are shared with the GSDListAdapter instances,
     * which write tick changes into them.
     */
    ArrayList<String> organ_name = new ArrayList<>();
    ArrayList<String> organ_id = new ArrayList<>();
    ArrayList<Boolean> organ_id_chk = new ArrayList<>();
    ArrayList<String> syndrome_name = new ArrayList<>();
    ArrayList<String> syndrome_id = new ArrayList<>();
    ArrayList<Boolean> syndrome_id_chk = new ArrayList<>();
    ArrayList<String> neonatal_name = new ArrayList<>();
    ArrayList<String> neonatal_id = new ArrayList<>();
    ArrayList<Boolean> neonatal_id_chk = new ArrayList<>();

    public static GSD newInstance() {
        GSD fragment = new GSD();
        return fragment;
    }
    /**
     * Forwards redraw requests from an animated drawable to the action bar and runs its scheduled
     * frames on the handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        // Mark this calculator's in-app notification as read
        NotificationsInAppDBAdapter dbHandler = new NotificationsInAppDBAdapter(this);
        dbHandler.Open();
        dbHandler.updateNotificationMenuRead("C274", "1");
        dbHandler.close();

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // The old background is a grey layer and the new one a teal layer, each stacked with the
        // same bottom drawable, so the TransitionDrawable fades between two backgrounds with
        // identical layout.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        oldBackground = layerDrawable;
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
        Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable layerDrawable2 = new LayerDrawable(new Drawable[]{colorDrawable2, bottomDrawable2});
        getSupportActionBar().setBackgroundDrawable(layerDrawable2);
        final TransitionDrawable td =
                new TransitionDrawable(new Drawable[]{
                        oldBackground,
                        layerDrawable2});
        getSupportActionBar().setBackgroundDrawable(td);
        // Fades from the grey layer to the teal one over 20 ms.
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Records the background now shown as the starting point for any later fade.
        oldBackground = layerDrawable2;
        setBanner("MCI");
        getSupportActionBar().setTitle("Glycogen Storage Disease");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Inflated without a parent. It is attached to the content frame only at the end of
        // onCreate, after every view and listener is set up.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(getApplicationContext().LAYOUT_INFLATER_SERVICE);
        rootView = layoutInflater.inflate(R.layout.gsd, null, false);
        layout_reference=(RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the reference page as an HTML string, which CalcRefrence receives as the
                // reftext extra together with the calculator name.
                String language = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>";
                language += "<span style='font-size:15px;font-weight:bold;'>Reference</span>";
                language += "<br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
                language += "<li>Nelson Textbook of Pediatrics, 2-Volume Set, 21st Edition. https://www.eu.elsevierhealth.com/nelson-textbook-of-pediatrics-2-volume-set-9780323529501.html.</li>";
                language += "</ul>";
                language += "<br />";
                language += "</body></html>";
                Intent i = new Intent(GSD.this, CalcRefrence.class);
                i.putExtra("calcname", "Glycogen Storage Disease");
                i.putExtra("reftext", language);
                startActivity(i);
            }
        });
        organlist=rootView.findViewById(R.id.organlist);
        syndromelist=rootView.findViewById(R.id.syndromelist);
        mani_list=(ListView) rootView.findViewById(R.id.mani_list);
        result_layout=(RelativeLayout) rootView.findViewById(R.id.result_layout);

        txt_slect=(TextView) rootView.findViewById(R.id.txt_slect);
        txt_result=(TextView) rootView.findViewById(R.id.dsm5anc_result);
        txt_previous=(TextView) rootView.findViewById(R.id.txt_previous);
        txt_Next=(TextView) rootView.findViewById(R.id.txt_Next);
        res_1=(TextView) rootView.findViewById(R.id.res_1);

        // Each lookup cursor has the column order _id, id, name from GSD_DB_Adapter, so
        // getString(1) is the id and getString(2) the display name. Rows arrive sorted by name.
        GSD_DB_Adapter adapter = new GSD_DB_Adapter(this);
        adapter.Open();
        Cursor c1 = adapter.fetchallorgans();
        Cursor c2 = adapter.fetchallsyndromes();
        Cursor c3 = adapter.fetchallneonatal();
        c1.moveToFirst();
        c2.moveToFirst();
        c3.moveToFirst();
        // Must run after the five TextViews above are found, since it sets their text and
        // visibility for page 1.
        set_btn_text();

        // Each cursor starts on its first row and is stepped once per iteration, so getCount rows
        // are copied. An empty table leaves the list empty because the loop body never runs. Every
        // box starts unticked.
        for(int i = 0; i < c1.getCount(); i++) {
            organ_id.add(c1.getString(1));
            organ_name.add(c1.getString(2));
            organ_id_chk.add(false);
            c1.moveToNext();
        }
        for(int i = 0; i < c2.getCount(); i++) {
            syndrome_id.add(c2.getString(1));
            syndrome_name.add(c2.getString(2));
            syndrome_id_chk.add(false);
            c2.moveToNext();
        }
        for(int i = 0; i < c3.getCount(); i++) {
            neonatal_id.add(c3.getString(1));
            neonatal_name.add(c3.getString(2));
            neonatal_id_chk.add(false);
            c3.moveToNext();
        }
        // The adapters hold these same lists, so ticks made in the rows land in the _chk lists,
        // which rows rebuilt later read back.
        GSDListAdapter adapter1 = new GSDListAdapter(organ_name, organ_id, organ_id_chk, this);
        organlist.setAdapter(adapter1);
        GSDListAdapter adapter2 = new GSDListAdapter(syndrome_name, syndrome_id, syndrome_id_chk, this);
        syndromelist.setAdapter(adapter2);
        GSDListAdapter adapter3 = new GSDListAdapter(neonatal_name, neonatal_id, neonatal_id_chk, this);
        mani_list.setAdapter(adapter3);

        // Steps back one page by showing the previous page's list; stored selections stay until
        // Next is pressed again on that page. Nothing happens on page 1, where this button is
        // hidden.
        txt_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pgno==2) {
                    organlist.setVisibility(View.VISIBLE);
                    syndromelist.setVisibility(View.GONE);
                    mani_list.setVisibility(View.GONE);
                    result_layout.setVisibility(View.GONE);
                    pgno--;
                    set_btn_text();
                } else if(pgno==3){
                    organlist.setVisibility(View.GONE);
                    syndromelist.setVisibility(View.VISIBLE);
                    mani_list.setVisibility(View.GONE);
                    result_layout.setVisibility(View.GONE);
                    pgno--;
                    set_btn_text();
                }else if(pgno==4) {
                    organlist.setVisibility(View.GONE);
                    syndromelist.setVisibility(View.GONE);
                    mani_list.setVisibility(View.VISIBLE);
                    result_layout.setVisibility(View.GONE);
                    pgno--;
                    set_btn_text();
                }
            }
        });

        txt_Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages 1 and 2 need at least one ticked item before advancing. Otherwise a toast
                // asks for a choice and pgno stays put.
                if(pgno==1){
                    sel_organs_id.clear();
                    sel_organs.clear();
                    // Reads the tick state through each row's checkbox, including rows scrolled
                    // off screen, via getViewByPosition. Position i lines up with organ_id and
                    // organ_name because the adapter was built on those lists.
                    for(int i=0;i<organlist.getAdapter().getCount();i++){
                        CheckBox chk_criteria=(CheckBox)getViewByPosition(i,organlist).findViewById(R.id.chk_criteria);
                        if(chk_criteria.isChecked()){
                            sel_organs_id.add(organ_id.get(i));
                            sel_organs.add(organ_name.get(i));
                        }
                    }

                    if(sel_organs.size()>0) {
                        organlist.setVisibility(View.GONE);
                        syndromelist.setVisibility(View.VISIBLE);
                        mani_list.setVisibility(View.GONE);
                        result_layout.setVisibility(View.GONE);
                        pgno++;
                        set_btn_text();
                    }
                    else{
                        Toast.makeText(GSD.this,"Please select atleast one affected organ.",Toast.LENGTH_SHORT).show();
                    }

                } else if(pgno==2){
                    sel_syndrome_id.clear();
                    sel_syndrome.clear();
                    for(int i=0;i<syndromelist.getAdapter().getCount();i++){
                        CheckBox chk_criteria=(CheckBox)getViewByPosition(i,syndromelist).findViewById(R.id.chk_criteria);
                        if(chk_criteria.isChecked()){
                            sel_syndrome_id.add(syndrome_id.get(i));
                            sel_syndrome.add(syndrome_name.get(i));
                        }
                    }

                    if(sel_syndrome.size()>0) {
                        organlist.setVisibility(View.GONE);
                        syndromelist.setVisibility(View.GONE);
                        mani_list.setVisibility(View.VISIBLE);
                        result_layout.setVisibility(View.GONE);
                        pgno++;
                        set_btn_text();
                    }
                    else{
                        Toast.makeText(GSD.this,"Please select atleast one clinical syndrome.",Toast.LENGTH_SHORT).show();
                    }
                }
                else if(pgno==3){
                    // The neonatal page may be left with nothing ticked. calculateResult then
                    // matches only diseases that list no neonatal manifestations.
                    sel_neonatal_id.clear();
                    sel_neonatal.clear();
                    for(int i=0;i<mani_list.getAdapter().getCount();i++){
                        CheckBox chk_criteria=(CheckBox)getViewByPosition(i,mani_list).findViewById(R.id.chk_criteria);
                        if(chk_criteria.isChecked()){
                            sel_neonatal_id.add(neonatal_id.get(i));
                            sel_neonatal.add(neonatal_name.get(i));
                        }
                    }
                        organlist.setVisibility(View.GONE);
                        syndromelist.setVisibility(View.GONE);
                        mani_list.setVisibility(View.GONE);
                        result_layout.setVisibility(View.VISIBLE);
                        pgno++;
                        set_btn_text();
                        // Called after pgno reaches 4, so the result page is already visible while
                        // its text is filled.
                        calculateResult();
                }

            }
        });

        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }

    /**
     * Returns the live row view for a list position when it is on screen; otherwise it asks the
     * adapter to build a fresh row, whose checkbox is set from the shared checked list. Example:
     * first visible position 5 with 4 children gives a last position of 8, so position 6 maps to
     * child 1 and position 10 gets a new view.
     */
    public View getViewByPosition(int pos, ListView lv) {
        final int firstListItemPosition = lv.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + lv.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition ) {
            return lv.getAdapter().getView(pos, null, lv);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return lv.getChildAt(childIndex);
        }
    }

    /**
     * Sets the heading and the Previous/Next captions for pgno. Page 1 hides Previous and page 4
     * hides Next, so the buttons cannot move pgno outside 1..4.
     */
    public void set_btn_text() {
if(pgno==1){
    txt_slect.setText("Select Organs Affected");
    txt_previous.setVisibility(View.GONE);
    txt_Next.setVisibility(View.VISIBLE);
    txt_Next.setText("Clinical Syndromes >");
}else if(pgno==2) {
    txt_slect.setText("Select Clinical Syndrome");
    txt_previous.setVisibility(View.VISIBLE);
    txt_Next.setVisibility(View.VISIBLE);
    txt_previous.setText("< Organs Affected");
    txt_Next.setText("Neonatal Manifestations >");
}else if(pgno==3) {
    txt_slect.setText("Select Neonatal Manifestations");
    txt_previous.setVisibility(View.VISIBLE);
    txt_Next.setVisibility(View.VISIBLE);
    txt_previous.setText("< Clinical Syndromes");
    txt_Next.setText("Get Result >");
}
else if(pgno==4) {
    txt_slect.setText("");
    txt_previous.setVisibility(View.VISIBLE);
    txt_Next.setVisibility(View.GONE);
    txt_previous.setText("< Neonatal Manifestations");
}

    }
    /**
     * Writes a summary of the chosen items to res_1, then scans every result row and appends each
     * disease whose organ, syndrome and neonatal tests all hold. The local name strings here
     * shadow the fields of the same names.
     */
    public void calculateResult() {
        String org_name="";
        String syndrome_name="";
        String syndrome_id_="";
        String neonatal_name="";
        String neonatal_id_="";
        // Joins names with ", " and no leading separator, e.g. A, B, C gives "A, B, C".
        for(int i=0;i< sel_organs.size();i++){
        if(i==0){
            org_name=org_name+sel_organs.get(i);
        }else{
            org_name=org_name+", "+sel_organs.get(i);
        }
        }

        for(int i=0;i< sel_syndrome.size();i++){
            if(i==0){
                syndrome_id_=sel_syndrome_id.get(i);
                syndrome_name=sel_syndrome.get(i);
            }else{
                syndrome_id_=syndrome_id_+","+sel_syndrome_id.get(i);
                syndrome_name=syndrome_name+", "+sel_syndrome.get(i);
            }
        }

        for(int i=0;i< sel_neonatal.size();i++){
            if(i==0){
                neonatal_id_=sel_neonatal_id.get(i);
                neonatal_name=sel_neonatal.get(i);
            }else{
                neonatal_id_=neonatal_id_+","+sel_neonatal_id.get(i);
                neonatal_name=neonatal_name+", "+sel_neonatal.get(i);
            }
        }
        res_1.setText("Selected affected organs:\n"+org_name+"\n\n"+"Selected clinical syndromes:\n"+syndrome_name);
        // The neonatal heading appears only when something was ticked on page 3.
        if(sel_neonatal.size()>0) {
            res_1.append("\n\nSelected neonatal Manifections:\n"+neonatal_name);
        }
        String res="";
        GSD_DB_Adapter adapter = new GSD_DB_Adapter(this);
        adapter.Open();
        Cursor c1 = adapter.fetchallresult();
        // Result row columns by index: 2 organ ids, 3 syndrome ids, 4 neonatal ids, 5 result text,
        // 6 disease name. The id columns are comma-separated strings.
        if(c1!=null)
        {
            c1.moveToFirst();
            for(int ii = 0; ii < c1.getCount(); ii++) {
                String org_id=c1.getString(2);
                String syndrom_id=c1.getString(3);
                String neonatal_=c1.getString(4);
                String result=c1.getString(5);
                String disease=c1.getString(6);
                boolean org=false;
                boolean syndrom_id_=false;
                boolean neonatal_id=false;
                // Splitting on a comma with any surrounding whitespace turns "1 , 3" into
                // ["1","3"], so each id compares exactly with the stored selections.
                List<String> orgId_list = Arrays.asList(org_id.split("\\s*,\\s*"));
                List<String> syndromId_list = Arrays.asList(syndrom_id.split("\\s*,\\s*"));
                List<String> neonatal_list1 = new ArrayList<>();
                // A blank neonatal column stays an empty list, which the check below treats as a
                // match.
                if(!neonatal_.trim().equals("")) {
                    neonatal_list1 = Arrays.asList(neonatal_.split("\\s*,\\s*"));
                }
                // One shared organ id is enough: with row organs "1,3" and selected ["3"], org
                // becomes true at the second id.
                for(int i=0;i<orgId_list.size();i++){
                    if(sel_organs_id.contains(orgId_list.get(i))){
                        org=true;
                        break;
                    }
                }
                for(int i=0;i<syndromId_list.size();i++){
                    if(sel_syndrome_id.contains(syndromId_list.get(i))){
                        syndrom_id_=true;
                        break;
                    }
                }

                // A disease without neonatal manifestations matches any neonatal selection
                if(neonatal_list1.size()>0) {
                    for(int i=0;i<neonatal_list1.size();i++){
                        if(sel_neonatal_id.contains(neonatal_list1.get(i))){
                            neonatal_id=true;
                            break;
                        }
                    }
                }else {
                    neonatal_id=true;
                }

                // All three tests must pass. Matches are appended in cursor order and separated by
                // a blank line, each as the disease name followed by its result text.
                if(org==true && syndrom_id_==true && neonatal_id==true) {
                    if(res==""){
                        res=disease+"\n"+result;
                    }
                    else {
                        res=res+"\n\n"+disease+"\n"+result;
                    }
                }
                c1.moveToNext();
            }
        }

        // Falls back to a no-match message when no row passed all three tests.
        if(!res.equals("")) {
            res_1.append("\n\nResult:\n"+res);
        }else {
            res_1.append("\n\nResult:\nNo disease found.");
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Hides the search menu item when the activity was started with the extra frmsrch set to
        // "y".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String strFrmSrch = bundle.getString("frmsrch");
            if (strFrmSrch != null) {
                if (strFrmSrch.equals("y"))
                    menuSearch.setVisible(false);
            }
        }
        return true;
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = cm.getActiveNetworkInfo();

        if (netinfo != null && netinfo.isConnected())
            return true;

        return false;
    }

    /**
     * Mirrors the Previous button: pages 2 to 4 step back one page, and only on page 1 does the
     * key go to the default back handling.
     */
    @Override
    public void onBackPressed() {
        if(pgno==2) {
            organlist.setVisibility(View.VISIBLE);
            syndromelist.setVisibility(View.GONE);
            mani_list.setVisibility(View.GONE);
            result_layout.setVisibility(View.GONE);
            pgno--;
            set_btn_text();
        } else if(pgno==3){
            organlist.setVisibility(View.GONE);
            syndromelist.setVisibility(View.VISIBLE);
            mani_list.setVisibility(View.GONE);
            result_layout.setVisibility(View.GONE);
            pgno--;
            set_btn_text();
        }else if(pgno==4) {
            organlist.setVisibility(View.GONE);
            syndromelist.setVisibility(View.GONE);
            mani_list.setVisibility(View.VISIBLE);
            result_layout.setVisibility(View.GONE);
            pgno--;
            set_btn_text();
        }else
        super.onBackPressed();
    }
}
