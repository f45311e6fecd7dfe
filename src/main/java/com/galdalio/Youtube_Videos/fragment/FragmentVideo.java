package com.galdalio.Youtube_Videos.fragment;

import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

/**
 * The player box of a video screen. Its host sizes getView() to the screen while it plays full
 * screen, and asks it to go back to normal on Back.
 */
public class FragmentVideo extends Fragment {

    /**
     * Leaves full screen: the screen turns back to portrait, where the host lays the player out
     * above the video details again.
     */
    public void backNormal() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
