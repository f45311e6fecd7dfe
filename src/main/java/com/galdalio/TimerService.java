/*
 * Runs a background Timer that fires every ten seconds, starting at once. Each tick hands a
 * Runnable to a Handler made with the service, which shows the current date and time as a short
 * toast. onDestroy cancels the timer and drops any toasts still queued.
 */
package com.galdalio;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TimerService extends Service
{
    public static final long NOTIFY_INTERVAL = 10 * 1000; // 10 seconds

    // timer handling
    private Timer mTimer = null;

    @Override
    public void onCreate()
    {
        if (mTimer != null)
        {
            mTimer.cancel();
        }
        else
        {
            mTimer = new Timer();
        }
        // The delay of 0 fires the first tick at once. Fixed-rate timing keeps later ticks on a
        // ten-second grid, and they run on the Timer's own thread.
        mTimer.scheduleAtFixedRate(new TimeDisplayTimerTask(), 0, NOTIFY_INTERVAL);
    }

    @Override
    public void onDestroy()
    {
        if (mTimer != null)
        {
            mTimer.cancel();
            mTimer = null;
        }
        // A null token removes every pending callback and message, so no toast appears after the
        // service is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    class TimeDisplayTimerTask extends TimerTask
    {

        @Override
        public void run()
        {

            Runnable runnable = new Runnable()
            {
                public void run() {
                    Toast.makeText(getApplicationContext(), getDateTime(), Toast.LENGTH_SHORT).show();
                }

            };

            // The toast is posted to mHandler rather than shown from the timer thread. mHandler is
            // created while the service object is built, so it runs on the thread that built the
            // service.
            mHandler.post(runnable);
        }

        private String getDateTime()
        {
            DateFormat dateFormat = new SimpleDateFormat("[yyyy/MM/dd - HH:mm:ss]");
            Date date = new Date();
            return dateFormat.format(date);
        }
    }

    private android.os.Handler mHandler = new Handler();
}
