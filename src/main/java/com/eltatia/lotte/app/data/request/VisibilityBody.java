/*
 * Holds sixteen string values for one record keyed by principle, outlet and product ids, fixed at
 * construction. Only the return_ field has an explicit Gson key; the others use their Java names.
 */
package com.eltatia.lotte.app.data.request;

import com.google.gson.annotations.SerializedName;

public class VisibilityBody {
    public final String id_principle;
    public final String id_outlet;
    public final String id_product;
    public final String visibility;
    public final String stock_on_hand;
    public final String ket;
    public final String sender;
    public final String tgl;
    public final String status;
    public final String avalaibility;
    public final String oos;
    public final String listing;
    public final String si;
    /**
     * The Java keyword return cannot name a field, so return_ is written and read by Gson under
     * the key "return", the same key OpenEndingBody uses.
     */
    @SerializedName("return")
    public final String return_;
    public final String so;
    public final String reason_return;

    /**
     * Unlike OpenEndingBody, return_ comes after si and before so, and the reason value is named
     * reason_return rather than return_reason, so the two bodies send that value under different
     * keys.
     */
    public VisibilityBody(String id_principle, String id_outlet, String id_product, String visibility, String stock_on_hand, String ket, String sender, String tgl, String status, String avalaibility, String oos, String listing, String si, String return_, String so, String reason_return) {
        this.id_principle = id_principle;
        this.id_outlet = id_outlet;
        this.id_product = id_product;
        this.visibility = visibility;
        this.stock_on_hand = stock_on_hand;
        this.ket = ket;
        this.sender = sender;
        this.tgl = tgl;
        this.status = status;
        this.avalaibility = avalaibility;
        this.oos = oos;
        this.listing = listing;
        this.si = si;
        this.return_ = return_;
        this.so = so;
        this.reason_return = reason_return;
    }
}
