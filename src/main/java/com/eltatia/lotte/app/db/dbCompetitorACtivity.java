/*
 * Stores one competitor comparison for an outlet and user, pairing an own product with a
 * competitor product. Each side has a price held as a String, and the record also carries a level,
 * two free-text notes and image references. photoComp holds a single reference, while pathImage
 * and pathImageAll hold lists that start empty instead of null. LitePal maps each field to a
 * column, and getId gives the assigned row id as text.
 */
package com.eltatia.lotte.app.db;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class dbCompetitorACtivity extends DataSupport {
    private String idOutlet;
    private String idUser;
    private String idProduct;
    private String idProductCompetitor;
    private String level;
    /**
     * Both prices are Strings, so a value such as "12500" must be parsed before any numeric
     * comparison between the two sides.
     */
    private String hargaProduct;
    private String hragaProductCompetitor;
    private String keterangan;
    /**
     * Starts as an empty list, so getPathImage on a fresh object returns a list the caller can add
     * to, not null.
     */
    private List<String> pathImage = new ArrayList<>();
    private String ketComp;
    private String photoComp;
    /**
     * Also starts empty, and it is set separately from pathImage, so nothing here keeps the two
     * lists related.
     */
    private List<String> pathImageAll = new ArrayList<>();

    /**
     * Row id from getBaseObjId as text, "0" until the record has been saved or loaded.
     */
    public String getId() {
        return String.valueOf(getBaseObjId());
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

    public String getIdProduct() {
        return idProduct;
    }

    public void setIdProduct(String idProduct) {
        this.idProduct = idProduct;
    }

    public String getIdProductCompetitor() {
        return idProductCompetitor;
    }

    public void setIdProductCompetitor(String idProductCompetitor) {
        this.idProductCompetitor = idProductCompetitor;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getHargaProduct() {
        return hargaProduct;
    }

    public void setHargaProduct(String hargaProduct) {
        this.hargaProduct = hargaProduct;
    }

    public String getHragaProductCompetitor() {
        return hragaProductCompetitor;
    }

    public void setHragaProductCompetitor(String hragaProductCompetitor) {
        this.hragaProductCompetitor = hragaProductCompetitor;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public void setKeterangan(String keterangan) {
        this.keterangan = keterangan;
    }

    public List<String> getPathImage() {
        return pathImage;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list show up here, and
     * passing null makes getPathImage return null.
     */
    public void setPathImage(List<String> pathImage) {
        this.pathImage = pathImage;
    }

    public String getKetComp() {
        return ketComp;
    }

    public void setKetComp(String ketComp) {
        this.ketComp = ketComp;
    }

    public String getPhotoComp() {
        return photoComp;
    }

    public void setPhotoComp(String photoComp) {
        this.photoComp = photoComp;
    }

    public List<String> getPathImageAll() {
        return pathImageAll;
    }

    public void setPathImageAll(List<String> pathImageAll) {
        this.pathImageAll = pathImageAll;
    }
}
