/*
 * Lists rectification items, each row showing a labelled check type, a labelled processing method,
 * the creation time and the description.
 */
package com.obmelia.business.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.bean.CheckBean;

public class RemouldAdapter extends BaseQuickAdapter<CheckBean,BaseViewHolder>{
	public RemouldAdapter() {
		super(R.layout.item_remould_list);
	}
	
	@Override
	protected void convert(BaseViewHolder helper, CheckBean item) {
		TextView tv_title = helper.getView(R.id.tv_title);
		TextView tv_process_type = helper.getView(R.id.tv_process_type);
		TextView tv_time = helper.getView(R.id.tv_time);
		TextView tv_content = helper.getView(R.id.tv_content);
		
		tv_content.setText(item.getDescription());
		tv_time.setText(item.getCreateTime());
		// Type and method names get fixed label prefixes, while description and time are shown as
		// they come.
		tv_title.setText("整改项目:" + item.getCheckTypeName());
		tv_process_type.setText("处理方式:" + item.getProcessTypeName());
	}
}
