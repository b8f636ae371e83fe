/*
 * Runs as an IntentService that handles each queued intent on its worker thread, where
 * onHandleIntent sets the application context and a SessionManager built from it.
 * generateNotification posts a notification whose tap opens NoticActivity. The title and message
 * travel through the static DataManager.judul and DataManager.msg fields rather than intent
 * extras, so a later call overwrites them before an earlier notification is opened.
 */
package com.eltatia.lotte.app;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import java.util.Timer;
import java.util.TimerTask;

public class GcmMessageHandler extends IntentService {
    public static final String TAG = "GCMNotificationIntentService";

    Handler handler;
    Context context;
    SessionManager session;

    NotificationCompat.Builder builder;

    public GcmMessageHandler() {
        super("GcmIntentService");
    }

    final static String DISPLAY_MESSAGE_ACTION = "DISPLAY_MESSAGE";

    final static String EXTRA_MESSAGE = "message";

    @Override
    public int onStartCommand(Intent intent, int flags, int startid) {
        // Service callbacks run on the main thread, so this Handler is tied to the main looper
        // rather than the worker thread.
        handler = new Handler();
        return super.onStartCommand(intent, flags, startid);
    }

    private static Timer timer = new Timer();

    @Override
    protected void onHandleIntent(Intent intent) {
        context = this.getApplicationContext();
        session = new SessionManager(context);
        intent.getExtras();
    }

    public void generateNotification(Context context, String judul,
                                     String msg) {

        long when = System.currentTimeMillis();
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(R.drawable.logo_new2, msg,
                when);
        Intent notificationIntent = new Intent(context, NoticActivity.class);
        DataManager.judul = judul;
        DataManager.msg = msg;
        notification.contentIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, 0);
        // Auto-cancel removes the notification once tapped; the default sound plays when it is
        // posted.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;

        // A fixed id means each new notification replaces the previous one instead of stacking.
        final int id = 111172;

        System.out.println("notification id==" + id);

        mNotificationManager.notify(id, notification);
    }

    public void showNotification(Context activity, String judul, String msg) {
        RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent notifIntent = new Intent(activity, NoticActivity.class);
        DataManager.judul = judul;
        DataManager.msg = msg;

        PendingIntent.getActivity(activity, 0, notifIntent, 0);

        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    private class mainTask extends TimerTask {
        public void run() {
        }
    }

    private void startService()
    {
        // Runs mainTask at once and then every 5000 ms on the thread of the static Timer shared by
        // all instances.
        timer.scheduleAtFixedRate(new mainTask(), 0, 5000);
    }

}
