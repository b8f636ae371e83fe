/*
 * Holds the ActivityAllInfo list that ServiceAPI.getActivity declares as its reply, in one final
 * field.
 */
package com.eltatia.lotte.app.data.response;

import com.eltatia.lotte.app.data.entity.ActivityAllInfo;

import java.util.List;

public class ActivityResponse {
    public final List<ActivityAllInfo> value;

    public ActivityResponse(List<ActivityAllInfo> value) {
        this.value = value;
    }
}
