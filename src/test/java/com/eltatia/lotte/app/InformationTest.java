package com.eltatia.lotte.app;

import static com.eltatia.lotte.app.Device.answer;
import static com.eltatia.lotte.app.Device.main;
import static com.eltatia.lotte.app.Device.open;
import static com.eltatia.lotte.app.Device.tap;
import static com.eltatia.lotte.app.Device.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;

import com.eltatia.lotte.app.activity.InboxActivity;
import com.eltatia.lotte.app.activity.InboxDetailActivity;
import com.eltatia.lotte.app.activity.IzinApproveListActivity;
import com.eltatia.lotte.app.activity.IzinDetailActivity;
import com.eltatia.lotte.app.activity.ListPresentationActivity;
import com.eltatia.lotte.app.activity.MainActivity;
import com.eltatia.lotte.app.activity.SlipGajiActivity;
import com.eltatia.lotte.app.activity.itenary.IzinUserListActivity;
import com.eltatia.lotte.app.fcm.FcmMessagingService;
import com.eltatia.lotte.app.fcm.FcmStorer;
import com.eltatia.lotte.backend.BackendServer;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class InformationTest {

    /**
     * Reset to the seed by Device.start before each test; the tests index its tables by row, which
     * relies on that reset.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Device.start();
    }

    // The ways in (home's information menu, the settings tab) and what a user reads and sets on the screens; TeamTest uses them too.

    /** Opens the information menu from the home tile; returns the menu's view. */
    static View infoMenu(MainActivity main) {
        // Tapping the tile only commits the menu fragment; executing the pending transactions
        // makes it findable by its tag right away. The menu is a framework DialogFragment, so it
        // lives in getFragmentManager, not in the support manager that settings uses.
        tap(main, R.id.information);
        main.getFragmentManager().executePendingTransactions();
        return ((DialogFragment) main.getFragmentManager().findFragmentByTag("DialogMenuInformation")).getDialog().getWindow().getDecorView();
    }

    /** Shows the settings tab; returns its view. */
    static View settings(MainActivity main) {
        tap(main, R.id.menu_settings);
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentByTag("settings").getView();
    }

    /**
     * Returns -1 while the list has no adapter, so a wait for 0 rows means a loaded empty list and
     * not one still loading.
     */
    static int rows(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /**
     * Builds the row view from the adapter with no view to reuse, so rows can be read without the
     * ListView having laid out.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Matches entries by equals on the adapter items, selects the first match and runs the looper
     * so the spinner's listener sees it. It fails the test when no entry matches.
     */
    static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail(item + " not offered");
    }

    // ---- H1 inbox ----

    @Test
    public void inboxListsTheUsersMessagesAndOpensOne() throws Exception {
        tap(infoMenu(main("budi", "rahasia")), R.id.inbox);
        InboxActivity inbox = open(InboxActivity.class);
        final ListView list = inbox.findViewById(R.id.listView1);
        // budi's inbox is expected to hold one row, the welcome message from the seed.
        Device.waitUntil(() -> rows(list) == 1);
        assertEquals("Selamat Datang", text(row(list, 0), R.id.title_text));

        // A null view is enough here, since only the position and id reach the item click
        // listener.
        list.performItemClick(null, 0, 0);
        InboxDetailActivity detail = open(InboxDetailActivity.class);
        assertEquals("Selamat bergabung di tim LOTTE.", text(detail, R.id.content_text));
        assertEquals("ADMIN", text(detail, R.id.from_text));
    }

    // ---- H6 messages to a job level and to one user, seen in the receivers' inboxes ----

    @Test
    public void broadcastToALevelAndToOneUserReachTheirInboxes() throws Exception {
        View settings = settings(main("admin", "admin123"));
        tap(settings, R.id.menu_brodcast);
        // The broadcast button asks which kind to send: the negative answer opens the
        // send-to-a-level form, the positive one the send-to-a-user form.
        answer(DialogInterface.BUTTON_NEGATIVE);
        BroadcastActivity level = open(BroadcastActivity.class);
        Device.type(level, R.id.etFrom, "HRD");
        Device.type(level, R.id.etJudul, "Rapat");
        tap(level, R.id.bKirim);
        // Message and level are still empty, so the form refuses, shows a toast and does not
        // finish.
        assertEquals("Harap Lengkapi Semua Field.", Device.lastToast());
        Device.type(level, R.id.etMsg, "Rapat SPG hari Senin");
        select((Spinner) level.findViewById(R.id.etJabatan), "SALES PROMOTION GIRL");
        tap(level, R.id.bKirim);
        Device.waitUntil(level::isFinishing);
        assertEquals("Broadcast Berhasil Dikirim !.", Device.lastToast());

        tap(settings, R.id.menu_brodcast);
        answer(DialogInterface.BUTTON_POSITIVE);
        BrodcastByUser one = open(BrodcastByUser.class);
        final Spinner users = one.findViewById(R.id.etUser);
        // The user list loads from the backend, so the spinner is filled only after that call
        // returns.
        Device.waitUntil(() -> users.getAdapter() != null);
        select(users, "tono");
        Device.type(one, R.id.etFrom, "HRD");
        Device.type(one, R.id.etJudul, "Absen");
        Device.type(one, R.id.etMsg, "Mohon lengkapi absen");
        tap(one, R.id.bKirim);
        Device.waitUntil(one::isFinishing);
        // The direct message is expected as the third inbox row, after the seed row and the level
        // broadcast, addressed to idLogin 23.
        JsonObject sent = backend.table("inbox").get(2).getAsJsonObject();
        assertEquals("23", sent.get("idLogin").getAsString());

        assertEquals(2, inboxOf("budi"));   // the welcome and the SPG broadcast
        assertEquals(1, inboxOf("tono"));   // the direct message only
    }

    /**
     * Signs the user in afresh on the same device and opens InboxActivity directly, then counts
     * its rows once the adapter is set.
     */
    private int inboxOf(String user) throws Exception {
        new SessionManager(Device.context()).DeleteSession();
        Device.signIn(user, "rahasia");
        final ListView list = Robolectric.buildActivity(InboxActivity.class).setup().get().findViewById(R.id.listView1);
        Device.waitUntil(() -> list.getAdapter() != null);
        return list.getAdapter().getCount();
    }

    // ---- H2, H3 leave request, approval (after a NO), approved list ----

    @Test
    public void leaveRequestIsApprovedByTheLeaderAndListedAsApproved() throws Exception {
        // budi files the request; tono, signed in next, approves it. The approver list and the
        // approval are both checked against the izin table.
        tap(infoMenu(main("budi", "rahasia")), R.id.izin_sakit_menu);
        IzinActivity form = open(IzinActivity.class);
        Device.type(form, R.id.keterangan, "Demam");
        tap(form, R.id.kirim_data);
        Device.waitUntil(form::isFinishing);
        assertEquals("Pengajuan izin berhasil dikirim.", Device.lastToast());

        View settings = settings(main("tono", "rahasia"));
        tap(settings, R.id.list_izin_approve);
        final ListView pending = open(IzinApproveListActivity.class).findViewById(R.id.list_view);
        Device.waitUntil(() -> rows(pending) == 1);
        assertEquals("Keterangan : Demam", text(row(pending, 0), R.id.keterangan));
        pending.performItemClick(null, 0, 0);
        IzinDetailActivity detail = open(IzinDetailActivity.class);
        // The trailing space is part of the name the detail screen shows.
        assertEquals("budi ", text(detail, R.id.nama_user));
        tap(detail, R.id.approve_user);
        // The negative answer records status n and leaves the detail open, so the same request can
        // still be approved.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(detail.isFinishing());
        assertEquals("n", backend.table("izin").get(0).getAsJsonObject().get("status").getAsString());
        tap(detail, R.id.approve_user);
        answer(DialogInterface.BUTTON_POSITIVE);
        Device.waitUntil(detail::isFinishing);
        assertEquals("a", backend.table("izin").get(0).getAsJsonObject().get("status").getAsString());

        tap(settings, R.id.list_izin);
        final ListView approved = open(IzinUserListActivity.class).findViewById(R.id.list_view);
        Device.waitUntil(() -> rows(approved) == 1);
        approved.performItemClick(null, 0, 0);
        // Opened from the approved list, the detail hides the approve button.
        assertEquals(View.GONE, open(IzinDetailActivity.class).findViewById(R.id.approve_user).getVisibility());
    }

    @Test
    public void listsWithNothingToShowSayNotFound() throws Exception {
        // tono has no pending requests in the seed, so the list loads empty and the screen says so
        // with a toast.
        tap(settings(main("tono", "rahasia")), R.id.list_izin_approve);
        IzinApproveListActivity pending = open(IzinApproveListActivity.class);
        Device.waitUntil(() -> "Data tidak ditemukan.!".equals(Device.lastToast()));
        assertEquals(0, rows((ListView) pending.findViewById(R.id.list_view)));

        // Clears the toast history so the next wait passes only on a toast shown by the filter,
        // not on the one already seen.
        ShadowToast.reset();
        tap(pending, R.id.bfilter);
        answer(DialogInterface.BUTTON_POSITIVE);
        Device.waitUntil(() -> "Data tidak ditemukan.!".equals(Device.lastToast()));
    }

    // ---- H4 pay slip ----

    @Test
    public void paySlipOpensTheSlipOfThePickedPeriodInTheBrowser() throws Exception {
        tap(infoMenu(main("dewi", "rahasia")), R.id.slip_gajis);
        SlipGajiActivity slip = open(SlipGajiActivity.class);
        // Without a period picked, download shows an alert and starts nothing.
        tap(slip, R.id.download);
        assertEquals("Mohon pilih periode terlebih dahulu", Device.alertText());

        tap(slip, R.id.periode);
        ((DatePicker) shadowOf(Device.dialog()).getView()).updateDate(2026, 10, 1);
        // DatePicker months count from 0, so updateDate(2026, 10, 1) picks November and the url
        // carries per=2026-11-01.
        answer(DialogInterface.BUTTON_POSITIVE);
        tap(slip, R.id.download);
        // The slip opens in the browser; the test then fetches the same url as a browser would and
        // reads the page.
        Intent browser = shadowOf(slip).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(slip.getString(R.string.url_upload) + "slip_gaji.php?soc=2838023a778dfaecdc212708f721b788&per=2026-11-01",
                browser.getData().toString());
        String page = Device.page(browser.getData().toString(), null);
        assertTrue(page, page.contains("<h3>Slip Gaji dewi</h3>") && page.contains("<td>Diterima</td><td>5.000.000</td>"));

        tap(slip, R.id.periode);
        ((DatePicker) shadowOf(Device.dialog()).getView()).updateDate(2026, 9, 1);
        answer(DialogInterface.BUTTON_POSITIVE);
        tap(slip, R.id.download);
        assertTrue(Device.page(shadowOf(slip).getNextStartedActivity().getDataString(), null).contains("Slip gaji periode 2026-10-01 tidak ditemukan."));
    }

    @Test
    public void informationMenuShowsAdminEntriesAndPaySlipByLoginTypeAndPrinciple() throws Exception {
        String[][] cases = {{"budi", "rahasia"}, {"tono", "rahasia"}, {"dewi", "rahasia"}};
        // Per user, the expected visibility of the admin entries and of the pay slip entry. The
        // user name is passed as the assert message, so a failure names the case.
        int[][] expected = {{View.GONE, View.GONE}, {View.VISIBLE, View.GONE}, {View.GONE, View.VISIBLE}};
        for (int i = 0; i < cases.length; i++) {
            View menu = infoMenu(main(cases[i][0], cases[i][1]));
            assertEquals(cases[i][0], expected[i][0], menu.findViewById(R.id.admin_container).getVisibility());
            assertEquals(cases[i][0], expected[i][1], menu.findViewById(R.id.slip_gajis).getVisibility());
        }
    }

    // ---- H8 presentations ----

    @Test
    public void presentationsOfTheUsersLevelOpenAndAreRecordedWhenCheckedIn() throws Exception {
        tap(infoMenu(main("budi", "rahasia")), R.id.presentation);
        ListPresentationActivity screen = open(ListPresentationActivity.class);
        final ListView list = screen.findViewById(R.id.list_view);
        // budi sees one presentation, the one for his job level.
        Device.waitUntil(() -> rows(list) == 1);
        assertEquals("Produk Baru Xylitol", text(row(list, 0), android.R.id.text1));

        list.performItemClick(null, 0, 0);
        String file = shadowOf(screen).getNextStartedActivity().getDataString();
        assertTrue(file.endsWith("/presentation/xylitol.pdf"));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/presentation/xylitol.pdf")), Device.fetch(file, null));
        // Not checked in yet, so opening the file records nothing.
        assertEquals(0, backend.table("presentation_views").size());

        // Writes the same session fields HomeTest's home writes for a checked-in user, so the next
        // open is recorded against OUT001.
        SessionManager session = new SessionManager(screen);
        session.setIsChekin(false);
        session.setIDOutletCI("OUT001");
        list.performItemClick(null, 0, 0);
        Device.waitUntil(() -> "Presentasi berhasil di catat".equals(Device.lastToast()));
        JsonObject body = backend.table("presentation_views").get(0).getAsJsonObject().getAsJsonObject("body");
        assertEquals("OUT001", body.get("kode_outlet").getAsString());
        assertEquals("1", body.get("id_presentation").getAsString());
    }

    // ---- H10 push messages ----

    @Test
    public void pushMessageNotifiesOpensTheInboxAndShowsInTheNotice() throws Exception {
        Context context = Device.context();
        // The service is fed a message as the messaging library would deliver one, with title and
        // message in its data.
        FcmMessagingService service = Robolectric.setupService(FcmMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("lotte@gcm.googleapis.com")
                .addData("title", "Rapat").addData("message", "Rapat jam 9").build());

        Notification notice = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification("BROADCAST", 1);
        assertEquals("Rapat jam 9", shadowOf(notice).getContentText().toString());
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(InboxActivity.class.getName(), tap.getComponent().getClassName());
        // NoticActivity is started with no extras, so the title and message it shows must have
        // been stored by onMessageReceived.
        NoticActivity shown = Robolectric.buildActivity(NoticActivity.class).setup().get();
        assertEquals("Rapat", text(shown, R.id.textView1));
        assertEquals("Rapat jam 9", text(shown, R.id.textView2));

        // A new token is stored through FcmStorer, where registration code reads it back.
        service.onNewToken("token-1");
        assertEquals("token-1", new FcmStorer(context).getRegistrationId());
        // Checks that GcmMessageHandler is declared as a service the package manager can resolve.
        assertNotNull(context.getPackageManager().resolveService(new Intent(context, GcmMessageHandler.class), 0));
    }
}
