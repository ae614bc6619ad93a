package com.dalvavia.loveing.request.bean;

/**
 * The signature tail shown under one's posts.
 */
public class MyTailsBean {

    private String content;
    /**
     * Address of the tail picture, kept apart from its text content.
     */
    private String pictureUrl;

    public String getContent() {
        return content;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
