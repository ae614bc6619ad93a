// Replaces the header callback of an outside pull-to-refresh library: a small replacement written
// from the project's calls. A custom header view given to XRefreshView.setCustomHeaderView may
// implement it to follow the refresh.
package com.andview.refreshview.callback;

public interface IHeaderCallBack {
    /** Back at rest, hidden. */
    void onStateNormal();

    /** A refresh has started and the header is shown. */
    void onStateRefreshing();

    /** stopRefresh was called; the header stays for the pinned time, then goes. */
    void onStateFinish(boolean success);
}
