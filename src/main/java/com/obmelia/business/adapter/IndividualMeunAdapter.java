/*
 * Shows a menu of titles, each row naming an entry and marking the selected one with an indicator
 * view.
 */
package com.obmelia.business.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.bean.IndividualBean;

public class IndividualMeunAdapter extends BaseQuickAdapter<IndividualBean,BaseViewHolder> {
    public IndividualMeunAdapter() {
        super(R.layout.item_individual_title);
    }



    @Override
    protected void convert(BaseViewHolder baseViewHolder, IndividualBean individualBean) {
        baseViewHolder.setText(R.id.tv_home_title, individualBean.getName());
        View view= baseViewHolder.getView(R.id.iv_select);
        // Both branches are needed because rows are recycled; INVISIBLE rather than GONE keeps the
        // indicator's space, so the title does not shift when the selection changes.
        if(individualBean.isSelect()){
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.INVISIBLE);

        }

    }
}
