/*
 * Immutable user record. Gson fills id_login from the JSON key idLogin, while user and level carry
 * no annotation.
 */
package com.eltatia.lotte.app.data.entity;

import com.google.gson.annotations.SerializedName;

public class UserWorkInfo {
    @SerializedName("idLogin")
    public final String id_login;
    public final String user;
    public final String level;

    public UserWorkInfo(String id_login, String user, String level) {
        this.id_login = id_login;
        this.user = user;
        this.level = level;
    }
}
