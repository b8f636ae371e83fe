/*
 * Immutable record with its own id, an id_area value and nama, all as strings.
 */
package com.eltatia.lotte.app.data.entity;

public class KecamatanInfo {
    public final String id;
    public final String id_area;
    public final String nama;

    public KecamatanInfo(String id, String id_area, String nama) {
        this.id = id;
        this.id_area = id_area;
        this.nama = nama;
    }
}
