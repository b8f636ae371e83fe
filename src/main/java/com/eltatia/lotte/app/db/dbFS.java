/*
 * Stores one record for an outlet and user: a qlt value and two string lists, pathImage and
 * ketImage, all supplied at once through the constructor and saved by LitePal.
 */
package com.eltatia.lotte.app.db;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class dbFS extends DataSupport {
    private String idUser;
    private String qlt;
    private String idOutlet;
    private List<String> pathImage = new ArrayList<>();
    private List<String> ketImage = new ArrayList<>();

    /**
     * The only constructor, so every instance is built with all five values. The field
     * initialisers run first, and the caller's lists then replace those empty lists by reference.
     * Passing null for a list leaves that field null.
     */
    public dbFS(String idUser, String qlt, String idOutlet, List<String> pathImage, List<String> ketImage) {
        this.idUser = idUser;
        this.qlt = qlt;
        this.idOutlet = idOutlet;
        this.pathImage = pathImage;
        this.ketImage = ketImage;
    }

    public String getIdUser() {
        return idUser;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public String getQlt() {
        return qlt;
    }

    public void setQlt(String qlt) {
        this.qlt = qlt;
    }

    public String getIdOutlet() {
        return idOutlet;
    }

    public void setIdOutlet(String idOutlet) {
        this.idOutlet = idOutlet;
    }

    public List<String> getPathImage() {
        return pathImage;
    }

    public void setPathImage(List<String> pathImage) {
        this.pathImage = pathImage;
    }

    public List<String> getKetImage() {
        return ketImage;
    }

    /**
     * Replaces the list reference only, so the pathImage list and the ketImage list can end up
     * with different sizes.
     */
    public void setKetImage(List<String> ketImage) {
        this.ketImage = ketImage;
    }
}
