/*
 * Holds the LocationDetailInfo list from ServiceAPI.getAddressByLocation, under the field name
 * results rather than value.
 */
package com.eltatia.lotte.app.data.response;

import com.eltatia.lotte.app.data.entity.LocationDetailInfo;

import java.util.List;

public class LocationResponse {
    public final List<LocationDetailInfo> results;

    public LocationResponse(List<LocationDetailInfo> results) {
        this.results = results;
    }
}
