/*
 * Holds nine string values for one record keyed by principle, outlet and product ids, fixed at
 * construction like the other bodies in this package.
 */
package com.eltatia.lotte.app.data.request;

public class ExpiredBody {
    public final String id_principle;
    public final String id_outlet;
    public final String id_product;
    public final String quantity;
    public final String ket;
    public final String sender;
    public final String expired;
    public final String tgl;
    public final String status;


    /**
     * Every parameter is a String, so the compiler cannot catch a swap; expired sits between
     * sender and tgl, and callers must keep that position.
     */
    public ExpiredBody(String id_principle, String id_outlet, String id_product, String quantity, String ket, String sender, String expired, String tgl, String status) {
        this.id_principle = id_principle;
        this.id_outlet = id_outlet;
        this.id_product = id_product;
        this.quantity = quantity;
        this.ket = ket;
        this.sender = sender;
        this.expired = expired;
        this.tgl = tgl;
        this.status = status;
    }
}
