/*
 * Bundles the nearby outlet list, the KategoryDisplayInfo list and an int success field, all
 * returned together by ServiceAPI.getNearbyOutlet.
 */
package com.eltatia.lotte.app.data.response;

import com.eltatia.lotte.app.data.entity.KategoryDisplayInfo;
import com.eltatia.lotte.app.data.entity.NearbyOutletInfo;

import java.util.List;

public class NearbyOutletResponse {
    public final int success;
    public final List<NearbyOutletInfo> nearby;
    public final List<KategoryDisplayInfo> kategori;

    /**
     * Arguments run nearby, kategori, success, which is not the field order, so positional callers
     * must follow this order.
     */
    public NearbyOutletResponse(List<NearbyOutletInfo> nearby, List<KategoryDisplayInfo> kategori, int success) {
        this.nearby = nearby;
        this.kategori = kategori;
        this.success = success;
    }

}
