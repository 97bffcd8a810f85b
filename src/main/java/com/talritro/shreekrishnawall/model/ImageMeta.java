/*
 * Holds an id, a title, a thumbnail URL and a full-size URL with plain getters and setters and no
 * checks. The fields are package-private, so code in the same package can also reach them
 * directly.
 */
package com.talritro.shreekrishnawall.model;

public class ImageMeta {
    int id;
    String title;
    String thumbUrl;
    String fullUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public String getFullUrl() {
        return fullUrl;
    }
}
