/*
 * Holds seven string values for one sales record keyed by principle, outlet and product ids, fixed
 * at construction.
 */
package com.eltatia.lotte.app.data.request;

public class SalesPrintOutBody {
    public final String id_principle;
    public final String id_outlet;
    public final String id_product;
    public final String qty;
    public final String total;
    public final String tgl;
    public final String id_user;

    /**
     * Qty and total are separate strings; nothing here computes total from qty or checks that they
     * agree.
     */
    public SalesPrintOutBody(String id_principle, String id_outlet, String id_product, String qty, String total, String tgl, String id_user) {
        this.id_principle = id_principle;
        this.id_outlet = id_outlet;
        this.id_product = id_product;
        this.qty = qty;
        this.total = total;
        this.tgl = tgl;
        this.id_user = id_user;
    }
}
