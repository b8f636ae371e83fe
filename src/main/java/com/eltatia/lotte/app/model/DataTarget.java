/*
 * Immutable record linking outlet, product, user and principle ids and names to a date, an int so
 * and a target amount; all fields are public, final and set only here.
 */
package com.eltatia.lotte.app.model;

public class DataTarget {

    public final int id, id_outlet, id_product, id_user,id_user_tl, id_principle, so;
    public final String nama_outlet, nama_product, nama_user,date;
    /**
     * target is the only long field, so it can hold values beyond the int range the other numbers
     * use.
     */
    public final long target;

    public DataTarget(int id, int id_outlet, String nama_outlet, int id_product, String nama_product, int id_user, String nama_user, int id_user_tl, int id_principle, String date, int so, long target) {
        this.id = id;
        this.id_outlet = id_outlet;
        this.nama_outlet = nama_outlet;
        this.id_product = id_product;
        this.nama_product = nama_product;
        this.id_user = id_user;
        this.nama_user = nama_user;
        this.id_user_tl = id_user_tl;
        this.id_principle = id_principle;
        this.date = date;
        this.so = so;
        this.target = target;
    }


}
