/*
 * Holds two lists of SurveyRepakDetailInfo, pintu_masuk and pintu_keluar. Both are stored as
 * given, and either may be null.
 */
package com.eltatia.lotte.app.data.entity;

import java.util.List;

public class SurveyRekapInfo {
    public final List<SurveyRepakDetailInfo> pintu_masuk;
    public final List<SurveyRepakDetailInfo> pintu_keluar;

    public SurveyRekapInfo(List<SurveyRepakDetailInfo> pintu_masuk, List<SurveyRepakDetailInfo> pintu_keluar) {
        this.pintu_masuk = pintu_masuk;
        this.pintu_keluar = pintu_keluar;
    }
}
