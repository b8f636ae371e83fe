/*
 * Holds the MisionDetailInfo list that ServiceAPI.getPromoByOutlet declares as its reply, in one
 * final field.
 */
package com.eltatia.lotte.app.data.response;

import com.eltatia.lotte.app.data.entity.MisionDetailInfo;

import java.util.List;

public class MissionResponse {
    public final List<MisionDetailInfo> value;

    public MissionResponse(List<MisionDetailInfo> value) {
        this.value = value;
    }
}
