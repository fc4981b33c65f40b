/*
 * Binds each PCCompanyBean row to the item_pc_unit layout through BaseQuickAdapter. For every row
 * it is asked to draw, convert writes the company's name into tv_name and its principal into
 * tv_principal, with no other formatting.
 */
package com.obmelia.business.pcunit.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.pcunit.bean.PCCompanyBean;

public class PCUnitAdapter extends BaseQuickAdapter<PCCompanyBean, BaseViewHolder> {

    public PCUnitAdapter() {
        super(R.layout.item_pc_unit);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PCCompanyBean item) {
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        TextView tv_principal = baseViewHolder.getView(R.id.tv_principal);

        tv_name.setText(item.getName());
        tv_principal.setText(item.getPrincipal());
    }
}
