/*
 * Immutable record of one presentation item: id, subject, description, file_type, file_name, url
 * and doc, all strings.
 */
package com.eltatia.lotte.app.data.entity;

public class PresentationInfo {
    public final String id;
    public final String subject;
    public final String description;
    public final String file_type;
    public final String file_name;
    public final String url;
    public final String doc;

    /**
     * Seven String parameters in fixed order; a swapped pair such as url and doc compiles without
     * error.
     */
    public PresentationInfo(String id, String subject, String description, String file_type, String file_name, String url, String doc) {
        this.id = id;
        this.subject = subject;
        this.description = description;
        this.file_type = file_type;
        this.file_name = file_name;
        this.url = url;
        this.doc = doc;
    }
}
