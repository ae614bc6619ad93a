/*
 * One page of the feed: list holds ListBean rows with the same post fields as
 * CommunityDetailsBean. Each row carries a TailsVOBean in place of a comment list.
 */
package com.dalvavia.loveing.request.bean;

import java.util.List;

/**
 * One page of the post feed.
 */
public class CommunityListBean {

    /**
     * Returned as stored, not copied.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String headPortrait;
        private String userName;
        private String content;
        private String createTime;
        private String pictures;
        private int fabulous;
        private int countUndo;
        private int countCom;
        /**
         * A nested object with its own pictureUrl and content, separate from the row's pictures
         * and content.
         */
        private TailsVOBean tailsVO;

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
         * Setters exist only for fabulous and countUndo, so a row's counts can be changed in place
         * while every other field stays as delivered.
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

        public TailsVOBean getTailsVO() {
            return tailsVO;
        }

        /**
         * A read-only pair of pictureUrl and content.
         */
        public static class TailsVOBean {

            private String pictureUrl;
            private String content;

            public String getPictureUrl() {
                return pictureUrl;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
