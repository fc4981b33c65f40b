package com.obmelia.business.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.bean.CamerasBean;

/**
 * One camera of the business per row, by its name; a tap opens its live preview.
 */
public class CamerasAdapter extends BaseQuickAdapter<CamerasBean, BaseViewHolder> {
    public CamerasAdapter() {
        super(R.layout.item_camera);
    }

    @Override
    protected void convert(BaseViewHolder helper, CamerasBean item) {
        helper.setText(R.id.tv_name, item.getCameraName());
    }
}
