/*
 * LitePal lookup row for a kecamatan. It holds its own unique id, the idArea it belongs to and its
 * nama. idArea has no constraint, so many rows can share one area.
 */
package com.eltatia.lotte.app.db;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class dbKecamatan extends DataSupport {
    /**
     * Unique column, so a repeated idKecamatan cannot be inserted as a new row.
     */
    @Column(unique = true)
    private String idKecamatan;
    private String idArea;
    private String nama;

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
