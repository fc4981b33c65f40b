/*
 * Binds each DisinfectRecord to one row of the item_disinfect_record layout. convert looks up the
 * row's five TextViews by id and fills each from one getter of the record.
 */
package com.obmelia.business.disinfectRecord.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.disinfectRecord.bean.DisinfectRecord;

public class DisinfectRecordAdapter extends BaseQuickAdapter<DisinfectRecord, BaseViewHolder> {

    public DisinfectRecordAdapter() {
        super(R.layout.item_disinfect_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, DisinfectRecord item) {
        TextView tv_device_name = helper.getView(R.id.tv_device_name);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_duration = helper.getView(R.id.tv_duration);
        TextView tv_start_time = helper.getView(R.id.tv_start_time);
        TextView tv_end_time = helper.getView(R.id.tv_end_time);


        tv_device_name.setText(item.getDeviceName());
        tv_type.setText(item.getTypeName());
        // The duration number is shown with the unit 分钟 (minutes) appended, so a value of 30
        // displays as 30分钟.
        tv_duration.setText(item.getDuration()+"分钟");
        // Concatenating with an empty string turns the value into a String, so the CharSequence
        // overload of setText is used whatever type the getter returns. A null shows as the text
        // null.
        tv_start_time.setText(""+item.getStartTime());
        tv_end_time.setText(""+item.getEndTime());

    }

}
