package com.dalvavia.loveing.request.bean;

/**
 * Event posted when the ranking tab changes: type "n" for this week, "y" for last week.
 */
public class EventBusBean {

    /**
     * Compare with equals(), not ==, since the value may be a different String instance.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
