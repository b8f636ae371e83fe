/*
 * Stores a reason row in LitePal as two public Strings, nama and idReason, with plain accessors.
 * Unlike its sibling entities, it has no getId wrapper.
 */
package com.eltatia.lotte.app.db;

import org.litepal.crud.DataSupport;

public class dbSurveyTokpedReason extends DataSupport {
    public  String nama;
    public  String idReason;

    public String getIdReason() {
        return idReason;
    }

    public void setIdReason(String idReason) {
        this.idReason = idReason;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }
}
