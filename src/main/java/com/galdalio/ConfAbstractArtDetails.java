/*
 * Shows one conference abstract in a web view inside the drawer-based parent activity, taking its
 * title, link and ids from the launching intent. onCreate tints the action bar, inflates the
 * abstract layout into the parent's content frame, and wires a bottom toolbar whose share, find,
 * format and more entries each hide the other panels before toggling or acting on their own.
 * Reading theme and text size are kept in default shared preferences under "arttheme" and
 * "artfont". The theme picks which of three marker views shows and which theme parameter is
 * appended to the article link, and the size drives the web view's text zoom. Typing in the find
 * box feeds findAllAsync, whose match counts come back into a counter label.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.regex.Pattern;

/**
 * Extends MainActivity so its drawer, menu and content frame are reused; the view fields below
 * belong to the inflated abstract layout and are looked up once in onCreate.
 */
public class ConfAbstractArtDetails extends MainActivity {
	public static final String TAG = "ConfAbstractArtDetails";
	WebView WebDrug;
	/**
	 * Filled from intent extras in onCreate; all stay null when the intent carries no extras.
	 */
	String artid, artlink, catname, artname, catid, abstract_id;
	/**
	 * Saved text size as a decimal string, parsed to an int for both the seek bar and the text
	 * zoom.
	 */
	String size;
	private FrameLayout content;
	View v1, v2, v3;
	ProgressBar progressBar = null;
	private RelativeLayout container, exprellv, formatlay, morelay, sharelay, findlay;
	RelativeLayout search, fontsize;
	ImageButton closeButton, nextButton, previousButton, find, format, more, share;
	TextView t4, text1, text2, text3, text4;
	private EditText findBox;
	Button theme1, theme2, theme3;
	IndicatorSeekBar seekbar;
	/**
	 * Created during construction, so it posts to the looper of the thread that built the
	 * activity.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starting grey for the action-bar fade; onCreate replaces it with the red the fade ends on.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * Lets an animated action-bar background redraw itself: each invalidation re-sets the drawable
	 * on the bar, and scheduled frames are posted to or removed from handler.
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

	/**
	 * Builds the activity directly with its no-argument constructor; nothing beyond the
	 * constructor runs.
	 */
	public static ConfAbstractArtDetails newInstance() {
		ConfAbstractArtDetails fragment = new ConfAbstractArtDetails();
		return fragment;
	}

	public void onCreate(Bundle savedInstanceState) {
		// requestFeature is only allowed before a content view is set, so it comes ahead of
		// super.onCreate.
		getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setProgressBarIndeterminateVisibility(true);
		super.onCreate(savedInstanceState);
		ListView lv = (ListView) findViewById(R.id.left_drawer);
		// Checks drawer entry 10, the same index passed to menuRun when the drawer opens.
		lv.setItemChecked(10, true);
		DrawerLayout CustomerDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, CustomerDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View view) {
				menuRun(10, "UP", false);
			}
		};
		// Set the drawer toggle as the DrawerListener
		CustomerDrawerLayout.setDrawerListener(mDrawerToggle);
		// Hides the drawer indicator; syncState then applies the toggle's current state to the
		// action bar.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar));
		// Builds layered backgrounds of flat colour plus the bottom-line drawable for the old grey
		// and the new red, then cross-fades between them over 20 ms; the plain layer set just
		// before is replaced at once by the transition.
		ColorDrawable oldColor = new ColorDrawable(currentColor);
		Drawable oldLine = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { oldColor, oldLine });
		int newColor = Color.parseColor("#FFAE132A");
		currentColor = newColor;
		ColorDrawable newcolor = new ColorDrawable(newColor);
		Drawable newLine = getResources().getDrawable(R.drawable.actionbar_bottom);
		Drawable[] arrayDrawable = new Drawable[] {newcolor, newLine };
		LayerDrawable ld = new LayerDrawable(arrayDrawable);
		getSupportActionBar().setBackgroundDrawable(ld);
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// ld becomes the starting background for any later fade.
		oldBackground = ld;
		setBanner("CCI");
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			artname = extras.getString("artname");
			catname = extras.getString("catname");
			artid = extras.getString("artid");
			artlink = extras.getString("artlink");
			abstract_id = extras.getString("abstract_id");
		}
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		View child = inflater.inflate(R.layout.web_abstract_details, null, false);
		// String.valueOf turns a missing artname into the title "null"; onPageFinished later
		// replaces the title with the page's own.
		getSupportActionBar().setTitle(String.valueOf(this.artname));
		progressBar = (ProgressBar) child.findViewById(R.id.progressBar);
		WebDrug = (WebView) child.findViewById(R.id.webview);
		WebDrug.getSettings().setJavaScriptEnabled(true);
		WebDrug.getSettings().setLoadWithOverviewMode(true);
		WebDrug.getSettings().setUseWideViewPort(true);
		WebDrug.getSettings().setPluginState(WebSettings.PluginState.ON );
		// Both values are read before the views using them are found; size must parse as an int,
		// as parseInt throws on a non-numeric stored string.
		String theme = getarttheme();
		size = getfntsize();
		container = (RelativeLayout) child.findViewById(R.id.layoutId);
		search = (RelativeLayout) child.findViewById(R.id.layoutId);
		fontsize = (RelativeLayout) child.findViewById(R.id.textlayout);
		exprellv = (RelativeLayout) child.findViewById(R.id.rlyt_expndbllv);
		sharelay = (RelativeLayout) child.findViewById(R.id.sharelay);
		findlay = (RelativeLayout) child.findViewById(R.id.findlay);
		seekbar = (IndicatorSeekBar) child.findViewById(R.id.seek_bar);
		// Text zoom is a percentage, so size 50 gives 100% and 75 gives 150%.
		seekbar.setProgress(Integer.parseInt(size));
		WebDrug.getSettings().setTextZoom(Integer.parseInt(size) * 2);
		formatlay = (RelativeLayout) child.findViewById(R.id.formatlay);
		morelay = (RelativeLayout) child.findViewById(R.id.morelay);
		morelay.setVisibility(View.GONE);
		v1 = (View) child.findViewById(R.id.v1);
		v2 = (View) child.findViewById(R.id.v2);
		v3 = (View) child.findViewById(R.id.v3);
		nextButton = (ImageButton) child.findViewById(R.id.nextButton);
		closeButton = (ImageButton) child.findViewById(R.id.closeButton);
		previousButton = (ImageButton) child.findViewById(R.id.previousButton);
		t4 = (TextView)child.findViewById(R.id.t4);
		findBox = (EditText)child.findViewById(R.id.findBox);
		findBox.setSingleLine(true);
		// Every keystroke re-runs the search on the whole box text; the other two watcher
		// callbacks do nothing.
		findBox.addTextChangedListener(new TextWatcher(){
		public void afterTextChanged(Editable s) {
		}
		public void beforeTextChanged(CharSequence s, int start, int count, int after){}
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		String Text = findBox.getText().toString();
		findInPage(Text);
		}
		});
		nextButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// true searches forward from the current match; the previous button passes false to go
			// backward.
			WebDrug.findNext(true);}
		});
		closeButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
		// Closing hides the find bar, clears highlights and empties the box, which fires the
		// watcher with an empty query, then hides the keyboard.
		container.setVisibility(View.GONE);
		WebDrug.clearMatches();
		findBox.setText("");
		closeKeyboard();
		}
		});
		previousButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
		WebDrug.findNext(false);}
		});
		seekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
		@Override
		public void onSeeking(SeekParams seekParams) {
			// Zoom and the saved size update on every seek step, so the value is stored even if
			// the user leaves mid-drag.
			WebDrug.getSettings().setTextZoom(seekbar.getProgress() * 2);
			setfntsize(String.valueOf(seekbar.getProgress()));
		}
		@Override
		public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
		}
		});
		// Loaded with the light theme first; the theme branch at the end of onCreate loads the
		// link again with the saved theme.
		WebDrug.loadUrl(artlink+"&theme=light");
		WebDrug.setWebViewClient(new WebViewClient() {

			// Keeps every followed link inside this web view instead of handing it to another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url); // let WebView handle any url
				return true;
			}


			@Override
			public void onLoadResource(WebView view, String url) {
			}
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressBar.setVisibility(View.VISIBLE);
			}
			
			// Hides the spinner and swaps the action-bar title for the page title, or a fixed
			// label when that title is empty.
			public void onPageFinished(WebView view, String url) {
				progressBar.setVisibility(View.GONE);
				if (!view.getTitle().equals(""))
					getSupportActionBar().setTitle(view.getTitle());
				else
					getSupportActionBar().setTitle("Clinical Reader");
			}
		});
		// Consuming the long click and disabling it blocks the web view's default long-press
		// handling.
		WebDrug.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				return true;
			}
		});
		WebDrug.setLongClickable(false);
		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 places the abstract view beneath any other children already in the content
		// frame.
		content.addView(child, 0);
		theme1 = (Button) child.findViewById(R.id.theme1);
		theme2 = (Button) child.findViewById(R.id.theme2);
		theme3 = (Button) child.findViewById(R.id.theme3);
		// Each theme button shows its own marker view, reloads the article with that theme and
		// saves it, so the choice is reused on the next visit.
		theme1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			v3.setVisibility(View.GONE);
			v2.setVisibility(View.GONE);
			v1.setVisibility(View.VISIBLE);
			WebDrug.loadUrl(artlink+"&theme=light");
			setartheme("light");
			}});
		theme2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			v1.setVisibility(View.GONE);
			v2.setVisibility(View.VISIBLE);
			v3.setVisibility(View.GONE);
			WebDrug.loadUrl(artlink+"&theme=dark");
			setartheme("dark");
			}});
		theme3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			v1.setVisibility(View.GONE);
			v2.setVisibility(View.GONE);
			v3.setVisibility(View.VISIBLE);
			WebDrug.loadUrl(artlink+"&theme=sepia");
			setartheme("sepia");
			}});
		// Link shared by all three share controls, built from the two ids taken from the intent.
		final String share_url = "https://www.app-site.example/conference/abstract/" +abstract_id+"/view/"+artid;
		share = (ImageButton)child.findViewById(R.id.share);
		text1 = (TextView)child.findViewById(R.id.text1);
		// Each toolbar entry has three click targets, its row, icon and label, all calling the
		// same method.
		sharelay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			sharelink(share_url);
			}
		});
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			sharelink(share_url);
			}
		});
		text1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			sharelink(share_url);
			}
		});
		find = (ImageButton)child.findViewById(R.id.find);
		text2 = (TextView)child.findViewById(R.id.text2);
		findlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				findword();
			}
		});
		find.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				findword();
			}
		});
		text2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			findword();
			}
		});
		format = (ImageButton)child.findViewById(R.id.format);
		text3 = (TextView)child.findViewById(R.id.text3);
		formatlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			formattext();
			}
		});
		format.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			formattext();
			}
		});
		text3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			formattext();
			}
		});
		more = (ImageButton)child.findViewById(R.id.more);
		text4 = (TextView)child.findViewById(R.id.text4);
		morelay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			more();
			}
		});
		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			more();
			}
		});
		text4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			more();
			}
		});
		// Matches the saved theme case-insensitively; any unknown value falls back to light. This
		// load supersedes the light load issued earlier.
		if (theme.toLowerCase().equals("light")) {
			v1.setVisibility(View.VISIBLE);
			v2.setVisibility(View.GONE);
			v3.setVisibility(View.GONE);
			WebDrug.loadUrl(artlink+"&theme=light");
		} else if (theme.toLowerCase().equals("dark")) {
			v1.setVisibility(View.GONE);
			v2.setVisibility(View.VISIBLE);
			v3.setVisibility(View.GONE);
			WebDrug.loadUrl(artlink+"&theme=dark");
		} else if (theme.toLowerCase().equals("sepia")) {
			v1.setVisibility(View.GONE);
			v2.setVisibility(View.GONE);
			v3.setVisibility(View.VISIBLE);
			WebDrug.loadUrl(artlink+"&theme=sepia");
		} else {
			v1.setVisibility(View.VISIBLE);
			v2.setVisibility(View.GONE);
			v3.setVisibility(View.GONE);
			WebDrug.loadUrl(artlink+"&theme=light");
		}
	}

	/**
	 * Reads a string preference, returning "L" when the key is absent.
	 */
	private String loadSavedPreferences(String returnkey) {
		String value;
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		value = sharedPreferences.getString(returnkey, "L");
		return value;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	super.onCreateOptionsMenu(menu);
	// Only an frmsrch extra equal to "y" hides menuSearch; any other value or a missing extra
	// leaves it visible.
	Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String frmsrch = extras.getString("frmsrch");
			if (frmsrch != null) {
				if (frmsrch.equals("y")) {
					menuSearch.setVisible(false);
				}
			}
		}
		return true;
	}
	/**
	 * Handles each item inline and returns false in every case, including handled ones.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home navigates back through the parent's onBackPressed.
			super.onBackPressed();
			break;
		case R.id.action_share:
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					getString(R.string.Share_Mail_Text));
			emailIntent.setType("text/plain");
			startActivity(Intent.createChooser(emailIntent, "Share This"));
			break;

		case R.id.action_about:
			Intent info = new Intent(this, com.galdalio.About.class);
			startActivity(info);
			break;
			
		case R.id.action_settings:
			Intent settings = new Intent(this, com.galdalio.Settings.class);
			startActivity(settings);
			break;
		case R.id.action_send_feedback:
			Bundle arg = new Bundle();
			arg.putString("title", "Send Feedback");
			Intent intent = new Intent(this, PostFeedback.class);
			intent.putExtras(arg);
			startActivity(intent);
			break;
		case R.id.action_rate:
			// Opens the app's store listing only when a network is connected; otherwise a short
			// toast is shown.
			if (isNetworkAvailable()) {
				Intent i1 = new Intent(Intent.ACTION_VIEW);
				i1.setData(Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, i1);
			} else
				Toast.makeText(this,"Internet connectivity currently not available.",Toast.LENGTH_SHORT).show();
		}
		return false;
	}

	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onBackPressed() {
	super.onBackPressed();
	}
	/**
	 * Hides the soft keyboard tied to the find box's window and clears match highlights; share,
	 * format and more all call it first.
	 */
	private void closeKeyboard() {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(findBox.getWindowToken(), 0);
		WebDrug.clearMatches();
	}
		/**
		 * Collapses the find, text-size and more panels and the keyboard, then opens a plain-text
		 * share chooser whose body is only the link.
		 */
		public void sharelink(String link) {
			search.setVisibility(View.GONE);
			fontsize.setVisibility(View.GONE);
			exprellv.setVisibility(View.GONE);
			closeKeyboard();
			Intent emailIntent = new Intent(
					android.content.Intent.ACTION_SEND);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, link);
			emailIntent.setType("text/plain");
			startActivity(Intent.createChooser(emailIntent, "Share This Link"));
			}
			/**
			 * Hides the size and more panels, focuses the find box, flips the keyboard state with
			 * toggleSoftInput, then toggles the find bar.
			 */
			public void findword() {
			fontsize.setVisibility(View.GONE);
			exprellv.setVisibility(View.GONE);
			findBox.requestFocus();
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			search();
			}
			/**
			 * Hides the find and more panels and the keyboard, then toggles the text-size panel.
			 */
			public void formattext(){
			search.setVisibility(View.GONE);
			exprellv.setVisibility(View.GONE);
			closeKeyboard();
			text();
			 }
			/**
			 * Hides the find and text-size panels and the keyboard, then toggles the more panel.
			 */
			public void more(){
			search.setVisibility(View.GONE);
			fontsize.setVisibility(View.GONE);
			closeKeyboard();
			infolay();
			}
			/**
			 * Registers a fresh find listener on each call, replacing the previous one, then
			 * starts an asynchronous search whose results arrive on that listener.
			 */
			public void findInPage(String findStr) {
				WebDrug.setFindListener(new WebView.FindListener() {
					@Override
					public void onFindResultReceived(int i, int i2, boolean     b) {
						// The label updates only once counting is done; i is the zero-based active
						// match, so with 3 matches and the first active it reads 1/3, and zero
						// matches shows a disabled 0/0.
						if(b) {
							if (i2>0) {
								t4.setText(Integer.toString(i + 1) + "/" + Integer.toString(i2));
								t4.setEnabled(true);
								t4.setEnabled(true);
							} else {
								t4.setText("0/0");
								t4.setEnabled(false);
								t4.setEnabled(false);
							}
							t4.setVisibility(View.VISIBLE);
						}
					}
				});
				WebDrug.findAllAsync(findStr);
			}
			/**
			 * Flips between GONE and VISIBLE; an INVISIBLE container is left unchanged. text and
			 * infolay follow the same rule.
			 */
			public void search() {
			if (container.getVisibility() == View.GONE) {
			container.setVisibility(View.VISIBLE);
			} else if (container.getVisibility() == View.VISIBLE) {
			container.setVisibility(View.GONE);
			}}
			 public void text() {
			 // Looks the panel up on the activity each call, by the same id that fontsize was
			 // found with.
			 textcont = (RelativeLayout) findViewById(R.id.textlayout);
			 if (textcont.getVisibility() == View.GONE) {
			 textcont.setVisibility(View.VISIBLE);
			 } else if (textcont.getVisibility() == View.VISIBLE) {
			 textcont.setVisibility(View.GONE);
			 }}
			 private RelativeLayout textcont;
			 public void infolay() {
			 // Reassigns exprellv from the activity's view tree on every call.
			 exprellv = (RelativeLayout) findViewById(R.id.rlyt_expndbllv);
			 if (exprellv.getVisibility() == View.GONE) {
			 exprellv.setVisibility(View.VISIBLE);
			 } else if (exprellv.getVisibility() == View.VISIBLE) {
			 exprellv.setVisibility(View.GONE);
			 }}
			/**
			 * Defaults to "50", a 100% zoom, when no size has been saved.
			 */
			private String getfntsize() {
			SharedPreferences sharedPreferences = PreferenceManager
			.getDefaultSharedPreferences(getApplicationContext());
			return sharedPreferences.getString("artfont", "50");
			}
			/**
			 * commit writes synchronously, and the seek listener calls this on every step.
			 */
			private void setfntsize(String string) {
			SharedPreferences sharedPreferences = PreferenceManager
			.getDefaultSharedPreferences(ConfAbstractArtDetails.this);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("artfont", string);
			editor.commit();
			}
			private String getarttheme() {
			SharedPreferences sharedPreferences = PreferenceManager
			.getDefaultSharedPreferences(getApplicationContext());
			// Defaults to "light" when no theme has been saved.
			return sharedPreferences.getString("arttheme", "light");
			}
			private void setartheme(String string) {
			SharedPreferences sharedPreferences = PreferenceManager
			.getDefaultSharedPreferences(ConfAbstractArtDetails.this);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("arttheme", string);
			editor.commit();
			}
			/**
			 * Turns text into a lower-case dash slug: trims, drops CR and LF, maps each space to a
			 * dash, keeps only ASCII letters, digits and dashes, then shrinks dash runs; "A  b!c"
			 * becomes "A--bc", then "A-bc", then "a-bc".
			 */
			public String genrateReplaceString(String string) {
			String replaceCharWithdash = string.trim();
			String returnString = "";
			replaceCharWithdash = replaceCharWithdash.replace("\r", "");
			replaceCharWithdash = replaceCharWithdash.replace("\n", "");
			char[] strArray = replaceCharWithdash.toCharArray();
			for (int i = 0; i < strArray.length; i++) {
				if (strArray[i] == ' ')
					returnString = returnString + "-";
				else if (Pattern.compile("^[a-zA-Z0-9-]*$").matcher(String.valueOf(strArray[i])).find()) {
					returnString = returnString + strArray[i];
				}
			}
			// Longest runs are replaced first and the later passes catch dashes left adjacent: six
			// dashes become "---" after the four-dash pass and "-" after the next.
			returnString = returnString.replace("----", "-");
			returnString = returnString.replace("---", "-");
			returnString = returnString.replace("---", "-");
			returnString = returnString.replace("--", "-");
			returnString = returnString.replace("--", "-");
			returnString = returnString.replace("--", "-");
			returnString = returnString.toLowerCase();
			return returnString;
			}
}
