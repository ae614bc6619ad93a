/*
 * Holds one account's profile and session data for the IM layer: the user's own details, a bound
 * relation id, role and chat-login password, the peer's id, phone, name, gender and avatar, plus a
 * token, a login flag and backgrounds. It is a plain mutable bean where every field is private and
 * reached only through its matching getter and setter, with no checks or conversion on either
 * side.
 */
package com.dalvavia.loveing.library.im.bean;

/**
 * No constructor is declared, so a new instance starts with its int fields at 0 and its String
 * fields at null until the setters run.
 */
public class AAccount {

	private int id;					//用户id
	private String telNumber; 		//手机号
	private String name;			//用户名
	private String gender;			//用户性别
	private String headPortrait;	//用户头像
	private int bindId;				//绑定的关联ID
	private String backgroud;		//个人背景
	private String roleyType;		//角色类型
	private String passwordHx;		//环信的密码
	private int userIdPeer;			//对方id
	private String userTelPeer;		//对方电话
	private String userToken;		//用户token
	/**
	 * Login state is kept as an int rather than a boolean, and its setter stores any value it is
	 * given.
	 */
	private int isLogin;			//是否登录
	private String headPortraitPeer;//对方的头像
	private String namePeer;		//对方的昵称
	private String genderPeer;		//对方性别
	private String chatBackground;	//聊天背景
	
	public int getId() { return id; }
	
	public void setId(int id) { this.id = id; }

	public String getTelNumber() { return telNumber; }

	public void setTelNumber(String telNumber) { this.telNumber = telNumber; }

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

	public int getBindId() { return bindId; }

	public void setBindId(int bindId) { this.bindId = bindId; }

	/**
	 * The accessor names keep the field's spelling backgroud, and this personal background is a
	 * separate value from chatBackground further down.
	 */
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
