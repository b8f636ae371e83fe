package com.eltatia.lotte.app.model;

/**
 * The logged-in user as the login endpoint returns it under "login"; kept in the session as JSON.
 */
public class UsertData {

    public String idLogin, user, idpriciple, level, kode, namaP, area, jabatan, email, nohp, image_url, provinsi;
}
