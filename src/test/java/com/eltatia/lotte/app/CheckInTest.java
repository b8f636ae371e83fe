/*
 * Robolectric tests that drive the check-in screens end to end against the backend Device.start
 * returns. They feed location fixes straight into SmartLocation's play-services provider, write
 * camera results as JPEG files and answer dialogs, then check the rows the backend recorded,
 * toasts, session state and LitePal tables. Most tests sign in, which sets main, then open home,
 * tap check-in or check-out, deliver a fix, wait for the outlet list, confirm an outlet and send
 * from SetResult. nearby() needs main, so signIn must come first. The stored check-in flag reads
 * true when no check-in is open.
 */
package com.eltatia.lotte.app;

import static com.eltatia.lotte.app.Device.alertText;
import static com.eltatia.lotte.app.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltatia.lotte.app.activity.DocumentasiActivity;
import com.eltatia.lotte.app.activity.ListNearbyOutletActivity;
import com.eltatia.lotte.app.activity.MainActivity;
import com.eltatia.lotte.app.activity.WorkNewActivity;
import com.eltatia.lotte.app.db.dbCI;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.backend.BackendServer;
import com.google.gson.JsonObject;

import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Area C: nearby outlets, check-in / check-out with photos, reset, new outlet, legacy CheckIn, documentation. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {

    // a fix 31 m from INDOMARET SENAYAN, 224 m from ALFAMART GUNUNG and 3255 m from TOKO MAKMUR KUNINGAN
    static final double LAT = -6.2188, LNG = 106.8024;

    /**
     * Set up fresh for each test; its tables hold what the app posted, and uploads holds the files
     * it received.
     */
    private BackendServer backend;
    /**
     * Home intent from signIn; it is null until a test signs in, so nearby() must come after that.
     */
    private Intent main;

    @Before
    public void setUp() throws Exception {
        backend = Device.start();
        // Location permissions are granted up front so the nearby screen may request location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The camera app and media store are set up before any screen can ask for a photo.
        Device.camera();
        Device.mediaStore();
    }

    private JsonObject last(String table) {
        // Newest row in the named table; expects at least one row.
        return backend.table(table).get(backend.table(table).size() - 1).getAsJsonObject();
    }

    private SessionManager session() {
        // A new SessionManager reads back what the app stored for the signed-in user.
        return new SessionManager(Device.context());
    }

    /** Home's check-in or check-out button, and the nearby screen it opens. */
    private ListNearbyOutletActivity nearby(int button) {
        // Home is rebuilt from main on each call, so repeated calls open a new nearby screen each
        // time.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        tap(home.findViewById(button));
        return Device.open(ListNearbyOutletActivity.class);
    }

    /** A fix as play-services-location hands it to the provider that SmartLocation runs for the screen. */
    static void fix(final Activity screen, double lat, double lng, float accuracy, boolean mock) throws Exception {
        // SmartLocation keeps its running providers in the private static MAPPING map, keyed by
        // the screen that started them; reflection reaches it so a fix can be handed to the
        // provider directly.
        Field mapping = SmartLocation.LocationControl.class.getDeclaredField("MAPPING");
        mapping.setAccessible(true);
        final Map<?, ?> providers = (Map<?, ?>) mapping.get(null);
        // Until the screen has started updates, there is no provider to take the fix.
        Device.waitUntil(() -> providers.get(screen) != null);
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Accuracy is in metres; the screen refuses values above its 50 m minimum.
        location.setAccuracy(accuracy);
        // The mock flag lets the fake-GPS branch be reached with an otherwise good fix.
        location.setMock(mock);
        ((LocationGooglePlayServicesProvider) providers.get(screen)).onLocationChanged(location);
    }

    /** The nearby screen's outlet list ("List Outlet"), once the outlets have come. */
    private static ListView storeListing(final ListNearbyOutletActivity screen) throws Exception {
        // Tapping text_all shows the outlets in a dialog, and that dialog's ListView is returned.
        loaded(screen);
        tap(screen.findViewById(R.id.text_all));
        return (ListView) shadowOf(Device.dialog()).getView();
    }

    private static void loaded(final ListNearbyOutletActivity screen) throws Exception {
        // A refused fix leaves container_setting GONE, so this wait only ends once an accepted fix
        // has loaded outlets.
        Device.waitUntil(() -> screen.findViewById(R.id.loading_view).getVisibility() != View.VISIBLE
                && screen.findViewById(R.id.container_setting).getVisibility() == View.VISIBLE);
    }

    static String row(ListView list, int position) {
        // Builds the row's view anew from the adapter and reads its text; rows are single
        // TextViews.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    static void choose(ListView list, int position) {
        // The position also serves as the item id; idling the main looper lets the follow-up
        // dialog or activity start run.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the outlet in the list, confirms it in DialogNearbyOutlet and returns the SetResult screen opened. */
    private SetResult confirm(ListView list, int position, String button) throws Exception {
        choose(list, position);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The cekin button's label shows whether the screen is in check-in or check-out mode.
        assertEquals(button, ((TextView) dialog.findViewById(R.id.cekin)).getText().toString());
        tap(dialog.findViewById(R.id.cekin));
        return Device.open(SetResult.class);
    }

    /** Taps the photo slot; Open Camera writes a 400x300 JPEG where it was asked to (as a file) and returns. */
    static void photo(Activity screen, View slot) throws Exception {
        tap(slot);
        // Drains every activity started for result and acts on the first one addressed to the
        // camera package.
        for (ShadowActivity.IntentForResult asked; (asked = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            if (!Device.CAMERA.equals(asked.intent.getPackage())) continue;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
            // The camera must be asked to write to a file uri, since its path is used directly as
            // a file.
            Uri target = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", new File(target.getPath()));
            // RESULT_OK comes with an empty intent, so the screen has to find the photo through
            // the output file.
            shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
            return;
        }
        fail("Open Camera was not asked for a photo");
    }

    /** Send, then the send-method question: ONLINE (SERVER) or OFFLINE (LOCAL). */
    static void send(SetResult screen, int which) {
        tap(screen.findViewById(R.id.kirim_data));
        // The dialog button picks the method: positive sends online, negative saves offline.
        answer(which);
    }

    /** Answers the send-method question once it is the dialog on top. */
    static void answer(int which) {
        // Checking the title keeps the answer from going to some other open dialog.
        assertEquals("KIRIM DATA", shadowOf(Device.dialog()).getTitle().toString());
        Device.answer(which);
    }

    /** The whole check-in at INDOMARET SENAYAN, online, with one photo. */
    private SetResult checkIn(String user) throws Exception {
        // Sets main, which nearby() needs.
        main = Device.signIn(user, "rahasia");
        ListNearbyOutletActivity screen = nearby(R.id.ci_button);
        // A real 10 m fix passes both the accuracy check and the fake-GPS check.
        fix(screen, LAT, LNG, 10f, false);
        // Row 0 is OUT001, the outlet 31 m away.
        SetResult form = confirm(storeListing(screen), 0, "CHECKIN IN OUTLET");
        photo(form, form.findViewById(R.id.imageView1));
        ((TextView) form.findViewById(R.id.ketGambar1)).setText("rak depan");
        return form;
    }

    @Test
    public void checkInAtANearbyOutletSendsTheWatermarkedPhoto() throws Exception {
        SetResult form = checkIn("budi");
        assertEquals("INDOMARET SENAYAN", ((TextView) form.findViewById(R.id.tvnamaOutlet)).getText().toString());
        send(form, DialogInterface.BUTTON_POSITIVE);
        // Sending is asynchronous; the toast marks its end.
        Device.waitUntil(() -> "Check-In berhasil di INDOMARET SENAYAN".equals(Device.lastToast()));

        JsonObject sent = last("absen");
        assertEquals("OUT001", sent.get("id_outlet").getAsString());
        assertEquals("CI", sent.get("type").getAsString());
        assertEquals("21", sent.get("id_user").getAsString());
        // This is the plain attendance kind; the overtime test changes it to lembur.
        assertEquals("absen", sent.get("absen").getAsString());
        // The caption typed into ketGambar1 goes out as a one-item JSON array.
        assertEquals("[\"rak depan\"]", sent.get("image_keterangan[]").toString());
        // the upload is the watermarked copy (<id user>_<time>.jpg) of Open Camera's photo, at its size
        File uploaded = backend.uploads.get(0);
        assertEquals("[\"" + uploaded.getName() + "\"]", sent.get("photo[]").toString());
        // The name has a numeric prefix before user id 21 and the time.
        assertTrue(uploaded.getName().matches("\\d+_21_\\d+\\.jpg"));
        assertEquals(400, ImageIO.read(uploaded).getWidth());

        // False here means a check-in is now open at OUT001.
        assertFalse(session().IsChekin());
        assertEquals("OUT001", session().getIDOutletCI());
        // A MENU dialog follows; its positive button opens WorkNewActivity and finishes the form.
        assertEquals("MENU", shadowOf(Device.dialog()).getTitle().toString());
        Device.answer(DialogInterface.BUTTON_POSITIVE);
        Device.opened(WorkNewActivity.class);
        assertTrue(form.isFinishing());
    }

    @Test
    public void checkOutOnlyAtTheCheckedInOutletThenTheDuration() throws Exception {
        send(checkIn("budi"), DialogInterface.BUTTON_POSITIVE);
        Device.waitUntil(() -> "Check-In berhasil di INDOMARET SENAYAN".equals(Device.lastToast()));

        // The check-out button opens the same nearby screen in check-out mode.
        ListNearbyOutletActivity screen = nearby(R.id.co_button);
        fix(screen, LAT, LNG, 10f, false);
        // Row 1 is the outlet 224 m away; any outlet other than the one with the open check-in is
        // refused by name.
        choose(storeListing(screen), 1);
        assertEquals("ANDA HARUS CHEKOUT TERLEBIH DAHULU DI OUTLET : INDOMARET SENAYAN", alertText());

        // Row 0, the checked-in outlet, is accepted.
        SetResult form = confirm(storeListing(screen), 0, "CHECKOUT IN OUTLET");
        // Check-out photos go into the second slot.
        photo(form, form.findViewById(R.id.imageView2));
        send(form, DialogInterface.BUTTON_POSITIVE);
        Device.waitUntil(() -> "Check-Out berhasil di INDOMARET SENAYAN".equals(Device.lastToast()));
        JsonObject sent = last("absen");
        assertEquals("CO", sent.get("type").getAsString());
        // Even with no caption typed, check-out sends " (Cek Out)".
        assertEquals("[\" (Cek Out)\"]", sent.get("image_keterangan[]").toString());
        AlertDialog duration = Device.dialog();
        assertEquals("DURATION", shadowOf(duration).getTitle().toString());
        // Check-in and check-out run moments apart, so hours are 0 and only the minutes vary.
        assertTrue(shadowOf(duration).getMessage().toString().matches("Durasi di outlet : 0 jam \\d+ menit"));
        // Check-out leaves the session free for a new check-in and sets the outlet name to "0".
        assertTrue(session().IsChekin());
        assertEquals("0", session().getNameOutlet());
    }

    @Test
    public void principle13ChoosesOvertimeAtCheckIn() throws Exception {
        // This user, id 25, gets an overtime choice before the send method.
        SetResult form = checkIn("rina");
        tap(form.findViewById(R.id.kirim_data));
        // Idling lets the overtime dialog show before its views are tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog lembur = ShadowDialog.getLatestDialog();
        // Tapping type and then submit picks overtime, and the usual send question follows.
        tap(lembur.findViewById(R.id.type));
        tap(lembur.findViewById(R.id.submit));
        answer(DialogInterface.BUTTON_POSITIVE);
        Device.waitUntil(() -> "Check-In berhasil di INDOMARET SENAYAN".equals(Device.lastToast()));

        assertEquals("lembur", last("absen").get("absen").getAsString());
        assertEquals("25", last("absen").get("id_user").getAsString());
        // The chosen type is also kept in the session.
        assertEquals("lembur", session().getAbsenType());
    }

    @Test
    public void offlineTheCachedOutletsAndALocalCheckIn() throws Exception {
        main = Device.signIn("budi", "rahasia");
        ListNearbyOutletActivity online = nearby(R.id.ci_button);
        fix(online, LAT, LNG, 10f, false);
        // Opening the list once online fills the outlet cache that the offline screen reads.
        storeListing(online);
        // Row count taken before going offline, to prove the local send posts nothing.
        int sent = backend.table("absen").size();

        Device.offline();
        ListNearbyOutletActivity screen = nearby(R.id.ci_button);
        fix(screen, LAT, LNG, 10f, false);
        ListView list = storeListing(screen);
        // All three outlets come from the cache, including the one 3255 m away.
        assertEquals(3, list.getCount());
        // Row format: name, distance in whole metres, then the address on a new line.
        assertEquals("INDOMARET SENAYAN, (31 M)\nJl. Asia Afrika No. 8", row(list, 0));
        SetResult form = confirm(list, 0, "CHECKIN IN OUTLET");
        photo(form, form.findViewById(R.id.imageView1));
        send(form, DialogInterface.BUTTON_NEGATIVE);

        assertEquals("Data berhasil di simpan ofline", Device.lastToast());
        // The check-in is stored in LitePal's dbCI table instead.
        dbCI saved = DataSupport.findAll(dbCI.class).get(0);
        assertEquals("OUT001", saved.getIdOutlet());
        assertEquals("ci", saved.getTag());
        assertEquals("absen", saved.getType());
        // The unused second photo slot is saved as "0".
        assertEquals("0", saved.getPathImage().get(1));
        assertEquals(sent, backend.table("absen").size());
        // A local check-in still opens the check-in in the session.
        assertFalse(session().IsChekin());
    }

    @Test
    public void theFixMustBeAccurateRealAndNearTheOutlet() throws Exception {
        main = Device.signIn("budi", "rahasia");
        ListNearbyOutletActivity screen = nearby(R.id.ci_button);
        TextView info = (TextView) screen.findViewById(R.id.text_information);
        // 80 m is above the 50 m minimum, so the fix is refused and the accuracy is shown.
        fix(screen, LAT, LNG, 80f, false);
        assertEquals("Accuration : 80.0 m (MINIMUM : 50 m)", info.getText().toString());
        // A fix flagged as mock is refused even at 10 m.
        fix(screen, LAT, LNG, 10f, true);
        assertEquals("Anda Terdeteksi Fake GPS, Akan Kami Laporkan Dan Simpan Di Sistem.!!", info.getText().toString());
        // With the mock-location setting on, even an unflagged fix is refused.
        Settings.Secure.putString(screen.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, "1");
        fix(screen, LAT, LNG, 10f, false);
        assertEquals("Mock GPS Active.", info.getText().toString());
        // After a refused fix the settings container stays hidden, so no outlet can be picked.
        assertEquals(View.GONE, screen.findViewById(R.id.container_setting).getVisibility());

        Settings.Secure.putString(screen.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, "0");
        // A new screen is opened, with the setting off, to get an accepted fix.
        screen = nearby(R.id.ci_button);
        fix(screen, LAT, LNG, 10f, false);
        // Row 2 is the outlet 3255 m away, past the 300 m tolerance named in the alert.
        choose(storeListing(screen), 2);
        assertEquals("Jarak Toleransi Untuk Bisa Chekin Secara Otomatis Adalah 300 Meter Dari Jarak Outlet.", alertText());

        // With automatic time off, the nearby screen finishes as soon as it opens.
        Settings.Global.putInt(screen.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        assertTrue(nearby(R.id.ci_button).isFinishing());
        assertEquals("Pengaturan jam harus mode otomatis", Device.lastToast());
    }

    @Test
    public void sendingNeedsAPhotoOpenCameraAndAutomaticTime() throws Exception {
        main = Device.signIn("budi", "rahasia");
        ListNearbyOutletActivity screen = nearby(R.id.ci_button);
        fix(screen, LAT, LNG, 10f, false);
        SetResult form = confirm(storeListing(screen), 0, "CHECKIN IN OUTLET");
        tap(form.findViewById(R.id.kirim_data));
        // Sending with no photo is refused with a toast.
        assertEquals("Gambar Harus di capture minimal 1 !.", Device.lastToast());

        // Without the camera package, tapping a slot shows an OPEN CAMERA dialog instead of
        // starting a capture.
        shadowOf(form.getPackageManager()).deletePackage(Device.CAMERA);
        tap(form.findViewById(R.id.imageView1));
        assertEquals("OPEN CAMERA", shadowOf(Device.dialog()).getTitle().toString());

        // Automatic time is checked again at send; failing that check closes the form and leaves
        // no check-in open.
        Settings.Global.putInt(form.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        tap(form.findViewById(R.id.kirim_data));
        assertEquals("Pengaturan jam harus mode otomatis", Device.lastToast());
        assertTrue(form.isFinishing());
        assertTrue(session().IsChekin());
    }

    @Test
    public void resetTheCheckInWithThePin() throws Exception {
        send(checkIn("budi"), DialogInterface.BUTTON_POSITIVE);
        Device.waitUntil(() -> "Check-In berhasil di INDOMARET SENAYAN".equals(Device.lastToast()));
        // Reset is on the nearby screen opened for check-out, and no fix is delivered first.
        ListNearbyOutletActivity screen = nearby(R.id.co_button);
        tap(screen.findViewById(R.id.reset));
        // Settling lets the dialog fragment commit before it is looked up by its tag.
        Device.settle();
        Dialog reset = ((DialogFragment) screen.getFragmentManager().findFragmentByTag("ResetDialog")).getDialog();

        ((TextView) reset.findViewById(R.id.pin_input)).setText("1111");
        tap(reset.findViewById(R.id.reset_button));
        // A wrong PIN only shows a toast and leaves the same dialog usable.
        assertEquals("PIN SALAH", Device.lastToast());
        // Idling clears the first attempt's pending work before the second try.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) reset.findViewById(R.id.pin_input)).setText("4321");
        tap(reset.findViewById(R.id.reset_button));
        // The right PIN for this user resets the attendance and closes the nearby screen.
        assertEquals("Absen berhasil di reset.", Device.lastToast());
        assertTrue(screen.isFinishing());
        assertTrue(session().IsChekin());
        // Reset frees the session and sets the checked-in outlet id to "0".
        assertEquals("0", session().getIDOutletCI());
    }

    @Test
    public void aNewOutletIsListedNearby() throws Exception {
        main = Device.signIn("budi", "rahasia");
        ListNearbyOutletActivity screen = nearby(R.id.ci_button);
        // The new outlet is added at this fix, so it is later listed at 0 m.
        fix(screen, -6.2250, 106.8100, 10f, false);
        loaded(screen);
        tap(screen.findViewById(R.id.add_outlet));
        Intent open = Device.opened(AddOutletNewAcitivty.class);
        // The latitude arrives as text, and the trailing zero of -6.2250 is gone.
        assertEquals("-6.225", open.getStringExtra("lat"));
        final AddOutletNewAcitivty form = Robolectric.buildActivity(AddOutletNewAcitivty.class, open).setup().get();
        // The area and account spinners fill from the backend asynchronously.
        Device.waitUntil(() -> ((Spinner) form.findViewById(R.id.spAreaNew)).getCount() > 0
                && ((Spinner) form.findViewById(R.id.spAccount)).getCount() > 0);
        Device.type(form, R.id.etKodeOutlet, "NOO-02");
        Device.type(form, R.id.etNamaOutlet, "TOKO SINAR");
        Device.type(form, R.id.etAlamat, "Jl. Senopati 5");
        photo(form, form.findViewById(R.id.image_view));
        tap(form.findViewById(R.id.bSimpan));
        // Saving finishes the form once the backend has answered.
        Device.waitUntil(form::isFinishing);
        assertEquals("Outlet berhasil di simpan.", Device.lastToast());
        JsonObject added = last("outlets");
        assertEquals("TOKO SINAR", added.get("nama").getAsString());
        // Area and account are left at the spinners' default entries.
        assertEquals("JAKARTA SELATAN", added.get("area").getAsString());
        assertEquals("INDOMARET", added.get("account").getAsString());

        shadowOf(Looper.getMainLooper()).idle();
        tap(screen.findViewById(R.id.text_edit));
        // After text_edit, the new outlet heads the list at 0 m, the point where it was saved.
        assertEquals("TOKO SINAR, (0 M)\nJl. Senopati 5", row(storeListing(screen), 0));
    }

    /** The scanner CheckIn opened reads the code; CheckIn is paused under it and resumed after, as on a device. */
    private static void scan(ActivityController<CheckIn> screen, String code) throws Exception {
        // A one-slot array lets the lambda hand out the request it caught.
        final ShadowActivity.IntentForResult[] scanner = new ShadowActivity.IntentForResult[1];
        Device.waitUntil(() -> (scanner[0] = shadowOf(screen.get()).getNextStartedActivityForResult()) != null);
        // The scan request goes out as an implicit intent with the zxing SCAN action.
        assertEquals("com.google.zxing.client.android.SCAN", scanner[0].intent.getAction());
        screen.pause();
        // The result is delivered while the screen is paused, so onActivityResult runs before
        // onResume, the order Android uses.
        shadowOf(screen.get()).receiveResult(scanner[0].intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        screen.resume();
    }

    @Test
    public void legacyCheckInFromTheOldMenuByListAndByQrCode() throws Exception {
        // The returned intent is unused; MenuUtama is built without one.
        Device.signIn("budi", "rahasia");
        MenuUtama menu = Robolectric.buildActivity(MenuUtama.class).setup().get();
        tap(menu.findViewById(R.id.menu_checkin));
        Intent open = Device.opened(CheckIn.class);

        // Once it has a fix, CheckIn shows the outlets in a dialog by itself.
        CheckIn screen = Robolectric.buildActivity(CheckIn.class, open).setup().get();
        fix(screen, LAT, LNG, 10f, false);
        ListView list = (ListView) shadowOf(Device.dialog()).getView();
        // This row format puts the address before the distance.
        assertEquals("INDOMARET SENAYAN\nJl. Asia Afrika No. 8- (31 M)", row(list, 0));
        choose(list, 0);
        // Choosing a row opens SetResult directly, with no confirm dialog.
        SetResult form = Device.open(SetResult.class);
        assertFalse(form.isFinishing());
        assertEquals("INDOMARET SENAYAN", ((TextView) form.findViewById(R.id.tvnamaOutlet)).getText().toString());

        // A second CheckIn for the QR path; its own list dialog is dismissed first.
        ActivityController<CheckIn> scan = Robolectric.buildActivity(CheckIn.class, open).setup();
        fix(scan.get(), LAT, LNG, 10f, false);
        Device.dialog().dismiss();
        tap(scan.get().findViewById(R.id.BScanner));
        // an unknown code reopens the scanner; the fix is kept for the code scanned next
        scan(scan, "OUT999");
        Device.waitUntil(() -> "ID OUTLET TIDAK TERSEDIA SILAHKAN SCANNING ULANG.".equals(Device.lastToast()));
        scan(scan, "OUT002");
        final Intent[] next = new Intent[1];
        // Skips started intents with no component until SetResult's explicit intent appears.
        Device.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        assertEquals(SetResult.class.getName(), next[0].getComponent().getClassName());
        // The fix kept from before the scans is passed as strings under LAT and LOLAT.
        assertEquals(String.valueOf(LAT), next[0].getStringExtra("LAT"));
        assertEquals(String.valueOf(LNG), next[0].getStringExtra("LOLAT"));
        form = Robolectric.buildActivity(SetResult.class, next[0]).setup().get();
        // OUT002 is the outlet 224 m away.
        assertEquals("ALFAMART GUNUNG", ((TextView) form.findViewById(R.id.tvnamaOutlet)).getText().toString());
    }

    @Test
    public void documentationPhotosOfTheCheckedInOutlet() throws Exception {
        send(checkIn("budi"), DialogInterface.BUTTON_POSITIVE);
        Device.waitUntil(() -> "Check-In berhasil di INDOMARET SENAYAN".equals(Device.lastToast()));
        // Home's activation button shows a menu dialog, and its before/after entry opens the
        // documentation menu.
        tap(Robolectric.buildActivity(MainActivity.class, main).setup().get().findViewById(R.id.activation));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.before_after_menu));
        DocumentationMenuActivity menu = Device.open(DocumentationMenuActivity.class);

        tap(menu.findViewById(R.id.display_doc_button));
        final DocumentationDisplayActivity display = Device.open(DocumentationDisplayActivity.class);
        // add_image appends a photo row to container_add_image.
        tap(display.findViewById(R.id.add_image));
        View row = ((ViewGroup) display.findViewById(R.id.container_add_image)).getChildAt(0);
        // New rows start on the RAK REGULER category.
        assertEquals("RAK REGULER", ((Spinner) row.findViewById(R.id.spKategori)).getSelectedItem());
        photo(display, row.findViewById(R.id.imageView));
        tap(display.findViewById(R.id.bKIRIM));
        // Sending finishes the screen once the backend answers.
        Device.waitUntil(display::isFinishing);
        assertEquals("Data berhasil di kirim.", Device.lastToast());
        JsonObject sent = last("documentation");
        assertEquals("display", sent.get("type").getAsString());
        assertEquals("OUT001", sent.get("id_outlet").getAsString());
        assertEquals("[\"RAK REGULER\"]", sent.get("kategori[]").toString());
        // The latest upload keeps the camera width of 400.
        assertEquals(400, ImageIO.read(backend.uploads.get(backend.uploads.size() - 1)).getWidth());

        // The after-photo screen already has a row, so no add_image tap is needed.
        tap(menu.findViewById(R.id.after_doc_button));
        final DocumentasiActivity after = Device.open(DocumentasiActivity.class);
        row = ((ViewGroup) after.findViewById(R.id.container_add_image)).getChildAt(0);
        photo(after, row.findViewById(R.id.imageView));
        ((TextView) row.findViewById(R.id.ketGambar)).setText("sesudah");
        tap(after.findViewById(R.id.bKIRIM));
        Device.waitUntil(after::isFinishing);
        assertEquals("Data Berhasil di Kirim !.", Device.lastToast());
        assertEquals("[\"sesudah\"]", last("documentation").get("keterangan[]").toString());
        // The after-photo send is also logged locally under the name "D".
        assertEquals("D", DataSupport.findAll(dbLog.class).get(0).getLogName());
    }
}
