package com.dalvavia.loveing.request.bean;

/**
 * A home background choice.
 */
public class HomeBean {

    private String background;

    public String getBackground() {
        return background;
    }
}
