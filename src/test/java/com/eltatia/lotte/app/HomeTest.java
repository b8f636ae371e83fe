package com.eltatia.lotte.app;

import static com.eltatia.lotte.app.Device.tap;
import static com.eltatia.lotte.app.Device.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltatia.lotte.app.activity.*;
import com.eltatia.lotte.app.activity.itenary.IzinUserListActivity;
import com.eltatia.lotte.app.model.DataCO;
import com.eltatia.lotte.app.stockproduct.ActivationActivity;
import com.eltatia.lotte.app.stockproduct.POSMActivity;
import com.eltatia.lotte.app.survey.SurveyPOSMActivity;
import com.eltatia.lotte.app.survey.SurveyVendingMechineActiivty;
import com.eltatia.lotte.backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Reset to the seed by Device.start before each test, so rows added by one test never reach
     * the next.
     */
    private BackendServer backend;
    /**
     * Set only by home, which every test here calls; tearDown relies on it being non-null.
     */
    private ActivityController<MainActivity> screen;
    /**
     * Every seeded row carries this date, so the app counts it as the current day's data; it is
     * formatted in the same yyyy-MM-dd shape as the tgl fields it fills.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void setUp() throws Exception {
        backend = Device.start();
    }

    /**
     * Runs the activity through its remaining lifecycle, so nothing started by MainActivity keeps
     * running into the next test.
     */
    @After
    public void tearDown() {
        screen.pause().stop().destroy();   // stops the check-in timer
    }

    /**
     * Signs the user in through the launcher form and then builds MainActivity from the intent
     * Login started, so the home screen gets the same extras a real launch would. With checkedIn
     * set, the session is written between sign-in and setup, so MainActivity reads it as its first
     * state.
     */
    private MainActivity home(String user, boolean checkedIn) throws Exception {
        Intent main = Device.signIn(user, "rahasia");
        if (checkedIn) {
            // as the check-in flow leaves the session (ListNearbyOutletActivity, SetResult)
            SessionManager s = new SessionManager(Device.context());
            s.setDataCO(new DataCO("ci", "OUT001", "INDOMARET SENAYAN", "JAKARTA SELATAN", "INDOMARET", "-6.2186", "106.8022",
                    "DKI JAKARTA", s.getIdUser(), today, "08:00:00", s.getNamaUser(), "1", "101", "MT"));
            // Backdates the check-in by 3725000 ms, which is 3725 s or 1 h 2 min 5 s, so the home
            // timer reads 1:02:xx when the test checks it.
            s.setTimeStampCI(System.currentTimeMillis() - 3725000L);
            s.setIsChekin(false);
            s.setNameOutlet("INDOMARET SENAYAN");
            s.setIDOutletCI("OUT001");
        }
        // Keeps the controller rather than only the activity, so tearDown can drive pause, stop
        // and destroy.
        screen = Robolectric.buildActivity(MainActivity.class, main).setup();
        // Waits out the progress dialog of the first load; the later waits in the tests cover
        // content that appears after that.
        Device.settle();
        return screen.get();
    }

    /** A row as api/absen keeps it. */
    private void absen(String user, String outlet, String type, String jam) {
        JsonObject row = new JsonObject();
        row.addProperty("id_outlet", outlet);
        row.addProperty("id_user", user);
        row.addProperty("jam", jam);
        row.addProperty("tgl", today);
        row.addProperty("type", type);
        backend.table("absen").add(row);
    }

    @Test
    public void spgDashboardShowsTheMonthAgainstTheTargets() throws Exception {
        absen("81", "OUT001", "CI", "08:00:00");
        absen("81", "OUT001", "CO", "12:30:00");
        // A sales printout row for user 81 with two totals: 1500000 + 1000000 = 2500000.
        JsonObject sales = new JsonObject();
        sales.addProperty("id_user", "81");
        sales.addProperty("tgl", today);
        JsonArray totals = new JsonArray();
        totals.add("1500000");
        totals.add("1000000");
        sales.add("total[]", totals);
        backend.table("salesprintout").add(sales);
        // A copy with a different id_user and an extra 900000 total; the expected 2.500.000 shows
        // this row is not counted for homespg.
        JsonObject better = sales.deepCopy();
        better.addProperty("id_user", "21");
        better.getAsJsonArray("total[]").add("900000");
        backend.table("salesprintout").add(better);

        final MainActivity home = home("homespg", false);
        Device.waitUntil(() -> home.findViewById(R.id.content_dashboard).getVisibility() == View.VISIBLE);

        // The sales target. Target_2 is the summed totals against it: 2.500.000 of 5.000.000 gives
        // 50.00%.
        assertEquals("Rp 5.000.000", text(home, R.id.target_1));
        assertEquals("Rp 2.500.000\n(50.00%)", text(home, R.id.target_2));
        // Count against target: 1/20 is 5.00% and 4/160 is 2.50%, printed with two decimals under
        // the fraction.
        assertEquals("1/20\n(5.00%)", text(home, R.id.target_3));
        assertEquals("4/160\n(2.50%)", text(home, R.id.target_4));
        assertEquals("2", text(home, R.id.target_6));
        // The SPG layout hides this tile with INVISIBLE rather than GONE, so the other tiles keep
        // their places.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.target_5_cont).getVisibility());
    }

    @Test
    public void otherJobTitlesGetTheMdDashboardAndRefreshReloadsIt() throws Exception {
        // Two check-ins and one check-out for user 82; the extra CI row added later moves target_2
        // from 2/40 to 3/40.
        absen("82", "OUT001", "CI", "08:00:00");
        absen("82", "OUT001", "CO", "10:00:00");
        absen("82", "OUT002", "CI", "13:00:00");
        JsonObject oos = new JsonObject();
        oos.addProperty("id_outlet", "OUT002");
        oos.addProperty("sender", "82");
        oos.addProperty("tgl", today);
        backend.table("oos").add(oos);

        // A job title other than SPG gets the MD layout, whose first tile is a plain plan count
        // labelled Plan.
        final MainActivity home = home("homemd", false);
        Device.waitUntil(() -> home.findViewById(R.id.content_dashboard).getVisibility() == View.VISIBLE);
        assertEquals("Plan", text(home, R.id.target_1_text));
        assertEquals("40", text(home, R.id.target_1));
        assertEquals("2/40\n(5.00%)", text(home, R.id.target_2));
        assertEquals("2/160\n(1.25%)", text(home, R.id.target_3));
        assertEquals("1", text(home, R.id.target_4));
        assertEquals("1", text(home, R.id.target_5));
        assertEquals("1", text(home, R.id.target_6));

        // Added after the first load, so only a reload triggered by refresh_data can show it.
        absen("82", "OUT003", "CI", "15:00:00");
        tap(home.findViewById(R.id.refresh_data));
        // Waits on the new count, since the refresh reloads in the background; target_5 changes
        // from 1 to 2 with the same extra row.
        Device.waitUntil(() -> text(home, R.id.target_2).startsWith("3/40"));
        assertEquals("2", text(home, R.id.target_5));
    }

    @Test
    public void checkedInHomeShowsTheOutletTimerAndMissionsThatOpenPromoCompliance() throws Exception {
        // An audit of promo PR2 at the checked-in outlet today, which turns that mission's status
        // from Belum Diaudit into Berjalan.
        JsonObject audit = new JsonObject();
        audit.addProperty("id_promo", "PR2");
        audit.addProperty("id_outlet", "OUT001");
        audit.addProperty("tgl", today);
        audit.addProperty("status_promo", "Berjalan");
        backend.table("promo_compliance").add(audit);

        final MainActivity home = home("homespg", true);
        Device.waitUntil(() -> home.findViewById(R.id.mission).getVisibility() == View.VISIBLE);
        String missions = text(home, R.id.mission);
        // Only two promos are expected; the one priced 9900 and the Bundling one must not appear
        // for this outlet.
        assertTrue(missions.contains("'Beli 2 Gratis 1', Buy 2 Get 1 @ 32000 Status : Belum Diaudit"));
        assertTrue(missions.contains("'Diskon', Potongan harga @ 12900 Status : Berjalan"));
        assertFalse(missions.contains("9900") || missions.contains("Bundling"));
        assertEquals("INDOMARET SENAYAN", text(home, R.id.namaOutlet));
        assertEquals("Cek Out", text(home, R.id.text_ci));
        // Waits for the timer to tick from the backdated check-in (see home); the seconds are left
        // open because they keep running.
        Device.waitUntil(() -> text(home, R.id.timerText).startsWith("1:02:"));

        tap(home.findViewById(R.id.mission));
        // The mission list dialog; its rows are the same two promos, in the order the missions
        // text lists them.
        Dialog list = ShadowDialog.getLatestDialog();
        ViewGroup rows = list.findViewById(R.id.content);
        assertEquals(2, rows.getChildCount());
        assertEquals("Store : INDOMARET SENAYAN", ((TextView) rows.getChildAt(1).findViewById(R.id.store)).getText().toString());
        tap(rows.getChildAt(1));   // audited today: stays
        assertTrue(list.isShowing());
        // No activity is started when the audited row is tapped; getNextStartedActivity also
        // drains the queue, so the next opened call sees only later starts.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap(rows.getChildAt(0));
        assertFalse(list.isShowing());
        // The unaudited mission opens PromoComplianceActivity, with the promo passed as JSON in
        // the data extra.
        assertTrue(Device.opened(PromoComplianceActivity.class).getStringExtra("data").contains("\"id\":\"PR1\""));

        tap(home.findViewById(R.id.co_button));
        // The check-out button opens the same nearby-outlet screen as check-in, told apart only by
        // the type extra.
        assertEquals("c0", Device.opened(ListNearbyOutletActivity.class).getStringExtra("type"));
    }

    @Test
    public void homeBeforeCheckInOffersCheckInAndNoMissions() throws Exception {
        // Without the checked-in session, home shows its empty state: only the check-in button,
        // placeholder outlet and timer, no missions.
        MainActivity home = home("homespg", false);
        // Runs the looper once more so anything MainActivity posted after loading has been applied
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ci_button).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.co_button).getVisibility());
        assertEquals("Cek In", text(home, R.id.text_ci));
        assertEquals("NO OUTLET", text(home, R.id.namaOutlet));
        assertEquals("00:00:00", text(home, R.id.timerText));
        assertEquals(View.GONE, home.findViewById(R.id.mission).getVisibility());
        // Kept to show that tapping the hidden mission view shows no new dialog; the latest dialog
        // must stay the same object.
        Dialog noData = ShadowDialog.getLatestDialog();
        tap(home.findViewById(R.id.mission));
        assertTrue(noData == ShadowDialog.getLatestDialog());

        tap(home.findViewById(R.id.ci_button));
        assertEquals("ci", Device.opened(ListNearbyOutletActivity.class).getStringExtra("type"));
    }

    /**
     * One row per menu entry: the home tile, the entry in the dialog the tile shows, the screen
     * expected to start, and the status extra expected on its intent. Null means the intent
     * carries no status extra, because getStringExtra returns null for an absent key.
     */
    private static final Object[][] ENTRIES = {
            {R.id.sales_report, R.id.oos_menu, ChooseOutletAtivity.class, "oos"},
            {R.id.sales_report, R.id.expired_menu, ChooseOutletAtivity.class, "expired"},
            {R.id.sales_report, R.id.open_ending_menu, ChooseOutletAtivity.class, "sa"},
            {R.id.sales_report, R.id.soh_menu, ChooseOutletAtivity.class, "visibility"},
            {R.id.sales_report, R.id.average_sales_menu, ChooseOutletAtivity.class, "avarage_sales"},
            {R.id.sales_report, R.id.po_activity_menu, ChooseOutletAtivity.class, "po"},
            {R.id.sales_report, R.id.spo_menu, ChooseOutletAtivity.class, "spo"},
            {R.id.activation, R.id.promo_activity_menu, ChooseOutletAtivity.class, "pa"},
            {R.id.activation, R.id.activation_menu, ActivationActivity.class, null},
            {R.id.activation, R.id.posm_menu, POSMActivity.class, null},
            {R.id.activation, R.id.before_after_menu, DocumentationMenuActivity.class, null},
            {R.id.product_monitoring, R.id.face_share_menu, ChooseOutletAtivity.class, "fs"},
            {R.id.product_monitoring, R.id.price_monitoring_menu, ChooseOutletAtivity.class, "survey_harga"},
            {R.id.survey, R.id.survey_rekapitulasi, ChooseOutletAtivity.class, "sr"},
            {R.id.survey, R.id.sampling_komsumen_menu, ChooseOutletAtivity.class, "sc"},
            {R.id.survey, R.id.survey_posm, SurveyPOSMActivity.class, null},
            {R.id.survey, R.id.survey_vending, SurveyVendingMechineActiivty.class, null},
            {R.id.survey, R.id.survey_weekdays, SurveyWeekdaysActivity.class, null},
            {R.id.survey, R.id.survey_weekend, SurveyWeekEndActiivty.class, null},
            {R.id.manage_data, R.id.todo_list_menu, MenuUtamaIntenary.class, null},
            {R.id.manage_data, R.id.product_listing_menu, ChooseOutletAtivity.class, "manage_outlet"},
            {R.id.manage_data, R.id.sycn_data_menu, SycnActivity.class, null},
            {R.id.manage_data, R.id.ofline_data_menu, OflineActivity.class, null},
            {R.id.information, R.id.raking_menu, RankingUserActivity.class, null},
            {R.id.information, R.id.izin_sakit_menu, IzinActivity.class, null},
            {R.id.information, R.id.inbox, InboxActivity.class, null},
            {R.id.information, R.id.presentation, ListPresentationActivity.class, null},
            {R.id.information, R.id.slip_gajis, SlipGajiActivity.class, null},
            {R.id.information, R.id.list_izin_menu, IzinUserListActivity.class, null},
            {R.id.information, R.id.approve_list_menu, IzinApproveListActivity.class, null},
            {R.id.information, R.id.on_site_menu, OnSiteActivity.class, null},
    };

    @SuppressWarnings("unchecked")
    @Test
    public void menuTilesOpenTheScreenOfEachEntry() throws Exception {
        // Signed in as checked in, because several of these entries refuse to open otherwise (see
        // checkInOnlyEntriesRefuseBeforeCheckIn).
        final MainActivity home = home("homespg", true);
        Device.waitUntil(() -> home.findViewById(R.id.mission).getVisibility() == View.VISIBLE);
        for (Object[] e : ENTRIES) {
            tap(home.findViewById((Integer) e[0]));
            // Each tile shows a new menu dialog, so the latest dialog is the menu of the tile just
            // tapped.
            tap(ShadowDialog.getLatestDialog().findViewById((Integer) e[1]));
            // opened drains every start since the previous call and keeps the last one for the
            // class, so each row sees only its own entry's start.
            Intent opened = Device.opened((Class<? extends Activity>) e[2]);
            assertEquals(e[3], opened.getStringExtra("status"));
        }

        tap(home.findViewById(R.id.information));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_information));
        // Sharing information goes through a support-library AlertDialog, which Device.dialog does
        // not find, so its positive button is tapped directly.
        tap(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Device.opened(BrodcastByUser.class);

        tap(home.findViewById(R.id.activation));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.display_menu));
        // The display entry opens a second dialog instead of a screen; it is expected to hold two
        // rows.
        assertEquals(2, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getChildCount());
    }

    @Test
    public void checkInOnlyEntriesRefuseBeforeCheckIn() throws Exception {
        MainActivity home = home("homespg", false);
        // Each pair is a tile and an entry of its menu that needs a check-in.
        int[][] gated = {{R.id.activation, R.id.activation_menu}, {R.id.activation, R.id.posm_menu},
                {R.id.activation, R.id.before_after_menu}, {R.id.activation, R.id.display_menu},
                {R.id.survey, R.id.survey_posm}, {R.id.survey, R.id.survey_vending},
                {R.id.survey, R.id.survey_weekdays}, {R.id.survey, R.id.survey_weekend}};
        for (int[] e : gated) {
            tap(home.findViewById(e[0]));
            Dialog menu = ShadowDialog.getLatestDialog();
            tap(menu.findViewById(e[1]));
            // The refusal is a toast; the menu stays open and no activity is started.
            assertEquals("Anda harus Check-IN terlebih dahulu.", Device.lastToast());
            assertTrue(menu.isShowing());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            // Dismissed so the next pass starts from a closed menu, and the next tile's dialog
            // becomes the latest.
            menu.dismiss();
        }
        // the promo activity entry has no such check
        tap(home.findViewById(R.id.activation));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.promo_activity_menu));
        assertEquals("pa", Device.opened(ChooseOutletAtivity.class).getStringExtra("status"));
    }
}
