/*
 * Each row links one product, with its name, display name, category and brand ids, to one outlet
 * by idOutlet plus a tag. Nothing is declared unique, so the same idProduct can appear under many
 * outlets and even twice under one.
 */
package com.eltatia.lotte.app.db;

import org.litepal.crud.DataSupport;

/**
 * Products listed for one outlet (GetProductByOutlet.php); tag is "own" or "comp". A separate table from
 * dbProduct, used instead of it when the outlet has rows here.
 */
public class dbProductByOutlet extends DataSupport {
    private String idProduct;
    private String nama;
    private String displayName;
    private String idKategori;
    private String idBrand;
    /**
     * Free text with no check on its value here; filtering by tag relies on writers storing
     * exactly the expected strings.
     */
    private String tag;
    /**
     * Plain text id with no foreign key, so these rows stay when other records of the outlet are
     * removed unless they are deleted by idOutlet too.
     */
    private String idOutlet;

    public String getIdProduct() {
        return idProduct;
    }

    public void setIdProduct(String idProduct) {
        this.idProduct = idProduct;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getIdKategori() {
        return idKategori;
    }

    public void setIdKategori(String idKategori) {
        this.idKategori = idKategori;
    }

    public String getIdBrand() {
        return idBrand;
    }

    public void setIdBrand(String idBrand) {
        this.idBrand = idBrand;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getIdOutlet() {
        return idOutlet;
    }

    public void setIdOutlet(String idOutlet) {
        this.idOutlet = idOutlet;
    }
}
