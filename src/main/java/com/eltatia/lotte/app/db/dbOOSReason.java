/*
 * Lookup row that LitePal stores, with an idOosReason and nama. Unlike the brand, category or
 * outlet ids, this id has no unique constraint, so repeated ids are saved as separate rows.
 */
package com.eltatia.lotte.app.db;

import org.litepal.crud.DataSupport;

public class dbOOSReason extends DataSupport {
    private String idOosReason;
    private String nama;

    public String getIdOosReason() {
        return idOosReason;
    }

    public void setIdOosReason(String idOosReason) {
        this.idOosReason = idOosReason;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }
}
