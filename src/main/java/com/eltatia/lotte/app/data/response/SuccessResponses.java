/*
 * Shared reply type of every POST method in ServiceAPI, holding three final strings that the
 * constructor sets once and nothing changes afterwards.
 */
package com.eltatia.lotte.app.data.response;

public final class SuccessResponses {
    public final String status;
    public final String messages;
    public final String value;
    public SuccessResponses(String status, String messages, String value) {
        this.status = status;
        this.messages = messages;
        this.value = value;
    }
}
