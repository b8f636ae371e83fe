/*
 * Records one sampling entry at an outlet by a user. It holds idProduct and idProductPrev, a qlt
 * value, a note, and the person's nama, alamat, hp, email and umur. Every field is a String that
 * LitePal saves exactly as set, with no format checks on email, hp or umur. No field is unique, so
 * the same person can appear in several rows. getId turns the row id LitePal assigns on save into
 * text.
 */
package com.eltatia.lotte.app.db;

import org.litepal.crud.DataSupport;

public class dbSamplingKosument extends DataSupport {
    private String idUser;
    private String idOutlet;
    private String idProduct;
    /**
     * idProductPrev and idProduct are independent Strings, and nothing here requires them to
     * differ or to exist in dbProduct.
     */
    private String idProductPrev;
    private String qlt;
    private String keterangan;
    private String alamat;
    private String nama;
    private String hp;
    private String email;
    /**
     * umur is text, so an age of 25 is stored as "25", and comparing ages needs parsing first.
     */
    private String umur;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdProductPrev() {
        return idProductPrev;
    }

    public void setIdProductPrev(String idProductPrev) {
        this.idProductPrev = idProductPrev;
    }

    public String getIdProduct() {
        return idProduct;
    }

    public void setIdProduct(String idProduct) {
        this.idProduct = idProduct;
    }

    public String getQlt() {
        return qlt;
    }

    public void setQlt(String qlt) {
        this.qlt = qlt;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public void setKeterangan(String keterangan) {
        this.keterangan = keterangan;
    }

    public String getIdOutlet() {
        return idOutlet;
    }

    public void setIdOutlet(String idOutlet) {
        this.idOutlet = idOutlet;
    }

    public String getIdUser() {
        return idUser;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public String getHp() {
        return hp;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }

    public String getUmur() {
        return umur;
    }

    public void setUmur(String umur) {
        this.umur = umur;
    }

    /**
     * Row id from getBaseObjId as text, giving "0" until the entry has been saved or loaded.
     */
    public String getId() {
        return String.valueOf(getBaseObjId());
    }
}
