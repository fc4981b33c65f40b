/*
 * Displays check records: quick-check count, a percentage value, patrol count and self-check
 * result as text, plus two images loaded through ImageLoader.
 */
package com.obmelia.business.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.bean.RCDataManage;
import com.zj.public_lib.utils.ImageLoader;

public class RCDataManageAdapter extends BaseQuickAdapter<RCDataManage, BaseViewHolder> {
	public RCDataManageAdapter() {
		super(R.layout.item_rc_data_manage);
	}
	
	@Override
	protected void convert(BaseViewHolder helper, RCDataManage item) {
		TextView tv_check_num = helper.getView(R.id.tv_check_num);
		TextView tv_dbl = helper.getView(R.id.tv_dbl);
		TextView tv_xc_num = helper.getView(R.id.tv_xc_num);
		TextView tv_zc_result = helper.getView(R.id.tv_zc_result);
		ImageView iv_pic1 = helper.getView(R.id.iv_pic1);
		ImageView iv_pic2 = helper.getView(R.id.iv_pic2);
		tv_check_num.setText(item.getQuickCheckNum());
		// The percent sign is appended to the raw value, so 95.5 shows as 95.5%; the number is
		// neither rounded nor scaled.
		tv_dbl.setText(item.getQuickCheckDbl()+"%");
		tv_xc_num.setText(item.getPatrolNum());
		tv_zc_result.setText(item.getSelfCheckResultName());
		// Both loads start on every bind without checking either address.
		ImageLoader.display(mContext, item.getSelfCheckImg(), iv_pic1);
		ImageLoader.display(mContext, item.getZgBgImg(), iv_pic2);
	}
}
