/*
 * Immutable holder of three strings, nama, url and color, exposed as public final fields.
 */
package com.eltatia.lotte.app.data.entity;

public class ActivityDisplayInfo {
    public final String nama;
    public final String url;
    public final String color;

    public ActivityDisplayInfo(String nama, String url, String color) {
        this.nama = nama;
        this.url = url;
        this.color = color;
    }
}
