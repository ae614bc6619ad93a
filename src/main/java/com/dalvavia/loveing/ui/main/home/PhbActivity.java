/*
 * Shows a two-page ranking screen whose tab titles and pages come from the lists tabs and
 * fragmentList, matched by index. initData builds the adapter, fills both lists, links the
 * TabLayout to the ViewPager and sets the adapter. Only after that does it style the tabs, because
 * the tabs exist only once the adapter is attached. Selecting a tab posts an EventBusBean on the
 * default EventBus, enlarges that tab's label, shrinks the label of the tab it left, and moves the
 * pager.
 */
package com.dalvavia.loveing.ui.main.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.request.bean.EventBusBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhbActivity extends AppActivity {
    @BindView(R.id.orderListTab)
    TabLayout tabLayout;
    @BindView(R.id.vp_view)
    ViewPager viewpager;

    private ViewHolder holder;
    /**
     * Serves both getPageTitle and the custom tab labels; it must keep the same length and order
     * as fragmentList.
     */
    private List<String> tabs = new ArrayList<>();
    ArrayList fragmentList = new ArrayList();


    @Override
    protected int layoutId() {
        return R.layout.phb;
    }


    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        getTopBar().setCenter(true);
        setTopTitle("评论排行");


        MPagerAdapter mPagerAdapter = new MPagerAdapter(getSupportFragmentManager());
        initFragment();
        // With the pager linked first, setting the adapter next makes the TabLayout create one tab
        // for each page.
        tabLayout.setupWithViewPager(viewpager);// 此方法就是让tablayout和ViewPager联动
        viewpager.setAdapter(mPagerAdapter);


        // Must come after setAdapter: before that, getTabAt returns null for these positions and
        // setCustomView would fail.
        initTabView();
    }

    private void initFragment() {
        tabs.add("本周排行");
        tabs.add("上周排行");


        fragmentList.add(new ThisWeekFragment());
        fragmentList.add(new LastWeekFragment());


    }

    private void initTabView() {
        holder = null;
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // The custom view replaces the default tab content, so the label text is set again
            // from tabs. The first tab starts selected at 16sp; the other tab keeps the size from
            // the layout.
            tab.setCustomView(R.layout.tab_item);
            holder = new ViewHolder(tab.getCustomView());
            holder.mTabItemName.setText(tabs.get(i));
            if (i == 0) {
                holder.mTabItemName.setSelected(true);
                holder.mTabItemName.setTextSize(16);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 posts type n and every other position posts type y; every
                // EventBusBean subscriber on the default bus receives it.
                if (tab.getPosition() == 0) {
                    EventBusBean eventBusCarrier = new EventBusBean();
                    eventBusCarrier.setType("n");
                    EventBus.getDefault().post(eventBusCarrier);
                } else {
                    EventBusBean eventBusCarrier = new EventBusBean();
                    eventBusCarrier.setType("y");
                    EventBus.getDefault().post(eventBusCarrier);
                }
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemName.setSelected(true);
                // Selected labels become 18sp and unselected ones 13sp, so the starting 16sp size
                // is not used after the first switch.
                holder.mTabItemName.setTextSize(18);
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemName.setSelected(false);
                holder.mTabItemName.setTextSize(13);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Wraps one tab's custom view; only the name label is looked up.
     */
    class ViewHolder {
        TextView mTabItemName;
        TextView mTabItemTime;

        ViewHolder(View itemView) {
            this.mTabItemName = itemView.findViewById(R.id.tab_item_name);
        }
    }


    class MPagerAdapter extends FragmentPagerAdapter {

        public MPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built in initFragment at this index; the FragmentManager asks
            // for it only when no fragment for that position is attached yet.
            return (Fragment) fragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        /**
         * Returning POSITION_NONE for every page makes any notifyDataSetChanged treat all pages as
         * removed and rebuild them.
         */
        @Override
        public int getItemPosition(Object object) {

            //  如果有页面更新就写，没有就写-2
            return POSITION_NONE;
        }


        /**
         * 此方法用来显示tab上的名字
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position);
        }
    }
}
