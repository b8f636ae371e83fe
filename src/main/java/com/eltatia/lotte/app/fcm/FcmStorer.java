/*
 * Keeps the FCM registration token under a single key in a private SharedPreferences file named
 * fcm. getRegistrationId returns an empty string until a token has been saved.
 */
package com.eltatia.lotte.app.fcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

public final class FcmStorer {

    public static final String KEY_REGISTRATION_ID = "registration_id";

    private static final String SHARED_PREFERENCES_NAME = "fcm";

    private final SharedPreferences sharedPreferences;

    public FcmStorer(final Context context) {
        sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void saveRegistrationId(@NonNull final String registrationId) {
        // apply writes to disk asynchronously, but later reads through these preferences see the
        // new value at once.
        sharedPreferences.edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
    }

    @NonNull
    public String getRegistrationId() {
        return sharedPreferences.getString(KEY_REGISTRATION_ID, "");
    }
}
