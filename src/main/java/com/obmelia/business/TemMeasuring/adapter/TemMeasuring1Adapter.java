/*
 * Renders one temperature reading: the value in degrees, the state name, and the measuring time as
 * a part-of-day word plus HH:mm.
 */
package com.obmelia.business.TemMeasuring.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.TemMeasuring.bean.TemMeasuring;
import com.zj.public_lib.utils.TimeUtil;

import java.util.Date;

public class TemMeasuring1Adapter extends BaseQuickAdapter<TemMeasuring, BaseViewHolder> {

    public TemMeasuring1Adapter() {
        super(R.layout.item_temmeasuring1);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemMeasuring item) {
        TextView tv_value = helper.getView(R.id.tv_value);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_status = helper.getView(R.id.tv_status);

        tv_value.setText("温度:" + item.getTemperature() + "℃");
        // State 2 is drawn in red; every other state resets to the normal text colour, which a
        // recycled holder needs after it has shown a red row.
        if(item.getState()==2){
            tv_status.setText("状态:" + item.getStateName());
            tv_status.setTextColor(mContext.getResources().getColor(R.color.red));
        }else {
            tv_status.setTextColor(mContext.getResources().getColor(R.color.text_main));
            tv_status.setText("状态:" + item.getStateName());
        }
        // measuringTime is turned into milliseconds once and used for both the HH:mm text and the
        // hour bucket.
        Long longDate = TimeUtil.getStrYYMMDDHHMMSSToLongTime(item.getMeasuringTime());
        String time=TimeUtil.getFormat(longDate,"HH:mm");
        tv_date.setText("日期:" + getDate(new Date(longDate))+"("+time+")");
    }

    /**
     * Buckets by hour in the device's default time zone: before 11, before 13, before 18, then up
     * to 23. Example: 12:30 has hour 12, fails the first test and returns 中午.
     */
    private String getDate(Date date) {

       if(date.getHours()<11){
            return "早上";
        }else if(date.getHours()<13){
            return "中午";
        }else if(date.getHours()<18){
            return "下午";
        }else if(date.getHours()<24){
            return "晚上";
        }
        return "";
    }

}
