/*
 * Pairs an int day with a list of entries, each holding an activity string and a boolean result;
 * day starts at 0, result at false and the list at null until set.
 */
package com.dalvavia.loveing.request.bean;

import java.util.List;

public class JieSuoBean {

    private int day;
    private List<ActivityPublicreslutModelListBean> activityPublicreslutModelList;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public List<ActivityPublicreslutModelListBean> getActivityPublicreslutModelList() {
        return activityPublicreslutModelList;
    }

    /**
     * The list is stored as given, not copied, so changes made through the caller's reference or
     * through the getter's return value alter this bean's contents.
     */
    public void setActivityPublicreslutModelList(List<ActivityPublicreslutModelListBean> activityPublicreslutModelList) {
        this.activityPublicreslutModelList = activityPublicreslutModelList;
    }

    public static class ActivityPublicreslutModelListBean {

        private String activity;
        private boolean result;

        public String getActivity() {
            return activity;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }
    }
}
