/*
 * Pairs a product id with a value that Gson reads from the JSON key SA into the field sf.
 */
package com.eltatia.lotte.app.data.entity;

import com.google.gson.annotations.SerializedName;

public class StockLastInfo {
    public final String id_product;
    @SerializedName("SA")
    public final String sf;

    public StockLastInfo(String id_product, String sf) {
        this.id_product = id_product;
        this.sf = sf;
    }
}
