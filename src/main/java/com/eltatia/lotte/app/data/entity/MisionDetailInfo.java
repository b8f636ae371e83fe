/*
 * Immutable record describing one mission entry; every field is a String except the boolean
 * is_exist.
 */
package com.eltatia.lotte.app.data.entity;

public class MisionDetailInfo {
    public final String id;
    public final String nomer_cr;
    public final String id_outlet;
    public final String promotion_type;
    /**
     * Dates are kept as strings, so this class does no parsing, and date_end is not checked
     * against date_start.
     */
    public final String date_start;
    public final String date_end;
    public final String plu;
    public final String id_product;
    public final boolean is_exist;
    public final String product_name;
    /**
     * target_harga_promo is a String, so any numeric use needs parsing first.
     */
    public final String target_harga_promo;
    public final String mechanism;
    public final String status;

    /**
     * Thirteen positional arguments, twelve of them String. A swapped pair still compiles, so call
     * sites must keep this exact order.
     */
    public MisionDetailInfo(String id, String nomer_cr, String id_outlet, String promotion_type, String date_start, String date_end, String plu, String id_product, boolean is_exist, String product_name, String target_harga_promo, String mechanism, String status) {
        this.id = id;
        this.nomer_cr = nomer_cr;
        this.id_outlet = id_outlet;
        this.promotion_type = promotion_type;
        this.date_start = date_start;
        this.date_end = date_end;
        this.plu = plu;
        this.id_product = id_product;
        this.is_exist = is_exist;
        this.product_name = product_name;
        this.target_harga_promo = target_harga_promo;
        this.mechanism = mechanism;
        this.status = status;
    }
}
