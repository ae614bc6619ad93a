/*
 * Describes one album: title, albDescribe and size at the top, then albumDayVOS, where each entry
 * pairs a data string with its AlbumModelListBean pictures.
 */
package com.dalvavia.loveing.request.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One album with its pictures grouped by day.
 */
public class CreatePhotoBean {

    private String title;
    private String albDescribe;
    private int size;
    private List<AlbumDayVOSBean> albumDayVOS;

    public String getTitle() {
        return title;
    }

    public String getAlbDescribe() {
        return albDescribe;
    }

    public int getSize() {
        return size;
    }

    public List<AlbumDayVOSBean> getAlbumDayVOS() {
        return albumDayVOS;
    }

    /**
     * One group of pictures under a single data value.
     */
    public static class AlbumDayVOSBean {

        private String data;
        private List<AlbumModelListBean> albumModelList;

        public String getData() {
            return data;
        }

        public List<AlbumModelListBean> getAlbumModelList() {
            return albumModelList;
        }

        /**
         * Only this innermost class is Serializable, so picture entries can be serialized on their
         * own while the album and day classes cannot.
         */
        public static class AlbumModelListBean implements Serializable {

            private String pictureUrl;
            /**
             * select is the only writable field in the album, a per-picture flag kept on the bean
             * itself.
             */
            private boolean select;

            public String getPictureUrl() {
                return pictureUrl;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
