/*
 * Carries the single DasboardMiniMDInfo object that ServiceAPI.getDashboardMD declares as its
 * reply body.
 */
package com.eltatia.lotte.app.data.response;

import com.eltatia.lotte.app.data.entity.DasboardMiniMDInfo;

public class DashboardMiniMDResponse {
    public final DasboardMiniMDInfo value;

    public DashboardMiniMDResponse(DasboardMiniMDInfo value) {
        this.value = value;
    }
}
