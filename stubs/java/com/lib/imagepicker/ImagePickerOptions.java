// Replaces the image picker library's options: a small working replacement written from the
// project's calls (Builder with pickMode, limitNum, cachePath, needCrop, showCamera, build), not
// from the library's source. needCrop and showCamera are accepted and not kept: the system picker
// decides about cropping and the camera.
package com.lib.imagepicker;

import com.lib.imagepicker.model.ImagePickerMode;

public class ImagePickerOptions {
    private ImagePickerMode pickMode = ImagePickerMode.SINGLE;
    private int limitNum = 9;
    private String cachePath;

    public ImagePickerMode getPickMode() {
        return pickMode;
    }

    /** How many images one pick may return: 1 in SINGLE mode, limitNum in MUTIL mode. */
    public int getLimit() {
        return pickMode == ImagePickerMode.SINGLE ? 1 : limitNum;
    }

    public String getCachePath() {
        return cachePath;
    }

    public static class Builder {
        private final ImagePickerOptions options = new ImagePickerOptions();

        public Builder pickMode(ImagePickerMode mode) {
            options.pickMode = mode;
            return this;
        }

        public Builder limitNum(int num) {
            options.limitNum = num;
            return this;
        }

        public Builder cachePath(String path) {
            options.cachePath = path;
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            return this;
        }

        public Builder showCamera(boolean showCamera) {
            return this;
        }

        public ImagePickerOptions build() {
            return options;
        }
    }
}
