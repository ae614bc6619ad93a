/*
 * A read-only anniversary record: title, anniDate kept as a String, background, an int type and
 * countdownDay.
 */
package com.dalvavia.loveing.request.bean;

import java.io.Serializable;

/**
 * One anniversary; passed whole between the list and edit screens, hence Serializable.
 */
public class JinianDayBean implements Serializable {

    /**
     * Serializable without a declared serialVersionUID, so changing the fields changes the derived
     * one.
     */
    private int id;
    private String title;
    private String anniDate;
    private String background;
    /**
     * type and countdownDay are plain ints with no range checks in this class.
     */
    private int type;
    private int countdownDay;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAnniDate() {
        return anniDate;
    }

    public String getBackground() {
        return background;
    }

    public int getType() {
        return type;
    }

    public int getCountdownDay() {
        return countdownDay;
    }
}
