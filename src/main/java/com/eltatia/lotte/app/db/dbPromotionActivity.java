/*
 * Stores one promotion comparison for an outlet and user, pairing an own product with a competitor
 * product. Each side has a price, a default price, a type, a note and a photo. Each side also has
 * posm fields for type, status, qty and periode, in plain and _com forms, and there is one
 * photo_doc_posm with no _com partner. Quantities, prices and periods are all Strings, so the
 * record keeps exactly what was set. A further list of paths goes into pathImageAll, which starts
 * empty. LitePal maps each field to a column, and getId exposes the assigned row id.
 */
package com.eltatia.lotte.app.db;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class dbPromotionActivity extends DataSupport {
    private String idOutlet;
    private String idUser;
    private String idProduct;
    private String idProductCompetitor;
    /**
     * harga and hargaCompetitor are separate from hargaDefault and hargaCompDefault. No setter
     * here copies one pair into the other, so each pair holds only what was set on it.
     */
    private String harga;
    private String hargaCompetitor;
    private String keterangan;
    private String ketComp;
    private String photo;
    private String photoComp;
    /**
     * Starts as an empty list. setPathImageAll swaps in the caller's list by reference, so later
     * edits to that list are seen here, and a null argument makes the getter return null.
     */
    private List<String> pathImageAll = new ArrayList<>();
    /**
     * type and typeComp are free Strings, and no set of allowed values is checked here.
     */
    private String type;
    private String typeComp;

    /**
     * Posm values come in plain and _com pairs. posm_qty is a String, so a count of 3 is stored as
     * "3" and must be parsed before any sum.
     */
    private String posm_type;
    private String posm_type_com;
    private String posm_status;
    /**
     * The only posm field without a _com partner, so the competitor side has no posm document
     * photo.
     */
    private String photo_doc_posm;
    private String posm_status_com;
    private String posm_qty;
    private String posm_qty_com;
    private String posm_periode;
    private String posm_periode_com;

    /**
     * Default prices are held as text like the current prices. Each is read and written only
     * through its own getter and setter.
     */
    private String hargaCompDefault;
    private String hargaDefault;

    public String getHargaCompDefault() {
        return hargaCompDefault;
    }

    public void setHargaCompDefault(String hargaCompDefault) {
        this.hargaCompDefault = hargaCompDefault;
    }

    public String getHargaDefault() {
        return hargaDefault;
    }

    public void setHargaDefault(String hargaDefault) {
        this.hargaDefault = hargaDefault;
    }

    public String getPhoto_doc_posm() {
        return photo_doc_posm;
    }

    public void setPhoto_doc_posm(String photo_doc_posm) {
        this.photo_doc_posm = photo_doc_posm;
    }

    public String getPosm_type() {
        return posm_type;
    }

    public void setPosm_type(String posm_type) {
        this.posm_type = posm_type;
    }

    public String getPosm_type_com() {
        return posm_type_com;
    }

    public void setPosm_type_com(String posm_type_com) {
        this.posm_type_com = posm_type_com;
    }

    public String getPosm_status() {
        return posm_status;
    }

    public void setPosm_status(String posm_status) {
        this.posm_status = posm_status;
    }

    public String getPosm_status_com() {
        return posm_status_com;
    }

    public void setPosm_status_com(String posm_status_com) {
        this.posm_status_com = posm_status_com;
    }

    public String getPosm_qty() {
        return posm_qty;
    }

    public void setPosm_qty(String posm_qty) {
        this.posm_qty = posm_qty;
    }

    public String getPosm_qty_com() {
        return posm_qty_com;
    }

    public void setPosm_qty_com(String posm_qty_com) {
        this.posm_qty_com = posm_qty_com;
    }

    public String getPosm_periode() {
        return posm_periode;
    }

    public void setPosm_periode(String posm_periode) {
        this.posm_periode = posm_periode;
    }

    public String getPosm_periode_com() {
        return posm_periode_com;
    }

    public void setPosm_periode_com(String posm_periode_com) {
        this.posm_periode_com = posm_periode_com;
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

    public String getHarga() {
        return harga;
    }

    public void setHarga(String harga) {
        this.harga = harga;
    }

    public String getHargaCompetitor() {
        return hargaCompetitor;
    }

    public void setHargaCompetitor(String hargaCompetitor) {
        this.hargaCompetitor = hargaCompetitor;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public void setKeterangan(String keterangan) {
        this.keterangan = keterangan;
    }

    public String getKetComp() {
        return ketComp;
    }

    public void setKetComp(String ketComp) {
        this.ketComp = ketComp;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeComp() {
        return typeComp;
    }

    public void setTypeComp(String typeComp) {
        this.typeComp = typeComp;
    }

    /**
     * Row id from getBaseObjId as text, giving "0" before the record is first saved or loaded.
     */
    public String getId() {
        return String.valueOf(getBaseObjId());
    }
}
