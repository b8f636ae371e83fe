/*
 * Holds one LitePal DataSupport record of sixteen public String fields, keyed by outlet, user,
 * date text and product. Its getters and setters only read and assign. It shares the price,
 * off-take, gimic and first three sampling fields with dbSurveyWeekdays. In place of that class's
 * reason, payment and split POSM fields, it has posm, vanue, biaya_perizinan and gimic.
 */
package com.eltatia.lotte.app.db;

import org.litepal.crud.DataSupport;

public class dbSurveyWeekend extends DataSupport {
    public String id_outlet;
    public String id_user;
    public String tgl;
    public String price;
    public String off_take_qty;
    public String off_take_value;
    /**
     * posm is a single String here, whereas dbSurveyWeekdays has posm_not_display and
     * posm_terpasang. Neither class converts between the two forms.
     */
    public String posm;
    public String vanue;
    public String pre_gimic;
    public String med_gimic;
    public String sampling_liquid;
    public String sampling_koyo;
    public String sampling_other;
    public String idProduct;
    /**
     * biaya_perizinan is text, so a cost such as "150000" must be parsed before any arithmetic.
     * Empty or malformed values are stored unchanged.
     */
    public String biaya_perizinan;
    /**
     * gimic stands apart from pre_gimic and med_gimic, and nothing here keeps the three
     * consistent.
     */
    public String gimic;

    public String getIdProduct() {
        return idProduct;
    }

    public void setIdProduct(String idProduct) {
        this.idProduct = idProduct;

    }

    /**
     * Returns the LitePal base id through String.valueOf, so 4 becomes "4". There is no setter
     * because LitePal assigns the id.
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

    public String getPosm() {
        return posm;
    }

    public void setPosm(String posm) {
        this.posm = posm;
    }

    public String getVanue() {
        return vanue;
    }

    public void setVanue(String vanue) {
        this.vanue = vanue;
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

    public String getBiaya_perizinan() {
        return biaya_perizinan;
    }

    public void setBiaya_perizinan(String biaya_perizinan) {
        this.biaya_perizinan = biaya_perizinan;
    }

    public String getGimic() {
        return gimic;
    }

    public void setGimic(String gimic) {
        this.gimic = gimic;
    }
}
