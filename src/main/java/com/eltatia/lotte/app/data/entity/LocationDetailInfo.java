/*
 * Holds one address string. Gson fills it from the JSON key formatted_address, which the
 * annotation fixes independently of the field name.
 */
package com.eltatia.lotte.app.data.entity;

import com.google.gson.annotations.SerializedName;

public class LocationDetailInfo {
    @SerializedName("formatted_address")
    public final String formatted_address;

    public LocationDetailInfo(String formatted_address) {
        this.formatted_address = formatted_address;
    }
}
