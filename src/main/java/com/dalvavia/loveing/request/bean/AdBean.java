package com.dalvavia.loveing.request.bean;

/**
 * Reply of the first-page advertisement request.
 */
public class AdBean {

    private String url;
    private String advertisingType;

    public String getUrl() {
        return url;
    }

    public String getAdvertisingType() {
        return advertisingType;
    }
}
