package com.dalvavia.loveing.request.bean;

/**
 * One make-up check-in card with its validity in milliseconds.
 */
public class SignCardBean {

    private int type;
    /**
     * Both bounds are epoch milliseconds, comparable directly with System.currentTimeMillis().
     */
    private long startTime;
    private long endTime;

    public int getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
