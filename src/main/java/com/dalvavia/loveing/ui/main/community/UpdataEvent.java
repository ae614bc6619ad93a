package com.dalvavia.loveing.ui.main.community;

/**
 * Like event posted by CommunityDetailsActivity: type "0" a new like, "1" a removed one.
 */
public class UpdataEvent {

    /**
     * Compare as text, "0" or "1"; null while never set.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
