/*
 * Holds one set of emotions plus two flags for how the panel treats them; IMEmotionManager builds
 * the groups and IMEmotionPager walks their items in list order.
 */
package com.dalvavia.loveing.library.im.emotion;

import java.util.ArrayList;
import java.util.List;

/**
 * Des：表情组
 */
public class IMEmotionGroup {

    // 内置表情
    public boolean isInnerEmotion;
    // 大表情（不插入输入框）
    public boolean isBigEmotion;
    /**
     * The order of this list is the order of the cells in the panel.
     */
    public List<IMEmotionItem> mEmotionItemList = new ArrayList<>();

    public IMEmotionGroup(boolean isInnerEmotion, boolean isBigEmotion) {
        this.isInnerEmotion = isInnerEmotion;
        this.isBigEmotion = isBigEmotion;
    }
}
