/*
 * Wraps a ranking reply as a top10 list whose entries each pair a user name with a comment count,
 * all read only through getters.
 */
package com.dalvavia.loveing.request.bean;

import java.util.List;

/**
 * A like or comment ranking.
 */
public class ThisWeekBean {

    private List<Top10Bean> top10;

    public List<Top10Bean> getTop10() {
        return top10;
    }

    public static class Top10Bean {

        private String userName;
        private int commentCount;

        public String getUserName() {
            return userName;
        }

        public int getCommentCount() {
            return commentCount;
        }
    }
}
