/*
 * Supplies a pager with MyStartupFragment slides, four unless the second constructor passes
 * another count. Each page is built on demand with its zero-based position stored under
 * "current_page", which MyStartupFragment reads in onCreate.
 */
package com.galdalio;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MyStartupFragmentPagerAdapter extends FragmentPagerAdapter {
    
    
    int PAGE_COUNT=4;

	
    public MyStartupFragmentPagerAdapter(FragmentManager fm) {
    	
    	
        super(fm);
        
    }
    
    public MyStartupFragmentPagerAdapter(FragmentManager fm,int count) {
    	
    	
        super(fm);
        // Sets how many positions the pager asks for. MyStartupFragment fills only positions 0 to
        // 3.
        PAGE_COUNT = count;
        
    }
    
    @Override
	public Fragment getItem(int position) {
    	// A fresh fragment per position; the argument bundle is its only input.
    	MyStartupFragment myfragment = new MyStartupFragment();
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
