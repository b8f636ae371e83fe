/*
 * Holds eighteen string values for one outlet, user and product entry with its tgl, fixed at
 * construction. It carries price and off_take figures, reasons, payment and posm values, two gimic
 * values and five sampling_ values, all kept as unparsed text.
 */
package com.eltatia.lotte.app.data.request;

public class SurveyWeekDaysBody {
    public final String id_outlet;
    public final String id_user;
    public final String id_product;
    public final String tgl;
    public final String price;
    public final String off_take_qty;
    public final String off_take_value;
    public final String reason;
    public final String metode_payment;
    public final String posm_terpasang;
    public final String reason_not_display;
    public final String pre_gimic;
    public final String med_gimic;


    /**
     * The five sampling_ values come last, after med_gimic, and must be passed in that same order.
     */
    public final String sampling_deo;
    public final String sampling_soap;
    public final String sampling_liquid;
    public final String sampling_koyo;
    public final String sampling_other;

    /**
     * Eighteen String parameters are assigned in field order with no validation; off_take_qty and
     * off_take_value sit next to each other and are easy to swap unnoticed.
     */
    public SurveyWeekDaysBody(String id_outlet, String id_user, String id_product, String tgl, String price, String off_take_qty, String off_take_value, String reason, String metode_payment, String posm_terpasang, String reason_not_display, String pre_gimic, String med_gimic, String sampling_deo, String sampling_soap, String sampling_liquid, String sampling_koyo, String sampling_other) {
        this.id_outlet = id_outlet;
        this.id_user = id_user;
        this.id_product = id_product;
        this.tgl = tgl;
        this.price = price;
        this.off_take_qty = off_take_qty;
        this.off_take_value = off_take_value;
        this.reason = reason;
        this.metode_payment = metode_payment;
        this.posm_terpasang = posm_terpasang;
        this.reason_not_display = reason_not_display;
        this.pre_gimic = pre_gimic;
        this.med_gimic = med_gimic;
        this.sampling_deo = sampling_deo;
        this.sampling_soap = sampling_soap;
        this.sampling_liquid = sampling_liquid;
        this.sampling_koyo = sampling_koyo;
        this.sampling_other = sampling_other;
    }
}
