/*
 * Holds a diary entry's author (userId, name, headPortrait), content, one picture string and
 * createTime, all read-only.
 */
package com.dalvavia.loveing.request.bean;

import java.io.Serializable;

/**
 * One diary entry; passed whole between screens, hence Serializable.
 */
public class DiaryBean implements Serializable {

    /**
     * The class is Serializable without a declared serialVersionUID, so Java derives one from the
     * class shape, and any field change alters it.
     */
    private int id;
    private int userId;
    private String headPortrait;
    private String name;
    private String content;
    private String picture;
    private String createTime;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getPicture() {
        return picture;
    }

    public String getCreateTime() {
        return createTime;
    }
}
