/*
 * Stores one survey per row as ten flat strings, from id_user and id_outlet through nama_operator,
 * jenis_mesin, tipe_mesin and sistem_pembayaran to tgl. Every field is a String, tgl included, so
 * dates are neither checked nor ordered as dates here. Accessors keep the snake_case names, e.g.
 * getNama_operator.
 */
package com.eltatia.lotte.app.db;

import org.litepal.crud.DataSupport;

/**
 * Offline vending machine survey of one outlet; image is the photo path.
 */
public class dbSurveyVendingMechine extends DataSupport {
    private String id_user;
    private String id_outlet;
    /**
     * Holds only a path string; the photo file itself lives outside the database and is not
     * removed when the row is deleted.
     */
    private String image;
    private String nama_operator;
    private String jenis_mesin;
    private String branding_striker;
    private String iklan;
    private String tipe_mesin;
    private String sistem_pembayaran;
    /**
     * Text, so comparing two dates here is a string comparison unless the writer uses a fixed,
     * sortable layout.
     */
    private String tgl;

    /**
     * Row id as text from DataSupport, e.g. 15 becomes "15".
     */
    public String getId() {
        return String.valueOf(getBaseObjId());
    }

    public String getId_user() {
        return id_user;
    }

    public void setId_user(String id_user) {
        this.id_user = id_user;
    }

    public String getId_outlet() {
        return id_outlet;
    }

    public void setId_outlet(String id_outlet) {
        this.id_outlet = id_outlet;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNama_operator() {
        return nama_operator;
    }

    public void setNama_operator(String nama_operator) {
        this.nama_operator = nama_operator;
    }

    public String getJenis_mesin() {
        return jenis_mesin;
    }

    public void setJenis_mesin(String jenis_mesin) {
        this.jenis_mesin = jenis_mesin;
    }

    public String getBranding_striker() {
        return branding_striker;
    }

    public void setBranding_striker(String branding_striker) {
        this.branding_striker = branding_striker;
    }

    public String getIklan() {
        return iklan;
    }

    public void setIklan(String iklan) {
        this.iklan = iklan;
    }

    public String getTipe_mesin() {
        return tipe_mesin;
    }

    public void setTipe_mesin(String tipe_mesin) {
        this.tipe_mesin = tipe_mesin;
    }

    public String getSistem_pembayaran() {
        return sistem_pembayaran;
    }

    public void setSistem_pembayaran(String sistem_pembayaran) {
        this.sistem_pembayaran = sistem_pembayaran;
    }

    public String getTgl() {
        return tgl;
    }

    public void setTgl(String tgl) {
        this.tgl = tgl;
    }
}
