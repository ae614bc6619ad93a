/*
 * Carries one insurance record as a list of users, each with a head portrait string and a name;
 * LabxActivity hands a list of these records to its adapter.
 */
package com.dalvavia.loveing.request.bean;

import java.util.List;

/**
 * One insurance record with the two users it covers.
 */
public class RecordByInsuranceBean {

    private List<UsersBean> users;

    public List<UsersBean> getUsers() {
        return users;
    }

    public static class UsersBean {

        private String headPortrait;
        private String name;

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getName() {
            return name;
        }
    }
}
