/*
 * Inflates the card layout and at once asks AUMSManager for a home ad with the argument "1". Only
 * when the reply has a non-empty url and the fragment is still added does it load that picture and
 * switch the title and body to the custom texts. Errors are ignored, so the layout's default card
 * stays.
 */
package com.dalvavia.loveing.ui.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vmloft.develop.library.tools.picker.IPictureLoader;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.glide.ALoader;
import com.dalvavia.loveing.request.bean.AdBean;

/**
 * 启动页卡片：有情侣定制的启动页时显示它，否则显示默认的欢迎卡片
 */
public class GuideFragment extends Fragment {
    @BindView(R.id.guide_card_ll)
    LinearLayout mCardLayout;
    @BindView(R.id.guide_cover_iv)
    ImageView imgView;
    @BindView(R.id.guide_title_tv)
    TextView titleView;
    @BindView(R.id.guide_body_tv)
    TextView bodyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guide_fragment, container, false);
        ButterKnife.bind(this, view);
        // The request is sent on every onCreateView, so a recreated view asks again.
        AUMSManager.getInstance().getHomeAd("1", new ACallback<AdBean>() {
            @Override
            public void onSuccess(AdBean data) {
                // isAdded guards against a reply that arrives after the fragment left its
                // activity, when getActivity would give null.
                if (data != null && !TextUtils.isEmpty(data.getUrl()) && isAdded()) {
                    ALoader.load(getActivity(), new IPictureLoader.Options(data.getUrl()), imgView);
                    titleView.setText("我们的启动页");
                    bodyView.setText("每一天都值得纪念");
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        return view;
    }
}
