/*
 * Shows each worker as a card of text fields taken straight from the CommWorker getters, plus an
 * image from getSafeManageImg loaded through ImageLoader.
 */
package com.obmelia.business.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.bean.CommWorker;
import com.zj.public_lib.utils.ImageLoader;

public class ManageWorkerAdapter extends BaseQuickAdapter<CommWorker, BaseViewHolder> {
	public ManageWorkerAdapter() {
		super(R.layout.item_manage_worker);
	}
	
	@Override
	protected void convert(BaseViewHolder helper, CommWorker item) {
		TextView tv_name = helper.getView(R.id.tv_name);
		TextView tv_mobile = helper.getView(R.id.tv_mobile);
		TextView tv_sfz = helper.getView(R.id.tv_sfz);
		TextView tv_rz_company = helper.getView(R.id.tv_rz_company);
		TextView tv_safe_manage_code = helper.getView(R.id.tv_safe_manage_code);
		TextView tv_certificate_type = helper.getView(R.id.tv_certificate_type);
		TextView tv_rank = helper.getView(R.id.tv_rank);
		TextView tv_yxq = helper.getView(R.id.tv_yxq);
		ImageView iv_pic = helper.getView(R.id.iv_pic);
		
		// Every text view is set on each bind with no condition, so a recycled row keeps no text
		// from a previous worker.
		tv_name.setText(item.getName());
		tv_mobile.setText(item.getMobile());
		tv_sfz.setText(item.getIdentityCard());
		tv_certificate_type.setText(item.getCertificateType());
		tv_yxq.setText(item.getCertificateValidTime());
		tv_rank.setText(item.getCertificateRankName());
		tv_rz_company.setText(item.getRzCompanyName());
		tv_safe_manage_code.setText(item.getSafeManageCode());
		
		// mContext is inherited from BaseQuickAdapter; the image is loaded again on every bind,
		// including when a row is recycled.
		ImageLoader.display(mContext, item.getSafeManageImg(), iv_pic);
		
	}
}
