/*
 * Product master row that LitePal stores. It holds the product's nama and displayName, the
 * idKategori and idBrand it belongs to, a tag, a price and a numeric sku. The category and brand
 * links are plain String ids, not LitePal associations, so no rule here ties them to existing
 * dbKategori or dbBrand rows.
 */
package com.eltatia.lotte.app.db;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class dbProduct extends DataSupport {
    /**
     * Unique column, so a second new row with the same idProduct fails to save.
     */
    @Column(unique = true)
    private String idProduct;
    private String nama;
    private String displayName;
    private String idKategori;
    private String idBrand;
    private String tag;
    /**
     * Price is held as text, unlike sku, so "15000" needs parsing before any arithmetic.
     */
    private String harga;
    /**
     * Primitive long, so an unset sku reads as 0 rather than null.
     */
    private long sku;

    public String getHarga() {
        return harga;
    }

    public void setHarga(String harga) {
        this.harga = harga;
    }

    public long getSku() {
        return sku;
    }

    public void setSku(long sku) {
        this.sku = sku;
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
}
