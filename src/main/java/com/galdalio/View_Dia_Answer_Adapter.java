/*
 * Binds a list of HomeCardItems answers into answer_item rows and runs each row's actions against
 * a remote server. The constructor reads the local login and profile tables once to set uemail,
 * parentlogin and nologin. getView fills each row with a remote image or a coloured letter avatar,
 * an overflow popup and a like toggle. The popup offers edit, remove or report-spam, depending on
 * whether the logged-in email equals the item's userid. Every server call runs on a new worker
 * thread and posts its UI changes back to the main looper. Edits and removals also show and hide
 * panels inside mainview, the hosting layout passed in, and change the shared list section_list1.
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
 * The list given to super is the same object kept in section_list1, so removing from section_list1
 * also changes what getItem(position) returns for this adapter.
 */
public class View_Dia_Answer_Adapter extends ArrayAdapter<HomeCardItems> {

	/**
	 * Holds the views found once per inflated row. It is stored as the row's tag so that recycled
	 * rows skip the findViewById lookups.
	 */
	private static class ViewHolder {
		private TextView txt_doctor_name;
		private TextView txt_days;
		private TextView txt_answer;
		private ImageView img_doctor;
		private RelativeLayout likelayout;
		private TextView myImageViewText;
		private ImageView overflowmenu;
		private TextView idtext;
		private TextView like_text;
		private ImageView likethumb;
		private TextView txt_profession;
	}

	/**
	 * Taken from the ImageLoader singleton, so every adapter instance shares one loader and its
	 * caches.
	 */
	ImageLoader imageLoader;
	/**
	 * One progress dialog shared by the edit, remove and spam flows; null means no dialog is up.
	 * Each flow creates it only when null, and each worker thread's finally block clears it and
	 * dismisses it.
	 */
	ProgressDialog dialog1 = null;
	/**
	 * Overwritten on every getView call, so these hold the values of the most recently bound row
	 * rather than of any particular row.
	 */
	String question_id, author, answer, postdate, user_profile_image,
			user_profession;
	ListView dialistview;
	TextView txt_no_answer;
	/**
	 * first is the initial used for a row's letter avatar; first1 is the initial used for the edit
	 * panel's avatar. Each picks one of five circle backgrounds by taking its value modulo 5.
	 */
	char first, first1;
	Button btncancel, btnedit;
	String id_2, section;
	/**
	 * uemail starts empty and is set from the login table in the constructor and again whenever a
	 * popup opens. The spam and like requests send it.
	 */
	String answer_like_by_me, answer_like_id, answer_like_count, uemail = "";
	ProgressDialog myDialog;
	boolean parentlogin = false;
	/**
	 * True only when the login table had no rows at construction; the like click then asks the
	 * user to log in instead of posting.
	 */
	boolean nologin = false;
	/**
	 * Shows the pedi_thumbnail drawable while loading, for an empty URI and on failure. It caches
	 * in memory and on disc, and decodes to RGB_565, which takes 2 bytes per pixel instead of
	 * ARGB_8888's 4.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.pedi_thumbnail)
			.showImageForEmptyUri(R.drawable.pedi_thumbnail)
			.showImageOnFail(R.drawable.pedi_thumbnail)
			.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	/**
	 * The hosting layout. The edit flow looks up re11, edit_txt_answer, dialistview, txt_query,
	 * btn_submit and btnPanel in it by id, and the removal flows look up dialistview and
	 * txt_comments.
	 */
	View mainview;
	ArrayList<HomeCardItems> section_list1;

	/**
	 * Callers should pass an Activity as context, because the like handlers and hideSoftKeyboard
	 * cast getContext() to Activity, and so does onBackPressed.
	 */
	public View_Dia_Answer_Adapter(Context context,
								   int textViewResourceId, ArrayList<HomeCardItems> q, View mainview) {
		super(context, textViewResourceId, q);
		imageLoader = ImageLoader.getInstance();
		this.mainview = mainview;
		this.section_list1 = q;
		// Initialises the shared loader with a default configuration built from this context every
		// time an adapter is constructed.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		LoginDBAdapter loginDBAdapter = new LoginDBAdapter(context);
		ProfileDBAdapter profiledbadapter = new ProfileDBAdapter(context);
		loginDBAdapter.Open();
		Cursor c = loginDBAdapter.fetchalllogin();
		// A non-empty login table gives the email and triggers a profile check. An empty table
		// leaves uemail as "" and marks nologin.
		if (c.getCount() != 0) {
			uemail = c.getString(c.getColumnIndex("Email_Id"));
			profiledbadapter.Open();
			Cursor c2 = profiledbadapter.fetchallProfileDetails();
			if (c2.getCount() != 0) {
				// A missing "parent" column (index -1) or a null value makes the read or the
				// equals call throw. The catch then also sets parentlogin to true, so only a
				// readable value other than "True" leaves it false.
				try {
					if (c2.getString(c2.getColumnIndex("parent")).equals("True")) {
						parentlogin = true;
					}
				} catch (Exception ex) {
					parentlogin = true;
				}
			}
			// The profile cursor and adapter are only opened, and so only closed, when a login row
			// exists.
			c2.close();
			profiledbadapter.close();
		} else {
			nologin = true;
		}
		loginDBAdapter.close();
		c.close();
	}

	/**
	 * Inflates a row or reuses one, binds the item at position, and attaches fresh listeners on
	 * every call. The listeners capture this call's position, teach_items and holder, so a
	 * recycled row always acts on the item it currently shows.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A null convertView means there is no recycled row, so a new one is inflated with its
		// views cached in a ViewHolder. Otherwise the cached holder is taken from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.answer_item, parent, false);
			holder = new ViewHolder();
			holder.txt_doctor_name = (TextView) convertView
					.findViewById(R.id.text_doctor);
			holder.txt_days = (TextView) convertView.findViewById(R.id.txt_days);
			holder.txt_answer = (TextView) convertView
					.findViewById(R.id.txt_answer);
			holder.img_doctor = (ImageView) convertView
					.findViewById(R.id.img_doctor);
			holder.myImageViewText = (TextView) convertView
					.findViewById(R.id.myImageViewText);
			holder.likethumb = (ImageView) convertView
					.findViewById(R.id.likethumb);
			holder.likelayout = (RelativeLayout) convertView
					.findViewById(R.id.likelayout);
			holder.like_text = (TextView) convertView
					.findViewById(R.id.like_text);
			holder.overflowmenu = (ImageView) convertView
					.findViewById(R.id.overflowmenu);
			holder.idtext = (TextView) convertView.findViewById(R.id.idtext);
			holder.txt_profession = (TextView) convertView.findViewById(R.id.txt_profession);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Log.d("position", String.valueOf(position));
		final HomeCardItems teach_items = getItem(position);
		Log.d("position1", String.valueOf(position));
		// A null item leaves the row as it was, either freshly inflated and empty or still showing
		// whatever it showed before recycling, and it gets no listeners.
		if (teach_items != null) {
			question_id = String.valueOf(teach_items.question_id);
			author = teach_items.doctor_name;
			answer = teach_items.answer;
			postdate = teach_items.teach_date;
			user_profession = teach_items.user_profession;
			user_profile_image = teach_items.user_profile_image;
			Log.d("adapter_date", postdate + ":::" + question_id);

			// Only items whose temp is "Join" get the overflow menu. For any other value the menu
			// is hidden and txt_profession is moved to the parent's right edge, with 50 px top and
			// right margins.
			if (teach_items.temp.toString().equals("Join")) {
				holder.overflowmenu.setVisibility(View.VISIBLE);
			} else {
				holder.overflowmenu.setVisibility(View.GONE);

				RelativeLayout.LayoutParams layoutParams =
						(RelativeLayout.LayoutParams) holder.txt_profession.getLayoutParams();
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layoutParams.setMargins(0, 50, 50, 0);
				holder.txt_profession.setLayoutParams(layoutParams);

			}

			holder.txt_doctor_name.setText(author);
			holder.txt_answer.setText(answer);
			holder.txt_days.setText(postdate);
			holder.idtext.setText(question_id);
			holder.txt_profession.setText(user_profession);

			// "noimage" means there is no profile picture, so a letter avatar is drawn instead.
			// Cancelling first stops a remote load started when this recycled ImageView showed
			// another row, so a late image cannot cover the letter.
			if (user_profile_image.equals("noimage")) {
				imageLoader.cancelDisplayTask(holder.img_doctor);
				holder.img_doctor.setImageDrawable(null);
				// An empty author gives first = 0, which selects the first colour (0 % 5 = 0) and
				// a blank letter.
				if (author.length() < 1) {
					Log.d("next_line", "empty");
					first = 0;
					holder.myImageViewText.setText("");
				} else {
					first = author.charAt(0);
					holder.myImageViewText.setText(String.valueOf(first)
							.toUpperCase());
				}
				// The colour comes from the initial's char code. For example, author "Ravi" gives
				// 'R' = 82, and 82 % 5 = 2, so background_circle2 is used; the same name always
				// gets the same colour.
				ArrayList<Integer> colorPatterns = new ArrayList<Integer>();
				int rand = first % 5;
				colorPatterns.add(R.drawable.background_circle);
				colorPatterns.add(R.drawable.background_circle1);
				colorPatterns.add(R.drawable.background_circle2);
				colorPatterns.add(R.drawable.background_circle3);
				colorPatterns.add(R.drawable.background_circle4);
				int Color_sel = colorPatterns.get(rand);
				holder.img_doctor.setBackgroundResource(Color_sel);
			} else {
				// Clears any letter left from a recycled row, then loads the picture from the
				// host's /account/profileimgs/ path, with the placeholders and caching set in
				// options.
				holder.myImageViewText.setText("");
				String imgstring = ServerHost.getHost()  + "/account/profileimgs/"
						+ user_profile_image;
				imageLoader.displayImage(imgstring, holder.img_doctor, options);
			}
			// The final copy lets the anonymous listeners below update this row's views after the
			// network calls finish.
			final ViewHolder viewHolder = holder;
			holder.overflowmenu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					// Built on each tap, so the item visibility checks below run against the login
					// table as it is at tap time.
					android.widget.PopupMenu popup = new android.widget.PopupMenu(
							getContext(), v);
					Log.d("inside", "popmenu");
					// inflating menu from xml resource
					popup.getMenuInflater().inflate(R.menu.popmenu_filter,
							popup.getMenu());
					// force the popup to show the item icons
					try {
						Log.d("inside", "try");
						// Reads PopupMenu's private mPopup field by reflection and calls
						// setForceShowIcon(true) on it, so the menu items show their icons. Any
						// failure, such as the field or method being absent on a platform version,
						// is only logged, and the menu then shows without icons.
						Field field = android.widget.PopupMenu.class
								.getDeclaredField("mPopup");
						field.setAccessible(true);
						Object menuPopupHelper = field.get(popup);
						Method setForceIcons = menuPopupHelper.getClass()
								.getDeclaredMethod("setForceShowIcon",
										boolean.class);
						setForceIcons.invoke(menuPopupHelper, true);
					} catch (Exception e) {
						Log.d("inside", "catch");
						Log.w("error forcing menu icons to show", e);
					}

					Menu menu = popup.getMenu();
					String userid = teach_items.userid;
					LoginDBAdapter loginDBAdapter = new LoginDBAdapter(
							getContext());
					ProfileDBAdapter profiledbadapter = new ProfileDBAdapter(
							getContext());
					loginDBAdapter.Open();
					// Re-reads the login row so a login made after the adapter was built is used.
					// If the table is empty, uemail keeps its earlier value.
					Cursor c = loginDBAdapter.fetchalllogin();
					if (c.getCount() != 0) {
						uemail = c.getString(c.getColumnIndex("Email_Id"));
					}
					Log.d("email", uemail + "::" + userid);
					// The email is lowercased and trimmed but userid is not, so userid must
					// already be in that form to match. On a match the answer is the user's own
					// and only report-spam is hidden; otherwise edit and remove are hidden.
					if (!uemail.toLowerCase().trim().toString().equals(userid)) {
						menu.findItem(R.id.remove_post).setVisible(false);
						menu.findItem(R.id.edit_post).setVisible(false);
					} else {
						menu.findItem(R.id.watch_spam).setVisible(false);
					}
					c.close();
					loginDBAdapter.close();
					popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

						@Override
						public boolean onMenuItemClick(MenuItem item) {
							int itemId = item.getItemId();
							// Copies the row's answer, name and date into the edit panel in
							// mainview, hides the list and the new-answer controls, and slides the
							// panel up with the keyboard showing.
							if (itemId == R.id.edit_post) {
									final EditText edit_txt_answer = (EditText) mainview
											.findViewById(R.id.edit_txt_answer);
									edit_txt_answer.setText(viewHolder.txt_answer
											.getText().toString());
									((TextView) mainview
											.findViewById(R.id.text_doctor1))
											.setText(viewHolder.txt_doctor_name
													.getText().toString());
									((TextView) mainview
											.findViewById(R.id.txt_days1))
											.setText(viewHolder.txt_days.getText()
													.toString());

									// With an empty name, first1 keeps whatever value it had
									// before and myImageViewText1 keeps its old text; only the
									// background below is reset.
									if (viewHolder.txt_doctor_name.getText()
											.toString().length() < 1) {
										Log.d("next_line", "empty");
									} else {
										first1 = viewHolder.txt_doctor_name
												.getText().toString().charAt(0);
										((TextView) mainview
												.findViewById(R.id.myImageViewText1))
												.setText(String.valueOf(
														first1).toUpperCase());
									}
									// Uses the same modulo-5 rule as the row avatar, so the edit
									// panel shows the same colour as the row being edited.
									ArrayList<Integer> colorPatterns = new ArrayList<Integer>();
									int rand = first1 % 5;
									colorPatterns
											.add(R.drawable.background_circle);
									colorPatterns
											.add(R.drawable.background_circle1);
									colorPatterns
											.add(R.drawable.background_circle2);
									colorPatterns
											.add(R.drawable.background_circle3);
									colorPatterns
											.add(R.drawable.background_circle4);
									int Color_sel = colorPatterns.get(rand);
									((ImageView) mainview
											.findViewById(R.id.img_doctor1))
											.setBackgroundResource(Color_sel);
									dialistview = (ListView) mainview
											.findViewById(R.id.dialistview);
									dialistview.setVisibility(View.GONE);

									((EditText) mainview
											.findViewById(R.id.txt_query))
											.setVisibility(View.GONE);
									((ImageView) mainview
											.findViewById(R.id.btn_submit))
											.setVisibility(View.GONE);
									((RelativeLayout) mainview
											.findViewById(R.id.btnPanel))
											.setVisibility(View.GONE);
									// slide the edit box in from the bottom
									RelativeLayout re11_layout = (RelativeLayout) mainview
											.findViewById(R.id.re11);
									re11_layout.setVisibility(View.VISIBLE);
									Animation animation = AnimationUtils
											.loadAnimation(getContext(),
													R.anim.bottom_up);
									re11_layout.startAnimation(animation);
									// Focus is requested inside showSoftKeyboard before the
									// keyboard is asked for.
									showSoftKeyboard(edit_txt_answer);
									edit_txt_answer.setFocusable(true);
									// Cancel undoes exactly the visibility changes made above and
									// hides the keyboard. The edited text stays in
									// edit_txt_answer.
									btncancel = (Button) mainview
											.findViewById(R.id.btncancel);
									btncancel
											.setOnClickListener(new View.OnClickListener() {

												@Override
												public void onClick(View v) {
													RelativeLayout re11_layout = (RelativeLayout) mainview
															.findViewById(R.id.re11);
													re11_layout
															.setVisibility(View.GONE);
													dialistview = (ListView) mainview
															.findViewById(R.id.dialistview);
													dialistview
															.setVisibility(View.VISIBLE);

													((EditText) mainview
															.findViewById(R.id.txt_query))
															.setVisibility(View.VISIBLE);
													((ImageView) mainview
															.findViewById(R.id.btn_submit))
															.setVisibility(View.VISIBLE);
													((RelativeLayout) mainview
															.findViewById(R.id.btnPanel))
															.setVisibility(View.VISIBLE);
													hideSoftKeyboard();
												}
											});

									// A new listener replaces the old one each time Edit is
									// chosen, so Save always targets the row whose menu was opened
									// last: its viewHolder, its position and this edit field.
									btnedit = (Button) mainview
											.findViewById(R.id.btnedit);
									btnedit.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// Checks run in this order: network first, then a
											// non-empty answer (matches("") is true only for ""),
											// then a length of 5 to 1500 characters. For example,
											// 4 characters or 1501 characters get the length
											// toast, while 5 and 1500 are accepted.
											if (isNetworkAvailable()) {
												if (!edit_txt_answer.getText()
														.toString()
														.matches("")) {
													if (edit_txt_answer
															.getText()
															.length() >= 5
															&& edit_txt_answer
															.getText()
															.length() <= 1500) {
														// Reuses a dialog already on screen from another
														// flow instead of stacking a second one.
														if (dialog1 == null) {
															dialog1 = new ProgressDialog(
																	getContext());
															dialog1.setMessage("Please wait updating post..");
															dialog1.setButton(
																	Dialog.BUTTON_NEGATIVE,
																	"Cancel",
																	new Dialog.OnClickListener() {
																		@Override
																		public void onClick(
																				DialogInterface dialog,
																				int which) {
																			try {
																				dialog1.dismiss();
																			} catch (Exception e) {
																			}
																		}
																	});
															dialog1.show();
														}
														// The request runs on a worker thread so that the
														// main thread is not blocked while waiting for the
														// reply.
														new Thread() {
															public void run() {
																try {
																	XMLParser parser = new XMLParser();
																	// Sends the new text and the answer id to
																	// edit_dilemma_answer.aspx. The id is taken from the
																	// row's hidden idtext, which getView filled from
																	// question_id. Both values are URL-encoded.
																	String xml = parser
																			.getXmlFromUrl(ServerHost.getHost()
																					+ "/android_apps/Pediatric_Oncall/Interactives/edit_dilemma_answer.aspx?answer="
																					+ URLEncoder
																					.encode(edit_txt_answer
																							.getText()
																							.toString())
																					+ "&answerid="
																					+ URLEncoder
																					.encode(viewHolder.idtext
																							.getText()
																							.toString()));
																	// Rebuilds the same URL only to write it to the log.
																	final String url = ServerHost.getHost()
																			+ "/android_apps/Pediatric_Oncall/Interactives/edit_dilemma_answer.aspx?answer="
																			+ URLEncoder
																			.encode(edit_txt_answer
																					.getText()
																					.toString())
																			+ "&answerid="
																			+ URLEncoder
																			.encode(viewHolder.idtext
																					.getText()
																					.toString());
																	Log.d("edit_service",
																			url);
																	// Reads the first EditDilemmaAnswer element and its
																	// "Sucess" and "Error" values. If the element is
																	// missing, item(0) is null and the exception goes to
																	// the catch below.
																	Document doc = parser
																			.getDomElement(xml);
																	NodeList dia_nl = doc
																			.getElementsByTagName("EditDilemmaAnswer");
																	Element dia_e = (Element) dia_nl
																			.item(0);
																	final String SucessType = parser
																			.getValue(
																					dia_e,
																					"Sucess");
																	final String key_message = parser
																			.getValue(
																					dia_e,
																					"Error");
																	// The success flag is compared trimmed and
																	// case-insensitively, so "True" and " true " both
																	// count.
																	if (SucessType
																			.toLowerCase()
																			.trim()
																			.equals("true")) {
																		// View changes must run on the main thread, so they
																		// are posted to the main looper from this worker.
																		new Handler(
																				getContext()
																						.getMainLooper())
																				.post(new Runnable() {

																					@Override
																					public void run() {
																						// Updates both the visible row and the backing
																						// item's answer, so the new text survives when the
																						// row is rebound later.
																						viewHolder.txt_answer
																								.setText(edit_txt_answer
																										.getText()
																										.toString());
																						RelativeLayout re11_layout = (RelativeLayout) mainview
																								.findViewById(R.id.re11);
																						re11_layout
																								.setVisibility(View.GONE);
																						section_list1
																								.get(position).answer = edit_txt_answer
																								.getText()
																								.toString();
																						((ListView) mainview
																								.findViewById(R.id.dialistview))
																								.setVisibility(View.VISIBLE);
																						((EditText) mainview
																								.findViewById(R.id.txt_query))
																								.setVisibility(View.VISIBLE);
																						((ImageView) mainview
																								.findViewById(R.id.btn_submit))
																								.setVisibility(View.VISIBLE);
																						((RelativeLayout) mainview
																								.findViewById(R.id.btnPanel))
																								.setVisibility(View.VISIBLE);
																						// Uses the edit field's window token because focus
																						// may already have moved when this runnable runs.
																						InputMethodManager inputmgr = (InputMethodManager) getContext()
																								.getSystemService(
																										Context.INPUT_METHOD_SERVICE);
																						inputmgr.hideSoftInputFromWindow(
																								edit_txt_answer.getWindowToken(),
																								0);
																					}
																				});
																	} else {
																		// Shows the server's Error text in a dialog. The
																		// edit panel stays open so the user can retry.
																		new Handler(
																				getContext()
																						.getMainLooper())
																				.post(new Runnable() {

																					@Override
																					public void run() {
																						new AlertDialog.Builder(
																								getContext())
																								.setTitle(
																										"Failed")
																								.setIcon(
																										R.drawable.login_logo)
																								.setMessage(
																										key_message)
																								.setPositiveButton(
																										android.R.string.ok,
																										new DialogInterface.OnClickListener() {
																											public void onClick(
																													DialogInterface dialog,
																													int whichButton) {

																											}
																										})
																								.show();
																					}
																				});

																	}
																} catch (Exception e) {
																	// Network failures, parse errors and a missing reply
																	// element all end here and show the connectivity
																	// toast.
																	showFailed();
																} finally {
																	// Takes the dialog, clears the field and then
																	// dismisses the dialog. This lets the next flow
																	// create a fresh one, and it runs whether the
																	// request succeeded or failed.
																	ProgressDialog d = dialog1;
																	dialog1 = null;
																	if (d != null) d.dismiss();

																}
															}
														}.start();
													} else {
														Toast toastForInternet = Toast
																.makeText(
																		getContext(),
																		"Answer should be with Min 5 and Max 1500 Chars.",
																		Toast.LENGTH_SHORT);
														toastForInternet.setGravity(
																Gravity.CENTER,
																0, 0);
														toastForInternet
																.show();
													}
												} else {
													Toast toastForInternet = Toast
															.makeText(
																	getContext(),
																	"Please Enter your Answer.",
																	Toast.LENGTH_SHORT);
													toastForInternet.setGravity(
															Gravity.CENTER, 0, 0);
													toastForInternet.show();
												}
											} else {
												Toast toastForInternet = Toast
														.makeText(
																getContext(),
																"Internet connectivity currently is not available.",
																Toast.LENGTH_SHORT);
												toastForInternet.setGravity(
														Gravity.CENTER, 0, 0);
												toastForInternet.show();
											}
										}
									});

							} else if (itemId == R.id.remove_post) {

									// The removal asks for confirmation first. The request is only
									// sent from the Yes button, after another network check.
									ContextThemeWrapper ctw = new ContextThemeWrapper(
											getContext(),
											R.style.Theme_AlertDialog);
									android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(
											ctw);
									alertDialogBuilder
											.setMessage("Do you really want to remove this answer");
									alertDialogBuilder.setTitle("Remove Answer");
									alertDialogBuilder
											.setIcon(R.drawable.error_triangle);
									alertDialogBuilder
											.setPositiveButton(
													android.R.string.yes,
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {
															if (isNetworkAvailable()) {
																if (dialog1 == null) {
																	dialog1 = new ProgressDialog(
																			getContext());
																	dialog1.setMessage("Please wait removing answer..");
																	dialog1.setButton(
																			Dialog.BUTTON_NEGATIVE,
																			"Cancel",
																			new Dialog.OnClickListener() {
																				@Override
																				public void onClick(
																						DialogInterface dialog,
																						int which) {
																					try {
																						dialog1.dismiss();
																					} catch (Exception e) {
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
																			Log.d("new_answer_id",
																					String.valueOf(viewHolder.idtext
																							.getText()
																							.toString()));
																			// Sends only the answer id, URL-encoded, to
																			// remove_dilemma_answer.aspx and then reads the
																			// RemoveDilemmaAnswer element.
																			String xml = parser
																					.getXmlFromUrl(ServerHost.getHost()
																							+ "/android_apps/Pediatric_Oncall/Interactives/remove_dilemma_answer.aspx?answerid="
																							+ URLEncoder
																							.encode(viewHolder.idtext
																									.getText()
																									.toString()));
																			Document doc = parser
																					.getDomElement(xml);
																			NodeList dia_nl = doc
																					.getElementsByTagName("RemoveDilemmaAnswer");
																			Element dia_e = (Element) dia_nl
																					.item(0);
																			String SucessType = parser
																					.getValue(
																							dia_e,
																							"Sucess");
																			final String Error = parser
																					.getValue(
																							dia_e,
																							"Error");
																			if (SucessType
																					.toLowerCase()
																					.trim()
																					.equals("true")) {
																				// On success the item at the captured position is
																				// removed from the shared list. A
																				// View_Answer_Adapter is then built over that same
																				// list and set on dialistview. For example, with 3
																				// answers, removing position 1 leaves 2 rows and
																				// keeps the empty message hidden.
																				new Handler(
																						getContext()
																								.getMainLooper())
																						.post(new Runnable() {

																							@Override
																							public void run() {
																								dialistview = (ListView) mainview
																										.findViewById(R.id.dialistview);
																								txt_no_answer = (TextView) mainview
																										.findViewById(R.id.txt_comments);
																								section_list1
																										.remove(position);
																								View_Answer_Adapter adapter = new View_Answer_Adapter(
																										getContext(),
																										R.id.txt_comments,
																										section_list1,
																										mainview);
																								Log.d("adapter_count",
																										String.valueOf(adapter
																												.getCount()));
																								adapter.notifyDataSetChanged();
																								dialistview
																										.setAdapter(adapter);
																								// The list's height is fixed to the sum of its rows,
																								// so it has to be recomputed after the row count
																								// changes.
																								setListViewHeightBasedOnItems(dialistview);
																								// When the last answer is gone, txt_comments shows
																								// the no-remark message instead of an empty list.
																								if (dialistview
																										.getCount() == 0) {
																									txt_no_answer
																											.setText("There is no remark for this question.");
																									txt_no_answer
																											.setVisibility(View.VISIBLE);
																								} else {
																									txt_no_answer
																											.setVisibility(View.GONE);
																								}
																							}
																						});

																			} else {
																				new Handler(
																						getContext()
																								.getMainLooper())
																						.post(new Runnable() {

																							@Override
																							public void run() {
																								new AlertDialog.Builder(
																										getContext())
																										.setTitle("Failed")
																										.setIcon(
																												R.drawable.login_logo)
																										.setMessage(
																												Error)
																										.setPositiveButton(
																												android.R.string.ok,
																												new DialogInterface.OnClickListener() {
																													public void onClick(
																															DialogInterface dialog,
																															int whichButton) {

																													}
																												})
																										.show();
																							}
																						});

																			}
																		} catch (Exception ex) {
																			showFailed();
																		} finally {
																			ProgressDialog d = dialog1;
																			dialog1 = null;
																			if (d != null) d.dismiss();

																		}
																	}
																}.start();
															} else {
																Toast.makeText(
																		getContext(),
																		"Internet connectivity currently not available.",
																		Toast.LENGTH_SHORT)
																		.show();
															}
														}
													});
									alertDialogBuilder
											.setNegativeButton(
													android.R.string.no,
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int whichButton) {

														}
													});
									// The dialog window is set to wrap its content rather than use
									// the theme's default width.
									AlertDialog alert11 = alertDialogBuilder
											.show();
									alert11.getWindow().setLayout(
											ViewGroup.LayoutParams.WRAP_CONTENT,
											ViewGroup.LayoutParams.WRAP_CONTENT);

							} else if (itemId == R.id.watch_spam) {
									// Follows the same confirm, progress and worker pattern as
									// removal. It posts the answer id with section DD, the user's
									// email and spamos=android to post_interactive_spam.aspx.
									final ContextThemeWrapper ctw1 = new ContextThemeWrapper(
											getContext(),
											R.style.Theme_AlertDialog);
									android.app.AlertDialog.Builder alertDialogBuilder2 = new android.app.AlertDialog.Builder(
											ctw1);
									alertDialogBuilder2
											.setMessage("Do you really want to report spam this answer");
									alertDialogBuilder2.setTitle("Report Spam");
									alertDialogBuilder2
											.setIcon(R.drawable.error_triangle);
									alertDialogBuilder2
											.setPositiveButton(
													android.R.string.yes,
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {
															if (isNetworkAvailable()) {
																if (dialog1 == null) {
																	dialog1 = new ProgressDialog(
																			getContext());
																	dialog1.setMessage("Please wait reporting as spam..");
																	dialog1.setButton(
																			Dialog.BUTTON_NEGATIVE,
																			"Cancel",
																			new Dialog.OnClickListener() {
																				@Override
																				public void onClick(
																						DialogInterface dialog,
																						int which) {
																					try {
																						dialog1.dismiss();
																					} catch (Exception e) {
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
																			String xml = parser
																					.getXmlFromUrl(ServerHost.getHost()
																							+ "/android_apps/Pediatric_Oncall/Interactives/post_interactive_spam.aspx?replyid="
																							+ URLEncoder
																							.encode(viewHolder.idtext
																									.getText()
																									.toString())
																							+ "&section=DD&uemail="
																							+ URLEncoder
																							.encode(uemail)
																							+ "&spamos=android");
																			Document doc = parser
																					.getDomElement(xml);
																			NodeList dia_nl = doc
																					.getElementsByTagName("PostInteractiveSpam");
																			Element dia_e = (Element) dia_nl
																					.item(0);
																			final String SucessType = parser
																					.getValue(
																							dia_e,
																							"Sucess");
																			final String Error = parser
																					.getValue(
																							dia_e,
																							"Error");
																			Log.d("nbhg",
																					SucessType);
																			// A successful report removes the answer from this
																			// user's list in the same way as a removal,
																			// including the height recompute and the empty-list
																			// message.
																			if (SucessType
																					.toLowerCase()
																					.trim()
																					.equals("true")) {
																				new Handler(
																						getContext()
																								.getMainLooper())
																						.post(new Runnable() {

																							@Override
																							public void run() {
																								dialistview = (ListView) mainview
																										.findViewById(R.id.dialistview);
																								txt_no_answer = (TextView) mainview
																										.findViewById(R.id.txt_comments);
																								section_list1
																										.remove(position);
																								View_Answer_Adapter adapter = new View_Answer_Adapter(
																										getContext(),
																										R.id.txt_comments,
																										section_list1,
																										mainview);
																								Log.d("adapter_count",
																										String.valueOf(adapter
																												.getCount()));
																								adapter.notifyDataSetChanged();
																								dialistview
																										.setAdapter(adapter);
																								setListViewHeightBasedOnItems(dialistview);
																								if (dialistview
																										.getCount() == 0) {
																									txt_no_answer
																											.setText("There is no remark for this question.");
																									txt_no_answer
																											.setVisibility(View.VISIBLE);
																								} else {
																									txt_no_answer
																											.setVisibility(View.GONE);
																								}
																							}
																						});

																			} else {
																				new Handler(
																						getContext()
																								.getMainLooper())
																						.post(new Runnable() {

																							@Override
																							public void run() {
																								new AlertDialog.Builder(
																										getContext())
																										.setTitle("Failed")
																										.setIcon(
																												R.drawable.login_logo)
																										.setMessage(
																												Error)
																										.setPositiveButton(
																												android.R.string.ok,
																												new DialogInterface.OnClickListener() {
																													public void onClick(
																															DialogInterface dialog,
																															int whichButton) {

																													}
																												})
																										.show();
																							}
																						});

																			}
																		} catch (Exception ex) {
																			// Unlike the edit and remove flows, an exception
																			// here shows nothing to the user; only the stack
																			// trace is printed.
																			ex.printStackTrace();
																		} finally {
																			ProgressDialog d = dialog1;
																			dialog1 = null;
																			if (d != null) d.dismiss();

																		}
																	}
																}.start();
															} else {
																Toast.makeText(
																		getContext(),
																		"Internet Connectivity unavailable",
																		Toast.LENGTH_SHORT)
																		.show();
															}
														}
													});
									alertDialogBuilder2
											.setNegativeButton(
													android.R.string.no,
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int whichButton) {

														}
													});
									AlertDialog alert111 = alertDialogBuilder2
											.show();
									alert111.getWindow().setLayout(
											ViewGroup.LayoutParams.WRAP_CONTENT,
											ViewGroup.LayoutParams.WRAP_CONTENT);
							}
							// Returning false marks the item click as not consumed by this
							// listener.
							return false;
						}
					});

					popup.show();
				}
			});

			// Copies the like state into the shared fields for logging. The handlers below read
			// teach_items directly.
			answer_like_by_me = teach_items.answer_like_by_me;
			answer_like_count = teach_items.answer_like_count;
			answer_like_id = teach_items.answer_like_id;
			section = teach_items.section_name;
			holder.like_text.setText(teach_items.answer_like_count);
			// A case-insensitive "true" shows the filled thumb (like2); any other value shows
			// like1.
			if (teach_items.answer_like_by_me.toString().toLowerCase()
					.equals("true")) {
				holder.likethumb.setImageResource(R.drawable.like2);
			} else {
				holder.likethumb.setImageResource(R.drawable.like1);
			}
			Log.d("whole_like", answer_like_by_me + "::" + answer_like_id
					+ "::" + answer_like_count + "::" + section);
			// Tapping toggles the like. The order of checks is network, then login, then the
			// current like state, which decides whether an unlike or a like is posted.
			holder.likelayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isNetworkAvailable()) {
						if (!nologin) {
							if (teach_items.answer_like_by_me.toString()
									.toLowerCase().equals("true")) {
								// setCancelable(false) blocks Back and outside taps, so only the
								// Cancel button closes the dialog. Cancelling does not stop the
								// request, and its result still updates the row.
								myDialog = new ProgressDialog(getContext());
								myDialog.setMessage("Please Wait. Posting your unlike.");
								myDialog.setCancelable(false);
								myDialog.setButton(
										ProgressDialog.BUTTON_NEGATIVE,
										"Cancel",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												try {
													dialog.dismiss();
												} catch (Exception e) {
												}
											}
										});
								myDialog.show();
								new Thread(new Runnable() {
									@Override
									public void run() {
										try {
											XMLParser parser = new XMLParser();
											// Sends the stored like id to
											// remove_interactive_like.aspx. The id is not
											// URL-encoded.
											String xml = parser
													.getXmlFromUrl(ServerHost.getHost()
															+ "/android_apps/Pediatric_Oncall/Interactives/remove_interactive_like.aspx?likeid="
															+ teach_items.answer_like_id);
											Log.d("unlike_url",
													ServerHost.getHost()
															+ "/android_apps/Pediatric_Oncall/Interactives/remove_interactive_like.aspx?likeid="
															+ teach_items.answer_like_id);
											Document doc = parser
													.getDomElement(xml);
											NodeList nl = doc
													.getElementsByTagName("RemoveInteractiveLike");
											// If the reply has no RemoveInteractiveLike element,
											// nothing else in this branch runs.
											if (nl.getLength() != 0) {

												Element e = (Element) nl.item(0);

												String status = parser.getValue(e,
														"Sucess").toString()
														.trim();
												// Unlike the edit flows, this status must be exactly
												// "True" after trimming; "true" counts as a failure.
												if (status.equals("True")) {
													try {
														// Resets the like id to "0" because the like no
														// longer exists on the server.
														teach_items.answer_like_id = "0";
														myDialog.dismiss();
													} catch (Exception e1) {
													}
													((Activity) getContext())
															.runOnUiThread(new Runnable() {
																@Override
																public void run() {
																	try {
																		viewHolder.likethumb
																				.setImageResource(R.drawable.like1);
																		// The count string is parsed and decreased by one;
																		// for example, "7" becomes 6. A non-numeric count
																		// throws after the thumb has already changed, and
																		// the silent catch leaves the count text and the
																		// stored state as they were.
																		int like_count = Integer
																				.parseInt(teach_items.answer_like_count);
																		viewHolder.like_text
																				.setText(String
																						.valueOf(like_count - 1));
																		teach_items.answer_like_by_me = "False";
																		teach_items.answer_like_count = String
																				.valueOf(like_count - 1);
																	} catch (Exception e1) {
																	}
																}
															});

												} else {
													try {
														myDialog.dismiss();
													} catch (Exception e1) {
													}
													final String reason = parser
															.getValue(e,
																	"Error")
															.toString().trim();
													((Activity) getContext())
															.runOnUiThread(new Runnable() {
																@Override
																public void run() {
																	try {
																		new AlertDialog.Builder(
																				getContext())
																				.setTitle(
																						"Diagnostic Answer")
																				.setMessage(
																						reason)
																				.setPositiveButton(
																						android.R.string.ok,
																						new DialogInterface.OnClickListener() {
																							public void onClick(
																									DialogInterface dialog,
																									int whichButton) {
																							}
																						})
																				.show();
																	} catch (Exception e1) {
																	}
																}
															});
												}
											}
										} catch (Exception ex) {
											// Any exception, including a parse failure, is
											// reported as a connectivity problem.
											try {
												myDialog.dismiss();
											} catch (Exception e1) {
											}
											((Activity) getContext())
													.runOnUiThread(new Runnable() {
														@Override
														public void run() {
															new AlertDialog.Builder(
																	getContext())
																	.setTitle(
																			"Diagnostic Answer")
																	.setMessage(
																			"You have no Internet access or limited connectivity. Please try again.")
																	.setPositiveButton(
																			android.R.string.ok,
																			new DialogInterface.OnClickListener() {
																				public void onClick(
																						DialogInterface dialog,
																						int whichButton) {
																				}
																			})
																	.show();
														}
													});
										}
									}
								}).start();
							} else {
								myDialog = new ProgressDialog(getContext());
								myDialog.setMessage("Please Wait. Posting your like.");
								myDialog.setCancelable(false);
								myDialog.setButton(
										ProgressDialog.BUTTON_NEGATIVE,
										"Cancel",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												try {
													dialog.dismiss();
												} catch (Exception e) {
												}
											}
										});
								myDialog.show();
								new Thread(new Runnable() {
									@Override
									public void run() {
										try {
											XMLParser parser = new XMLParser();

											// Posts the URL-encoded email, the item's question_id
											// as replyid, and the section. section is the field
											// last set by getView.
											String xml = parser
													.getXmlFromUrl(ServerHost.getHost()
															+ "/android_apps/Pediatric_Oncall/Interactives/post_interactive_like.aspx?uemail="
															+ URLEncoder
															.encode(uemail)
															+ "&replyid="
															+ teach_items.question_id
															+ "&section="
															+ URLEncoder
															.encode(section));
											Log.d("like_url",
													ServerHost.getHost()
															+ "/android_apps/Pediatric_Oncall/Interactives/post_interactive_like.aspx?uemail="
															+ URLEncoder
															.encode(uemail)
															+ "&replyid="
															+ teach_items.question_id
															+ "&section="
															+ URLEncoder
															.encode(section));
											Document doc = parser
													.getDomElement(xml);
											NodeList nl = doc
													.getElementsByTagName("PostInteractiveLike");
											if (nl.getLength() != 0) {

												Element e = (Element) nl.item(0);
												// The new like id is kept so that a later unlike on
												// this row can send it.
												String Like_ID = parser
														.getValue(e, "likeid");
												parser.getValue(e, "replyid");
												parser.getValue(e,
														"interactive_section");
												parser.getValue(e, "like_by");
												parser.getValue(e, "like_on");
												String status = parser.getValue(e,
														"Sucess").toString()
														.trim();
												if (status.equals("True")) {
													try {
														// Storing Like_ID on the item is what lets the
														// unlike branch send a valid likeid later.
														teach_items.answer_like_id = Like_ID;
														myDialog.dismiss();
													} catch (Exception e1) {
													}
													((Activity) getContext())
															.runOnUiThread(new Runnable() {
																@Override
																public void run() {
																	try {
																		Log.d(
																				"under",
																				"like");
																		viewHolder.likethumb
																				.setImageResource(R.drawable.like2);
																		// The count goes up by one; for example, "7" becomes
																		// 8. The item is marked liked so the next tap takes
																		// the unlike branch.
																		int like_count = Integer
																				.parseInt(teach_items.answer_like_count);
																		viewHolder.like_text
																				.setText(String
																						.valueOf(like_count + 1));
																		teach_items.answer_like_by_me = "True";
																		teach_items.answer_like_count = String
																				.valueOf(like_count + 1);
																	} catch (Exception e1) {
																	}
																}
															});

												} else {
													try {
														myDialog.dismiss();
													} catch (Exception e1) {
													}
													final String reason = parser
															.getValue(e,
																	"Error")
															.toString().trim();
													((Activity) getContext())
															.runOnUiThread(new Runnable() {
																@Override
																public void run() {
																	try {
																		new AlertDialog.Builder(
																				getContext())
																				.setTitle(
																						"Diagnostic Answer")
																				.setMessage(
																						reason)
																				.setPositiveButton(
																						android.R.string.ok,
																						new DialogInterface.OnClickListener() {
																							public void onClick(
																									DialogInterface dialog,
																									int whichButton) {
																							}
																						})
																				.show();
																	} catch (Exception e1) {
																	}
																}
															});
												}
											}
										} catch (Exception ex) {
											try {
												myDialog.dismiss();
											} catch (Exception e1) {
											}
											((Activity) getContext())
													.runOnUiThread(new Runnable() {
														@Override
														public void run() {
															new AlertDialog.Builder(
																	getContext())
																	.setTitle(
																			"Dignostic Answer")
																	.setMessage(
																			"You have no Internet access or limited connectivity. Please try again.")
																	.setPositiveButton(
																			android.R.string.ok,
																			new DialogInterface.OnClickListener() {
																				public void onClick(
																						DialogInterface dialog,
																						int whichButton) {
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
							// nologin was fixed at construction, so logging in later still shows
							// this prompt until a new adapter is built.
							new AlertDialog.Builder(v.getContext())
									.setTitle("Teaching File Answer")
									.setMessage(
											"For posting like, kindly login in the app.")
									.setPositiveButton(android.R.string.ok,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {

												}
											}).show();
						}
					} else {
						Toast toastForInternet = Toast
								.makeText(
										v.getContext(),
										"Internet connectivity currently not available.",
										Toast.LENGTH_SHORT);
						toastForInternet.setGravity(Gravity.CENTER, 0, 0);
						toastForInternet.show();
					}
				}
			});

		}
		return convertView;
	}

	/**
	 * Returns true only when an active network exists and reports itself connected. With no active
	 * network, getActiveNetworkInfo returns null and the result is false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Finishes the hosting Activity. An adapter receives no back events itself, so this runs only
	 * when called directly.
	 */
	public void onBackPressed() {
		((Activity) getContext()).finish();
	}

	/**
	 * Sizes a ListView to show all its rows at once by summing their measured heights and the
	 * dividers between them. It returns false and changes nothing when there is no adapter.
	 */
	public static boolean setListViewHeightBasedOnItems(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter != null) {
			int numberOfItems = listAdapter.getCount();

			// Get total height of all items.

			int totalItemsHeight = 0;
			for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
				// Each row is built fresh with a null convertView and measured with measure(0, 0),
				// which is UNSPECIFIED in both dimensions, so each row reports its natural height.
				View item = listAdapter.getView(itemPos, null, listView);
				item.measure(0, 0);
				totalItemsHeight += item.getMeasuredHeight();
			}

			// Get total height of all item dividers.
			int totalDividersHeight = listView.getDividerHeight()
					* (numberOfItems - 1);

			// Set list height.
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalItemsHeight + totalDividersHeight;
			listView.setLayoutParams(params);
			listView.requestLayout();

			return true;

		} else {
			return false;
		}

	}

	/**
	 * Uses the window token of whatever view currently has focus. It does nothing when no view is
	 * focused.
	 */
	public void hideSoftKeyboard() {
		Activity activity = (Activity) getContext();
		if (activity.getCurrentFocus() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getContext()
					.getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager
					.hideSoftInputFromWindow(activity.getCurrentFocus()
							.getWindowToken(), 0);
		}
	}

	public void showSoftKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The focus request comes first because showSoftInput acts on the focused view.
		view.requestFocus();
		imm.showSoftInput(view, 0);
	}

	// A failed edit or removal says so on the main thread.
	private void showFailed() {
		// Worker threads call this method, and a Toast must be shown from the main thread, so the
		// Toast is posted to the main looper.
		new Handler(getContext().getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getContext(),
						"You have no Internet access or limited connectivity. Please try again.",
						Toast.LENGTH_SHORT).show();
			}
		});
	}
}
