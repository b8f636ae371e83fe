/*
 * Stores one survey entry for an outlet, user and product as a LitePal DataSupport entity. Every
 * field is a String with a plain getter and setter and no checks.
 */
package com.eltatia.lotte.app.db;

import org.litepal.crud.DataSupport;

public class dbSurvey extends DataSupport {
    private String idOutlet;
    private String idUser;
    private String idProduct;
    /**
     * Every value is kept as text, including ones that may hold numbers such as volume. Empty or
     * malformed input is stored unchanged, and any parsing is left to callers.
     */
    private String pengambilan;
    private String volume;
    private String stiker;
    private String shopblind;
    private String counter_top;
    /**
     * Wraps the base object id in a String, so 7 becomes "7". It reads the id LitePal assigns, so
     * there is no matching setter.
     */
    public String getId() {
        return String.valueOf(this.getBaseObjId());
    }
    /**
     * id_display is an ordinary String column with its own getter and setter. It is unrelated to
     * getId despite the name, and its place after a method has no effect in Java.
     */
    private String id_display;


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

    public String getIdProduct() {
        return idProduct;
    }

    public void setIdProduct(String idProduct) {
        this.idProduct = idProduct;
    }

    public String getPengambilan() {
        return pengambilan;
    }

    public void setPengambilan(String pengambilan) {
        this.pengambilan = pengambilan;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getStiker() {
        return stiker;
    }

    public void setStiker(String stiker) {
        this.stiker = stiker;
    }

    public String getShopblind() {
        return shopblind;
    }

    public void setShopblind(String shopblind) {
        this.shopblind = shopblind;
    }

    public String getCounter_top() {
        return counter_top;
    }

    public void setCounter_top(String counter_top) {
        this.counter_top = counter_top;
    }

    public String getId_display() {
        return id_display;
    }

    public void setId_display(String id_display) {
        this.id_display = id_display;
    }
}
