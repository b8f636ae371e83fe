/*
 * Brand lookup row that LitePal stores, pairing an idBrand with its nama.
 */
package com.eltatia.lotte.app.db;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class dbBrand extends DataSupport {
    /**
     * The unique constraint means a new row whose idBrand is already stored fails to save.
     */
    @Column(unique = true)
    private String idBrand;
    private String nama;

    public String getIdBrand() {
        return idBrand;
    }

    public void setIdBrand(String idBrand) {
        this.idBrand = idBrand;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }
}
