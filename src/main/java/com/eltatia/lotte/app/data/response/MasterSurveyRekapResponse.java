/*
 * Carries the single SurveyRekapInfo object that ServiceAPI.getSurveyRekapitulasiMaster declares
 * as its reply body.
 */
package com.eltatia.lotte.app.data.response;

import com.eltatia.lotte.app.data.entity.SurveyRekapInfo;

public class MasterSurveyRekapResponse {
    public final SurveyRekapInfo value;

    public MasterSurveyRekapResponse(SurveyRekapInfo value) {
        this.value = value;
    }
}
