/*
 * Keeps one survey answer for an outlet as a LitePal DataSupport entity of twenty public String
 * fields, each with a plain getter and setter. Nothing here validates the fields or links them, so
 * any mix of filled, empty or null values is stored exactly as given. Because the fields are
 * public, callers may also read and write them without the accessors. getId returns the row id
 * LitePal assigns, as a String.
 */
package com.eltatia.lotte.app.db;

import org.litepal.crud.DataSupport;

public class dbSurveyTokped extends DataSupport {
    /**
     * namaOutlet is stored alongside idOutlet, and nothing keeps the two consistent with each
     * other.
     */
    public  String namaOutlet;
    public  String idOutlet;
    public  String idUser;
    public  String install_app;
    /**
     * alasan is a free String. This class does not reference dbSurveyTokpedReason, so any link to
     * those rows is made outside it.
     */
    public  String alasan;
    public  String trandigital;
    public  String trangrosir;
    public  String jenitransaksi;
    /**
     * saldo_digtal, saldo_grasir and saldo_topup are text, so no sign, range or format is
     * enforced. Sums or comparisons need parsing first.
     */
    public  String saldo_digtal;
    public  String no_trandigital;
    public  String saldo_grasir;
    public  String no_tarngrosir;
    /**
     * doc_image and topup_image are plain Strings. This class does not open, check or clear what
     * they refer to.
     */
    public  String doc_image;
    public  String tgl;
    public  String namaPemilik;
    public  String idKTP;
    public  String noHP;
    public  String transtopup;
    public  String saldo_topup;
    public  String topup_image;

    public String getNamaPemilik() {
        return namaPemilik;
    }

    public void setNamaPemilik(String namaPemilik) {
        this.namaPemilik = namaPemilik;
    }

    public String getIdKTP() {
        return idKTP;
    }

    public void setIdKTP(String idKTP) {
        this.idKTP = idKTP;
    }

    public String getNoHP() {
        return noHP;
    }

    public void setNoHP(String noHP) {
        this.noHP = noHP;
    }

    public String getTranstopup() {
        return transtopup;
    }

    public void setTranstopup(String transtopup) {
        this.transtopup = transtopup;
    }

    public String getSaldo_topup() {
        return saldo_topup;
    }

    public void setSaldo_topup(String saldo_topup) {
        this.saldo_topup = saldo_topup;
    }

    public String getTopup_image() {
        return topup_image;
    }

    public void setTopup_image(String topup_image) {
        this.topup_image = topup_image;
    }

    public String getNamaOutlet() {
        return namaOutlet;
    }

    public void setNamaOutlet(String namaOutlet) {
        this.namaOutlet = namaOutlet;
    }

    /**
     * Converts the long base id with String.valueOf, so 120 gives "120". There is no setter
     * because LitePal sets the id on save.
     */
    public String getId() {
        return String.valueOf(this.getBaseObjId());
    }

    public String getIdOutlet() {
        return idOutlet;
    }

    public void setIdOutlet(String idOutlet) {
        this.idOutlet = idOutlet;
    }

    public String getIdUser() {
        return idUser;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public String getInstall_app() {
        return install_app;
    }

    public void setInstall_app(String install_app) {
        this.install_app = install_app;
    }

    public String getAlasan() {
        return alasan;
    }

    public void setAlasan(String alasan) {
        this.alasan = alasan;
    }

    public String getTrandigital() {
        return trandigital;
    }

    public void setTrandigital(String trandigital) {
        this.trandigital = trandigital;
    }

    public String getTrangrosir() {
        return trangrosir;
    }

    public void setTrangrosir(String trangrosir) {
        this.trangrosir = trangrosir;
    }

    public String getJenitransaksi() {
        return jenitransaksi;
    }

    public void setJenitransaksi(String jenitransaksi) {
        this.jenitransaksi = jenitransaksi;
    }

    public String getSaldo_digtal() {
        return saldo_digtal;
    }

    public void setSaldo_digtal(String saldo_digtal) {
        this.saldo_digtal = saldo_digtal;
    }

    public String getNo_trandigital() {
        return no_trandigital;
    }

    public void setNo_trandigital(String no_trandigital) {
        this.no_trandigital = no_trandigital;
    }

    public String getSaldo_grasir() {
        return saldo_grasir;
    }

    public void setSaldo_grasir(String saldo_grasir) {
        this.saldo_grasir = saldo_grasir;
    }

    public String getNo_tarngrosir() {
        return no_tarngrosir;
    }

    public void setNo_tarngrosir(String no_tarngrosir) {
        this.no_tarngrosir = no_tarngrosir;
    }

    public String getDoc_image() {
        return doc_image;
    }

    public void setDoc_image(String doc_image) {
        this.doc_image = doc_image;
    }

    public String getTgl() {
        return tgl;
    }

    public void setTgl(String tgl) {
        this.tgl = tgl;
    }
}
