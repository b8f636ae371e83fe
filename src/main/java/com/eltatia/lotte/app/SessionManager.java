/*
 * Holds session state in its own private SharedPreferences file: user and outlet identifiers,
 * check-in status, GPS and tolerance settings, image entries, coordinates and three
 * Gson-serialized model objects. Every setter writes one key through the shared editor and commits
 * at once, except setUserDataCI, which opens its own editor. When nothing is stored, getters
 * return a per-key default such as "0", "", 0, false, true or a fixed number; only the three
 * object getters return null. DeleteSession removes every key in this file, after which each
 * getter returns its default again.
 */
package com.eltatia.lotte.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.eltatia.lotte.app.model.DataCO;
import com.eltatia.lotte.app.model.DataCheckin;
import com.eltatia.lotte.app.model.UsertData;
import com.google.gson.Gson;

public class SessionManager {

    SharedPreferences pref;

    SharedPreferences.Editor editor;

    Context _context;

    int PRIVATE_MODE = 0;

    /**
     * This name differs from SessionGlobal's file, so DeleteSession here does not touch
     * SessionGlobal's values, even where the two classes have accessors with the same names.
     */
    private static final String PREF_NAME = "hanomdgan_sessigaon_2g6463_346y";
    private static final String KEY_ABSEN_TYPE = "dga909_absen_type_jngdanljgdg";
    private static final String JRK_TOLERANSI = "fgsbtrhrnwtfv676mob5e";
    private static final String KEY_DATA_CI = "data_checkin";
    private static final String NAMA_O_GENERAL = "aefgynrmdaga_urvt54un";
    private static final String NAMA_PRINCIPLE = "nama_[tincp_jvkb";

    private static final String NAMA_O_CI_SPG = "aefgynrmurvt54un";
    private static final String IS_CHEKIN = "dasvt4vtewtdga";
    private static final String LOCK_GPS = "hgdtyrn8m70tbw9h9p";
    private static final String KODE_PRINCIPLE = "grbgtwedfsvgbrbty";
    private static final String ID_PRINCIPLE = "rbtewkuttnw5b4";
    private static final String KODE_OUTLET = "ragfvrefbgfreby";
    private static final String ID_OUTLET = "tbretgbswt34v";
    private static final String ID_OUTLET_CI = "tbretgb_ci_swt34v";
    private static final String LOGINTYPE = "rbtrenty5ndva";
    private static final String NAME_OUTLET = "btrnynew463nwgbsfdb";
    private static final String NOHP = "hgdgdtyrdgagasn8m70tbw9h9p";
    private static final String EMAIL = "hggddadtyrdgasgn8m70tbw9h9p";
    private static final String JAM_ST = "rvwe54t34bynb6nirb";
    private static final String JAM_STP = "rbrynrnyu6m6mi75b";
    private static final String JAM_STS = "rtvbunm5num7ik8o7";

    private static final String IMG1 = "fgsdgbtrhrnawtfv676mob5e";
    private static final String IMG2 = "fgsabtrhrnfwtfv676mob5e";
    private static final String IMG3 = "fgsgdbtrhrndwtfv676mob5e";
    private static final String IMG4 = "fgsbtdgarhrnewtfv676mob5e";
    private static final String IMGEURL = "dga909jngdanljgdg";

    private static final String IMG5 = "fdggsbtrhrnw3tfv676mob5e";
    private static final String IMG6 = "fdggsbtrhrnw3tfv67image6";

    private static final String ID_USER = "gbwertynebw5y";
    private static final String NAMA_USER = "umim6evtqmr5u4n";
    private static final String KEY_AREA = "dgadgavadvnljgdg";
    private static final String KEY_USER_DATA = "dba8eturoghjkfn8ergulagkgk";
    private static final String KEY_JABATAN = "6dga90dgavsadtnljgdg";
    private static final String KEY_DATA_CO = "l90ngsg_dta_dbagl_co";
    private static final String KEY_BRAND = "addag43657yrgdfanljgdg";
    private static final String LAT = "dga909jnlattitegdanljgdg";
    private static final String LOLAT = "dgalolat909jngdanljgdg";
    private static final String NOTIF_SEND = "dga909notif_sendjngdanljgdg";
    private static final String FCM = "fcm_token_gds";
    private static final String CI_TIMESTAMP = "ci_timestamp0934tgionv";
    private static final String KEY_TYPE = "addag43656gd7yrgdfanljgdg";
    private static final String KEY_DELETE_ALL_DB = "is_delete_all_databse_7";
    private static final String KEY_SURVEY_TOKPED = "is_delete_survey_tokped_databse_7";


    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // The editor is created once and shared; because each setter commits straight after its
        // put, it carries no pending edits from one call to the next.
        editor = pref.edit();
    }

    public void setJRK_TOLERANSIS(int status) {
        editor.putInt(JRK_TOLERANSI, status);
        editor.commit(); // commit changes
    }

    public void setUserData(UsertData usertData) {
        Gson gson = new Gson();
        // The whole object is stored as one JSON string; Gson turns a null argument into the text
        // "null", which getUserData reads back as null.
        String json = gson.toJson(usertData);
        editor.putString(KEY_USER_DATA, json);
        editor.commit();
    }


    public UsertData getUserData() {

        // A null default, unlike the "0" default of the string keys, lets this method detect that
        // nothing was stored and return null without calling Gson.
        String json = pref.getString(KEY_USER_DATA, null);
        if (json == null) {
            return null;
        }
        Gson gson = new Gson();
        // Malformed stored JSON makes fromJson throw JsonSyntaxException; fields absent from the
        // stored JSON keep their Java default values.
        return gson.fromJson(json, UsertData.class);
    }


    //setDataCO
    public void setDataCO(DataCO usertData) {
        Gson gson = new Gson();
        // This uses the same JSON round trip as setUserData, under its own key.
        String json = gson.toJson(usertData);
        editor.putString(KEY_DATA_CO, json);
        editor.commit();
    }


    public DataCO getDataCO() {

        String json = pref.getString(KEY_DATA_CO, null);
        if (json == null) {
            return null;
        }

        Gson gson = new Gson();
        return gson.fromJson(json, DataCO.class);

    }





    public void setUserDataCI(DataCheckin checkin) {
        Gson gson = new Gson();
        String json = gson.toJson(checkin);
        // This uses a fresh editor instead of the shared one, so this commit writes only the
        // check-in key.
        pref.edit().putString(KEY_DATA_CI, json).commit();
    }

    /**
     * Returns null when no check-in was stored or when the stored text is "null", so callers must
     * check before use.
     */
    @Nullable
    public DataCheckin getDataCI() {
        String json = pref.getString(KEY_DATA_CI, null);
        if (json == null) {
            return null;
        }

        Gson gson = new Gson();
        return gson.fromJson(json, DataCheckin.class);
    }


    // lock gps
    public int getLOCKGPS() {
        // Reads as 60 until setLOCKGPS stores a value.
        return pref.getInt(LOCK_GPS, 60);
    }

    public void setLOCKGPS(int status) {
        editor.putInt(LOCK_GPS, status);
        editor.commit(); // commit changes
    }

    public boolean getDeleteAllDatabase() {
        // Defaults to true, so on a fresh install or after DeleteSession the flag reads as set
        // until setDeleteAllDatabase(false) is committed.
        return pref.getBoolean(KEY_DELETE_ALL_DB, true);
    }

    public void setDeleteAllDatabase(boolean status) {
        editor.putBoolean(KEY_DELETE_ALL_DB, status);
        editor.commit(); // commit changes
    }

    public boolean isSurveyTokped() {
        return pref.getBoolean(KEY_SURVEY_TOKPED, false);
    }

    public void setSurveyTokped(boolean status) {
        editor.putBoolean(KEY_SURVEY_TOKPED, status);
        editor.commit(); // commit changes
    }

    public int getJRK_TOLERANSI() {
        // Returns 1000 until a value is stored; the setter for this key is setJRK_TOLERANSIS.
        return pref.getInt(JRK_TOLERANSI, 1000);
    }

    public void setJAM_ST(long status) {
        editor.putLong(JAM_ST, status);
        editor.commit(); // commit changes
    }

    public long getJAM_ST() {
        return pref.getLong(JAM_ST, 0);
    }

    //TIMESTAMP ci
    public void setTimeStampCI(long status) {
        editor.putLong(CI_TIMESTAMP, status);
        editor.commit(); // commit changes
    }

    public long getTimeStampCI() {
        // A value of 0 means no check-in timestamp has been stored.
        return pref.getLong(CI_TIMESTAMP, 0);
    }

    public void setJAM_STP(long status) {
        editor.putLong(JAM_STP, status);
        editor.commit(); // commit changes
    }

    public long getJAM_STP() {
        return pref.getLong(JAM_STP, 0);
    }

    public void setNotifSend(boolean sendstatus) {
        editor.putBoolean(NOTIF_SEND, sendstatus);
        editor.commit(); // commit changes
    }

    public boolean getNotifSend() {
        return pref.getBoolean(NOTIF_SEND, false);
    }

    // Lattitude
    public void setLAT(String lat) {
        editor.putString(LAT, lat); // Storing string
        editor.commit(); // commit changes
    }

    public double getLAT() {
        // Coordinates are stored as strings and parsed on every read. If nothing is stored, the
        // default "0" gives 0.0. If the stored text is not a number, such as "abc", parseDouble
        // throws NumberFormatException.
        return Double.parseDouble(pref.getString(LAT, "0"));
    }

    // Longitude
    public void setLOT(String lot) {
        editor.putString(LOLAT, lot); // Storing string
        editor.commit(); // commit changes
    }

    public double getLOT() {
        // Parsing works as in getLAT; the longitude is stored under LOLAT, although the accessors
        // are named LOT.
        return Double.parseDouble(pref.getString(LOLAT, "0"));
    }


    public void setJAM_STS(int status) {
        editor.putInt(JAM_STS, status);
        editor.commit(); // commit changes
    }

    public int getJAM_STS() {
        // Unset reads 100, the same default as SessionGlobal's JAM_STS, but the value comes from a
        // different file and key.
        return pref.getInt(JAM_STS, 100);
    }

    public void setNamaOutletSPG(String nama_o) {
        editor.putString(NAMA_O_CI_SPG, nama_o); // Storing string
        editor.commit(); // commit changes
    }

    public String getNamaOutletSPG() {
        // NAMA_O_CI_SPG, NAMA_O_GENERAL and NAME_OUTLET are three distinct keys, so the three
        // outlet-name setters never overwrite one another.
        return pref.getString(NAMA_O_CI_SPG, "0");
    }

    public void setNamaOutlet(String nama_o) {
        editor.putString(NAMA_O_GENERAL, nama_o); // Storing string
        editor.commit(); // commit changes
    }

    public String getAbsenType() {
        return pref.getString(KEY_ABSEN_TYPE, "0");
    }

    public void setAbsenType(String nama_o) {
        editor.putString(KEY_ABSEN_TYPE, nama_o); // Storing string
        editor.commit(); // commit changes
    }

    public String getNamaOutlet() {
        return pref.getString(NAMA_O_GENERAL, "0");
    }

    //KEY_AREA
    public void setArea(String nama_o) {
        editor.putString(KEY_AREA, nama_o); // Storing string
        editor.commit(); // commit changes
    }

    public String getNamaPrinciple() {
        return pref.getString(NAMA_PRINCIPLE, "0");
    }

    public void setNmaPrinciple(String nama_o) {
        // The setter is named setNmaPrinciple while the getter is getNamaPrinciple; both use the
        // NAMA_PRINCIPLE key.
        editor.putString(NAMA_PRINCIPLE, nama_o); // Storing string
        editor.commit(); // commit changes
    }

    public String getArea() {
        return pref.getString(KEY_AREA, "0");
    }

    //JABATAN
    public void setJabatan(String nama_o) {
        editor.putString(KEY_JABATAN, nama_o); // Storing string
        editor.commit(); // commit changes
    }

    public String getJabatan() {
        return pref.getString(KEY_JABATAN, "0");
    }

    //KEY_BRAND
    public void setBrand(String nama_o) {
        editor.putString(KEY_BRAND, nama_o); // Storing string
        editor.commit(); // commit changes
    }

    public String getBrand() {
        return pref.getString(KEY_BRAND, "0");
    }

    public void setNamaUser(String nama_u) {
        editor.putString(NAMA_USER, nama_u);
        editor.commit();
    }

    public String getFCM() {
        return pref.getString(FCM, "0");
    }

    public void setFCM(String nama_u) {
        editor.putString(FCM, nama_u);
        editor.commit();
    }

    public String getNamaUser() {
        return pref.getString(NAMA_USER, "0");
    }

    // Id User
    public void setIdUser(String id_u) {
        editor.putString(ID_USER, id_u);
        editor.commit();
    }

    public String getIdUser() {
        return pref.getString(ID_USER, "0");
    }

    // kode_principle principle
    public void setKodePrinciple(String KODE_PRINCIPLE_k) {
        editor.putString(KODE_PRINCIPLE, KODE_PRINCIPLE_k);
        editor.commit();
    }

    public String getKodePrinciple() {
        return pref.getString(KODE_PRINCIPLE, "0");
    }

    // id_princple
    public void setIdPrinciple(String idprinciple) {
        editor.putString(ID_PRINCIPLE, idprinciple);
        editor.commit();
    }

    public String getIdPrinciple() {
        return pref.getString(ID_PRINCIPLE, "0");
    }

    // kode_outlet
    public void setKodeOutlet(String kodeoutlet) {
        editor.putString(KODE_OUTLET, kodeoutlet);
        editor.commit();
    }

    public String getKodeOutlet() {
        return pref.getString(KODE_OUTLET, "0");
    }

    // id_outlet_po
    public void setIDOutletPO(String ID_OUTLET_po) {
        // This writes the ID_OUTLET key, while setIDOutletCI writes ID_OUTLET_CI, so the PO and CI
        // outlet ids are stored separately.
        editor.putString(ID_OUTLET, ID_OUTLET_po);
        editor.commit();
    }

    public void setIDOutletCI(String ID_OUTLET_ci) {
        editor.putString(ID_OUTLET_CI, ID_OUTLET_ci);
        editor.commit();
    }

    public void setEmail(String emailku) {
        editor.putString(EMAIL, emailku);
        editor.commit();
    }

    public String getEmail() {
        // Email and phone default to an empty string rather than "0", so a caller that tests for
        // "0" will not see them as unset.
        return pref.getString(EMAIL, "");
    }

    public void setNoHp(String emailku) {
        editor.putString(NOHP, emailku);
        editor.commit();
    }

    public String getNoHp() {
        return pref.getString(NOHP, "");
    }

    // id_outlet_po
    public String getIDOutletCI() {
        return pref.getString(ID_OUTLET_CI, "0");
    }

    public String getIDOutletPO() {
        return pref.getString(ID_OUTLET, "0");
    }

    // nama outlet
    public void setNameOutlet(String nameoutlet) {
        editor.putString(NAME_OUTLET, nameoutlet);
        editor.commit();
    }

    public String getNameOutlet() {
        return pref.getString(NAME_OUTLET, "0");
    }
    public void setlogintype(String logintype) {
        editor.putString(LOGINTYPE, logintype);
        editor.commit();
    }

    public String getLogintype() {
        return pref.getString(LOGINTYPE, "0");
    }

    //ischekin
    public void setIsChekin(boolean isCekin) {
        editor.putBoolean(IS_CHEKIN, isCekin);
        editor.commit();
    }

    public boolean IsChekin() {
        // Reads true when never set, including right after DeleteSession, so a cleared session
        // reports as checked in until setIsChekin(false) is committed.
        return pref.getBoolean(IS_CHEKIN, true);
    }

    public String getIMG1() {
        // IMG1 through IMG6 default to "0" while getImageUrl defaults to an empty string, so the
        // test for an unset value differs between them.
        return pref.getString(IMG1, "0");
    }

    public void setIMG1(String url) {
        editor.putString(IMG1, url);
        editor.commit();
    }

    public String getIMG2() {
        return pref.getString(IMG2, "0");
    }

    public void setIMG2(String url) {
        editor.putString(IMG2, url);
        editor.commit();
    }

    public String getIMG3() {
        return pref.getString(IMG3, "0");
    }

    public void setIMG3(String url) {
        editor.putString(IMG3, url);
        editor.commit();
    }


    public String getIMG4() {
        return pref.getString(IMG4, "0");
    }

    public void setIMG4(String url) {
        editor.putString(IMG4, url);
        editor.commit();
    }


    public void setImageUrl(String url) {
        editor.putString(IMGEURL, url);
        editor.commit();
    }

    public String getImageUrl() {
        return pref.getString(IMGEURL, "");
    }


    public String getIMG5() {
        return pref.getString(IMG5, "0");
    }

    public void setIMG5(String url) {
        editor.putString(IMG5, url);
        editor.commit();
    }


    public String getIMG6() {
        return pref.getString(IMG6, "0");
    }

    public void setIMG6(String url) {
        editor.putString(IMG6, url);
        editor.commit();
    }


    //DeleteSession
    public void DeleteSession() {
        // clear() followed by commit() removes every key in this file, including user data,
        // check-in JSON and flags, so the delete-database flag reads its default of true again.
        editor.clear();
        editor.commit();
    }


}
