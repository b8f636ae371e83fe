/*
 * Wraps the ActivityDisplayInfo list that ServiceAPI.getActivityDisplay returns, in one public
 * final field.
 */
package com.eltatia.lotte.app.data.response;

import com.eltatia.lotte.app.data.entity.ActivityDisplayInfo;

import java.util.List;

public class ActivityDisplayResponse {
    public final List<ActivityDisplayInfo> value;

    public ActivityDisplayResponse(List<ActivityDisplayInfo> value) {
        this.value = value;
    }
}
