/*
 * Robolectric tests of the offline queues. Each test saves records into the local tables the way
 * the capturing screens do, opens the queue screen, and sends each queue through its sender to the
 * backend returned by Device.start. The send helper carries one queue through the whole round
 * trip. It checks that the queue count is 1, opens the sender, confirms, waits for the empty-queue
 * toast, returns the rows that arrived, and checks that the count drops to 0 after a pause and
 * resume. The field helpers read one value of a sent row, going into a JSON body or printing a
 * list as JSON. The tests also compare backend.uploads against the number of photo-bearing records
 * sent.
 */
package com.eltatia.lotte.app;

import static com.eltatia.lotte.app.Device.tap;
import static com.eltatia.lotte.app.Device.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.eltatia.lotte.app.activity.MainActivity;
import com.eltatia.lotte.app.activity.OflineJustForSurveyActivity;
import com.eltatia.lotte.app.db.*;
import com.eltatia.lotte.app.dialog.DialogMenuManageData;
import com.eltatia.lotte.app.ofline.*;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Area F: the offline queues, their counts and their senders. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    /**
     * Its tables and uploads are read after each send to see what arrived.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Device.start();
    }

    /** A photo left on the device by a screen's camera step. */
    private static String photo(String name) throws Exception {
        // Writes a tiny file named after the tag into the cache dir and returns its path for a
        // record to keep; calling it again with the same name overwrites the file.
        File file = new File(Device.context().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        return file.getPath();
    }

    /** A check-in or check-out kept offline, as SetResult.sendToLocal stores it. */
    private static void absen(String tag, String type, String time) throws Exception {
        // The tag names both the photo and the queue the row counts toward: three calls with "ci",
        // "ci", "co" show as 2 check-ins and 1 check-out. Only the first of the two image slots
        // holds a photo, so only its note "rak depan" is sent.
        dbCI ci = new dbCI();
        ci.setIdOutlet("OUT001");
        ci.setLatitude("-6.2188");
        ci.setLongitude("106.8024");
        ci.setIdUser("21");
        ci.setTime(time);
        ci.setDate("2024-05-02");
        ci.setTimeStamp(1714615200000L);
        ci.setPathImage(Arrays.asList(photo("ci" + tag), "0"));
        ci.setKetImage(Arrays.asList("rak depan", ""));
        ci.setNamaOutlet("INDOMARET SENAYAN");
        ci.setType(type);
        ci.setTag(tag);
        ci.save();
    }

    /** A merchant survey kept offline, as SurveyTokpedFragment stores it (only the digital photo taken). */
    private static void tokped() throws Exception {
        // Of the image fields only no_trandigital gets a photo, and the sent row carries just that
        // file's name, "digital.jpg".
        dbSurveyTokped s = new dbSurveyTokped();
        s.setIdOutlet("OUT001");
        s.setNamaPemilik("Pak Hadi");
        s.setNoHP("0812");
        s.setIdKTP("3174");
        s.setNamaOutlet("INDOMARET SENAYAN");
        s.setIdUser("21");
        s.setTgl(DateUtils.getDateNow());
        s.setInstall_app("ya");
        s.setAlasan("");
        s.setTrandigital("ya");
        s.setTrangrosir("tidak");
        s.setTranstopup("tidak");
        s.setJenitransaksi("pulsa");
        s.setSaldo_digtal("50000");
        s.setNo_trandigital(photo("digital"));
        s.setSaldo_grasir("");
        s.setNo_tarngrosir("");
        s.setSaldo_topup("");
        s.setTopup_image("");
        s.setDoc_image("");
        s.save();
    }

    /**
     * The queue holds one record; opens its sender through the queue screen's entry, confirms the send, waits until the
     * queue is empty and its count back to 0; returns the rows that arrived at the backend's table.
     */
    private JsonArray send(ActivityController<? extends Activity> queues, int entry, Class<? extends Activity> sender,
                           int count, String table, int arrived) throws Exception {
        // The queue must hold exactly one record, though one record may send several rows. The
        // table size is taken first so that only rows added by this send are returned, even when
        // the table was seeded.
        assertEquals("1", text(queues.get(), count));
        int before = backend.table(table).size();
        tap(queues.get().findViewById(entry));
        Activity screen = Device.open(sender);
        // Toasts are cleared so that the waited-for toast can only come from this send.
        ShadowToast.reset();
        // The product list sender is started from its floating button; every other sender uses
        // button_kirim.
        tap(screen.findViewById(sender == ListOflineProductActivity.class ? R.id.fab : R.id.button_kirim));
        AlertDialog confirm = Device.dialog();
        assertEquals("Anda yakin akan kirim data ke server ?", shadowOf(confirm).getMessage().toString());
        Device.answer(DialogInterface.BUTTON_POSITIVE);
        // This toast is taken as the sign that the sender has drained its queue; the row count is
        // checked only after it.
        Device.waitUntil(() -> "Data kosong".equals(Device.lastToast()));
        JsonArray rows = backend.table(table);
        assertEquals(before + arrived, rows.size());
        // Pausing and resuming makes the queue screen recount, so the count read next reflects the
        // send.
        queues.pause().resume();
        assertEquals("0", text(queues.get(), count));
        JsonArray sent = new JsonArray();
        // The rows from the saved size onward are the ones this send added, in arrival order.
        for (int i = before; i < rows.size(); i++) sent.add(rows.get(i));
        return sent;
    }

    private static ActivityController<OflineActivity> offlineScreen() {
        // The queue screen is built directly from an explicit intent; setup carries it through
        // resume, so the counts are shown when the test reads them.
        return Robolectric.buildActivity(OflineActivity.class, new Intent(Device.context(), OflineActivity.class)).setup();
    }

    @Test
    public void manageDataMenuOpensTheQueueCountsAndEachEntryItsSender() throws Exception {
        // Device.signIn returns the intent for MainActivity, so the home screen is built from that
        // intent.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, Device.signIn("budi", "rahasia")).setup().get();
        final SessionManager session = new SessionManager(home);
        Device.waitUntil(() -> !session.getDeleteAllDatabase()); // the home's first-start clean-up is done
        // The records are saved only after the wait above, so the clean-up has already run. A
        // stock row flagged "oos" counts 1 on the oos line even though it holds no products, while
        // expired stays 0.
        absen("ci", "absen", "08:00:00");
        absen("ci", "absen", "13:00:00");
        absen("co", "absen", "12:00:00");
        dbStockProduct oos = new dbStockProduct();
        oos.setFlag("oos");
        oos.save();

        tap(home.findViewById(R.id.manage_data));
        // The dialog fragment is added in a pending transaction, so it is flushed here before
        // being looked up by tag.
        home.getFragmentManager().executePendingTransactions();
        DialogMenuManageData menu = (DialogMenuManageData) home.getFragmentManager().findFragmentByTag("DialogMenuManageData");
        tap(menu.getView().findViewById(R.id.ofline_data_menu));
        Activity queues = Device.open(OflineActivity.class);
        assertEquals("2", text(queues, R.id.absen_ci));
        assertEquals("1", text(queues, R.id.absen_co));
        assertEquals("1", text(queues, R.id.oos));
        assertEquals("0", text(queues, R.id.expired));

        Object[][] entries = {{R.id.kirim_absen_ci, CIActivity.class}, {R.id.kirim_absen_co, COActivity.class},
                {R.id.kirim_activation, ActivationOfActivity.class}, {R.id.kirim_promo_audit, PromoAuditOfActivity.class},
                {R.id.kirim_sampling_konsument, SamplingOflineActviity.class}, {R.id.kirim_survey_harga, SurveyHargaActivity.class},
                {R.id.kirim_survey_posm, SurveyPOSMOfflineActivity.class}, {R.id.kirim_survey_rekap_stock, SurveyRekapStockOflineActivity.class},
                {R.id.kirim_survey_vending_mecine, SurveyVendingMechineOfflineActiivty.class},
                {R.id.kirim_survey_week_days, SurveyWeekDaysOflineActivity.class}, {R.id.kirim_survey_weekend, SurveyWeekEndOflineActivity.class},
                {R.id.kirim_tracking_orders, ToActivity.class}};
        for (Object[] e : entries) {
            tap(queues.findViewById((Integer) e[0]));
            @SuppressWarnings("unchecked") Class<? extends Activity> sender = (Class<? extends Activity>) e[1];
            Device.open(sender);
        }
        // stock and flags line up by index: the i-th entry must start ListOflineProductActivity
        // with EXTRA_TABLE equal to flags[i]. For example kirim_so gives "OE" and kirim_sell_out
        // gives "SO".
        int[] stock = {R.id.kirim_visibility, R.id.kirim_so, R.id.kirim_sa, R.id.kirim_oos, R.id.kirim_sell_in,
                R.id.kirim_expired, R.id.kirim_sf, R.id.kirim_avarage_sales, R.id.kirim_po_activity, R.id.kirim_sales_by_print_out,
                R.id.kirim_sell_out};
        String[] flags = {"visibility", "OE", "SA", "oos", "SI", "expired", "SF", "avarage_sales", "po", "SPO", "SO"};
        for (int i = 0; i < flags.length; i++) {
            tap(queues.findViewById(stock[i]));
            Intent list = Device.opened(ListOflineProductActivity.class);
            assertEquals(flags[i], list.getStringExtra(ListOflineProductActivity.EXTRA_TABLE));
        }
        tap(queues.findViewById(R.id.kirim_komptetiro)); // competitor reports have no offline sender
        assertEquals("Tidak ada data ofline.", Device.lastToast());
    }

    @Test
    public void pendingScreenSendsCheckInsBeforeCheckOutsAndTheMerchantSurveys() throws Exception {
        // wulan's home is the merchant survey fragment, whose pending button starts the screen
        // that lists only these queues.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Device.signIn("wulan", "rahasia")).setup().get();
        absen("ci", "lembur", "08:00:00");
        absen("co", "absen", "17:00:00");
        tokped();
        tap(main.getSupportFragmentManager().findFragmentByTag("tokped").getView().findViewById(R.id.pending_button));
        ActivityController<OflineJustForSurveyActivity> pending =
                Robolectric.buildActivity(OflineJustForSurveyActivity.class, Device.opened(OflineJustForSurveyActivity.class)).setup();
        // While a check-in is still queued, sending check-outs is refused with a toast and nothing
        // is sent.
        tap(pending.get().findViewById(R.id.kirim_absen_co));
        Activity co = Device.open(COActivity.class);
        tap(co.findViewById(R.id.button_kirim));
        assertEquals("Kirim Data Checkin terlebih dahulu.", Device.lastToast());

        // Check-ins go first, then check-outs. The check-in row sends the stored type "lembur"
        // under absen and "CI" under type, with just the note of the one filled photo slot.
        JsonObject ci = send(pending, R.id.kirim_absen_ci, CIActivity.class, R.id.absen_ci, "absen", 1).get(0).getAsJsonObject();
        JsonObject out = send(pending, R.id.kirim_absen_co, COActivity.class, R.id.absen_co, "absen", 1).get(0).getAsJsonObject();
        assertEquals("lembur", ci.get("absen").getAsString());
        assertEquals("CI", ci.get("type").getAsString());
        assertEquals("[\"rak depan\"]", ci.get("image_keterangan[]").toString());
        assertEquals("CO", out.get("type").getAsString());
        assertEquals("17:00:00", out.get("jam").getAsString());
        // One upload for each of the two check records' photos.
        assertEquals(2, backend.uploads.size());

        JsonObject survey = send(pending, R.id.kirim_survey_pembelian, SurveyTokpedOflineActivity.class, R.id.survey_pembelian,
                "surveytokped", 1).get(0).getAsJsonObject();
        assertEquals("digital.jpg", survey.get("image_digital").getAsString());
        assertEquals("50000", survey.get("saldo_digtal").getAsString());
    }

    @Test
    public void activationPromoAuditSamplingAndOutletSurveyQueuesAreSent() throws Exception {
        dbActivationData a = new dbActivationData(); // as ActivationActivity saves each photo row
        a.setPhoto(photo("activation"));
        a.setProgram("P1");
        a.setPeriode("Mei");
        a.setClass_category("A");
        a.setChannel("MT");
        a.setOutlet_customer("ya");
        a.setWeek("1");
        a.setKeterangan_image("booth");
        a.setId_outlet("OUT001");
        a.setId_principle("7");
        a.setNama_outlet("INDOMARET SENAYAN");
        a.setId_user("21");
        a.setTgl(DateUtils.getDateNow());
        a.save();
        dbPromoCompliance p = new dbPromoCompliance(); // as PromoComplianceActivity.sendToLocal
        p.setImage(photo("promo"));
        p.setId_promo("5");
        p.setId_user("21");
        p.setId_outlet("OUT001");
        p.setStatus_promo("Jalan");
        p.setPop_promo("Ada");
        p.setExtra_diplay("Tidak");
        p.setNoted("ok");
        p.setTgl(DateUtils.getDateNow());
        p.setPrice_type("Normal");
        p.setPrice_other("0");
        p.setNama_outlet("INDOMARET SENAYAN");
        p.save();
        dbSamplingKosument k = new dbSamplingKosument(); // as SamplingCustomerActivity offline
        k.setNama("Ani");
        k.setAlamat("Jl. Melati 1");
        k.setHp("0813");
        k.setUmur("25");
        k.setIdOutlet("OUT001");
        k.setIdProduct("P001");
        k.setIdProductPrev("P002");
        k.setEmail("ani@example.com");
        k.setQlt("2");
        k.setIdUser("21");
        k.save();

        ActivityController<OflineActivity> queues = offlineScreen();
        // The activation note arrives as a one-item JSON list under keterangan[].
        assertEquals("[\"booth\"]", field(send(queues, R.id.kirim_activation, ActivationOfActivity.class, R.id.activation,
                "activation", 1), 0, "keterangan[]"));
        assertEquals("Jalan", field(send(queues, R.id.kirim_promo_audit, PromoAuditOfActivity.class, R.id.promo_audit,
                "promo_compliance", 1), 0, "status_promo"));
        // Two photos so far, from the activation and promo records; the sampling record carries
        // none, so the count is checked before it is sent.
        assertEquals(2, backend.uploads.size());
        JsonObject sampling = send(queues, R.id.kirim_sampling_konsument, SamplingOflineActviity.class, R.id.sampling_konsumnet,
                "sampling", 1).get(0).getAsJsonObject();
        // The name set with setNama must arrive under the key idb_5436, and the previous product
        // under produk_prev.
        assertEquals("Ani", sampling.get("idb_5436").getAsString());
        assertEquals("P002", sampling.get("produk_prev").getAsString());

        dbSurvey survey = new dbSurvey(); // as SurveyNewActivity offline; sent by the queue screen itself
        survey.setIdOutlet("OUT001");
        survey.setIdUser("21");
        survey.setIdProduct("P001");
        survey.setPengambilan("1");
        survey.setVolume("10");
        survey.setStiker("ya");
        survey.setShopblind("tidak");
        survey.setCounter_top("ya");
        survey.setId_display("2");
        survey.save();
        // The survey is saved after the queue screen was built, so a pause and resume are needed
        // before its count shows 1.
        queues.pause().resume();
        assertEquals("1", text(queues.get(), R.id.survey));
        tap(queues.get().findViewById(R.id.kirim_survey));
        Device.answer(DialogInterface.BUTTON_POSITIVE);
        // This queue is sent from the queue screen itself and ends with its own success toast
        // instead of going through a sender.
        Device.waitUntil(() -> "Data Berhasil di Kirim !.".equals(Device.lastToast()));
        assertEquals("0", text(queues.get(), R.id.survey));
        JsonArray surveys = backend.table("surveys");
        // The newest row of the surveys table is the one just sent.
        assertEquals("10", field(surveys.get(surveys.size() - 1).getAsJsonObject(), "volume"));
    }

    @Test
    public void priceSurveyAndTrackingOrdersAreSentOneProductPerCall() throws Exception {
        dbSurveyHarga h = new dbSurveyHarga(); // as stockproduct.SurveyHargaActivity offline
        h.setIdProduct(Arrays.asList("P001", "P002"));
        h.setIdPrinciple("7");
        h.setIdOutlet("OUT001");
        h.setDate("");
        h.setIdUser("21");
        h.setHargaNormal(Arrays.asList("15000", "12000"));
        h.setHargaPromo(Arrays.asList("14000", "0"));
        h.setHargaGabungan(Arrays.asList("0", "0"));
        h.setKeterangan(Arrays.asList("promo", ""));
        h.save();
        dbTrackingOrderDetail t = new dbTrackingOrderDetail(); // as TrackingOrderDeailsActivity offline
        t.setIdProduct("P001");
        t.setOrders("3");
        t.setIdPrinciple("7");
        t.setIdOutlet("OUT001");
        t.setTgl("");
        t.setIdUser("21");
        t.setStatusSurvey("ya");
        t.setAlasanSurvey("");
        t.setJumlah("10");
        t.save();

        ActivityController<OflineActivity> queues = offlineScreen();
        // The single price record holds two products and arrives as two rows, one per product; row
        // 1 is P002 with normal price 12000.
        assertEquals("12000", field(send(queues, R.id.kirim_survey_harga, SurveyHargaActivity.class, R.id.survey_harga,
                "survey_harga", 2), 1, "harga_normal"));
        JsonObject order = send(queues, R.id.kirim_tracking_orders, ToActivity.class, R.id.tracing_orders,
                "tracking_orders", 1).get(0).getAsJsonObject();
        assertEquals("3", order.get("orders").getAsString());
        // The stock left is sent as sisa, taken from the value given to setJumlah.
        assertEquals("10", order.get("sisa").getAsString());
    }

    @Test
    public void surveyQueuesAreSent() throws Exception {
        dbSurveyPOSM posm = new dbSurveyPOSM(); // as SurveyPOSMActivity offline
        posm.setImage(photo("posm"));
        posm.setId_user("21");
        posm.setId_outlet("OUT001");
        posm.setNama_pemilik("Pak Hadi");
        posm.setNomer_kontak("0812");
        posm.setKeterangan_lokasi("depan");
        posm.setBrand("LOTTE");
        posm.setBiaya_sewa("100000");
        posm.setFlag_chain("ya");
        posm.setHeader("1");
        posm.setShopblind("0");
        posm.setSkirting("1");
        posm.setTgl(DateUtils.getDateNow());
        posm.setMedia_sudah_ada(Arrays.asList("Header", "Skirting"));
        posm.save();
        dbSurveyRekapStock rekap = new dbSurveyRekapStock(); // as SurveyRekapitulasiActivity offline
        rekap.setId_outlet("OUT001");
        rekap.setId_user("21");
        rekap.setTgl(DateUtils.getDateNow());
        rekap.setContact("Bu Sri");
        rekap.setRedeem("5");
        rekap.setId_product("P001;P002");
        rekap.setStock_qty("4;0");
        rekap.setRedeem_qty("1;0");
        rekap.setPintu_masuk("Utara");
        rekap.setPuntu_keluar("Selatan");
        rekap.setPosm_drop_banner("1");
        rekap.setPosm_poster("1");
        rekap.setPosm_shelf_vision("0");
        rekap.setPosm_flyer("0");
        rekap.setPosm_stamp("0");
        rekap.save();
        dbSurveyVendingMechine vm = new dbSurveyVendingMechine(); // as SurveyVendingMechineActiivty offline
        vm.setId_user("21");
        vm.setId_outlet("OUT001");
        vm.setImage(photo("vending"));
        vm.setNama_operator("PT Vendo");
        vm.setJenis_mesin("Snack");
        vm.setBranding_striker("ya");
        vm.setIklan("tidak");
        vm.setTipe_mesin("Besar");
        vm.setSistem_pembayaran("Cash");
        vm.setTgl(DateUtils.getDateNow());
        vm.save();
        dbSurveyWeekdays wd = new dbSurveyWeekdays(); // as SurveyWeekdaysActivity offline: lists joined with ";"
        wd.setIdProduct("P001");
        wd.setId_outlet("OUT001");
        wd.setId_user("21");
        wd.setTgl(DateUtils.getDateNow());
        wd.setPrice("15000");
        wd.setOff_take_qty("2");
        wd.setOff_take_value("30000");
        wd.setPosm_terpasang("Poster");
        wd.setPosm_not_display("-");
        wd.setMetode_payment("Cash");
        wd.setReason("-");
        wd.setPre_gimic("0");
        wd.setMed_gimic("0");
        wd.setSampling_deo("0");
        wd.setSampling_soap("0");
        wd.setSampling_liquid("0");
        wd.setSampling_koyo("0");
        wd.setSampling_other("0");
        wd.save();
        dbSurveyWeekend we = new dbSurveyWeekend(); // as SurveyWeekEndActiivty offline
        we.setIdProduct("P002");
        we.setId_outlet("OUT001");
        we.setId_user("21");
        we.setTgl(DateUtils.getDateNow());
        we.setPrice("12000");
        we.setOff_take_qty("1");
        we.setOff_take_value("12000");
        we.setPosm("Banner");
        we.setVanue("Mall");
        we.setPre_gimic("0");
        we.setMed_gimic("0");
        we.setGimic("0");
        we.setSampling_liquid("0");
        we.setSampling_koyo("0");
        we.setSampling_other("0");
        we.setBiaya_perizinan("0");
        we.save();

        ActivityController<OflineActivity> queues = offlineScreen();
        // The POSM media list arrives as a JSON list. The rekap, weekdays and weekend rows are
        // read through "body." because their values come inside a JSON body, while vending is
        // flat.
        assertEquals("[\"Header\",\"Skirting\"]", field(send(queues, R.id.kirim_survey_posm, SurveyPOSMOfflineActivity.class,
                R.id.surve_posm, "survey_posm", 1), 0, "media_sudah_ada[]"));
        assertEquals("Bu Sri", field(send(queues, R.id.kirim_survey_rekap_stock, SurveyRekapStockOflineActivity.class,
                R.id.survey_rekap_stock, "survey_rekapstock", 1), 0, "body.contact"));
        assertEquals("PT Vendo", field(send(queues, R.id.kirim_survey_vending_mecine, SurveyVendingMechineOfflineActiivty.class,
                R.id.survey_vending_mecine, "survey_vending", 1), 0, "nama_operator"));
        assertEquals("30000", field(send(queues, R.id.kirim_survey_week_days, SurveyWeekDaysOflineActivity.class,
                R.id.survey_week_days, "survey_weekdays", 1), 0, "body.off_take_value"));
        assertEquals("Mall", field(send(queues, R.id.kirim_survey_weekend, SurveyWeekEndOflineActivity.class,
                R.id.survey_weekend, "survey_weekend", 1), 0, "body.vanue"));
        // Two uploads, from the POSM and vending photos; the other three records carry none.
        assertEquals(2, backend.uploads.size());
    }

    /** A value of the i-th row sent ("body.key" for a key of a JSON body); a list as JSON. */
    private static String field(JsonArray rows, int i, String key) {
        JsonObject row = rows.get(i).getAsJsonObject();
        // "body." is five characters long, so substring(5) leaves the inner key, for example
        // "body.contact" becomes "contact"; only one level is followed.
        if (key.startsWith("body.")) return field(row.getAsJsonObject("body"), key.substring(5));
        return field(row, key);
    }

    private static String field(JsonObject row, String key) {
        // A primitive comes back as its plain text and anything else as JSON text, such as
        // ["PO-9"]; a missing key makes row.get return null and the call throw.
        return row.get(key).isJsonPrimitive() ? row.get(key).getAsString() : row.get(key).toString();
    }

    /** A per-product stock report kept offline, as SAActivity, SIActivity (a date per product) and the stock tabs keep it. */
    private static void stock(String flag, String qty, String date) {
        // SI keeps its date in a per-product list while every other flag keeps a single date; the
        // product id doubles as the note.
        dbStockProduct row = new dbStockProduct();
        row.setIdProduct(Collections.singletonList("P001"));
        row.setQlt(Collections.singletonList(qty));
        row.setIdPrinciple("7");
        row.setIdOutlet("OUT001");
        if (flag.equals("SI")) row.setListTgl(Collections.singletonList(date));
        else row.setDate(date);
        row.setIdUser("21");
        row.setKeterangan(Collections.singletonList("P001"));
        row.setFlag(flag);
        row.save();
    }

    @Test
    public void stockQueuesAreSentThroughTheListOfTheirFlag() throws Exception {
        dbStockProduct oos = new dbStockProduct(); // as OOSActivity.sendOfline
        // Two products in one record arrive as two rows, so the oos send expects 2 and row 1 is
        // P002.
        oos.setIdProduct(Arrays.asList("P001", "P002"));
        oos.setQlt(Arrays.asList("0", "1"));
        oos.setIdPrinciple("7");
        oos.setIdOutlet("OUT001");
        oos.setDate(DateUtils.getDateNow());
        oos.setIdUser("21");
        oos.setKeterangan(Arrays.asList("kosong", "tipis"));
        oos.setSelving(Arrays.asList("OOS", "Tersedia"));
        oos.setFlag("oos");
        oos.save();
        dbStockProduct po = new dbStockProduct(); // as PoActivity offline, with the PO photo under nama_toko
        po.setIdProduct(Collections.singletonList("P001"));
        po.setSku(Collections.singletonList("8801062000011"));
        po.setNo_po(Collections.singletonList("PO-9"));
        po.setQlt(Collections.singletonList("12"));
        po.setQlt2(Collections.singletonList("3"));
        po.setExpired_po(Collections.singletonList("2024-12-31"));
        po.setKeterangan(Collections.singletonList("-"));
        po.setNama_toko(Collections.singletonList(photo("po")));
        po.setIdPrinciple("7");
        po.setIdOutlet("OUT001");
        po.setDate(DateUtils.getDateNow());
        po.setIdUser("21");
        po.setFlag("po");
        po.save();

        ActivityController<OflineActivity> queues = offlineScreen();
        assertEquals("P002", field(send(queues, R.id.kirim_oos, ListOflineProductActivity.class, R.id.oos, "oos", 2), 1, "id_product"));
        JsonArray sentPo = send(queues, R.id.kirim_po_activity, ListOflineProductActivity.class, R.id.po_activity, "po", 1);
        assertEquals("[\"PO-9\"]", field(sentPo, 0, "no_po[]"));
        assertEquals("[\"3\"]", field(sentPo, 0, "stock[]")); // the stock (qty2), not the PO quantity
        // Only the PO record carries a photo, so exactly one upload has arrived.
        assertEquals(1, backend.uploads.size());

        // Posted to InsertOOS.php with the parameters their screens send online, in that order.
        new SessionManager(Device.context()).setNamaUser("budi");
        // Each row is a flag, a quantity and a date; only SI has a date, which is sent as
        // tgl_kosong, so the others send it empty.
        String[][] kept = {{"SA", "5", ""}, {"SI", "6", "2024-05-02"}, {"SF", "7", ""}, {"SO", "8", ""}};
        int[][] entries = {{R.id.kirim_sa, R.id.sa}, {R.id.kirim_sell_in, R.id.sell_in}, {R.id.kirim_sf, R.id.sf},
                {R.id.kirim_sell_out, R.id.sell_out}};
        for (String[] k : kept) stock(k[0], k[1], k[2]);
        queues.pause().resume();
        // entries lines up with kept by index: the send entry and the count view of each flag, all
        // arriving in stock_php.
        for (int i = 0; i < kept.length; i++) {
            JsonObject row = send(queues, entries[i][0], ListOflineProductActivity.class, entries[i][1], "stock_php", 1)
                    .get(0).getAsJsonObject();
            row.remove("doc"); // when it came, as the stand-in notes it
            // The key=value line follows the row's own key order, so the assertion fixes both the
            // parameter names and their order; for SI it must read "... tgl_kosong=2024-05-02
            // id_user=21 ket=budi qlt=6 flag=SI ".
            StringBuilder sent = new StringBuilder();
            for (String key : row.keySet()) sent.append(key).append('=').append(field(row, key)).append(' ');
            assertEquals("idb_5436=7 outlet=OUT001 product=P001 tgl_kosong=" + kept[i][2] + " id_user=21 ket=budi qlt="
                    + kept[i][1] + " flag=" + kept[i][0] + " ", sent.toString());
        }
    }

    @Test
    public void withoutNetworkNothingIsSentAndTheQueueStays() throws Exception {
        absen("ci", "absen", "08:00:00");
        // The table size before the attempt, to prove that nothing arrives.
        int seeded = backend.table("absen").size();
        Device.offline();
        ActivityController<OflineActivity> queues = offlineScreen();
        tap(queues.get().findViewById(R.id.kirim_absen_ci));
        Activity ci = Device.open(CIActivity.class);
        tap(ci.findViewById(R.id.button_kirim));
        // Without a network the sender refuses at once with a toast and never opens the
        // confirmation dialog.
        assertEquals("Tidak Ada Koneksi Internet", Device.lastToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        queues.pause().resume();
        // The queue still counts its one record and the backend table is unchanged.
        assertEquals("1", text(queues.get(), R.id.absen_ci));
        assertEquals(seeded, backend.table("absen").size());
    }
}
