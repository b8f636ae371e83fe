/*
 * A LitePal record of one survey: the principle, outlet, user and date as strings, plus five lists
 * carrying per-product values. Prices stay as strings, so empty or non-numeric entries are kept
 * exactly as set.
 */
package com.eltatia.lotte.app.db;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Offline price survey of one outlet. The lists are parallel: index i of each belongs to idProduct i.
 */
public class dbSurveyHarga extends DataSupport {
    private String idPrinciple;
    private String idOutlet;
    private String date;
    private String idUser;
    /**
     * For three products every list should hold three entries; a shorter list makes index 2 throw
     * IndexOutOfBoundsException for a reader walking idProduct.
     */
    private List<String> idProduct;
    private List<String> keterangan;
    /**
     * The three price lists, normal, promo and gabungan, are independent; nothing here derives one
     * from the others.
     */
    private List<String> hargaNormal;
    private List<String> hargaPromo;
    private List<String> hargaGabungan;

    /**
     * String form of the DataSupport row id, e.g. row 7 gives "7".
     */
    public String getId() {
        return String.valueOf(getBaseObjId());
    }

    public String getIdPrinciple() {
        return idPrinciple;
    }

    public void setIdPrinciple(String idPrinciple) {
        this.idPrinciple = idPrinciple;
    }

    public String getIdOutlet() {
        return idOutlet;
    }

    public void setIdOutlet(String idOutlet) {
        this.idOutlet = idOutlet;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIdUser() {
        return idUser;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public List<String> getIdProduct() {
        return idProduct;
    }

    public void setIdProduct(List<String> idProduct) {
        this.idProduct = idProduct;
    }

    public List<String> getKeterangan() {
        return keterangan;
    }

    public void setKeterangan(List<String> keterangan) {
        this.keterangan = keterangan;
    }

    public List<String> getHargaNormal() {
        return hargaNormal;
    }

    public void setHargaNormal(List<String> hargaNormal) {
        this.hargaNormal = hargaNormal;
    }

    public List<String> getHargaPromo() {
        return hargaPromo;
    }

    public void setHargaPromo(List<String> hargaPromo) {
        this.hargaPromo = hargaPromo;
    }

    public List<String> getHargaGabungan() {
        return hargaGabungan;
    }

    public void setHargaGabungan(List<String> hargaGabungan) {
        this.hargaGabungan = hargaGabungan;
    }
}
