/*
 * Handles Firebase Cloud Messaging events for the app. A new registration token is saved through
 * FcmStorer. An incoming message with a non-empty data payload has its title and message values
 * copied into static DataManager fields. The message text is then shown as a notification that
 * opens InboxActivity with that text as an extra.
 */
package com.eltatia.lotte.app.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.eltatia.lotte.app.DataManager;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.activity.InboxActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FcmMessagingService extends FirebaseMessagingService {

    private NotificationManager notificationManager;


    @Override
    public void onCreate() {
        super.onCreate();
    }

    /** The token Login sends as gcm_id, so that the server can address pushes to this device. */
    @Override
    public void onNewToken(String token) {
        new FcmStorer(this).saveRegistrationId(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // The manager is assigned here rather than in onCreate, and pushToActivity relies on it
        // being set before it posts.
        this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // A message that has only a notification payload and no data entries never reaches the
        // custom notification path.
        if (message.getData().size() > 0){
            handlePushNotifResult(message);
        }

        message.getNotification();

    }

    private void handlePushNotifResult(RemoteMessage message) {
        String result = message.getData().get("message");
        // Missing keys yield null from the data map, so DataManager and the notification text may
        // hold null.
        DataManager.judul = message.getData().get("title");
        DataManager.msg = result;
        pushToActivity(result);
    }

    private void pushToActivity(final String message) {
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        Intent intent = new Intent(this, InboxActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 1 together with FLAG_CANCEL_CURRENT cancels any earlier pending intent for
        // InboxActivity. A tap therefore delivers the newest message extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder notifBuilder = getBuilder()
                .setContentText(message)
                .setContentIntent(pendingIntent);

        // The fixed tag and id make each new message replace the previous notification instead of
        // stacking.
        notificationManager.notify("BROADCAST", 1, notifBuilder.build());
    }


    private NotificationCompat.Builder getBuilder() {
        Uri defaultSoundUri  = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.logo_new2_mkb)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentTitle(this.getString(R.string.app_name));
        return builder;
    }
}
