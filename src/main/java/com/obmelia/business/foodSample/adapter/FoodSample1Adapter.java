/*
 * Binds one row per day: the date, the weekday name, and a grid of that day's samples backed by
 * FootSample2Adapter, or a hint view in place of the grid when the day has no samples. After
 * binding, a side view is resized to the measured height of the row content. Tapping a grid cell
 * opens that sample's image through BigImagActivity.
 */
package com.obmelia.business.foodSample.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.activity.BigImagActivity;
import com.obmelia.business.foodSample.bean.FoodSample;
import com.obmelia.business.foodSample.bean.FoodSampleResult;

import java.util.ArrayList;

/**
 * Daily food sample entries, each showing its samples in a grid.
 */

public class FoodSample1Adapter extends BaseQuickAdapter<FoodSampleResult, BaseViewHolder> {

    public FoodSample1Adapter() {
        super(R.layout.item_food_sample1);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final FoodSampleResult bean) {
        TextView tv_data = baseViewHolder.getView(R.id.tv_data);
        TextView tv_week = baseViewHolder.getView(R.id.tv_week);
        GridView gridView = baseViewHolder.getView(R.id.gridview);
        View view = baseViewHolder.getView(R.id.view);
        View tv_hint = baseViewHolder.getView(R.id.tv_hint);  //暂无数据
        View ll_item = baseViewHolder.getView(R.id.ll_item);  // 高度获取


        tv_data.setText(bean.getDate());
        tv_week.setText(bean.getWeek());
        // With an empty sample list the hint shows and the grid is hidden, but the grid still gets
        // an adapter below, just with zero cells.
        if (bean.getFoodSamples().size() == 0) {
            tv_hint.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            tv_hint.setVisibility(View.GONE);
        }
        // The cast needs getFoodSamples to return an ArrayList. The bean's default list is one,
        // but any list passed to setFoodSamples must be one too.
        FootSample2Adapter footSample2Adapter = new FootSample2Adapter(mContext, (ArrayList<FoodSample>) bean.getFoodSamples());
        gridView.setAdapter(footSample2Adapter);

        // Stretch the side view to the measured height of the item content
        ll_item.measure(0, 0);
        // measure(0, 0) passes zero specs, which MeasureSpec reads as UNSPECIFIED, so ll_item
        // reports its natural height. The cast below requires the side view's parent to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = ll_item.getMeasuredHeight();
        view.setLayoutParams(layoutParams);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position comes from the grid, whose adapter wraps this same sample list, so
                // it picks the tapped sample. mContext must be an Activity for the cast.
                FoodSample sampleBean = bean.getFoodSamples().get(position);
                BigImagActivity.startActivity((Activity) mContext, view, sampleBean.getSampleImg());
            }
        });


    }

}
