/*
 * A two-column LitePal record pairing a nama with an image string; with no id or outlet link of
 * its own, rows can be told apart only by their values or row id.
 */
package com.eltatia.lotte.app.db;

import org.litepal.crud.DataSupport;

/**
 * Display categories (name and image) from the nearby-outlet lookup.
 */
public class dbKategoriDisplay extends DataSupport {
    private String nama;
    private String image;

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
