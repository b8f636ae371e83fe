package com.eltatia.lotte.app.db;

import org.litepal.crud.DataSupport;

/**
 * POSM status names from the sync.
 */
public class dbPOSMStatus extends DataSupport {
    private String nama;

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }
}
