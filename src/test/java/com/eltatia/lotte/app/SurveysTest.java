/*
 * Drives the survey screens as a user would, from the home screen's survey menu, the older menu,
 * the check-in screen and the mission list, under Robolectric. Each test fills the form, picks
 * online or offline in the send dialog, and then checks the fake backend's recorded tables and
 * uploads, the rows kept in LitePal, the last toast and the dbLog count. The backend field and the
 * SessionManager state are shared by the helpers. home() must run before any menu tap, and the
 * form-filling helpers only work on screens that are already open. Most tests submit twice with
 * one entry intent, so the final toast belongs to whichever mode ran last, while the kept and sent
 * checks read the newest row.
 */
package com.eltatia.lotte.app;

import static com.eltatia.lotte.app.Device.alertText;
import static com.eltatia.lotte.app.Device.open;
import static com.eltatia.lotte.app.Device.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.*;
import android.graphics.Bitmap;
import android.location.*;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.eltatia.lotte.app.activity.*;
import com.eltatia.lotte.app.db.*;
import com.eltatia.lotte.app.model.DataCO;
import com.eltatia.lotte.app.survey.*;
import com.eltatia.lotte.app.widget.FormInputSpinnerView;
import com.eltatia.lotte.backend.BackendServer;
import com.google.gson.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.*;

/** The survey jobs (E1-E8) from their menu entries, online and offline, and the checks the survey forms make. */
@RunWith(RobolectricTestRunner.class)
public class SurveysTest {

    /**
     * Fake server from Device.start(); sent() reads its tables and the tests count its uploads
     * list.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Device.start();
        Device.mediaStore();
    }

    /** Signs in (the last user logged out); checked in, the session holds OUT001 as SetResult leaves it. Then the home
     *  screen, which clears the local masters, and the principle's products synced as SycnActivity stores them. */
    private MainActivity home(String user, boolean checkedIn) throws Exception {
        // Deleting the session first means sign-in starts logged out, whatever the previous state
        // was.
        new SessionManager(Device.context()).DeleteSession();
        Intent main = Device.signIn(user, "rahasia");
        SessionManager session = new SessionManager(Device.context());
        // Only the checked-in path writes the outlet into the session; forms then report OUT001 as
        // id_outlet and logs() counts rows for that outlet.
        if (checkedIn) {
            session.setIsChekin(false);
            session.setIDOutletCI("OUT001");
            session.setNameOutlet("INDOMARET SENAYAN");
            session.setDataCO(new DataCO("ci", "OUT001", "INDOMARET SENAYAN", "JAKARTA SELATAN", "INDOMARET", "-6.2186",
                    "106.8022", "DKI JAKARTA", session.getIdUser(), "2024-01-01", "08:00:00", user, "1", "101", "MT"));
        }
        // setup() runs the home screen through create, start and resume, which starts the work
        // that clears the local masters.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Products must be saved only after the delete flag drops back to false; saved earlier,
        // they would be wiped along with the other masters.
        Device.waitUntil(() -> !session.getDeleteAllDatabase());
        for (JsonElement e : backend.table("products")) {
            JsonObject p = e.getAsJsonObject();
            // Rows of other principles are skipped, so each user sees only its own principle's
            // products in the forms' pickers.
            if (!session.getIdPrinciple().equals(p.get("id_principle").getAsString())) continue;
            dbProduct product = new dbProduct();
            // Backend keys map onto dbProduct as idProduk to id, nama to name, category to tag and
            // harga to price.
            product.setIdProduct(p.get("idProduk").getAsString());
            product.setNama(p.get("nama").getAsString());
            product.setTag(p.get("category").getAsString());
            product.setHarga(p.get("harga").getAsString());
            product.save();
        }
        return home;
    }

    /**
     * The survey button opens a dialog rather than an activity, so the latest dialog is the menu
     * whose entries the callers inspect or tap.
     */
    private Dialog surveyMenu(String user, boolean checkedIn) throws Exception {
        tap(home(user, checkedIn), R.id.survey);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Always signs in checked in, taps the given menu entry and returns the intent that was
     * started, so the caller can open the screen as often as it needs.
     */
    private <T extends Activity> Intent fromSurveyMenu(String user, int entry, Class<T> screen) throws Exception {
        tap(surveyMenu(user, true).findViewById(entry));
        return Device.opened(screen);
    }

    /** Kirim, then the way to send in the dialog that asks (or any app dialog's button), once it is on top. */
    private static void send(Activity form, int button, String how) {
        // The Kirim tap must raise an AlertDialog, because Device.dialog() is read right after it.
        tap(form, button);
        AlertDialog dialog = Device.dialog();
        // Compares the label of both the positive and the negative button with how; if neither
        // matches, nothing is clicked and the form stays open.
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            if (how.equals(dialog.getButton(which).getText().toString())) dialog.getButton(which).performClick();
        }
        // Idling the main looper runs the work that the click posted, such as saving and
        // finishing, before the caller waits on the form.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes the same text into every listed field; the parent may be an activity or a row view,
     * and root() resolves which.
     */
    private static void fill(Object parent, String text, int... fields) {
        for (int id : fields) ((TextView) root(parent).findViewById(id)).setText(text);
    }

    /**
     * For an activity the decor view is searched, so ids anywhere in its window are found; any
     * other object is cast to View, and a non-view throws ClassCastException.
     */
    private static View root(Object screen) {
        return screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
    }

    /**
     * Sets each box to checked rather than toggling it, so it works the same for check boxes and
     * radio buttons, and repeating it is harmless.
     */
    private static void check(Object parent, int... boxes) {
        for (int id : boxes) ((CompoundButton) root(parent).findViewById(id)).setChecked(true);
    }

    private static String text(Object parent, int id) {
        return ((TextView) root(parent).findViewById(id)).getText().toString();
    }

    /**
     * Reads the current value of a FormInputSpinnerView, which tests poll until the form's masters
     * have filled its default.
     */
    private static String input(Activity form, int spinner) {
        return ((FormInputSpinnerView) form.findViewById(spinner)).getInputText();
    }

    /**
     * Writes a 64×48 JPEG at quality 90 into external storage and returns its path; the nanoTime
     * name keeps separate pictures within one run apart.
     */
    private static String picture() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** Takes a photo with Open Camera: the picture lands in the file that the capture intent names. */
    private static void photo(Activity screen, int view) throws Exception {
        Device.camera();
        tap(screen, view);
        // The camera tap starts an activity for result; that intent must be the image-capture
        // action, otherwise the assertion fails.
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Moves the picture to the path in EXTRA_OUTPUT, as a camera app would, so the form finds
        // the file it asked for.
        new File(picture()).renameTo(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // The result carries an empty intent, so the form has to rely on the file it named and not
        // on any data in the result.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // Afterwards the view's tag holds the photo path, and the file at that path must exist.
        assertTrue(new File(screen.findViewById(view).getTag().toString()).exists());
    }

    /** Picks a product in a row's search field as from its drop-down, once the products have loaded into it. */
    private static void pick(View row, String product) {
        Device.pick(row.findViewById(R.id.autoCompleteTextView1), product);
    }

    /** Taps the first photo of the new-outlet form and comes back from the camera: the multi-photo pick it starts. */
    private static Intent multiPick(ActivityController<SurveyActivity1> step1) {
        tap(step1.get(), R.id.imageView2);
        // Pausing and resuming stands in for the return from the camera, after which the form
        // starts the multi-pick.
        step1.pause().resume();
        Intent multi = shadowOf(step1.get()).getNextStartedActivityForResult().intent;
        // Action and request code are joined into one string so a single assertion checks both; a
        // missing code extra reads as 0.
        assertEquals(step1.get().getString(R.string.action_multi) + " 3", multi.getAction() + " " + multi.getIntExtra("code", 0));
        return multi;
    }

    private ActivityController<SurveyActivity1> newOutletForm(Intent intent) throws Exception {
        // Fine location is granted before setup so the form can register for location updates,
        // which the new-outlet test later feeds by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<SurveyActivity1> step1 = Robolectric.buildActivity(SurveyActivity1.class, intent).setup();
        // Waits for the city spinner to hold two entries, meaning its masters have loaded, before
        // the form is filled.
        Device.waitUntil(() -> ((Spinner) step1.get().findViewById(R.id.spKota)).getCount() == 2);
        fill(step1.get(), "TOKO BARU JAYA", R.id.etNamaToko);
        // Address and phone both get 021777; the store name is TOKO BARU JAYA, which the sent row
        // later shows.
        fill(step1.get(), "021777", R.id.etAlamat, R.id.etTelepon);
        return step1;
    }

    private JsonObject sent(String table) {
        // Takes the newest row of the table; rows wrapped in a body object are unwrapped. An empty
        // table throws IndexOutOfBoundsException.
        JsonObject row = backend.table(table).get(backend.table(table).size() - 1).getAsJsonObject();
        return row.has("body") ? row.getAsJsonObject("body") : row;
    }

    /** The values of a row sent to the backend or kept in LitePal. */
    private static String fields(Object row, String... keys) {
        // A JsonObject is used as it is; a LitePal row goes through Gson, so its keys are its
        // field names.
        JsonObject values = row instanceof JsonObject ? (JsonObject) row : new Gson().toJsonTree(row).getAsJsonObject();
        List<String> joined = new ArrayList<>();
        // Arrays are rendered as JSON text, such as ["Header","Skirting"], and other values as
        // plain strings; a key that is absent throws NullPointerException.
        for (String key : keys) joined.add(values.get(key).isJsonArray() ? values.get(key).toString() : values.get(key).getAsString());
        return String.join(" ", joined);
    }

    private static <T> T kept(Class<T> table) {
        // Relies on findAll returning rows in insertion order so the last one is the newest; an
        // empty table throws.
        List<T> rows = LitePal.findAll(table);
        return rows.get(rows.size() - 1);
    }

    private static int logs(String name) {
        // Counts dbLog rows with the given name for outlet OUT001; two submissions, one online and
        // one offline, give 2.
        return LitePal.where("logName = ? and logOutlet = ?", name, "OUT001").find(dbLog.class).size();
    }

    @Test
    public void posmSurveyFromTheSurveyMenuIsSentOrKeptWithItsPhoto() throws Exception {
        // Online runs first and offline second, so the final toast is the offline save message.
        Intent entry = fromSurveyMenu("svending", R.id.survey_posm, SurveyPOSMActivity.class);
        for (String how : new String[]{"ONLINE (SERVER)", "OFFLINE (LOCAL)"}) {
            // A new form is opened for each pass from the same entry intent, so the first pass
            // leaves nothing behind in the second.
            SurveyPOSMActivity form = open(SurveyPOSMActivity.class, entry);
            fill(form, "Pak Hasan", R.id.nama_pemilik, R.id.keterangan_lokasi, R.id.nomer_kontak, R.id.brand, R.id.biaya_sewa);
            check(form, R.id.header, R.id.skirting);
            ((CompoundButton) ((RadioGroup) form.findViewById(R.id.rg_header)).getChildAt(0)).setChecked(true);
            photo(form, R.id.image);
            send(form, R.id.kirim_data, how);
            Device.waitUntil(form::isFinishing);
        }
        assertEquals("Data berhasil di simpan.", Device.lastToast());
        assertEquals("[\"Header\",\"Skirting\"]", fields(kept(dbSurveyPOSM.class), "media_sudah_ada"));
        // The first radio of rg_header gives header Bersedia; skirting is sent empty, which shows
        // up as the double space.
        assertEquals("OUT001 31 Bersedia  [\"Header\",\"Skirting\"]", fields(sent("survey_posm"), "id_outlet", "id_user", "header",
                "skirting", "media_sudah_ada[]"));
        // One upload means only the online pass sent its photo.
        assertEquals(1, backend.uploads.size());
        assertEquals(2, logs("SP"));
    }

    @Test
    public void vendingSurveyFillsItsMastersAndIsKeptOrSent() throws Exception {
        Intent entry = fromSurveyMenu("svending", R.id.survey_vending, SurveyVendingMechineActiivty.class);
        // Offline runs first here, so the final toast is the online message.
        for (String how : new String[]{"OFFLINE (LOCAL)", "ONLINE (SERVER)"}) {
            SurveyVendingMechineActiivty form = open(SurveyVendingMechineActiivty.class, entry);
            // Both spinners must show their loaded defaults before anything is filled, or the sent
            // values would be blank.
            Device.waitUntil(() -> "Snack".equals(input(form, R.id.jenis_mesin)) && "PT INDOVEND".equals(input(form, R.id.operator)));
            // Checking g and j makes the advertising container visible, which the next assertion
            // requires.
            check(form, R.id.g, R.id.j);
            assertEquals(View.VISIBLE, form.findViewById(R.id.container_iklan).getVisibility());
            // Only iklan1 and iklan3 are filled; the expected value Promo Kopi;Promo Kopi holds no
            // entry for the empty middle field.
            fill(form, "Promo Kopi", R.id.iklan1, R.id.iklan3);
            fill(form, "QRIS", R.id.branding_striker, R.id.payment_other);
            photo(form, R.id.image);
            send(form, R.id.kirim_data, how);
            Device.waitUntil(form::isFinishing);
        }
        assertEquals("Survey vending mesin berhasil di kirim", Device.lastToast());
        // tipe_mesin LED is not set by the test, so it comes from the form's own default.
        assertEquals("OUT001 PT INDOVEND Snack LED Promo Kopi;Promo Kopi QRIS", fields(kept(dbSurveyVendingMechine.class), "id_outlet",
                "nama_operator", "jenis_mesin", "tipe_mesin", "iklan", "sistem_pembayaran"));
        assertEquals("Promo Kopi;Promo Kopi", fields(sent("survey_vending"), "iklan"));
        assertEquals(2, logs("VM"));
    }

    @Test
    public void weekdaysSurveyComputesOffTakeAndIsSentOrKept() throws Exception {
        Intent entry = fromSurveyMenu("snivea", R.id.survey_weekdays, SurveyWeekdaysActivity.class);
        for (String how : new String[]{"ONLINE (SERVER)", "OFFLINE (LOCAL)"}) {
            SurveyWeekdaysActivity form = open(SurveyWeekdaysActivity.class, entry);
            Device.waitUntil(() -> "Tunai".equals(input(form, R.id.sp_payment)));
            // The first product row is inside the activity content and not in the added container,
            // so the search starts from android.R.id.content.
            pick(form.findViewById(android.R.id.content), "NIVEA DEO ROLL ON 50ML");
            fill(form, "3", R.id.off_take_qty);
            tap(form, R.id.add_product);
            // add_product puts a second product row into con_pporduct; the first child of that
            // container is the row just added.
            View added = ((ViewGroup) form.findViewById(R.id.con_pporduct)).getChildAt(0);
            pick(added, "NIVEA SHOWER GEL 100ML");
            fill(added, "2", R.id.off_take_qty);
            fill(form, "12", R.id.sampling_deo);
            send(form, R.id.kirim_data, how);
            Device.waitUntil(form::isFinishing);
        }
        assertEquals("Data berhasil di simpan ofline", Device.lastToast());
        // Off-take value is quantity times price: N001 at 25000 × 3 gives 75000 and N002 at 30000
        // × 2 gives 60000.
        assertEquals("N001;N002 75000;60000", fields(kept(dbSurveyWeekdays.class), "idProduct", "off_take_value"));
        // The blank sampling_soap field is sent as 0.
        assertEquals("OUT001 N001;N002 25000;30000 75000;60000 Tunai 12 0", fields(sent("survey_weekdays"), "id_outlet", "id_product",
                "price", "off_take_value", "metode_payment", "sampling_deo", "sampling_soap"));
        assertEquals(2, logs("SWD"));
    }

    @Test
    public void weekendSurveyIsKeptOrSent() throws Exception {
        Intent entry = fromSurveyMenu("snivea", R.id.survey_weekend, SurveyWeekEndActiivty.class);
        for (String how : new String[]{"OFFLINE (LOCAL)", "ONLINE (SERVER)"}) {
            SurveyWeekEndActiivty form = open(SurveyWeekEndActiivty.class, entry);
            Device.waitUntil(() -> "Mall".equals(input(form, R.id.sp_new_vanue)));
            pick(form.findViewById(android.R.id.content), "NIVEA SHOWER GEL 100ML");
            // N002 at 30000 × 4 gives the 120000 off-take value expected below.
            fill(form, "4", R.id.off_take_qty);
            fill(form, "150000", R.id.biaya_perizinan);
            send(form, R.id.kirim_data, how);
            Device.waitUntil(form::isFinishing);
        }
        assertEquals("Survey weekend berhasil di kirim", Device.lastToast());
        // posm Floor Display and venue Mall come from the form's defaults, since only the product,
        // quantity and permit cost are entered.
        assertEquals("OUT001 N002 120000 Floor Display Mall 150000", fields(kept(dbSurveyWeekend.class), "id_outlet", "idProduct",
                "off_take_value", "posm", "vanue", "biaya_perizinan"));
        assertEquals("120000 Mall 0", fields(sent("survey_weekend"), "off_take_value", "vanue", "gimic"));
        assertEquals(2, logs("SWE"));
    }

    @Test
    public void rekapStockSurveyOpensThroughTheOutletPickerAndIsSentOrKept() throws Exception {
        Intent picker = fromSurveyMenu("srekap", R.id.survey_rekapitulasi, ChooseOutletAtivity.class);
        // The survey menu hands the outlet picker the status sr.
        assertEquals("sr", picker.getStringExtra("status"));
        ChooseOutletAtivity outlets = open(ChooseOutletAtivity.class, picker);
        // The picker finishes by itself and starts the recap form, whose intent is collected next.
        Device.waitUntil(outlets::isFinishing);
        Intent entry = Device.opened(SurveyRekapitulasiActivity.class);
        for (String how : new String[]{"ONLINE (SERVER)", "OFFLINE (LOCAL)"}) {
            SurveyRekapitulasiActivity form = open(SurveyRekapitulasiActivity.class, entry);
            ViewGroup doors = form.findViewById(R.id.pintu_masuk), products = form.findViewById(R.id.container_produk);
            // Two door rows must load before one of them is ticked; the second door, checked here,
            // is sent as Pintu Selatan.
            Device.waitUntil(() -> doors.getChildCount() == 2);
            check(doors.getChildAt(1), R.id.posm_1);
            assertEquals("KOPIKU SUSU 25G", text(products.getChildAt(0), R.id.nama_produk));
            fill(products.getChildAt(0), "40", R.id.stock_qty);
            // Stock goes only into the first product row and redeem only into the second; the
            // blanks are sent as 0, giving 40;0 and 0;5.
            fill(products.getChildAt(1), "5", R.id.redeem_qty);
            check(form, R.id.posm_2);
            fill(form, "5", R.id.contact, R.id.redeem);
            send(form, R.id.kirim_data, how);
            Device.waitUntil(form::isFinishing);
        }
        assertEquals("Data berhasil di simpan ofline", Device.lastToast());
        assertEquals("Pintu Selatan 40;0", fields(kept(dbSurveyRekapStock.class), "pintu_masuk", "stock_qty"));
        assertEquals("OUT001 R001;R002 40;0 0;5 Pintu Selatan 1", fields(sent("survey_rekapstock"), "id_outlet", "id_product", "stock_qty",
                "redeem_qty", "pintu_masuk", "posm_poster"));
        assertEquals(2, logs("SRS"));
    }

    @Test
    public void outletSurveyFromTheOldCheckInScreenCarriesItsOutletAndIsSentOrKept() throws Exception {
        // Signed in but not checked in, so the outlet comes from the check-in screen and not from
        // the session.
        home("budi", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        tap(open(MenuUtama.class, new Intent()), R.id.menu_survey_outlet);
        CheckIn locator = Device.open(CheckIn.class);
        // A 10 m fix at CheckInTest's coordinates lets the locator list outlets; choosing entry 0
        // opens the outlet survey with that outlet.
        CheckInTest.fix(locator, CheckInTest.LAT, CheckInTest.LNG, 10f, false);
        CheckInTest.choose((ListView) shadowOf(Device.dialog()).getView(), 0);
        Intent entry = Device.opened(SurveyNewActivity.class);
        for (String how : new String[]{"ONLINE (SERVER)", "OFFLINE (LOCAL)"}) {
            SurveyNewActivity form = open(SurveyNewActivity.class, entry);
            ViewGroup displays = form.findViewById(R.id.LL3);
            // Two display rows must load; ticking the second one gives id_display 2, with its
            // trailing comma.
            Device.waitUntil(() -> displays.getChildCount() == 2);
            assertEquals("INDOMARET SENAYAN", text(form, R.id.tvNamaToko));
            assertEquals("Area : JAKARTA SELATAN|Tipe Outlet : INDOMARET", text(form, R.id.tvAlamat) + "|" + text(form, R.id.tvTipeOutlet));
            // Only the format of the timestamp is checked, because it holds the current time.
            assertTrue(text(form, R.id.tvKota).matches("Date Time : \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
            assertEquals("LT-XYL-58 - XYLITOL LIME MINT 58G", ((Spinner) form.findViewById(R.id.spProdukDominan)).getSelectedItem());
            check(displays.getChildAt(1), R.id.ck);
            fill(form, "24", R.id.volume_order);
            send(form, R.id.bNext, how);
            Device.waitUntil(() -> form.isFinishing());
        }
        assertEquals("Data Berhasil di simpan", Device.lastToast());
        assertEquals("OUT001 24 2,", fields(kept(dbSurvey.class), "idOutlet", "volume", "id_display"));
        // The outlet id is sent under the key idb_5436; pengambilan 1 and stiker 0 are sent
        // without being set by the test.
        assertEquals("OUT001 P001 1 24 0 2,", fields(sent("surveys"), "idb_5436", "idProduct", "pengambilan", "volume", "stiker", "id_display"));
    }

    @Test
    public void newOutletSurveyFromTheOldMenuSendsTheStoreWithGalleryPhotos() throws Exception {
        // Signs in without visiting home, so nothing is checked in and products are not synced.
        Device.signIn("budi", "rahasia");
        MenuUtama menu = open(MenuUtama.class, new Intent());
        tap(menu, R.id.tvSurvery);
        ActivityController<SurveyActivity1> step1 = newOutletForm(Device.opened(SurveyActivity1.class));
        SurveyActivity1 form = step1.get();

        // Adding one picture to the media store makes the gallery list exactly one item, which the
        // grid wait below depends on.
        Device.Media.pictures.add(picture());
        Intent multi = multiPick(step1);
        CustomGalleryActivity gallery = open(CustomGalleryActivity.class, new Intent(multi).setClass(form, CustomGalleryActivity.class));
        GridView grid = gallery.findViewById(R.id.gridGallery);
        Device.waitUntil(() -> grid.getAdapter().getCount() == 1);
        grid.performItemClick(null, 0, 0);
        tap(gallery, R.id.btnGalleryOk);
        // The gallery's result intent is handed back to the form as the answer to the multi-pick
        // it started.
        shadowOf(form).receiveResult(multi, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(-6.225);
        fix.setLongitude(106.809);
        fix.setAccuracy(10);
        // Every registered listener gets a 10 m network fix, which is within the 50 m accuracy
        // that Lanjutkan requires.
        for (LocationListener l : shadowOf((LocationManager) form.getSystemService(Activity.LOCATION_SERVICE)).getRequestLocationUpdateListeners()) {
            l.onLocationChanged(fix);
        }
        send(form, R.id.bNext2, "LANJUTKAN");
        Intent next = Device.opened(SurveyActivity3.class);
        // The next step receives the brand name from step one.
        assertEquals("Minyak Angin Aromatic", next.getStringExtra("sNamaBrand1"));

        SurveyActivity3 brands = open(SurveyActivity3.class, next);
        // The first brand row gets available, a price of 8500 and a stock of 12, which are sent as
        // single-element arrays.
        View brand = ((ViewGroup) brands.findViewById(R.id.LLBrand)).getChildAt(0);
        check(brand, R.id.rbTersedia);
        fill(brand, "8500", R.id.etHarga);
        fill(brand, "12", R.id.etStok);
        send(brands, R.id.bKirim, "YA");
        Device.waitUntil(brands::isFinishing);

        assertEquals("Data Berhasil di Kirim !.", Device.lastToast());
        assertEquals("TOKO BARU JAYA DKI JAKARTA JAKARTA SELATAN 1 -6.225 [\"40\"] [\"8500\"]", fields(sent("survey_outlets"),
                "nama_toko", "provinsi", "kota", "id_account", "lat", "id_brand[]", "harga[]"));
        // One upload is expected for the single gallery photo.
        assertEquals(1, backend.uploads.size());
    }

    @Test
    public void promoComplianceFromTheMissionListIsSentOrKept() throws Exception {
        MainActivity home = home("budi", true);
        // The mission button appears only once loading has finished, so tapping it earlier would
        // fail.
        Device.waitUntil(() -> home.findViewById(R.id.mission).getVisibility() == View.VISIBLE);
        tap(home, R.id.mission);
        // The mission dialog lists its items in its content view; the first item opens the promo
        // audit.
        tap(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getChildAt(0));
        Intent audit = Device.opened(PromoComplianceActivity.class);
        for (String how : new String[]{"ONLINE (SERVER)", "OFFLINE (LOCAL)"}) {
            PromoComplianceActivity form = open(PromoComplianceActivity.class, audit);
            assertEquals("Beli 2 Gratis 1, Buy 2 Get 1 @ 32000", text(form, R.id.promo_detail));
            // The photo comes first so the Kirim tap below reaches the check on unanswered choices
            // and produces that toast.
            photo(form, R.id.iamgeView);
            tap(form, R.id.kirim_data);
            assertEquals("Semua pilihan harus di isi.!", Device.lastToast());
            // Checking h selects the other price type, sent as Lainnya together with other_price
            // 30000.
            check(form, R.id.status_promo_ya, R.id.pop_promo_tidak, R.id.extra_diplay_ya, R.id.h);
            fill(form, "30000", R.id.harga_promo_other);
            send(form, R.id.kirim_data, how);
            Device.waitUntil(form::isFinishing);
        }
        assertEquals("Data berhasil di simpan di local", Device.lastToast());
        assertEquals("PR1 Berjalan 30000 INDOMARET SENAYAN", fields(kept(dbPromoCompliance.class), "id_promo", "status_promo", "price_other", "nama_outlet"));
        assertEquals("PR1 OUT001 Berjalan Tidak Ada Lainnya 30000", fields(sent("promo_compliance"), "id_promo", "id_outlet",
                "status_promo", "pop_promo", "price_type", "other_price"));
        // One upload means only the online pass sent its photo; the offline pass keeps it locally.
        assertEquals(1, backend.uploads.size());
        assertEquals(2, logs("PAU"));
    }

    @Test
    public void surveyMenuShowsEntriesByPrincipleAndRefusesBeforeCheckIn() throws Exception {
        // The budi user's principle hides all four principle-specific entries.
        Dialog lotte = surveyMenu("budi", true);
        for (int id : new int[]{R.id.survey_posm, R.id.survey_vending, R.id.survey_rekapitulasi, R.id.container_survey_nivea}) {
            assertEquals(View.GONE, lotte.findViewById(id).getVisibility());
        }
        Dialog vending = surveyMenu("svending", false);
        assertEquals(View.VISIBLE, vending.findViewById(R.id.survey_posm).getVisibility());
        tap(vending.findViewById(R.id.survey_posm));
        assertEquals("Anda harus Check-IN terlebih dahulu.", Device.lastToast());
        // The refused tap starts no activity and leaves the menu dialog open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(vending.isShowing());
    }

    @Test
    public void surveyFormsRefuseMissingAnswersAndPhotos() throws Exception {
        // Forms are opened directly with empty intents, so only their own checks run, in the order
        // the taps reveal them.
        SurveyPOSMActivity posm = open(SurveyPOSMActivity.class, new Intent());
        tap(posm, R.id.kirim_data);
        assertEquals("Field tidak boleh kosong.", ((TextView) posm.findViewById(R.id.nama_pemilik)).getError().toString());
        // Once the text fields are filled, the media checklist is checked next, and after that the
        // photo.
        fill(posm, "x", R.id.nama_pemilik, R.id.keterangan_lokasi, R.id.nomer_kontak, R.id.brand, R.id.biaya_sewa);
        tap(posm, R.id.kirim_data);
        assertEquals("Media terpasang harus checklist salah satu !", alertText());
        check(posm, R.id.blm_terpasang);
        tap(posm, R.id.kirim_data);
        assertEquals("Image documentation tidak boleh kosong.", alertText());
        // Tapping the photo without a camera app set up raises the Open Camera alert and not a
        // capture.
        tap(posm, R.id.image);
        assertEquals("App ini hanya bisa digunakan dengan menggunakan OPEN CAMERA App ?", alertText());

        SurveyVendingMechineActiivty vending = open(SurveyVendingMechineActiivty.class, new Intent());
        tap(vending, R.id.kirim_data);
        assertEquals("Field tidak boleh kosong.", ((TextView) vending.findViewById(R.id.branding_striker)).getError().toString());
        fill(vending, "x", R.id.branding_striker);
        tap(vending, R.id.kirim_data);
        assertEquals("Image documentasi tidak boleh kosong.", alertText());

        SurveyRekapitulasiActivity rekap = open(SurveyRekapitulasiActivity.class, new Intent());
        tap(rekap, R.id.kirim_data);
        assertEquals("Contact tidak boleh kosong", Device.lastToast());
        fill(rekap, "x", R.id.contact);
        tap(rekap, R.id.kirim_data);
        assertEquals("Redeem tidak boleh kosong", Device.lastToast());

        // The promo form needs its data extra with an id; without a photo the first complaint is
        // the missing image.
        PromoComplianceActivity promo = open(PromoComplianceActivity.class, new Intent().putExtra("data", "{\"id\":\"PR1\"}"));
        tap(promo, R.id.kirim_data);
        assertEquals("Image Documentation tidak boleh kosong.!", Device.lastToast());

        SurveyNewActivity outlet = open(SurveyNewActivity.class, new Intent());
        tap(outlet, R.id.bNext);
        assertEquals("Volume Order tidak boleh kosong.", Device.lastToast());

        // None of the refused submissions reach the backend, and nothing is logged.
        assertEquals(0, backend.table("survey_posm").size() + backend.table("survey_vending").size()
                + backend.table("survey_rekapstock").size() + backend.table("promo_compliance").size());
        assertTrue(LitePal.findAll(dbLog.class).isEmpty());
    }

    @Test
    public void newOutletSurveyNeedsEveryFieldAPhotoAndAFix() throws Exception {
        Device.signIn("budi", "rahasia");
        ActivityController<SurveyActivity1> step1 = newOutletForm(new Intent());
        // The first Next tap is refused because the photos are still missing.
        tap(step1.get(), R.id.bNext2);
        assertEquals("Field tidak boleh ada yang kosong termasuk foto.!", Device.lastToast());
        // Photos are delivered straight through the all_path extra; with no location fix the next
        // refusal is about accuracy.
        shadowOf(step1.get()).receiveResult(multiPick(step1), Activity.RESULT_OK, new Intent().putExtra("all_path", new String[]{picture()}));
        tap(step1.get(), R.id.bNext2);
        assertEquals("Mohon Tunggu Lampu Indikator Berubah Menjadi Hijau dan Akurasi minimal 50 Meter", Device.lastToast());

        CustomGalleryActivity gallery = open(CustomGalleryActivity.class, new Intent());
        // With no pictures in the media store the gallery shows its empty view, and OK is refused.
        Device.waitUntil(() -> gallery.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
        tap(gallery, R.id.btnGalleryOk);
        assertEquals("Pilih minimal 1 foto.!", Device.lastToast());

        Intent step3 = new Intent().putExtra("namatoko", "TOKO BARU JAYA").putExtra("sNamaBrand1", "Minyak Angin Aromatic");
        SurveyActivity3 brands = open(SurveyActivity3.class, step3);
        // Marking a brand available without a price or stock is refused with a message that names
        // the brand.
        check(brands, R.id.rbTersedia);
        tap(brands, R.id.bKirim);
        assertEquals("Harga dan stok Minyak Angin Aromatic harus diisi.!", Device.lastToast());
        assertEquals(0, backend.table("survey_outlets").size());
    }
}
