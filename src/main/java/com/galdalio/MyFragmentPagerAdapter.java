/*
 * Supplies a ViewPager with a fixed number of MyFragment pages. Each page is built on demand, gets
 * its zero-based position under "current_page" in its arguments, and receives the pager passed to
 * the second constructor.
 */
package com.galdalio;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    
    
    /**
     * Starts at 4 pages; only the second constructor changes it. The first constructor also leaves
     * pager null, so pages are built with a null pager.
     */
    int PAGE_COUNT=4;
ViewPager pager;
	
    public MyFragmentPagerAdapter(FragmentManager fm) {
    	
    	
        super(fm);
        
    }
    
    public MyFragmentPagerAdapter(FragmentManager fm,int count,ViewPager pager) {
    	
    	
        super(fm);
        PAGE_COUNT = count;
        this.pager = pager;
        
    }
    
    @Override
	public Fragment getItem(int position) {
		 // A new fragment is built per call. The position bundle is how the page learns which
		 // slide it is.
		 MyFragment myfragment = new MyFragment(pager);
		    Bundle data = new Bundle();
		    data.putInt("current_page", position);
		    myfragment.setArguments(data);
		    return myfragment;	
		}
	
	 @Override
	    public int getCount() {
	        return PAGE_COUNT;
	    }
    
}
