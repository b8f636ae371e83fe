/*
 * A LitePal row describing one stored check event: outlet, user, position, when it happened and
 * the attached photos. Position is kept as text, and the moment is kept twice, as date and time
 * strings and as a long timeStamp.
 */
package com.eltatia.lotte.app.db;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Offline check-in/check-out, sent later by ofline/CIActivity and COActivity. tag is "ci" or "co", type
 * "absen" or "lembur"; pathImage and ketImage are parallel lists (photo path, caption).
 */
public class dbCI extends DataSupport {
    private String idOutlet;
    /**
     * Kept as a String, not a double, so whatever text was written comes back unchanged, with no
     * parsing here.
     */
    private String latitude;
    private String longitude;
    private String idUser;
    private String time;
    private String date;
    /**
     * Numeric twin of date and time; as a long it compares and sorts numerically, unlike the two
     * strings.
     */
    private long timeStamp;
    /**
     * Index i here pairs with index i of ketImage; nothing in this class checks that both lists
     * have the same length.
     */
    private List<String> pathImage;
    private List<String> ketImage;
    private String namaOutlet;
    private String type;
    private String tag;

    /**
     * Row id from DataSupport turned into text, e.g. row 42 becomes "42", for callers that want a
     * String key instead of getBaseObjId.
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

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getIdUser() {
        return idUser;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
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

    public void setKetImage(List<String> ketImage) {
        this.ketImage = ketImage;
    }

    public String getNamaOutlet() {
        return namaOutlet;
    }

    public void setNamaOutlet(String namaOutlet) {
        this.namaOutlet = namaOutlet;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
