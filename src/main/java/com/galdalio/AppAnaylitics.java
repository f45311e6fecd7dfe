/*
 * Application object holding app-wide state for every activity: public lists and a key string,
 * four flags behind getter and setter pairs, and a title-case helper, with MultiDex installed when
 * the base context is attached.
 */
package com.galdalio;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import java.util.ArrayList;

public class AppAnaylitics extends Application 
{

	public ArrayList<SearchAppObject> Analyticarraylist = new ArrayList<SearchAppObject>();
	public ArrayList<String> DrugInteractionList = new ArrayList<String>();
	public ArrayList<String> DrugInteractionListStrings = new ArrayList<String>();
	public String youtube_api_key = "";

	/**
	 * The four flags start false and change only through their setters, lasting as long as the
	 * process.
	 */
	private boolean warned;
	
	private boolean show_profile_dialog;
	
	private boolean run_service;
	
	private boolean run_chk_update;
	

	public boolean getwarn()
	{
		return warned;
	}
	public void setWarn(boolean warn)
	{
		warned = warn;
	}
	public boolean getshow_profile_dialog()
	{
		return show_profile_dialog;
	}
	public void setShow_profile_dialog(boolean warn)
	{
		show_profile_dialog = warn;
	}
	public boolean getRun_Service()
	{
		return run_service;
	}
	public void setRun_service(boolean run_s)
	{
		run_service = run_s;
	}
	public boolean getchk_updateService()
	{
		return run_chk_update;
	}
	public void setchkUpdate_service(boolean run_c)
	{
		run_chk_update = run_c;
	}
	
	
	private static final String PROPERTY_ID = "YOUR_ANALYTICS_PROPERTY_ID";
	public static int GENERAL_TRACKER = 0;
	
	/**
	 * Splits on single spaces and rebuilds the text with each word's first letter upper-cased and
	 * the rest lower-cased, so "hELLO wORLD" gives "Hello World".
	 */
	public String MakeCaps(String mstring)
	{
		 StringBuilder Sentence = new StringBuilder();
		try
		{
		    
		    String[] words = mstring.split( " " );
	
		    // Text starting with a space has an empty first word and yields the empty string, so "
		    // abc" gives "".
		    if( words[0].length() > 0 )
		    {
		    	if(words[0].length() == 1)
		    	{
		    		Sentence.append(Character.toUpperCase(words[0].charAt(0)));
		    	}
		    	else
		    	{
		    		Sentence.append(Character.toUpperCase(words[0].charAt(0)) + words[0].subSequence(1, words[0].length()).toString().toLowerCase());
		    	}
		
		        for( int i = 1; i < words.length; i++ )
		        {
		            // The space is added before the empty-word check, so runs of spaces survive:
		            // "a  b" gives "A  B".
		            Sentence.append(" ");
		            if(words[i].length() == 0)
		            {
		            	continue;
		            }
		            if(words[i].length() == 1)
			    	{
		            	Sentence.append(Character.toUpperCase(words[i].charAt(0)));
			    	}
			    	else
			    	{
			    		Sentence.append(Character.toUpperCase(words[i].charAt(0)) + words[i].subSequence(1, words[i].length()).toString().toLowerCase());
			    	}
		        }
		    }
		}
		catch(Exception ex)
		{
			// Only a null input gets here, before anything is built, and yields "null".
			Sentence.append(mstring);
		}
		
		return Sentence.toString();
	}
	@Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files so code running after this call can find their classes.
        MultiDex.install(this);
    }
}
