package com.dalvavia.loveing.request.bean;

/**
 * Reply of the period setting and come/out requests: the couple's setting (start of the last
 * period as a millisecond timestamp and the cycle in days; empty while nothing is set), whether a
 * period is going on and, once one was recorded, the timestamp the latest one started.
 */
public class PeriodBean {

    private String menstrualStartTime;
    private String cycle;
    private boolean coming;
    /**
     * Only set once a period was recorded, so check it is present before parsing; a millisecond
     * timestamp like menstrualStartTime.
     */
    private String startTime;

    public String getMenstrualStartTime() {
        return menstrualStartTime;
    }

    public String getCycle() {
        return cycle;
    }

    public boolean isComing() {
        return coming;
    }

    public String getStartTime() {
        return startTime;
    }
}
