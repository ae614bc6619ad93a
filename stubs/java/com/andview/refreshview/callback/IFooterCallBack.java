// Replaces the footer callback of an outside pull-to-refresh library: a small replacement written
// from the project's calls. A custom footer view given to XRefreshView.setCustomFooterView may
// implement it to follow a load-more.
package com.andview.refreshview.callback;

public interface IFooterCallBack {
    /** A load-more has started and the footer is shown. */
    void onStateLoading();

    /** stopLoadMore was called; with hideFooter true the footer is hidden too. */
    void onStateFinish(boolean hideFooter);
}
