/*
 * Robolectric tests of the Login screen, run against the simulated device that Device.start
 * prepares before each test. Each test signs in, tries a login with bad input or a bad device
 * state, or relaunches Login to see what it kept. Results are read from the last toast, from
 * whether the screen is finishing, from the activity it starts next, and from what SessionManager
 * reads back from the stored session.
 */
package com.eltatia.lotte.app;

import static com.eltatia.lotte.app.Device.tryLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.eltatia.lotte.app.activity.DeviceIdActivity;
import com.eltatia.lotte.app.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        // Called before every test; the backend it returns is not kept because these tests check
        // only the app side.
        Device.start();
    }

    @Test
    public void goodLoginOpensTheMainScreenWithTheSessionFilled() throws Exception {
        Device.signIn("budi", "rahasia");

        SessionManager session = new SessionManager(Device.context());
        // The expected values are the ones stored for budi; a refused login leaves the id at "0"
        // instead, as the later tests check.
        assertEquals("21", session.getIdUser());
        assertEquals("SPG", session.getJabatan());
        assertEquals("DKI JAKARTA", session.getUserData().provinsi);
        assertEquals(300, session.getJRK_TOLERANSI());
    }

    @Test
    public void wrongPasswordAndSuspendedAccountAreRefused() throws Exception {
        final Login wrong = tryLogin("budi", "salah");
        // tryLogin returns before the server answers, so the test polls for the toast instead of
        // asserting at once; the refused screen must stay open.
        Device.waitUntil(() -> "Username dan Password Salah !.".equals(Device.lastToast()));
        assertFalse(wrong.isFinishing());

        final Login suspended = tryLogin("joko", "rahasia");
        Device.waitUntil(() -> Device.lastToast().startsWith("Akun ada di Suspend"));
        assertFalse(suspended.isFinishing());
        // Neither refusal may write a session, so the stored user id keeps its logged-out value
        // "0".
        assertEquals("0", new SessionManager(Device.context()).getIdUser());
        // just those two toasts: the wrong password told once (its login is long over by now), the suspension not as one
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void formChecksComeBeforeAnyRequest() throws Exception {
        tryLogin("budi", "");
        // This toast is asserted right after tryLogin with no waiting, so the refusal happens
        // before any request is made; the later cases below are asserted the same way.
        assertEquals("Field Tidak Boleh Kosong !!", Device.lastToast());

        Settings.Secure.putString(Device.context().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, "1");
        tryLogin("budi", "rahasia");
        assertEquals("FAKE GPS Aktif, Mohon Non-akifkan terlebih dahulu dan Uninstall", Device.lastToast());

        Device.offline();
        tryLogin("budi", "rahasia");
        assertEquals("Tidak Terdapat Koneksi Internet !!", Device.lastToast());

        Device.gps(false);
        Login login = tryLogin("budi", "rahasia");
        assertEquals("Mohon Aktifkan GPS.!", Device.lastToast());
        // A disabled GPS also sends the user to the system location settings, read here as the
        // action of the next started activity.
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(login).getNextStartedActivity().getAction());
        assertEquals("0", new SessionManager(Device.context()).getIdUser());
    }

    @Test
    public void storedSessionSkipsTheForm() throws Exception {
        Device.signIn("budi", "rahasia");

        // With a session already stored, a new Login finishes during setup and starts MainActivity
        // instead of showing the form.
        Login again = Robolectric.buildActivity(Login.class).setup().get();
        assertTrue(again.isFinishing());
        Device.opened(MainActivity.class);
    }

    @Test
    public void rememberMeFillsTheFormNextTime() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((CheckBox) login.findViewById(R.id.remember)).setChecked(true);
        // The remember box was ticked before typing, so a successful sign-in keeps these
        // credentials apart from the session.
        Device.type(login, R.id.etUsername, "budi");
        Device.type(login, R.id.etPassword, "rahasia");
        login.findViewById(R.id.btMasuk).performClick();
        Device.waitUntil(login::isFinishing);
        // Deleting the session means the next Login shows its form instead of skipping it, so the
        // prefilled fields can only come from the remembered credentials.
        new SessionManager(Device.context()).DeleteSession();

        Login next = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals("budi", ((EditText) next.findViewById(R.id.etUsername)).getText().toString());
        assertEquals("rahasia", ((EditText) next.findViewById(R.id.etPassword)).getText().toString());
    }

    @Test
    public void phoneImageShowsTheDeviceId() {
        // ANDROID_ID is set before Login is built so the device id screen can be checked for this
        // exact value.
        Settings.Secure.putString(Device.context().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.imageView111).performClick();
        DeviceIdActivity screen = Device.open(DeviceIdActivity.class);
        assertTrue(((TextView) screen.findViewById(R.id.device_text)).getText().toString().contains("a1b2c3d4"));
    }
}
