/*
 * Exercises the sales-report screens end to end against the test backend. Each test signs in,
 * seeds the LitePal master tables, and marks the user checked in at OUT001. It then goes from
 * MainActivity's sales-report tile through the menu dialog and the outlet picker to one report
 * screen, fills rows, and sends. An online send is checked by the rows the backend stored; an
 * offline send is checked by the dbStockProduct record with the screen's flag. Both are also
 * checked by the dbLog entry for OUT001. The helpers layer: checkedIn builds on signInSynced, open
 * on fromMenu then through, and send taps and then answers the dialog.
 */
package com.eltatia.lotte.app;

import static com.eltatia.lotte.app.Device.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltatia.lotte.app.activity.MainActivity;
import com.eltatia.lotte.app.activity.ScannerActivity;
import com.eltatia.lotte.app.db.dbBrand;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.db.dbOOSReason;
import com.eltatia.lotte.app.db.dbOutlet;
import com.eltatia.lotte.app.db.dbProduct;
import com.eltatia.lotte.app.db.dbStockProduct;
import com.eltatia.lotte.app.model.DataCO;
import com.eltatia.lotte.app.stockproduct.AvarageSalsesActivity;
import com.eltatia.lotte.app.stockproduct.EXActivity;
import com.eltatia.lotte.app.stockproduct.OOSActivity;
import com.eltatia.lotte.app.stockproduct.PoActivity;
import com.eltatia.lotte.app.stockproduct.SAActivity;
import com.eltatia.lotte.app.stockproduct.SIActivity;
import com.eltatia.lotte.app.stockproduct.SOActivity;
import com.eltatia.lotte.app.stockproduct.SalesByPrintOutActivity;
import com.eltatia.lotte.app.stockproduct.VisibilityActivity;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.backend.BackendServer;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StockReportsTest {

    /**
     * Replaced before every test; online sends are verified by reading its tables.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Device.start();
    }

    /** Signs in and stores master data as SycnActivity does: area 101's outlets, the principle's products, reasons, brands. */
    static SessionManager signInSynced(BackendServer backend, String user) throws Exception {
        // Every user in these tests signs in with this same password.
        Device.signIn(user, "rahasia");
        final SessionManager session = new SessionManager(Device.context());
        // The first home screen after a login empties the master tables; the user syncs after that.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Polls until the session's delete-all flag is false, so the rows saved below are written
        // only after the emptying has finished.
        Device.waitUntil(() -> !session.getDeleteAllDatabase());
        for (JsonElement e : backend.table("outlets")) {
            // Only area 101 is seeded, which is the area that checkedIn puts in the DataCO for
            // OUT001.
            if (!"101".equals(fields(e, "idArea"))) continue;
            dbOutlet outlet = new dbOutlet();
            outlet.setIdOUtlet(fields(e, "idOutlet"));
            outlet.setNama(fields(e, "nama"));
            outlet.setArea(fields(e, "idArea"));
            outlet.save();
        }
        for (JsonElement e : backend.table("products")) {
            // Products are filtered by the signed-in principle, so "budi" and "stock26" see
            // different product sets, for example P001 to P003 against P261.
            if (!session.getIdPrinciple().equals(fields(e, "id_principle"))) continue;
            dbProduct product = new dbProduct();
            product.setIdProduct(fields(e, "idProduk"));
            product.setNama(fields(e, "nama"));
            product.setTag(fields(e, "category"));
            product.setIdBrand(fields(e, "idBrand"));
            // The display name is "kode - nama"; a code X and a name Y give "X - Y".
            product.setDisplayName(fields(e, "kode") + " - " + fields(e, "nama"));
            // Long.parseLong throws if a seeded sku is empty or not a number.
            product.setSku(Long.parseLong(fields(e, "sku")));
            product.save();
        }
        // Reasons and brands are stored for every principle, without filtering.
        for (JsonElement e : backend.table("oos_reason")) {
            dbOOSReason reason = new dbOOSReason();
            reason.setIdOosReason(fields(e, "id"));
            reason.setNama(fields(e, "nama"));
            reason.save();
        }
        for (JsonElement e : backend.table("brands")) {
            dbBrand brand = new dbBrand();
            brand.setIdBrand(fields(e, "idBrand"));
            brand.setNama(fields(e, "nama"));
            brand.save();
        }
        return session;
    }

    /** Checked in at OUT001 (the session keys that ListNearbyOutletActivity and SetResult write), so the picker goes straight on. */
    static SessionManager checkedIn(BackendServer backend, String user) throws Exception {
        SessionManager session = signInSynced(backend, user);
        // The DataCO's area "101" matches the outlet filter above, and its user id is taken from
        // the session just signed in.
        session.setDataCO(new DataCO("CI", "OUT001", "INDOMARET SENAYAN", "JAKARTA SELATAN", "INDOMARET", "-6.2186",
                "106.8022", "DKI JAKARTA", session.getIdUser(), "", "", user, "1", "101", "MT"));
        session.setIsChekin(false);
        session.setIDOutletCI("OUT001");
        session.setNameOutlet("INDOMARET SENAYAN");
        // The check-in, PO and SPG outlet keys all name OUT001, so every report screen finds the
        // same outlet that logged() queries for.
        session.setIDOutletPO("OUT001");
        session.setNamaOutletSPG("INDOMARET SENAYAN");
        return session;
    }

    /** Home tile "sales report", then the menu entry (and the entry of the menu that opens): returns the outlet picker's intent. */
    static Intent fromMenu(int... entries) throws Exception {
        // A new home screen is built on each call, so the tile is tapped on a screen of its own.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.tap(main, R.id.sales_report);
        // Each id is tapped in the dialog open at that moment. For example, product_menu and then
        // si_button taps an entry of the home menu and then an entry of the menu it opens.
        for (int entry : entries) entry(entry);
        // Returns the intent that would start the picker without running it, so a caller can start
        // the picker more than once from it, as the sell-in test does.
        return Device.opened(ChooseOutletAtivity.class);
    }

    /** Taps the entry of the latest dialog (a menu, the date range) once that dialog shows it. */
    static void entry(int id) throws Exception {
        // Dialogs can appear only after queued work has run, so this polls until the latest dialog
        // exists and contains the id.
        Device.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        Device.tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** The outlet picker, given its intent, loads the products and opens the screen; returns that screen. */
    static <T extends Activity> T through(Intent picker, Class<T> screen) throws Exception {
        // Built with the captured intent, so the picker receives the extras the menu put on it.
        final ChooseOutletAtivity choose = Robolectric.buildActivity(ChooseOutletAtivity.class, picker).setup().get();
        // The picker finishes itself once it has loaded; only then has it started the report
        // screen that Device.open returns.
        Device.waitUntil(choose::isFinishing);
        return Device.open(screen);
    }

    private static <T extends Activity> T open(int entry, Class<T> screen) throws Exception {
        return through(fromMenu(entry), screen);
    }

    /**
     * Dialog button constants, handed on to Device.answer to press that button of the send dialog.
     */
    private static final int ONLINE = DialogInterface.BUTTON_POSITIVE, OFFLINE = DialogInterface.BUTTON_NEGATIVE;
    /**
     * The refusal several screens show when a required box of a row is still empty.
     */
    private static final String EMPTY = "Mohon cek kembali, ada nilai yang belum diisi.";

    private static void pick(Activity screen, String item) {
        Device.pick((AutoCompleteTextView) screen.findViewById(R.id.autoCompleteTextView1), item);
    }

    /** Taps the barcode icon of the search box, keys the code into ScannerActivity and hands its result back. */
    private static void scan(Activity screen, String code) {
        View box = screen.findViewById(R.id.autoCompleteTextView1);
        // Sends a synthetic ACTION_UP at x = width - 1, y = 1, the right-hand end of the box;
        // times and meta state are 0. No ACTION_DOWN is sent, only the up event.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, box.getWidth() - 1, 1, 0));
        Intent toScanner = Device.opened(ScannerActivity.class);
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, toScanner).setup().get();
        Device.type(scanner, R.id.scan_code, code);
        Device.tap(scanner, R.id.scan_ok);
        // The scanner must finish on OK; otherwise there is no result to hand back.
        assertTrue(scanner.isFinishing());
        // Replays the scanner's result code and intent into the screen as the answer to the intent
        // that started the scanner, which is how Robolectric pairs the result with its request.
        shadowOf(screen).receiveResult(toScanner, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    private static View row(Activity screen, int i) {
        return row(screen.getWindow().getDecorView(), i);
    }

    private static View row(View screen, int i) {
        // Rows are direct children of the LinearLayout listView1, in the order the products were
        // added, so index 0 is the first product.
        return ((LinearLayout) screen.findViewById(R.id.listView1)).getChildAt(i);
    }

    private static void fill(View row, Object... idsAndTexts) {
        // Arguments come in pairs of view id and text. An odd count throws
        // ArrayIndexOutOfBoundsException, and a non-Integer id throws ClassCastException. The
        // tests read derived boxes such as etSO right after setting text here.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) row.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /** Presses send; on the "KIRIM DATA" dialog answers ONLINE (positive) or OFFLINE (negative). */
    private static void send(Activity screen, int answer) {
        send(screen.getWindow().getDecorView(), answer);
    }

    private static void send(View screen, int answer) {
        // button1 is the send button on every screen and tab used here.
        Device.tap(screen, R.id.button1);
        Device.answer(answer);
    }

    private JsonElement last(String table) {
        // The last row the backend stored in that table; it throws if the table is empty.
        return backend.table(table).get(backend.table(table).size() - 1);
    }

    /** The row's values of the keys, joined by "|" (a list as its JSON text). */
    private static String fields(JsonElement row, String... keys) {
        List<String> out = new ArrayList<>();
        for (String key : keys) {
            JsonElement value = row.getAsJsonObject().get(key);
            // Arrays are kept as JSON text and other values are read as strings. For example, a
            // row {"a":"1","b":["x"]} with keys a and b gives 1|["x"]. A missing key gives null
            // and throws here.
            out.add(value.isJsonArray() ? value.toString() : value.getAsString());
        }
        return String.join("|", out);
    }

    /** Presses send and expects the refusal. */
    private static void refused(Activity screen, String message) {
        // No dialog is answered, because these refusals are toasts shown before any send dialog.
        Device.tap(screen, R.id.button1);
        assertEquals(message, Device.lastToast());
    }

    /** One log entry of that name for OUT001: the report was sent or kept. */
    static boolean logged(String name) {
        // Exactly one entry must exist, so a second log with the same name for OUT001 makes this
        // false.
        return LitePal.where("logName = ? and logOutlet = ?", name, "OUT001").find(dbLog.class).size() == 1;
    }

    private static dbStockProduct stored(String flag) {
        List<dbStockProduct> rows = DataSupport.where("flag = ?", flag).find(dbStockProduct.class);
        // The flag must match exactly one stored record; a second save with that flag fails here.
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    @Test
    public void openEndingStartsFromTheLastEndingStockAndIsSentOnline() throws Exception {
        checkedIn(backend, "budi");
        final SOActivity screen = open(R.id.open_ending_menu, SOActivity.class);
        Device.waitUntil(() -> screen.findViewById(R.id.loading_view).getVisibility() == View.GONE);

        // The scanned code resolves to P001, and its starting stock arrives prefilled as 20 in a
        // disabled box.
        scan(screen, "8801062000011");
        View row = row(screen, 0);
        assertEquals("P001|20", text(row, R.id.code) + "|" + text(row, R.id.etSF));
        assertFalse(row.findViewById(R.id.etSF).isEnabled());
        fill(row, R.id.etIn, "5", R.id.etSA, "12");
        // The closing stock is SF + In - SA: 20 + 5 - 12 = 13.
        assertEquals("13", text(row, R.id.etSO));
        send(screen, ONLINE);
        Device.waitUntil(screen::isFinishing);

        assertEquals("Data open ending berhasil di kirim", Device.lastToast());
        JsonElement sent = last("openending");
        // The single-key fields join back the same numbers the row showed, plus the outlet.
        assertEquals("P001|20|5|12|13|OUT001|21|1", fields(sent, "id_product", "SF", "SI", "SA", "SO", "id_outlet", "sender", "oos"));
        assertTrue(logged("OE"));
    }

    @Test
    public void openEndingChecksEachRowThenKeepsExpiredLinesWithTheirProductOffline() throws Exception {
        checkedIn(backend, "budi");
        final SOActivity screen = open(R.id.open_ending_menu, SOActivity.class);
        Device.waitUntil(() -> screen.findViewById(R.id.loading_view).getVisibility() == View.GONE);
        // Sending with no rows is refused before any input is checked.
        refused(screen, "Tidak ada product yang di pilih.");
        scan(screen, "1234");
        // An unknown code only shows a toast and adds no row, so the first product picked next
        // becomes row 0.
        assertEquals("Tidak terdapat produk dengan SKU tersebut", Device.lastToast());

        pick(screen, "XYLITOL LIME MINT 58G");
        pick(screen, "CHOCO PIE 12S");
        View first = row(screen, 0), second = row(screen, 1);
        // The first row keeps its prefilled SF of 20, so 20 + 0 - 20 = 0, the "0" stored for P001
        // below.
        fill(first, R.id.etIn, "0", R.id.etSA, "20");
        fill(second, R.id.etSF, "10", R.id.etIn, "5");
        // The second row has no SA yet, which gives the empty-value refusal.
        refused(screen, EMPTY);
        fill(second, R.id.etSA, "16");
        // With SA 16: 10 + 5 - 16 = -1, so the negative closing stock is refused.
        refused(screen, "Mohon cek kembali, SO bernilai MINUS (-)");
        // With SA 12: 10 + 5 - 12 = 3.
        fill(second, R.id.etSA, "12");
        ((CheckBox) second.findViewById(R.id.stock_return)).setChecked(true);
        fill(second, R.id.et_return, "");
        refused(screen, "Mohon cek kembali QTY Stock Return belum diisi.");
        fill(second, R.id.et_return, "1");
        // A return of 1 takes the closing stock from 3 to 2.
        assertEquals("2", text(second, R.id.etSO));
        ((CheckBox) second.findViewById(R.id.stock_expired)).setChecked(true);
        // Once the expired box is checked, its quantity and then its date are required, in that
        // order.
        refused(screen, "Mohon cek kembali QTY Expired belum diisi.");
        fill(second, R.id.qty_expuired, "3");
        refused(screen, "Mohon cek kembali Tanggal Expired belum diisi.");
        fill(second, R.id.tanggal_expired, "2025-3-1");
        send(screen, OFFLINE);

        assertEquals("Data berhasil di simpan ofline", Device.lastToast());
        assertTrue(screen.isFinishing());
        dbStockProduct oe = stored("OE");
        // One OE record holds both products as parallel lists, in row order.
        assertEquals(Arrays.asList("P001", "P002"), oe.getIdProduct());
        assertEquals(Arrays.asList("0", "2"), oe.getSO());
        dbStockProduct expired = stored("expired");
        // The expired record holds only the row that had its expired box checked; each list prints
        // in brackets.
        assertEquals("[P002][3][2025-3-1]", "" + expired.getIdProduct() + expired.getQlt() + expired.getListTgl());
        assertTrue(logged("OE") && logged("SR"));
        // The openending table still holds a single row, so the offline choice posted nothing.
        assertEquals(1, backend.table("openending").size());
    }

    @Test
    public void visibilitySendsTheStockOnHandThenItsExpiredLines() throws Exception {
        checkedIn(backend, "budi");
        final Activity screen = open(R.id.soh_menu, VisibilityActivity.class);
        pick(screen, "PEPERO ORIGINAL 47G");
        View row = row(screen, 0);
        fill(row, R.id.etQLT, "4", R.id.etAvalaibility, "6", R.id.etSI, "3", R.id.etSellOut, "2");
        // The stock on hand is shown as 4 + 6 = 10, and the percentage as 4 / 10 = 40%.
        assertEquals("10", text(row, R.id.etQLT2));
        assertEquals("Persentase : 40%", text(row, R.id.presentase_text));
        fill(row, R.id.etQLT2, "3");
        // A stock on hand of 3, below the visibility of 4, is refused.
        refused(screen, "Visibility tidak boleh lebih besar dari stock on hand.");
        fill(row, R.id.etQLT2, "10");
        ((CheckBox) row.findViewById(R.id.stock_expired)).setChecked(true);
        fill(row, R.id.qty_expuired, "1", R.id.tanggal_expired, "2025-2-1", R.id.ket_expuired, "penyok");
        send(screen, ONLINE);
        Device.waitUntil(screen::isFinishing);

        // The toast checked is the expired one, since per the test name the expired lines are sent
        // after the stock on hand.
        assertEquals("Data expired berhasil di kirim", Device.lastToast());
        JsonElement sent = last("visibility");
        assertEquals("P003|4|10|6|3|2|OUT001", fields(sent, "id_product", "visibility", "stock_on_hand", "avalaibility", "si", "so", "id_outlet"));
        JsonElement expired = last("expired");
        assertEquals("P003|1|2025-2-1|penyok", fields(expired, "id_product", "quantity", "expired", "ket"));
        assertTrue(logged("A"));
    }

    @Test
    public void outOfStockRowsTakeTheirStatusLabelsFromTheServer() throws Exception {
        checkedIn(backend, "budi");
        final Activity screen = open(R.id.oos_menu, OOSActivity.class);
        // Waits for the loading view to be anything but VISIBLE, which accepts either INVISIBLE or
        // GONE.
        Device.waitUntil(() -> screen.findViewById(R.id.loading_view).getVisibility() != View.VISIBLE);
        scan(screen, "8801062000028");
        View row = row(screen, 0);
        Spinner labels = row.findViewById(R.id.etKeterangan);
        // Exactly two labels came from the server; the second one, at index 1, is the ket sent
        // below.
        assertEquals(2, labels.getCount());
        labels.setSelection(1);
        // Tapping oos sets the row's type, which is sent as "ON".
        Device.tap(row, R.id.oos);
        send(screen, ONLINE);
        Device.waitUntil(screen::isFinishing);

        assertEquals("Data OOS berhasil di kirim", Device.lastToast());
        JsonElement sent = last("oos");
        assertEquals("P002|NULL|KOSONG DI GUDANG|ON|21", fields(sent, "id_product", "quantity", "ket", "type", "sender"));
        assertTrue(logged("OOS"));
    }

    @Test
    public void expiredAsksForTheDateOnlyWhenTheReasonIsExpired() throws Exception {
        checkedIn(backend, "budi");
        final Activity screen = open(R.id.expired_menu, EXActivity.class);
        pick(screen, "CHOCO PIE 12S");
        pick(screen, "PEPERO ORIGINAL 47G");
        // Two rows without quantities or reasons are refused as empty.
        refused(screen, EMPTY);
        View first = row(screen, 0), second = row(screen, 1);
        reason(first, "EXPIRED");
        assertEquals(View.VISIBLE, first.findViewById(R.id.etTgl).getVisibility());
        fill(first, R.id.etQLT, "2", R.id.etTgl, "2025-01-31");
        reason(second, "RUSAK");
        assertEquals(View.GONE, second.findViewById(R.id.etTgl).getVisibility());
        fill(second, R.id.etQLT, "1");
        send(screen, ONLINE);
        Device.waitUntil(screen::isFinishing);

        assertEquals("Data expired berhasil di kirim", Device.lastToast());
        // Two rows in total means the table held none before, so get(0) is the first row sent.
        assertEquals(2, backend.table("expired").size());
        assertEquals("P002|2|EXPIRED|2025-01-31", fields(backend.table("expired").get(0), "id_product", "quantity", "ket", "expired"));
        // A row whose reason is not EXPIRED hides its date box and is sent with the date
        // 0000-00-00.
        assertEquals("P003|1|RUSAK|0000-00-00", fields(last("expired"), "id_product", "quantity", "ket", "expired"));
        assertTrue(logged("SR"));
    }

    private static void reason(View row, String reason) {
        // The spinner is the input_text view nested inside the view with id reason.
        Spinner spinner = row.findViewById(R.id.reason).findViewById(R.id.input_text);
        shadowOf(spinner).selectItemWithText(reason);
        // Idling runs the selection listener, which shows or hides the date box checked
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void poAddsABrandsProductsAndSendsOnlyTheFilledRows() throws Exception {
        checkedIn(backend, "budi");
        final Activity screen = open(R.id.po_activity_menu, PoActivity.class);
        // Both search boxes, one for products and one for brands, get their adapters
        // asynchronously.
        Device.waitUntil(() -> ((AutoCompleteTextView) screen.findViewById(R.id.autoCompleteTextView1)).getAdapter() != null
                && ((AutoCompleteTextView) screen.findViewById(R.id.autoCompleteTextView2)).getAdapter() != null);
        // Picking a brand in the second box adds rows as well; row 0 filled below is P002, while
        // the XYLITOL row stays empty.
        Device.pick((AutoCompleteTextView) screen.findViewById(R.id.autoCompleteTextView2), "CHOCO PIE");
        pick(screen, "XYLITOL LIME MINT 58G");
        fill(row(screen, 0), R.id.etQLT, "12", R.id.etStock, "3", R.id.noPO, "PO-77", R.id.etSKU, "8801062000028");
        send(screen, ONLINE);
        Device.waitUntil(screen::isFinishing);

        assertEquals("Data PO berhasil di kirim", Device.lastToast());
        JsonElement sent = last("po");
        // Keys ending in [] hold one entry per sent row; each has a single element here because
        // only one row was filled.
        assertEquals("[\"P002\"]|[\"12\"]|[\"3\"]|[\"PO-77\"]|[\"\"]|21", fields(sent, "id_product[]", "quantity[]", "stock[]", "no_po[]", "nama_toko[]", "sender"));
        assertTrue(logged("POA"));
    }

    @Test
    public void averageSalesOffersCompetitorProductsToo() throws Exception {
        checkedIn(backend, "budi");
        final Activity screen = open(R.id.average_sales_menu, AvarageSalsesActivity.class);
        pick(screen, "GOOD TIME CHOCOCHIPS 80G");
        // Before any quantity is typed, the row is refused as empty.
        refused(screen, EMPTY);
        fill(row(screen, 0), R.id.etQLT, "7", R.id.etKeterangan, "promo");
        send(screen, ONLINE);
        Device.waitUntil(screen::isFinishing);

        assertEquals("Data average sales berhasil di kirim", Device.lastToast());
        JsonElement sent = last("averagesales");
        assertEquals("C001|7|promo|1", fields(sent, "id_product", "quantity", "ket", "status"));
        assertTrue(logged("AS"));
    }

    @Test
    public void salesByPrintOutTakesItsPeriodFromTheDateRangeDialog() throws Exception {
        // "stock26" belongs to principle 26, so the only product picked here is P261.
        checkedIn(backend, "stock26");
        final Activity screen = open(R.id.spo_menu, SalesByPrintOutActivity.class);
        pick(screen, "BISKUIT SUSU 200G");
        View row = row(screen, 0);
        fill(row, R.id.etQLT, "30", R.id.etTOTAL, "330000");
        // Even with quantity and total typed, the row is refused as empty until the period is set.
        refused(screen, EMPTY);
        Device.tap(row, R.id.posm_periode_con);
        // Confirms the date range dialog as it opens, which sets the range from today to today.
        entry(R.id.set_date);
        String today = DateUtils.convertDateToFormattedDate(new Date());
        assertEquals(today + " - " + today, text(row, R.id.posm_periode));
        send(screen, ONLINE);
        Device.waitUntil(screen::isFinishing);

        assertEquals("Data sales by print out berhasil di kirim", Device.lastToast());
        JsonElement sent = last("salesprintout");
        assertEquals("[\"P261\"]|[\"30\"]|[\"330000\"]|OUT001|26", fields(sent, "id_product[]", "qty[]", "total[]", "id_outlet", "id_principle"));
        assertEquals(1, sent.getAsJsonObject().getAsJsonArray("photo[]").size());
        assertTrue(logged("SPO"));
    }

    @Test
    public void sellInPostsEachProductToInsertOosOnlineOrKeepsThemOffline() throws Exception {
        checkedIn(backend, "budi");
        // Two entries: the product menu, then its sell-in button; the picker intent is kept for a
        // second visit.
        Intent picker = fromMenu(R.id.product_menu, R.id.si_button);
        final Activity screen = through(picker, SIActivity.class);
        pick(screen, "XYLITOL LIME MINT 58G");
        pick(screen, "CHOCO PIE 12S");
        fill(row(screen, 0), R.id.etSI, "8");
        // The second row is still empty, so the send is refused.
        refused(screen, EMPTY);
        fill(row(screen, 1), R.id.etSI, "4", R.id.etTgl, "2025-2-3");
        send(screen, ONLINE);
        Device.waitUntil(screen::isFinishing);

        assertEquals("Berhasil Di Simpan !.", Device.lastToast());
        // Each product is posted as a row of its own, and the table held none before.
        assertEquals(2, backend.table("stock_php").size());
        JsonElement sent = last("stock_php");
        assertEquals("SI|P002|4|2025-2-3|OUT001|7", fields(sent, "flag", "product", "qlt", "tgl_kosong", "outlet", "idb_5436"));

        // Reuses the same picker intent to open a new sell-in screen.
        final Activity again = through(picker, SIActivity.class);
        pick(again, "PEPERO ORIGINAL 47G");
        fill(row(again, 0), R.id.etSI, "6");
        send(again, OFFLINE);
        Device.waitUntil(again::isFinishing);
        // Only the third product is stored offline, so the first, online visit kept nothing
        // locally.
        assertEquals("[P003][6]", "" + stored("SI").getIdProduct() + stored("SI").getQlt());
    }

    @Test
    public void endingStockPostsEachProductToInsertOosOnlineOrKeepsThemOffline() throws Exception {
        checkedIn(backend, "budi");
        final Activity screen = open(R.id.ending_stock_menu, SAActivity.class);
        pick(screen, "CHOCO PIE 12S");
        fill(row(screen, 0), R.id.etQLT, "9");
        send(screen, ONLINE);
        // This screen does not finish after sending, so the test waits for the toast instead.
        Device.waitUntil(() -> "Berhasil Di Simpan !.".equals(Device.lastToast()));

        // After an online send the row list is emptied and the screen stays open for the next
        // entry.
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.listView1)).getChildCount());
        JsonElement sent = last("stock_php");
        // ket carries the username, and tgl_kosong is sent empty.
        assertEquals("SA|P002|9||budi", fields(sent, "flag", "product", "qlt", "tgl_kosong", "ket"));

        pick(screen, "PEPERO ORIGINAL 47G");
        fill(row(screen, 0), R.id.etQLT, "4");
        send(screen, OFFLINE);
        Device.waitUntil(() -> DataSupport.where("flag = ?", "SA").find(dbStockProduct.class).size() == 1);
        assertEquals(Arrays.asList("P003"), stored("SA").getIdProduct());
        // The offline save posted nothing; only the earlier online row exists.
        assertEquals(1, backend.table("stock_php").size());

        // A second offline save on the same screen is a record of its own, holding only its product.
        pick(screen, "XYLITOL LIME MINT 58G");
        fill(row(screen, 0), R.id.etQLT, "2");
        send(screen, OFFLINE);
        // An empty row list marks the end of the second offline save.
        Device.waitUntil(() -> ((LinearLayout) screen.findViewById(R.id.listView1)).getChildCount() == 0);
        List<String> kept = new ArrayList<>();
        for (dbStockProduct sa : DataSupport.where("flag = ?", "SA").find(dbStockProduct.class)) {
            kept.add("" + sa.getIdProduct() + sa.getQlt());
        }
        assertEquals(Arrays.asList("[P003][4]", "[P001][2]"), kept);
    }

    /** The view of the stock tab of that class. */
    /** The view of the pager's tab of that kind, once the pager shows it. */
    private static View tab(StockTabsActivity screen, Class<? extends Fragment> kind) throws Exception {
        // A one-element array lets the lambda write the result, since locals captured by a lambda
        // must be effectively final.
        View[] shown = new View[1];
        Device.waitUntil(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // If several fragments match, the last one wins; a fragment whose view is not yet
                // created yields null, and polling continues.
                if (kind.isInstance(f)) shown[0] = f.getView();
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    private static void pick(View tab, String item) {
        Device.pick((AutoCompleteTextView) tab.findViewById(R.id.autoCompleteTextView1), item);
    }

    @Test
    public void stockTabsSendEachProductOfTheirTabOnline() throws Exception {
        checkedIn(backend, "budi");
        final StockTabsActivity screen = open(R.id.stock_tabs_menu, StockTabsActivity.class);

        View so = tab(screen, TabSOFragment.class);
        pick(so, "CHOCO PIE 12S");
        fill(row(so, 0), R.id.etQLT, "7");
        // The SO tab's send goes out with the flag SF, as asserted below.
        send(so, ONLINE);
        Device.waitUntil(() -> "Berhasil Di Simpan !.".equals(Device.lastToast()));
        assertEquals("SF|P002|7|OUT001", fields(last("stock_php"), "flag", "product", "qlt", "outlet"));

        View oos = tab(screen, TabOOSFragment.class);
        pick(oos, "PEPERO ORIGINAL 47G");
        // An OOS row shows its switch as soon as the product is picked.
        assertEquals(View.VISIBLE, row(oos, 0).findViewById(R.id.switch1).getVisibility());
        // Pressing send on this tab opens no dialog to answer, so the test polls until the row
        // count grows to two.
        Device.tap(oos, R.id.button1);
        Device.waitUntil(() -> backend.table("stock_php").size() == 2);
        assertEquals("oos|P003|1|KOSONG", fields(last("stock_php"), "flag", "product", "qlt", "ket"));

        // An empty sell-out box is sent as "0"; both dates default to today.
        final View siso = tab(screen, TabSISOFragment.class);
        pick(siso, "CHOCO PIE 12S");
        fill(row(siso, 0), R.id.etSI, "5");
        Device.tap(siso, R.id.button1);
        Device.waitUntil(() -> ((LinearLayout) siso.findViewById(R.id.listView1)).getChildCount() == 0);
        // Today's date in yyyy-MM-dd, the same form that dateSO is sent in.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("SISO|P002|5|0|" + today + "|OUT001", fields(last("siso"), "flag", "product", "si", "so", "dateSO", "outlet"));
    }

    @Test
    public void stockTabsKeepQuantitiesOfflineAndTheSaTabIgnoresAnEmptyList() throws Exception {
        checkedIn(backend, "budi");
        final StockTabsActivity screen = open(R.id.stock_tabs_menu, StockTabsActivity.class);

        View sa = tab(screen, TabSAFragment.class);
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // With an empty list, pressing send shows no new dialog; the latest dialog is the same
        // object as before.
        Device.tap(sa, R.id.button1);
        assertTrue(before == ShadowDialog.getLatestDialog());

        pick(sa, "CHOCO PIE 12S");
        fill(row(sa, 0), R.id.etQLT, "3");
        send(sa, OFFLINE);
        // The SF tab (TABSFFragment) stores its offline record under the flag "SO".
        View sf = tab(screen, TABSFFragment.class);
        pick(sf, "PEPERO ORIGINAL 47G");
        fill(row(sf, 0), R.id.etQLT, "2");
        send(sf, OFFLINE);
        Device.waitUntil(() -> DataSupport.where("flag = ?", "SO").find(dbStockProduct.class).size() == 1);

        assertEquals("[P002][3]OUT001", "" + stored("SA").getIdProduct() + stored("SA").getQlt() + stored("SA").getIdOutlet());
        assertEquals("[P003][2]", "" + stored("SO").getIdProduct() + stored("SO").getQlt());
        // Neither offline save posted to the backend.
        assertEquals(0, backend.table("stock_php").size());
    }

    /** Every report offers OFFLINE (LOCAL): one dbStockProduct record per send, flagged for the offline upload. */
    @Test
    public void offlineChoiceKeepsEachReportForTheUploadScreen() throws Exception {
        // Signed in as "stock26", so each report ends up with P261 stored.
        checkedIn(backend, "stock26");
        // Each entry gives the menu id, the screen class, the offline flag, and the id/text pairs
        // for row 0.
        Object[][] reports = {
                {R.id.oos_menu, OOSActivity.class, "oos", new Object[]{}},
                {R.id.expired_menu, EXActivity.class, "expired", new Object[]{R.id.etQLT, "2"}},
                {R.id.average_sales_menu, AvarageSalsesActivity.class, "avarage_sales", new Object[]{R.id.etQLT, "4"}},
                {R.id.po_activity_menu, PoActivity.class, "po", new Object[]{R.id.etQLT, "5"}},
                {R.id.spo_menu, SalesByPrintOutActivity.class, "SPO",
                        new Object[]{R.id.etQLT, "1", R.id.etTOTAL, "11000", R.id.posm_periode, "01-02-2025 - 02-02-2025"}},
                {R.id.soh_menu, VisibilityActivity.class, "visibility",
                        new Object[]{R.id.etQLT, "1", R.id.etAvalaibility, "2", R.id.etSI, "0", R.id.etSellOut, "0"}}};
        for (Object[] report : reports) {
            @SuppressWarnings("unchecked") final Activity screen = open((Integer) report[0], (Class<Activity>) report[1]);
            // Screens without a loading view pass the second check as soon as their adapter is
            // set.
            Device.waitUntil(() -> ((AutoCompleteTextView) screen.findViewById(R.id.autoCompleteTextView1)).getAdapter() != null
                    && (screen.findViewById(R.id.loading_view) == null || screen.findViewById(R.id.loading_view).getVisibility() != View.VISIBLE));
            Device.tap(screen, R.id.list_al);
            fill(row(screen, 0), (Object[]) report[3]);
            send(screen, OFFLINE);
            assertEquals("Data berhasil di simpan ofline", Device.lastToast());
            // stored() needs exactly one record per flag, so every report must use a flag of its
            // own and save just once.
            assertEquals(Arrays.asList("P261"), stored((String) report[2]).getIdProduct());
        }
        // No OOS status label was chosen, so its stored keterangan is an empty string.
        assertEquals("", stored("oos").getKeterangan().get(0));
        // Offline OOS and PO saves posted nothing to the backend.
        assertEquals(0, backend.table("oos").size() + backend.table("po").size());
    }
}
