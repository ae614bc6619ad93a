package com.dalvavia.loveing.request.bean;

/**
 * A background offered for anniversaries.
 */
public class JinianDayBgBean {

    /**
     * Filled by Gson; null when the reply has no background.
     */
    private String background;

    public String getBackground() {
        return background;
    }
}
