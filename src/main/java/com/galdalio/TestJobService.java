/*
 * This is the job that the boot receiver schedules on Android O and later. It starts
 * NotificationServiceManager as a foreground service and finishes at once.
 */
package com.galdalio;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public class TestJobService extends JobService {
    private static final String TAG = "SyncService";

    @Override
    public boolean onStartJob(JobParameters params) {
        Intent serviceIntentForeGroundService = new Intent(getApplicationContext(), NotificationServiceManager.class);
        serviceIntentForeGroundService = new Intent(getApplicationContext(), NotificationServiceManager.class);
        ContextCompat.startForegroundService(getApplicationContext(), serviceIntentForeGroundService);
        // Returning false marks the job as done, because the ongoing work continues in the started
        // service.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }

}
