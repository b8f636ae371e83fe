/*
 * Holds four string values fixed at construction, two of which are sent under JSON keys that
 * differ from their Java names.
 */
package com.eltatia.lotte.app.data.request;

import com.google.gson.annotations.SerializedName;

public class PresentationBody {
    /**
     * Gson uses kode_sales and kode_outlet as the keys, so renaming these fields keeps the JSON
     * unchanged while editing the annotations changes it.
     */
    @SerializedName("kode_sales")
    public final String id_user;
    @SerializedName("kode_outlet")
    public final String id_outlet;
    public final String id_presentation;
    public final String date;

    public PresentationBody(String id_user, String id_outlet, String id_presentation, String date) {
        this.id_user = id_user;
        this.id_outlet = id_outlet;
        this.id_presentation = id_presentation;
        this.date = date;
    }
}
