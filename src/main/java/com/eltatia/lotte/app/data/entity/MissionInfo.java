/*
 * Bundles a list of MisionDetailInfo entries with three URL strings. The list reference is stored
 * as given, so its contents stay mutable even though the field is final.
 */
package com.eltatia.lotte.app.data.entity;

import java.util.List;

public class MissionInfo {
    public final List<MisionDetailInfo> mission;
    public final String survey_url;
    public final String url_ar_report;
    public final String invoice_url;

    public MissionInfo(List<MisionDetailInfo> mission, String survey_url, String url_ar_report, String invoice_url) {
        this.mission = mission;
        this.survey_url = survey_url;
        this.url_ar_report = url_ar_report;
        this.invoice_url = invoice_url;
    }
}
