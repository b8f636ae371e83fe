/*
 * Robolectric tests of the outlet report screens: sampling, price survey with barcode and
 * price-tag reading, activation, competitor activity, face share, promotion, POSM, product listing
 * and tracking orders. setUp seeds LitePal from the backend's product and outlet tables, adds one
 * activation program and leaves the session at outlet OUT001. Each test reaches its screen either
 * through a home tile, its menu entry and the outlet picker, or by starting the picker with a
 * status extra. It fills views by id, answers the send dialog ONLINE or OFFLINE, then checks the
 * last row the backend kept or the single LitePal row stored locally.
 */
package com.eltatia.lotte.app;

import static com.eltatia.lotte.app.Device.tap;
import static com.eltatia.lotte.app.StockReportsTest.entry;
import static com.eltatia.lotte.app.StockReportsTest.logged;
import static com.eltatia.lotte.app.StockReportsTest.through;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import com.eltatia.lotte.app.activity.*;
import com.eltatia.lotte.app.db.*;
import com.eltatia.lotte.app.model.DataCO;
import com.eltatia.lotte.app.recognize.CameraTextActivity;
import com.eltatia.lotte.app.stockproduct.*;
import com.eltatia.lotte.backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.*;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

/** The other outlet reports (JOBS.md D11 to D20), each from its menu entry through the outlet picker. */
@RunWith(RobolectricTestRunner.class)
public class OutletReportsTest {

    /**
     * send() presses one of these in the "KIRIM DATA" dialog; the tests show the positive answer
     * stores rows on the backend and the negative one keeps them only in LitePal.
     */
    private static final int ONLINE = DialogInterface.BUTTON_POSITIVE, OFFLINE = DialogInterface.BUTTON_NEGATIVE;

    private BackendServer backend;
    /**
     * Built from the same context the app uses, so tests can change the check-in state or outlet
     * between steps.
     */
    private SessionManager session;

    /** Signed in as budi, outlets and the principle's products synced (as SycnActivity stores them), checked in at OUT001. */
    @Before
    public void setUp() throws Exception {
        backend = Device.start();
        Device.signIn("budi", "rahasia");
        session = new SessionManager(Device.context());
        session.setDeleteAllDatabase(false); // the home screen's first clean-up is done
        // Only products whose id_principle is "7" are stored; the same 7 is what the online tests
        // expect in the sent principle fields.
        for (JsonElement e : backend.table("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!"7".equals(str(p, "id_principle"))) continue;
            dbProduct product = new dbProduct();
            product.setIdProduct(str(p, "idProduk"));
            product.setNama(str(p, "nama"));
            product.setTag(str(p, "category"));
            // The display name is kode, " - " and nama.
            product.setDisplayName(str(p, "kode") + " - " + str(p, "nama"));
            // The SKU is kept as a long; the barcode test finds P003 by its scanned code, and an
            // unknown code gives the "SKU" toast.
            product.setSku(p.get("sku").getAsLong());
            product.save();
        }
        for (JsonElement e : backend.table("outlets")) {
            dbOutlet outlet = new dbOutlet();
            outlet.setIdOUtlet(str(e.getAsJsonObject(), "idOutlet"));
            outlet.setNama(str(e.getAsJsonObject(), "nama"));
            outlet.save();
        }
        dbActivationProgram program = new dbActivationProgram();
        program.setNama("PROGRAM RAMADHAN");
        program.save();
        session.setDataCO(new DataCO("CI", "OUT001", "INDOMARET SENAYAN", "JAKARTA SELATAN", "INDOMARET", "-6.2186",
                "106.8022", "DKI JAKARTA", "21", "", "", "budi", "1", "101", "MT"));
        // Left false: the activation test shows that true makes the activation menu refuse with
        // the check-in toast.
        session.setIsChekin(false);
        // OUT001 is the outlet every sent or kept row in these tests is expected to carry.
        session.setIDOutletCI("OUT001");
        session.setNameOutlet("INDOMARET SENAYAN");
    }

    /** Runs what the last taps left queued (ButterKnife takes taps again only once its posted task has run). */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the home tile, then the entry of the menu it shows. */
    private static void menu(int tile, int entry) throws Exception {
        // A fresh MainActivity is built on each call, so no state is carried over from an earlier
        // screen.
        tap(Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(tile));
        entry(entry);
    }

    private static Intent fromMenu(int tile, int entry, Class<? extends Activity> screen) throws Exception {
        menu(tile, entry);
        // Returns the intent the menu entry started, which must be for the given class; callers
        // open it or pass it through the picker.
        return Device.opened(screen);
    }

    /** Sales report menu, "Menu Produk", then that product menu's entry: the picker opens the screen. */
    private static <T extends Activity> T fromProductMenu(int entry, Class<T> screen) throws Exception {
        menu(R.id.sales_report, R.id.product_menu);
        entry(entry);
        // The product menu is itself a menu opened by the first entry, so a second entry() is
        // needed before the picker intent exists.
        return through(Device.opened(ChooseOutletAtivity.class), screen);
    }

    private static <T extends Activity> T picked(String status, Class<T> screen) throws Exception {
        // Skips the menus by starting the picker with the status extra directly; the tests use sc,
        // survey_harga, ac, fs, pa, to and manage_outlet.
        return through(new Intent(Device.context(), ChooseOutletAtivity.class).putExtra("status", status), screen);
    }

    private static View root(Object where) {
        // Lets the helpers search either a whole screen, through its decor view, or a single row
        // view.
        return where instanceof Activity ? ((Activity) where).getWindow().getDecorView() : (View) where;
    }

    /** Picks the suggestion of the search box as the user does. */
    private static void choose(Object where, int box, String item) {
        Device.pick((AutoCompleteTextView) root(where).findViewById(box), item);
    }

    private static void set(Object where, Object... idsAndTexts) {
        // Reads id and text pairs; an odd count throws on the missing text, and any non-Integer id
        // or non-String text fails its cast.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) root(where).findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    private static String text(Object where, int id) {
        return ((TextView) root(where).findViewById(id)).getText().toString();
    }

    private static View row(Activity screen, int container, int i) {
        // The container must be a LinearLayout; child i is the i-th row the screen added.
        return ((LinearLayout) screen.findViewById(container)).getChildAt(i);
    }

    /** Presses send, then answers the "KIRIM DATA" dialog. */
    private static void send(Activity screen, int id, int answer) {
        tap(screen, id);
        Device.answer(answer);
    }

    /** Taps a photo view; Open Camera writes a picture to the file the screen named and returns OK. */
    private static void photo(Activity screen, View image) throws Exception {
        Device.camera();
        Device.mediaStore();
        tap(image);
        // Takes the capture intent the tap started; the next assertion fails if the screen started
        // anything else first.
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Stands in for the camera app: a 64x48 JPEG is written to the file path the screen put in
        // EXTRA_OUTPUT, and RESULT_OK is delivered afterwards.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // The photo view's tag holds the picture's path, so the file must exist after the result
        // is handled.
        assertTrue(new File((String) image.getTag()).exists());
    }

    private static String str(JsonObject row, String key) {
        // JSON arrays are returned as their JSON text, so a sent list ["P001"] becomes [P001] once
        // sent() strips the quotes.
        return row.get(key).isJsonArray() ? row.get(key).toString() : row.get(key).getAsString();
    }

    /** The named values of the last row the backend kept in the table, joined with "|". */
    private String sent(String table, String... keys) {
        // Only the last row is read; an empty table makes get(-1) throw instead of returning a
        // value.
        JsonObject row = backend.table(table).get(backend.table(table).size() - 1).getAsJsonObject();
        String[] values = new String[keys.length];
        for (int i = 0; i < keys.length; i++) values[i] = str(row, keys[i]);
        // For values P001 and ["13500"] the result is P001|[13500].
        return String.join("|", values).replace("\"", "");
    }

    private static <T> T only(Class<T> table) {
        List<T> rows = LitePal.findAll(table);
        // Asserting exactly one row also proves the offline save did not store the form twice.
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    private static void tracked(String id, String name, String jumlah) {
        // Seeds a tracked order; its jumlah is the remaining quantity the tracking screen shows as
        // "(Sisa : n)".
        dbTrackingOrders order = new dbTrackingOrders();
        order.setIdProduct(id);
        order.setNamaProduct(name);
        order.setJumlah(jumlah);
        order.save();
    }

    @Test
    public void samplingIsSentOnline() throws Exception {
        SamplingCustomerActivity screen = through(fromMenu(R.id.survey, R.id.sampling_komsumen_menu,
                ChooseOutletAtivity.class), SamplingCustomerActivity.class);
        set(screen, R.id.etNama, "Rina", R.id.etEmail, "rina@example.com", R.id.etQlt, "2");
        // Going by the expected row, this box's pick is sent as produk and the next box's as
        // produk_prev.
        choose(screen, R.id.autoCompleteTextView1_old, "XYLITOL LIME MINT 58G");
        choose(screen, R.id.autoCompleteTextView1, "GOOD TIME CHOCOCHIPS 80G");
        send(screen, R.id.kirim_data, ONLINE);
        Device.waitUntil(screen::isFinishing);

        assertEquals("Berhasil Di Simpan !.", Device.lastToast());
        assertEquals("Rina|P001|C001|OUT001|21|2", sent("sampling", "idb_5436", "produk", "produk_prev", "outlet", "sender", "qlt"));
        assertTrue(logged("SK"));
    }

    @Test
    public void samplingAndPriceSurveyCheckTheirFormsAndCanBeKeptOffline() throws Exception {
        SamplingCustomerActivity sampling = picked("sc", SamplingCustomerActivity.class);
        // Each tap reports only the first empty field: the name, then the email.
        tap(sampling, R.id.kirim_data);
        assertEquals("Nama Tidak Boleh Kosong", Device.lastToast());
        set(sampling, R.id.etNama, "Rina");
        tap(sampling, R.id.kirim_data);
        assertEquals("Email Tidak Boleh Kosong", Device.lastToast());
        set(sampling, R.id.etEmail, "rina@example.com", R.id.etKeterangan, "suka rasa mint");
        send(sampling, R.id.kirim_data, OFFLINE);
        Device.waitUntil(sampling::isFinishing);
        dbSamplingKosument customer = only(dbSamplingKosument.class);
        // With no product chosen the kept row's product id is 0.
        assertEquals("Rina|OUT001|0|suka rasa mint", customer.getNama() + "|" + customer.getIdOutlet() + "|"
                + customer.getIdProduct() + "|" + customer.getKeterangan());

        SurveyHargaActivity survey = picked("survey_harga", SurveyHargaActivity.class);
        tap(survey, R.id.button1);
        assertEquals("Tidak ada product yang di pilih.", Device.lastToast());
        choose(survey, R.id.autoCompleteTextView1, "CHOCO PIE 12S");
        tap(survey, R.id.button1);
        assertEquals("Mohon cek kembali, ada nilai yang belum diisi.", Device.lastToast());
        set(row(survey, R.id.listView1, 0), R.id.etHargaNormal, "32000");
        send(survey, R.id.button1, OFFLINE);
        Device.waitUntil(survey::isFinishing);
        dbSurveyHarga price = only(dbSurveyHarga.class);
        // The offline price survey stores its ids and prices as bracketed list text.
        assertEquals("[P002]|[32000]|OUT001", price.getIdProduct() + "|" + price.getHargaNormal() + "|" + price.getIdOutlet());
        // Neither offline save reached the backend.
        assertEquals(0, backend.table("sampling").size() + backend.table("survey_harga").size());
    }

    @Test
    public void priceSurveyTakesThePriceReadFromTheTagAndIsSentOnline() throws Exception {
        SurveyHargaActivity screen = through(fromMenu(R.id.product_monitoring, R.id.price_monitoring_menu,
                ChooseOutletAtivity.class), SurveyHargaActivity.class);
        choose(screen, R.id.autoCompleteTextView1, "GOOD TIME CHOCOCHIPS 80G");
        View row = row(screen, R.id.listView1, 0);
        assertEquals("C001", text(row, R.id.code));

        // The recognize button starts CameraTextActivity for a result.
        tap(row.findViewById(R.id.recognize_text));
        ShadowActivity.IntentForResult toCamera = shadowOf(screen).getNextStartedActivityForResult();
        CameraTextActivity camera = Device.open(CameraTextActivity.class, toCamera.intent);
        set(camera, R.id.price, "Rp 9.500");
        tap(camera, R.id.use_price);
        // Robolectric does not pass results between activities, so the camera screen's code and
        // intent are delivered to the survey screen by hand.
        shadowOf(screen).receiveResult(toCamera.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // The text "Rp 9.500" comes back as 9500 in the normal price field.
        assertEquals("9500", text(row, R.id.etHargaNormal));

        set(row, R.id.etHargaDiskon, "8000");
        send(screen, R.id.button1, ONLINE);
        Device.waitUntil(screen::isFinishing);
        assertEquals("Berhasil Di Simpan !.", Device.lastToast());
        assertEquals("C001|9500|8000|OUT001|7", sent("survey_harga", "product", "harga_normal", "harga_diskon", "outlet", "idb_5436"));
        assertTrue(logged("PM"));
    }

    @Test
    public void scannedBarcodeAddsItsProductToTheList() throws Exception {
        SurveyHargaActivity screen = picked("survey_harga", SurveyHargaActivity.class);
        View box = screen.findViewById(R.id.autoCompleteTextView1);
        // A touch released at the box's right edge is what starts the scanner for a result here.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, box.getWidth() - 1, 1, 0));
        ShadowActivity.IntentForResult toScanner = shadowOf(screen).getNextStartedActivityForResult();
        ScannerActivity scanner = Device.open(ScannerActivity.class, toScanner.intent);
        tap(scanner, R.id.scan_ok);
        // An empty code is refused and the scanner stays open.
        assertEquals("Kode barcode tidak boleh kosong.", Device.lastToast());
        set(scanner, R.id.scan_code, "8801062000035");
        tap(scanner, R.id.scan_ok);
        assertTrue(scanner.isFinishing());
        shadowOf(screen).receiveResult(toScanner.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("P003", text(row(screen, R.id.listView1, 0), R.id.code));

        // A second result with an unknown code shows the toast and adds no row, leaving the list
        // at one.
        shadowOf(screen).receiveResult(toScanner.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "1234567890123"));
        assertEquals("Tidak terdapat produk dengan SKU tersebut", Device.lastToast());
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.listView1)).getChildCount());
    }

    @Test
    public void activationPhotoIsSentOnline() throws Exception {
        ActivationActivity screen = Device.open(ActivationActivity.class, fromMenu(R.id.activation, R.id.activation_menu, ActivationActivity.class));
        // Program is a private list read by reflection and filled in the background, so the test
        // waits until it has entries.
        Device.waitUntil(() -> !((List<?>) ReflectionHelpers.getField(screen, "Program")).isEmpty()); // loaded in the background
        tap(screen, R.id.add_image);
        View row = row(screen, R.id.container_add_image, 0);
        photo(screen, row.findViewById(R.id.imageView));
        set(row, R.id.ketGambar, "rak depan");
        tap(row.findViewById(R.id.posm_periode_con));
        // The chosen date range is read back from the row, so the expected value does not depend
        // on the current date.
        entry(R.id.set_date);
        String period = text(row, R.id.posm_periode);

        send(screen, R.id.bKIRIM, ONLINE);
        Device.waitUntil(screen::isFinishing);
        assertEquals("Data activation berhasil disimpan.", Device.lastToast());
        assertEquals("[PROGRAM RAMADHAN]|[" + period + "]|[rak depan]|OUT001|7",
                sent("activation", "program[]", "range[]", "keterangan[]", "id_outlet", "id_pinciple"));
        // uploads holds the files the backend received; the photo must not be empty.
        assertTrue(backend.uploads.get(0).length() > 0);
        assertTrue(logged("ACT"));
    }

    @Test
    public void activationNeedsACheckInAndChecksItsRowsAndCanBeKeptOffline() throws Exception {
        session.setIsChekin(true);
        // With the flag true the menu shows the check-in toast; the flag is then reset and the
        // screen opened directly.
        menu(R.id.activation, R.id.activation_menu);
        assertEquals("Anda harus Check-IN terlebih dahulu.", Device.lastToast());
        session.setIsChekin(false);

        ActivationActivity screen = Device.open(ActivationActivity.class, new Intent(Device.context(), ActivationActivity.class));
        Device.waitUntil(() -> !((List<?>) ReflectionHelpers.getField(screen, "Program")).isEmpty()); // loaded in the background
        // The checks run in order: no image rows, a row without a photo, then an empty period.
        tap(screen, R.id.bKIRIM);
        assertEquals("Tidak ada image dokumentasi.", Device.lastToast());
        tap(screen, R.id.add_image);
        tap(screen, R.id.bKIRIM);
        assertEquals("Image dokumentasi ada yang kosong.", Device.lastToast());
        View row = row(screen, R.id.container_add_image, 0);
        photo(screen, row.findViewById(R.id.imageView));
        tap(screen, R.id.bKIRIM);
        assertEquals("Periode tidak boleh kosong", Device.lastToast());
        set(row, R.id.posm_periode, "2024-01-01 - 2024-01-31");
        send(screen, R.id.bKIRIM, OFFLINE);
        // The offline save finishes the screen at once, so no wait is needed.
        assertTrue(screen.isFinishing());
        dbActivationData kept = only(dbActivationData.class);
        assertEquals("2024-01-01 - 2024-01-31|PROGRAM RAMADHAN|OUT001", kept.getPeriode() + "|" + kept.getProgram() + "|" + kept.getId_outlet());
        assertEquals(0, backend.table("activation").size());
    }

    @Test
    public void competitorActivityIsSentOnline() throws Exception {
        CompetitorActivity screen = fromProductMenu(R.id.competitor_button, CompetitorActivity.class);
        set(screen, R.id.autoCompleteTextView1, "XYLITOL LIME MINT 58G", R.id.harga_product, "15000");
        ((RadioButton) ((RadioGroup) screen.findViewById(R.id.radioGroup)).getChildAt(0)).setChecked(true);
        set(row(screen, R.id.competitor_container, 0), R.id.comp_product, "GOOD TIME CHOCOCHIPS 80G", R.id.comp_harga, "9000");
        photo(screen, screen.findViewById(R.id.image1));
        send(screen, R.id.send_data, ONLINE);
        Device.waitUntil(screen::isFinishing);

        assertEquals("Berhasil Di Simpan !.", Device.lastToast());
        // The first radio button is sent as "Promo Harga"; the second, used in the offline test,
        // is kept as "Display".
        assertEquals("P001|15000|Promo Harga|C001|9000|OUT001", sent("competitor_activity", "id_product", "harga_product",
                "level", "id_product_competitor", "harga_competitor", "id_outlet"));
        assertFalse(sent("competitor_activity", "photo").isEmpty());
    }

    @Test
    public void faceShareIsComputedAndSentOnline() throws Exception {
        FaceShareActivity screen = through(fromMenu(R.id.product_monitoring, R.id.face_share_menu, ChooseOutletAtivity.class),
                FaceShareActivity.class);
        View row = row(screen, R.id.competitor_container, 0);
        set(screen, R.id.autoCompleteTextView1, "XYLITOL LIME MINT 58G", R.id.fs_product, "3");
        set(row, R.id.comp_product, "GOOD TIME CHOCOCHIPS 80G", R.id.comp_facing, "5");
        // Each share is its facing over the total: 3 / (3 + 5) = 37.50% and 5 / 8 = 62.50%, to two
        // decimals.
        assertEquals("Face Share : 37.50%", text(screen, R.id.presentase_text));
        assertEquals("Face Share : 62.50%", text(row, R.id.comp_presentase));
        send(screen, R.id.send_data, ONLINE);
        Device.waitUntil(screen::isFinishing);

        assertEquals("Berhasil Di Simpan !.", Device.lastToast());
        assertEquals("P001|3|37.50|C001|5|62.50", sent("face_share", "id_product", "fs_product", "presentase",
                "id_product_competitor", "fs_competitor", "presentase_competitor"));
        assertTrue(logged("FC"));
    }

    @Test
    public void promotionActivityIsSentOnline() throws Exception {
        PromotionActivity screen = through(fromMenu(R.id.activation, R.id.promo_activity_menu, ChooseOutletAtivity.class),
                PromotionActivity.class);
        View own = row(screen, R.id.product_container, 0);
        choose(own, R.id.autoCompleteTextView1, "XYLITOL LIME MINT 58G");
        set(own, R.id.promo_type, "Diskon", R.id.harga, "13500");
        // Competitor rows are added on request, while the own product row exists from the start.
        tap(screen, R.id.add_competitor);
        View comp = row(screen, R.id.competitor_container, 0);
        choose(comp, R.id.autoCompleteTextView1, "GOOD TIME CHOCOCHIPS 80G");
        set(comp, R.id.promo_type, "Beli 2 Gratis 1", R.id.harga, "9000");
        send(screen, R.id.send_data, ONLINE);
        Device.waitUntil(screen::isFinishing);

        assertEquals("Data Berhasil di Kirim !.", Device.lastToast());
        assertEquals("[P001]|[13500]|[C001]|[Beli 2 Gratis 1]|OUT001",
                sent("promotion_activity", "id_product[]", "harga[]", "id_product_comp[]", "type_comp[]", "id_outlet"));
        assertTrue(logged("PP"));
    }

    @Test
    public void competitorFaceShareAndPromotionCheckTheirFormsAndCanBeKeptOffline() throws Exception {
        CompetitorActivity competitor = picked("ac", CompetitorActivity.class);
        tap(competitor, R.id.send_data);
        assertEquals("Pilih produk terlebih dahulu.", Device.lastToast());
        set(competitor, R.id.autoCompleteTextView1, "XYLITOL LIME MINT 58G", R.id.harga_product, "15000");
        tap(competitor, R.id.send_data);
        assertEquals("Pilih jenis aktivitas kompetitor.", Device.lastToast());
        ((RadioButton) ((RadioGroup) competitor.findViewById(R.id.radioGroup)).getChildAt(1)).setChecked(true);
        set(row(competitor, R.id.competitor_container, 0), R.id.comp_product, "GOOD TIME CHOCOCHIPS 80G", R.id.comp_harga, "9000");
        send(competitor, R.id.send_data, OFFLINE);
        assertEquals("C001|Display", only(dbCompetitorACtivity.class).getIdProductCompetitor() + "|" + only(dbCompetitorACtivity.class).getLevel());

        FaceShareActivity faceShare = picked("fs", FaceShareActivity.class);
        set(faceShare, R.id.autoCompleteTextView1, "CHOCO PIE 12S", R.id.fs_product, "0");
        set(row(faceShare, R.id.competitor_container, 0), R.id.comp_product, "GOOD TIME CHOCOCHIPS 80G", R.id.comp_facing, "0");
        tap(faceShare, R.id.send_data);
        // All-zero facings are refused, since the total would be zero.
        assertEquals("Jumlah facing tidak boleh nol semua.", Device.lastToast());
        set(faceShare, R.id.fs_product, "1");
        send(faceShare, R.id.send_data, OFFLINE);
        // With facings 1 and 0 the product's share is 1 / 1 = 100.00.
        assertEquals("P002|100.00", only(dbFaceShare.class).getIdProduct() + "|" + only(dbFaceShare.class).getPresentase());
        assertTrue(logged("FC"));

        PromotionActivity promotion = picked("pa", PromotionActivity.class);
        tap(promotion, R.id.send_data);
        assertEquals("Product belum dipilih.", Device.lastToast());
        choose(row(promotion, R.id.product_container, 0), R.id.autoCompleteTextView1, "CHOCO PIE 12S");
        set(promotion, R.id.promo_type, "Diskon", R.id.harga, "30000");
        send(promotion, R.id.send_data, OFFLINE);
        assertEquals("P002|30000", only(dbPromotionActivity.class).getIdProduct() + "|" + only(dbPromotionActivity.class).getHarga());
        assertEquals(0, backend.table("competitor_activity").size() + backend.table("face_share").size()
                + backend.table("promotion_activity").size());
    }

    @Test
    public void posmChecksItsRowsAndIsSentWithThePhotos() throws Exception {
        dbPOSMType type = new dbPOSMType();
        type.setNama("WOBBLER");
        type.save();
        dbPOSMStatus status = new dbPOSMStatus();
        status.setNama("TERPASANG");
        status.save();
        // The row's type and status come from the one dbPOSMType and dbPOSMStatus saved above.
        POSMActivity screen = Device.open(POSMActivity.class, fromMenu(R.id.activation, R.id.posm_menu, POSMActivity.class));
        tap(screen, R.id.send_data);
        assertEquals("Tidak ada data POSM.", Device.lastToast());
        tap(screen, R.id.add_posm);
        View row = row(screen, R.id.container_posm, 0);
        photo(screen, row.findViewById(R.id.imageView));
        tap(screen, R.id.send_data);
        assertEquals("Quantity POSM tidak boleh kosong.", Device.lastToast());
        set(row, R.id.qty, "3");
        // POSM sends on this tap with no send dialog to answer.
        tap(screen, R.id.send_data);
        Device.waitUntil(screen::isFinishing);

        assertEquals("Data POSM berhasil disimpan.", Device.lastToast());
        assertEquals("[WOBBLER]|[TERPASANG]|[3]|OUT001", sent("posm", "type[]", "posm_status[]", "quantity[]", "id_outlet"));
        // Exactly one upload, the one photo taken for the row.
        assertEquals(1, backend.uploads.size());
        assertTrue(logged("PP"));
    }

    @Test
    public void outletListingIsChangedAndSent() throws Exception {
        ManageOutletActivity screen = through(fromMenu(R.id.manage_data, R.id.product_listing_menu, ChooseOutletAtivity.class),
                ManageOutletActivity.class);
        LinearLayout listed = (LinearLayout) screen.findViewById(R.id.listView1);
        Device.waitUntil(() -> listed.getChildCount() == 2);
        // OUT001 starts with two listed products, and the screen has stored both locally.
        assertEquals(2, LitePal.where("idOutlet = ?", "OUT001").find(dbProductByOutlet.class).size());
        LinearLayout master = (LinearLayout) screen.findViewById(R.id.masterList);
        for (int i = 0; i < master.getChildCount(); i++) {
            if ("P002".equals(text(master.getChildAt(i), R.id.code))) tap(master.getChildAt(i));
        }
        // Tapping P002 in the master list asks to add it; the positive answer adds the third row.
        Device.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, listed.getChildCount());
        JsonArray stored = backend.table("product_by_outlet");
        // A plain string in the table makes the backend answer with an error, so the screen stays
        // open; removing it lets the resend succeed.
        stored.add("broken"); // the server answers the send with an error
        send(screen, R.id.button1, ONLINE);
        Device.waitUntil(() -> "Gagal Di Simpan !.".equals(Device.lastToast()));
        assertFalse(screen.isFinishing());
        stored.remove(stored.size() - 1);
        send(screen, R.id.button1, ONLINE);
        // After the successful send the local listing also holds the three products.
        Device.waitUntil(() -> screen.isFinishing() && LitePal.where("idOutlet = ?", "OUT001").find(dbProductByOutlet.class).size() == 3);

        assertEquals("Berhasil Di Simpan !.", Device.lastToast());
        StringBuilder listing = new StringBuilder();
        for (JsonElement e : backend.table("product_by_outlet")) listing.append(str(e.getAsJsonObject(), "id_product")).append(' ');
        // The added product comes last, after the two already listed.
        assertEquals("P001 C001 P002 ", listing.toString());
    }

    @Test
    public void trackingOrderIsSentOnlineThenTheProductMenuOpens() throws Exception {
        tracked("P001", "XYLITOL LIME MINT 58G", "10");
        TrackingOrderDeailsActivity screen = fromProductMenu(R.id.tracking_orders, TrackingOrderDeailsActivity.class);
        choose(screen, R.id.autoCompleteTextView1, "XYLITOL LIME MINT 58G (Sisa : 10)");
        set(row(screen, R.id.listView1, 0), R.id.etQLT, "4");
        send(screen, R.id.button1, ONLINE);
        // On success the screen shows a dialog with the product menu's buttons, so the test waits
        // for it.
        Device.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.oos_button) != null);

        assertEquals("Berhasil Di Simpan !.", Device.lastToast());
        assertEquals("P001|4|10|ya|OUT001", sent("tracking_orders", "product", "orders", "sisa", "survey_stat", "outlet"));
        // The remaining quantity is lowered by the order: 10 - 4 = 6.
        assertEquals("6", only(dbTrackingOrders.class).getJumlah());
        entry(R.id.competitor_button);
        // The dialog's competitor entry opens the picker with status "ac" and closes the tracking
        // screen.
        assertEquals("ac", Device.opened(ChooseOutletAtivity.class).getStringExtra("status"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void trackingOrderAndListingCheckTheirRowsAndOrdersCanBeKeptOffline() throws Exception {
        tracked("P002", "CHOCO PIE 12S", "5");
        TrackingOrderDeailsActivity screen = picked("to", TrackingOrderDeailsActivity.class);
        tap(screen, R.id.button1);
        assertEquals("Tidak ada product yang di pilih.", Device.lastToast());
        // Adds the tracked product as row 0.
        tap(screen, R.id.list_al);
        View row = row(screen, R.id.listView1, 0);
        set(row, R.id.etQLT, "6");
        tap(screen, R.id.button1);
        // An order of 6 is more than the remaining 5 and is refused.
        assertEquals("Jumlah order tidak boleh lebih besar dari quantity product.", Device.lastToast());
        ((RadioButton) row.findViewById(R.id.tidak_ambil_product)).setChecked(true);
        tap(screen, R.id.button1);
        assertEquals("Alasan tidak boleh kosong.!", Device.lastToast());
        set(row, R.id.etAlasan, "stok gudang", R.id.etQLT, ""); // not taken: the quantity is not asked for
        send(screen, R.id.button1, OFFLINE);
        Device.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.oos_button) != null);
        dbTrackingOrderDetail kept = only(dbTrackingOrderDetail.class);
        // A not-taken row is kept with 0 ordered and the remaining quantity unchanged at 5.
        assertEquals("P002|tidak|stok gudang|0|5", kept.getIdProduct() + "|" + kept.getStatusSurvey() + "|"
                + kept.getAlasanSurvey() + "|" + kept.getOrders() + "|" + kept.getJumlah());
        assertEquals(0, backend.table("tracking_orders").size());

        session.setIDOutletCI("OUT002"); // nothing listed there yet
        ManageOutletActivity listing = picked("manage_outlet", ManageOutletActivity.class);
        // The master list shows all four stored products while nothing is listed yet, and sending
        // with nothing picked is refused.
        Device.waitUntil(() -> ((LinearLayout) listing.findViewById(R.id.masterList)).getChildCount() == 4);
        tap(listing, R.id.button1);
        assertEquals("Tidak ada product yang di pilih.", Device.lastToast());
    }
}
