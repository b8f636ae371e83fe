/*
 * LitePal lookup row pairing an integer idComplain with its nama. Because the id is a primitive
 * int, an unset id reads as 0.
 */
package com.eltatia.lotte.app.db;

import org.litepal.crud.DataSupport;

public class dbComplainType extends DataSupport {
    private int idComplain;
    private String nama;

    public int getIdComplain() {
        return idComplain;
    }

    public void setIdComplain(int idComplain) {
        this.idComplain = idComplain;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }
}
