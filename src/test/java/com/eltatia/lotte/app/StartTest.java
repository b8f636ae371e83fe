/*
 * Checks that Robolectric boots through the app's own Application class and that Login, after
 * setup, shows the version label and both the username and password fields.
 */
package com.eltatia.lotte.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsThroughItsApplicationOnTheLoginForm() {
        // Application resolves to the class in this package, not android.app.Application, so this
        // proves the manifest's application class was used.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
        Login login = Robolectric.buildActivity(Login.class).setup().get();

        // The expected label is the fixed prefix followed by the tgl_update string resource,
        // joined by one space.
        assertEquals("Version 1.1.0-(3) " + login.getString(R.string.tgl_update),
                ((TextView) login.findViewById(R.id.varsion_name)).getText().toString());
        assertTrue(login.findViewById(R.id.etUsername).isShown());
        assertTrue(login.findViewById(R.id.etPassword).isShown());
    }
}
