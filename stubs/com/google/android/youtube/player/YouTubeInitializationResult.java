// Stand-in for the YouTube Android Player API (a device service, never published to a registry): why the player could not start.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SERVICE_MISSING;

    /** The YouTube app this service lives in cannot be installed here, so nothing the user does helps. */
    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("The YouTube app is not available on this device.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
