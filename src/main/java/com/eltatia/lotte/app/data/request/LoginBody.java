/*
 * Bundles six string values, set once in the constructor and exposed as public final fields.
 */
package com.eltatia.lotte.app.data.request;

public class LoginBody {
    public final String user;
    public final String pass;
    public final String model_phone;
    public final String operator;
    public final String gcm_id;
    public final String dev_id;

    /**
     * The six arguments are stored unchecked, and because all are Strings a misordered call still
     * compiles.
     */
    public LoginBody(String user, String pass, String model_phone, String operator, String gcm_id, String dev_id) {
        this.user = user;
        this.pass = pass;
        this.model_phone = model_phone;
        this.operator = operator;
        this.gcm_id = gcm_id;
        this.dev_id = dev_id;
    }
}
