/*
 * Builds the emotion panel as a vertical stack of rows, each with COLUMNS equal-width cells.
 * loadData takes the groups from IMEmotionManager, adds one image cell per item, then a delete
 * cell, then empty views to finish the last row. Clicks go to the IIMEmotionListener set through
 * stEmotionListener. The listener is read at click time, so it must be set before the user can
 * tap, but it may be set after loadData.
 */
package com.dalvavia.loveing.library.im.emotion;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vmloft.develop.library.tools.utils.VMDimen;

/**
 * Des：表情面板，每行 COLUMNS 格排出内置表情，最后一格为删除
 */
public class IMEmotionPager extends LinearLayout {

    private static final int COLUMNS = 5;

    private IIMEmotionListener mListener;

    public IMEmotionPager(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void stEmotionListener(IIMEmotionListener listener) {
        mListener = listener;
    }

    /**
     * 按表情组生成表情格和删除格
     */
    public void loadData() {
        // Clearing first lets loadData run again without duplicating rows.
        removeAllViews();
        int padding = VMDimen.dp2px(8);
        LinearLayout row = null;
        int count = 0;
        for (IMEmotionGroup group : IMEmotionManager.getInstance().getEmotionGroupList()) {
            for (IMEmotionItem item : group.mEmotionItemList) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(item.mResId);
                imageView.setContentDescription(item.mDesc);
                imageView.setPadding(padding, padding, padding, padding);
                imageView.setOnClickListener(v -> mListener.onInsertEmotion(group, item));
                row = addCell(row, count++, imageView);
            }
        }
        // With the eight built-in items, the delete cell gets index 8, the fourth cell of the
        // second row. count then reaches 9, and one empty view pads the row to 10.
        TextView deleteView = new TextView(getContext());
        deleteView.setText("删除");
        deleteView.setGravity(Gravity.CENTER);
        deleteView.setOnClickListener(v -> mListener.onDeleteEmotion());
        row = addCell(row, count++, deleteView);
        // 末行补空格，保持每格同宽
        while (count % COLUMNS != 0) {
            row = addCell(row, count++, new View(getContext()));
        }
    }

    /**
     * A new row starts whenever index is a multiple of COLUMNS. Index 0 always starts one, so the
     * null row passed on the first call is never used.
     */
    private LinearLayout addCell(LinearLayout row, int index, View cell) {
        if (index % COLUMNS == 0) {
            row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // A width of 0 with weight 1 splits the row evenly among its cells, and the height is
        // fixed at 48dp.
        row.addView(cell, new LayoutParams(0, VMDimen.dp2px(48), 1));
        return row;
    }

    /**
     * 表情点击回调
     */
    public interface IIMEmotionListener {
        // 点了一个表情
        void onInsertEmotion(IMEmotionGroup group, IMEmotionItem item);

        // 点了删除
        void onDeleteEmotion();
    }
}
