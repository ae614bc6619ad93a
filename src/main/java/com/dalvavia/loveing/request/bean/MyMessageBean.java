/*
 * The top-level fields id, userName, content and pictures sit beside three nested objects that
 * hold the like, first-level comment and reply shapes. Nothing in this class says which of the
 * three is set, so each getter can return null.
 */
package com.dalvavia.loveing.request.bean;

/**
 * One message about a post: a like, a first-level comment or a reply.
 */
public class MyMessageBean {

    private int id;
    private String userName;
    private String content;
    private String pictures;
    /**
     * All three nested getters return the objects as stored, with no fallback when one is absent.
     */
    private FabulousVOBean fabulousVO;
    private CommentOneVOBean commentOneVO;
    private CommentTwoVOBean commentTwoVO;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getPictures() {
        return pictures;
    }

    public FabulousVOBean getFabulousVO() {
        return fabulousVO;
    }

    public CommentOneVOBean getCommentOneVO() {
        return commentOneVO;
    }

    public CommentTwoVOBean getCommentTwoVO() {
        return commentTwoVO;
    }

    /**
     * A like: headPortrait, userName and createTime, with no content or userId.
     */
    public static class FabulousVOBean {

        private String headPortrait;
        private String userName;
        private String createTime;

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getUserName() {
            return userName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    /**
     * A first-level comment: userId, headPortrait, userName, content and createTime.
     */
    public static class CommentOneVOBean {

        private int userId;
        private String headPortrait;
        private String userName;
        private String content;
        private String createTime;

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
    }

    /**
     * The same fields as CommentOneVOBean, plus targetName.
     */
    public static class CommentTwoVOBean {

        private int userId;
        private String headPortrait;
        private String userName;
        private String targetName;
        private String content;
        private String createTime;

        public int getUserId() {
            return userId;
        }

        public String getHeadPortrait() {
            return headPortrait;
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
