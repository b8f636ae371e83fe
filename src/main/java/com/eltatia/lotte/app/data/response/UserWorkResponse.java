/*
 * Holds the UserWorkInfo list from ServiceAPI.getUserWork, under the field name product rather
 * than value.
 */
package com.eltatia.lotte.app.data.response;

import com.eltatia.lotte.app.data.entity.UserWorkInfo;

import java.util.List;

public class UserWorkResponse {
    public final List<UserWorkInfo> product;

    public UserWorkResponse(List<UserWorkInfo> product) {
        this.product = product;
    }
}
