/*
 * Describes one LitePal DataSupport record that ties an outlet, user, date text and product to
 * several quantity and flag values, all stored as Strings. The fields are public and the getters
 * and setters add no logic. Reading a field directly and calling its getter therefore give the
 * same value.
 */
package com.eltatia.lotte.app.db;

import org.litepal.crud.DataSupport;

public class dbSurveyRekapStock extends DataSupport {
    /**
     * Public fields let callers bypass the accessors. Since the setters only assign, either path
     * leaves the object in the same state.
     */
    public  String id_outlet;
    public  String id_user;
    public  String tgl;
    public  String contact;
    public  String redeem;
    public  String id_product;
    /**
     * Quantities such as stock_qty and redeem_qty are Strings, so "12" and "012" are different
     * stored values. No numeric range is enforced.
     */
    public  String stock_qty;
    public  String redeem_qty;
    public  String pintu_masuk;
    /**
     * The name puntu_keluar is used as it stands by its getter and setter. Renaming the field
     * changes both accessor names and the column name LitePal derives from the field.
     */
    public  String puntu_keluar;
    /**
     * The posm_ fields are independent Strings; no rule links them to each other or to id_product.
     */
    public  String posm_drop_banner;
    public  String posm_poster;
    public  String posm_shelf_vision;
    public  String posm_flyer;
    public  String posm_stamp;

    /**
     * Returns LitePal's row id as text, so 3 becomes "3". There is no setter because the base
     * class owns that id.
     */
    public String getId() {
        return String.valueOf(this.getBaseObjId());
    }

    public String getId_outlet() {
        return id_outlet;
    }

    public void setId_outlet(String id_outlet) {
        this.id_outlet = id_outlet;
    }

    public String getId_user() {
        return id_user;
    }

    public void setId_user(String id_user) {
        this.id_user = id_user;
    }

    public String getTgl() {
        return tgl;
    }

    public void setTgl(String tgl) {
        this.tgl = tgl;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getRedeem() {
        return redeem;
    }

    public void setRedeem(String redeem) {
        this.redeem = redeem;
    }

    public String getId_product() {
        return id_product;
    }

    public void setId_product(String id_product) {
        this.id_product = id_product;
    }

    public String getStock_qty() {
        return stock_qty;
    }

    public void setStock_qty(String stock_qty) {
        this.stock_qty = stock_qty;
    }

    public String getRedeem_qty() {
        return redeem_qty;
    }

    public void setRedeem_qty(String redeem_qty) {
        this.redeem_qty = redeem_qty;
    }

    public String getPintu_masuk() {
        return pintu_masuk;
    }

    public void setPintu_masuk(String pintu_masuk) {
        this.pintu_masuk = pintu_masuk;
    }

    public String getPuntu_keluar() {
        return puntu_keluar;
    }

    public void setPuntu_keluar(String puntu_keluar) {
        this.puntu_keluar = puntu_keluar;
    }

    public String getPosm_drop_banner() {
        return posm_drop_banner;
    }

    public void setPosm_drop_banner(String posm_drop_banner) {
        this.posm_drop_banner = posm_drop_banner;
    }

    public String getPosm_poster() {
        return posm_poster;
    }

    public void setPosm_poster(String posm_poster) {
        this.posm_poster = posm_poster;
    }

    public String getPosm_shelf_vision() {
        return posm_shelf_vision;
    }

    public void setPosm_shelf_vision(String posm_shelf_vision) {
        this.posm_shelf_vision = posm_shelf_vision;
    }

    public String getPosm_flyer() {
        return posm_flyer;
    }

    public void setPosm_flyer(String posm_flyer) {
        this.posm_flyer = posm_flyer;
    }

    public String getPosm_stamp() {
        return posm_stamp;
    }

    public void setPosm_stamp(String posm_stamp) {
        this.posm_stamp = posm_stamp;
    }
}
