/*
 * Builds a token entry field whose suggestions are the tag names read from the blog database. On a
 * fresh start it seeds a "To: " prefix and up to two tags. The buttons remove the last token or
 * add a random tag, and the token listener shows the last event along with the full current token
 * list.
 */
package com.galdalio;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tokenautocomplete.FilteredArrayAdapter;
import com.tokenautocomplete.TokenCompleteTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Registered as the field's token listener in onCreate, so every add or remove, from typing or
 * from a button, reaches the callbacks below.
 */
public class TokenActivity extends Activity implements TokenCompleteTextView.TokenListener<BlogTag> {
     BlogTag[] tags ;
    ArrayAdapter<BlogTag> adapter;
    TagsCompletionView completionView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_token);
        
        BlogDBAdapter objblgadptr 		= new BlogDBAdapter(TokenActivity.this);
		objblgadptr.Open();
		Cursor c = objblgadptr.fetchAllTags();
		c.moveToFirst();
		ArrayList<BlogTag> tag_users = new ArrayList<BlogTag>();
			// On an empty cursor moveToFirst leaves it after the last row, so the loop is skipped
			// and tags ends up empty.
			while (!c.isAfterLast()) {
				
				tag_users.add(new BlogTag(c.getString(c.getColumnIndex("tag_name")), "0"));
				c.moveToNext();
				
			 }
			c.close();
			// tags is fixed from here on. The adapter, the seeded tokens and the add button all
			// draw from it.
			tags = tag_users.toArray(new BlogTag[tag_users.size()]);
			
			

        adapter = new FilteredArrayAdapter<BlogTag>(this, R.layout.tag_layout, tags) {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	// Reuses a recycled row view when one is given and inflates tag_layout only otherwise.
	if (convertView == null) {
	    LayoutInflater l = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	    convertView = l.inflate(R.layout.tag_layout, parent, false);
	}

	BlogTag p = getItem(position);
	((TextView)convertView.findViewById(R.id.name)).setText(p.getName());

	return convertView;
    }

    @Override
    protected boolean keepObject(BlogTag obj, String mask) {
	// Matching ignores case and works on substrings; for example, the mask "ALT" keeps a tag named
	// "Health".
	mask = mask.toLowerCase();
	return obj.getName().toLowerCase().contains(mask);
    }
        };
        
              completionView = (TagsCompletionView)findViewById(R.id.searchView);
        completionView.setAdapter(adapter);
        completionView.setTokenListener(this);
        // With Select style, a click on a token selects it, and TokenTextView then shows its close
        // icon.
        completionView.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);

        // Seeds the prefix and the first two tags only on a fresh start, so recreation does not
        // add them again. Only as many tags as the table holds are seeded.
        if (savedInstanceState == null) {
    		completionView.setPrefix("To: ");
            if (tags.length > 0) completionView.addObject(tags[0]);
            if (tags.length > 1) completionView.addObject(tags[1]);
        }
        
        Button b = (Button)findViewById(R.id.removeButton);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Removes only the most recently added token, and does nothing when the field
                    // is empty.
                    List<BlogTag> objects = completionView.getObjects();
                    if (objects.size() > 0) {
                            completionView.removeObject(objects.get(objects.size() - 1));
                    }
            }
        });
        b = (Button)findViewById(R.id.addButton);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Random r = new Random();
                    // Picks any tag at random; nothing is added when the tag table is empty.
                    if (tags.length > 0) completionView.addObject(tags[r.nextInt(tags.length)]);
            }
        });
    }

    /**
     * Rebuilds the whole list on each event, one token per line using its toString, so it always
     * matches the field's current objects.
     */
    private void updateTokenConfirmation() {
	StringBuilder sb = new StringBuilder("Current tokens:\n");
	for (Object token: completionView.getObjects()) {
	    sb.append(token.toString());
	    sb.append("\n");
	}
	((TextView)findViewById(R.id.tokens)).setText(sb);
    }

	@Override
	public void onTokenAdded(BlogTag token) {
		((TextView)findViewById(R.id.lastEvent)).setText("Added: "+token);
	    updateTokenConfirmation();
	}

	@Override
	public void onTokenRemoved(BlogTag token) {
		((TextView)findViewById(R.id.lastEvent)).setText("Removed: "+token);
	    updateTokenConfirmation();
	}

}
