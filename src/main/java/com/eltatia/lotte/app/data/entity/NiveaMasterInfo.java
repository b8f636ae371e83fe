/*
 * Groups six lists of NiveaMasterDataInfo id/nama pairs, one per field, each stored by reference
 * without copying.
 */
package com.eltatia.lotte.app.data.entity;

import java.util.List;

public class NiveaMasterInfo {
    public final List<NiveaMasterDataInfo> nivea_payment;
    public final List<NiveaMasterDataInfo> nivea_posm_display;
    public final List<NiveaMasterDataInfo> nivea_vanue;
    public final List<NiveaMasterDataInfo> nivea_reason;
    public final List<NiveaMasterDataInfo> nivea_posm_terpasang;
    public final List<NiveaMasterDataInfo> nivea_posm_not_display;

    /**
     * All six parameters have the same type, so passing them in the wrong order compiles and
     * silently puts entries under the wrong field. A null argument is stored as null.
     */
    public NiveaMasterInfo(List<NiveaMasterDataInfo> nivea_payment, List<NiveaMasterDataInfo> nivea_posm_display, List<NiveaMasterDataInfo> nivea_vanue, List<NiveaMasterDataInfo> nivea_reason, List<NiveaMasterDataInfo> nivea_posm_terpasang, List<NiveaMasterDataInfo> nivea_posm_not_display) {
        this.nivea_payment = nivea_payment;
        this.nivea_posm_display = nivea_posm_display;
        this.nivea_vanue = nivea_vanue;
        this.nivea_reason = nivea_reason;
        this.nivea_posm_terpasang = nivea_posm_terpasang;
        this.nivea_posm_not_display = nivea_posm_not_display;
    }
}
