/*
 * Holds seventeen string values for one record keyed by principle, outlet and product ids,
 * immutable after construction. Gson annotations fix the JSON name of one field, so the rest take
 * their Java names as keys.
 */
package com.eltatia.lotte.app.data.request;

import com.google.gson.annotations.SerializedName;

public class OpenEndingBody {
    public final String id_principle;
    public final String id_outlet;
    public final String id_product;
    public final String SF;
    public final String SI;
    public final String SA;
    public final String SO;
    public final String ket;
    public final String sender;
    public final String tgl;
    public final String status;
    public final String selving;
    public final String expired;
    public final String listing;
    public final String oos;
    /**
     * The Java keyword return cannot name a field, so the field is return_ and Gson writes and
     * reads it under the key "return"; dropping the annotation would change the key to return_.
     */
    @SerializedName("return")
    public final String return_;
    public final String return_reason;

    /**
     * The seventeen Strings are assigned in field order with no checks, so any swapped argument,
     * for example SI and SA, compiles and is stored silently.
     */
    public OpenEndingBody(String id_principle, String id_outlet, String id_product, String SF, String SI, String SA, String SO, String ket, String sender, String tgl, String status, String selving, String expired, String listing, String oos, String return_, String return_reason) {
        this.id_principle = id_principle;
        this.id_outlet = id_outlet;
        this.id_product = id_product;
        this.SF = SF;
        this.SI = SI;
        this.SA = SA;
        this.SO = SO;
        this.ket = ket;
        this.sender = sender;
        this.tgl = tgl;
        this.status = status;
        this.selving = selving;
        this.expired = expired;
        this.listing = listing;
        this.oos = oos;
        this.return_ = return_;
        this.return_reason = return_reason;
    }
}
