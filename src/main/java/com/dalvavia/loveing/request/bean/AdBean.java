package com.dalvavia.loveing.request.bean;

/**
 * Reply of the first-page advertisement request.
 */
public class AdBean {

    /**
     * Filled by Gson; null when the reply has no url.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
