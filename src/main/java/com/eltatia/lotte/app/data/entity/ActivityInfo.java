/*
 * Immutable record of one entry with outlet, keterangan, time and date, all kept as strings; this
 * class does no parsing or validation of them.
 */
package com.eltatia.lotte.app.data.entity;

public class ActivityInfo {
    public final String outlet;
    public final String keterangan;
    public final String time;
    public final String date;

    public ActivityInfo(String outlet, String keterangan, String time, String date) {
        this.outlet = outlet;
        this.keterangan = keterangan;
        this.time = time;
        this.date = date;
    }
}
