package com.dalvavia.loveing.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavia.loveing.R;

/**
 * Title bar of every AppActivity screen: back icon, title, end text button and end icon, each
 * with its own listener. The end button and icon show once they are given text or an image.
 */
public class AppTopBar extends RelativeLayout {
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView endBtnView;
    private final ImageView endIconView;

    public AppTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attach true, so the layout's views become children of this bar and the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.app_top_bar, this, true);
        iconView = findViewById(R.id.top_bar_icon);
        titleView = findViewById(R.id.top_bar_title);
        endBtnView = findViewById(R.id.top_bar_end_btn);
        endIconView = findViewById(R.id.top_bar_end_icon);
    }

    /** true puts the title in the middle of the bar; it starts next to the back icon. */
    public void setCenter(boolean center) {
        // The cast needs the title's parent to be this RelativeLayout. Removing END_OF frees the
        // title from the back icon so CENTER_HORIZONTAL takes effect. false leaves the rules as
        // they are.
        LayoutParams lp = (LayoutParams) titleView.getLayoutParams();
        if (center) {
            lp.removeRule(END_OF);
            lp.addRule(CENTER_HORIZONTAL);
        }
        // Setting the params again makes the changed rules apply at the next layout.
        titleView.setLayoutParams(lp);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setIconListener(View.OnClickListener listener) {
        iconView.setOnClickListener(listener);
    }

    public void setEndBtn(String text) {
        endBtnView.setText(text);
        // setEndBtn and setEndIcon only ever show their view; nothing here hides it again.
        endBtnView.setVisibility(VISIBLE);
    }

    public void setEndBtnListener(View.OnClickListener listener) {
        endBtnView.setOnClickListener(listener);
    }

    public void setEndIcon(int resId) {
        endIconView.setImageResource(resId);
        endIconView.setVisibility(VISIBLE);
    }

    public void setEndIconListener(View.OnClickListener listener) {
        endIconView.setOnClickListener(listener);
    }
}
