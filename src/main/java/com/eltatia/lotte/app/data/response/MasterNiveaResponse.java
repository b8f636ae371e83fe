/*
 * Carries the single NiveaMasterInfo object that ServiceAPI.getMasterNiveaResponse declares as its
 * reply.
 */
package com.eltatia.lotte.app.data.response;

import com.eltatia.lotte.app.data.entity.NiveaMasterInfo;

public class MasterNiveaResponse {
   public final NiveaMasterInfo value;

    public MasterNiveaResponse(NiveaMasterInfo value) {
        this.value = value;
    }
}
