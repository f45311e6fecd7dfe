/*
 * Binds each answer in a list to a row that shows the author's initial on a coloured circle, the
 * answer text, the date and a like count, and wires each row's actions to a remote XML server.
 * Tapping the like area either posts a like or removes one, depending on the item's current like
 * flag, and then updates the item and the row on the UI thread. The overflow menu offers edit and
 * remove when the signed-in email matches the answer's userid, and a spam report otherwise. Edit,
 * remove and spam requests run on background threads, share the dialog1 progress dialog and post
 * their outcome back to the main thread. Each bind reads the login and profile tables to set
 * uemail and the nologin flag that later clicks consult.
 */
package com.galdalio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * An ArrayAdapter over HomeCardItems that inflates answer_item rows. The mainview passed in is the
 * enclosing screen; its edit panel, query box, submit button and comment label are shown or hidden
 * by the row actions.
 */
public class View_Answer_Adapter extends ArrayAdapter<HomeCardItems> {
    /**
     * id_2, question_id, doctor_name, answer and postdate are scratch copies of the item being
     * bound. Each getView call overwrites them. The click listeners read from the captured item or
     * viewHolder instead, so only the current bind uses these copies.
     */
    String id_2;
    int question_id;
    String doctor_name;
    String answer;
    String postdate;
    /**
     * Holds the first character of doctor_name, or 0 when the name is empty. Its numeric value
     * modulo 5 picks one of the five circle backgrounds for the row.
     */
    char first;
    /**
     * The progress dialog shared by edit, remove and spam requests. A non-null value means one is
     * already showing and is reused rather than stacked. Each worker thread takes it, sets the
     * field back to null and dismisses it in its finally block, so the next action builds a fresh
     * dialog.
     */
    ProgressDialog dialog1 = null;
    /**
     * The email from the login table, or empty until a login row is found. It is re-read when the
     * overflow menu opens, compared with item.userid to pick the menu entries, and sent
     * URL-encoded with like and spam requests.
     */
    String uemail = "";
    /**
     * The three like fields mirror the last bound item. The like listener itself reads and updates
     * the captured item's fields, not these.
     */
    String answer_like_by_me;
    String answer_like_count;
    String answer_like_id;
    /**
     * Set from the most recently bound item's section_name. The like request reads this field at
     * click time, so it carries whichever row was bound last.
     */
    String section;
    /**
     * Becomes true when the profile row's parent column equals "True", or when reading that column
     * throws. The code never sets it back to false.
     */
    boolean parentlogin = false;
    /**
     * Becomes true on any bind that finds the login table empty. The code never sets it back to
     * false. While it is true, a like tap shows a login prompt instead of sending a request.
     */
    boolean nologin = false;
    /**
     * The progress dialog for like and unlike requests. A new one is created on each like tap and
     * replaces the previous reference.
     */
    ProgressDialog myDialog;

    Button btncancel;
    Button btnedit;
    /**
     * The edit panel's initial. When the doctor name is empty it is not updated and keeps the
     * value from an earlier edit, or 0 if there was none.
     */
    char first1;
    View mainview;
    ListView art_list;
    TextView txt_no_answer;
    /**
     * The same list object given to the superclass, so removing from it changes this adapter's
     * backing data. Removal and spam success also pass it to a newly built adapter.
     */
    ArrayList<HomeCardItems> section_list1;

    /**
     * Image options: show the placeholder thumbnail while loading, for an empty URI and on
     * failure, cache in memory and on disk, honour EXIF orientation, and decode with RGB_565 to
     * halve the bytes per pixel compared with ARGB_8888.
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

    /**
     * The process-wide Universal Image Loader singleton. getView configures it on every bind.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * mv must contain the views the row actions look up: edit_txt_answer, re11, btnPanel,
     * btncancel, btnedit, txt_query, btn_submit, art_list, txt_comments and the *1 header views.
     * findViewById returns null for a missing id, and the next call on that null result throws.
     */
    public View_Answer_Adapter(Context context, int resource, ArrayList<HomeCardItems> objects, View mv) {
        super(context, resource, objects);
        mainview = mv;
        this.section_list1 = objects;
    }

    /**
     * Caches the row's child views so a recycled row skips findViewById. It is stored as the row's
     * tag when the row is inflated and read back on reuse.
     */
    private static class ViewHolder {
        private TextView txt_doctor_name;
        private TextView txt_days;
        private TextView idtext;
        private TextView txt_answer;
        private TextView myImageViewText;
        private TextView like_text;
        private ImageView img_doctor;
        private ImageView likethumb;
        private ImageView overflowmenu;
        private RelativeLayout LinearLayout02;
        private RelativeLayout likelayout;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;


        // Inflates only when the ListView has no recycled row to offer. attachToRoot is false
        // because the ListView adds the returned view itself.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.answer_item, parent, false);
            viewHolder.txt_doctor_name = (TextView) convertView.findViewById(R.id.text_doctor);
            viewHolder.txt_days = (TextView) convertView.findViewById(R.id.txt_days);
            viewHolder.txt_answer = (TextView) convertView.findViewById(R.id.txt_answer);
            viewHolder.img_doctor = (ImageView) convertView.findViewById(R.id.img_doctor);
            viewHolder.myImageViewText = (TextView) convertView.findViewById(R.id.myImageViewText);
            viewHolder.LinearLayout02 = (RelativeLayout) convertView.findViewById(R.id.LinearLayout02);
            viewHolder.likethumb = (ImageView) convertView.findViewById(R.id.likethumb);
            viewHolder.likelayout = (RelativeLayout) convertView.findViewById(R.id.likelayout);
            viewHolder.like_text = (TextView) convertView.findViewById(R.id.like_text);
            viewHolder.overflowmenu = (ImageView) convertView.findViewById(R.id.overflowmenu);
            viewHolder.idtext = (TextView) convertView.findViewById(R.id.idtext);

            convertView.setTag(viewHolder);


        } else {
            // A recycled row brings back the holder stored at inflation, so no lookups are
            // repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Configures the shared image loader with default settings from the row's context. This
        // runs on each bind, before any field is set.
        imageLoader.init(ImageLoaderConfiguration.createDefault(convertView.getContext()));


        // Get the data item for this position
        final HomeCardItems item = getItem(position);
        // A null item skips all binding, and the view is returned as it was. A recycled row would
        // then keep the previous item's text.
        if (item != null) {

            id_2 = String.valueOf(item.id);
            question_id = item.question_id;
            doctor_name = item.doctor_name;
            answer = item.answer;
            postdate = item.teach_date;
            // Only items whose temp equals "Join" show the overflow menu icon. Other rows hide it
            // with GONE so it takes no space. temp must not be null, because toString is called on
            // it.
            if (item.temp.toString().equals("Join")) {
                viewHolder.overflowmenu.setVisibility(View.VISIBLE);
            } else {
                viewHolder.overflowmenu.setVisibility(View.GONE);
            }

            LoginDBAdapter loginDBAdapter = new LoginDBAdapter(convertView.getContext());
            ProfileDBAdapter pdbAdapter = new ProfileDBAdapter(convertView.getContext());

            // Reads the login table on every bind. getString is called without moving the cursor,
            // so fetchalllogin must return a cursor already positioned on a row whenever its count
            // is non-zero.
            loginDBAdapter.Open();
            Cursor cur = loginDBAdapter.fetchalllogin();
            if (cur.getCount() != 0) {
                uemail = cur.getString(cur.getColumnIndex("Email_Id"));
                pdbAdapter.Open();
                Cursor rs5 = pdbAdapter.fetchallProfileDetails();
                if (rs5.getCount() != 0) {
                    try {
                        // The profile's parent column must equal "True" exactly. If the column is
                        // missing, getColumnIndex returns -1, getString throws, and the catch also
                        // sets parentlogin.
                        if (rs5.getString(rs5.getColumnIndex("parent")).equals("True")) {
                            parentlogin = true;
                        }
                    } catch (Exception ex) {
                        parentlogin = true;
                    }
                }
                rs5.close();
                pdbAdapter.close();
            } else {
                // An empty login table marks the user as logged out. Like taps then show a login
                // prompt instead of posting.
                nologin = true;
            }

            loginDBAdapter.close();
            cur.close();

            viewHolder.txt_doctor_name.setText(doctor_name);
            viewHolder.txt_answer.setText(answer);

            viewHolder.txt_days.setText(postdate);
            // The answer id is kept in a row view so the menu actions can read it back later.
            // Edit, remove and spam all send viewHolder.idtext's text as the id.
            viewHolder.idtext.setText(id_2);

            // The popup menu is built on each tap. Its entries depend on who is logged in at that
            // moment, not at bind time.
            viewHolder.overflowmenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(getContext(), v);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.popmenu_filter, popup.getMenu());
                    // Force the popup menu to show its item icons
                    try {
                        // Uses reflection to reach PopupMenu's private mPopup helper and call
                        // setForceShowIcon(true), so the menu icons appear. If the field or method
                        // is absent, the exception is logged and the menu shows without icons.
                        Field field = PopupMenu.class.getDeclaredField("mPopup");
                        field.setAccessible(true);
                        Object menuPopupHelper = field.get(popup);
                        Method setForceIcons = menuPopupHelper.getClass().getDeclaredMethod("setForceShowIcon", boolean.class);
                        setForceIcons.invoke(menuPopupHelper, true);
                    } catch (Exception e) {
                        Log.w("error forcing menu icons to show", e);
                    }

                    Menu popupMenu = popup.getMenu();
                    final String userid = item.userid;
                    final LoginDBAdapter ldb = new LoginDBAdapter(getContext());
                    final ProfileDBAdapter pdb = new ProfileDBAdapter(getContext());

                    Cursor cu2;
                    ldb.Open();
                    // Re-reads the login row when the menu opens. If the table is now empty,
                    // uemail keeps whatever value the last bind left in it.
                    cu2 = ldb.fetchalllogin();
                    if (cu2.getCount() != 0) {
                        uemail = cu2.getString(cu2.getColumnIndex("Email_Id"));
                    }
                    // Lowercases and trims the stored email, then compares it exactly with userid.
                    // A match means the viewer wrote this answer, so spam is hidden and edit and
                    // remove stay visible. Otherwise the two owner actions are hidden. Because
                    // userid is not lowercased, a mixed-case userid never matches.
                    if (uemail.toLowerCase().trim().toString().equals(userid)) {
                        popupMenu.findItem(R.id.watch_spam).setVisible(false);
                    } else {
                        popupMenu.findItem(R.id.remove_post).setVisible(false);
                        popupMenu.findItem(R.id.edit_post).setVisible(false);
                    }
                    cu2.close();
                    ldb.close();

                    // Handles the chosen entry: edit opens the inline edit panel, while remove and
                    // spam ask for confirmation before sending a request. It returns false after
                    // handling.
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem mi) {
                            final int id = mi.getItemId();
                            if (id == R.id.edit_post) {
                                // Fills the screen's edit panel from the row's current widgets,
                                // not from the item. The panel therefore shows any text an earlier
                                // successful edit wrote into the row.
                                final EditText edit_txt_answer = (EditText) mainview.findViewById(R.id.edit_txt_answer);
                                edit_txt_answer.setText(viewHolder.txt_answer.getText().toString());
                                TextView txt_doctor_name = (TextView) mainview.findViewById(R.id.text_doctor1);
                                txt_doctor_name.setText(viewHolder.txt_doctor_name.getText().toString());
                                TextView txt_days = (TextView) mainview.findViewById(R.id.txt_days1);
                                txt_days.setText(viewHolder.txt_days.getText().toString());

                                // Sets the panel's initial from the name. An empty name leaves
                                // first1 and the panel letter unchanged.
                                if (viewHolder.txt_doctor_name.getText().toString().length() >= 1) {
                                    first1 = viewHolder.txt_doctor_name.getText().toString().charAt(0);
                                    TextView myText = (TextView) mainview.findViewById(R.id.myImageViewText1);
                                    myText.setText(String.valueOf(first1).toUpperCase());
                                }
                                ArrayList<Integer> idArray = new ArrayList<Integer>();
                                // Uses the same colour rule as the row, so the panel circle
                                // matches it. For example, 'D' is 68, and 68 % 5 = 3, which
                                // selects background_circle3.
                                int id1 = first1 % 5;
                                idArray.add(R.drawable.background_circle);
                                idArray.add(R.drawable.background_circle1);
                                idArray.add(R.drawable.background_circle2);
                                idArray.add(R.drawable.background_circle3);
                                idArray.add(R.drawable.background_circle4);
                                int ranId = idArray.get(id1);
                                ImageView img_doctor = (ImageView) mainview.findViewById(R.id.img_doctor1);
                                img_doctor.setBackgroundResource(ranId);

                                // This lookup searches parent, the ListView hosting the rows,
                                // while the cancel and success paths look up art_list in mainview.
                                art_list = (ListView) parent.findViewById(R.id.art_list);
                                art_list.setVisibility(View.GONE);
                                EditText txt_query = (EditText) mainview.findViewById(R.id.txt_query);
                                txt_query.setVisibility(View.GONE);
                                ImageView btn_submit = (ImageView) mainview.findViewById(R.id.btn_submit);
                                btn_submit.setVisibility(View.GONE);

                                // Swaps the list, the query box, the submit button and the button
                                // panel for the re11 edit panel. The panel slides up with the
                                // bottom_up animation, and the keyboard opens on the answer field.
                                RelativeLayout btnPanel = (RelativeLayout) mainview.findViewById(R.id.btnPanel);
                                btnPanel.setVisibility(View.GONE);
                                RelativeLayout re11 = (RelativeLayout) mainview.findViewById(R.id.re11);
                                re11.setVisibility(View.VISIBLE);
                                Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up);
                                re11.startAnimation(a);
                                showSoftKeyboard(edit_txt_answer);

                                edit_txt_answer.setFocusable(true);


                                // The cancel and edit buttons get new listeners every time edit is
                                // chosen, so they always act on the row whose menu was opened
                                // last.
                                btncancel = (Button) mainview.findViewById(R.id.btncancel);
                                btncancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Cancel reverses the swap: it hides the edit panel, shows
                                        // the list, query box, submit button and button panel
                                        // again, and hides the keyboard. No request is sent.
                                        RelativeLayout re11 = (RelativeLayout) mainview.findViewById(R.id.re11);
                                        re11.setVisibility(View.GONE);

                                        art_list = (ListView) mainview.findViewById(R.id.art_list);
                                        art_list.setVisibility(View.VISIBLE);
                                        EditText txt_query = (EditText) mainview.findViewById(R.id.txt_query);
                                        txt_query.setVisibility(View.VISIBLE);
                                        ImageView btn_submit = (ImageView) mainview.findViewById(R.id.btn_submit);
                                        btn_submit.setVisibility(View.VISIBLE);
                                        RelativeLayout btnPanel = (RelativeLayout) mainview.findViewById(R.id.btnPanel);
                                        btnPanel.setVisibility(View.VISIBLE);
                                        hideSoftKeyboard();
                                    }
                                });

                                btnedit = (Button) mainview.findViewById(R.id.btnedit);
                                // Validates before sending. The device must be online, the text
                                // must not be empty, and its length must be between 5 and 1500
                                // characters inclusive. For example, "fine" has 4 characters and
                                // is rejected with a toast, while "fine." has 5 and is sent.
                                btnedit.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        if (isNetworkAvailable()) {
                                            // matches("") is true only for an empty string.
                                            // Whitespace-only input passes this check and is then
                                            // judged by its length alone.
                                            if (edit_txt_answer.getText().toString().matches("")) {
                                                //if entered value is empty
                                                Toast toast = Toast.makeText(getContext(), "Please Enter your Answer.", Toast.LENGTH_SHORT);
                                                toast.setGravity(Gravity.CENTER, 0, 0);
                                                toast.show();
                                            } else {
                                                if (edit_txt_answer.getText().length() >= 5 && edit_txt_answer.getText().length() <= 1500) {
                                                    // If another action's dialog is still open, it is
                                                    // reused and keeps that action's message.
                                                    if (dialog1 == null) {
                                                        dialog1 = new ProgressDialog(getContext());
                                                        dialog1.setMessage("Please wait updating post..");
                                                        // Cancel only dismisses the dialog. The worker
                                                        // thread keeps running and still applies its result.
                                                        dialog1.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new Dialog.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                try {
                                                                    dialog1.dismiss();
                                                                } catch (Exception ignored) {
                                                                }
                                                            }
                                                        });

                                                        dialog1.show();
                                                    }
                                                    // The request runs off the main thread because
                                                    // Android forbids network calls on the main thread.
                                                    // Every widget change is posted back to the main
                                                    // looper.
                                                    new Thread() {
                                                        public void run() {
                                                            try {
                                                                XMLParser parser = new XMLParser();
                                                                // Sends the new text and the answer id from the row,
                                                                // each URL-encoded with the platform default
                                                                // encoding, as GET parameters.
                                                                String xml = parser.getXmlFromUrl(ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/edit_teachfile_answer.aspx?answer=" + URLEncoder.encode(edit_txt_answer.getText().toString()) + "&answerid=" + URLEncoder.encode(viewHolder.idtext.getText().toString()));
                                                                Document doc1 = parser.getDomElement(xml);
                                                                NodeList nl;
                                                                // The reply must contain an EditTeachFileAnswer
                                                                // element with Sucess and Error children. A missing
                                                                // or malformed reply makes one of these steps throw,
                                                                // which reaches the catch below.
                                                                nl = doc1.getElementsByTagName("EditTeachFileAnswer");
                                                                Element e = (Element) nl.item(0);
                                                                final String Sdoc = parser.getValue(e, "Sucess");
                                                                final String key_Message = parser.getValue(e, "Error");
                                                                // Success is judged case-insensitively after
                                                                // trimming, so "True" and " TRUE " both count.
                                                                if (Sdoc.toLowerCase().trim().equals("true")) {
                                                                    new Handler(getContext().getMainLooper()).post(new Runnable() {
                                                                        @Override
                                                                        public void run() {

                                                                            viewHolder.txt_answer.setText(edit_txt_answer.getText().toString());
                                                                            RelativeLayout re11 = (RelativeLayout) mainview.findViewById(R.id.re11);
                                                                            re11.setVisibility(View.GONE);
                                                                            // Writes the new text into the backing list as well
                                                                            // as the row, so a later rebind of this position
                                                                            // shows the edit.
                                                                            section_list1.get(position).answer = edit_txt_answer.getText().toString();
                                                                            ListView art_list = (ListView) mainview.findViewById(R.id.art_list);
                                                                            art_list.setVisibility(View.VISIBLE);

                                                                            EditText txt_query = (EditText) mainview.findViewById(R.id.txt_query);
                                                                            txt_query.setVisibility(View.VISIBLE);
                                                                            ImageView btn_submit = (ImageView) mainview.findViewById(R.id.btn_submit);
                                                                            btn_submit.setVisibility(View.VISIBLE);
                                                                            RelativeLayout btnPanel = (RelativeLayout) mainview.findViewById(R.id.btnPanel);
                                                                            btnPanel.setVisibility(View.VISIBLE);
                                                                            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                                                                                    Context.INPUT_METHOD_SERVICE);
                                                                            // Hides the keyboard with the answer field's window
                                                                            // token, since this code runs in a posted Runnable
                                                                            // rather than in a view callback.
                                                                            imm.hideSoftInputFromWindow(edit_txt_answer.getWindowToken(), 0);
                                                                        }
                                                                    });

                                                                } else {
                                                                    // A server-side refusal shows the server's Error
                                                                    // text in a dialog and leaves the edit panel open
                                                                    // for another try.
                                                                    new Handler(getContext().getMainLooper()).post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            new AlertDialog.Builder(getContext())
                                                                                    .setTitle("Failed")
                                                                                    .setIcon(R.drawable.login_logo)
                                                                                    .setMessage(key_Message)
                                                                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                                        }
                                                                                    })
                                                                                    .show();

                                                                        }
                                                                    });
                                                                }

                                                            } catch (Exception ignored) {
                                                                // Any exception, including a network failure or a
                                                                // missing element, is reported through showFailed
                                                                // with a generic connectivity message.
                                                                showFailed();
                                                            } finally {
                                                                // Takes the shared dialog and clears the field
                                                                // before dismissing it. After this, the next action
                                                                // creates a new dialog instead of reusing a closed
                                                                // one.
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
                                            }
                                        } else {
                                            Toast toast = Toast.makeText(getContext(), "Internet connectivity currently is not available.", Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                        }
                                    }
                                });


                            } else if (id == R.id.remove_post) {
                                // Remove asks for confirmation first, and the request starts only
                                // from the Yes button. The dialog uses a themed context so the
                                // Theme_AlertDialog style applies.
                                ContextThemeWrapper ctw = new ContextThemeWrapper(getContext(), R.style.Theme_AlertDialog);
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctw);
                                alertDialogBuilder.setMessage("Do you really want to remove this answer");
                                alertDialogBuilder.setTitle("Remove Answer");
                                alertDialogBuilder.setIcon(R.drawable.error_triangle);
                                alertDialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        if (isNetworkAvailable()) {
                                            // Shows the shared dialog with a removal message
                                            // unless another action's dialog is already open.
                                            if (dialog1 == null) {
                                                dialog1 = new ProgressDialog(getContext());
                                                dialog1.setMessage("Please wait removing answer..");
                                                dialog1.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new Dialog.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        try {
                                                            dialog1.dismiss();
                                                        } catch (Exception ignored) {
                                                        }
                                                    }
                                                });
                                                dialog1.show();
                                            }
                                            new Thread() {
                                                public void run() {
                                                    try {
                                                        super.run();
                                                        XMLParser parser = new XMLParser();
                                                        // Only the answer id, read from the row's idtext, is
                                                        // sent to the removal endpoint.
                                                        String xml = parser.getXmlFromUrl(ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/remove_teachfile_answer.aspx?answerid=" + URLEncoder.encode(viewHolder.idtext.getText().toString()));
                                                        Document doc = parser.getDomElement(xml);
                                                        NodeList nl;
                                                        // Expects a RemoveTeachFileAnswer element with
                                                        // Sucess and Error children. A missing element or a
                                                        // failed request ends in the catch.
                                                        nl = doc.getElementsByTagName("RemoveTeachFileAnswer");
                                                        Element e = (Element) nl.item(0);
                                                        final String Sdoc = parser.getValue(e, "Sucess");
                                                        final String Error = parser.getValue(e, "Error");
                                                        if (Sdoc.toLowerCase().trim().equals("true")) {
                                                            new Handler(getContext().getMainLooper()).post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // On success, removes the entry at the captured
                                                                    // position from the shared list. It then sets a new
                                                                    // adapter over that list and resizes the list to its
                                                                    // remaining rows. For example, removing one of three
                                                                    // answers leaves two rows, and the label stays
                                                                    // hidden.
                                                                    art_list = (ListView) parent.findViewById(R.id.art_list);
                                                                    txt_no_answer = (TextView) mainview.findViewById(R.id.txt_comments);
                                                                    section_list1.remove(position);
                                                                    // The new adapter wraps the same section_list1 and
                                                                    // mainview, so later actions on the rebuilt rows
                                                                    // keep working on the same data and screen.
                                                                    View_Answer_Adapter itemsAdapter = new View_Answer_Adapter(getContext(), R.id.txt_comments, section_list1, mainview);
                                                                    itemsAdapter.notifyDataSetChanged();
                                                                    art_list.setAdapter(itemsAdapter);
                                                                    // The list's height is fixed explicitly to the
                                                                    // measured content height, so it must be recomputed
                                                                    // after each change in row count.
                                                                    View_Answer_Adapter.setListViewHeightBasedOnItems(art_list);
                                                                    // When the last answer is removed, the count is 0
                                                                    // and the comment label shows a no-remark message in
                                                                    // place of the empty list.
                                                                    if (art_list.getCount() == 0) {
                                                                        txt_no_answer.setText("There is no remark for this question.");
                                                                        txt_no_answer.setVisibility(View.VISIBLE);
                                                                    } else {
                                                                        txt_no_answer.setVisibility(View.GONE);
                                                                    }
                                                                }
                                                            });
                                                        } else {

                                                            new Handler(getContext().getMainLooper()).post(new Runnable() {
                                                                @Override
                                                                public void run() {

                                                                    new AlertDialog.Builder(getContext())
                                                                            .setTitle("Failed")
                                                                            .setIcon(R.drawable.login_logo)
                                                                            .setMessage(Error)
                                                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                                public void onClick(DialogInterface dialog, int which) {
                                                                                }
                                                                            })
                                                                            .show();

                                                                }
                                                            });

                                                        }
                                                    } catch (Exception ignored) {
                                                        // As with edit, an exception is reported through
                                                        // showFailed.
                                                        showFailed();
                                                    } finally {
                                                        // Releases the shared dialog so the next action
                                                        // creates a new one.
                                                        ProgressDialog d = dialog1;
                                                        dialog1 = null;
                                                        if (d != null) d.dismiss();
                                                    }
                                                }
                                            }.start();
                                        } else {
                                            // Offline at confirmation time: a toast is shown and
                                            // nothing is sent.
                                            Toast.makeText(getContext(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                alertDialogBuilder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                    }
                                });
                                AlertDialog alertDialog = alertDialogBuilder.show();
                                // The window size is set after show(), once the dialog's window
                                // exists, so the dialog wraps its content in both directions.
                                alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                            } else if (id == R.id.watch_spam) {

                                // Spam reporting is offered only on other users' answers. It asks
                                // for confirmation, then works like removal, with its own endpoint
                                // and messages.
                                ContextThemeWrapper ctw = new ContextThemeWrapper(getContext(), R.style.Theme_AlertDialog);
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctw);
                                alertDialogBuilder.setMessage("Do you really want to report spam this answer");
                                alertDialogBuilder.setTitle("Report Spam");
                                alertDialogBuilder.setIcon(R.drawable.error_triangle);
                                alertDialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        if (isNetworkAvailable()) {

                                            if (dialog1 == null) {
                                                dialog1 = new ProgressDialog(getContext());
                                                dialog1.setMessage("Please wait reporting as spam..");
                                                dialog1.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new Dialog.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        try {
                                                            dialog1.dismiss();
                                                        } catch (Exception ignored) {
                                                        }
                                                    }
                                                });
                                                dialog1.show();
                                            }
                                            new Thread() {
                                                public void run() {
                                                    try {
                                                        super.run();
                                                        XMLParser parser = new XMLParser();
                                                        // Reports this answer's id with the fixed section
                                                        // "TF", the viewer's encoded uemail and the literal
                                                        // os value "android".
                                                        String xml = parser.getXmlFromUrl(ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/post_interactive_spam.aspx?replyid=" + URLEncoder.encode(viewHolder.idtext.getText().toString()) + "&section=" + "TF" + "&uemail=" + URLEncoder.encode(uemail) + "&spamos=" + "android");
                                                        Document doc = parser.getDomElement(xml);
                                                        NodeList nl;
                                                        nl = doc.getElementsByTagName("PostInteractiveSpam");
                                                        Element e = (Element) nl.item(0);
                                                        final String Sdoc = parser.getValue(e, "Sucess");
                                                        final String Error = parser.getValue(e, "Error");
                                                        if (Sdoc.toLowerCase().trim().equals("true")) {
                                                            new Handler(getContext().getMainLooper()).post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    art_list = (ListView) parent.findViewById(R.id.art_list);
                                                                    txt_no_answer = (TextView) mainview.findViewById(R.id.txt_comments);
                                                                    // On success, the reported answer is removed from
                                                                    // this device's list in the same way as a removal,
                                                                    // and the empty label is updated.
                                                                    section_list1.remove(position);
                                                                    View_Answer_Adapter itemsAdapter = new View_Answer_Adapter(getContext(), R.id.txt_comments, section_list1, mainview);
                                                                    itemsAdapter.notifyDataSetChanged();
                                                                    art_list.setAdapter(itemsAdapter);
                                                                    View_Answer_Adapter.setListViewHeightBasedOnItems(art_list);
                                                                    if (art_list.getCount() == 0) {
                                                                        txt_no_answer.setText("There is no remark for this question.");
                                                                        txt_no_answer.setVisibility(View.VISIBLE);
                                                                    } else {
                                                                        txt_no_answer.setVisibility(View.GONE);
                                                                    }
                                                                }
                                                            });
                                                        } else {
                                                            new Handler(getContext().getMainLooper()).post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    new AlertDialog.Builder(getContext())
                                                                            .setTitle("Failed")
                                                                            .setIcon(R.drawable.login_logo)
                                                                            .setMessage(Error)
                                                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                                public void onClick(DialogInterface dialog, int which) {
                                                                                }
                                                                            })
                                                                            .show();
                                                                }
                                                            });

                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    } finally {
                                                        ProgressDialog d = dialog1;
                                                        dialog1 = null;
                                                        if (d != null) d.dismiss();
                                                    }
                                                }
                                            }.start();

                                        } else {
                                            Toast.makeText(getContext(), "Internet Connectivity unavailable", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                alertDialogBuilder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                    }
                                });
                                AlertDialog alertDialog = alertDialogBuilder.show();
                                alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                            }
                            return false;
                        }
                    });
                    popup.show();
                }
            });


            // Copies the item's like fields into the shared fields. The like listener below reads
            // and writes the item's own fields instead.
            answer_like_by_me = item.answer_like_by_me;
            answer_like_count = item.answer_like_count;
            answer_like_id = item.answer_like_id;

            section = item.section_name;


            // The count string from the item is shown unchanged. Only a like or unlike parses it
            // as a number.
            viewHolder.like_text.setText(item.answer_like_count);
            // Checks the like flag case-insensitively: "true" shows the like2 thumb, and anything
            // else shows like1.
            if (item.answer_like_by_me.toString().toLowerCase().equals("true")) {
                viewHolder.likethumb.setImageResource(R.drawable.like2);
            } else {
                viewHolder.likethumb.setImageResource(R.drawable.like1);
            }

            // Takes the first character of a non-empty name and shows it uppercased on the circle.
            // An empty name sets first to 0, which selects background_circle because 0 % 5 = 0.
            if (doctor_name.length() >= 1) {
                first = doctor_name.charAt(0);
                TextView myText = (TextView) convertView.findViewById(R.id.myImageViewText);
                myText.setText(String.valueOf(first).toUpperCase());
            } else {
                first = 0;
                viewHolder.myImageViewText.setText("");
            }
            // The like tap checks network first, then login, and then toggles between unlike and
            // like. It reads item.answer_like_by_me at tap time, so after a successful like the
            // next tap sends an unlike.
            viewHolder.likelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isNetworkAvailable()) {
                        if (!nologin) {
                            if (item.answer_like_by_me.toString().toLowerCase().equals("true")) {

                                // Back cannot dismiss this dialog because it is not cancelable,
                                // but its Cancel button can. Cancelling does not stop the request
                                // thread.
                                myDialog = new ProgressDialog(getContext());
                                myDialog.setMessage("Please Wait. Posting your unlike.");
                                myDialog.setCancelable(false);

                                myDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new Dialog.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            dialog.dismiss();
                                        } catch (Exception ignored) {
                                        }

                                    }
                                });
                                myDialog.show();

                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {

                                        try {
                                            XMLParser parser = new XMLParser();
                                            // Removes the like by the item's stored
                                            // answer_like_id, which is sent without URL encoding.
                                            String xml = parser.getXmlFromUrl(ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/remove_interactive_like.aspx?likeid=" + item.answer_like_id);
                                            Document doc = parser.getDomElement(xml);
                                            NodeList nl;
                                            nl = doc.getElementsByTagName("RemoveInteractiveLike");
                                            // Only a reply that contains a RemoveInteractiveLike
                                            // element is handled. Without that element, neither
                                            // branch below runs.
                                            if (nl.getLength() != 0) {
                                                Element e = (Element) nl.item(0);
                                                String sucess = parser.getValue(e, "Sucess").toString().trim();


                                                // This check needs "True" exactly after trimming,
                                                // whereas the edit and removal checks ignore case.
                                                if (sucess.equals("True")) {

                                                    try {
                                                        // Resets the like id and dismisses the dialog from
                                                        // the worker thread. The try guards against the
                                                        // dismiss failing.
                                                        item.answer_like_id = "0";
                                                        myDialog.dismiss();

                                                    } catch (Exception ignored) {

                                                    }


                                                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            try {

                                                                // The thumb switches to like1 before the count is
                                                                // parsed, so a count that fails to parse still
                                                                // leaves the unliked icon. The count and flag are
                                                                // then left unchanged.
                                                                viewHolder.likethumb.setImageResource(R.drawable.like1);

                                                                // Lowers the count by one and stores the result back
                                                                // as text. For example, "12" becomes 11 on screen
                                                                // and "11" in the item, with the flag set to
                                                                // "False".
                                                                int getlikecount = Integer.parseInt(item.answer_like_count);
                                                                viewHolder.like_text.setText(String.valueOf(getlikecount - 1));
                                                                item.answer_like_by_me = "False";
                                                                item.answer_like_count = String.valueOf(getlikecount - 1);

                                                            } catch (Exception ignored) {
                                                            }
                                                        }
                                                    });


                                                } else {
                                                    try {

                                                        myDialog.dismiss();
                                                    } catch (Exception ignored) {
                                                    }

                                                    // A refusal shows the server's Error text in a
                                                    // dialog. The item stays liked.
                                                    final String reason = parser.getValue(e, "Error").toString().trim();

                                                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                                                        public void run() {

                                                            try {
                                                                new AlertDialog.Builder(getContext())
                                                                        .setTitle("Teachihng File Answer")
                                                                        .setMessage(reason)

                                                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                            }
                                                                        })
                                                                        .show();

                                                            } catch (Exception ignored) {
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        } catch (Exception ignored) {
                                            // Any exception, such as no connection or a parse
                                            // failure, dismisses the dialog and shows a
                                            // connectivity message.
                                            try {

                                                myDialog.dismiss();
                                            } catch (Exception ignored1) {
                                            }
                                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                                public void run() {

                                                    new AlertDialog.Builder(getContext())
                                                            .setTitle("Teaching File Answer")
                                                            .setMessage("You have no Internet access or limited connectivity. Please try again.")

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

                            } else {
                                // Like branch: it mirrors unlike, with its own message, endpoint
                                // and count direction.
                                myDialog = new ProgressDialog(getContext());
                                myDialog.setMessage("Please Wait. Posting your like.");
                                myDialog.setCancelable(false);

                                myDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new Dialog.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        try {
                                            dialog.dismiss();
                                        } catch (Exception ignored) {
                                        }

                                    }
                                });


                                myDialog.show();

                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {

                                        try {
                                            XMLParser parser = new XMLParser();
                                            // Sends the encoded uemail and section with the item's
                                            // raw id. section is the shared field, holding the
                                            // section name of the last row bound.
                                            String xml = parser.getXmlFromUrl(ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/post_interactive_like.aspx?uemail=" + URLEncoder.encode(uemail) + "&replyid=" + item.id + "&section=" + URLEncoder.encode(section));
                                            Document doc = parser.getDomElement(xml);
                                            NodeList nl;
                                            nl = doc.getElementsByTagName("PostInteractiveLike");
                                            if (nl.getLength() != 0) {
                                                Element e = (Element) nl.item(0);
                                                // The reply's likeid is kept so that a later unlike
                                                // of this item can address the like record.
                                                String likeid = parser.getValue(e, "likeid");
                                                String replyid = parser.getValue(e, "replyid");
                                                String interactive_section = parser.getValue(e, "interactive_section");
                                                String like_by = parser.getValue(e, "like_by");
                                                String like_on = parser.getValue(e, "like_on");
                                                String sucess = parser.getValue(e, "Sucess").toString().trim();


                                                // Success needs "True" exactly, after trimming.
                                                if (sucess.equals("True")) {

                                                    try {
                                                        // Stores the new like id and dismisses the progress
                                                        // dialog from the worker thread.
                                                        item.answer_like_id = likeid;
                                                        myDialog.dismiss();

                                                    } catch (Exception ignored) {

                                                    }


                                                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            try {
                                                                viewHolder.likethumb.setImageResource(R.drawable.like2);


                                                                // Raises the count by one and stores it back as
                                                                // text. For example, "0" becomes 1, and the flag
                                                                // becomes "True" so the next tap unlikes.
                                                                int getlikecount = Integer.parseInt(item.answer_like_count);
                                                                viewHolder.like_text.setText(String.valueOf(getlikecount + 1));
                                                                item.answer_like_by_me = "True";
                                                                item.answer_like_count = String.valueOf(getlikecount + 1);


                                                            } catch (Exception ignored) {
                                                            }
                                                        }
                                                    });


                                                } else {
                                                    try {

                                                        myDialog.dismiss();
                                                    } catch (Exception ignored) {
                                                    }

                                                    // A refusal shows the server's reason. The item
                                                    // stays unliked.
                                                    final String reason = parser.getValue(e, "Error").toString().trim();

                                                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                                                        public void run() {

                                                            try {
                                                                new AlertDialog.Builder(getContext())
                                                                        .setTitle("Teaching File Answer")
                                                                        .setMessage(reason)

                                                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                            }
                                                                        })
                                                                        .show();

                                                            } catch (Exception ignored) {
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        } catch (Exception ignored) {
                                            // Failure of any kind dismisses the dialog and reports
                                            // a connectivity problem on the UI thread.
                                            try {

                                                myDialog.dismiss();
                                            } catch (Exception ignored1) {

                                            }
                                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                                public void run() {

                                                    new AlertDialog.Builder(getContext())
                                                            .setTitle("Teaching File Answer")
                                                            .setMessage("You have no Internet access or limited connectivity. Please try again.")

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
                        } else {

                            // Shown while nologin is true. No request is made, and since nologin
                            // is never cleared, this persists for the adapter's life.
                            new AlertDialog.Builder(v.getContext())
                                    .setTitle("Teaching File Answer")
                                    .setMessage("For posting like, kindly login in the app.")
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .show();
                        }
                    } else {

                        // An offline check fails before the login check, so a logged-out user
                        // without network sees this toast.
                        Toast toast = Toast.makeText(v.getContext(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    }
                }
            });

            ArrayList<Integer> idArray = new ArrayList<Integer>();
            // Picks the circle colour from the initial's character code modulo 5, so the same
            // letter always gets the same colour. For example, 'A' is 65, and 65 % 5 = 0, which
            // gives background_circle, while 'B' gives background_circle1.
            int id1 = first % 5;
            idArray.add(R.drawable.background_circle);
            idArray.add(R.drawable.background_circle1);
            idArray.add(R.drawable.background_circle2);
            idArray.add(R.drawable.background_circle3);
            idArray.add(R.drawable.background_circle4);
            int ranId = idArray.get(id1);
            viewHolder.img_doctor.setBackgroundResource(ranId);


        }
        // Return the completed view to render on screen
        return convertView;
    }

    /**
     * Reports true only when there is an active network and it is connected. It does not check
     * whether the server itself can be reached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Finishes the Activity that is this adapter's context. A non-Activity context makes the cast
     * throw.
     */
    public void onBackPressed() {
        Activity activity = ((Activity) getContext());
        activity.finish();
    }

    /**
     * Sizes the ListView to show every row at once. It builds each row through the adapter with no
     * recycled view, measures it with unspecified constraints, and adds the dividers between rows.
     * For example, three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px. It returns
     * false and changes nothing when the list has no adapter.
     */
    public static boolean setListViewHeightBasedOnItems(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int numberOfItems = listAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                // Each call to getView here runs the full bind for that row, including this
                // adapter's database reads and listener setup.
                View item = listAdapter.getView(itemPos, null, listView);
                // measure(0, 0) passes a MeasureSpec of UNSPECIFIED mode with size 0, so each row
                // reports the height it wants at its own preferred width.
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() *
                    (numberOfItems - 1);

            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalItemsHeight + totalDividersHeight;
            listView.setLayoutParams(params);
            // Asks for a new layout pass so the new height takes effect.
            listView.requestLayout();

            return true;

        } else {
            return false;
        }

    }

    /**
     * Hides the keyboard through whichever view currently has focus. With no focused view, it does
     * nothing.
     */
    public void hideSoftKeyboard() {
        Activity activity = ((Activity) getContext());
        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Focuses the view first, because showSoftInput acts on the view that currently has focus.
     */
    public void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        imm.showSoftInput(view, 0);
    }

    // A failed edit or removal says so on the main thread, unless the screen has gone.
    private void showFailed() {
        // Posts to the main looper because the callers run on worker threads, and dialogs must be
        // built on the main thread.
        new Handler(getContext().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Showing a dialog on an Activity that is finishing can fail because its window is
                // going away, so the alert is skipped.
                if (((Activity) getContext()).isFinishing()) return;
                new AlertDialog.Builder(getContext())
                        .setTitle("Failed")
                        .setIcon(R.drawable.login_logo)
                        .setMessage("You have no Internet access or limited connectivity. Please try again.")
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
    }
}
