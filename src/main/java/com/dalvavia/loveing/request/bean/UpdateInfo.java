/*
 * Describes the offered version: its code, a title and text to show, a url, and whether the update
 * is mandatory.
 */
package com.dalvavia.loveing.request.bean;

/**
 * The newest app version offered by the server.
 */
public class UpdateInfo {

    /**
     * Kept as a string, not a number.
     */
    private String versionCode;
    private String title;
    private String content;
    private String url;
    private boolean mustUpdate;

    public String getVersionCode() {
        return versionCode;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }
}
