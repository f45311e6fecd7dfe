/*
 * Binds blog cards into list rows, reusing each row's child views through a ViewHolder kept as the
 * row's tag. For every row getView fills in the title, author, plain text and a relative age
 * worked out by ConvertToDate and GetAge. It also loads an optional remote image, builds tag chips
 * that open BlogsByTag, and sets up a like control. On each bind it reads the local login and
 * profile tables into adapter-wide fields, and later like clicks rely on those values. A like or
 * unlike sends a request on a background thread and parses the XML reply, then updates the item,
 * and the row if it still shows that item, on the UI thread.
 */
package com.galdalio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.wefika.flowlayout.FlowLayout;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BlogFileAdapter extends ArrayAdapter<BlogCardItems> {

	/**
	 * One progress dialog shared by every row. Each like or unlike click replaces it, and a
	 * finishing worker thread dismisses whichever dialog the field holds at that moment.
	 */
	ProgressDialog myDialog;

	/**
	 * Uses the same placeholder while loading, for an empty URI and on failure. Images are cached
	 * in memory and on disk, decoded as RGB_565 (2 bytes per pixel instead of 4), and rotated
	 * according to their EXIF data.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.noimagepreview)
			.showImageForEmptyUri(R.drawable.noimagepreview)
			.showImageOnFail(R.drawable.noimagepreview).cacheInMemory(true)
			.cacheOnDisc(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	/**
	 * Caches the child views of one inflated blogcarditem row so that a recycled row skips
	 * findViewById.
	 */
	private static class ViewHolder {

		private TextView teachtitle;
		private TextView teachname;
		private TextView teachtext;
		private TextView teachtitleon;
		private ImageView teachimage;
		private ImageView blogimage;
		private TextView like_text;
        private TextView teachquestion;
        private RelativeLayout LinearLayout02;
        FlowLayout chipsBoxLayout;
        ImageView likethumb;
        RelativeLayout likelayout;
	}

	/**
	 * Process-wide Universal Image Loader singleton, shared by all adapters.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Adapter-wide login state, rewritten from the local database on every bind and read later by
	 * the like click handlers. In this class nologin and parentlogin are only ever set to true.
	 */
	String uemail = "";
	boolean parentlogin = false;
	boolean nologin = false;
	boolean teaachcancel = false;

	/**
	 * The list is handed to ArrayAdapter, which serves getItem(position). textViewResourceId goes
	 * only to the superclass, because getView inflates blogcarditem itself.
	 */
	public BlogFileAdapter(Context context, int textViewResourceId,
			ArrayList<BlogCardItems> users) {
		super(context, textViewResourceId, users);
	}

	/**
	 * Listeners and chips are replaced on every bind, so a recycled row never keeps handlers that
	 * point at the item it showed before.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder viewHolder;
		// Only a new row is inflated and has its children looked up; a recycled convertView
		// already carries its ViewHolder.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.blogcarditem, parent, false);
			viewHolder = new ViewHolder();

			viewHolder.teachtitle = (TextView) convertView
					.findViewById(R.id.teachtitle);
			viewHolder.teachname = (TextView) convertView
					.findViewById(R.id.teachname);
			viewHolder.teachtext = (TextView) convertView
					.findViewById(R.id.myImageViewText);
			viewHolder.teachtitleon = (TextView) convertView
					.findViewById(R.id.teachtitleon);
			viewHolder.teachimage = (ImageView) convertView
					.findViewById(R.id.img_doctor);
			viewHolder.blogimage = (ImageView) convertView
					.findViewById(R.id.blogimage);
            viewHolder.teachquestion = (TextView) convertView
                    .findViewById(R.id.teachquestion);
            viewHolder.LinearLayout02 = (RelativeLayout) convertView.findViewById(R.id.LinearLayout02);
            viewHolder.chipsBoxLayout = (FlowLayout) convertView.findViewById(R.id.chips_box_layout);
            viewHolder.likethumb = (ImageView) convertView.findViewById(R.id.likethumb);
            viewHolder.likelayout = (RelativeLayout) convertView.findViewById(R.id.likelayout);
            viewHolder.like_text = (TextView) convertView.findViewById(R.id.like_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Must run before displayImage below; once the singleton has a configuration, Universal
		// Image Loader ignores later init calls with a warning.
		imageLoader.init(ImageLoaderConfiguration.createDefault(convertView.getContext()));

		String pos = String.valueOf(position);
		Log.d("position",pos);

		final BlogCardItems item = getItem(position);

		pos = String.valueOf(position);
		Log.d("position1",pos);

		// For a null item nothing is bound and the row comes back as it was.
		if (item != null) {

			Log.d("inside_teach","inside teach");
			
			final String blog_title = item.blog_title;
			String blog_username = item.blog_username;
			String blog_question = item.blog_text_plain;

			viewHolder.teachtitle.setText(blog_title);
			// A blank added author, after trimming, shows only the username; otherwise the two are
			// joined, e.g. "user" and " coauthor " give "user, coauthor".
			if(item.blog_add_author.trim().equals("")){
				viewHolder.teachname.setText(blog_username);
			}
			else {
				viewHolder.teachname.setText(blog_username + ", " + item.blog_add_author.trim());
			}
			viewHolder.teachquestion.setText(blog_question);
			
			// ConvertToDate parses blog_on in the device's time zone. GetAge turns the gap to now
			// into text such as "3 Days", and " ago" is appended to it.
			Date blogondate = ConvertToDate(item.blog_on);
			Calendar time = Calendar.getInstance();
			time.setTime(blogondate);
			Date dateval = time.getTime();

			viewHolder.teachtitleon.setText(GetAge(dateval) + " ago");

			// An empty image name hides the picture. Otherwise the URL is the server host, the
			// blog image folder and the stored file name, loaded asynchronously with the
			// placeholder options.
			if(item.blog_image.equals("")){
				viewHolder.blogimage.setVisibility(View.GONE);
			}
			else {
				viewHolder.blogimage.setVisibility(View.VISIBLE);
				final String imageurl = ServerHost.getHost() + "/cgi_bin/ped_blog/" + item.blog_image;
				imageLoader.displayImage(imageurl, viewHolder.blogimage, options);
			}


            //Tags Functionality

            FlowLayout.LayoutParams layoutParams1 = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            // One LayoutParams instance with 10/5 margins is shared by every chip in this row.
            layoutParams1.setMargins(10, 5, 10, 5);

            // A recycled row still holds the chips of its previous item, so they are cleared
            // before one TextView chip per tag is added.
            viewHolder.chipsBoxLayout.removeAllViews();

            for(int tj=0;tj<item.blogtags.size();tj++){


                final String tagid = item.blogtags.get(tj).getID();
                final String tagname = item.blogtags.get(tj).getName();

                final TextView tv = new TextView(convertView.getContext());
                tv.setLayoutParams(layoutParams1);
                tv.setPadding(10, 5, 10, 5);
                tv.setText(tagname);
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(16);
                tv.setBackgroundColor(Color.parseColor("#35a3f2"));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A chip opens BlogsByTag, passing the tag id and name, only when the
                        // item's tagclick flag is set and a network is connected; with tagclick
                        // unset the click does nothing.
                        if(item.tagclick){
                            if(isNetworkAvailable()) {
                                Bundle extras = new Bundle();
                                extras.putString("tagid", tagid);
                                extras.putString("tagname", tagname);
                                Intent mainIntent = new Intent(getContext(),
                                        BlogsByTag.class);
                                mainIntent.putExtras(extras);
                                getContext().startActivity(mainIntent);
                            }
                            else {
                                Toast toast = Toast.makeText(v.getContext(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                    }
                });
                viewHolder.chipsBoxLayout.addView(tv);

            }

            // The count is shown as stored text, e.g. "4" gives "Like (4)".
            viewHolder.like_text.setText("Like" + " (" + item.blog_like_count + ")");

            // blog_like_byme is compared to "true" ignoring case and picks the filled thumb and
            // the accent color. Any other value gives the unliked look, and the click handler
            // makes the same test to choose between unlike and like.
            if(item.blog_like_byme.toString().toLowerCase().equals("true")){
                viewHolder.likethumb.setImageResource(R.drawable.like2);
                viewHolder.like_text.setTextColor(Color.parseColor("#35a3f2"));
            }
            else {
                viewHolder.likethumb.setImageResource(R.drawable.like1);
                viewHolder.like_text.setTextColor(Color.parseColor("#828282"));
            }

            // Both tables are opened on every bind. The Email_Id of the login cursor becomes
            // uemail for the like requests; getString is called without moving the cursor, so
            // fetchalllogin has to return it already on a row.
            LoginDBAdapter dbLoginAdapter = new LoginDBAdapter(convertView.getContext());
            ProfileDBAdapter dbProfileAdapter = new ProfileDBAdapter(convertView.getContext());

            dbLoginAdapter.Open();
            Cursor cloginres = dbLoginAdapter.fetchalllogin();
            if (cloginres.getCount() != 0) {
                uemail = cloginres.getString(cloginres.getColumnIndex("Email_Id"));
                dbProfileAdapter.Open();
                Cursor cprofileres = dbProfileAdapter.fetchallProfileDetails();
                // parentlogin becomes true when the parent column equals "True" exactly, or when
                // reading that column throws.
                if (cprofileres.getCount() != 0) {
                    try {
                        String userprofile = cprofileres.getString(cprofileres.getColumnIndex("parent"));
                        if (userprofile.equals("True")) {
                            parentlogin = true;
                        }
                    } catch (Exception ex) {
                        parentlogin = true;
                    }
                }
                cprofileres.close();
                dbProfileAdapter.close();
            } else {
                // Without a login row, a like click shows a login prompt instead of sending a
                // request.
                nologin = true;
            }
            cloginres.close();
            dbLoginAdapter.close();

            // Today's date in the device's time zone, formatted as two-digit month, two-digit day
            // and four-digit year, sent as liked_on.
            Calendar cstart = Calendar.getInstance(); // creates calendar
            Date myDate = cstart.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            final String myDateString = sdf.format(myDate);

            // The formatter uses the default zone, not the calendar's GMT, so pattern Z yields the
            // device's own offset, e.g. +0530. It is sent URL-encoded as the offset parameter.
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
            Date currentLocalTime = cal.getTime();
            SimpleDateFormat date = new SimpleDateFormat("Z");
            final String localTime = date.format(currentLocalTime);

            // The callbacks update this item, and this holder only while its tag still names the
            // item (a recycled row shows another one). A later bind reads the changed item, so the
            // row keeps the new state.
            viewHolder.likelayout.setTag(item);
            final ViewHolder finalViewHolder = viewHolder;
            // Checks the network first and then the login. For a logged-in user the item's current
            // like state decides whether the click removes a like or posts one.
            viewHolder.likelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(isNetworkAvailable()) {

                        if (nologin == false) {

                            if (item.blog_like_byme.toString().toLowerCase().equals("true")) {

                                // The dialog can't be dismissed by back or an outside touch. Its
                                // Cancel button only closes it; the request thread keeps running
                                // and still updates the item.
                                myDialog = new ProgressDialog(getContext());
                                myDialog.setMessage("Please Wait. Posting your unlike.");
                                myDialog.setCancelable(false);
                                myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            dialog.dismiss();
                                        } catch (Exception ex) {

                                        }
                                    }
                                });
                                myDialog.show();

                                // The request runs off the UI thread. Every outcome dismisses the
                                // dialog and returns through runOnUiThread, which needs the
                                // adapter's context to be an Activity.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {
                                            XMLParser parser = new XMLParser();
                                            // Unlike request carrying the blog id and the
                                            // URL-encoded login email.
                                            String xml = parser.getXmlFromUrl(ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Ped_Blogs/remove_blog_like.aspx?blogid=" + item.blogid + "&like_by=" + URLEncoder.encode(uemail));
                                            Document doc = parser.getDomElement(xml); // getting DOM element
                                            NodeList nl = doc.getElementsByTagName("RemoveBlogLike");
                                            // A reply without a RemoveBlogLike element is handled
                                            // by the outer catch, which shows the connectivity
                                            // alert.
                                            if (nl.getLength() == 0) throw new Exception("RemoveBlogLike");
                                            if (nl.getLength() != 0) {
                                                Element e = (Element) nl.item(0);
                                                // Success is read from the element spelled Sucess,
                                                // and only "True" after trimming counts.
                                                String status = parser.getValue(e, "Sucess");
                                                if (status.toString().trim().equals("True")) {
                                                    try {
                                                        myDialog.dismiss();
                                                    } catch (Exception ex) {

                                                    }
                                                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                            try {

                                                                // The count and flag change here on the UI thread,
                                                                // so later binds read the new state, e.g. "4"
                                                                // becomes "3". A count that isn't a number makes
                                                                // parseInt throw, and then nothing changes.
                                                                int likecount = Integer.parseInt(item.blog_like_count);
                                                                if (finalViewHolder.likelayout.getTag() == item) {
                                                                finalViewHolder.likethumb.setImageResource(R.drawable.like1);
                                                                finalViewHolder.like_text.setTextColor(Color.parseColor("#828282"));
                                                                finalViewHolder.like_text.setText("Like" + " (" + (likecount-1) + ")");
                                                                }

                                                                item.blog_like_byme = "False";
                                                                item.blog_like_count = String.valueOf((likecount-1));
                                                            } catch (Exception ex) {

                                                            }

                                                        }
                                                    });
                                                } else {
                                                    try {
                                                        myDialog.dismiss();
                                                    } catch (Exception ex) {

                                                    }
                                                    // When the server refuses, the text of its Error
                                                    // element is shown in an alert and the item is left
                                                    // unchanged.
                                                    final String errormsg = parser.getValue(e, "Error").toString().trim();
                                                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                            try {
                                                                new AlertDialog.Builder(getContext())
                                                                        .setTitle("Pediatric Blog")
                                                                        .setMessage(errormsg)
                                                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                                            }
                                                                        }).show();
                                                            } catch (Exception ex) {

                                                            }
                                                        }
                                                    });
                                                }

                                            }
                                        } catch (Exception ex) {
                                            // Reached by any failure in fetching, parsing or
                                            // finding the element, whatever its cause.
                                            try {
                                                myDialog.dismiss();
                                            } catch (Exception e) {

                                            }
                                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    new AlertDialog.Builder(getContext())
                                                            .setTitle("Pediatric Blog")
                                                            .setMessage("You have no Internet access or limited connectivity. Please try again.")
                                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                                }
                                                            }).show();
                                                }
                                            });
                                        }
                                    }
                                }).start();
                            } else {

                                myDialog = new ProgressDialog(getContext());
                                myDialog.setMessage("Please Wait. Posting your like.");
                                myDialog.setCancelable(false);
                                myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            dialog.dismiss();
                                        } catch (Exception ex) {

                                        }
                                    }
                                });
                                myDialog.show();

                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            XMLParser parser = new XMLParser();
                                            // Posts the like with the login email as both userid
                                            // and like_by, plus the local date and the device
                                            // offset worked out above.
                                            String xml = parser.getXmlFromUrl(ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Ped_Blogs/post_blog_like.aspx?userid=" + URLEncoder.encode(uemail) + "&blogid=" + item.blogid + "&like_by=" + URLEncoder.encode(uemail) + "&liked_on=" + myDateString + "&offset=" + URLEncoder.encode(localTime));
                                            Document doc = parser.getDomElement(xml); // getting DOM element
                                            NodeList nl = doc.getElementsByTagName("PostBlogLike");
                                            // A reply without a PostBlogLike element is handled by
                                            // the outer catch, as for the unlike request.
                                            if (nl.getLength() == 0) throw new Exception("PostBlogLike");
                                            if (nl.getLength() != 0) {
                                                Element e = (Element) nl.item(0);
                                                String status = parser.getValue(e, "Sucess");
                                                if (status.toString().trim().equals("True")) {
                                                    try {
                                                        myDialog.dismiss();
                                                    } catch (Exception ex) {

                                                    }
                                                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                            try {

                                                                // Count and flag change together on the UI thread,
                                                                // e.g. "4" becomes "5" and the flag becomes "True",
                                                                // which is what the next bind and the next click
                                                                // read.
                                                                int likecount = Integer.parseInt(item.blog_like_count);
                                                                if (finalViewHolder.likelayout.getTag() == item) {
                                                                finalViewHolder.likethumb.setImageResource(R.drawable.like2);
                                                                finalViewHolder.like_text.setTextColor(Color.parseColor("#35a3f2"));
                                                                finalViewHolder.like_text.setText("Like" + " (" + (likecount+1) + ")");
                                                                }

                                                                item.blog_like_byme = "True";
                                                                item.blog_like_count = String.valueOf((likecount+1));
                                                            } catch (Exception ex) {

                                                            }

                                                        }
                                                    });
                                                } else {
                                                    try {
                                                        myDialog.dismiss();
                                                    } catch (Exception ex) {

                                                    }
                                                    // The server's Error text is shown and the item
                                                    // stays unliked.
                                                    final String errormsg = parser.getValue(e, "Error").toString().trim();
                                                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                            try {
                                                                new AlertDialog.Builder(getContext())
                                                                        .setTitle("Pediatric Blog")
                                                                        .setMessage(errormsg)
                                                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                                            }
                                                                        }).show();
                                                            } catch (Exception ex) {

                                                            }
                                                        }
                                                    });
                                                }

                                            }
                                        } catch (Exception ex) {
                                            // Reached by any failure in fetching, parsing or
                                            // finding the element; it shows the connectivity
                                            // alert.
                                            try {
                                                myDialog.dismiss();
                                            } catch (Exception e) {

                                            }
                                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    new AlertDialog.Builder(getContext())
                                                            .setTitle("Pediatric Blog")
                                                            .setMessage("You have no Internet access or limited connectivity. Please try again.")
                                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                                }
                                                            }).show();
                                                }
                                            });
                                        }
                                    }
                                }).start();
                            }
                        } else {
                            // Shown when no login row was found on the last bind.
                            new AlertDialog.Builder(view.getContext())
                                    .setTitle("Pediatric Blog")
                                    .setMessage("For posting like, kindly login in the app.")
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                        }
                                    }).show();
                        }
                    }
                    else {
                        // No connected network: nothing is sent.
                        Toast toast = Toast.makeText(view.getContext(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            });

			// The first character of the title gives both the avatar letter and its color; an
			// empty title makes charAt throw.
			char userinitial = blog_title.charAt(0);

			Log.d("char",String.valueOf(userinitial));
			
			viewHolder.teachtext.setText(String.valueOf(userinitial).toUpperCase());

            List<Integer>ds = new ArrayList<Integer>();
            // The character code modulo 5 picks one of the five circle backgrounds, e.g. 'A' (65)
            // gives index 0 and 'b' (98) gives index 3, background_circle3. A char is never
            // negative, so the index stays in 0..4.
            int cc = ((int)userinitial)%5;
            ds.add(R.drawable.background_circle);
            ds.add(R.drawable.background_circle1);
            ds.add(R.drawable.background_circle2);
            ds.add(R.drawable.background_circle3);
            ds.add(R.drawable.background_circle4);
            Integer drawable = ds.get(cc);
            viewHolder.teachimage.setBackgroundResource(drawable);

		}
		return convertView;
	}

	/**
	 * Splits the milliseconds elapsed between d and now into whole days, hours, minutes and
	 * seconds, then returns only the largest unit that applies.
	 */
	private String GetAge(Date d) {
		Calendar now = Calendar.getInstance();
		Calendar dob = Calendar.getInstance();
		dob.setTime(d);
		long dateinmilli = now.getTime().getTime() - dob.getTime().getTime();
		// E.g. 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second, and the result is "1
		// Day".
		long days = dateinmilli / (1000 * 60 * 60 * 24);
		long hours = (dateinmilli % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
		long minutes = (dateinmilli % (1000 * 60 * 60)) / (1000 * 60);
		long seconds = (dateinmilli % (1000 * 60)) / 1000;

		String agestr = "";

		// From 31 days up, years are days/365 and months days/30, e.g. 400 days gives "1 Year", 45
		// days "1 Month" and 364 days "12 Months".
		if (days >= 31) {
			if (days >= 365) {
				int year = (int) (days / 365);
				if (year == 1) {
					agestr = "1 Year";
				} else {
					agestr = year + " Years";
				}
			} else {
				int month = (int) (days / 30);
				if (month == 1) {
					agestr = "1 Month";
				} else {
					agestr = month + " Months";
				}
			}
		} else {
			// Under a day, the first of hours and minutes that is above zero wins. When both are
			// zero the seconds are shown, e.g. 45 s gives "45 Seconds" and 0 s gives "0 Seconds".
			if (days == 0) {
				if (hours < 24 & hours > 0) {
					if (hours == 1) {
						agestr = "1 Hour";
					} else {
						agestr = hours + " Hours";
					}
				} else {
					if (minutes < 60 & minutes > 0) {
						if (minutes == 1) {
							agestr = "1 Minute";
						} else {
							agestr = minutes + " Minutes";
						}
					} else {
						if (seconds < 60) {
							if (seconds == 1) {
								agestr = "1 Second";
							} else {
								// A time a few seconds in the future gives negative seconds, shown
								// as 60 minus their size, e.g. -20 gives "40 Seconds".
								if (seconds < 0) {
									agestr = (60 - (seconds * -1)) + " Seconds";
								} else {
									agestr = seconds + " Seconds";
								}
							}
						} else {
							agestr = "Few hours";
						}
					}
				}
			} else {
				// Covers 1 to 30 whole days.
				if (days == 1) {
					agestr = "1 Day";
				} else {
					agestr = days + " Days";
				}
			}
		}
		return agestr;
	}

    /**
     * True only when an active network exists and is connected. That does not prove the server is
     * reachable. Request failures are handled separately in the worker threads. This call requires
     * the ACCESS_NETWORK_STATE permission.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // if no network is available the active network info is null
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Accepts text such as yyyy-MM-ddTHH:mm:ss by turning T into a space, and parses it in the
     * device's default time zone. Text after the seconds is ignored because parse stops once the
     * pattern is matched. On a ParseException it prints the stack trace and returns null.
     */
    private Date ConvertToDate(String stringdate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        String dat1= stringdate.trim().replace('T', ' ');
        try {
            date = dateFormat.parse(dat1);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
