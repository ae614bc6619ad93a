/*
 * Contact record whose only required value is the id; other fields are public.
 */
package com.dalvavia.loveing.library.im.bean;

/**
 * Des：联系人
 */
public class IMContact {

    public String mId;
    public String mUsername;
    public String mNickname;
    public String mAvatar;

    public IMContact(String id) {
        mId = id;
    }
}
