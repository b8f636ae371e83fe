/*
 * Holds the PresentationInfo list that ServiceAPI.getPresentation declares as its reply, in one
 * final field.
 */
package com.eltatia.lotte.app.data.response;

import com.eltatia.lotte.app.data.entity.PresentationInfo;

import java.util.List;

public class PresentationResponse {
    public final List<PresentationInfo> value;

    public PresentationResponse(List<PresentationInfo> value) {
        this.value = value;
    }
}
