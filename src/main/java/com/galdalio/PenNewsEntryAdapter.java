/*
 * Binds a list of PedNews items to rows that show a thumbnail, title and formatted date, and opens
 * the item's link in JournalDetails on tap. The constructor builds image display options and
 * initialises the shared ImageLoader, which getView then uses for every thumbnail. Each row's date
 * passes through ConvertToDate and then ConvertDate, and taps act only when the link is non-empty
 * and a network is connected.
 */
package com.galdalio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PenNewsEntryAdapter extends ArrayAdapter<PedNews> {
	
	/**
	 * Shows the pedi_thumbnail drawable while loading, for an empty URI and on failure. Decoded
	 * images are cached in memory and on disk and use RGB_565, two bytes per pixel instead of four
	 * for ARGB_8888.
	 */
	DisplayImageOptions options;
	ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;

	private ArrayList<PedNews> items ;
	private LayoutInflater vi;
	public PenNewsEntryAdapter(Context context,ArrayList<PedNews> items) {
		super(context, 0, items);
		this.context =context;
		this.items = items;
		vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		options = new DisplayImageOptions.Builder()
        
		.showImageOnLoading(R.drawable.pedi_thumbnail) 
		.showImageForEmptyUri(R.drawable.pedi_thumbnail)
		.showImageOnFail(R.drawable.pedi_thumbnail)
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .considerExifParams(true)
        
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
		// Sets up the ImageLoader singleton with its default configuration; displayImage in
		// getView needs this to be done first.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context)); 
	}
	 
	/**
	 * Only tells the list to redraw; the items list itself is left unchanged.
	 */
	public void clearAdapter()
	{
		notifyDataSetChanged();
	}
	
	
	/**
	 * A fresh row is inflated on every call, so convertView is used only as the return value when
	 * the item at this position is null.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
	    final PedNews news = items.get(position);
	    if (news != null) {
	    	v = vi.inflate(R.layout.pednews_list_item_section, null);
	        ImageView imageThumb = (ImageView)v.findViewById(R.id.imgthumbnail);
	        TextView txttitle = (TextView) v.findViewById(R.id.title);
	        TextView txtDate = (TextView)v.findViewById(R.id.titledate);
	             
	        txttitle.setText(news.news_title);
	        
	        txtDate.setText(ConvertDate(ConvertToDate(news.news_date)));
	        imageLoader.displayImage(news.news_image, imageThumb, options);
	        v.setOnClickListener(new View.OnClickListener() {
       	        @Override
       	        public void onClick(View v) {
       	        	// An empty link makes a tap do nothing; with a link but no connected network a
       	        	// short toast is shown instead. The extras pass the title, URL, a fixed teal
       	        	// header color, a source tag and the news id.
       	        	if(!news.news_link.equals(""))
       	        	{
       	        		if(isNetworkAvailable())
       	        		{
	        	        Intent intent = new Intent(context, JournalDetails.class);
	        	        intent.putExtra("title", news.news_title);
	        	        intent.putExtra("weburl", news.news_link);
	        	        intent.putExtra("hdcolor", "#FF097679");
	        	        intent.putExtra("from", "PedNewsOnline");
	        	        intent.putExtra("newsid", news.newsid);
	        	        context.startActivity(intent);
       	        		} else {	
       	        			Toast.makeText(context, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
       	        		}
       	        	}
       	        	  
       	        	
       	          }
      	        });
	        
	        // Long presses are switched off for the row.
	        v.setOnLongClickListener(null);
	        v.setLongClickable(false);
	       
	    }
	    return v;
	    
	}
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	/**
	 * Accepts timestamps with either a space or a T between date and time by turning every T into
	 * a space before parsing with yyyy-MM-dd HH:mm:ss. A string that fails to parse returns null
	 * after the stack trace is printed.
	 */
	@SuppressLint("SimpleDateFormat")
	private Date ConvertToDate(String dt)
	{
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String source = dt;
		source = source.trim();
		source = source.replace('T', ' ');
		Date finaldate = null;
		try {
			finaldate =  (Date) formatter.parse(source);
		      System.out.println(finaldate);
		    } catch ( ParseException e) { e.printStackTrace(); }
		
		return finaldate;
		
	}
	
	/**
	 * Formats as dd MMM, yyyy. A null date, as from a failed parse, falls back to the current
	 * date, so every row shows some date.
	 */
	private String ConvertDate(Date dt)
	{
		String date;
		Date d = Calendar.getInstance().getTime();
		DateFormat dateFormat = new SimpleDateFormat("dd MMM, yyyy");
		if(dt!=null)
		{
			date = dateFormat.format(dt);
		}
		else
		{
			date = dateFormat.format(d);
		}
		return date;
	}	   
}
