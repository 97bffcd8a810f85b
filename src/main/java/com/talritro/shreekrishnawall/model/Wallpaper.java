/*
 * Holds an id, URL and title for one image. It is Serializable so that FullScrImgActivity can
 * receive a whole list of them through its "array" intent extra.
 */
package com.talritro.shreekrishnawall.model;

import java.io.Serializable;

public class Wallpaper implements Serializable {
    int id;
    String url;
    String title;

    public String getUrl() {
        return url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }
}
