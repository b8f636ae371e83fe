/*
 * Immutable pair of nama and image strings, stored exactly as passed in.
 */
package com.eltatia.lotte.app.data.entity;

public class KategoryDisplayInfo {
    public final String nama;
    public final String image;

    public KategoryDisplayInfo(String nama, String image) {
        this.nama = nama;
        this.image = image;
    }
}
