/*
 * Holds fifteen string values for one outlet, user and tgl entry, fixed at construction. It
 * carries stock and redeem quantities, the pintu_masuk and puntu_keluar values, and five posm_
 * values, all as text.
 */
package com.eltatia.lotte.app.data.request;

public class SurveyRekapStockBody {
    public final String id_outlet;
    public final String id_user;
    public final String tgl;
    public final String contact;
    public final String redeem;
    public final String id_product;
    public final String stock_qty;
    public final String redeem_qty;
    public final String pintu_masuk;
    public final String puntu_keluar;

    /**
     * These five posm_ values follow the ten core values and keep that position in the
     * constructor.
     */
    public final String posm_drop_banner;
    public final String posm_poster;
    public final String posm_shelf_vision;
    public final String posm_flyer;
    public final String posm_stamp;

    /**
     * The fifteen Strings map one to one onto the fields in declaration order; adjacent pairs such
     * as stock_qty and redeem_qty, or pintu_masuk and puntu_keluar, can be swapped by a caller
     * without any compile error.
     */
    public SurveyRekapStockBody(String id_outlet, String id_user, String tgl, String contact, String redeem, String id_product, String stock_qty, String redeem_qty, String pintu_masuk, String puntu_keluar, String posm_drop_banner, String posm_poster, String posm_shelf_vision, String posm_flyer, String posm_stamp) {
        this.id_outlet = id_outlet;
        this.id_user = id_user;
        this.tgl = tgl;
        this.contact = contact;
        this.redeem = redeem;
        this.id_product = id_product;
        this.stock_qty = stock_qty;
        this.redeem_qty = redeem_qty;
        this.pintu_masuk = pintu_masuk;
        this.puntu_keluar = puntu_keluar;
        this.posm_drop_banner = posm_drop_banner;
        this.posm_poster = posm_poster;
        this.posm_shelf_vision = posm_shelf_vision;
        this.posm_flyer = posm_flyer;
        this.posm_stamp = posm_stamp;
    }
}
