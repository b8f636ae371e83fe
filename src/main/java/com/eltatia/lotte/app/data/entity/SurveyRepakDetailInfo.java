/*
 * Wraps a single nama string in an immutable field.
 */
package com.eltatia.lotte.app.data.entity;

public class SurveyRepakDetailInfo {
    public final String nama;

    public SurveyRepakDetailInfo(String nama) {
        this.nama = nama;
    }
}
