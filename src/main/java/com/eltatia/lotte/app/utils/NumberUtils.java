/*
 * Formats a long as rupiah display text with dot-separated thousands.
 */
package com.eltatia.lotte.app.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class NumberUtils {

    /** Rupiah with dots between thousands: 1500000 gives "Rp 1.500.000". */
    public static String convertToCurrencyFormat(long value) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator('.');
        symbols.setDecimalSeparator(',');
        // The pattern has no fraction digits, so the comma separator never shows; -1500 gives "Rp
        // -1.500".
        return "Rp " + new DecimalFormat("#,##0", symbols).format(value);
    }
}
