/*
 * Renders one worker per row: the name with a role suffix, and then either that worker's readings
 * in a nested non-scrolling list or a hint view when there are none. Taps on tv_hint and tv_add
 * are reported to the activity's item child listener.
 */
package com.obmelia.business.TemMeasuring.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.TemMeasuring.bean.TemMeasuringBase;
import com.zj.public_lib.view.MyLayoutManager;

public class TemMeasuring0Adapter extends BaseQuickAdapter<TemMeasuringBase, BaseViewHolder> {

    public TemMeasuring0Adapter() {
        super(R.layout.item_tem_measuring0);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemMeasuringBase item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_add = helper.getView(R.id.tv_add);
        TextView tv_hint = helper.getView(R.id.tv_hint);
        RelativeLayout rl_hint = helper.getView(R.id.rl_hint);
        RecyclerView recyclerview = helper.getView(R.id.recyclerview);
        helper.addOnClickListener(R.id.tv_hint);
        helper.addOnClickListener(R.id.tv_add);
        // workerType 0 and 1 each add a role label to the name; any other value, including null,
        // shows the name alone.
        if("0".equals(item.getWorkerType())) {
            tv_name.setText(item.getName() + "(食安管理员)");
        }else if("1".equals(item.getWorkerType())) {
            tv_name.setText(item.getName() + "(从业员)");
        }else {
            tv_name.setText(item.getName());
        }
        // All three visibilities are set in both branches because recycled holders keep the
        // previous row's state; a null or empty list shows only the hint and returns before any
        // nested adapter is made.
        if (item.getTemMeasurings() != null && item.getTemMeasurings().size() != 0) {
            recyclerview.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.VISIBLE);
            rl_hint.setVisibility(View.GONE);
        } else {
            rl_hint.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            tv_add.setVisibility(View.GONE);
            return;
        }
        //测温记录列表
        TemMeasuring1Adapter temMeasuringAdapter = new TemMeasuring1Adapter();
        MyLayoutManager layoutManager = new MyLayoutManager(mContext);
        layoutManager.setScrollEnabled(false);
        temMeasuringAdapter.openLoadAnimation();
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(temMeasuringAdapter);
        temMeasuringAdapter.setNewData(item.getTemMeasurings());
    }



}
