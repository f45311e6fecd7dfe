/*
 * A page fragment whose content depends on the position argument: 0 lists every sub-bucket name
 * with a QuickScroll handle, 1 lists every main bucket name, and any other value shows a blank
 * layout. Each list is filled from a PedArticleDBAdapter cursor when the view is created. A tap on
 * page 0 opens ArticleHeadNode with the key "DCAZD" and frmsection "1" once connectivity is
 * checked; a tap on page 1 opens DiseaseConditionArtNames with the category id and name without
 * any check. onDestroyView detaches both adapters from their cursors.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.andraskindler.quickscroll.QuickScroll;

public class DiseaseConditionCardFragment extends Fragment {
    
	private static final String ARG_POSITION = "position";
    private int position;
    private DiseaseConditionCursorAdapter disCondAdapter;
    private DiseaseConditionCatCursorAdapter customAdapter;
    private ListView listView;
	private ActionBarDrawerToggle mDrawerToggle;

    private ListView listView1;

    /**
     * The page index must come from this bundle, because onCreate reads getArguments() with no
     * fallback.
     */
    public static DiseaseConditionCardFragment newInstance(int position) {
        DiseaseConditionCardFragment f = new DiseaseConditionCardFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Read once here; onCreateView depends on it being set before the view is built.
        position = getArguments().getInt(ARG_POSITION);
    }
   
    View rootView;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // Chooses the layout and data source: 0 gives the sub-bucket list, 1 the main bucket list,
        // anything else the blank layout.
        if(position == 0)
        {
    	rootView = inflater.inflate(R.layout.disease_a_z, container, false);
    	
		 PedArticleDBAdapter db = new PedArticleDBAdapter(rootView.getContext());
		 db.Open();
		 
		 listView1 = (ListView) rootView.findViewById(R.id.art_list);
		
		
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			   if (isNetworkAvailable()) {
				   
				TextView relalabelview = (TextView)view.findViewById(R.id.title);
				TextView relaidview = (TextView)view.findViewById(R.id.artid);

				Intent i = new Intent( rootView.getContext(),ArticleHeadNode.class);

				i.putExtra("subbktid", relaidview.getText().toString());				
				i.putExtra("subbktname", relalabelview.getText().toString());
				// Sent as the string "1", and "DCAZD" is the key that routes the next screens down
				// the A-to-Z path.
				i.putExtra("frmsection", "1");
				i.putExtra("Key", "DCAZD");

			     startActivity(i);

		   }
		   else
		   {
			 Toast.makeText(rootView.getContext(), "Internet connectivity currently not available.",
   					   Toast.LENGTH_SHORT).show();
   			 
		   }

			   
		}
        });		
		
		 // The same adapter instance is passed to the list and to QuickScroll, so the two stay in
		 // step over one cursor.
		 disCondAdapter = new DiseaseConditionCursorAdapter(rootView.getContext(),db.fetchAllSubBucketNames());
         listView1.setAdapter(disCondAdapter);
        // Bind the QuickScroll and Listview
        QuickScroll quickScroll = (QuickScroll) rootView.findViewById(R.id.quickscroll);
        // Binds an indicator with a draggable handle to listView1; setFixedSize, zero padding and
        // 48 dip text then size the indicator.
        quickScroll.init(QuickScroll.TYPE_INDICATOR_WITH_HANDLE, listView1, disCondAdapter, QuickScroll.STYLE_HOLO);
        quickScroll.setFixedSize(1);
        quickScroll.setPadding(0, 0, 0, 0);
        quickScroll.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 48);
        
        
        }
        else if(position == 1)
        {		
   			rootView = inflater.inflate(R.layout.disease_cat, container, false);
   			 PedArticleDBAdapter db = new PedArticleDBAdapter(rootView.getContext());
   			 db.Open();
   				 
   			 listView = (ListView) rootView.findViewById(R.id.cat_list);
   			 
   			
   	        // This page opens the next screen without checking connectivity, unlike page 0.
   	        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
   			@Override
   			public void onItemClick(AdapterView<?> parent, View view, int position,
   					long id) {
   				TextView relalabelview = (TextView)view.findViewById(R.id.title);
   				TextView relaidview = (TextView)view.findViewById(R.id.catid);

       		   Intent i = new Intent( rootView.getContext(),DiseaseConditionArtNames.class);
       		  
       		   i.putExtra("catid", relaidview.getText().toString());				
      		   i.putExtra("catname", relalabelview.getText().toString());
				startActivity(i);
   			}
   	        });	
   	        
   			 customAdapter = new DiseaseConditionCatCursorAdapter (rootView.getContext(),db.fetchAllMainBucketNames());
   	         listView.setAdapter(customAdapter);
   	        }
   	        		else
   	        {
   	        	 // Any other position gets an empty layout with no adapter, so onDestroyView finds
   	        	 // both adapters null for it.
   	        	 rootView = inflater.inflate(R.layout.blank, container, false);
   	        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Passing null to changeCursor detaches each adapter from its cursor; an adapter never
        // built on this page is skipped.
        if (disCondAdapter != null) disCondAdapter.changeCursor(null);
        if (customAdapter != null) customAdapter.changeCursor(null);
        super.onDestroyView();
    }
    
    
	/**
	 * Reads the system service through rootView, so it works only after onCreateView has set that
	 * view.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) rootView.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}	


	/**
	 * Returns true for every item, marking menu selections that reach this fragment as consumed
	 * without acting on them.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
		
	}
}
