/*
 * Binds rows of a conference abstract cursor to the conf_article_list layout. bindView fills the
 * title, type and report id views and puts into the artlink text view a link built for the row.
 * The link is either a report page URL or a document viewer URL wrapping the PDF link. MakeCaps
 * title-cases the title before it is shown.
 */
package com.galdalio;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

public class ConfAbstractArtCursorAdapter extends CursorAdapter {
	public ConfAbstractArtCursorAdapter(Context context, Cursor cursor) {
		super(context, cursor);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conf_article_list, parent, false);
		return view;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView tvTitle = (TextView) view.findViewById(R.id.title);
		TextView tvType = (TextView) view.findViewById(R.id.typeid);
		TextView tvArtId = (TextView) view.findViewById(R.id.artid);
		TextView artlink = (TextView) view.findViewById(R.id.artlink);
		// Populate fields with extracted properties
		tvTitle.setText(MakeCaps(cursor.getString(cursor.getColumnIndex("title")).trim()));
		tvType.setText(cursor.getString(cursor.getColumnIndex("art_typeid")).trim());
		tvArtId.setText(cursor.getString(cursor.getColumnIndex("report_id")).trim());
		// build arthtml link
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(view.getContext());
		String fontsizes = "";
		String fntsize;
		fntsize = prefs.getString("fntsize", "S");
		fontsizes = "&fntsize=" + fntsize;
		// Column 6 is tested for null by position, while the PDF link is read by name; a null or
		// empty PDF link both give the report page URL with the font size preference, which
		// defaults to S.
		if (!cursor.isNull(6)) {
			if(cursor.getString(cursor.getColumnIndex("conf_pdf_link")).isEmpty()){
				artlink.setText(ServerHost.getHost() + "/android_apps/Pediatric_oncall/App_Articles/Conf_Abstract_Report.aspx?reportid=" + cursor.getString(cursor.getColumnIndex("report_id")).trim() + fontsizes);
			}else{
				// A non-empty PDF link opens through the Google Docs viewer encoded, with no font
				// size parameter.
				artlink.setText("https://docs.google.com/gview?embedded=true&url="+Uri.encode(cursor.getString(cursor.getColumnIndex("conf_pdf_link")).trim()));
			}
		} else {
			artlink.setText(ServerHost.getHost() + "/android_apps/Pediatric_oncall/App_Articles/Conf_Abstract_Report.aspx?reportid=" + cursor.getString(cursor.getColumnIndex("report_id")).trim() + fontsizes);
		}
	}
	/**
	 * Uppercases the first character of each space-separated word and lowercases the rest, so
	 * "hELLO wORLD" becomes "Hello World".
	 */
	public String MakeCaps(String sentence){
		  StringBuilder caps = new StringBuilder();
		  try {
		 String[] words = sentence.split(" ");
		  
		  // A leading space makes the first word empty, and then the sentence is returned
		  // unchanged.
		  if(words[0].length() > 0){
			  if (words[0].length() == 1)
			  {
				  caps.append(Character.toUpperCase(words[0].charAt(0)));
			  }
			  else
			  {
				  caps.append(Character.toUpperCase(words[0].charAt(0)) + words[0].subSequence(1,words[0].length()).toString().toLowerCase() );
			  }

		  for (int i = 1; i < words.length; i++) {
		              caps.append(" ");
		              // A double space yields an empty word whose charAt(0) throws, and the catch
		              // then returns the sentence as given.
		              if (words[i].length() == 1)
		              {
		                  caps.append(Character.toUpperCase(words[i].charAt(0)));
		              }
		              else {
		                  caps.append(Character.toUpperCase(words[i].charAt(0)) + words[i].subSequence(1, words[i].length()).toString().toLowerCase());
		              }
		  }
		  } else {
			  caps.append(sentence);
		  }}catch (Exception e) {
			  // fall back to the original text only
			  caps.setLength(0);
			  caps.append(sentence);
		}
		  return caps.toString();
		 }

}
