/*
 * Immutable id and nama string pair, with no validation in the constructor.
 */
package com.eltatia.lotte.app.data.entity;

public class SurveyKateogiInfo {
    public final String id;
    public final String nama;

    public SurveyKateogiInfo(String id, String nama) {
        this.id = id;
        this.nama = nama;
    }
}
