/*
 * Turns each received broadcast into a reminder notification that opens SplashActivity when
 * tapped, building the launch Intent, its PendingIntent and the notification before posting.
 */
package com.elrerel.notification;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.elrerel.R;
import com.elrerel.activity.SplashActivity;
import com.elrerel.utils.AppKeys;
import com.elrerel.utils.PendingIntentFlags;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launchIntent = new Intent(context, SplashActivity.class);
        // NEW_TASK is needed to start an activity outside an Activity context; REORDER_TO_FRONT
        // reuses an existing SplashActivity instead of stacking another.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Request code 0 with the same Intent matches the earlier PendingIntent each time, and
        // UPDATE_CURRENT refreshes it.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntentFlags.getPendingIntentFlags());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, AppKeys.reminderChannelIdKey).setSmallIcon(R.drawable.ic_notification).setColor(ContextCompat.getColor(context, R.color.colorOraiPrimary)).setTicker(context.getString(R.string.app_name)).setWhen(0).setContentTitle(context.getString(R.string.localnotification_alerttitle)).setContentText(context.getString(R.string.localnotification_alertbody)).setPriority(NotificationCompat.PRIORITY_DEFAULT).setContentIntent(contentIntent).setAutoCancel(true);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // POST_NOTIFICATIONS exists only from API 33, so older devices post directly; without the
        // grant the reminder is dropped silently.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            // A fixed id makes each alarm replace the previous reminder instead of adding another.
            notificationManager.notify(AppKeys.reminderNotificationId, builder.build());
        }
    }
}
