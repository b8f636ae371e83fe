/*
 * Holds the OOSKetInfo list that ServiceAPI.getOOSKet declares as its reply, in one final field.
 */
package com.eltatia.lotte.app.data.response;

import com.eltatia.lotte.app.data.entity.OOSKetInfo;

import java.util.List;

public class OOSKetResponse {
    public final List<OOSKetInfo> value;

    public OOSKetResponse(List<OOSKetInfo> value) {
        this.value = value;
    }
}
