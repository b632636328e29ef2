/*
 * Builds and posts one reminder each time the broadcast arrives, first making sure its
 * notification channel exists on Android 8 and later. The title and text come from the incoming
 * intent. The tap target is a fixed PendingIntent to PremiumNotificationActivity, marked as coming
 * from a notification.
 */
package com.rennerel.authenticator.Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.rennerel.authenticator.R;
import com.rennerel.authenticator.activities.PremiumNotificationActivity;

/**
 * Fired by the weekly alarms MainActivity sets. Posts the reminder carried in the "title1" and
 * "descp1" extras; tapping it opens the lifetime premium offer.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {

    /**
     * Shared by the channel created below and by the builder; both must use the same id for the
     * notification to appear on Android 8 and later.
     */
    private static final String CHANNEL_ID = "1";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android 8; creating one again with an id that already exists
        // does not add a second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        Intent premiumIntent = new Intent(context, PremiumNotificationActivity.class);
        premiumIntent.putExtra("PremiumScreen", "1");
        premiumIntent.putExtra("From", "AppNotification");
        premiumIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and an equal intent each time, so the same PendingIntent is reused;
        // FLAG_IMMUTABLE keeps its extras exactly as set here.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, premiumIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(intent.getStringExtra("title1"))
                .setContentText(intent.getStringExtra("descp1"))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        // With the fixed id 1, a new reminder replaces one still on screen instead of stacking
        // beside it.
        notificationManager.notify(1, builder.build());
    }
}
