/*
 * Builds one page of a two-tab antibody lookup, and the page index argument chooses which layout
 * to inflate and which search to wire up. Page 0 fills a spinner with antibody names from the
 * medical calculator database and, on button press, lists the diseases linked to the chosen
 * antibody. Page 1 does the reverse: it lists disease names, then the antibodies for the chosen
 * disease. Any other index shows a blank layout. Every query opens its own database adapter and
 * closes both cursor and adapter before the method or click handler returns.
 */
package com.galdalio;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class AntibodiesCardFragment extends Fragment {

	/**
	 * Key under which newInstance stores the page index and onCreate reads it back.
	 */
	private static final String ARG_POSITION = "position";

	private int position;
	
	private Spinner spinner1,spinner2;

	/**
	 * Passing the index through the arguments bundle rather than a constructor lets the framework
	 * rebuild the fragment with the same page after recreation.
	 */
	public static AntibodiesCardFragment newInstance(int position) {
		AntibodiesCardFragment f = new AntibodiesCardFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);		
		// Precondition: the fragment must come from newInstance, since the page index is read only
		// from its arguments.
		position = getArguments().getInt(ARG_POSITION);		
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView;
		

		setHasOptionsMenu(true);
		
		// Index 0 and 1 match the two tab titles in AntibodiesTabStripFragment's pager adapter, in
		// that order.
		if(position==0){
			rootView = inflater.inflate(R.layout.search_diseases, container, false);			
				
			final TextView txtresult=(TextView)rootView.findViewById(R.id.txtresult); 
			spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);					
			List<String> list = new ArrayList<String>();
			// Kept parallel to list: entry i holds the id of the antibody whose name is entry i,
			// so the selected spinner position can be turned back into an id at click time.
			final List<String> AgeVallist = new ArrayList<String>();
			MedicalCalcDBAdapter db=new MedicalCalcDBAdapter(rootView.getContext());
			db.Open();
			Cursor rc=db.fetchAllAntibodies();
			rc.moveToFirst();
			// Reads exactly getCount rows; the isLast guard keeps the cursor from stepping past
			// the final row. With three rows it reads rows 0, 1 and 2 and moves twice, and with
			// none the loop body never runs.
			for(int i=0;i<rc.getCount();i++){
				list.add(rc.getString(rc.getColumnIndex("anti_name")).trim());  
				AgeVallist.add(rc.getString(rc.getColumnIndex("id")).trim());
				if(!rc.isLast())
					rc.moveToNext();
			}
			rc.close();
			db.close();
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(rootView.getContext(),
			R.layout.spinner_item1, list);
			dataAdapter.setDropDownViewResource(R.layout.spinner_item);
			spinner1.setAdapter(dataAdapter);
			final View rootView1=rootView;
			Button btnenter=(Button)rootView.findViewById(R.id.btnenter);
			btnenter.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
				MedicalCalcDBAdapter db=new MedicalCalcDBAdapter(rootView1.getContext());
				db.Open();
				// The disease lookup is keyed by the antibody id taken from the parallel list, not
				// by the displayed name.
				Cursor rc=db.fetchantibodydiseasesByDisease(AgeVallist.get(spinner1.getSelectedItemPosition()));
				rc.moveToFirst();
				// Clearing first makes each click replace the previous result; every later setText
				// builds on the current text by concatenation.
				txtresult.setText("");
				if(rc.getCount()!=0){
					txtresult.setText(txtresult.getText() + "Antibody Chosen: " + spinner1.getSelectedItem().toString().trim());
					txtresult.setText(txtresult.getText() + "\nList Of Diseases :\n");					
					rc.moveToFirst();
					for(int i=0;i<rc.getCount();i++){
						txtresult.setText(txtresult.getText() + rc.getString(rc.getColumnIndex("disease_name")).trim() + "\n");  
						if(!rc.isLast())
							rc.moveToNext();
					}
				}
				else{
					// An empty result still echoes the chosen antibody before saying no diseases
					// were found.
					txtresult.setText(txtresult.getText() + "Antibody Chosen: " + spinner1.getSelectedItem().toString().trim());
					txtresult.setText(txtresult.getText() + "\nList Of Diseases : Not Found.\n");
				}
				rc.close();
				db.close();
			}
		});					  	

		}
		else if(position==1){
			rootView = inflater.inflate(R.layout.search_antibodies, container, false);			
				
			final TextView txtresult=(TextView)rootView.findViewById(R.id.txtresult); 
			spinner2 = (Spinner) rootView.findViewById(R.id.spinner2);					
			List<String> list = new ArrayList<String>();
			MedicalCalcDBAdapter db=new MedicalCalcDBAdapter(rootView.getContext());
			db.Open();
			// Unlike page 0, only names are kept, because the click lookup below is keyed by the
			// disease name itself.
			Cursor rc=db.fetchAllAntibodydiseases();
			rc.moveToFirst();
			for(int i=0;i<rc.getCount();i++){
				list.add(rc.getString(rc.getColumnIndex("disease_name")).trim());  
				if(!rc.isLast())
					rc.moveToNext();
			}
			rc.close();
			db.close();
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(rootView.getContext(),
			R.layout.spinner_item1, list);
			dataAdapter.setDropDownViewResource(R.layout.spinner_item);
			spinner2.setAdapter(dataAdapter);
			final View rootView2=rootView;
			Button btnenter=(Button)rootView.findViewById(R.id.btnenter);
			btnenter.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
				MedicalCalcDBAdapter db=new MedicalCalcDBAdapter(rootView2.getContext());
				db.Open();
				// The trimmed display text of the selection is the query key, so it must match the
				// stored disease name once trimmed.
				Cursor rc=db.fetchantibodiesByDisease(spinner2.getSelectedItem().toString().trim());
				rc.moveToFirst();
				txtresult.setText("");
				if(rc.getCount()!=0){
					txtresult.setText(txtresult.getText() + "Selected Disease : " + spinner2.getSelectedItem().toString().trim());
					txtresult.setText(txtresult.getText() + "\nList Of Antibodies :\n");					
					rc.moveToFirst();
					for(int i=0;i<rc.getCount();i++){
						txtresult.setText(txtresult.getText() + rc.getString(rc.getColumnIndex("anti_name")).trim() + "\n");  
						if(!rc.isLast())
							rc.moveToNext();
					}
				}
				else{
					txtresult.setText(txtresult.getText() + "Selected Disease : " + spinner2.getSelectedItem().toString().trim());
					txtresult.setText(txtresult.getText() + "\nList Of Antibodies : Not Found.\n");
				}
				rc.close();
				db.close();
			}
		});			

		}
		
		else {
			rootView = inflater.inflate(R.layout.blank, container, false);
		}
		return rootView;
	}

   public void addListenerOnSpinnerItemSelection() {
	}
	   
   /**
    * Reports every menu item as handled without acting on any of them.
    */
   @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        switch (item.getItemId()) {            
            
            default:
                return true;
        }
    }
	
	
}
