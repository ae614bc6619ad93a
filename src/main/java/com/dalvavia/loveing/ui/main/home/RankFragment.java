/*
 * Runs one ranking list. Subclasses choose the week flag, which of the two rank requests to send,
 * and the adapter; this class owns the list, the RecyclerView and the reload. onCreateView builds
 * the view, registers with the event bus and loads. onDestroyView unregisters, so events reach the
 * page only while its view exists.
 */
package com.dalvavia.loveing.ui.main.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.EventBusBean;
import com.dalvavia.loveing.request.bean.ThisWeekBean;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One page of a ranking: the like ranking (getFabulousRank) or the comment ranking
 * (getCommentRank) of this week (isOld "n") or last week ("y"). It loads when shown and again
 * when its tab is chosen (the EventBusBean of the same type).
 */
public abstract class RankFragment extends Fragment {
    /**
     * Created with the fragment so that adapter() can wrap it before any data arrives. Each load
     * clears and refills it in place.
     */
    protected List<ThisWeekBean.Top10Bean> mList = new ArrayList<>();
    private BaseQuickAdapter mAdapter;

    /** "n" this week, "y" last week. */
    protected abstract String isOld();

    protected abstract boolean likes();

    protected abstract BaseQuickAdapter adapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phb_list, container, false);
        RecyclerView rcvList = view.findViewById(R.id.rv_list);
        rcvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = adapter();
        rcvList.setAdapter(mAdapter);
        // Pairing this with the unregister in onDestroyView keeps registration balanced when the
        // view is re-created. EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        getList();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusBean event) {
        // Compares only the week flag, not the kind of ranking. An event of type "n" therefore
        // reloads both this week's like page and comment page.
        if (isOld().equals(event.getType())) {
            getList();
        }
    }

    public void getList() {
        ACallback<ThisWeekBean> callback = new ACallback<ThisWeekBean>() {
            @Override
            public void onSuccess(ThisWeekBean data) {
                // Clearing first makes a reload replace the old top ten instead of appending to
                // it.
                mList.clear();
                mList.addAll(data.getTop10());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        };
        if (likes()) {
            AUMSManager.getInstance().getFabulousRank(isOld(), callback);
        } else {
            AUMSManager.getInstance().getCommentRank(isOld(), callback);
        }
    }
}
