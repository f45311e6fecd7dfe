/*
 * Screen that only cancels the status-bar notification whose id arrives in the NOTIFICATION_ID
 * extra, defaulting to -1, then calls onBackPressed to leave at once.
 */
package com.galdalio;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

public class NotificationActivity extends MainActivity
{
 public static final String NOTIFICATION_ID = "NOTIFICATION_ID";

 @Override
 protected void onCreate(Bundle savedInstanceState) 
 {
  super.onCreate(savedInstanceState);
  NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
  int notificationId = getIntent().getIntExtra(NOTIFICATION_ID, -1);
  
  notificationManager.cancel(notificationId);
  
  onBackPressed();
 }
}
