/*
 * Immutable id and nama string pair with no checks on either value.
 */
package com.eltatia.lotte.app.data.entity;

public class OOSKetInfo {
    public final String id;
    public final String nama;

    public OOSKetInfo(String id, String nama) {
        this.id = id;
        this.nama = nama;
    }
}
