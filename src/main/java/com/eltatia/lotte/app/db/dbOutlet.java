/*
 * Outlet master row that LitePal stores, holding the outlet id, its nama and an area String.
 */
package com.eltatia.lotte.app.db;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class dbOutlet extends DataSupport {
    /**
     * Unique column, so a new row whose idOUtlet is already stored is rejected. area has no
     * constraint and is kept as plain text.
     */
    @Column(unique = true)
    private String idOUtlet;
    private String nama;
    private String area;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getIdOUtlet() {
        return idOUtlet;
    }

    public void setIdOUtlet(String idOUtlet) {
        this.idOUtlet = idOUtlet;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }
}
