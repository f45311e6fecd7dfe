/*
 * Array adapter that fills teaching or discussion card rows from HomeCardItems. getView reuses row
 * views through a ViewHolder stored in the view tag. It writes the item's userid as the title,
 * doctor_name as the name and the plain text of its HTML answer as the question, and picks a
 * letter avatar from the first character of userid. html2text strips the answer's markup through
 * Jsoup.
 */
package com.galdalio;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import org.jsoup.Jsoup;

public class TeachingFileAdapter extends ArrayAdapter<HomeCardItems>{
    /**
     * Image display settings: the same thumbnail is used while loading, for an empty URI and on
     * failure. Images are cached in memory and on disk, decoded with EXIF orientation, and stored
     * as RGB_565, which uses two bytes per pixel.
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
     * Shared ImageLoader singleton, initialised inside getView.
     */
    com.nostra13.universalimageloader.core.ImageLoader imageLoader = ImageLoader.getInstance();
	

	public TeachingFileAdapter(Context context, int textViewResourceId, ArrayList<HomeCardItems> items) {
	       super(context, textViewResourceId, items);
	  
	   }
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder holder;
			
		   // Only a fresh row is inflated and looked up. A recycled row returns its holder from
		   // the tag, which avoids repeating the findViewById calls.
		   if (convertView == null) {
		       convertView = LayoutInflater.from(getContext()).inflate(R.layout.teachdiaitem, parent, false);
		       
			    holder = new ViewHolder();
			    holder.teachtitle = (TextView) convertView.findViewById(R.id.teachtitle);
			    holder.teachname = (TextView) convertView.findViewById(R.id.teachname);
			    holder.teachtext = (TextView) convertView.findViewById(R.id.myImageViewText);
			    holder.teachimage=(ImageView)convertView.findViewById(R.id.img_doctor);
			    holder.teachquestion=(TextView)convertView.findViewById(R.id.teachquestion);
			    holder.LinearLayout02=(RelativeLayout)convertView.findViewById(R.id.LinearLayout02);
		        convertView.setTag(holder);
		   }else{
		       holder = (ViewHolder) convertView.getTag();
		   }
		   // Initialises the shared loader with a default configuration built from the row's
		   // context, on every getView call.
		   imageLoader.init(ImageLoaderConfiguration
		            .createDefault(convertView.getContext()));
		   Log.d("position",String.valueOf(pos));
		HomeCardItems  item =  getItem(pos);
		Log.d("position1",String.valueOf(pos));
		
		// flag must be non-null because toLowerCase is called on it. The "teaching" check ignores
		// case.
		if (item != null) {
			Log.d("flag",item.flag);
			if(item.flag.toLowerCase().equals("teaching")){
				Log.d("inside_teach","inside teach");
			
				// Both branches fill the same fields the same way; only their log tags differ.
				// userid must be non-empty, because charAt(0) throws on an empty string.
				String admissionyear = item.userid;
				String doc_name=item.doctor_name;
				int avatar = 0;
				String answer=item.answer;
				holder.teachtitle.setText(admissionyear);
				holder.teachname.setText(doc_name);
				
				String text=html2text(answer);
				holder.teachquestion.setText(text);
				
				char a = admissionyear.charAt(0);
				
				Log.d("char",String.valueOf(a));
				
				holder.teachtext.setText(String.valueOf(a).toUpperCase());
				
				 
				 ArrayList<Integer> list = new ArrayList<Integer>();
					
					// Pick one of five avatar backgrounds from the first character
					int str1_count =5;
					// The character code modulo 5 picks one of the five circles added below. For
					// example, 'A' (65) gives 0, background_circle, and 'B' (66) gives 1,
					// background_circle1.
					int num_remainder = a % str1_count;


				   list.add(R.drawable.background_circle);
				   list.add(R.drawable.background_circle1);
				   list.add(R.drawable.background_circle2);
				   list.add(R.drawable.background_circle3);
				   list.add(R.drawable.background_circle4);
					
					avatar=list.get(num_remainder);
			
				holder.teachimage.setBackgroundResource(avatar);
			
			}
			else{
				Log.d("inside_dia","inside dia");
				
				Log.d("inside_teach","inside teach");
				
				String admissionyear = item.userid;
				String doc_name=item.doctor_name;
				int avatar = 0;
				String answer=item.answer;
				holder.teachtitle.setText(admissionyear);
				holder.teachname.setText(doc_name);
				
				String text=html2text(answer);
				holder.teachquestion.setText(text);
				
				char a = admissionyear.charAt(0);
				
				Log.d("char",String.valueOf(a));
				
				holder.teachtext.setText(String.valueOf(a).toUpperCase());
				
				 
				 ArrayList<Integer> list = new ArrayList<Integer>();
					
					int str1_count =5;
					int num_remainder = a % str1_count;


				   list.add(R.drawable.background_circle);
				   list.add(R.drawable.background_circle1);
				   list.add(R.drawable.background_circle2);
				   list.add(R.drawable.background_circle3);
				   list.add(R.drawable.background_circle4);
					
					avatar=list.get(num_remainder);
			
				holder.teachimage.setBackgroundResource(avatar);
			}
			
		}
		return convertView;
		
	}
	
	/**
	 * Parses the string as an HTML document and returns its text with tags removed and whitespace
	 * collapsed. For example, "<p>Fever &amp; rash</p>" gives "Fever & rash".
	 */
	public static String html2text(String html) {
	    return Jsoup.parse(html).text();
	}
	/**
	 * Caches one row's views so that recycled rows skip the lookups.
	 */
	private static class ViewHolder {
		private ImageView teachimage;
		private  TextView teachtitle;
	    private  TextView teachtext;
	    private TextView teachname;
	    private TextView teachquestion;
	   private RelativeLayout LinearLayout02;
	}
	
	
}
