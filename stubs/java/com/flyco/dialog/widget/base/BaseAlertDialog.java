// Replaces the dialog library's alert base: a small working replacement written from the
// project's calls (title, content, btnNum, btnText, titleTextSize, showAnim, dismissAnim,
// setOnBtnClickL, show, dismiss), not from the library's source. Builds a white card with the
// title, the text and btnNum buttons; button i runs listener i.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;

public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends Dialog {
    private String title;
    private String content;
    private int btnNum;
    private String[] btnTexts;
    private float titleTextSize = 18;
    protected boolean titleCenter;
    private OnBtnClickL[] listeners;
    private BaseAnimatorSet showAnim;
    private BaseAnimatorSet dismissAnim;
    private LinearLayout card;
    private boolean dismissing;

    public BaseAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T title(String title) {
        this.title = title;
        return self();
    }

    public T content(String content) {
        this.content = content;
        return self();
    }

    public T btnNum(int btnNum) {
        this.btnNum = btnNum;
        return self();
    }

    public T btnText(String... texts) {
        this.btnTexts = texts;
        return self();
    }

    public T titleTextSize(float size) {
        this.titleTextSize = size;
        return self();
    }

    public T showAnim(BaseAnimatorSet anim) {
        this.showAnim = anim;
        return self();
    }

    public T dismissAnim(BaseAnimatorSet anim) {
        this.dismissAnim = anim;
        return self();
    }

    /** Listeners in button order, left to right. */
    public void setOnBtnClickL(OnBtnClickL... ls) {
        listeners = ls;
    }

    @Override
    public void show() {
        if (card == null) {
            card = buildCard();
            setContentView(card);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        super.show();
        if (showAnim != null) {
            showAnim.start(card, null);
        }
    }

    @Override
    public void dismiss() {
        if (dismissAnim == null || card == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        dismissAnim.start(card, new Runnable() {
            @Override
            public void run() {
                dismissing = false;
                card.setTranslationY(0);
                BaseAlertDialog.super.dismiss();
            }
        });
    }

    private LinearLayout buildCard() {
        Context context = getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setMinimumWidth((int) (280 * dp));
        layout.setPadding(pad, pad, pad, pad / 2);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(titleTextSize);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(titleCenter ? Gravity.CENTER : Gravity.START);
        layout.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextSize(15);
        contentView.setTextColor(Color.parseColor("#666666"));
        contentView.setPadding(0, pad, 0, pad);
        contentView.setGravity(titleCenter ? Gravity.CENTER : Gravity.START);
        layout.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        for (int i = 0; i < btnNum; i++) {
            final int index = i;
            TextView btn = new TextView(context);
            btn.setText(btnTexts[i]);
            btn.setTextSize(16);
            btn.setTextColor(Color.parseColor("#FF5C8A"));
            btn.setGravity(Gravity.CENTER);
            btn.setPadding(pad, pad / 2, pad, pad / 2);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A button with no listener throws here; in the library, such a button
                    // dismisses the dialog.
                    listeners[index].onBtnClick();
                }
            });
            buttons.addView(btn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        layout.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }
}
