/*
 * Immutable outlet record read from JSON, where each field's @SerializedName gives the key Gson
 * uses. latitude and longitude are doubles; every other field is a String.
 */
package com.eltatia.lotte.app.data.entity;

import com.google.gson.annotations.SerializedName;

public class NearbyOutletInfo {
    /**
     * Several Java names differ from their keys: id comes from idOutlet, outlet from namaPO, area
     * from namaPA and account from namaPAC. Renaming a field is harmless, but changing an
     * annotation value breaks the mapping.
     */
    @SerializedName("idOutlet")
    public final String id;
    /**
     * distance arrives as a String, so sorting or comparing by it needs parsing first.
     */
    @SerializedName("distance")
    public final String distance;
    @SerializedName("date")
    public final String date;
    @SerializedName("time")
    public final String time;
    @SerializedName("namaPO")
    public final String outlet;
    @SerializedName("alamat")
    public final String alamat;
    @SerializedName("namaPA")
    public final String area;
    @SerializedName("latitude")
    public final double latitude;
    @SerializedName("longitude")
    public final double longitude;
    @SerializedName("namaPAC")
    public final String account;
    @SerializedName("provinsi")
    public final String provinsi;
    @SerializedName("id_account")
    public final String id_account;
    @SerializedName("channel")
    public final String channel;
    @SerializedName("id_area")
    public final String id_area;

    public NearbyOutletInfo(String id, String distance, String date, String time, String outlet, String alamat, String area, double latitude, double longitude, String account, String provinsi, String id_account, String channel, String id_area) {
        this.id = id;
        this.distance = distance;
        this.date = date;
        this.time = time;
        this.outlet = outlet;
        this.alamat = alamat;
        this.area = area;
        this.latitude = latitude;
        this.longitude = longitude;
        this.account = account;
        this.provinsi = provinsi;
        this.id_account = id_account;
        this.channel = channel;
        this.id_area = id_area;
    }
}
