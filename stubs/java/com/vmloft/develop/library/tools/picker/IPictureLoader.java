// Replaces the tools library's picture loader contract: a small working replacement written from
// the project's calls, not from the library's source. The project uses only its Options (the
// address, and circle or rounded corners of radiusSize pixels), which glide/ALoader honours.
package com.vmloft.develop.library.tools.picker;

public interface IPictureLoader {

    class Options {
        public String url;
        public boolean isCircle;
        public boolean isRadius;
        public int radiusSize;

        public Options(String url) {
            this.url = url;
        }
    }
}
