/*
 * Holds one user profile as seventeen private fields with plain getters and setters that store and
 * return values unchanged and do no validation. Its fields and their types match
 * FindBindListBean.UserModelBean one for one. The int fields id and bindId start at 0, and every
 * other field starts at null until it is set.
 */
package com.dalvavia.loveing.request.bean;

public class handleBindBean {

    private int id;
    private String telNumber;
    private String name;
    private String gender;
    private String headPortrait;
    /**
     * An int, so an unset bindId reads as 0 and cannot be told apart from a stored 0.
     */
    private int bindId;
    private String backgroud;
    private String roleyType;
    private String passwordHx;
    /**
     * These seven fields are typed Object, so any value, null included, can be stored. Callers
     * must check the runtime type before casting, because a wrong cast throws ClassCastException.
     * Copying them into AAccount's int or String fields of the same names needs that check and a
     * conversion.
     */
    private Object userIdPeer;
    private Object userTelPeer;
    private Object userToken;
    private Object isLogin;
    private Object headPortraitPeer;
    private Object namePeer;
    private Object genderPeer;
    /**
     * Typed String, unlike the Object fields above, so it is read without a cast and returned
     * exactly as it was set.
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
