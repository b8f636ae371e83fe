package com.eltatia.lotte.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltatia.lotte.app.activity.MainActivity;
import com.eltatia.lotte.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Plays the device and the user for the job tests: device state, waiting for background work, signing in, taps and reads. */
final class Device {

    /** The package of Open Camera, the only camera app the photo screens hand over to. */
    static final String CAMERA = "net.sourceforge.opencamera";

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

    /** Whether a screen still loads: a progress dialog shows, and a user can tap nothing behind it. */
    static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) return true;
        }
        return false;
    }

    /** waitUntil, for the steps whose callers declare no exception. */
    private static void await(Callable<Boolean> condition) {
        try {
            waitUntil(condition);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits, as a user does, until no screen loads any more (see loading). */
    static void settle() {
        await(() -> !loading());
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** What a browser, a WebView or an image loader gets at the url (posting the form fields when there are some). */
    static byte[] fetch(String url, String form) throws Exception {
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(url);
        if (form != null) request.post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"), form));
        try (okhttp3.Response answer = new okhttp3.OkHttpClient().newCall(request.build()).execute()) {
            return answer.body().bytes();
        }
    }

    /** The page at the url, as text (see fetch). */
    static String page(String url, String form) throws Exception {
        return new String(fetch(url, form), StandardCharsets.UTF_8);
    }

    /** Taps a view once the screens have loaded, then lets the main looper run (ButterKnife ignores the next tap until it has). */
    static void tap(View view) {
        settle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view of that id under the root. */
    static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    /** Taps the view of that id on the screen. */
    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** The text of the TextView of that id under the root. */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView of that id on the screen. */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The (framework) alert dialog on top, once the screens have loaded: the last shown of those that still show. */
    static AlertDialog dialog() {
        settle();
        AlertDialog[] top = new AlertDialog[1];
        await(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && top[0] == null; i--) {
                Dialog dialog = shown.get(i);
                if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing()) top[0] = (AlertDialog) dialog;
            }
            return top[0] != null;
        });
        return top[0];
    }

    /** Taps a button of the alert dialog on top (see dialog). */
    static void answer(int which) {
        dialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the latest dialog. */
    static String alertText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Picks an entry of an AutoCompleteTextView, as a tap on its drop-down does, once the screens have loaded and it is offered. */
    static void pick(AutoCompleteTextView box, String item) {
        settle();
        int[] offered = {-1};
        await(() -> {
            for (int i = 0; box.getAdapter() != null && i < box.getAdapter().getCount() && offered[0] < 0; i++) {
                if (item.equals(box.getAdapter().getItem(i))) offered[0] = i;
            }
            return offered[0] >= 0;
        });
        ListView list = new ListView(box.getContext());
        list.setAdapter(box.getAdapter());
        box.getOnItemClickListener().onItemClick(list, null, offered[0], offered[0]);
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

    /** Installs Open Camera on the device. */
    static void camera() {
        PackageInfo camera = new PackageInfo();
        camera.packageName = CAMERA;
        shadowOf(context().getPackageManager()).installPackage(camera);
    }

    /** Opens the launcher's form, fills it in and taps the login button; returns the form. */
    static Login tryLogin(String user, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.etUsername, user);
        type(login, R.id.etPassword, password);
        login.findViewById(R.id.btMasuk).performClick();
        return login;
    }

    /** Logs in through the launcher's form as the user would; returns the screen Login opens (MainActivity). */
    static Intent signIn(String user, String password) throws Exception {
        final Login login = tryLogin(user, password);
        waitUntil(() -> login.isFinishing());
        return opened(MainActivity.class);
    }

    /** Logs the user in through Login (after logging the last user out) and opens the screen Login starts. */
    static MainActivity main(String user, String password) throws Exception {
        new SessionManager(context()).DeleteSession();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(user, password)).setup().get();
        settle();
        return main;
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

    /** Sets up the last screen started for the given class (see opened) and waits until it has loaded. */
    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, opened(screen));
    }

    /** Sets up the screen for the intent and waits until it has loaded. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T shown = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return shown;
    }
}
