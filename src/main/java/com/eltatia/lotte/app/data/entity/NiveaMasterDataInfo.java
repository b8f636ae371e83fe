/*
 * Immutable id and nama pair used as one entry in the NiveaMasterInfo lists.
 */
package com.eltatia.lotte.app.data.entity;

public class NiveaMasterDataInfo {
    public final String id;
    public final String nama;

    public NiveaMasterDataInfo(String id, String nama) {
        this.id = id;
        this.nama = nama;
    }
}
