/*
 * Builds the new-blog form inside MainActivity's content frame, fills its category spinner and tag
 * box from the local blog database, and posts the entry to the server on submit. onCreate does all
 * setup in a fixed order: drawer and notification state, action bar colours, the logged-in email,
 * database preparation, then the lists and the submit listener, and finally it attaches the form.
 * The submit handler checks input on the UI thread, sends the request on a worker thread, and
 * comes back to the UI thread to dismiss the progress dialog and report the server's answer. Only
 * a "True" status lets the alert close the screen.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.tokenautocomplete.FilteredArrayAdapter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Form for a new blog post, opened from the blog list's add button when the server allows the user
 * to add blogs. Category and tag choices come from ped_blog.db; the post goes to post_blog.aspx.
 */
public class BlogAdd extends MainActivity {

	FrameLayout content;
	View rootView;
	ProgressDialog myDialog;
	/**
	 * Email of the logged-in user, sent as userid; it stays empty when the login table has no row.
	 */
	String uemail = "";
	/**
	 * The background the action bar fades from; it starts as the grey of currentColor and is
	 * replaced by the orange layer once the fade is set up.
	 */
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;

	// Parallel to the spinner rows: the category id of each shown name.
	ArrayList<String> section_catid = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ListView drawerList = (ListView) findViewById(R.id.left_drawer);
		// Marks row 16 of the drawer as the current screen, the same index passed to menuRun when
		// the drawer opens.
		drawerList.setItemChecked(16, true);

		NotificationsInAppDBAdapter dbHelper2 = new NotificationsInAppDBAdapter(this);
		dbHelper2.Open();
		// Clears the unread flag of the "PB" menu entry now that its screen is open.
		dbHelper2.updateNotificationMenuRead("PB", "1");
		dbHelper2.close();

		final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
			public void onDrawerOpened(View view) {
				menuRun(16, "PB", false);
			}
		};
		drawerLayout.setDrawerListener(mDrawerToggle);
		// With the indicator off, the toggle shows an up arrow in place of the drawer icon.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		getSupportActionBar().setTitle("Add Blog");

		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_pedi_poll));

		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		// The fade runs from grey 0xFF666666 to orange 0xFFD24726, each over the shared bottom
		// edge drawable; the TransitionDrawable set two lines below replaces the plain orange
		// background set first.
		currentColor = Color.parseColor("#FFD24726");
		ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
		Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newBackground = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable2 });
		getSupportActionBar().setBackgroundDrawable(newBackground);
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
		getSupportActionBar().setBackgroundDrawable(td);
		// A 20 ms fade, so the bar turns orange almost at once.
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = newBackground;

		setBanner("PBI");

		// The list screen shows the add button only to a logged-in user, so the login row is there.
		LoginDBAdapter ChkLogin = new LoginDBAdapter(this);
		ChkLogin.Open();
		Cursor c1 = ChkLogin.fetchalllogin();
		if (c1.getCount() != 0) {
			uemail = c1.getString(c1.getColumnIndex("Email_Id"));
		}
		c1.close();
		ChkLogin.close();

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.addblog, null, false);
		final Spinner spinner = (Spinner) rootView.findViewById(R.id.blog_category);
		final EditText txt_title = (EditText) rootView.findViewById(R.id.blog_title);
		final TagsCompletionView txt_tags = (TagsCompletionView) rootView.findViewById(R.id.blog_tags);
		final EditText txt_text = (EditText) rootView.findViewById(R.id.blog_text);
		Button btn_submit = (Button) rootView.findViewById(R.id.btn_submit);

		// Categories and tags are the ones kept in ped_blog.db by the blog list update.
		BlogDBManager blogDBManager = new BlogDBManager(this);
		try {
			// Prepares the blog database before the adapter opens it; any failure is rethrown as
			// an Error, so the screen stops instead of showing empty lists.
			blogDBManager.createDataBase();
		} catch (Exception e) {
			throw new Error("Unable to create database");
		}
		blogDBManager.close();

		ArrayList<String> section_catname = new ArrayList<String>();
		ArrayList<BlogTag> tags = new ArrayList<BlogTag>();
		BlogDBAdapter blogDBAdapter = new BlogDBAdapter(this);
		blogDBAdapter.Open();
		Cursor cat = blogDBAdapter.fetchAllCategories();
		// On an empty cursor moveToFirst fails and isAfterLast is true at once, so nothing is
		// added and the spinner stays empty, which the submit check later catches.
		for (cat.moveToFirst(); !cat.isAfterLast(); cat.moveToNext()) {
			section_catid.add(cat.getString(cat.getColumnIndex("catid")));
			section_catname.add(cat.getString(cat.getColumnIndex("cat_name")));
		}
		cat.close();
		Cursor tag = blogDBAdapter.fetchAllTags();
		for (tag.moveToFirst(); !tag.isAfterLast(); tag.moveToNext()) {
			tags.add(new BlogTag(tag.getString(tag.getColumnIndex("tag_name")), tag.getString(tag.getColumnIndex("tagid"))));
		}
		tag.close();
		blogDBAdapter.close();

		ArrayAdapter<String> catAdapter = new ArrayAdapter<String>(this, R.layout.blog_spinner_item, section_catname);
		spinner.setAdapter(catAdapter);

		// Suggestions for the token box come from the stored tags, and each suggestion row shows
		// only the tag's name.
		txt_tags.setAdapter(new FilteredArrayAdapter<BlogTag>(this, R.layout.tag_layout, tags) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(getContext()).inflate(R.layout.tag_layout, parent, false);
				}
				((TextView) convertView.findViewById(R.id.name)).setText(getItem(position).getName());
				return convertView;
			}

			@Override
			protected boolean keepObject(BlogTag obj, String mask) {
				// A tag is suggested when the typed text appears anywhere in its name, ignoring
				// case: typing "onc" keeps a tag named "Child Oncology".
				return obj.getName().toLowerCase().contains(mask.toLowerCase());
			}
		});

		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked before the fields, so an offline user sees the connectivity message
				// rather than a validation one.
				if (!isNetworkAvailable()) {
					showToast("Internet connectivity currently not available.");
					return;
				}
				final String title = txt_title.getText().toString().trim();
				final String text = txt_text.getText().toString().trim();
				// getSelectedItemPosition gives -1 when nothing is selected, and an empty id list
				// means no categories were loaded; either way there is no id to send.
				if (spinner.getSelectedItemPosition() < 0 || section_catid.isEmpty()) {
					showToast("Please select a category.");
					return;
				}
				if (title.equals("") || text.equals("")) {
					showToast("Please enter the title and the blog.");
					return;
				}
				// Spinner rows were added in the same order as section_catid, so the selected
				// position indexes the matching id.
				final String catid = section_catid.get(spinner.getSelectedItemPosition());
				// Tags picked from the list carry their id; typed ones are sent by name with id 0.
				StringBuilder tagids = new StringBuilder();
				StringBuilder tagnames = new StringBuilder();
				List<BlogTag> chosen = txt_tags.getObjects();
				// Joins ids and names with commas in the same order, so the nth id and nth name
				// belong to one tag: tags A with id 3 and B with id 7 give "3,7" and "A,B", and no
				// tags give two empty strings.
				for (int i = 0; i < chosen.size(); i++) {
					if (i > 0) {
						tagids.append(",");
						tagnames.append(",");
					}
					tagids.append(chosen.get(i).getID());
					tagnames.append(chosen.get(i).getName());
				}
				final String tag_ids = tagids.toString();
				final String tag_names = tagnames.toString();

				// Not cancelable, so the user cannot dismiss it while the post is in flight; it is
				// dismissed only from the UI-thread block below.
				myDialog = new ProgressDialog(BlogAdd.this);
				myDialog.setMessage("Please Wait. Posting your blog.");
				myDialog.setCancelable(false);
				myDialog.show();
				new Thread(new Runnable() {
					public void run() {
						// These defaults hold when the request throws or the reply has no PostBlog
						// element: status stays empty and the connection error text is shown.
						String status = "";
						String reason = "Error connecting to Server";
						try {
							XMLParser parser = new XMLParser();
							// Every value is URL-encoded as UTF-8, so spaces become + and any &, =
							// or non-ASCII text in the title or body cannot break the query
							// string.
							String url = ServerHost.getHost()
									+ "/android_apps/Pediatric_Oncall/Ped_Blogs/post_blog.aspx?userid="
									+ URLEncoder.encode(uemail, "UTF-8") + "&catid=" + URLEncoder.encode(catid, "UTF-8")
									+ "&blog_title=" + URLEncoder.encode(title, "UTF-8")
									+ "&blog_text=" + URLEncoder.encode(text, "UTF-8")
									+ "&tagids=" + URLEncoder.encode(tag_ids, "UTF-8")
									+ "&tagnames=" + URLEncoder.encode(tag_names, "UTF-8");
							Document doc = parser.getDomElement(parser.getXmlFromUrl(url));
							NodeList nl = doc.getElementsByTagName("PostBlog");
							if (nl.getLength() != 0) {
								Element e = (Element) nl.item(0);
								// Reads the Sucess and Error children of the first PostBlog
								// element; a reply that fails to parse throws before this and
								// leaves the defaults.
								status = parser.getValue(e, "Sucess").trim();
								reason = parser.getValue(e, "Error").trim();
							}
						} catch (Exception e) {
						}
						// Only the exact trimmed text "True" counts as posted; anything else shows
						// the server's Error text as the message.
						final boolean posted = status.equals("True");
						final String message = posted ? "Your blog has been submitted." : reason;
						// Dialogs must be touched on the UI thread, so the result is handed back
						// through runOnUiThread.
						runOnUiThread(new Runnable() {
							public void run() {
								try {
									// Exceptions from dismissing are swallowed so the result alert
									// is still shown.
									myDialog.dismiss();
								} catch (Exception e) {
								}
								new AlertDialog.Builder(BlogAdd.this).setTitle("Pediatric Blog").setMessage(message)
										.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												// On success, OK closes the form; on failure it only
												// closes the alert, leaving the entered text in
												// place for another try.
												if (posted) {
													finish();
												}
											}
										}).show();
							}
						});
					}
				}).start();
			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 places the form beneath any views the content frame already holds.
		content.addView(rootView, 0);
	}

	private void showToast(String text) {
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
		// A null active network means none is up, so the check returns false rather than throwing.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
