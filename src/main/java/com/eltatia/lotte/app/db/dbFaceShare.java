/*
 * Stores one face-share comparison for an outlet and user, pairing an own product with a
 * competitor product. Each side has an fs value, a presentase, a selving value and a note, and the
 * competitor side also has photoComp. Every scalar is a String, so values are kept as entered, and
 * any arithmetic on them happens outside this class. Image references also go into pathImage and
 * pathImageAll, which both start empty. LitePal maps each field to a column and assigns the row id
 * that getId returns.
 */
package com.eltatia.lotte.app.db;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class dbFaceShare extends DataSupport {
    private String idOutlet;
    private String idUser;
    private String idProduct;
    private String idProductCompetitor;
    /**
     * Face-share counts for both sides are Strings, so a value such as "4" must be parsed before
     * it can be summed or compared.
     */
    private String fsProduct;
    private String fsProductCompetitor;
    /**
     * Percentages are held as text, and nothing here limits them to a range or ties presentase to
     * presentaseCom.
     */
    private String presentase;
    private String presentaseCom;
    private String keterangan;
    /**
     * Both lists start empty, so the getters return a usable list on a fresh object until a setter
     * installs another list or null.
     */
    private List<String> pathImage = new ArrayList<>();
    private String ketComp;
    private String photoComp;
    private List<String> pathImageAll = new ArrayList<>();
    /**
     * selving and selvingComp are plain Strings that are set and read on their own, like the other
     * paired measures.
     */
    private String selving;
    private String selvingComp;

    public String getSelving() {
        return selving;
    }

    public void setSelving(String selving) {
        this.selving = selving;
    }

    public String getSelvingComp() {
        return selvingComp;
    }

    public void setSelvingComp(String selvingComp) {
        this.selvingComp = selvingComp;
    }

    /**
     * Row id from getBaseObjId as text, giving "0" before the first save or load.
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

    public String getFsProduct() {
        return fsProduct;
    }

    public void setFsProduct(String fsProduct) {
        this.fsProduct = fsProduct;
    }

    public String getFsProductCompetitor() {
        return fsProductCompetitor;
    }

    public void setFsProductCompetitor(String fsProductCompetitor) {
        this.fsProductCompetitor = fsProductCompetitor;
    }

    public String getPresentase() {
        return presentase;
    }

    public void setPresentase(String presentase) {
        this.presentase = presentase;
    }

    public String getPresentaseCom() {
        return presentaseCom;
    }

    public void setPresentaseCom(String presentaseCom) {
        this.presentaseCom = presentaseCom;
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
     * Keeps the caller's list by reference, so the list is shared with the caller and a null
     * argument makes getPathImage return null.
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
