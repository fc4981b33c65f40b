/*
 * Binds each DisinfectDevice in the list to one row of item_disinfect_device, showing its name and
 * type in two text views.
 */
package com.obmelia.business.disinfectDevice.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.disinfectDevice.bean.DisinfectDevice;

public class DisinfectDeviceAdapter extends BaseQuickAdapter<DisinfectDevice, BaseViewHolder> {

    public DisinfectDeviceAdapter() {
        super(R.layout.item_disinfect_device);
    }

    @Override
    protected void convert(BaseViewHolder helper, DisinfectDevice data) {

        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_type = helper.getView(R.id.tv_type);

        // Both views are set on every bind, so a recycled row never keeps text left over from an
        // earlier device.
        tv_name.setText(data.getDeviceName());
        tv_type.setText(data.getDeviceType());

    }

}
