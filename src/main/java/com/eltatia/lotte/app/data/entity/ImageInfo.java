/*
 * Holds a single file name string, nama_file, in an immutable field.
 */
package com.eltatia.lotte.app.data.entity;

public class ImageInfo {
    public final String nama_file;

    public ImageInfo(String nama_file) {
        this.nama_file = nama_file;
    }
}
