/*
 * Immutable holder of nine display strings about a user at an outlet, including check-in and
 * check-out times, stored as given.
 */
package com.eltatia.lotte.app.model;

public class DataOnSite {

    public final String nama_outlet, nama_user,jam_checkin,lama,jabatan,jam_checkout,principle,area,provinsi;

    /**
     * No field is parsed or checked, so times and durations keep the caller's text format.
     */
    public DataOnSite(String nama_outlet, String nama_user, String jam_checkin, String lama, String jabatan, String jam_checkout, String principle, String area, String provinsi) {
        this.nama_outlet = nama_outlet;
        this.nama_user = nama_user;
        this.jam_checkin = jam_checkin;
        this.lama = lama;
        this.jabatan = jabatan;
        this.jam_checkout = jam_checkout;
        this.principle = principle;
        this.area = area;
        this.provinsi = provinsi;
    }
}
