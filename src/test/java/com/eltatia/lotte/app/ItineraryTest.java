/*
 * Robolectric tests that drive the itinerary screens from sign-in to the server and check both
 * what the screens show and the rows the BackendServer received. Each test signs in through the
 * Device helpers, reaches the itinerary menu with menu(), then opens one screen with open(). It
 * fills fields through pick, pickDate and tapRow, and reads results back through rows, texts, map
 * and itinerary(). The backend field is the only state kept between a test's steps and is replaced
 * before each test. Taps are followed by settle or a looper idle so that queued work and server
 * replies finish before anything is asserted.
 */
package com.eltatia.lotte.app;

import static com.eltatia.lotte.app.Device.answer;
import static com.eltatia.lotte.app.Device.settle;
import static com.eltatia.lotte.app.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.eltatia.lotte.app.activity.MainActivity;
import com.eltatia.lotte.app.activity.NewInputItenary;
import com.eltatia.lotte.app.activity.itenary.SimpleInputItenary;
import com.eltatia.lotte.app.db.dbOutlet;
import com.eltatia.lotte.app.dialog.DialogMenuManageData;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.backend.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItineraryTest {

    /**
     * Holds the server returned by Device.start(); itinerary() and the table size checks read the
     * rows the screens sent to it.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test asserts against the server from its own start call.
        backend = Device.start();
    }

    /** Signs in, taps the home's manage-data tile and its itinerary entry; the itinerary menu. */
    private static MenuUtamaIntenary menu(String user) throws Exception {
        // Only "admin" signs in with its own password; every other user name in these tests shares
        // the second one.
        MainActivity home = Device.main(user, "admin".equals(user) ? "admin123" : "rahasia");
        // Built on the home activity so that the wait below can poll the session flag through that
        // context.
        final SessionManager session = new SessionManager(home);
        Device.waitUntil(() -> !session.getDeleteAllDatabase()); // the home's first-start clean-up is done
        tap(home.findViewById(R.id.manage_data));
        // The tile adds its dialog fragment through a transaction; running pending transactions
        // first lets findFragmentByTag return it rather than null, which would throw at getView.
        home.getFragmentManager().executePendingTransactions();
        DialogMenuManageData manage = (DialogMenuManageData) home.getFragmentManager().findFragmentByTag("DialogMenuManageData");
        tap(manage.getView().findViewById(R.id.todo_list_menu));
        // Tapping the itinerary entry must come first so that Device.open finds the activity it
        // started.
        return Device.open(MenuUtamaIntenary.class);
    }

    /** Taps an entry of the menu and runs the screen it starts until its first requests are answered. */
    private static <T extends Activity> T open(Activity menu, int entry, Class<T> screen) throws Exception {
        // The tap has to come before Device.open, because open runs the screen the tap started.
        tap(menu.findViewById(entry));
        return Device.open(screen);
    }

    /** Taps a button and waits for the toast it brings. */
    private static String toastOf(View button) throws Exception {
        // Clearing old toasts makes the wait stop only on the toast this tap raises; a leftover
        // toast would end the wait at once and return a stale text.
        ShadowToast.reset();
        tap(button);
        Device.waitUntil(() -> Device.lastToast() != null);
        return Device.lastToast();
    }

    /** The view the alert dialog on top holds (a date picker, a user field, an options list), once it shows. */
    @SuppressWarnings("unchecked")
    private static <V extends View> V dialogView() {
        // The cast is unchecked, so a caller that expects the wrong view type fails with
        // ClassCastException at its own assignment.
        return (V) shadowOf(Device.dialog()).getView();
    }

    private static void pickDate(int year, int month, int day) {
        DatePicker picker = dialogView();
        // DatePicker months are zero-based while callers pass calendar months, so pickDate(2024,
        // 1, 15) sets month 0, which is January.
        picker.updateDate(year, month - 1, day);
        // The positive button hands the date to the screen's listener; without it the picked date
        // is never applied.
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /** Picks an entry offered by an AutoCompleteTextView, as a tap on its drop-down does, and waits for what it starts. */
    private static void pick(AutoCompleteTextView field, String item) throws Exception {
        Device.pick(field, item);
        // Runs the main-looper tasks posted by the pick before settle waits on the work they
        // start.
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    private static String texts(View v) {
        // Any TextView, buttons and edit texts included, ends the recursion, and each text gets a
        // trailing newline, so a row holding "A" then "B" reads "A\nB\n".
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        // Walks children depth-first in order; a view that is neither a TextView nor a ViewGroup
        // adds nothing.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The texts of each row a list shows. */
    private static List<String> rows(AdapterView<?> list) {
        List<String> rows = new ArrayList<>();
        // A list with no adapter yields an empty list. Each row is built fresh by getView with no
        // view to recycle, so it reflects the adapter's data, not only the rows scrolled into
        // sight.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /** Taps the row of a list showing the text, once the screens have loaded. */
    private static void tapRow(ListView list, String text) {
        // Settling first lets the adapter hold the loaded data before its rows are read.
        settle();
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                // Passes a null view and uses the position as the id, so the list's click listener
                // gets the row index both ways.
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The message lists the rows that were found, so a failure shows what the list held
        // instead.
        fail(text + " not listed in " + rows);
    }

    private static View dialogFragment(Activity screen, String tag) {
        // Runs pending transactions so the dialog fragment just shown can be found by its tag.
        screen.getFragmentManager().executePendingTransactions();
        return ((DialogFragment) screen.getFragmentManager().findFragmentByTag(tag)).getView();
    }

    private JsonObject itinerary(String user, String outlet) {
        // Scans the whole table and returns the first row matching both ids, or null when none
        // matches; the tests use null to confirm a deletion.
        for (JsonElement e : backend.table("itinerary")) {
            JsonObject row = e.getAsJsonObject();
            // Both ids are compared as strings, so rows stored with numeric values still match.
            if (row.get("id_user").getAsString().equals(user) && row.get("id_outlet").getAsString().equals(outlet)) return row;
        }
        return null;
    }

    /** The outlets of JAKARTA SELATAN in the local table, as the area's sync leaves them. */
    private static void syncedOutlets() {
        // Saved straight into the local table so the forms can offer these outlets without a sync;
        // all three get area 101.
        String[][] outlets = {{"OUT001", "INDOMARET SENAYAN"}, {"OUT002", "ALFAMART GUNUNG"}, {"OUT003", "TOKO MAKMUR KUNINGAN"}};
        for (String[] o : outlets) {
            dbOutlet row = new dbOutlet();
            row.setIdOUtlet(o[0]);
            row.setNama(o[1]);
            row.setArea("101");
            row.save();
        }
    }

    private static String today() {
        Calendar c = Calendar.getInstance();
        // Months are shifted to 1-based and nothing is zero-padded, so 6 May 2024 gives
        // "2024-5-6", the same shape as the list header's "2024-1-15".
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void itineraryMenuShowsTheEntriesOfTheLoginTypeAndAsksBeforeLeaving() throws Exception {
        // The "budi" login has the period and the two monitoring entries hidden; the remaining
        // entries must each start their screen.
        MenuUtamaIntenary spg = menu("budi");
        for (int hidden : new int[]{R.id.bStockProduk, R.id.bLiveTracking, R.id.bPeriode}) {
            assertEquals(View.GONE, spg.findViewById(hidden).getVisibility());
        }
        // Pairs each visible button id with the activity its tap must start.
        Object[][] entries = {{R.id.bCheckin, SimpleInputItenary.class}, {R.id.bStockProduk2, ListItenaryActivity.class},
                {R.id.bKalender, NewInputItenary.class}, {R.id.bInputOutlet, InputIntenary.class}, {R.id.bRiwayatKerja, WorkActivty.class}};
        for (Object[] entry : entries) {
            tap(spg.findViewById((Integer) entry[0]));
            // The unchecked cast is needed because the array holds plain Objects.
            Device.opened((Class<? extends Activity>) entry[1]);
        }
        // Back does not leave at once; it shows a confirmation, and only its positive answer
        // finishes the menu.
        spg.onBackPressed();
        assertEquals("EXIT THIS PAGE", shadowOf(Device.dialog()).getTitle().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(spg.isFinishing());

        // The "tono" login shows the monitoring entries, and each one starts its map screen.
        MenuUtamaIntenary leader = menu("tono");
        assertEquals(View.VISIBLE, leader.findViewById(R.id.bStockProduk).getVisibility());
        tap(leader.findViewById(R.id.bStockProduk));
        Device.opened(MapMonitoringItenaryActivity.class);
        tap(leader.findViewById(R.id.bLiveTracking));
        Device.opened(MapLiveMonitoringActivity.class);
    }

    @Test
    public void agendaAddsAnEntryForThePickedUserAtAnOutletOfTheAreaThenDeletesIt() throws Exception {
        SimpleInputItenary agenda = open(menu("tono"), R.id.bCheckin, SimpleInputItenary.class);
        assertEquals("tono", ((TextView) agenda.findViewById(R.id.nama_user)).getText().toString());
        // The filter picks whose agenda is shown; its dialog view is the user field that pick
        // fills.
        tap(agenda.findViewById(R.id.bfilter));
        pick(dialogView(), "budi");

        tap(agenda.findViewById(R.id.bAdd));
        settle();
        // The add button shows the form as a dialog fragment under this tag, prefilled with
        // today's date.
        View form = dialogFragment(agenda, "InputItenarySimpleDialog");
        assertEquals(today(), ((TextView) form.findViewById(R.id.etTgl)).getText().toString());
        View save = form.findViewById(R.id.simpan_data);
        // Fields are checked in a fixed order: user, then outlet, then goals. Each later toast
        // appears only after the field before it has been filled.
        assertEquals("User harus dipilih terlebih dahulu.", toastOf(save));
        pick(form.findViewById(R.id.acUser), "budi");
        assertEquals("Outlet harus dipilih terlebih dahulu.", toastOf(save));
        // The area is picked before the outlet, so the outlet field offers outlets of that area.
        pick(form.findViewById(R.id.acArea), "JAKARTA SELATAN");
        pick(form.findViewById(R.id.acOutlet), "INDOMARET SENAYAN");
        assertEquals("Goals harus diisi terlebih dahulu.", toastOf(save));
        ((TextView) form.findViewById(R.id.goals)).setText("3");
        tap(save);
        settle();

        // The saved entry for "budi" is stored under user id 21 with outlet OUT001.
        JsonObject sent = itinerary("21", "OUT001");
        assertEquals("3", sent.get("goals").getAsString());
        assertEquals(DateUtils.getDateNow(), sent.get("date").getAsString());
        // The agenda view's first child is the list of day rows that tapRow reads.
        ListView days = (ListView) ((ViewGroup) agenda.findViewById(R.id.agenda_calendar_view)).getChildAt(0);
        // A day row names the user, with goals shown as the target and a visit count of 0 for a
        // new entry.
        tapRow(days, "budi (Target : 3, Visit : 0)");
        settle();
        // Tapping the row reopens the same form, now filled from the saved entry.
        form = dialogFragment(agenda, "InputItenarySimpleDialog");
        assertEquals("INDOMARET SENAYAN", ((TextView) form.findViewById(R.id.acOutlet)).getText().toString());
        tap(form.findViewById(R.id.delete_data));
        settle();
        // No matching row means the delete reached the server; the list check that follows
        // confirms that the day row is gone too.
        assertEquals(null, itinerary("21", "OUT001"));
        assertFalse(rows(days).toString().contains("budi (Target"));
    }

    @Test
    public void weekViewAddsATimedEntryOnTheLongPressedSlot() throws Exception {
        MenuUtamaIntenary menu = menu("tono");
        syncedOutlets();
        NewInputItenary week = open(menu, R.id.bKalender, NewInputItenary.class);
        WeekView view = week.findViewById(R.id.weekView);
        Calendar slot = Calendar.getInstance();
        // Calendar months are zero-based, so the listener gets the 1-based month, as the later
        // call does. Loading the month first lets the long press below land on a loaded view.
        view.getMonthChangeListener().onMonthChange(slot.get(Calendar.YEAR), slot.get(Calendar.MONTH) + 1);
        settle();
        slot.set(Calendar.HOUR_OF_DAY, 10);
        slot.set(Calendar.MINUTE, 0);
        // A long press on an empty slot at 10:00 opens the form with that start time.
        view.getEmptyViewLongPressListener().onEmptyViewLongPress(slot);
        settle();

        View form = dialogFragment(week, "InputItenaryDialog");
        assertEquals("10:00", ((TextView) form.findViewById(R.id.startTime)).getText().toString());
        View save = form.findViewById(R.id.simpan_data);
        assertEquals("User harus dipilih terlebih dahulu.", toastOf(save));
        pick(form.findViewById(R.id.acUser), "tono");
        assertEquals("Outlet harus dipilih terlebih dahulu.", toastOf(save));
        pick(form.findViewById(R.id.acOutlet), "ALFAMART GUNUNG");
        ((TextView) form.findViewById(R.id.endTime)).setText("");
        assertEquals("End Time harus diisi terlebih dahulu.", toastOf(save));
        ((TextView) form.findViewById(R.id.endTime)).setText("11:30");
        assertEquals("Goals harus diisi terlebih dahulu.", toastOf(save));
        ((TextView) form.findViewById(R.id.goals)).setText("2");
        tap(save);
        settle();

        // The entry for "tono" is stored under user id 23, with start and end times as typed.
        JsonObject sent = itinerary("23", "OUT002");
        assertEquals("10:00", sent.get("start_time").getAsString());
        assertEquals("11:30", sent.get("end_time").getAsString());
        // Calling the month listener again returns the events the view now holds for this month.
        List<? extends WeekViewEvent> events = view.getMonthChangeListener().onMonthChange(slot.get(Calendar.YEAR), slot.get(Calendar.MONTH) + 1);
        assertEquals(1, events.size());
        // The event name joins the outlet name with its goals.
        assertEquals("ALFAMART GUNUNG (Goal : 2)", events.get(0).getName());
        assertEquals(10, events.get(0).getStartTime().get(Calendar.HOUR_OF_DAY));
        assertEquals(slot.get(Calendar.DAY_OF_MONTH), events.get(0).getStartTime().get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void listShowsTheUsersEntriesOfTheDayOpensTheEditPageAndDeletes() throws Exception {
        ListItenaryActivity list = open(menu("tono"), R.id.bStockProduk2, ListItenaryActivity.class);
        // The header shows the date in the getDateNow format and starts on today.
        assertEquals("Daftar To-Do List (" + DateUtils.getDateNow() + ")", ((TextView) list.findViewById(R.id.headerText)).getText().toString());
        pick(list.findViewById(R.id.autoCompleteTextView1), "dimas");
        // "dimas" has nothing planned today, so picking him only raises the not-found toast.
        assertEquals("Data tidak ditemukan.!", Device.lastToast()); // nothing planned today
        tap(list.findViewById(R.id.headerText));
        // Tapping the header opens the date picker, and the list reloads for the picked day.
        pickDate(2024, 1, 15);
        settle();
        assertEquals("Daftar To-Do List (2024-1-15)", ((TextView) list.findViewById(R.id.headerText)).getText().toString());
        ListView entries = list.findViewById(R.id.listView1);
        assertEquals(1, rows(entries).size());
        // A row shows outlet, date and goals; there is one entry for the day.
        assertEquals("INDOMARET SENAYAN\n2024-01-15\nGoals : 1\n", rows(entries).get(0));

        tapRow(entries, "INDOMARET SENAYAN");
        // Tapping a row opens an options list as an alert dialog, which tapRow then reads.
        tapRow(dialogView(), "Edit Data");
        Intent edit = Device.opened(WebViewActivity.class);
        String url = edit.getStringExtra("url");
        // The edit URL carries the entry's server id, 1, after the upload base URL.
        assertTrue(url, url.startsWith(list.getString(R.string.url_upload) + "?q=edit_intenary&id=1&"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, edit).setup().get();
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // Device.page with no body fetches the page; with a body it posts the form as its save
        // button would.
        assertTrue(Device.page(url, null).contains("goals <input name=\"goals\" value=\"1\">"));
        Device.page(url, "id_user=71&id_outlet=OUT001&goals=5&date=2024-01-15&start_time=08%3A00&end_time=10%3A00"); // Simpan
        // Picking the same date again reloads the list so that the edited goals show.
        tap(list.findViewById(R.id.headerText));
        pickDate(2024, 1, 15);
        settle();
        assertEquals("INDOMARET SENAYAN\n2024-01-15\nGoals : 5\n", rows(entries).get(0));

        tapRow(entries, "INDOMARET SENAYAN");
        // Cleared so that the toast read after the delete is the one from the list's reload.
        ShadowToast.reset();
        tapRow(dialogView(), "Delete Data");
        settle();
        // Once the only entry is gone, reloading the empty list raises the not-found toast.
        assertEquals("Data tidak ditemukan.!", Device.lastToast());
        assertEquals(0, rows(entries).size());
        assertEquals(null, itinerary("71", "OUT001"));
    }

    @Test
    public void legacyInputSendsOneEntryPerOutletRowForTheUserAndDate() throws Exception {
        MenuUtamaIntenary menu = menu("tono");
        syncedOutlets();
        InputIntenary input = open(menu, R.id.bInputOutlet, InputIntenary.class);
        assertEquals(DateUtils.getDateNow(), ((TextView) input.findViewById(R.id.etTgl)).getText().toString());
        View send = input.findViewById(R.id.button1);
        // Sending with no user raises the toast that asks for both user and period.
        assertEquals("Mohon input user dan periode", toastOf(send));
        pick(input.findViewById(R.id.autoCompleteTextView1), "budi");
        ((TextView) input.findViewById(R.id.etTgl)).setText("");
        assertEquals("Mohon input user dan periode", toastOf(send));

        tap(input.findViewById(R.id.etTgl));
        pickDate(2024, 5, 6);
        // Each picked outlet adds a row to listView1 in pick order, so child 0 is OUTLET OUT001
        // and child 1 is OUT003.
        pick(input.findViewById(R.id.autoCompleteTextView2), "INDOMARET SENAYAN");
        pick(input.findViewById(R.id.autoCompleteTextView2), "TOKO MAKMUR KUNINGAN");
        ViewGroup outletRows = input.findViewById(R.id.listView1);
        ((TextView) outletRows.getChildAt(0).findViewById(R.id.etQLT)).setText("2");
        ((TextView) outletRows.getChildAt(1).findViewById(R.id.etQLT)).setText("4");
        tap(send);
        // Sending asks for confirmation and names the picked user; only the positive answer sends.
        assertEquals("Anda yakin akan input data dengan user budi ?", shadowOf(Device.dialog()).getMessage().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        Device.waitUntil(input::isFinishing);

        assertEquals("Berhasil Di Simpan !.", Device.lastToast());
        // One server row is made per outlet row, each with its own goals and the picked date.
        assertEquals("2", itinerary("21", "OUT001").get("goals").getAsString());
        assertEquals("4", itinerary("21", "OUT003").get("goals").getAsString());
        assertEquals("2024-05-06", itinerary("21", "OUT003").get("date").getAsString());
    }

    @Test
    public void periodsAreAddedForThePickedPrincipleOpenedForEditAndDeleted() throws Exception {
        // "admin" reaches the screen by tapping the entry directly, even while it is hidden.
        DataPeriode periods = open(menu("admin"), R.id.bPeriode, DataPeriode.class); // the entry the menu keeps hidden
        ListView list = periods.findViewById(R.id.listView1);
        // The backend starts with three periods.
        assertEquals(3, rows(list).size()); // level 1: every principle's
        View insert = periods.findViewById(R.id.bInsert);
        // An empty form is refused with the fill-all-fields toast.
        assertEquals("Field Harus Terisi Semua.!", toastOf(insert));

        Device.type(periods, R.id.etNamaPeriode, "MARET 2024");
        tap(periods.findViewById(R.id.btgl1));
        pickDate(2024, 3, 1);
        tap(periods.findViewById(R.id.btgl2));
        pickDate(2024, 3, 31);
        // A name and both dates are still refused until a principle is picked.
        assertEquals("Field Harus Terisi Semua.!", toastOf(insert)); // no principle yet
        pick(periods.findViewById(R.id.autoCompleteTextView1), "LOTTE");
        tap(insert);
        settle();
        assertEquals(4, rows(list).size());
        // Index 3 is the fourth row, appended after the three existing periods.
        JsonObject added = backend.table("periode").get(3).getAsJsonObject();
        assertEquals("MARET 2024", added.get("nama").getAsString());
        // Picking "LOTTE" stores principle id 7.
        assertEquals("7", added.get("id_principle").getAsString());
        assertEquals("2024-03-31", added.get("tgl2").getAsString());

        tapRow(list, "MARET 2024");
        tapRow(dialogView(), "Edit Data");
        String edit = Device.opened(WebViewActivity.class).getStringExtra("url");
        // The edit URL carries id 4, the new period's server id.
        assertTrue(edit.contains("?q=periode_edit&id=4&"));
        assertTrue(Device.page(edit, null).contains("nama <input name=\"nama\" value=\"MARET 2024\">"));
        // Saving through the page renames the period to "MARET 2024 B".
        Device.page(edit, "nama=MARET+2024+B&id_principle=7&tgl1=2024-03-01&tgl2=2024-03-31"); // Simpan
        tapRow(list, "FEBRUARI 2024");
        tapRow(dialogView(), "Delete Data");
        settle();
        assertEquals(3, rows(list).size());
        // With "FEBRUARI 2024" deleted, three periods remain and the renamed one is listed last.
        assertTrue(rows(list).get(2).startsWith("MARET 2024 B\n"));
        assertEquals(3, backend.table("periode").size());
    }

    /** The texts the map stand-in shows: its camera and counts line, then a row per marker. */
    private static String map(android.support.v4.app.FragmentActivity screen) {
        // Reads every text under the fragment at R.id.map; the tests match the camera line and the
        // marker rows in it.
        return texts(screen.getSupportFragmentManager().findFragmentById(R.id.map).getView());
    }

    @Test
    public void achievementMapMarksEachPlannedOutletByVisitsAgainstGoalsAndListsThem() throws Exception {
        final MapMonitoringItenaryActivity screen = open(menu("tono"), R.id.bStockProduk, MapMonitoringItenaryActivity.class);
        // Before any filter the map shows its starting camera and no markers.
        Device.waitUntil(() -> map(screen).startsWith("Peta: -1.91352, 114.10161 zoom 3 - 0 penanda"));
        View filter = screen.findViewById(R.id.bfilter);
        // Filtering without dates raises the pick-a-date toast.
        assertEquals("Mohon Pilih Tanggal Terlebih Dahulu", toastOf(filter));

        tap(screen.findViewById(R.id.btgl1));
        pickDate(2024, 1, 1);
        tap(screen.findViewById(R.id.btgl2));
        pickDate(2024, 1, 31);
        tap(filter);
        // The filter asks for a user in an alert dialog; picking there loads that user's entries
        // for the date range.
        pick(dialogView(), "dimas");
        String shown = map(screen);
        // Three markers: the two planned outlets plus one outlet marked NOO.
        assertTrue(shown, shown.contains("3 penanda"));
        assertTrue(shown, shown.contains("INDOMARET SENAYAN - Visit : 1 - Target Visit : 1"));
        assertTrue(shown, shown.contains("ALFAMART GUNUNG - Visit : 0 - Target Visit : 2"));
        assertTrue(shown, shown.contains("Nama Outlet : TOKO BARU SETIABUDI - Keterangan : NOO"));

        tap(screen.findViewById(R.id.ivList));
        String listed = texts(Device.dialog().findViewById(R.id.listView1));
        // The percentage is visits over target: 1 of 1 shows 100.00% and 0 of 2 shows 0.0%.
        assertTrue(listed, listed.contains("INDOMARET SENAYAN\nVisit: \n1\nTarget: \n1\n100.00%\nDKI JAKARTA - JAKARTA SELATAN"));
        assertTrue(listed, listed.contains("ALFAMART GUNUNG\nVisit: \n0\nTarget: \n2\n0.0%\nDKI JAKARTA - JAKARTA SELATAN"));
        assertTrue(listed, listed.contains("TOKO BARU SETIABUDI\nVisit: \nNOO\nTarget: \nNOO"));
        answer(DialogInterface.BUTTON_POSITIVE);

        // Picking a period with no entries makes the next filter fail with the problem toast.
        pick(screen.findViewById(R.id.autoCompleteTextView1), "FEBRUARI 2024"); // a period without entries
        ShadowToast.reset();
        tap(filter);
        pick(dialogView(), "dimas");
        assertEquals("Data Intenary Bermasalah, silahkan ulangi lagi.!", Device.lastToast());
    }

    @Test
    public void trackingServiceStartedByLoginFeedsTheLiveMapWithTheUsersCheckIns() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Starting the login screen requests permissions; the test grants every one it asked for.
        String[] asked = shadowOf(login).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Feeds back a granted result for each permission, which leads the login screen to start
        // the tracking service.
        login.onRequestPermissionsResult(158, asked, granted);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ServiceTracking.class.getName(), started.getComponent().getClassName());
        // Creating and starting the service makes it listen for location fixes.
        Robolectric.buildService(ServiceTracking.class, started).create().startCommand(0, 1);

        Device.type(login, R.id.etUsername, "dimas");
        Device.type(login, R.id.etPassword, "rahasia");
        tap(login.findViewById(R.id.btMasuk));
        Device.waitUntil(login::isFinishing);
        // Builds a GPS fix stamped with the current time, so it falls inside the live map's date
        // range later on.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-6.2190);
        fix.setLongitude(106.8030);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) Device.context().getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Waits until the service has sent exactly one point for the signed-in user.
        Device.waitUntil(() -> backend.table("tracking").size() == 1);
        JsonObject point = backend.table("tracking").get(0).getAsJsonObject();
        assertEquals("71", point.get("id_user").getAsString());
        // The latitude -6.2190 arrives as "-6.219".
        assertEquals("-6.219", point.get("lat").getAsString());
        assertEquals("1", point.get("status_gps").getAsString());

        final MapLiveMonitoringActivity live = open(menu("tono"), R.id.bLiveTracking, MapLiveMonitoringActivity.class);
        View filter = live.findViewById(R.id.bfilter);
        assertEquals("Mohon Pilih Tanggal Terlebih Dahulu", toastOf(filter));
        tap(live.findViewById(R.id.btgl1));
        pickDate(2024, 1, 15);
        Calendar now = Calendar.getInstance();
        tap(live.findViewById(R.id.btgl2));
        // The range ends today so that today's tracking point is included.
        pickDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        tap(filter);
        pick(dialogView(), "dimas");
        String shown = map(live);
        // The camera centers on the tracking point at zoom 15; the three markers are the point
        // plus the check-in and check-out.
        assertTrue(shown, shown.startsWith("Peta: -6.21900, 106.80300 zoom 15 - 3 penanda, 1 garis"));
        assertTrue(shown, shown.contains("DETAILS - Date Time : " + point.get("datetime").getAsString()));
        assertTrue(shown, shown.contains("DETAILS CHEKIN - Tgl : 2024-01-15"));
        assertTrue(shown, shown.contains("DETAILS CHEKOUT - Tgl : 2024-01-15"));
        assertEquals(View.VISIBLE, live.findViewById(R.id.ivList).getVisibility());

        ShadowToast.reset();
        tap(filter);
        pick(dialogView(), "tono");
        // "tono" has no check-ins in the range, so the empty-data toast appears.
        assertEquals("Tidak ada data yang dapat ditampilkan.!", Device.lastToast());
    }

    @Test
    public void workHistoryListsTheUsersCheckInsAndDocumentationOfTheDay() throws Exception {
        WorkActivty work = open(menu("tono"), R.id.bRiwayatKerja, WorkActivty.class);
        View filter = work.findViewById(R.id.bfilter);
        // Filtering before a date is picked raises this toast.
        assertEquals("Harap pilih tanggal terlebih dahulu", toastOf(filter));
        tap(work.findViewById(R.id.btgl1));
        pickDate(2024, 1, 15);
        tap(filter);
        pick(dialogView(), "dimas");
        ListView list = work.findViewById(R.id.listView1);
        // The day lists three rows by default, the first being the check-in at 08:00.
        assertEquals(3, rows(list).size());
        assertEquals("(2024-01-15 08:00:00) ABSEN\nINDOMARET SENAYAN\nCheck In\n", rows(list).get(0));
        // The total sums the day's visit time into hours and minutes.
        assertEquals("Total Jam Visit  : 1 jam 30 menit", ((TextView) work.findViewById(R.id.tvTotal)).getText().toString());

        Spinner kinds = work.findViewById(R.id.etListJob);
        kinds.setSelection(2); // DOCUMENTATION
        // Idling delivers the selection to the spinner's listener before the next filter runs.
        shadowOf(Looper.getMainLooper()).idle();
        tap(filter);
        pick(dialogView(), "dimas");
        assertEquals(1, rows(list).size());
        assertEquals("(2024-01-15 09:00:00) DOCUMENTATION\nINDOMARET SENAYAN\nDisplay depan\n", rows(list).get(0));

        kinds.setSelection(7); // OPEN STOCK
        shadowOf(Looper.getMainLooper()).idle();
        tap(work.findViewById(R.id.btgl1));
        pickDate(2024, 1, 5);
        tap(filter);
        pick(dialogView(), "budi");
        // Changing the date and user at once shows only that user's single open-stock row for 5
        // January.
        assertEquals(Arrays.asList("(2024-01-05) OPEN STOCK\nINDOMARET SENAYAN\nRak penuh\n"), rows(list));
    }
}
