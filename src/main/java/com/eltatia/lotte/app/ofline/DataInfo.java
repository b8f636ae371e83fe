/*
 * Immutable row model for the list; each field is set once in the constructor and read directly.
 */
package com.eltatia.lotte.app.ofline;

public class DataInfo {
    public final String outlet;
    public final String product;
    public final String keterangan;
    public final String id;
    public final String id_product;

    /**
     * Parameter order differs from field declaration order: id, outlet, id_product, product,
     * keterangan.
     */
    public DataInfo(String id, String outlet, String id_product, String product, String keterangan) {
        this.id = id;
        this.outlet = outlet;
        this.id_product = id_product;
        this.product = product;
        this.keterangan = keterangan;
    }
}
