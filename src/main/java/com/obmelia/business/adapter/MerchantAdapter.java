/*
 * Lists merchants by name and responsible person, and exposes the tv_go button so a tap on it can
 * be handled by whoever owns the adapter.
 */
package com.obmelia.business.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.bean.BusinessListBean;

public class MerchantAdapter extends BaseQuickAdapter<BusinessListBean.ListBean, BaseViewHolder> {
    public MerchantAdapter() {
        super(R.layout.item_maerchant_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessListBean.ListBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_principal = helper.getView(R.id.tv_principal);
        tv_name.setText(item.getName());
        tv_principal.setText(item.getPerson());
        // Registering the child view lets the adapter's item-child click listener receive tv_go
        // taps together with the row position.
        helper.addOnClickListener(R.id.tv_go);
    }
}
