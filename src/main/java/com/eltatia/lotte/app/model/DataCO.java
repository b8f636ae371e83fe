/*
 * Immutable holder for fifteen strings grouped around one outlet, a user, a date and time, and a
 * channel; all fields are public and final, so callers read them directly and build a new instance
 * to change any value.
 */
package com.eltatia.lotte.app.model;

public class DataCO {

    public final String type, IDoutlet, namaOutlet, namaArea,namaAccount,LAT,LOLAT,namaProvinsi,IDUSER, dateNow, timeNow, namaUser;
    public final String id_account, id_area;
    public final String channel;


    /**
     * Stores each argument as given, with no parsing or null checks, so values keep whatever
     * format and nullness the caller supplied.
     */
    public DataCO(String type, String IDoutlet, String namaOutlet, String namaArea, String namaAccount, String LAT, String LOLAT, String namaProvinsi, String IDUSER, String dateNow, String timeNow, String namaUser, String id_account, String id_area, String channel) {
        this.type = type;
        this.IDoutlet = IDoutlet;
        this.namaOutlet = namaOutlet;
        this.namaArea = namaArea;
        this.namaAccount = namaAccount;
        this.LAT = LAT;
        this.LOLAT = LOLAT;
        this.namaProvinsi = namaProvinsi;
        this.IDUSER = IDUSER;
        this.dateNow = dateNow;
        this.timeNow = timeNow;
        this.namaUser = namaUser;
        this.id_account = id_account;
        this.id_area = id_area;
        this.channel = channel;
    }
}
