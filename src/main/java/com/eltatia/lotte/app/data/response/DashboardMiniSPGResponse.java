/*
 * Carries the single DasboardMiniSPGInfo object that ServiceAPI.getDashboardSPG declares as its
 * reply body.
 */
package com.eltatia.lotte.app.data.response;

import com.eltatia.lotte.app.data.entity.DasboardMiniSPGInfo;

public class DashboardMiniSPGResponse {
    public final DasboardMiniSPGInfo value;

    public DashboardMiniSPGResponse(DasboardMiniSPGInfo value) {
        this.value = value;
    }
}
