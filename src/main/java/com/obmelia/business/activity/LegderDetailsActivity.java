/*
 * Shows one ledger record read from the intent: startActivity puts the LedgerRecordBean under
 * "bean", and initData reads it back. initData fills six text views, splits the image list for the
 * grid, and loads the proof and ticket images. It reads the bean's getters with no null check, so
 * the screen must be opened with the "bean" extra set, as startActivity does.
 */
package com.obmelia.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.obmelia.business.R;
import com.obmelia.business.adapter.LedgerImageAdapter;
import com.obmelia.business.bean.LedgerRecordBean;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 溯源详情: one trace-source record as the list passed it, with its product images, its
 * qualification proof and its ticket.
 */
public class LegderDetailsActivity extends BaseActivity {
    @Bind(R.id.tv_product_type)
    TextView tv_product_type;
    @Bind(R.id.tv_product_name)
    TextView tv_product_name;
    @Bind(R.id.tv_product_amount)
    TextView tv_product_amount;
    @Bind(R.id.tv_supplier)
    TextView tv_supplier;
    @Bind(R.id.tv_remark)
    TextView tv_remark;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.gridview)
    GridView gridview;
    @Bind(R.id.iv_qualified_prove)
    ImageView iv_qualified_prove;
    @Bind(R.id.iv_ticket)
    ImageView iv_ticket;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ledger_details;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("溯源详情");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        LedgerRecordBean bean = (LedgerRecordBean) getIntent().getSerializableExtra("bean");
        tv_product_type.setText(bean.getProductTypeName());
        tv_product_name.setText(bean.getProductName());
        // Amount and unit are joined as amount(unit); for example, 5 and kg give "5(kg)".
        tv_product_amount.setText(bean.getProductAmount() + "(" + bean.getProductUnitName() + ")");
        tv_supplier.setText(bean.getSupplierName());
        tv_remark.setText(bean.getRemark());
        tv_time.setText(bean.getCreateTime());
        ArrayList<String> images = new ArrayList<>();
        // imageTopic holds comma-separated image addresses, and a null or empty value leaves the
        // grid with no items. For example, "a.jpg,b.jpg" gives two items. split drops trailing
        // empty parts, so "a.jpg," gives one item, but a leading comma leaves an empty first
        // entry.
        if (!TextUtils.isEmpty(bean.getImageTopic())) {
            images.addAll(Arrays.asList(bean.getImageTopic().split(",")));
        }
        gridview.setAdapter(new LedgerImageAdapter(this, images));
        ImageLoader.display(this, bean.getQualifiedProve(), iv_qualified_prove);
        ImageLoader.display(this, bean.getTicket(), iv_ticket);
    }

    public static void startActivity(Activity activity, LedgerRecordBean bean) {
        Intent intent = new Intent(activity, LegderDetailsActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }
}
