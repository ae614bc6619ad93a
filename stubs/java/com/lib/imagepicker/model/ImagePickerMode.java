// Replaces the image picker library's pick mode: a small working replacement written from the
// project's calls, not from the library's source. SINGLE picks one image, MUTIL several.
package com.lib.imagepicker.model;

public enum ImagePickerMode {
    SINGLE, MUTIL
}
