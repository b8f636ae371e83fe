/*
 * Category lookup row that LitePal stores, pairing idKateogri with nama.
 */
package com.eltatia.lotte.app.db;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class dbKategori extends DataSupport {
    /**
     * Unique column, so saving a new row whose idKateogri is already stored fails.
     */
    @Column(unique = true)
    private String idKateogri;
    private String nama;

    public String getIdKateogri() {
        return idKateogri;
    }

    public void setIdKateogri(String idKateogri) {
        this.idKateogri = idKateogri;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }
}
