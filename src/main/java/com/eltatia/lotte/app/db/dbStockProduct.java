/*
 * Holds one stock record as a LitePal DataSupport entity. The record has a few single-value String
 * fields and many List<String> fields, and each field is reached through a plain getter and setter
 * with no checks or conversion. Getters hand back the stored list itself, so a caller that adds to
 * it changes this object in place. The record is written to the database by the save methods the
 * DataSupport base class provides, and getId exposes the row id LitePal assigns.
 */
package com.eltatia.lotte.app.db;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class dbStockProduct extends DataSupport {

 private String idUser;
 private String idPrinciple;
 private String idOutlet;
 /**
  * Starts as an empty list, so getIdProduct returns null only if setIdProduct was given null.
  */
 private List<String> idProduct= new ArrayList<>();
 private String date;
 /**
  * Unlike most lists here, keterangan, selving and oos have no initializer. Their getters return
  * null until the matching setter runs, so callers must check before iterating.
  */
 private List<String>keterangan;
 /**
  * The String fields si and so are separate from the lists SI and SO below. Java names are
  * case-sensitive, so getSi/setSi and getSI/setSI read and write different data.
  */
 private String si;
 private String so;
 private String dateSI;
 private String dateSO;
 private String flag;
 /**
  * No rule here ties the size of qlt, qlt2 or any other list to idProduct. Keeping indexes aligned
  * across lists is left to whoever fills them.
  */
 private List<String>qlt=new ArrayList<>();
 private List<String>qlt2=new ArrayList<>();
 private List<String>listKet=new ArrayList<>();
 private List<String>listTgl=new ArrayList<>();
 private List<String> selving;
 private List<String> SF=new ArrayList<>();
 private List<String> SI=new ArrayList<>();
 private List<String> SA=new ArrayList<>();
 private List<String> SO=new ArrayList<>();
private List<String> PERIODE=new ArrayList<>();
private List<String> RETURN=new ArrayList<>();
 private List<String> RETURN_REASON=new ArrayList<>();
 private List<String> oos;
 private List<String> nama_toko=new ArrayList<>();
 private List<String> sku=new ArrayList<>();
 private List<String> expired_po=new ArrayList<>();
 private List<String> no_po=new ArrayList<>();

    /**
     * Returns the live list, not a copy, so getPERIODE().add(x) changes this record directly.
     */
    public List<String> getPERIODE() {
        return PERIODE;
    }

    /**
     * Stores the reference without copying it, so later edits to the caller's list show up here.
     * Passing null makes getPERIODE return null instead of an empty list.
     */
    public void setPERIODE(List<String> PERIODE) {
        this.PERIODE = PERIODE;
    }

    public List<String> getRETURN() {
        return RETURN;
    }

    public void setRETURN(List<String> RETURN) {
        this.RETURN = RETURN;
    }
    public List<String> getRETURN_REASON() {
        return RETURN_REASON;
    }

    public void setRETURN_REASON(List<String> RETURN_REASON) {
        this.RETURN_REASON = RETURN_REASON;
    }

    public List<String> getSO() {
        return SO;
    }

    public void setSO(List<String> SO) {
        this.SO = SO;
    }

    public List<String> getOos() {
        return oos;
    }

    public void setOos(List<String> oos) {
        this.oos = oos;
    }

    public List<String> getSF() {
        return SF;
    }

    public void setSF(List<String> SF) {
        this.SF = SF;
    }

    public List<String> getSI() {
        return SI;
    }

    public void setSI(List<String> SI) {
        this.SI = SI;
    }

    public List<String> getSA() {
        return SA;
    }

    public void setSA(List<String> SA) {
        this.SA = SA;
    }

    public List<String> getNo_po() {
        return no_po;
    }

    public void setNo_po(List<String> no_po) {
        this.no_po = no_po;
    }

    public List<String> getNama_toko() {
        return nama_toko;
    }

    public void setNama_toko(List<String> nama_toko) {
        this.nama_toko = nama_toko;
    }

    public List<String> getSku() {
        return sku;
    }

    public void setSku(List<String> sku) {
        this.sku = sku;
    }

    public List<String> getExpired_po() {
        return expired_po;
    }

    public void setExpired_po(List<String> expired_po) {
        this.expired_po = expired_po;
    }

    public List<String> getSelving() {
        return selving;
    }

    public void setSelving(List<String> selving) {
        this.selving = selving;
    }

    /**
     * Builds the id string from LitePal's base object id with String.valueOf; a row id of 42
     * yields "42". There is no setter because LitePal assigns this id when the row is saved.
     */
    public String getId() {
        return String.valueOf(this.getBaseObjId());
    }



    public String getIdPrinciple() {
        return idPrinciple;
    }

    public List<String> getQlt2() {
        return qlt2;
    }

    public void setQlt2(List<String> qlt2) {
        this.qlt2 = qlt2;
    }

    public void setIdPrinciple(String idPrinciple) {
        this.idPrinciple = idPrinciple;
    }

    public String getIdOutlet() {
        return idOutlet;
    }

    public void setIdOutlet(String idOutlet) {
        this.idOutlet = idOutlet;
    }

    public List<String> getIdProduct() {
        return idProduct;
    }

    public void setIdProduct(List<String> idProduct) {
        this.idProduct = idProduct;
    }
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIdUser() {
        return idUser;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public List<String> getKeterangan() {
        return keterangan;
    }

    public void setKeterangan(List<String> keterangan) {
        this.keterangan = keterangan;
    }

    public String getSi() {
        return si;
    }

    public void setSi(String si) {
        this.si = si;
    }

    public String getSo() {
        return so;
    }

    public void setSo(String so) {
        this.so = so;
    }

    public String getDateSI() {
        return dateSI;
    }

    public void setDateSI(String dateSI) {
        this.dateSI = dateSI;
    }

    public String getDateSO() {
        return dateSO;
    }

    public void setDateSO(String dateSO) {
        this.dateSO = dateSO;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<String> getQlt() {
        return qlt;
    }

    public void setQlt(List<String> qlt) {
        this.qlt = qlt;
    }

    public List<String> getListTgl() {
        return listTgl;
    }

    public void setListTgl(List<String> listTgl) {
        this.listTgl = listTgl;
    }

    public List<String> getListKet() {
        return listKet;
    }

    public void setListKet(List<String> listKet) {
        this.listKet = listKet;
    }
}
