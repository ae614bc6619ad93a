/*
 * Owns the built-in emotion list and turns "[desc]" text into images. getEmotionText scans text
 * with a regex and lays an ImageSpan over each known description. getEmotionSpannable builds one
 * span for inserting into an input box, and deleteEmotion tells the input box how many characters
 * one backspace removes. All three look items up through getEmotionItem, so a description works
 * only if it is in mGroupList, which the lazily built single instance fills once in its
 * constructor.
 */
package com.dalvavia.loveing.library.im.emotion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.dalvavia.loveing.R;
import com.vmloft.develop.library.tools.utils.VMDimen;
import com.vmloft.develop.library.tools.base.VMApp;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Des：表情管理，内置一组小表情；文字里写作 "[描述]"，显示时换成图片
 */
public class IMEmotionManager {

    /**
     * Matches "[", then one or more characters that are not brackets, then "]". In "a[微笑]b[[x]" it
     * finds "[微笑]" and "[x]", because a doubled bracket cannot start a match.
     */
    private static final Pattern EMOTION_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    private static IMEmotionManager instance;

    private List<IMEmotionGroup> mGroupList = new ArrayList<>();

    /**
     * Builds one inner, non-big group of eight items; adding an item here also adds a panel cell
     * and makes its text convertible.
     */
    private IMEmotionManager() {
        IMEmotionGroup group = new IMEmotionGroup(true, false);
        group.mEmotionItemList.add(new IMEmotionItem(R.drawable.im_emotion_smile, "[微笑]"));
        group.mEmotionItemList.add(new IMEmotionItem(R.drawable.im_emotion_laugh, "[大笑]"));
        group.mEmotionItemList.add(new IMEmotionItem(R.drawable.im_emotion_love, "[爱心]"));
        group.mEmotionItemList.add(new IMEmotionItem(R.drawable.im_emotion_kiss, "[亲亲]"));
        group.mEmotionItemList.add(new IMEmotionItem(R.drawable.im_emotion_shy, "[害羞]"));
        group.mEmotionItemList.add(new IMEmotionItem(R.drawable.im_emotion_cry, "[流泪]"));
        group.mEmotionItemList.add(new IMEmotionItem(R.drawable.im_emotion_angry, "[生气]"));
        group.mEmotionItemList.add(new IMEmotionItem(R.drawable.im_emotion_like, "[点赞]"));
        mGroupList.add(group);
    }

    public static IMEmotionManager getInstance() {
        if (instance == null) {
            instance = new IMEmotionManager();
        }
        return instance;
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect both lookups and the
     * panel.
     */
    public List<IMEmotionGroup> getEmotionGroupList() {
        return mGroupList;
    }

    /**
     * 按描述找内置表情，没有返回 null
     */
    public IMEmotionItem getEmotionItem(String desc) {
        // Linear scan with an exact, bracket-inclusive comparison. If two items shared a
        // description, the first would win; a null desc finds nothing.
        for (IMEmotionGroup group : mGroupList) {
            for (IMEmotionItem item : group.mEmotionItemList) {
                if (item.mDesc.equals(desc)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 插入输入框用：文字为描述，显示为表情图片
     */
    public SpannableString getEmotionSpannable(int resId, String desc) {
        SpannableString span = new SpannableString(desc);
        // The span covers the whole description at 22dp square, so the input box stores the
        // bracketed text while showing the image. Exclusive edges keep text typed next to it
        // outside the span.
        span.setSpan(createSpan(VMApp.mContext, resId, VMDimen.dp2px(22)), 0, desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 把文字里每个已知的 "[描述]" 换成表情图片
     */
    public SpannableString getEmotionText(Context context, CharSequence text, int size) {
        SpannableString span = new SpannableString(text);
        Matcher matcher = EMOTION_PATTERN.matcher(text);
        while (matcher.find()) {
            // Matches that are not in the list, such as "[abc]", stay plain text.
            IMEmotionItem item = getEmotionItem(matcher.group());
            if (item != null) {
                span.setSpan(createSpan(context, item.mResId, size), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    /**
     * 光标前要删掉的字符数：光标前是完整的表情描述时为描述的长度，否则为一个字符的长度
     */
    public int deleteEmotion(int index, String text) {
        // An index out of range or a null text means there is nothing to delete.
        if (index <= 0 || text == null || index > text.length()) {
            return 0;
        }
        String before = text.substring(0, index);
        // Example: text "hi[微笑]" with index 6 ends with "]". The nearest "[" is at 2 and "[微笑]" is
        // known, so 6 - 2 = 4 characters go.
        if (before.endsWith("]")) {
            int start = before.lastIndexOf('[');
            if (start >= 0 && getEmotionItem(before.substring(start)) != null) {
                return index - start;
            }
        }
        // Otherwise, a character outside the basic plane takes two chars, and removing only one
        // would leave half a surrogate pair.
        if (index >= 2 && Character.isSurrogatePair(text.charAt(index - 2), text.charAt(index - 1))) {
            return 2;
        }
        return 1;
    }

    /**
     * Bounds are size × size, so every emotion is drawn square whatever the drawable's own size;
     * ALIGN_BOTTOM lines the image up with the bottom of the line.
     */
    private ImageSpan createSpan(Context context, int resId, int size) {
        Drawable drawable = context.getResources().getDrawable(resId, null);
        drawable.setBounds(0, 0, size, size);
        return new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
    }
}
