/*
 * Holds twelve string values for one record keyed by principle, outlet and product ids, with the
 * extra values nama_toko, sku, no_po and exp_po, all fixed at construction.
 */
package com.eltatia.lotte.app.data.request;

public class PoBody {
    public final String id_principle;
    public final String id_outlet;
    public final String id_product;
    public final String nama_toko;
    public final String sku;
    public final String no_po;
    public final String quantity;
    public final String exp_po;
    public final String ket;
    public final String sender;
    public final String tgl;
    public final String status;

    /**
     * Quantity, exp_po and tgl are kept as text, so any number or date format is up to the caller;
     * nulls are stored as given.
     */
    public PoBody(String id_principle, String id_outlet, String id_product, String nama_toko, String sku, String no_po, String quantity, String exp_po, String ket, String sender, String tgl, String status) {
        this.id_principle = id_principle;
        this.id_outlet = id_outlet;
        this.id_product = id_product;
        this.nama_toko = nama_toko;
        this.sku = sku;
        this.no_po = no_po;
        this.quantity = quantity;
        this.exp_po = exp_po;
        this.ket = ket;
        this.sender = sender;
        this.tgl = tgl;
        this.status = status;
    }
}
