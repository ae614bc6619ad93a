/*
 * A read-only activity record: id, title, picture, describeLax and updateTime, kept as delivered.
 */
package com.dalvavia.loveing.request.bean;

import java.io.Serializable;

/**
 * One private activity; passed whole to its details screen, hence Serializable.
 */
public class HdBean implements Serializable {

    /**
     * Serializable without a declared serialVersionUID, so adding or removing a field changes the
     * derived one.
     */
    private int id;
    private String title;
    private String picture;
    private String describeLax;
    private String updateTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public String getDescribeLax() {
        return describeLax;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
