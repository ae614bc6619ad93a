/*
 * Holds one account record as eighteen private fields, each read and written only through its own
 * getter and setter. The accessors do no checks, conversion or copying, so a value comes back
 * exactly as it was stored. The int fields start at 0 and the String fields at null until they are
 * set. The peer fields, userToken and isLogin are typed int or String here, while handleBindBean
 * and FindBindListBean.UserModelBean declare those same fields as Object, so moving values from
 * those beans into this one needs a cast or a conversion.
 */
package com.dalvavia.loveing.request.bean;

import java.io.Serializable;

/**
 * Implements Serializable, so every field here goes into the serial form, userToken and passwordHx
 * included. The serial version is computed from the class itself, so adding, removing or retyping
 * a field stops instances written before the change from reading back.
 */
public class AAccount implements Serializable {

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
     * Defaults to 0 when never set, so a reader cannot tell an unset peer id from a stored 0.
     */
    private int userIdPeer;
    private String userTelPeer;
    private String userToken;
    /**
     * A plain int rather than a boolean, so any number can be stored; this class gives no meaning
     * to 0, 1 or any other value.
     */
    private int isLogin;
    private String headPortraitPeer;
    private String namePeer;
    private String genderPeer;
    private String chatBackground;
    /**
     * Kept as raw text; nothing here parses or validates it, so whatever format the caller stores
     * is what getVipdate returns.
     */
    private String vipdate;

    public String getVipdate() {
        return vipdate;
    }

    public void setVipdate(String vipdate) {
        this.vipdate = vipdate;
    }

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

    public int getUserIdPeer() {
        return userIdPeer;
    }

    public void setUserIdPeer(int userIdPeer) {
        this.userIdPeer = userIdPeer;
    }

    public String getUserTelPeer() {
        return userTelPeer;
    }

    public void setUserTelPeer(String userTelPeer) {
        this.userTelPeer = userTelPeer;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public String getHeadPortraitPeer() {
        return headPortraitPeer;
    }

    public void setHeadPortraitPeer(String headPortraitPeer) {
        this.headPortraitPeer = headPortraitPeer;
    }

    public String getNamePeer() {
        return namePeer;
    }

    public void setNamePeer(String namePeer) {
        this.namePeer = namePeer;
    }

    public String getGenderPeer() {
        return genderPeer;
    }

    public void setGenderPeer(String genderPeer) {
        this.genderPeer = genderPeer;
    }

    public String getChatBackground() {
        return chatBackground;
    }

    public void setChatBackground(String chatBackground) {
        this.chatBackground = chatBackground;
    }
}
