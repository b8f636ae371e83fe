/*
 * A LitePal record keyed by idKelurahan that also stores its kecamatan and area ids as plain
 * strings, with no foreign-key links between tables.
 */
package com.eltatia.lotte.app.db;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * Kelurahan master data from the sync, per area and kecamatan.
 */
public class dbKelurahan extends DataSupport {
    /**
     * Makes the column UNIQUE in SQLite, so storing a second row with an idKelurahan already
     * present is rejected rather than duplicated.
     */
    @Column(unique = true)
    private String idKelurahan;
    private String idKecamatan;
    private String idArea;
    private String nama;

    public String getIdKelurahan() {
        return idKelurahan;
    }

    public void setIdKelurahan(String idKelurahan) {
        this.idKelurahan = idKelurahan;
    }

    public String getIdKecamatan() {
        return idKecamatan;
    }

    public void setIdKecamatan(String idKecamatan) {
        this.idKecamatan = idKecamatan;
    }

    public String getIdArea() {
        return idArea;
    }

    public void setIdArea(String idArea) {
        this.idArea = idArea;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }
}
