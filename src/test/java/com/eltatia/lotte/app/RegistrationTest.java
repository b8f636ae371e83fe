/*
 * Drives self-registration on a Robolectric device. Login's Daftar button opens DaftarFirst, the
 * form is filled and its save button is pressed. One test finds the new users row on the backend,
 * signs in with the new account, and checks that SessionManager holds the chosen principle, role,
 * province and area. The other test keeps one form open through three refusals and then checks
 * that the users table did not grow.
 */
package com.eltatia.lotte.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;

import com.eltatia.lotte.backend.BackendServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * Set anew before every test; the assertions read stored rows from it through table(name).
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts from the server that Device.start hands
        // back.
        backend = Device.start();
    }

    /** Picks the spinner entry with that text, as the user would, and lets the screen react to it. */
    static void choose(Activity screen, int id, String text) {
        Spinner spinner = (Spinner) screen.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            // The loop does not break, so if the text occurs more than once the last match is
            // selected; if it never occurs, the selection stays put and the assertion below fails.
            if (text.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        // Idling the main looper delivers the selection callback, so whatever the screen does on a
        // choice has run before the next spinner is chosen or read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text, spinner.getSelectedItem());
    }

    /** The registration form from Login's Daftar button, once its principles, provinces and areas are loaded. */
    private DaftarFirst openForm() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.btDaftar).performClick();
        // Device.open returns the DaftarFirst instance that the click started.
        final DaftarFirst form = Device.open(DaftarFirst.class);
        // Only the area spinner is polled, so all the lists are treated as ready once it has at
        // least one entry.
        Device.waitUntil(() -> ((Spinner) form.findViewById(R.id.spArea)).getCount() > 0);
        return form;
    }

    private void fill(DaftarFirst form, String user, String email) {
        Device.type(form, R.id.etUser, user);
        // The fixed password typed here is the one newUserRegistersAndThenLogsIn later signs in
        // with.
        Device.type(form, R.id.etPassword, "rahasia1");
        Device.type(form, R.id.etFirstName, "Lina");
        Device.type(form, R.id.etLastName, "Marlina");
        Device.type(form, R.id.etEmail, email);
        Device.type(form, R.id.etNoHp, "081355550000");
        choose(form, R.id.spPrinciple, "LOTTE");
        choose(form, R.id.spJabatan, "SALES PROMOTION GIRL");
        // Province is chosen before area, and choose idles the looper between them.
        choose(form, R.id.spProvinsi, "JAWA BARAT");
        choose(form, R.id.spArea, "BANDUNG");
    }

    @Test
    public void newUserRegistersAndThenLogsIn() throws Exception {
        final DaftarFirst form = openForm();
        fill(form, "lina", "lina@example.com");
        form.findViewById(R.id.bSimpan).performClick();
        // Waits for the form to finish itself, which only the accepted path is expected to do; the
        // toast is read after that.
        Device.waitUntil(form::isFinishing);
        assertEquals("Pendaftaran berhasil, silahkan login.", Device.lastToast());

        JsonObject row = null;
        // Scans every users row and keeps the last one whose user is "lina"; if none matches, row
        // stays null and the next assertion throws.
        for (com.google.gson.JsonElement u : backend.table("users")) {
            if ("lina".equals(u.getAsJsonObject().get("user").getAsString())) row = u.getAsJsonObject();
        }
        assertEquals("Marlina", row.get("lastname").getAsString());

        Device.signIn("lina", "rahasia1");
        SessionManager session = new SessionManager(Device.context());
        // The session's user id must be the idLogin the backend gave the stored row, which ties
        // the sign-in to the registration.
        assertEquals(row.get("idLogin").getAsString(), session.getIdUser());
        assertEquals("LOTTE", session.getNamaPrinciple());
        assertEquals("2", session.getLogintype());
        assertEquals("SALES PROMOTION GIRL", session.getJabatan());
        assertEquals("JAWA BARAT", session.getUserData().provinsi);
        assertEquals("BANDUNG", session.getArea());
    }

    @Test
    public void formIsRefusedWhenIncompleteMistypedOrTaken() throws Exception {
        final DaftarFirst form = openForm();
        // Counted before any press, so the check at the end shows that none of the three attempts
        // stored a user.
        int users = backend.table("users").size();
        fill(form, "lina", "lina@example.com");
        // Only the password is cleared after a full fill, so the refusal comes from one empty
        // field.
        Device.type(form, R.id.etPassword, "");
        form.findViewById(R.id.bSimpan).performClick();
        assertEquals("Harap Lengkapi Semua Field.", Device.lastToast());

        // Filling again retypes every field, which restores the password; this time only the email
        // lacks "@".
        fill(form, "lina", "lina.example.com");
        form.findViewById(R.id.bSimpan).performClick();
        assertEquals("Format email salah.", Device.lastToast());

        fill(form, "budi", "lina@example.com");
        form.findViewById(R.id.bSimpan).performClick();
        // Unlike the two refusals above, this one needs a server answer, so the test polls for the
        // toast instead of reading it at once.
        Device.waitUntil(() -> "Username sudah terdaftar.".equals(Device.lastToast()));
        assertFalse(form.isFinishing());
        assertEquals(users, backend.table("users").size());
    }
}
