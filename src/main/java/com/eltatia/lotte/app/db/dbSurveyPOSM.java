/*
 * Persists one LitePal DataSupport record made of many String fields and a single List<String>.
 * All fields go through plain getters and setters that store and return values unchanged. getId
 * turns the LitePal-assigned row id into a String.
 */
package com.eltatia.lotte.app.db;

import java.util.List;

import org.litepal.crud.DataSupport;

public class dbSurveyPOSM extends DataSupport  {
    private String id_outlet;
    /**
     * image is just a String here; nothing in this class reads, loads or checks what it holds.
     */
    private String image;
    private String id_user;
    private String nama_pemilik;
    private String nomer_kontak;
    private String keterangan_lokasi;
    private String brand;
    /**
     * biaya_sewa is text, not a number, so any arithmetic on it needs parsing elsewhere. Empty or
     * non-numeric input is not rejected here.
     */
    private String biaya_sewa;
    private String flag_chain;
    private String header;
    private String shopblind;
    private String skirting;
    private String tgl;
    /**
     * Has no initializer, so getMedia_sudah_ada returns null until setMedia_sudah_ada is called.
     */
    private List<String> media_sudah_ada;

    /**
     * Applies String.valueOf to the long base id, so 15 gives "15". There is no setter because the
     * id comes from LitePal.
     */
    public String getId() {
        return String.valueOf(this.getBaseObjId());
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

    public String getId_user() {
        return id_user;
    }

    public void setId_user(String id_user) {
        this.id_user = id_user;
    }

    public String getNama_pemilik() {
        return nama_pemilik;
    }

    public void setNama_pemilik(String nama_pemilik) {
        this.nama_pemilik = nama_pemilik;
    }

    public String getNomer_kontak() {
        return nomer_kontak;
    }

    public void setNomer_kontak(String nomer_kontak) {
        this.nomer_kontak = nomer_kontak;
    }

    public String getKeterangan_lokasi() {
        return keterangan_lokasi;
    }

    public void setKeterangan_lokasi(String keterangan_lokasi) {
        this.keterangan_lokasi = keterangan_lokasi;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBiaya_sewa() {
        return biaya_sewa;
    }

    public void setBiaya_sewa(String biaya_sewa) {
        this.biaya_sewa = biaya_sewa;
    }

    public String getFlag_chain() {
        return flag_chain;
    }

    public void setFlag_chain(String flag_chain) {
        this.flag_chain = flag_chain;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getShopblind() {
        return shopblind;
    }

    public void setShopblind(String shopblind) {
        this.shopblind = shopblind;
    }

    public String getSkirting() {
        return skirting;
    }

    public void setSkirting(String skirting) {
        this.skirting = skirting;
    }

    public String getTgl() {
        return tgl;
    }

    public void setTgl(String tgl) {
        this.tgl = tgl;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it alter this record.
     */
    public List<String> getMedia_sudah_ada() {
        return media_sudah_ada;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so both sides see later edits.
     */
    public void setMedia_sudah_ada(List<String> media_sudah_ada) {
        this.media_sudah_ada = media_sudah_ada;
    }
}
