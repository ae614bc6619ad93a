/*
 * Holds one recorded period from a server reply: its start and end as strings, plus two whole
 * numbers for its day count and its cycle.
 */
package com.dalvavia.loveing.request.bean;

/**
 * One recorded period.
 */
public class PeriodListBean {

    private String startTime;
    private String endTime;
    private int days;
    private int cycle;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getDays() {
        return days;
    }

    public int getCycle() {
        return cycle;
    }
}
