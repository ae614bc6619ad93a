/*
 * Pairs a drawable resource with the bracketed text that stands for it.
 */
package com.dalvavia.loveing.library.im.emotion;

/**
 * Des：表情项，图片资源和它在文字里的写法，如 "[微笑]"
 */
public class IMEmotionItem {

    public int mResId;
    /**
     * Includes the brackets, and lookups compare it exactly.
     */
    public String mDesc;

    public IMEmotionItem(int resId, String desc) {
        mResId = resId;
        mDesc = desc;
    }
}
