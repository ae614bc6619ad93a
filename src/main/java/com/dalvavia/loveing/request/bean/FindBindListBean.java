/*
 * Models one entry made of an id, two user ids (userIdMy and userIdPeer), a createTime string and
 * a nested UserModelBean with a user's profile fields. The outer bean only holds a reference to
 * the nested bean and never creates one, so getUserModel returns null until setUserModel is
 * called. Callers must therefore check for null before reading profile fields through it. Every
 * accessor in both classes stores and returns values unchanged, with no validation.
 */
package com.dalvavia.loveing.request.bean;

public class FindBindListBean {

    private int id;
    private int userIdMy;
    private int userIdPeer;
    /**
     * Stored as a plain string; nothing here parses it, so its format is whatever the supplier of
     * the data used.
     */
    private String createTime;
    /**
     * The setter keeps the object it is given rather than a copy, so later changes made through
     * the caller's reference show up in this bean and the reverse.
     */
    private UserModelBean userModel;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserIdMy() {
        return userIdMy;
    }

    public void setUserIdMy(int userIdMy) {
        this.userIdMy = userIdMy;
    }

    public int getUserIdPeer() {
        return userIdPeer;
    }

    public void setUserIdPeer(int userIdPeer) {
        this.userIdPeer = userIdPeer;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public UserModelBean getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModelBean userModel) {
        this.userModel = userModel;
    }

    /**
     * Static nested, so an instance can be built without an outer FindBindListBean. It has the
     * same seventeen fields, with the same types, as handleBindBean, but nothing links the two
     * classes, so moving a profile between them means copying it field by field.
     */
    public static class UserModelBean {

        private int id;
        private String telNumber;
        private String name;
        private String gender;
        private String headPortrait;
        private int bindId;
        private String backgroud;
        private String roleyType;
        private String passwordHx;
        /**
         * The peer fields, userToken and isLogin are typed Object, so they accept any value,
         * whether a number, a string or null. A reader must test the runtime type before casting,
         * because a wrong cast throws ClassCastException. Copying them into AAccount, whose
         * matching fields are int or String, needs such a test followed by a cast or a conversion.
         */
        private Object userIdPeer;
        private Object userTelPeer;
        private Object userToken;
        private Object isLogin;
        private Object headPortraitPeer;
        private Object namePeer;
        private Object genderPeer;
        /**
         * Unlike the fields just above, this one is typed String, so it can be read without a
         * cast.
         */
        private String chatBackground;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTelNumber() {
            return telNumber;
        }

        public void setTelNumber(String telNumber) {
            this.telNumber = telNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public int getBindId() {
            return bindId;
        }

        public void setBindId(int bindId) {
            this.bindId = bindId;
        }

        public String getBackgroud() {
            return backgroud;
        }

        public void setBackgroud(String backgroud) {
            this.backgroud = backgroud;
        }

        public String getRoleyType() {
            return roleyType;
        }

        public void setRoleyType(String roleyType) {
            this.roleyType = roleyType;
        }

        public String getPasswordHx() {
            return passwordHx;
        }

        public void setPasswordHx(String passwordHx) {
            this.passwordHx = passwordHx;
        }

        public Object getUserIdPeer() {
            return userIdPeer;
        }

        public void setUserIdPeer(Object userIdPeer) {
            this.userIdPeer = userIdPeer;
        }

        public Object getUserTelPeer() {
            return userTelPeer;
        }

        public void setUserTelPeer(Object userTelPeer) {
            this.userTelPeer = userTelPeer;
        }

        public Object getUserToken() {
            return userToken;
        }

        public void setUserToken(Object userToken) {
            this.userToken = userToken;
        }

        public Object getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(Object isLogin) {
            this.isLogin = isLogin;
        }

        public Object getHeadPortraitPeer() {
            return headPortraitPeer;
        }

        public void setHeadPortraitPeer(Object headPortraitPeer) {
            this.headPortraitPeer = headPortraitPeer;
        }

        public Object getNamePeer() {
            return namePeer;
        }

        public void setNamePeer(Object namePeer) {
            this.namePeer = namePeer;
        }

        public Object getGenderPeer() {
            return genderPeer;
        }

        public void setGenderPeer(Object genderPeer) {
            this.genderPeer = genderPeer;
        }

        public String getChatBackground() {
            return chatBackground;
        }

        public void setChatBackground(String chatBackground) {
            this.chatBackground = chatBackground;
        }
    }
}
