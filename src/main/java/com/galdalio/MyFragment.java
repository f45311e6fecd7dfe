/*
 * Shows one page of a slide banner inside a pager, picking which of four slides to show from the
 * "current_page" argument. When a network is available at view creation, a background thread reads
 * country, login email and promo key from local databases and requests slide XML with them. It
 * parses up to four Slide entries into the per-slide fields, then posts to the UI thread to bind
 * the entry for this page. Without a network, fixed local images and captions are used instead.
 * Taps go first through openDirectSection for "DEEP" codes, and otherwise to an in-app web page or
 * an external browser; some deep links consult checkDetails first.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.net.URLEncoder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MyFragment extends Fragment {
	/**
	 * Zero-based slide index read in onCreate; only values 0 to 3 are bound, so any other index
	 * leaves the inflated layout unchanged.
	 */
	int mCurrentPage;
	View rootView;
	/**
	 * Base endpoint for the slide list; the worker thread appends the appos, country, uemail and
	 * promo_key query parameters to it.
	 */
	private String SlideURL = ServerHost.getHost()
			+ "/android_apps/Pediatric_oncall/App_update/Android_Slideshow.aspx";
	ViewPager pager;
	/**
	 * Starts true, stays true when there is no network at creation, and becomes false only after
	 * at least one Slide element has been parsed.
	 */
	boolean offline = true;
	boolean loaded = false;
	/**
	 * Fields suffixed 1 to 4 hold the values of Slide nodes 0 to 3. The background thread writes
	 * them and the UI-thread runnable and click handlers read them, so they must be set before the
	 * runnable is posted.
	 */
	String url1;
	String link1;
	String text1;
	String open1;
	String notap1;
	String url2;
	String link2;
	String text2;
	String open2;
	String notap2;
	String url3;
	String link3;
	String text3;
	String open3;
	String notap3;
	String url4;
	String link4;
	String text4;
	String open4;
	String notap4;

	/**
	 * No-argument constructor used when the framework recreates the fragment; pager stays null on
	 * that path.
	 */
	public MyFragment() {
	}

	public MyFragment(ViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires an arguments bundle, since getArguments() is dereferenced directly; a missing
		// "current_page" key falls back to page 0.
		mCurrentPage = getArguments().getInt("current_page", 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the container adds the returned view itself; rootView is
		// kept in a field so the worker thread and runnables can find child views later.
		rootView = inflater
				.inflate(R.layout.myfragment_layout, container, false);

		// Thread to load slide gallery if first load
		if (!loaded) {

			// Connectivity is sampled once here and chooses between the server-driven slides and
			// the fixed offline slides for the life of this view.
			if (isNetworkAvailable()) {

				// Database reads and the HTTP request run off the main thread, since Android
				// rejects network I/O on the main thread; view changes are posted back with
				// runOnUiThread.
				new Thread() {
					@Override
					public void run() {
						super.run();

						try {
							String email = "";
							String country = "";
							String promoKey = "";

							// An empty profile table leaves country as "", so the country
							// parameter is sent blank rather than omitted.
							ProfileDBAdapter profdb = new ProfileDBAdapter(
									rootView.getContext());
							profdb.Open();
							Cursor profCursor = profdb.fetchallProfileDetails();
							if (profCursor.getCount() != 0)
								country = profCursor.getString(profCursor
										.getColumnIndex("country"));
							else
								country = "";
							profCursor.close();
							profdb.close();

							// Same pattern for the login table: with no stored login, uemail is
							// sent as an empty value.
							LoginDBAdapter logdb = new LoginDBAdapter(
									rootView.getContext());
							logdb.Open();
							Cursor logCursor = logdb.fetchalllogin();
							if (logCursor.getCount() != 0)
								email = logCursor.getString(logCursor
										.getColumnIndex("Email_Id"));
							else
								email = "";
							logCursor.close();
							logdb.close();

							PromoDBAdapter promodb = new PromoDBAdapter(
									rootView.getContext());
							promodb.Open();

							// The promo key is read only when the adapter reports a valid promo
							// account and its cursor has rows; otherwise promo_key stays "".
							if (promodb.ValidPromoAccount()) {
								Cursor promoCursor = promodb
										.ValidPromoAccountDetails();

								if (promoCursor.getCount() != 0)
									promoKey = promoCursor.getString(promoCursor
											.getColumnIndex("promo_key"));
								promoCursor.close();
							}
							promodb.close();

							XMLParser parser = new XMLParser();

							// Logs exactly the URL fetched next. URLEncoder.encode turns spaces
							// into "+" and escapes reserved characters, so the country "New
							// Zealand" is sent as "New+Zealand".
							Log.d("slide_url", SlideURL
									+ "?appos=android"
									+ "&country="
									+ URLEncoder.encode(country)
									+ "&uemail="
									+ URLEncoder.encode(email)
									+ "&promo_key="
									+ URLEncoder.encode(promoKey));

							// getting XML from URL

							String xml = parser.getXmlFromUrl(SlideURL
									+ "?appos=android"
									+ "&country="
									+ URLEncoder.encode(country)
									+ "&uemail="
									+ URLEncoder.encode(email)
									+ "&promo_key="
									+ URLEncoder.encode(promoKey));

							// getting DOM element

							Document doc = parser.getDomElement(xml);

							// With no Slide elements the fields stay null, offline keeps its
							// initial value, and nothing is posted, so the page keeps its inflated
							// look.
							NodeList nl = doc.getElementsByTagName("Slide");

							if (nl.getLength() != 0) {
								// Node index i fills the fields with suffix i+1. Nodes past index
								// 3 match no branch and are ignored, so a six-slide response still
								// fills only four slots.
								for (int i = 0; i < nl.getLength(); i++) {
									// Each field is the trimmed text of the named child tag, so
									// surrounding whitespace in the XML never reaches the URLs,
									// captions or flags.
									Element e = (Element) nl.item(i);

									if (i == 0) {
										url1 = parser.getValue(e, "SlideImage")
												.toString().trim();
										text1 = parser.getValue(e, "SlideText")
												.toString().trim();
										link1 = parser.getValue(e, "SlideURL")
												.toString().trim();
										open1 = parser.getValue(e, "Open")
												.toString().trim();
										notap1 = parser.getValue(e, "NoTap")
												.toString().trim();
									} else if (i == 1) {
										url2 = parser.getValue(e, "SlideImage")
												.toString().trim();
										text2 = parser.getValue(e, "SlideText")
												.toString().trim();
										link2 = parser.getValue(e, "SlideURL")
												.toString().trim();
										open2 = parser.getValue(e, "Open")
												.toString().trim();
										notap2 = parser.getValue(e, "NoTap")
												.toString().trim();
									} else if (i == 2) {
										url3 = parser.getValue(e, "SlideImage")
												.toString().trim();
										text3 = parser.getValue(e, "SlideText")
												.toString().trim();
										link3 = parser.getValue(e, "SlideURL")
												.toString().trim();
										open3 = parser.getValue(e, "Open")
												.toString().trim();
										notap3 = parser.getValue(e, "NoTap")
												.toString().trim();
									} else if (i == 3) {
										url4 = parser.getValue(e, "SlideImage")
												.toString().trim();
										text4 = parser.getValue(e, "SlideText")
												.toString().trim();
										link4 = parser.getValue(e, "SlideURL")
												.toString().trim();
										open4 = parser.getValue(e, "Open")
												.toString().trim();
										notap4 = parser.getValue(e, "NoTap")
												.toString().trim();
									}
								}

								// Marks that server content is in use; this is set on the worker
								// thread before the UI work is posted.
								offline = false;

								// pedi_banner is shown while loading, for an empty URI, and on
								// failure, so a bad SlideImage still shows a banner. RGB_565 uses
								// 2 bytes per pixel against 4 for ARGB_8888, so a 1000x400 slide
								// needs 800,000 bytes instead of 1,600,000.
								DisplayImageOptions options = new DisplayImageOptions.Builder()
										.showImageOnLoading(
												R.drawable.pedi_banner)
										.showImageForEmptyUri(
												R.drawable.pedi_banner)
										.showImageOnFail(
												R.drawable.pedi_banner)
										.cacheInMemory(true).cacheOnDisc(true)
										.considerExifParams(true)
										.bitmapConfig(Bitmap.Config.RGB_565)
										.build();

								// ImageLoader is a process-wide singleton; Universal Image Loader
								// keeps the first configuration and ignores later init calls, so
								// each page calling init is harmless.
								final ImageLoader imageLoader = ImageLoader
										.getInstance();
								imageLoader
										.init(ImageLoaderConfiguration
												.createDefault(getActivity()));

								// Only the branch matching this page's index runs, so each
								// fragment instance binds one slide even though all four were
								// parsed.
								if (mCurrentPage == 0) {
									// Views may only be touched on the UI thread, so binding the
									// image, caption and click listener is posted from the worker.
									getActivity().runOnUiThread(
											new Runnable() {

												@Override
												public void run() {
													ImageView v = (ImageView) rootView
															.findViewById(R.id.image1);
													// The image loads asynchronously; options supplies
													// the placeholder until the download finishes.
													imageLoader
															.displayImage(
																	url1,
																	v,
																	options);
													TextView t = (TextView) rootView
															.findViewById(R.id.tv);
													t.setText(text1);

													v.setOnClickListener(new View.OnClickListener() {

														@Override
														public void onClick(
																View v) {

															// A NoTap value of "true" in any letter case makes
															// the tap do nothing at all.
															if (notap1
																	.toLowerCase()
																	.equals(
																			"true")) {

															} else {

																// navigation to
																// deep links

																if (openDirectSection(link1))
																	;

																else {

																	// Connectivity is checked again at tap time, because
																	// it may have changed since the slide was loaded;
																	// when offline, only a toast is shown.
																	if (isNetworkAvailable()) {

																		// A blank SlideURL leaves the tap with no effect,
																		// even when the network is up.
																		if (!link1
																				.trim()
																				.equals("")) {

																			// Open is compared case-insensitively: "in" opens
																			// the in-app WebPage with title, URL and header
																			// colour extras, "out" hands the link to an external
																			// viewer, and any other value does nothing.
																			if (open1
																					.toLowerCase()
																					.equals(
																							"in")) {

																				Intent menuscreen = new Intent(
																						getActivity(),
																						WebPage.class);
																				menuscreen
																						.putExtra(
																								"title",
																								text1);
																				menuscreen
																						.putExtra(
																								"weburl",
																								link1);
																				menuscreen
																						.putExtra(
																								"hdcolor",
																								"#ffae132a");
																				startActivity(menuscreen);

																			} else if (open1
																					.toLowerCase()
																					.equals(
																							"out")) {

																				// ACTION_VIEW with CATEGORY_BROWSABLE asks the
																				// system for an app that can open the link from a
																				// browser context.
																				Intent intent = new Intent();
																				intent.setAction(Intent.ACTION_VIEW);
																				intent.addCategory(Intent.CATEGORY_BROWSABLE);
																				intent.setData(Uri
																						.parse(link1));
																				startActivity(intent);
																			}

																		}

																	} else
																		Toast.makeText(
																				getActivity(),
																				"Internet connectivity currently not available.",
																				Toast.LENGTH_SHORT)
																				.show();

																}

															}

														}
													});

												}
											});
								} else if (mCurrentPage == 1) {
									// Same binding as page 0, using the suffix-2 fields of the
									// second Slide node.
									getActivity().runOnUiThread(
											new Runnable() {

												@Override
												public void run() {
													ImageView v = (ImageView) rootView
															.findViewById(R.id.image1);
													imageLoader
															.displayImage(
																	url2,
																	v,
																	options);
													TextView t = (TextView) rootView
															.findViewById(R.id.tv);
													t.setText(text2);

													v.setOnClickListener(new View.OnClickListener() {

														@Override
														public void onClick(
																View v) {

															// Here a missing NoTap value (null) is treated the
															// same as "true", so the tap does nothing.
															if (notap2 == null || notap2
																	.toLowerCase()
																	.equals(
																			"true")) {

															} else {

																// navigation to
																// deep links

																if (openDirectSection(link2))
																	;

																else {

																	if (isNetworkAvailable()) {

																		if (!link2
																				.trim()
																				.equals("")) {

																			if (open2
																					.toLowerCase()
																					.equals(
																							"in")) {

																				Intent menuscreen = new Intent(
																						getActivity(),
																						WebPage.class);
																				menuscreen
																						.putExtra(
																								"title",
																								text2);
																				menuscreen
																						.putExtra(
																								"weburl",
																								link2);
																				menuscreen
																						.putExtra(
																								"hdcolor",
																								"#ffae132a");
																				startActivity(menuscreen);

																			} else if (open2
																					.toLowerCase()
																					.equals(
																							"out")) {

																				Intent intent = new Intent();
																				intent.setAction(Intent.ACTION_VIEW);
																				intent.addCategory(Intent.CATEGORY_BROWSABLE);
																				intent.setData(Uri
																						.parse(link2));
																				startActivity(intent);

																			}

																		}

																	} else
																		Toast.makeText(
																				getActivity(),
																				"Internet connectivity currently not available.",
																				Toast.LENGTH_SHORT)
																				.show();

																}

															}

														}
													});

												}
											});
								} else if (mCurrentPage == 2) {
									// Same binding for the third Slide node, using the suffix-3
									// fields.
									getActivity().runOnUiThread(
											new Runnable() {

												@Override
												public void run() {
													ImageView v = (ImageView) rootView
															.findViewById(R.id.image1);
													imageLoader
															.displayImage(
																	url3,
																	v,
																	options);
													TextView t = (TextView) rootView
															.findViewById(R.id.tv);
													t.setText(text3);

													v.setOnClickListener(new View.OnClickListener() {

														@Override
														public void onClick(
																View v) {

															// As on page 1, a null NoTap disables the tap.
															if (notap3 == null || notap3
																	.toLowerCase()
																	.equals(
																			"true")) {

															} else {

																// navigation to
																// deep links

																if (openDirectSection(link3))
																	;

																else {

																	if (isNetworkAvailable()) {

																		if (!link3
																				.trim()
																				.equals("")) {

																			if (open3
																					.toLowerCase()
																					.equals(
																							"in")) {

																				Intent menuscreen = new Intent(
																						getActivity(),
																						WebPage.class);
																				menuscreen
																						.putExtra(
																								"title",
																								text3);
																				menuscreen
																						.putExtra(
																								"weburl",
																								link3);
																				menuscreen
																						.putExtra(
																								"hdcolor",
																								"#ffae132a");
																				startActivity(menuscreen);

																			} else if (open3
																					.toLowerCase()
																					.equals(
																							"out")) {

																				Intent intent = new Intent();
																				intent.setAction(Intent.ACTION_VIEW);
																				intent.addCategory(Intent.CATEGORY_BROWSABLE);
																				intent.setData(Uri
																						.parse(link3));
																				startActivity(intent);
																			}

																		}

																	} else
																		Toast.makeText(
																				getActivity(),
																				"Internet connectivity currently not available.",
																				Toast.LENGTH_SHORT)
																				.show();

																}

															}

														}
													});

												}
											});
								} else if (mCurrentPage == 3) {
									// Same binding for the fourth Slide node, using the suffix-4
									// fields.
									getActivity().runOnUiThread(
											new Runnable() {

												@Override
												public void run() {
													ImageView v = (ImageView) rootView
															.findViewById(R.id.image1);
													imageLoader
															.displayImage(
																	url4,
																	v,
																	options);
													TextView t = (TextView) rootView
															.findViewById(R.id.tv);
													t.setText(text4);

													v.setOnClickListener(new View.OnClickListener() {

														@Override
														public void onClick(
																View v) {

															// A null or "true" NoTap disables the tap for this
															// slide as well.
															if (notap4 == null || notap4
																	.toLowerCase()
																	.equals(
																			"true")) {

															} else {

																// navigation to
																// deep links

																if (openDirectSection(link4))
																	;

																else {

																	if (isNetworkAvailable()) {

																		if (!link4
																				.trim()
																				.equals("")) {

																			if (open4
																					.toLowerCase()
																					.equals(
																							"in")) {

																				Intent menuscreen = new Intent(
																						getActivity(),
																						WebPage.class);
																				menuscreen
																						.putExtra(
																								"title",
																								text4);
																				menuscreen
																						.putExtra(
																								"weburl",
																								link4);
																				menuscreen
																						.putExtra(
																								"hdcolor",
																								"#ffae132a");
																				startActivity(menuscreen);

																			} else if (open4
																					.toLowerCase()
																					.equals(
																							"out")) {

																				Intent intent = new Intent();
																				intent.setAction(Intent.ACTION_VIEW);
																				intent.addCategory(Intent.CATEGORY_BROWSABLE);
																				intent.setData(Uri
																						.parse(link4));
																				startActivity(intent);
																			}

																		}

																	} else
																		Toast.makeText(
																				getActivity(),
																				"Internet connectivity currently not available.",
																				Toast.LENGTH_SHORT)
																				.show();

																}

															}

														}
													});

												}
											});
								}
							}
						} catch (Exception ex) {

						}

					}
				}.start();
			} else {

				// Offline path: content comes from bundled drawables and fixed captions, and the
				// click targets open without any network check.
				offline = true;

				// Built with the same settings as the online path, so both paths set up the loader
				// the same way.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.pedi_banner)
						.showImageForEmptyUri(R.drawable.pedi_banner)
						.showImageOnFail(R.drawable.pedi_banner)
						.cacheInMemory(true).cacheOnDisc(true)
						.considerExifParams(true)
						.bitmapConfig(Bitmap.Config.RGB_565).build();

				final ImageLoader imageLoader = ImageLoader.getInstance();
				imageLoader
						.init(ImageLoaderConfiguration.createDefault(getActivity()));

				// Each index maps to one fixed drawable, caption and target screen; the binding
				// runs directly because this code already runs on the UI thread.
				if (mCurrentPage == 0) {
					ImageView v = (ImageView) rootView.findViewById(R.id.image1);
					v.setImageResource(R.drawable.diseasesconditions);
					TextView t = (TextView) rootView.findViewById(R.id.tv);
					t.setText("Diseases and Conditions");

					v.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							Intent s_gallery = new Intent(getActivity(),
									DiseaseConditionTabStripFragment.class);
							startActivity(s_gallery);

						}
					});

				} else if (mCurrentPage == 1) {
					ImageView v = (ImageView) rootView.findViewById(R.id.image1);
					v.setImageResource(R.drawable.upcomingconferences);
					TextView t = (TextView) rootView.findViewById(R.id.tv);
					t.setText("Upcoming Events");

					v.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							Intent s_gallery = new Intent(getActivity(),
									ConferencesTabStripFragment.class);
							startActivity(s_gallery);

						}
					});

				} else if (mCurrentPage == 2) {
					ImageView v = (ImageView) rootView.findViewById(R.id.image1);
					v.setImageResource(R.drawable.immunization);
					TextView t = (TextView) rootView.findViewById(R.id.tv);
					t.setText("Vaccine Reminder");

					v.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							Intent menuscreen = new Intent(getActivity(),
									VaccinationTabStripFragment.class);
							startActivity(menuscreen);

						}
					});

				} else if (mCurrentPage == 3) {
					ImageView v = (ImageView) rootView.findViewById(R.id.image1);
					v.setImageResource(R.drawable.journal_slide);
					TextView t = (TextView) rootView.findViewById(R.id.tv);
					t.setText("Pediatric Oncall Journal");

					v.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							Intent menuscreen = new Intent(getActivity(),
									CurrentIssueOnline.class);
							startActivity(menuscreen);

						}
					});

				}

			}

		}

		// Returns right away; in the online path the image, caption and click handler are filled
		// in later, when the posted runnable runs.
		return rootView;
	}

	// Network availability check
	private boolean isNetworkAvailable() {
		// An active network counts only when it is connected.
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, which is why the
		// null test comes first.
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// A network that is present but still connecting gives false, so it is treated the same as
		// no network.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	// Method to open deep link functionality
	private boolean openDirectSection(String slideLink) {

		// Exact, case-sensitive match against fixed codes; a lower-case "deephm" matches nothing
		// and falls through to the caller's web-link handling. slideLink must be non-null because
		// equals is called on it.
		if (slideLink.equals("DEEPHM")) {

			// Screens that need no connection open directly, with no network check.
			startActivity(new Intent(getActivity(), HomeCardFragment.class));
			return true;

		} else if (slideLink.equals("DEEPDC")) {

			startActivity(new Intent(getActivity(),
					DiseaseConditionTabStripFragment.class));
			return true;

		} else if (slideLink.equals("DEEPIZ")) {

			startActivity(new Intent(getActivity(),
					VaccinationTabStripFragment.class));
			return true;

		} else if (slideLink.equals("DEEPPL")) {

			// This target needs a connection; when offline, only a toast is shown.
			if (isNetworkAvailable())
				startActivity(new Intent(getActivity(), PediPoll.class));
			else
				Toast.makeText(getActivity(),
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();

			// Returns true even when only the toast was shown, so the caller does not then try the
			// link as a web URL.
			return true;

		} else if (slideLink.equals("DEEPUP")) {

			startActivity(new Intent(getActivity(),
					ConferencesTabStripFragment.class));
			return true;

		} else if (slideLink.equals("DEEPCI")) {

			startActivity(new Intent(getActivity(), CurrentIssueOnline.class));
			return true;

		} else if (slideLink.equals("DEEPDD")) {

			if (isNetworkAvailable()) {

				// When checkDetails reports a login without profile details, GetInfo opens first,
				// and frmPage names the section that asked for it; otherwise the section opens
				// directly.
				if (checkDetails()) {
					Intent getDetails = new Intent(getActivity(), GetInfo.class);
					getDetails.putExtra("frmPage", "DC");
					startActivity(getDetails);
				} else
					startActivity(new Intent(getActivity(),
							DiagnosticTabStripFragment.class));

			} else
				Toast.makeText(getActivity(),
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();

			return true;

		} else if (slideLink.equals("DEEPIG")) {

			if (isNetworkAvailable()) {

				if (checkDetails()) {
					Intent getDetails = new Intent(getActivity(), GetInfo.class);
					// Same gated pattern as DEEPDD, tagged "IG" so GetInfo knows the requesting
					// section.
					getDetails.putExtra("frmPage", "IG");
					startActivity(getDetails);
				} else
					startActivity(new Intent(getActivity(), ImageGallery.class));

			} else
				Toast.makeText(getActivity(),
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();

			return true;

		} else if (slideLink.equals("DEEPVP")) {

			startActivity(new Intent(getActivity(), VideoTabStripFragment.class));
			return true;

		} else if (slideLink.equals("DEEPMC")) {

			startActivity(new Intent(getActivity(), MedicalCalcList.class));
			return true;

		} else if (slideLink.equals("DEEPDP")) {

			startActivity(new Intent(getActivity(), DrugTabStripFragment.class));
			return true;

		} else if (slideLink.equals("DEEPMQ")) {

			if (isNetworkAvailable())
				startActivity(new Intent(getActivity(), MCQQuiz.class));
			else
				Toast.makeText(getActivity(),
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();

			return true;

		} else if (slideLink.equals("DEEPAD")) {

			if (isNetworkAvailable()) {

				if (checkDetails()) {
					Intent getDetails = new Intent(getActivity(), GetInfo.class);
					// Same gated pattern, tagged "AD".
					getDetails.putExtra("frmPage", "AD");
					startActivity(getDetails);
				} else
					startActivity(new Intent(getActivity(), AskDoctor.class));

			} else
				Toast.makeText(getActivity(),
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();

			return true;

		} else if (slideLink.equals("DEEPDI")) {

			startActivity(new Intent(getActivity(), DrugInteraction.class));
			return true;

		} else if (slideLink.equals("DEEPSD")) {

			if (isNetworkAvailable())
				startActivity(new Intent(getActivity(),
						SearchDirectoryTabStripFragment.class));
			else
				Toast.makeText(getActivity(),
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();

			return true;

		} else if (slideLink.equals("DEEPQD")) {

			if (isNetworkAvailable()) {

				if (checkDetails()) {
					Intent getDetails = new Intent(getActivity(), GetInfo.class);
					// Same gated pattern, tagged "QD".
					getDetails.putExtra("frmPage", "QD");
					startActivity(getDetails);
				} else
					startActivity(new Intent(getActivity(), QodtheDay.class));

			} else
				Toast.makeText(getActivity(),
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();

			return true;

		} else if (slideLink.equals("DEEPTF")) {

			if (isNetworkAvailable()) {

				if (checkDetails()) {
					Intent getDetails = new Intent(getActivity(), GetInfo.class);
					// Same gated pattern, tagged "TF".
					getDetails.putExtra("frmPage", "TF");
					startActivity(getDetails);
				} else
					startActivity(new Intent(getActivity(), TeachingFiles.class));

			} else
				Toast.makeText(getActivity(),
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();

			return true;

		} else if (slideLink.equals("DEEPPN")) {

			if (isNetworkAvailable())
				startActivity(new Intent(getActivity(), PedNewsOnline.class));
			else
				Toast.makeText(getActivity(),
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();

			return true;

		}

		// An unrecognised code returns false, so the caller treats the string as an ordinary link.
		return false;
	}

	// Profile check
	public boolean checkDetails() {
		// The NewLoginManager database is created, or confirmed to exist, and closed before the
		// adapters open their own connections.
		NewLoginManager db = new NewLoginManager(getActivity());
		try {
			db.createDataBase();
		} catch (IOException e) {
			// An IOException is rethrown as an Error, which a catch of Exception does not stop, so
			// a failure here ends the calling flow.
			throw new Error("Unable to create database");
		}
		db.close();

		// Defaults to false, so a device with no stored login never gets sent to the details form.
		boolean profCheck = false;

		LoginDBAdapter logdb = new LoginDBAdapter(getActivity());
		logdb.Open();

		Cursor cu = logdb.fetchalllogin();

		// The result is true only when a login row exists and the profile table is empty. One
		// login with no profile gives true, one login with a profile gives false, and no login
		// gives false.
		if (cu.getCount() != 0) {
			ProfileDBAdapter profdb = new ProfileDBAdapter(getActivity());
			profdb.Open();
			Cursor profCursor = profdb.fetchallProfileDetails();

			if (profCursor.getCount() == 0) // Current profile details not stored
				profCheck = true;
			else
				profCheck = false;

			profCursor.close();
			profdb.close();
		}

		// Both cursor and adapter are closed on every path; the profile adapter is opened and
		// closed only inside the branch above.
		cu.close();
		logdb.close();
		return profCheck;
	}

}
