/*
 * Immutable holder for nine strings that identify an outlet and its location with a date and time;
 * fields are public, final and set once by the constructor.
 */
package com.eltatia.lotte.app.model;

public class DataCheckin {

    public final String idOutlet, namaOutlet, namaArea,namaAccount,latitude,longitude,provinsi,date,time;

    /**
     * Nothing is parsed here, so latitude and longitude stay plain strings.
     */
    public DataCheckin(String idOutlet, String namaOutlet, String namaArea, String namaAccount, String latitude, String longitude, String provinsi, String date, String time) {
        this.idOutlet = idOutlet;
        this.namaOutlet = namaOutlet;
        this.namaArea = namaArea;
        this.namaAccount = namaAccount;
        this.latitude = latitude;
        this.longitude = longitude;
        this.provinsi = provinsi;
        this.date = date;
        this.time = time;
    }
}
