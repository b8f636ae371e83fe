/*
 * Each row ties a product, by id and name, to an outlet by id, with its quantity in qlt. No column
 * is declared unique, so the same outlet and product pair can be stored more than once.
 */
package com.eltatia.lotte.app.db;

import org.litepal.crud.DataSupport;

/**
 * Products with their quantity pre-filled into the stock forms of an outlet.
 */
public class dbOpenEnding extends DataSupport {
    private String idOutlet;
    private String idProduct;
    private String namaProduct;
    /**
     * Quantity as text; callers must parse it before doing arithmetic.
     */
    private String qlt;

    public String getIdOutlet() {
        return idOutlet;
    }

    public void setIdOutlet(String idOutlet) {
        this.idOutlet = idOutlet;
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

    public String getQlt() {
        return qlt;
    }

    public void setQlt(String qlt) {
        this.qlt = qlt;
    }
}
