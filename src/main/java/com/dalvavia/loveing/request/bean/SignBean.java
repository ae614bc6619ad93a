/*
 * Holds one month of check-ins from a reply: the year and month, the signTody string, a total
 * count and a per-day list. All fields are read only through getters.
 */
package com.dalvavia.loveing.request.bean;

import java.util.List;

/**
 * The check-in calendar of one month.
 */
public class SignBean {

    private int year;
    private int month;
    private String signTody;
    private int totalCount;
    private List<SignListBean> signList;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public String getSignTody() {
        return signTody;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<SignListBean> getSignList() {
        return signList;
    }

    /**
     * One calendar day: its day number, the sign_up string as the server sends it, and whether it
     * is the current day.
     */
    public static class SignListBean {

        private int day;
        private String sign_up;
        private boolean dayNow;

        public int getDay() {
            return day;
        }

        public String getSign_up() {
            return sign_up;
        }

        public boolean isDayNow() {
            return dayNow;
        }
    }
}
