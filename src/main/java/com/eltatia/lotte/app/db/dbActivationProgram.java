/*
 * Maps to its own LitePal table holding a single nama string; the row id comes from DataSupport.
 */
package com.eltatia.lotte.app.db;

import org.litepal.crud.DataSupport;

/**
 * Activation program names from the sync.
 */
public class dbActivationProgram extends DataSupport {
    private String nama;

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }
}
