/*
 * Robolectric tests of the master-data sync screen, run against the BackendServer that
 * Device.start returns before each test. Each test signs in, reaches the sync screen through the
 * home's manage-data dialog, picks an area, and taps sync or remove buttons. It then waits for the
 * count labels and compares the local LitePal tables with the backend's rows. The expected labels
 * are built by rows, complete and empty from the backend's own data, so the assertions follow
 * whatever the fixture holds. The helpers must run in order: openSync, then pick, then a button,
 * since a sync refuses without an area.
 */
package com.eltatia.lotte.app;

import static com.eltatia.lotte.app.Device.answer;
import static com.eltatia.lotte.app.Device.tap;
import static com.eltatia.lotte.app.Device.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.eltatia.lotte.app.activity.MainActivity;
import com.eltatia.lotte.app.activity.SycnActivity;
import com.eltatia.lotte.app.activity.TrackingOrderDeailsActivity;
import com.eltatia.lotte.app.db.dbActivationPeriode;
import com.eltatia.lotte.app.db.dbActivationProgram;
import com.eltatia.lotte.app.db.dbBrand;
import com.eltatia.lotte.app.db.dbComplainType;
import com.eltatia.lotte.app.db.dbKategori;
import com.eltatia.lotte.app.db.dbKecamatan;
import com.eltatia.lotte.app.db.dbKelurahan;
import com.eltatia.lotte.app.db.dbOOSReason;
import com.eltatia.lotte.app.db.dbOutlet;
import com.eltatia.lotte.app.db.dbPOSMStatus;
import com.eltatia.lotte.app.db.dbPOSMType;
import com.eltatia.lotte.app.db.dbProduct;
import com.eltatia.lotte.app.db.dbSurveyTokpedReason;
import com.eltatia.lotte.app.db.dbTrackingOrders;
import com.eltatia.lotte.app.dialog.DialogMenuManageData;
import com.eltatia.lotte.backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * Local tables that the product sync fills and the product remove empties; entry i pairs with
     * MASTERS[i], and entry 0 (products) is checked apart because only some products are
     * downloaded.
     */
    private static final Class<?>[] PRODUCT_TABLES = {dbProduct.class, dbBrand.class, dbKategori.class,
            dbComplainType.class, dbPOSMType.class, dbPOSMStatus.class, dbActivationProgram.class,
            dbActivationPeriode.class, dbOOSReason.class, dbSurveyTokpedReason.class};

    /** The backend tables that GetProductAll.php hands along with the products, in PRODUCT_TABLES' order. */
    private static final String[] MASTERS = {"products", "brands", "kategori", "complain_type", "posm_type",
            "posm_Status", "activation_program", "activation_periode", "oos_reason", "survey_tokped_reason"};

    /**
     * The running backend; tests both read its tables for expected values and add or remove rows
     * in them to steer its answers.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test talks to the server started here.
        backend = Device.start();
    }

    /** How many of the backend's rows of the table have key = value. */
    private int rows(String table, String key, String value) {
        // Walks every row of the backend table, and compares the field as a string, so a numeric
        // idArea 101 still matches "101"; rows without the key are skipped rather than failing.
        int n = 0;
        for (JsonElement row : backend.table(table)) {
            JsonElement v = row.getAsJsonObject().get(key);
            if (v != null && value.equals(v.getAsString())) n++;
        }
        return n;
    }

    /**
     * The label of a fully synced table, e.g. n = 3 gives "100.0%/100% (3/3)".
     */
    private static String complete(int n) {
        return "100.0%/100% (" + n + "/" + n + ")";
    }

    /**
     * The label of a table with nothing stored yet, e.g. n = 4 gives "0.0%/100% (0/4)".
     */
    private static String empty(int n) {
        return "0.0%/100% (0/" + n + ")";
    }

    /** Signs in as budi, opens the manage-data menu from the home tile and its sync entry; waits for the areas. */
    private SycnActivity openSync() throws Exception {
        Intent main = Device.signIn("budi", "rahasia");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        final SessionManager session = new SessionManager(home);
        // Waiting here matters because a clean-up still running could wipe rows that the test
        // syncs afterwards.
        Device.waitUntil(() -> !session.getDeleteAllDatabase()); // the home's first-start clean-up is done
        tap(home.findViewById(R.id.manage_data));
        // Without this the dialog fragment is not yet attached and the lookup by tag would return
        // null.
        home.getFragmentManager().executePendingTransactions();
        DialogMenuManageData menu = (DialogMenuManageData) home.getFragmentManager().findFragmentByTag("DialogMenuManageData");
        tap(menu.getView().findViewById(R.id.sycn_data_menu));
        final SycnActivity sync = Device.open(SycnActivity.class);
        // The area field gets its adapter only once the areas have loaded, so a non-null adapter
        // is the sign that picking can start.
        Device.waitUntil(() -> ((AutoCompleteTextView) sync.findViewById(R.id.spProvinsi)).getAdapter() != null);
        return sync;
    }

    /** Picks the area from the suggestions, as a tap on its row does, and waits for the recount (products are counted last). */
    private void pick(final SycnActivity sync, String area, final String outletCount) throws Exception {
        Device.pick((AutoCompleteTextView) sync.findViewById(R.id.spProvinsi), area);
        // Both labels are awaited, because the outlet count alone can match before the product
        // label is filled, and products are counted last.
        Device.waitUntil(() -> text(sync, R.id.outlet_tersimpan).equals(outletCount) && !text(sync, R.id.product_tersimpan).isEmpty());
    }

    /** Taps a sync or remove button and waits until the sync is done and the screen shows the expected text in the given view. */
    private void tapAndWait(final SycnActivity sync, int button, final int view, final String expected) throws Exception {
        tap(sync.findViewById(button));
        // Waiting on the loading flag as well as the text keeps the next tap from landing while a
        // sync is still running.
        Device.waitUntil(() -> !Device.loading() && text(sync, view).equals(expected));
    }

    @Test
    public void syncDownloadsTheAreaMastersIntoTheTablesAndShowsCountsAndLastSync() throws Exception {
        SycnActivity sync = openSync();
        ListAdapter areas = ((AutoCompleteTextView) sync.findViewById(R.id.spProvinsi)).getAdapter();
        // The suggestion list holds exactly the backend areas whose idPropinsi is 31.
        assertEquals(rows("areas", "idPropinsi", "31"), areas.getCount()); // the areas of budi's DKI JAKARTA
        pick(sync, "JAKARTA SELATAN", empty(rows("outlets", "idArea", "101")));
        // The product label shows only the percentages, with no (stored/total) part, unlike the
        // other tables.
        assertEquals("0.0%/100%", text(sync, R.id.product_tersimpan));

        // Each sync is awaited before the next, so the four syncs run one after another, never
        // together.
        tapAndWait(sync, R.id.sycn_data_outlet, R.id.outlet_tersimpan, complete(rows("outlets", "idArea", "101")));
        assertEquals("Sycn Data Outlet Success.!", Device.lastToast());
        tapAndWait(sync, R.id.sycn_data_product, R.id.product_tersimpan, "100.0%/100%");
        tapAndWait(sync, R.id.sycn_data_kecamatan, R.id.kecamatan_tersimpan, complete(rows("kecamatan", "id_area", "101")));
        tapAndWait(sync, R.id.sycn_data_kelurahan, R.id.kelurahan_tersimpan, complete(rows("kelurahan", "id_area", "101")));
        assertEquals("Sycn Data Kelurahan Success.!", Device.lastToast());

        SessionGlobal global = new SessionGlobal(sync);
        // The last-sync stamp has the form of a two-digit day, three-letter month, four-digit year
        // and a time in hours, minutes and seconds.
        assertTrue(global.getLastSycnOutlet().matches("\\d\\d \\w{3} \\d{4} \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(global.getLastSycnOutlet(), text(sync, R.id.terakhir_outlet));
        assertEquals(global.getLastSycnProduct(), text(sync, R.id.terakhir_product));
        assertEquals(global.getLastSycnKec(), text(sync, R.id.terakhir_kecamatan));
        assertEquals(global.getLastSycnKel(), text(sync, R.id.terakhir_kelurahan));

        assertEquals("INDOMARET SENAYAN", DataSupport.where("idOUtlet = ?", "OUT001").find(dbOutlet.class).get(0).getNama());
        // An outlet of another area is not downloaded by the sync of area 101.
        assertEquals(0, DataSupport.where("idOUtlet = ?", "OUT004").find(dbOutlet.class).size()); // BANDUNG
        dbProduct xylitol = DataSupport.where("idProduct = ?", "P001").find(dbProduct.class).get(0);
        assertEquals("LT-XYL-58 - XYLITOL LIME MINT 58G", xylitol.getDisplayName());
        assertEquals(8801062000011L, xylitol.getSku());
        // Only products whose id_principle is 7 are stored, which is why the loop below starts at
        // 1 and skips products.
        assertEquals(rows("products", "id_principle", "7"), DataSupport.findAll(dbProduct.class).size());
        for (int i = 1; i < PRODUCT_TABLES.length; i++) {
            // The table name is the assertion message, so a failure says which master table had
            // the wrong row count.
            assertEquals(MASTERS[i], backend.table(MASTERS[i]).size(), DataSupport.findAll(PRODUCT_TABLES[i]).size());
        }
        assertEquals("STOK GUDANG KOSONG", DataSupport.where("idOosReason = ?", "2").find(dbOOSReason.class).get(0).getNama());
        assertEquals("TIDAK TERTARIK", DataSupport.where("idReason = ?", "2").find(dbSurveyTokpedReason.class).get(0).nama);
        assertEquals("1002", DataSupport.where("idKelurahan = ?", "5003").find(dbKelurahan.class).get(0).getIdKecamatan());
        assertEquals("101", DataSupport.where("nama = ?", "SETIABUDI").find(dbKecamatan.class).get(0).getIdArea());
    }

    @Test
    public void productSyncListsWhatIsLeftOfEachOrderedProductForTrackingOrders() throws Exception {
        // Gson's JsonParser reads leniently, which lets the rows below be written with single
        // quotes.
        JsonParser kept = new JsonParser(); // as api/po and InsertTrackingOrders.php keep what the app sends
        // Ordered P001 totals 12 + 3 = 15 over both orders, while P002 totals 4.
        backend.table("po").add(kept.parse("{'id_product[]': ['P001', 'P002'], 'quantity[]': ['12', '4']}"));
        backend.table("po").add(kept.parse("{'id_product[]': ['P001'], 'quantity[]': ['3']}"));
        // Tracked orders of 5 for P001 leave 15 - 5 = 10, and 4 for P002 leave 4 - 4 = 0.
        backend.table("tracking_orders").add(kept.parse("{'product': 'P001', 'orders': '5'}"));
        backend.table("tracking_orders").add(kept.parse("{'product': 'P002', 'orders': '4'}"));
        final SycnActivity sync = openSync();
        pick(sync, "JAKARTA SELATAN", empty(rows("outlets", "idArea", "101")));
        // The product sync is what brings the tracking-order data onto the device.
        tapAndWait(sync, R.id.sycn_data_product, R.id.product_tersimpan, "100.0%/100%");

        TrackingOrderDeailsActivity orders = Robolectric.buildActivity(TrackingOrderDeailsActivity.class).setup().get();
        tap(orders, R.id.list_al);
        LinearLayout listed = orders.findViewById(R.id.listView1);
        // A product with nothing left is not listed, so only P001's row appears.
        assertEquals(1, listed.getChildCount()); // nothing is left of P002's order
        assertEquals("XYLITOL LIME MINT 58G (Sisa : 10)", text(listed.getChildAt(0), R.id.textView1));

        // Removing products also empties the stored tracking orders, as the last assertion checks.
        tap(sync, R.id.remove_data_product);
        answer(AlertDialog.BUTTON_POSITIVE);
        Device.waitUntil(() -> text(sync, R.id.product_tersimpan).equals("0.0%/100%"));
        assertEquals(0, DataSupport.findAll(dbTrackingOrders.class).size());
    }

    @Test
    public void removeAllEmptiesTheTablesAndTheCountsDropToZero() throws Exception {
        final SycnActivity sync = openSync();
        final int outlets = rows("outlets", "idArea", "101");
        pick(sync, "JAKARTA SELATAN", empty(outlets));
        tapAndWait(sync, R.id.sycn_data_outlet, R.id.outlet_tersimpan, complete(outlets));
        tapAndWait(sync, R.id.sycn_data_product, R.id.product_tersimpan, "100.0%/100%");

        // Remove asks for confirmation first; the message is read from the dialog before it is
        // answered.
        tap(sync.findViewById(R.id.remove_data_outlet));
        assertEquals("Anda yakin akan menhapus semua data outlet ?",
                shadowOf(Device.dialog()).getMessage().toString());
        answer(AlertDialog.BUTTON_POSITIVE);
        // After the remove, the label falls back to zero stored out of the backend's unchanged
        // total.
        Device.waitUntil(() -> text(sync, R.id.outlet_tersimpan).equals(empty(outlets)));
        assertEquals(0, DataSupport.findAll(dbOutlet.class).size());

        tap(sync.findViewById(R.id.remove_data_product));
        answer(AlertDialog.BUTTON_POSITIVE);
        Device.waitUntil(() -> text(sync, R.id.product_tersimpan).equals("0.0%/100%"));
        // Every product table, products included, must be empty after one remove.
        for (Class<?> table : PRODUCT_TABLES) assertEquals(table.getSimpleName(), 0, DataSupport.findAll(table).size());
    }

    @Test
    public void syncRefusesWithoutAnAreaAndWhenTheTableIsComplete() throws Exception {
        SycnActivity sync = openSync();
        tap(sync.findViewById(R.id.sycn_data_outlet));
        // The refusal is immediate, so the toast can be checked without waiting.
        assertEquals("Area belum anda pilih.", Device.lastToast());

        JsonArray stored = backend.table("outlets");
        // The JsonArray is the backend's own table, so adding to it changes what the server sends.
        stored.add("broken"); // the server answers the count with an error
        Device.pick((AutoCompleteTextView) sync.findViewById(R.id.spProvinsi), "JAKARTA SELATAN");
        // Picking the area is not awaited with pick here, since the outlet label never reaches a
        // count.
        Device.waitUntil(() -> "Server Bermasalah.".equals(Device.lastToast()));
        tap(sync.findViewById(R.id.sycn_data_outlet)); // with no count from the server, it syncs rather than refuse
        // showedToast looks through every toast shown, so this passes even if later toasts follow.
        Device.waitUntil(() -> ShadowToast.showedToast("Sycn Data Outlet Gagal.!"));
        // Pending work must finish before the bad row is removed, or a late request could see the
        // restored table.
        Device.settle();
        // Removing the added row restores the table, so the counts that follow match the fixture.
        stored.remove(stored.size() - 1);

        int outlets = rows("outlets", "idArea", "101");
        // Picking the area again makes the screen recount now that the server answers normally.
        pick(sync, "JAKARTA SELATAN", empty(outlets));
        tapAndWait(sync, R.id.sycn_data_outlet, R.id.outlet_tersimpan, complete(outlets));
        tapAndWait(sync, R.id.sycn_data_kelurahan, R.id.kelurahan_tersimpan, complete(rows("kelurahan", "id_area", "101")));
        // Once a table's stored count reaches the server's total, the sync refuses with a toast
        // and downloads nothing.
        tap(sync.findViewById(R.id.sycn_data_outlet));
        assertEquals("Data Outlet Sudah Complete.", Device.lastToast());
        tap(sync.findViewById(R.id.sycn_data_kelurahan));
        assertEquals("Data Kelurahan Sudah Complete.", Device.lastToast());
        // The refused second sync adds no rows, so the outlet count is unchanged.
        assertEquals(outlets, DataSupport.findAll(dbOutlet.class).size());
    }
}
