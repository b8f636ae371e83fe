/*
 * Holds eight string values for one record keyed by principle, outlet and product ids; the public
 * final fields are set once in the constructor and never change afterwards.
 */
package com.eltatia.lotte.app.data.request;

public class AverageSalesBody {
    public final String id_principle;
    public final String id_outlet;
    public final String id_product;
    public final String quantity;
    public final String ket;
    public final String sender;
    public final String tgl;
    public final String status;

    /**
     * Each argument is stored as given, with no null, empty or format check, so quantity and tgl
     * stay plain text.
     */
    public AverageSalesBody(String id_principle, String id_outlet, String id_product, String quantity, String ket, String sender, String tgl, String status) {
        this.id_principle = id_principle;
        this.id_outlet = id_outlet;
        this.id_product = id_product;
        this.quantity = quantity;
        this.ket = ket;
        this.sender = sender;
        this.tgl = tgl;
        this.status = status;
    }
}
