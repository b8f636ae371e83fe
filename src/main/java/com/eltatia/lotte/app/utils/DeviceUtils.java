package com.eltatia.lotte.app.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    /** True when "allow mock locations" is switched on in the developer settings. */
    public static boolean isMockSettingsON(Context context) {
        String value = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ALLOW_MOCK_LOCATION);
        return value != null && !value.equals("0");
    }
}
