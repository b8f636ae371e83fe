/*
 * Immutable record of an int id and ten strings, all public, final and set once by the constructor
 * for callers to read directly.
 */
package com.eltatia.lotte.app.model;

public class DataIzin {

    /**
     * The id is the only numeric field; status, doc and every other value stay unparsed strings.
     */
    public final int id;
    public final String type,keterangan,photo,firstname,lastname,jabatan,area,provinsi,doc,status;

    public DataIzin(int id, String type, String keterangan, String photo, String firstname, String lastname, String jabatan, String area, String provinsi, String doc, String status) {
        this.id = id;
        this.type = type;
        this.keterangan = keterangan;
        this.photo = photo;
        this.firstname = firstname;
        this.lastname = lastname;
        this.jabatan = jabatan;
        this.area = area;
        this.provinsi = provinsi;
        this.doc = doc;
        this.status = status;
    }
}
