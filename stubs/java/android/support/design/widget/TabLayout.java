// Replaces the design library's TabLayout: a small replacement written from the project's calls.
// A row of equal-width tabs joined to a ViewPager: one tab per page with the page title, built as
// soon as the pager has an adapter (also when setupWithViewPager came first); tapping a tab
// selects it and turns the pager, turning the pager selects the tab. A tab may hold a custom view.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final Paint mIndicator = new Paint();
    private ViewPager mViewPager;
    private PagerAdapter mBuiltFor;
    private Tab mSelected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicator.setColor(0xFFFF5A88);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                buildTabs();
                if (position < mTabs.size() && mTabs.get(position) != mSelected) {
                    selectTab(mTabs.get(position));
                }
            }
        });
        buildTabs();
    }

    /** Builds the tabs from the pager's adapter the first time it is seen. */
    private void buildTabs() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        if (adapter == null || adapter == mBuiltFor) {
            return;
        }
        mBuiltFor = adapter;
        mTabs.clear();
        removeAllViews();
        mSelected = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            final Tab tab = new Tab(i);
            tab.mText.setText(adapter.getPageTitle(i));
            mTabs.add(tab);
            addView(tab.mView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        int current = mViewPager.getCurrentItem();
        if (current < mTabs.size()) {
            selectTab(mTabs.get(current));
        }
    }

    public Tab getTabAt(int index) {
        buildTabs();
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.add(listener);
    }

    void selectTab(Tab tab) {
        Tab old = mSelected;
        if (old == tab) {
            for (OnTabSelectedListener l : mListeners) {
                l.onTabReselected(tab);
            }
            return;
        }
        mSelected = tab;
        if (old != null) {
            old.mView.setSelected(false);
            for (OnTabSelectedListener l : mListeners) {
                l.onTabUnselected(old);
            }
        }
        tab.mView.setSelected(true);
        for (OnTabSelectedListener l : mListeners) {
            l.onTabSelected(tab);
        }
        if (mViewPager != null && mViewPager.getCurrentItem() != tab.mPosition) {
            mViewPager.setCurrentItem(tab.mPosition);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        buildTabs();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSelected != null) {
            View v = mSelected.mView;
            int h = Math.max(2, getHeight() / 16);
            canvas.drawRect(v.getLeft(), getHeight() - h, v.getRight(), getHeight(), mIndicator);
        }
    }

    /** One tab: its position and the view shown for it (the title, or a custom view). */
    public class Tab {
        final int mPosition;
        final FrameLayout mView;
        final TextView mText;
        private View mCustomView;

        Tab(int position) {
            mPosition = position;
            mView = new FrameLayout(getContext());
            mText = new TextView(getContext());
            mText.setGravity(Gravity.CENTER);
            mView.addView(mText, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(Tab.this);
                }
            });
        }

        public int getPosition() {
            return mPosition;
        }

        public Tab setCustomView(int layoutResId) {
            mCustomView = LayoutInflater.from(getContext()).inflate(layoutResId, mView, false);
            mText.setVisibility(GONE);
            mView.addView(mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return this;
        }

        public View getCustomView() {
            return mCustomView;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
