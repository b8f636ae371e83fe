/*
 * Immutable pair of an int code and its messages string.
 */
package com.eltatia.lotte.app.data.entity;

public class ErrorInfo {
    public final int code;
    public final String messages;

    public ErrorInfo(int code, String messages) {
        this.code = code;
        this.messages = messages;
    }
}
