/*
 * Lists ledger entry records, one row each with entry time, product amount with unit, product name
 * and product type, every value prefixed by a fixed label.
 */
package com.obmelia.business.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.bean.LedgerRecordBean;

public class LedgerRecordAdapter extends BaseQuickAdapter<LedgerRecordBean,BaseViewHolder> {
    public LedgerRecordAdapter(){
        super(R.layout.item_ledger_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, LedgerRecordBean item) {

        TextView tv_time= helper.getView(R.id.tv_time);
        TextView tv_product_acount= helper.getView(R.id.tv_product_acount);
        TextView tv_product_name= helper.getView(R.id.tv_product_name);
        TextView tv_type_name= helper.getView(R.id.tv_type_name);


        tv_time.setText("录入时间:"+item.getCreateTime());
        // The unit follows the amount in parentheses, so an amount of 5 with unit name kg reads
        // 产品数量:5(kg); a null unit prints as the text null.
        tv_product_acount.setText("产品数量:"+item.getProductAmount()+"("+item.getProductUnitName()+")");
        tv_product_name.setText("产品名称:"+item.getProductName());
        tv_type_name.setText("产品类型:"+item.getProductTypeName());



    }
}
