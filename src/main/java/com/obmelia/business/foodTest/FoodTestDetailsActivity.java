/*
 * Read-only screen that shows one food test record. startActivity puts a FoodTestBean into the
 * intent under "foodTestBean". initView reads it back and copies its sample name, ingredient type
 * name, norm value, remark, result name, detection value and create time into the bound text
 * views. Nothing is loaded from the network.
 */
package com.obmelia.business.foodTest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.obmelia.business.R;
import com.obmelia.business.foodTest.bean.FoodTestBean;
import com.zj.public_lib.base.BaseActivity;

/**
 * 食材详情
 */
public class FoodTestDetailsActivity extends BaseActivity {
    @Bind(R.id.et_ingredient_type) TextView et_ingredient_type;
    @Bind(R.id.et_sample_name) TextView et_sample_name;
    @Bind(R.id.et_detection_value) TextView et_detection_value;
    @Bind(R.id.et_remark) TextView et_remark;
    @Bind(R.id.et_detection_result) TextView et_detection_result;
    @Bind(R.id.et_norm_value) TextView et_norm_value;
    @Bind(R.id.et_date) TextView et_date;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_test_details;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("食材检测详情");
        Intent intent = getIntent();
        // The bean must be present under this key, as startActivity supplies it; the setText calls
        // below dereference it without a null check.
        FoodTestBean foodTestBean = intent.getParcelableExtra("foodTestBean");

        et_sample_name.setText(foodTestBean.getSampleName());
        et_ingredient_type.setText(foodTestBean.getIngredientTypeName());
        et_norm_value.setText(foodTestBean.getNormValue());
        et_remark.setText(foodTestBean.getRemark());
        et_detection_result.setText(foodTestBean.getDetectionResultName());
        et_detection_value.setText(foodTestBean.getDetectionValue());
        et_date.setText(foodTestBean.getCreateTime());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Uses requestCode 112, the same code the add screen uses, and this screen never sets a
     * result.
     */
    public static void startActivity(Activity activity, FoodTestBean foodTestBean) {
        Intent intent = new Intent(activity, FoodTestDetailsActivity.class);
        intent.putExtra("foodTestBean", foodTestBean);
        activity.startActivityForResult(intent, 112);
    }
}
