// Replaces the image picker library's result item: a small working replacement written from the
// project's calls (getImagePath), not from the library's source. The path of a picked image's
// copy in the options' cache folder.
package com.lib.imagepicker.bean;

public class ImageBean {
    private final String imagePath;

    public ImageBean(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
