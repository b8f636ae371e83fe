package com.eltatia.lotte.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates go to the server and into the local tables as "yyyy-MM-dd", times as "HH:mm:ss"; dates are
 * shown to the user as "dd MMM yyyy".
 */
public class DateUtils {

    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_TIME = "HH:mm:ss";
    public static final String FORMAT_DISPLAY = "dd MMM yyyy";

    public static String getDateNow() {
        return new SimpleDateFormat(FORMAT_DATE, Locale.US).format(new Date());
    }

    public static String getTimeNow() {
        return new SimpleDateFormat(FORMAT_TIME, Locale.US).format(new Date());
    }

    public static String convertDateToFormattedDate(Date date) {
        return new SimpleDateFormat(FORMAT_DATE, Locale.US).format(date);
    }

    /** "2019-03-07" (a time part after it is ignored) becomes "07 Mar 2019"; other text is returned as is. */
    public static String convertStringDate(String date) {
        if (date == null) return "";
        try {
            Date d = new SimpleDateFormat(FORMAT_DATE, Locale.US).parse(date);
            return new SimpleDateFormat(FORMAT_DISPLAY, Locale.getDefault()).format(d);
        } catch (ParseException e) {
            return date;
        }
    }
}
