/*
 * Shows an "Updates" screen inside the MainActivity layout. onCreate lets the parent build the
 * screen, then installs a new drawer toggle with its indicator off. It also checks the first
 * drawer item and inflates the web_drug_details layout into the content frame. The action bar's
 * home item acts as back.
 */
package com.galdalio;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class UpdateDB extends MainActivity{
    public static final String TAG="UpdateDB";

    public static UpdateDB newInstance()
    {
        UpdateDB fragment = new UpdateDB();
        return fragment;
    }

    FrameLayout content;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // findViewById can only find these views once a layout is set, so these lookups follow
        // super.onCreate.
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the indicator off, the toggle no longer draws its drawer icon on the action bar's
        // home button.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
        mDrawerList.setItemChecked(0,true);
        getSupportActionBar().setTitle("Updates");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View screenTopic = inflater.inflate(R.layout.web_drug_details, null, false);
        content = (FrameLayout)findViewById(R.id.content);
        // Index 0 makes the inflated view the first child, so in a FrameLayout any later children
        // draw on top of it.
        content.addView(screenTopic, 0);



    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        // Returns false even after handling home, so the event is never reported as consumed here.
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
