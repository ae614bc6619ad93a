/*
 * Read-only home data: a background, two name-and-portrait pairs in which the Peer fields mirror
 * the plain ones, and loveDays.
 */
package com.dalvavia.loveing.request.bean;

/**
 * A home background choice.
 */
public class HomeBean {

    private String background;
    private String name;
    private String headPortrait;
    private String namePeer;
    private String headPortraitPeer;
    /**
     * An int that arrives already computed; nothing in this class derives it.
     */
    private int loveDays;

    public String getBackground() {
        return background;
    }

    public String getName() {
        return name;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getNamePeer() {
        return namePeer;
    }

    public String getHeadPortraitPeer() {
        return headPortraitPeer;
    }

    public int getLoveDays() {
        return loveDays;
    }
}
