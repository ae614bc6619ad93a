/*
 * Holds one post's fields and, in list_comVo, its comments, each of which holds its replies in
 * list_comTwo. This gives three levels: the post, ListComVoBean and ListComTwoBean. Everything is
 * read-only except fabulous and countUndo, which have setters.
 */
package com.dalvavia.loveing.request.bean;

import java.util.List;

/**
 * One post with its first-level comments, each holding its replies.
 */
public class CommunityDetailsBean {

    /**
     * The post's own id; comments and replies carry their own id or commentId.
     */
    private int id;
    private String headPortrait;
    private String userName;
    private String content;
    private String createTime;
    /**
     * A single String, not a list.
     */
    private String pictures;
    private int fabulous;
    private int countUndo;
    private int countCom;
    private List<ListComVoBean> list_comVo;

    public int getId() {
        return id;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPictures() {
        return pictures;
    }

    public int getFabulous() {
        return fabulous;
    }

    /**
     * These are the only setters on the post, so these two counts can change after the bean is
     * filled, without reloading it.
     */
    public void setFabulous(int fabulous) {
        this.fabulous = fabulous;
    }

    public int getCountUndo() {
        return countUndo;
    }

    public void setCountUndo(int countUndo) {
        this.countUndo = countUndo;
    }

    public int getCountCom() {
        return countCom;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this bean.
     */
    public List<ListComVoBean> getList_comVo() {
        return list_comVo;
    }

    /**
     * A first-level comment with its author's userId, userName and headPortrait, plus the replies
     * under it in list_comTwo.
     */
    public static class ListComVoBean {

        private int id;
        private int userId;
        private String headPortrait;
        private String userName;
        private String content;
        private String createTime;
        private List<ListComTwoBean> list_comTwo;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Returns the stored reply list itself, not a copy.
         */
        public List<ListComTwoBean> getList_comTwo() {
            return list_comTwo;
        }

        /**
         * A reply. Unlike ListComVoBean, it has a targetName next to userName and a commentId
         * instead of an id, and it has no headPortrait.
         */
        public static class ListComTwoBean {

            private int commentId;
            private int userId;
            private String userName;
            private String targetName;
            private String content;
            private String createTime;

            public int getCommentId() {
                return commentId;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getTargetName() {
                return targetName;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
