/*
 * Persists one tracked order line as a LitePal record, because it extends DataSupport and LitePal
 * maps its private fields to columns. Every column is a String: date, principle, product, outlet
 * and user ids, survey status and reason, quantity and orders. Callers fill the record through the
 * setters and save or query it through the inherited LitePal methods. getId returns the generated
 * row id as text.
 */
package com.eltatia.lotte.app.db;

import org.litepal.crud.DataSupport;

public class dbTrackingOrderDetail extends DataSupport {

    /**
     * Converts LitePal's numeric base object id with String.valueOf, so callers can handle it like
     * the other String identifiers on this record.
     */
    public String getId() {
        return String.valueOf(getBaseObjId());
    }

    private String tgl;

    private String idPrinciple;

    private String idProduct;

    private String idOutlet;

    private String idUser;

    private String statusSurvey;

    private String alasanSurvey;

    /**
     * The quantity is stored as text, so any caller doing arithmetic on it must parse it first,
     * and a non-numeric value will fail at that point.
     */
    private String jumlah;

    public String getIdPrinciple() {
        return idPrinciple;
    }



    private String orders;


    public String getTgl() {
        return tgl;
    }

    public void setTgl(String tgl) {
        this.tgl = tgl;
    }

    public void setIdPrinciple(String idPrinciple) {
        this.idPrinciple = idPrinciple;
    }

    public String getIdProduct() {
        return idProduct;
    }

    public void setIdProduct(String idProduct) {
        this.idProduct = idProduct;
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

    public String getStatusSurvey() {
        return statusSurvey;
    }

    public void setStatusSurvey(String statusSurvey) {
        this.statusSurvey = statusSurvey;
    }

    public String getAlasanSurvey() {
        return alasanSurvey;
    }

    public void setAlasanSurvey(String alasanSurvey) {
        this.alasanSurvey = alasanSurvey;
    }

    public String getJumlah() {
        return jumlah;
    }

    public void setJumlah(String jumlah) {
        this.jumlah = jumlah;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }
}
