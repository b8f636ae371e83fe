/*
 * Static helpers for validating and formatting text: blank checks guard the email and phone regex
 * matches, and the rest pad, join, title-case, pick random numbers and turn null into an empty
 * string. The class holds no state and its private constructor blocks instances.
 */
package com.eltatia.lotte.app.utils;

import android.support.annotation.NonNull;
import android.util.Patterns;

import java.util.List;
import java.util.regex.Pattern;

public final class StringUtils {

    /**
     * Local part of 1 to 256 allowed characters, an @, a domain label starting with a letter or
     * digit, then one or more dot-led labels; matches() needs the whole string to fit, so "a@b"
     * fails for lack of a dot label.
     */
    public static final java.util.regex.Pattern EMAIL_ADDRESS = java.util.regex.Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                    "\\@" +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(" +
                    "\\." +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                    ")+"
    );

    /**
     * Optional "+digits" prefix and "(digits)" group, each followed by any separators, then a body
     * that starts and ends with a digit, with digits, dashes, spaces or dots between; "+62 (21)
     * 555-1234" matches.
     */
    public final static Pattern PHONE = Pattern.compile(
            "(\\+[0-9]+[\\- \\.]*)?(\\([0-9]+\\)[\\- \\.]*)?([0-9][0-9\\- \\.]+[0-9])");

    /**
     * Pads single digits to two characters, e.g. 7 gives "07" while 12 gives "12".
     */
    public static String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    private StringUtils() {
    }

    /**
     * Test if a string is blank: null, empty, or only whitespace.
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean isValidEmailAddress(String email){
        // The blank check runs first, so a null never reaches the matcher.
        return !StringUtils.isBlank(email) && EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPhoneNumbers(String numbers){
        return !StringUtils.isBlank(numbers) && PHONE.matcher(numbers).matches();
    }

    public static boolean isValidHttpUrl(CharSequence target){
        return Patterns.WEB_URL.matcher(target).matches();
    }

    @NonNull
    public static String joinListString(List<String> arrAuthor, String joinString){
        StringBuilder radString = new StringBuilder();
        // The separator is appended after every element but the last, so ["a","b","c"] with ", "
        // yields "a, b, c" and an empty list yields "".
        for (int i = 0; i < arrAuthor.size(); i++) {
            radString.append(arrAuthor.get(i));
            if (i != arrAuthor.size() - 1)
                radString.append(joinString);
        }
        return radString.toString();
    }

    public static String getRandomNumber(int min, int max) {
        // Math.random() lies in [0,1), so scaling by the range size (max - min + 1) and flooring
        // gives an integer from min to max inclusive; min 1 and max 6 give 1 to 6.
        return String.valueOf((int) Math.floor(Math.random() * (max - min + 1)) + min);
    }

    public static String titleize(String input) {
        char[] chars = input.toCharArray();
        int len = input.length();
        boolean title = true;

        // Uppercases the first non-whitespace character at the start and after any whitespace,
        // leaving the rest unchanged: "hello  world" becomes "Hello  World".
        for (int i = 0; i < len; i++) {
            char ch = chars[i];
            if (Character.isWhitespace(ch)) {
                title = true;
            } else if (title) {
                chars[i] = Character.toUpperCase(ch);
                title = false;
            }
        }

        return new String(chars);
    }

    public static String checkIsNull(String text) {
        if (text == null) {
            return "";
        }
        return text;
    }
}
