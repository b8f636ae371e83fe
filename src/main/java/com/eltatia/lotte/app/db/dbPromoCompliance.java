/*
 * Stores one promo compliance entry for an outlet and user. It holds the promo id, status_promo,
 * pop_promo, extra_diplay, a note, price_type with price_other, one image, and the outlet's name
 * beside its id. All twelve fields are Strings kept exactly as set, with no parsing or checks.
 * LitePal maps each field to a column, and getId turns the row id it assigns into text.
 */
package com.eltatia.lotte.app.db;

import org.litepal.crud.DataSupport;

public class dbPromoCompliance extends DataSupport {
    /**
     * Date kept as free text, with no date type or format enforced.
     */
    private String tgl;
    /**
     * A single image reference per entry, not a list.
     */
    private String image;
    private String id_user;
    private String id_promo;
    private String id_outlet;
    private String status_promo;
    private String pop_promo;
    private String extra_diplay;
    private String noted;
    /**
     * The outlet name lives in this row itself, and nothing here keeps it in step with dbOutlet.
     */
    private String nama_outlet;
    /**
     * price_type and price_other are independent Strings, and no value of price_type is checked or
     * required to match price_other.
     */
    private String price_type;
    private String price_other;

    public String getPrice_type() {
        return price_type;
    }

    public void setPrice_type(String price_type) {
        this.price_type = price_type;
    }

    public String getPrice_other() {
        return price_other;
    }

    public void setPrice_other(String price_other) {
        this.price_other = price_other;
    }

    public String getNama_outlet() {
        return nama_outlet;
    }

    public void setNama_outlet(String nama_outlet) {
        this.nama_outlet = nama_outlet;
    }

    /**
     * Row id from getBaseObjId as text, giving "0" until the entry has been saved or loaded.
     */
    public String getId() {
        return String.valueOf(getBaseObjId());
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getId_promo() {
        return id_promo;
    }

    public void setId_promo(String id_promo) {
        this.id_promo = id_promo;
    }

    public String getId_user() {
        return id_user;
    }

    public void setId_user(String id_user) {
        this.id_user = id_user;
    }

    public String getId_outlet() {
        return id_outlet;
    }

    public void setId_outlet(String id_outlet) {
        this.id_outlet = id_outlet;
    }

    public String getStatus_promo() {
        return status_promo;
    }

    public void setStatus_promo(String status_promo) {
        this.status_promo = status_promo;
    }

    public String getPop_promo() {
        return pop_promo;
    }

    public void setPop_promo(String pop_promo) {
        this.pop_promo = pop_promo;
    }

    public String getExtra_diplay() {
        return extra_diplay;
    }

    public void setExtra_diplay(String extra_diplay) {
        this.extra_diplay = extra_diplay;
    }

    public String getNoted() {
        return noted;
    }

    public void setNoted(String noted) {
        this.noted = noted;
    }

    public String getTgl() {
        return tgl;
    }

    public void setTgl(String tgl) {
        this.tgl = tgl;
    }
}
