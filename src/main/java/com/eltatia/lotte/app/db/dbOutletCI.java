/*
 * One LitePal row per outlet entry, holding its names, address, channel, account and area ids,
 * distance and coordinates together with a date and time. All fields are flat strings and doubles,
 * so a row can be shown on its own without joins.
 */
package com.eltatia.lotte.app.db;

import org.litepal.crud.DataSupport;

/**
 * Cache of the nearby outlets of the last online check-in lookup, read when offline.
 */
public class dbOutletCI extends DataSupport {
    /**
     * Accessors keep the idOUtlet spelling, so callers use getIdOUtlet and setIdOUtlet.
     */
    private String idOUtlet;
    /**
     * Stored as text: an SQL order on this column compares strings, so "10" sorts before "9";
     * numeric ordering needs parsing first.
     */
    private String distance;
    private String date;
    private String time;
    private String namaOutlet;
    private String namaArea;
    private String namaAccount;
    private String namaProvinsi;
    private String gabungan;
    private String alamat;
    /**
     * Unlike dbCI, latitude and longitude here are doubles, defaulting to 0.0 when never set, so a
     * row without a position reads as 0.0, 0.0.
     */
    private double latitude;
    private double longitude;
    /**
     * Snake-case fields, unlike the camel-case ones above; their getters and setters keep the
     * underscore, e.g. getId_account.
     */
    private String id_account;
    private String id_area;
    /**
     * channel, like the ids, is opaque text stored as given.
     */
    private String channel;

    public String getIdOUtlet() {
        return idOUtlet;
    }

    public void setIdOUtlet(String idOUtlet) {
        this.idOUtlet = idOUtlet;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNamaOutlet() {
        return namaOutlet;
    }

    public void setNamaOutlet(String namaOutlet) {
        this.namaOutlet = namaOutlet;
    }

    public String getNamaArea() {
        return namaArea;
    }

    public void setNamaArea(String namaArea) {
        this.namaArea = namaArea;
    }

    public String getNamaAccount() {
        return namaAccount;
    }

    public void setNamaAccount(String namaAccount) {
        this.namaAccount = namaAccount;
    }

    public String getNamaProvinsi() {
        return namaProvinsi;
    }

    public void setNamaProvinsi(String namaProvinsi) {
        this.namaProvinsi = namaProvinsi;
    }

    public String getGabungan() {
        return gabungan;
    }

    public void setGabungan(String gabungan) {
        this.gabungan = gabungan;
    }

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getId_account() {
        return id_account;
    }

    public void setId_account(String id_account) {
        this.id_account = id_account;
    }

    public String getId_area() {
        return id_area;
    }

    public void setId_area(String id_area) {
        this.id_area = id_area;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
