package com.eltatia.lotte.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.EditText;

import com.eltatia.lotte.app.activity.MainActivity;
import com.eltatia.lotte.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Plays the device and the user for the job tests: device state, waiting for background work, signing in. */
final class Device {

    private Device() {
    }

    /** The backend stand-in, back at its seed; and a device in its usual state: GPS on, online, no mock locations. */
    static BackendServer start() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        gps(true);
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, "0");
        // ButterKnife blocks taps until the main looper runs its re-enable step; a test may end before that step
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        return backend;
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void gps(boolean on) {
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    static void offline() {
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Runs the main looper while background work (AsyncTasks, Retrofit, LitePal) goes on, until the condition holds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The device's media store, as far as the camera handoff and the gallery ask it: a scanned file stays where it is
     *  (the camera's file:// output, which the platform hands to MediaStore.scanFile), and the pictures are listed. */
    public static class Media extends ContentProvider {
        static final List<String> pictures = new ArrayList<>();

        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return scanned;
        }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(columns);
            for (String path : pictures) rows.addRow(new Object[]{path, new File(path).lastModified() / 1000});
            return rows;
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /** Puts the media store on the device, with no pictures yet. */
    static void mediaStore() {
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        Media.pictures.clear();
    }

    /** Logs in through the launcher's form as the user would; returns the screen Login opens (MainActivity). */
    static Intent signIn(String user, String password) throws Exception {
        final Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.etUsername, user);
        type(login, R.id.etPassword, password);
        login.findViewById(R.id.btMasuk).performClick();
        waitUntil(() -> login.isFinishing());
        return opened(MainActivity.class);
    }

    /** The last screen started for the given class among those the app has started since the last look; fails if none. */
    static Intent opened(Class<? extends Activity> screen) {
        Intent found = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) found = next;
        }
        if (found == null) fail(screen.getSimpleName() + " was not opened");
        return found;
    }
}
