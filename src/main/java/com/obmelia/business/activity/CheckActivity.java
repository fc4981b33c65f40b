/*
 * Shows four CheckFragment pages for one individualId under a segmented tab strip, and opens
 * CheckAddActivity to publish a new check. Each fragment gets its position, the id and a status
 * string. The strip and the pager update each other, so either control moves both. initData uses
 * the individualId set in initView, so it depends on initView having run first.
 */
package com.obmelia.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obmelia.business.R;
import com.obmelia.business.adapter.ExamineAdapter;
import com.obmelia.business.fragment.CheckFragment;
import com.zj.public_lib.base.BaseActivity;

import java.util.ArrayList;

public class CheckActivity extends BaseActivity {


    @Bind(R.id.tablayout)
    SegmentTabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab order must match the fragment order in initData, since both the pager adapter and the
     * strip pick by index.
     */
    private String[] titles = {"合格", "已整改", "未整改","待审核"};
    private String individualId;

    @Override
    protected void initView() {
        initTopBarForLeft("检查详情");
        individualId= getIntent().getStringExtra("individualId");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Status strings pair with tabs by index: position 0 gets "1", 1 gets "0", 2 gets "-1" and
        // 3 gets "-2".
        fragments.add(CheckFragment.newInstance(0,individualId,"1"));
        fragments.add(CheckFragment.newInstance(1,individualId,"0"));
        fragments.add(CheckFragment.newInstance(2,individualId,"-1"));
        fragments.add(CheckFragment.newInstance(3,individualId,"-2"));

        ExamineAdapter pagerAdapter = new ExamineAdapter(getSupportFragmentManager(), fragments,titles);
        viewpager.setAdapter(pagerAdapter);
        tablayout.setTabData(titles);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager; onPageSelected below does the reverse for
                // swipes.
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setCurrentItem(0);
    }

    //发布
    @OnClick(R.id.tv_send)
    public void tv_send(){
        // Opens the publish form for the same individualId.
        CheckAddActivity.startActivity(this,individualId);
    }

    public static void startActivity(Activity activity, String individualId) {
        Intent intent = new Intent(activity, CheckActivity.class);
        intent.putExtra("individualId", individualId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examine;
    }
}
