/*
 * Holds sixteen string values for one outlet, user and product entry with its tgl, fixed at
 * construction. It shares price and off_take values with SurveyWeekDaysBody but adds posm, vanue,
 * gimic and biaya_perizinan, and carries only three sampling_ values.
 */
package com.eltatia.lotte.app.data.request;

public class SurveyWeekEndBody {
    public final String id_outlet;
    public final String id_user;
    public final String id_product;
    public final String tgl;
    public final String price;
    public final String off_take_qty;
    public final String off_take_value;
    public final String posm;
    public final String vanue;
    public final String pre_gimic;
    public final String med_gimic;
    public final String gimic;
    /**
     * Only three sampling_ values appear here, against five in SurveyWeekDaysBody, so the two
     * bodies cannot share a constructor call pattern.
     */
    public final String sampling_liquid;
    public final String sampling_koyo;
    public final String sampling_other;
    public final String biaya_perizinan;

    /**
     * The sixteen Strings are stored in field order as given; biaya_perizinan is the last
     * argument.
     */
    public SurveyWeekEndBody(String id_outlet, String id_user, String id_product, String tgl, String price, String off_take_qty, String off_take_value, String posm, String vanue, String pre_gimic, String med_gimic, String gimic, String sampling_liquid, String sampling_koyo, String sampling_other, String biaya_perizinan) {
        this.id_outlet = id_outlet;
        this.id_user = id_user;
        this.id_product = id_product;
        this.tgl = tgl;
        this.price = price;
        this.off_take_qty = off_take_qty;
        this.off_take_value = off_take_value;
        this.posm = posm;
        this.vanue = vanue;
        this.pre_gimic = pre_gimic;
        this.med_gimic = med_gimic;
        this.gimic = gimic;
        this.sampling_liquid = sampling_liquid;
        this.sampling_koyo = sampling_koyo;
        this.sampling_other = sampling_other;
        this.biaya_perizinan = biaya_perizinan;
    }
}
