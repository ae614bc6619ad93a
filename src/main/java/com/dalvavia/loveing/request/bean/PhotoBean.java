package com.dalvavia.loveing.request.bean;

import java.io.Serializable;

/**
 * One album in the album list; passed whole to its details screen, hence Serializable.
 */
public class PhotoBean implements Serializable {

    /**
     * Every field must stay Serializable, since the whole bean travels in the Intent to the
     * details screen.
     */
    private int id;
    private int bindId;
    private String title;
    private String pic;
    private int size;

    public int getId() {
        return id;
    }

    public int getBindId() {
        return bindId;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public int getSize() {
        return size;
    }
}
