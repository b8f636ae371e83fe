/*
 * Keeps a user's id, username, password, a remember-me flag, three JAM values and four last-sync
 * strings in a private SharedPreferences file, with one getter and one setter per key. The
 * constructor opens the file and creates one editor, which every setter reuses. Each setter writes
 * its key and commits at once, so a getter sees the new value as soon as the setter returns.
 * Getters never fail on a missing key but return a default: "0" for the user strings, an empty
 * string for sync stamps, 0 for the longs and 100 for JAM_STS.
 */
package com.eltatia.lotte.app;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionGlobal {
    SharedPreferences pref;

    SharedPreferences.Editor editor;

    Context _context;

    /**
     * Equals Context.MODE_PRIVATE, so the file is private to this app.
     */
    int PRIVATE_MODE = 0;

    /**
     * This file name differs from the one SessionManager uses, so the two classes keep separate
     * stores and clearing one leaves the other's values in place.
     */
    private static final String PREF_NAME = "hanomdgan_se764586aon_2g6463_346y";
    private static final String LAST_SYCN_KEC = "last_sycn_kec";
    private static final String LAST_SYCN_KEL = "last_sycn_kel";
    private static final String LAST_SYCN_OUTLET = "last_sycn_outlet";
    private static final String LAST_SYCN_PRODUCT = "last_sycn_product";

    private static final String ID_USER = "gbwertynebw5y_7tufh";
    private static final String USERNMAE = "usdag0ihdga9ldkg";
    private static final String PASS = "fda3290t78yohjkbf,mfa";
    private static final String REMEMBER_ME = "remenb_nfdlakg";
    private static final String JAM_ST = "rvwe54t34bynb6nirb_dg4";
    private static final String JAM_STP = "rbrynrnyu6m6mi75b_dsg45";
    private static final String JAM_STS = "rtvbunm5num7ik8o7_ga46";

    public SessionGlobal(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor serves the whole object; each setter commits right after its put, so no
        // change is left pending in it between calls.
        editor = pref.edit();
    }

    public void setIdUser(String idUser) {
        editor.putString(ID_USER, idUser); // Storing string
        // commit() writes synchronously before returning; its boolean success result is not
        // checked here or in any other setter.
        editor.commit(); // commit changes
    }

    public String getIdUser() {
        return pref.getString(ID_USER, "0");
    }

    public void setUsername(String username) {
        editor.putString(USERNMAE, username); // Storing string
        editor.commit(); // commit changes
    }

    public String getUsername() {
        return pref.getString(USERNMAE, "0");
    }

    public void setPass(String pass) {
        editor.putString(PASS, pass); // Storing string
        editor.commit(); // commit changes
    }

    public String getPass() {
        return pref.getString(PASS, "0");
    }

    public void setRemeberMe(boolean status) {
        editor.putBoolean(REMEMBER_ME, status);
        editor.commit(); // commit changes
    }

    public boolean getRememberMe() {
        return pref.getBoolean(REMEMBER_ME, false);
    }

    public void setJAM_ST(long status) {
        editor.putLong(JAM_ST, status);
        editor.commit(); // commit changes
    }

    public long getJAM_ST() {
        return pref.getLong(JAM_ST, 0);
    }

    public void setJAM_STP(long status) {
        editor.putLong(JAM_STP, status);
        editor.commit(); // commit changes
    }

    public long getJAM_STP() {
        return pref.getLong(JAM_STP, 0);
    }

    public void setJAM_STS(int status) {
        editor.putInt(JAM_STS, status);
        editor.commit(); // commit changes
    }

    public int getJAM_STS() {
        // An unset JAM_STS reads as 100, while the unset long JAM values read as 0.
        return pref.getInt(JAM_STS, 100);
    }

    public void setLastUpdateOutlet(String lastUPdate) {
        editor.putString(LAST_SYCN_OUTLET, lastUPdate); // Storing string
        editor.commit(); // commit changes
    }

    public String getLastSycnOutlet() {
        // An empty string here means no outlet sync time has been stored yet; the Kec, Kel and
        // Product getters use the same default.
        return pref.getString(LAST_SYCN_OUTLET, "");
    }

    public void setLastUpdateKec(String lastUPdate) {
        editor.putString(LAST_SYCN_KEC, lastUPdate); // Storing string
        editor.commit(); // commit changes
    }

    public String getLastSycnKec() {
        return pref.getString(LAST_SYCN_KEC, "");
    }

    public void setLastUpdateKel(String lastUPdate) {
        editor.putString(LAST_SYCN_KEL, lastUPdate); // Storing string
        editor.commit(); // commit changes
    }

    public String getLastSycnKel() {
        return pref.getString(LAST_SYCN_KEL, "");
    }


    public void setLastUpdateProduct(String lastUPdate) {
        editor.putString(LAST_SYCN_PRODUCT, lastUPdate); // Storing string
        editor.commit(); // commit changes
    }

    public String getLastSycnProduct() {
        return pref.getString(LAST_SYCN_PRODUCT, "");
    }



}
