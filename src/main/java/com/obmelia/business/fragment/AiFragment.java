/*
 * Entry screen whose five taps all call SelectEntranceActivity.startActivity, each with its own
 * number (1, 4, 6, 7 or 8), so the chosen function travels through the selection step;
 * AiFragment$$ViewBinder calls these methods.
 */
package com.obmelia.business.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.obmelia.business.R;
import com.obmelia.business.activity.SelectEntranceActivity;
import com.zj.public_lib.base.BaseFragment;

/**
 * 监管: each entry picks a town and merchant in SelectEntranceActivity, then opens its function.
 */
public class AiFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ai;
    }

    /**
     * The layout needs no setup or data of its own, so both hooks are empty; the taps are wired by
     * the view binder.
     */
    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.ll_tab1)//个体户详情
    public void ll_tab1() {
        // myActivity is not declared in this class, so it comes from BaseFragment's side.
        SelectEntranceActivity.startActivity(myActivity, 1);
    }

    @OnClick(R.id.ll_tab4)//巡检
    public void ll_tab4() {
        SelectEntranceActivity.startActivity(myActivity, 4);
    }

    @OnClick(R.id.ll_tab6)//特征值录入
    public void ll_tab6() {
        SelectEntranceActivity.startActivity(myActivity, 6);
    }

    @OnClick(R.id.ll_tab7)//历史检测报文
    public void ll_tab7() {
        SelectEntranceActivity.startActivity(myActivity, 7);
    }

    @OnClick(R.id.ll_tab8)//台账
    public void ll_tab8() {
        SelectEntranceActivity.startActivity(myActivity, 8);
    }
}
