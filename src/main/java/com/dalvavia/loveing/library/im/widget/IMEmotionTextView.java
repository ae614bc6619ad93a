/*
 * A TextView that, once setEnableEmotion(true) is called, passes every later setText through
 * IMEmotionManager.getEmotionText so known "[desc]" items are drawn as images.
 */
package com.dalvavia.loveing.library.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalvavia.loveing.library.im.emotion.IMEmotionManager;

/**
 * Des：能显示表情的 TextView，开启后文字里的 "[描述]" 显示为表情图片
 */
public class IMEmotionTextView extends TextView {

    private boolean isEnableEmotion;

    public IMEmotionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Affects only later setText calls. Text already shown is not redone, and text set during
     * construction is not converted, because the flag is still false then.
     */
    public void setEnableEmotion(boolean enable) {
        isEnableEmotion = enable;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (isEnableEmotion && text != null) {
            // Images are 1.3 times the text size in pixels; for example, 40px text gives 52px
            // images.
            int size = (int) (getTextSize() * 1.3f);
            text = IMEmotionManager.getInstance().getEmotionText(getContext(), text, size);
        }
        super.setText(text, type);
    }
}
