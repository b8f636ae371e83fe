/*
 * Records one survey line for an outlet, user, date text and product as a LitePal DataSupport
 * entity of eighteen public String fields. The getters and setters only read and assign, so the
 * public fields and the accessors are interchangeable. getId exposes the LitePal row id as a
 * String.
 */
package com.eltatia.lotte.app.db;

import org.litepal.crud.DataSupport;

public class dbSurveyWeekdays extends DataSupport  {
    public  String id_outlet;
    public  String id_user;
    public  String tgl;
    /**
     * idProduct uses camel case while the other ids use underscores. The accessors follow the
     * field names, so it is getIdProduct but getId_outlet.
     */
    public  String idProduct;
    /**
     * price, off_take_qty and off_take_value are independent Strings. Nothing derives the value
     * from price times quantity or checks that they agree, so "2" and "5000" can be stored next to
     * any off_take_value.
     */
    public  String price;
    public  String off_take_qty;
    public  String off_take_value;
    /**
     * reason is free text with no link enforced to any other entity.
     */
    public  String reason;
    public  String metode_payment;
    public  String posm_not_display;
    public  String posm_terpasang;
    public  String pre_gimic;
    public  String med_gimic;
    /**
     * The sampling_ fields are separate columns. sampling_deo and sampling_soap exist here but not
     * in dbSurveyWeekend, so code that copies between the two classes must skip them.
     */
    public  String sampling_liquid;
    public  String sampling_koyo;
    public  String sampling_other;
    public  String sampling_deo;
    public  String sampling_soap;

    public String getPosm_not_display() {
        return posm_not_display;
    }

    public void setPosm_not_display(String posm_not_display) {
        this.posm_not_display = posm_not_display;
    }

    public String getSampling_deo() {
        return sampling_deo;
    }

    public void setSampling_deo(String sampling_deo) {
        this.sampling_deo = sampling_deo;
    }

    public String getSampling_soap() {
        return sampling_soap;
    }

    public void setSampling_soap(String sampling_soap) {
        this.sampling_soap = sampling_soap;
    }


    public String getIdProduct() {
        return idProduct;
    }

    public void setIdProduct(String idProduct) {
        this.idProduct = idProduct;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOff_take_qty() {
        return off_take_qty;
    }

    public void setOff_take_qty(String off_take_qty) {
        this.off_take_qty = off_take_qty;
    }

    public String getOff_take_value() {
        return off_take_value;
    }

    public void setOff_take_value(String off_take_value) {
        this.off_take_value = off_take_value;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getMetode_payment() {
        return metode_payment;
    }

    public void setMetode_payment(String metode_payment) {
        this.metode_payment = metode_payment;
    }

    public String getPosm_terpasang() {
        return posm_terpasang;
    }

    public void setPosm_terpasang(String posm_terpasang) {
        this.posm_terpasang = posm_terpasang;
    }

    public String getPre_gimic() {
        return pre_gimic;
    }

    public void setPre_gimic(String pre_gimic) {
        this.pre_gimic = pre_gimic;
    }

    public String getMed_gimic() {
        return med_gimic;
    }

    public void setMed_gimic(String med_gimic) {
        this.med_gimic = med_gimic;
    }

    public String getSampling_liquid() {
        return sampling_liquid;
    }

    public void setSampling_liquid(String sampling_liquid) {
        this.sampling_liquid = sampling_liquid;
    }

    public String getSampling_koyo() {
        return sampling_koyo;
    }

    public void setSampling_koyo(String sampling_koyo) {
        this.sampling_koyo = sampling_koyo;
    }

    public String getSampling_other() {
        return sampling_other;
    }

    public void setSampling_other(String sampling_other) {
        this.sampling_other = sampling_other;
    }

    /**
     * Applies String.valueOf to the base id, so 9 gives "9". The id is set by LitePal, so there is
     * no setter.
     */
    public String getId() {
        return String.valueOf(this.getBaseObjId());
    }
}
