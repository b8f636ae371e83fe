/*
 * Plain holder for one work entry: date, type, outlet name and note, each copied by WorkActivty
 * from one index of its parallel arrays.
 */
package com.eltatia.lotte.app;

public class Work_ListData {

	String tgl;
	String namaO;
    String type;
    String keterangan;

    public String getTgl() {
        return tgl;
    }
    public void setTgl(String tgl) {
        this.tgl = tgl;
    }

    public String getNamaO() {
        return namaO;
    }
    public void setNamaO(String namaO) {
        this.namaO = namaO;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * getKet and setKet read and write the field keterangan.
     */
    public String getKet() {
        return keterangan;
    }

    public void setKet(String ket) {
        this.keterangan = ket;
    }
}
