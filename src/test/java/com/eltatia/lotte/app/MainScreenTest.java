/*
 * Robolectric tests of the screens reached after sign-in: which fragments MainActivity shows for
 * each user, what the home and settings entries start, each logout path, the profile edit form,
 * the ranking screen and the older main menu. Device.main returns a MainActivity for a username
 * and password. Device.tap and Device.answer drive views and dialog buttons. Device.opened returns
 * the Intent of the next started activity, and Device.open returns that activity already built.
 * The backend returned by Device.start is kept so rows the app writes can be read back from its
 * tables.
 */
package com.eltatia.lotte.app;

import static com.eltatia.lotte.app.Device.answer;
import static com.eltatia.lotte.app.Device.main;
import static com.eltatia.lotte.app.Device.tap;
import static com.eltatia.lotte.app.Device.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltatia.lotte.app.activity.InboxActivity;
import com.eltatia.lotte.app.activity.IzinApproveListActivity;
import com.eltatia.lotte.app.activity.MainActivity;
import com.eltatia.lotte.app.activity.OnSiteActivity;
import com.eltatia.lotte.app.activity.RankingUserActivity;
import com.eltatia.lotte.app.activity.SycnActivity;
import com.eltatia.lotte.app.activity.TargetActivity;
import com.eltatia.lotte.app.activity.itenary.IzinUserListActivity;
import com.eltatia.lotte.app.fragment.HomeFragment;
import com.eltatia.lotte.app.fragment.SettingsFragment;
import com.eltatia.lotte.app.fragment.SurveyTokpedFragment;
import com.eltatia.lotte.backend.BackendServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Read directly by the profile test to check the row the app saved.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Device.start();
    }

    /**
     * Gives a view only while the fragment with this tag exists and is not hidden; a hidden or
     * absent fragment gives null, which is how the tests tell which tab is on screen.
     */
    private static View shown(MainActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null || f.isHidden() ? null : f.getView();
    }

    /**
     * Scans the users table in order and returns the first row whose "user" value equals the name
     * exactly, or null if no row matches.
     */
    private static JsonObject user(BackendServer backend, String name) {
        for (com.google.gson.JsonElement row : backend.table("users")) {
            if (name.equals(row.getAsJsonObject().get("user").getAsString())) return row.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void mainScreenShowsHomeAndSettingsOrTheMerchantSurveyByPrinciple() throws Exception {
        MainActivity home = main("budi", "rahasia");
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("home") instanceof HomeFragment);
        assertTrue(shown(home, "home") != null);
        tap(home.findViewById(R.id.menu_settings));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("settings") instanceof SettingsFragment);
        // Going to settings hides the home fragment instead of removing it: it is still found by
        // tag, but shown returns null until menu_home brings it back.
        assertEquals(null, shown(home, "home"));
        assertEquals("budi", ((TextView) shown(home, "settings").findViewById(R.id.name_user)).getText().toString());
        tap(home.findViewById(R.id.menu_home));
        assertTrue(shown(home, "home") != null);

        // wulan's principle gets the merchant survey fragment alone: the bottom menu is gone and
        // no home fragment is ever added.
        MainActivity tokped = main("wulan", "rahasia");
        assertTrue(tokped.getSupportFragmentManager().findFragmentByTag("tokped") instanceof SurveyTokpedFragment);
        assertEquals(View.GONE, tokped.findViewById(R.id.main_menu).getVisibility());
        assertEquals(null, tokped.getSupportFragmentManager().findFragmentByTag("home"));
    }

    @Test
    public void settingsEntriesOpenTheirScreens() throws Exception {
        MainActivity main = main("tono", "rahasia");
        tap(main.findViewById(R.id.menu_settings));
        View settings = shown(main, "settings");
        assertEquals(View.VISIBLE, settings.findViewById(R.id.container_admin).getVisibility());
        // Each row pairs a settings view id with the activity that tapping it must start;
        // edit_profile and image_user both lead to Daftar_Old, which must also get key "edit".
        Object[][] entries = {{R.id.list_izin_approve, IzinApproveListActivity.class}, {R.id.list_izin, IzinUserListActivity.class},
                {R.id.target_vs_omset, TargetActivity.class}, {R.id.menu_on_site, OnSiteActivity.class},
                {R.id.menu_inbox, InboxActivity.class}, {R.id.izin_sakit_menu, IzinActivity.class},
                {R.id.btn_sycn, SycnActivity.class}, {R.id.edit_profile, Daftar_Old.class}, {R.id.image_user, Daftar_Old.class}};
        for (Object[] entry : entries) {
            tap(settings.findViewById((Integer) entry[0]));
            @SuppressWarnings("unchecked") Class<? extends android.app.Activity> screen = (Class<? extends android.app.Activity>) entry[1];
            Intent next = Device.opened(screen);
            if (screen == Daftar_Old.class) assertEquals("edit", next.getStringExtra("key"));
            // Each started screen is built from the very intent it was given and must not finish
            // at once, so it accepts those extras.
            assertFalse(Robolectric.buildActivity(screen, next).setup().get().isFinishing());
        }

        // The broadcast entry asks first: the positive button opens BrodcastByUser, the negative
        // one BroadcastActivity.
        tap(settings.findViewById(R.id.menu_brodcast));
        answer(DialogInterface.BUTTON_POSITIVE);
        Device.open(BrodcastByUser.class);
        tap(settings.findViewById(R.id.menu_brodcast));
        answer(DialogInterface.BUTTON_NEGATIVE);
        Device.open(BroadcastActivity.class);
    }

    @Test
    public void settingsRowsFollowLoginTypeAndPrinciple() throws Exception {
        // Each row gives the user, then the expected visibility of the admin block, the approval
        // list and the target row; for example budi sees no admin block but both rows, while yoga
        // sees only the admin block.
        Object[][] cases = {{"budi", View.GONE, View.VISIBLE, View.VISIBLE}, {"maya", View.VISIBLE, View.VISIBLE, View.GONE},
                {"yoga", View.VISIBLE, View.GONE, View.GONE}};
        for (Object[] c : cases) {
            MainActivity main = main((String) c[0], "rahasia");
            tap(main.findViewById(R.id.menu_settings));
            View settings = shown(main, "settings");
            // The username is the assertion message, so a failure names the case; the Object cast
            // makes both sides compare as boxed values.
            assertEquals((String) c[0], c[1], (Object) settings.findViewById(R.id.container_admin).getVisibility());
            assertEquals((String) c[0], c[2], (Object) settings.findViewById(R.id.list_izin_approve).getVisibility());
            assertEquals((String) c[0], c[3], (Object) settings.findViewById(R.id.target_vs_omset).getVisibility());
        }
    }

    @Test
    public void logoutFromEachHomeClearsTheSessionAndLoginAsksAgain() throws Exception {
        MainActivity main = main("budi", "rahasia");
        tap(shown(main, "home").findViewById(R.id.logout));
        // Declining the confirmation keeps the screen open and the session id "21" in place.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        assertEquals("21", new SessionManager(Device.context()).getIdUser());

        // bmb opens a dialog whose content holds a nested group; the first child of its first
        // child is tapped, and it leads to the same logout confirmation.
        tap(shown(main, "home").findViewById(R.id.bmb));
        ViewGroup boom = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        tap(((ViewGroup) boom.getChildAt(0)).getChildAt(0));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
        assertEquals("0", new SessionManager(Device.context()).getIdUser());
        // After logout, a new Login no longer finds a session, so it stays open and shows the
        // form.
        assertFalse(Robolectric.buildActivity(Login.class).setup().get().isFinishing());

        main = main("budi", "rahasia");
        tap(shown(main, "home").findViewById(R.id.logout));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());

        // The settings tab has its own logout entry, so each path is taken from a fresh sign-in.
        main = main("budi", "rahasia");
        tap(main.findViewById(R.id.menu_settings));
        tap(shown(main, "settings").findViewById(R.id.menu_logout));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());

        // The merchant survey fragment has its own logout button, which must clear the session
        // just as the home one does.
        main = main("wulan", "rahasia");
        tap(shown(main, "tokped").findViewById(R.id.logout));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
        assertEquals("0", new SessionManager(Device.context()).getIdUser());
        assertFalse(Robolectric.buildActivity(Login.class).setup().get().isFinishing());
    }

    @Test
    public void profileWithoutProvinceIsCompletedAndSaved() throws Exception {
        MainActivity main = main("andi", "rahasia");
        // andi's stored profile lacks a province; the home profile button opens the same edit form
        // as the settings entries.
        tap(shown(main, "home").findViewById(R.id.profile));
        Intent edit = Device.opened(Daftar_Old.class);
        assertEquals("edit", edit.getStringExtra("key"));
        final Daftar_Old form = Robolectric.buildActivity(Daftar_Old.class, edit).setup().get();
        // The form fills its fields after loading the user, so the test polls for the first name;
        // the username field is disabled when editing.
        Device.waitUntil(() -> "Andi".equals(((EditText) form.findViewById(R.id.etFirstName)).getText().toString()));
        assertEquals("Saputra", ((EditText) form.findViewById(R.id.etLastName)).getText().toString());
        assertFalse(form.findViewById(R.id.etUser).isEnabled());

        RegistrationTest.choose(form, R.id.spProvinsi, "JAWA BARAT");
        RegistrationTest.choose(form, R.id.spArea, "BANDUNG");
        Device.type(form, R.id.etNoHp, "081299990000");
        tap(form.findViewById(R.id.bSimpan));
        Device.waitUntil(form::isFinishing);

        assertEquals("Profile berhasil di simpan.", Device.lastToast());
        // After saving, the backend row holds the new province, area and phone while the password
        // is unchanged, and the session reads the same new values.
        JsonObject row = user(backend, "andi");
        assertEquals("JAWA BARAT", row.get("provinsi").getAsString());
        assertEquals("BANDUNG", row.get("area").getAsString());
        assertEquals("081299990000", row.get("nohp").getAsString());
        assertEquals("rahasia", row.get("password").getAsString());
        SessionManager session = new SessionManager(Device.context());
        assertEquals("JAWA BARAT", session.getUserData().provinsi);
        assertEquals("BANDUNG", session.getArea());
        assertEquals("081299990000", session.getNoHp());

        // The merchant survey fragment's profile button also opens the form in edit mode.
        tap(shown(main("wulan", "rahasia"), "tokped").findViewById(R.id.profile));
        assertEquals("edit", Device.opened(Daftar_Old.class).getStringExtra("key"));
    }

    /**
     * DatePicker months start at zero, so month - 1 converts a calendar month: pickDate(2024, 3,
     * 2) sets the second of March, which the ranking screen shows as "2024-3-2".
     */
    private static void pickDate(int year, int month, int day) {
        AlertDialog dialog = Device.dialog();
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(year, month - 1, day);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void rankingShowsTheUsersPlaceOnTheChosenDay() throws Exception {
        MainActivity main = main("budi", "rahasia");
        tap(shown(main, "home").findViewById(R.id.open_rangking));
        final RankingUserActivity ranking = Device.open(RankingUserActivity.class);
        // For budi the user field is hidden, so only a date is chosen before filtering.
        assertEquals(View.GONE, ranking.findViewById(R.id.user).getVisibility());

        tap(ranking.findViewById(R.id.tanggal));
        pickDate(2024, 3, 2);
        assertEquals("2024-3-2", text(ranking, R.id.tanggal));
        tap(ranking.findViewById(R.id.filter));
        // Filtering asks the server, so the test waits until the place shows "1" before reading
        // the other fields.
        Device.waitUntil(() -> "1".equals(text(ranking, R.id.rangking)));
        assertEquals("budi", text(ranking, R.id.nama_user));
        assertEquals("JAKARTA SELATAN", text(ranking, R.id.provinsi));
        assertEquals("100%", text(ranking, R.id.absen));
        assertEquals("50%", text(ranking, R.id.report));
    }

    @Test
    public void rankingNeedsUserAndDateAndTellsWhenTheDayHasNoData() throws Exception {
        MainActivity main = main("tono", "rahasia");
        tap(shown(main, "home").findViewById(R.id.open_rangking));
        final RankingUserActivity ranking = Device.open(RankingUserActivity.class);
        tap(ranking.findViewById(R.id.filter));
        // Filtering with neither a user nor a date is refused at once with a toast, with no
        // request.
        assertEquals("User atau Tanggal tidak boleh kosong", Device.lastToast());

        tap(ranking.findViewById(R.id.user));
        // The user picker is a dialog whose view is an AutoCompleteTextView; its item listener is
        // called directly with a one-name list at position 0, standing in for a tap on the
        // drop-down.
        AutoCompleteTextView pick = (AutoCompleteTextView) shadowOf(Device.dialog()).getView();
        pick.getOnItemClickListener().onItemClick(listOf(pick, "budi"), null, 0, 0);
        assertEquals("budi", text(ranking, R.id.user));
        tap(ranking.findViewById(R.id.tanggal));
        pickDate(2024, 3, 2);
        tap(ranking.findViewById(R.id.filter));
        Device.waitUntil(() -> "1".equals(text(ranking, R.id.rangking)));
        assertEquals("100%", text(ranking, R.id.absen));

        tap(ranking.findViewById(R.id.tanggal));
        // A day with no ranking data ends in a toast instead of filled fields.
        pickDate(2024, 4, 1);
        tap(ranking.findViewById(R.id.filter));
        Device.waitUntil(() -> "Tidak terdapat data pada tanggal tersebut".equals(Device.lastToast()));
    }

    /** A list holding just the chosen name, as the user's tap on it in the drop-down hands it to the listener. */
    private static ListView listOf(View context, String name) {
        // The list is only a carrier for the adapter and is never attached to a window.
        ListView list = new ListView(context.getContext());
        list.setAdapter(new ArrayAdapter<>(context.getContext(), android.R.layout.simple_list_item_1,
                new String[]{name}));
        return list;
    }

    @Test
    public void oldMainMenuFromTheHomeMenuButton() throws Exception {
        MainActivity main = main("budi", "rahasia");
        tap(shown(main, "home").findViewById(R.id.menu_left));
        MenuUtama menu = Device.open(MenuUtama.class);
        // The older menu shows the signed-in user's name, brand, level and area, and for budi the
        // container_sp block is visible.
        assertEquals("budi", text(menu, R.id.tvNama));
        assertEquals("LOTTE", text(menu, R.id.tvbrand));
        assertEquals("SPG", text(menu, R.id.tvLevel));
        assertEquals("JAKARTA SELATAN", text(menu, R.id.tvArea));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.container_sp).getVisibility());

        tap(menu.findViewById(R.id.edit_profile));
        assertEquals("edit", Device.opened(Daftar_Old.class).getStringExtra("key"));
        tap(menu.findViewById(R.id.tvSurvery));
        Device.opened(SurveyActivity1.class);
        tap(menu.findViewById(R.id.menu_checkout));
        // Checkout from this menu starts CheckIn with st "2", the user's id and the username as
        // extras.
        Intent checkIn = Device.opened(CheckIn.class);
        assertEquals("2", checkIn.getStringExtra("st"));
        assertEquals("21", checkIn.getStringExtra("id"));
        assertEquals("budi", checkIn.getStringExtra("key"));
    }
}
