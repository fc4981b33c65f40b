/*
 * Binds each reward rule of a group to one row of the item_group_award_rule layout, writing its
 * name, amount and reward amount into three text views.
 */
package com.obmelia.business.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.bean.GroupVoBean;

public class GroupAwardRuleAdapter extends BaseQuickAdapter<GroupVoBean.RewardVoListBean,BaseViewHolder> {
    public GroupAwardRuleAdapter() {
        super(R.layout.item_group_award_rule);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, GroupVoBean.RewardVoListBean rewardVoListBean) {
        TextView tv_name1=baseViewHolder.getView(R.id.tv_name1);
        TextView tv_name2=baseViewHolder.getView(R.id.tv_name2);
        TextView tv_name3=baseViewHolder.getView(R.id.tv_name3);
        tv_name1.setText(rewardVoListBean.getName());
        // Appending an empty string turns each value into text, so setText gets a CharSequence; an
        // int passed in directly would be read as a string resource id instead.
        tv_name2.setText(rewardVoListBean.getAmount()+"");
        tv_name3.setText(rewardVoListBean.getRewardAmount()+"");

    }
}
