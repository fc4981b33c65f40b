/*
 * Fills one supplier row of a list: the layout is given to the base adapter once, and for each
 * item the base adapter calls convert with that row's holder, whose four text views get the
 * supplier's name, principal, mobile and address.
 */
package com.obmelia.business.supplier.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.supplier.bean.Supplier;

/**
 * 供货商
 */

public class SupplierAdapter extends BaseQuickAdapter<Supplier, BaseViewHolder> {

    public SupplierAdapter() {
        super(R.layout.item_supplier);
    }

    @Override
    protected void convert(BaseViewHolder helper, Supplier item) {

        TextView tv_neme = helper.getView(R.id.tv_neme);
        TextView tv_supplier_principal = helper.getView(R.id.tv_supplier_principal);
        TextView tv_supplier_mobile = helper.getView(R.id.tv_supplier_mobile);
        TextView tv_supplier_address = helper.getView(R.id.tv_supplier_address);
        // Each setText replaces text left from the row's earlier item, so a recycled row shows
        // only the current supplier.
        tv_neme.setText(item.getSupplierName());
        tv_supplier_principal.setText(item.getSupplierPrincipal());
        tv_supplier_mobile.setText(item.getSupplierMobile());
        tv_supplier_address.setText(item.getSupplierAddress());

    }
}
