/*
 * Record of one activation entry that LitePal stores, one column per private field. All thirteen
 * fields are Strings and are kept exactly as set, with no parsing or checks, so week, periode and
 * tgl hold free text. Callers fill a record through the setters and write it with the save methods
 * inherited from DataSupport. getId returns the row id LitePal assigns, as text.
 */
package com.eltatia.lotte.app.db;

import org.litepal.crud.DataSupport;

/**
 * Has only the implicit no-argument constructor, so a record starts with every field null and is
 * filled one setter at a time.
 */
public class dbActivationData extends DataSupport {
    /**
     * Date kept as a plain String, with no date type or format enforced, so sorting or comparing
     * by it works on text.
     */
    private String tgl;
    private String keterangan_image;
    private String id_user;
    private String id_principle;
    private String id_outlet;
    /**
     * One photo reference per activation, held as a single String rather than the path lists some
     * other records use.
     */
    private String photo;
    private String program;
    private String periode;
    private String class_category;
    private String channel;
    private String outlet_customer;
    private String week;
    private String nama_outlet;

    public String getTgl() {
        return tgl;
    }

    public void setTgl(String tgl) {
        this.tgl = tgl;
    }

    /**
     * nama_outlet is held in this row beside id_outlet, and nothing here keeps the two in step.
     */
    public String getNama_outlet() {
        return nama_outlet;
    }

    public void setNama_outlet(String nama_outlet) {
        this.nama_outlet = nama_outlet;
    }

    /**
     * Turns the LitePal row id from getBaseObjId into text. The id is 0 until the object is saved
     * or loaded, so a fresh record gives "0", and after a save that assigns id 12 it gives "12".
     */
    public String getId() {
        return String.valueOf(getBaseObjId());
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public String getPeriode() {
        return periode;
    }

    public void setPeriode(String periode) {
        this.periode = periode;
    }

    public String getClass_category() {
        return class_category;
    }

    public void setClass_category(String class_category) {
        this.class_category = class_category;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getOutlet_customer() {
        return outlet_customer;
    }

    public void setOutlet_customer(String outlet_customer) {
        this.outlet_customer = outlet_customer;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getKeterangan_image() {
        return keterangan_image;
    }

    public void setKeterangan_image(String keterangan_image) {
        this.keterangan_image = keterangan_image;
    }

    public String getId_user() {
        return id_user;
    }

    public void setId_user(String id_user) {
        this.id_user = id_user;
    }

    public String getId_principle() {
        return id_principle;
    }

    public void setId_principle(String id_principle) {
        this.id_principle = id_principle;
    }

    public String getId_outlet() {
        return id_outlet;
    }

    public void setId_outlet(String id_outlet) {
        this.id_outlet = id_outlet;
    }
}
