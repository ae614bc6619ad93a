// Replaces the XRefreshView of an outside pull-to-refresh library: a small replacement written
// from the project's calls. A FrameLayout around one list or scroll view: dragging down while the
// content is at its top starts a refresh (startRefresh does the same from code); dragging up
// while it is at its end starts a load-more (notifyLoadMore does the same from code) when
// pull-load is enabled. The custom header (always set by the project) shows at the top while
// refreshing, the custom footer (when set) at the bottom while loading; each follows its callback.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.callback.IHeaderCallBack;

public class XRefreshView extends FrameLayout {
    private View mHeader;
    private View mFooter;
    private XRefreshViewListener mListener;
    private boolean mPullLoadEnable = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private int mPinnedTime;
    private float mDownY;
    private int mPull;
    private final int mTouchSlop;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** How long (ms) the header stays after stopRefresh. */
    public void setPinnedTime(int pinnedTime) {
        mPinnedTime = pinnedTime;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    /** Kept for the callers; this replacement never loads more on its own. */
    public void setAutoLoadMore(boolean autoLoadMore) {
    }

    /** Kept for the callers; horizontal drags are always left to the content here. */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
    }

    /** Kept for the callers; a load-more starts only on an upward drag or notifyLoadMore. */
    public void enableReleaseToLoadMore(boolean enable) {
    }

    /** Kept for the callers; the content itself is never pulled here. */
    public void enableRecyclerViewPullUp(boolean enable) {
    }

    /** Kept for the callers; there is no "load complete" state here. */
    public void enablePullUpWhenLoadCompleted(boolean enable) {
    }

    public void setCustomHeaderView(View header) {
        mHeader = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setCustomFooterView(View footer) {
        mFooter = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    /** Starts a refresh as a pull-down would. */
    public void startRefresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        mHeader.setVisibility(VISIBLE);
        ((IHeaderCallBack) mHeader).onStateRefreshing();
        if (mListener != null) {
            mListener.onRefresh(true);
        }
    }

    public void stopRefresh() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        ((IHeaderCallBack) mHeader).onStateFinish(true);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing) {
                    mHeader.setVisibility(GONE);
                    ((IHeaderCallBack) mHeader).onStateNormal();
                }
            }
        }, mPinnedTime);
    }

    /** Starts a load-more as dragging up at the end of the list would; only when pull-load is on. */
    public void notifyLoadMore() {
        if (!mPullLoadEnable || mLoading || mRefreshing) {
            return;
        }
        mLoading = true;
        if (mFooter != null) {
            mFooter.setVisibility(VISIBLE);
            ((IFooterCallBack) mFooter).onStateLoading();
        }
        if (mListener != null) {
            mListener.onLoadMore(false);
        }
    }

    public void stopLoadMore() {
        stopLoadMore(true);
    }

    public void stopLoadMore(boolean hideFooter) {
        mLoading = false;
        if (mFooter == null) {
            return;
        }
        ((IFooterCallBack) mFooter).onStateFinish(hideFooter);
        if (hideFooter) {
            mFooter.setVisibility(GONE);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackPull(ev);
        return true;
    }

    /** Follows one drag; on release a pull down refreshes and a pull up loads more. */
    private boolean trackPull(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mPull == 0 && dy > mTouchSlop && (content == null || !content.canScrollVertically(-1))) {
                    mPull = 1;
                } else if (mPull == 0 && dy < -mTouchSlop && mPullLoadEnable
                        && (content == null || !content.canScrollVertically(1))) {
                    mPull = -1;
                }
                break;
            case MotionEvent.ACTION_UP:
                int pull = mPull;
                mPull = 0;
                if (pull == 1) {
                    startRefresh();
                } else if (pull == -1) {
                    notifyLoadMore();
                }
                return pull != 0;
            default:
                mPull = 0;
        }
        return mPull != 0;
    }

    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }

    /** Listener with empty methods; callers override what they need. */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }
}
