/*
 * Binds one row per month: the month label goes into a text view, and the month's daily entries go
 * into a nested list inside the row, driven by a FoodSample1Adapter. Each bind builds a new inner
 * adapter and layout manager, so a recycled row never reuses the previous month's.
 */
package com.obmelia.business.foodSample.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.foodSample.bean.FoodSampleResult0;
import com.zj.public_lib.view.MyLayoutManager;

/**
 * Monthly food sample groups, each with a nested list of daily entries.
 */

public class FoodSample0Adapter extends BaseQuickAdapter<FoodSampleResult0, BaseViewHolder> {

    public FoodSample0Adapter() {
        super(R.layout.item_food_sample0);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FoodSampleResult0 item) {
        TextView tv_data = baseViewHolder.getView(R.id.tv_data);
        tv_data.setText(item.getMonth());

        // Scrolling is switched off on the inner list's layout manager. The manager and adapter
        // are attached before the day list is handed over with setNewData.
        FoodSample1Adapter daysAdapter = new FoodSample1Adapter();
        RecyclerView recyclerview = baseViewHolder.getView(R.id.recyclerview);
        MyLayoutManager manager = new MyLayoutManager(mContext);
        manager.setScrollEnabled(false);
        daysAdapter.openLoadAnimation();
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(daysAdapter);
        daysAdapter.setNewData(item.getMonthDatas());


    }

}
