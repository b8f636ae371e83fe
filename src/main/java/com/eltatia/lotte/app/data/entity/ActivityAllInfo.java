/*
 * Pairs one ActivityInfo record with its list of ImageInfo entries, both kept exactly as passed
 * in.
 */
package com.eltatia.lotte.app.data.entity;

import java.util.List;

public class ActivityAllInfo {
    public final ActivityInfo data;
    public final List<ImageInfo> images;

    public ActivityAllInfo(ActivityInfo data, List<ImageInfo> images) {
        this.data = data;
        this.images = images;
    }
}
