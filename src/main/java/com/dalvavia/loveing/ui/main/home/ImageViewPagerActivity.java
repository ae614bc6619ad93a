/*
 * Shows a full-screen, swipeable set of pictures whose addresses come from the launching Intent,
 * with one indicator dot per picture. initData turns the "type" and "list" extras into mList.
 * initImages then builds one zoomable PhotoView per entry, and initDots builds one dot per view.
 * Both arrays are indexed by page and shared by the adapter and the page listener. Tapping any
 * picture closes the activity, and the "postion" extra picks the first page shown.
 */
package com.dalvavia.loveing.ui.main.home;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bm.library.PhotoView;
import com.vmloft.develop.library.tools.picker.IPictureLoader;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.glide.ALoader;
import com.dalvavia.loveing.request.bean.CreatePhotoBean;
import com.dalvavia.loveing.request.bean.DiaryBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 查看大图的viewpager
 */
public class ImageViewPagerActivity extends AppActivity {


    /**
     * 显示大图的viewpager
     */
    private ViewPager mViewPager;
    /**
     * 底部小圆点
     */
    private ImageView dotViews[];
    /**
     * Picture addresses, one per page; its size fixes the page count, the number of PhotoViews and
     * the number of dots.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * ViewPager的图片视图
     */
    private ArrayList<ImageView> imageViews;


    @Override
    protected int layoutId() {
        return R.layout.image_viewpager;
    }


    @Override
    protected void initUI() {
        super.initUI();

    }

    @Override
    protected void initData() {

        mViewPager = findViewById(R.id.mViewPager);

        // A null or empty type is tested first, so the equals calls below never see null. In that
        // case the DiaryBean's picture string is split on commas, and split drops trailing empty
        // strings, so "a.jpg,b.jpg," gives two pages.
        if (TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            DiaryBean diaryBean = (DiaryBean) getIntent().getSerializableExtra("list");
            // Arrays.asList returns a fixed-size list backed by the array, so this mList cannot
            // grow later.
            mList = Arrays.asList(diaryBean.getPicture().split(","));
        } else if (getIntent().getStringExtra("type").equals("2")) {
            mList = Arrays.asList(getIntent().getStringExtra("list").split(","));
        } else if (getIntent().getStringExtra("type").equals("3")) {
            // Type "3" keeps the initial ArrayList and appends each album entry's pictureUrl in
            // order.
            List<CreatePhotoBean.AlbumDayVOSBean.AlbumModelListBean> albumModelList = (List<CreatePhotoBean.AlbumDayVOSBean.AlbumModelListBean>) getIntent().getSerializableExtra("list");
            for (int i = 0; i < albumModelList.size(); i++) {
                mList.add(albumModelList.get(i).getPictureUrl());
            }
        } else {
            // Any other type expects "list" to already be a serializable list of address strings.
            mList = (List<String>) getIntent().getSerializableExtra("list");
        }
        // initImages must run before initDots, which loops over imageViews to create the dots.
        initImages();
        initDots();
        mViewPager.setAdapter(new GuideAdapter());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Only the dot whose index equals the new page is selected and all others are
                // cleared, so exactly one stays highlighted.
                for (int i = 0; i < dotViews.length; i++) {
                    if (position == i) {
                        dotViews[i].setSelected(true);
                    } else {
                        dotViews[i].setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The "postion" extra must be a decimal string; a missing one opens the first page. An
        // index past the last page is clamped by ViewPager.
        mViewPager.setCurrentItem(Integer.valueOf(getIntent().hasExtra("postion") ? getIntent().getStringExtra("postion") : "0"));
    }

    /**
     * 数据适配器
     */
    class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Views are built once up front and reused; removing them in destroyItem lets the same
            // view be added again when its page comes back into range.
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(imageViews.get(position));
        }

    }


    private void initImages() {
        // Each picture fills the pager and is scaled to fit without cropping.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageViews = new ArrayList<>();
        // 初始化图片视图列表
        for (int i = 0; i < mList.size(); i++) {
            PhotoView mImageView = new PhotoView(this);
            mImageView.setLayoutParams(mParams);
            mImageView.enable();   //启用图片缩放功能
            mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            IPictureLoader.Options options = new IPictureLoader.Options(mList.get(i));
            ALoader.load1(this, options, mImageView);
            imageViews.add(mImageView);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 初始化底部小圆点
     */
    private void initDots() {
        LinearLayout mLinearLayout = findViewById(R.id.dot_layout);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mParams.setMargins(10, 0, 10, 0);

        // Sized from mList, which matches imageViews.size() because initImages made one view per
        // entry.
        dotViews = new ImageView[mList.size()];

        for (int i = 0; i < imageViews.size(); i++) {
            ImageView mImageView = new ImageView(this);
            mImageView.setLayoutParams(mParams);
            mImageView.setImageResource(R.drawable.view_parger_image);
            // The first dot starts selected, matching page 0.
            if (i == 0) {
                mImageView.setSelected(true);
            } else {
                mImageView.setSelected(false);
            }
            dotViews[i] = mImageView;
            mLinearLayout.addView(mImageView);
        }
    }


}
