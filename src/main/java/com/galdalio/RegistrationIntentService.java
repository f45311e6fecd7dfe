/*
 * Requests the Firebase installation token each time the service handles an intent, without
 * forcing a refresh. Once the asynchronous task completes, the token is stored in default shared
 * preferences under "firebase".
 */
package com.galdalio;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;

public class RegistrationIntentService extends IntentService
   {

    private static final String TAG = "RegIntentService";
    /**
     * Written from the completion listener, after onHandleIntent has already returned.
     */
    String token = "";

    public RegistrationIntentService()
    {
        super(TAG);
    }
    @Override
    protected void onHandleIntent(Intent intent)
    {

        final Task<InstallationTokenResult> instresult;

        // false asks for the current token without forcing a refresh.
        instresult = FirebaseInstallations.getInstance().getToken(false);

      instresult.addOnCompleteListener(new OnCompleteListener<InstallationTokenResult>() {
          @Override
          public void onComplete(Task<InstallationTokenResult> task) {

              try {
                    // getResult throws if the task failed. The exception is logged, so nothing
                    // is saved and any earlier "firebase" value stays.
                    token = instresult.getResult().getToken();
                    Log.i(TAG, "FCM Registration Token received");
                   savePreferences("firebase", token);

              }
              catch (Exception ex)
              {
                  Log.e(TAG, "Failed to get installation token", ex);
              }

          }
      });
    
    
    }
    /**
     * commit writes synchronously; its success flag is ignored.
     */
    private void savePreferences(String key, String value)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns an empty string when the key has no saved value.
     */
    private String loadSavedPreferences(String key)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return sharedPreferences.getString(key, "");
    }
}
