/*
 * Holds the SurveyKateogiInfo list that both getSurveyOperator and getSurveyType in ServiceAPI
 * declare as their reply.
 */
package com.eltatia.lotte.app.data.response;

import com.eltatia.lotte.app.data.entity.SurveyKateogiInfo;

import java.util.List;

public class SurveyKateogiResponse {
    public final List<SurveyKateogiInfo> value;

    public SurveyKateogiResponse(List<SurveyKateogiInfo> value) {
        this.value = value;
    }
}
