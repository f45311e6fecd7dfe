/*
 * When the device finishes booting, this starts NotificationServiceManager directly on releases
 * before Android O. On O and later it schedules TestJobService through JobScheduler, which then
 * starts that service in the foreground. scheduleJob is public and static, so other code can
 * request the same job.
 */
package com.galdalio;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class StartNewsServiceAtBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            Intent serviceIntent;
            try {
                serviceIntent = new Intent(context, NotificationServiceManager.class);
                context.startService(serviceIntent);
            } catch (Exception e) {
            }
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            scheduleJob(context);
        }
    }

    public static void scheduleJob(Context context) {
        ComponentName jobService = new ComponentName(context, TestJobService.class);
        // Job id 0 is fixed, so each scheduling call replaces any pending job with that id rather
        // than adding another.
        JobInfo.Builder jobInfo = new JobInfo.Builder(0, jobService);
        // The job runs no sooner than 60 seconds and no later than 90 seconds after it is
        // scheduled.
        jobInfo.setMinimumLatency(60 * 1000);
        jobInfo.setOverrideDeadline(90 * 1000);

        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        jobScheduler.schedule(jobInfo.build());
    }
}
