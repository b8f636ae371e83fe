/*
 * Immutable bundle of twenty-one strings describing a user, each public, final and set once by the
 * constructor.
 */
package com.eltatia.lotte.app.model;

public class InsertUser {

    public final String user, firstname, lastname, email, idpriciple, forgot, level, provinsi, area, jabatan, no_induk, idjamsostek,
                    npwp, jk, ibukandung, agama, pendididkanterakhir, tglmasuk, tgllahir, alamat, nohp;

    /**
     * Parameters map one to one onto the fields in the same order; since all are strings, swapping
     * two arguments at a call site still compiles and silently stores values in the wrong fields.
     */
    public InsertUser(String user, String firstname, String lastname, String email, String idpriciple, String forgot, String level, String provinsi, String area, String jabatan, String no_induk, String idjamsostek, String npwp, String jk, String ibukandung, String agama, String pendididkanterakhir, String tglmasuk, String tgllahir, String alamat, String nohp) {
        this.user = user;
        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
        this.idpriciple = idpriciple;
        this.forgot = forgot;
        this.level = level;
        this.provinsi = provinsi;
        this.area = area;
        this.jabatan = jabatan;
        this.no_induk = no_induk;
        this.idjamsostek = idjamsostek;
        this.npwp = npwp;
        this.jk = jk;
        this.ibukandung = ibukandung;
        this.agama = agama;
        this.pendididkanterakhir = pendididkanterakhir;
        this.tglmasuk = tglmasuk;
        this.tgllahir = tgllahir;
        this.alamat = alamat;
        this.nohp = nohp;
    }
}
