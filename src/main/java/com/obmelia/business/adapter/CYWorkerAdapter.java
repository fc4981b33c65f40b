/*
 * Fills one row of a worker list from a CommWorker. It sets six text fields and loads the worker's
 * getHealthImg picture into the row's image.
 */
package com.obmelia.business.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.bean.CommWorker;
import com.zj.public_lib.utils.ImageLoader;

/**
 * One food-service worker per row: name, phone, ID card, employer, health check and the
 * certificate scan.
 */
public class CYWorkerAdapter extends BaseQuickAdapter<CommWorker, BaseViewHolder> {
    public CYWorkerAdapter() {
        super(R.layout.item_cy_worker);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommWorker item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_mobile, item.getMobile());
        helper.setText(R.id.tv_sfz, item.getIdentityCard());
        helper.setText(R.id.tv_dw, item.getCongyeCompany());
        helper.setText(R.id.tv_tj_date, item.getHealthTime());
        helper.setText(R.id.tv_jkz, item.getHealthCard());
        // mContext is the base adapter's context. The picture goes through the shared ImageLoader,
        // while the text fields above are set directly from the bean's getters.
        ImageLoader.display(mContext, item.getHealthImg(), helper.getView(R.id.iv_pic));
    }
}
