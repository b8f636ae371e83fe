/*
 * Each row holds a product id, product name and a jumlah string; there is no outlet or user
 * column, so all rows form one shared list.
 */
package com.eltatia.lotte.app.db;

import org.litepal.crud.DataSupport;

/**
 * Remaining ordered quantity (jumlah, as text) per product for tracking orders.
 */
public class dbTrackingOrders extends DataSupport {
    private String idProduct;
    private String namaProduct;
    private String jumlah;

    /**
     * Returns the numeric row id as a long, unlike the String ids of the other tables.
     */
    public long getId() {
        return getBaseObjId();
    }

    public String getIdProduct() {
        return idProduct;
    }

    public void setIdProduct(String idProduct) {
        this.idProduct = idProduct;
    }

    public String getNamaProduct() {
        return namaProduct;
    }

    public void setNamaProduct(String namaProduct) {
        this.namaProduct = namaProduct;
    }

    public String getJumlah() {
        return jumlah;
    }

    public void setJumlah(String jumlah) {
        this.jumlah = jumlah;
    }
}
