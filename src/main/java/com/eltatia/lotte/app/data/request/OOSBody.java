/*
 * Holds eight string values for one record keyed by principle, outlet and product ids, fixed at
 * construction.
 */
package com.eltatia.lotte.app.data.request;

public class OOSBody {
    public final String id_principle;
    public final String id_outlet;
    public final String id_product;
    public final String quantity;
    public final String ket;
    public final String sender;
    public final String tgl;
    public final String type;

    /**
     * The argument order matches AverageSalesBody except the last slot, which is type here where
     * that class has status.
     */
    public OOSBody(String id_principle, String id_outlet, String id_product, String quantity, String ket, String sender, String tgl, String type) {
        this.id_principle = id_principle;
        this.id_outlet = id_outlet;
        this.id_product = id_product;
        this.quantity = quantity;
        this.ket = ket;
        this.sender = sender;
        this.tgl = tgl;
        this.type = type;
    }
}
