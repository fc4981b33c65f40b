/*
 * Binds each FoodTestBean to the item_food_test layout: the adapter inflates that layout for each
 * row and calls convert with that row's bean.
 */
package com.obmelia.business.foodTest.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.foodTest.bean.FoodTestBean;

/**
 * 食材检测列表: each test's sample, ingredient type, result and date.
 */
public class FoodTestAdapter extends BaseQuickAdapter<FoodTestBean, BaseViewHolder> {

    public FoodTestAdapter() {
        super(R.layout.item_food_test);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodTestBean item) {
        // Each text is a fixed caption plus a getter value; Java string concatenation turns a null
        // value into the text "null", e.g. "样品名称:null".
        helper.setText(R.id.tv_sample_name, "样品名称:" + item.getSampleName());
        helper.setText(R.id.tv_ingredient_type, "检测项目:" + item.getIngredientTypeName());
        helper.setText(R.id.tv_detection_result, "检测结果:" + item.getDetectionResultName());
        helper.setText(R.id.tv_time, "检测时间:" + item.getCreateTime());
    }
}
