package com.eltatia.lotte.app;

/** One product row of a stock form: its code, its name and the quantity entered. */
public class ItemProduct {

    private String kode;
    private String nama;
    private String jumlah;

    public ItemProduct(String kode, String nama, String jumlah) {
        this.kode = kode;
        this.nama = nama;
        this.jumlah = jumlah;
    }

    public String getKode() {
        return kode;
    }

    public String getNama() {
        return nama;
    }

    public String getJumlah() {
        return jumlah;
    }
}
