/*
 * Shows the inspection rows of one status tab. Every row in one adapter carries the same result
 * label, chosen by the tab index given at construction, not by any field of the row.
 */
package com.obmelia.business.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.bean.CheckBean;

/**
 * Inspection rows of one status tab; index is the tab (0 合格, 1 已整改, 2 未整改, 3 待审核).
 */
public class CheckListAdapter extends BaseQuickAdapter<CheckBean, BaseViewHolder> {
    /**
     * Result labels by tab index. index must be 0 to 3 or convert throws
     * ArrayIndexOutOfBoundsException; with index 2, every row reads 检查结果:未整改.
     */
    private static final String[] STATES = {"合格", "已整改", "未整改", "待审核"};
    private int index;

    public CheckListAdapter(int index) {
        super(R.layout.item_remould_list);
        this.index = index;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_process_type = helper.getView(R.id.tv_process_type);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_content = helper.getView(R.id.tv_content);

        tv_title.setText("检查项目:" + item.getCheckTypeName());
        tv_process_type.setText("检查结果:" + STATES[index]);
        tv_time.setText(item.getCreateTime());
        tv_content.setText(item.getDescription());
    }
}
