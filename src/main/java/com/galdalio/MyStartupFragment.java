/*
 * Renders one page of a startup slideshow. onCreate reads the page index that the pager adapter
 * stored in the arguments. onCreateView inflates the layout and, for index 0 to 3, shows a slide
 * through the Universal Image Loader with that page's placeholder drawable, then sets the caption
 * and a click listener. This setup runs only while loaded is false, and offline is reset to true
 * on each pass. Any other index gets the bare inflated layout.
 */
package com.galdalio;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyStartupFragment extends Fragment {
    	int mCurrentPage;
    	View v;
    	String text1,text2,text3,text4;
    	String link1,link2,link3,link4;
    	String url1,url2,url3,url4;
    	String open1,open2,open3,open4;
    	
    	

    	@Override
    	public void onCreate(Bundle savedInstanceState) {
    	    super.onCreate(savedInstanceState);
    	    // Depends on the fragment being created with arguments, as
    	    // MyStartupFragmentPagerAdapter.getItem does. A missing key falls back to page 0;
    	    // missing arguments throw a NullPointerException.
    	    mCurrentPage = getArguments().getInt("current_page", 0);
    	   
    	}
    	
    	
    	
    	/**
    	 * Built once per fragment instance, when its fields are initialised, from whatever
    	 * ServerHost.getHost() returns at that moment.
    	 */
    	private String SlideURL = ServerHost.getHost() + "/android_apps/Pediatric_oncall/App_update/Android_Vaccine_Slideshow.aspx";
    	
    	boolean offline = true;
        boolean loaded = false;
        
    	@Override
    	public View onCreateView(LayoutInflater inflater, ViewGroup container,
    	        Bundle savedInstanceState) {
    	   
    	    v = inflater.inflate(R.layout.mystartupfragment_layout, container, false);
    	    
    	   // Guards all image and text setup below. While loaded is true, the inflated view is
    	   // returned with nothing filled in.
    	   if(!loaded){ 
    	    offline = true;
    	    
    	    // The loader is a process-wide singleton. Its default configuration needs a Context,
    	    // so this runs only once the fragment is attached and getActivity() is non-null.
    	    ImageLoader imageLoader = ImageLoader.getInstance();
    		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
    		// The same drawable is shown while loading, for an empty URI and on failure, so a page
    		// always shows its own slide. RGB_565 stores 2 bytes per pixel instead of 4, so a
    		// 1080x600 slide takes about 1.3 MB instead of 2.6 MB.
    		DisplayImageOptions options1 = new DisplayImageOptions.Builder()
    		.showImageOnLoading(R.drawable.slide1) 
    		.showImageForEmptyUri(R.drawable.slide1)
    		.showImageOnFail(R.drawable.slide1)
    		.cacheInMemory(true)
    		.cacheOnDisc(true)
    		.considerExifParams(true)
    		.bitmapConfig(Bitmap.Config.RGB_565)
    		.build();   
    		// Same settings as options1, with slide2 as the fallback image.
    		DisplayImageOptions options2 = new DisplayImageOptions.Builder()
    		.showImageOnLoading(R.drawable.slide2) 
    		.showImageForEmptyUri(R.drawable.slide2)
    		.showImageOnFail(R.drawable.slide2)
    		.cacheInMemory(true)
    		.cacheOnDisc(true)
    		.considerExifParams(true)
    		.bitmapConfig(Bitmap.Config.RGB_565)
    		.build();
    		// Same settings as options1, with slide3 as the fallback image.
    		DisplayImageOptions options3 = new DisplayImageOptions.Builder()
    		.showImageOnLoading(R.drawable.slide3) 
    		.showImageForEmptyUri(R.drawable.slide3)
    		.showImageOnFail(R.drawable.slide3)
    		.cacheInMemory(true)
    		.cacheOnDisc(true)
    		.considerExifParams(true)
    		.bitmapConfig(Bitmap.Config.RGB_565)
    		.build();
    		// Same settings as options1, with slide4 as the fallback image.
    		DisplayImageOptions options4 = new DisplayImageOptions.Builder()
    		.showImageOnLoading(R.drawable.slide4) 
    		.showImageForEmptyUri(R.drawable.slide4)
    		.showImageOnFail(R.drawable.slide4)
    		.cacheInMemory(true)
    		.cacheOnDisc(true)
    		.considerExifParams(true)
    		.bitmapConfig(Bitmap.Config.RGB_565)
    		.build();
    	
    	// The page index chooses the option set: page 0 uses options1 (slide1), page 1 uses
    	// options2, and so on up to page 3 with options4.
    	if(mCurrentPage == 0){
    		
    		// Looked up in the view inflated just above, so each page gets its own TextView and
    		// ImageView.
    		TextView tv = (TextView) v.findViewById(R.id.tv);
    		ImageView image1 = (ImageView) v.findViewById(R.id.image1);
    		
            imageLoader.displayImage("", image1, options1);
            tv.setText("");
            
            
            
            image1.setOnClickListener(new View.OnClickListener()
	        {

			@Override
			public void onClick(View v) {
			}
	        });
			
            
            
            
    	}else if(mCurrentPage == 1){
    		
    		
    		TextView tv = (TextView) v.findViewById(R.id.tv);
    		ImageView image1 = (ImageView) v.findViewById(R.id.image1);
    		
            imageLoader.displayImage("", image1, options2);
            tv.setText("");
            image1.setOnClickListener(new View.OnClickListener()
	        {

			@Override
			public void onClick(View v) {
			}
	        });
            
    	}else if(mCurrentPage == 2){
    		
    		TextView tv = (TextView) v.findViewById(R.id.tv);
    		ImageView image1 = (ImageView) v.findViewById(R.id.image1);
    		
            imageLoader.displayImage("", image1, options3);
            tv.setText("");
            image1.setOnClickListener(new View.OnClickListener()
	        {

			@Override
			public void onClick(View v) {
			}
	        });
            
            
    	}else if(mCurrentPage == 3){
    		
    		TextView tv = (TextView) v.findViewById(R.id.tv);
    		ImageView image1 = (ImageView) v.findViewById(R.id.image1);
    		
            imageLoader.displayImage("", image1, options4);
            tv.setText("");
            image1.setOnClickListener(new View.OnClickListener()
	        {

			@Override
			public void onClick(View v) {
			}
	        });
    		
    		}
    		
    	 }
        
    	// Returned in every case, including when loaded is true or the index is outside 0 to 3.
    	return v;
    	} 
    	
    	
    	/**
    	 * True only when an active network exists and is connected. getActiveNetworkInfo returns
    	 * null when there is no default network.
    	 */
    	private boolean isNetworkAvailable() {
            // Needs the fragment to be attached, since getActivity() supplies the system service.
            ConnectivityManager cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                // not connected to the internet
                return false;
            } else {
            	 return true;
            }
        }
    	
    	
    	
    	private boolean openDirectSection(String url){
			return false;
		}
    
}
