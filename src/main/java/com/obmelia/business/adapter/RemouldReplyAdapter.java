/*
 * Renders a timeline of rectification replies: each row shows the replier by icon, the reply text
 * and time, a grid of the reply's images, and a vertical line sized to the row. The images come
 * from one comma-separated string split into a list for RemouldImageAdapter, and the line's height
 * comes from measuring the row during binding.
 */
package com.obmelia.business.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.bean.ReformBean;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.view.ScrollGridView;

import java.util.Arrays;
import java.util.List;

public class RemouldReplyAdapter extends BaseQuickAdapter<ReformBean, BaseViewHolder> {
	public RemouldReplyAdapter() {
		super(R.layout.item_remould_reply_record);
	}
	
	@Override
	protected void convert(BaseViewHolder helper, ReformBean item) {
		TextView tv_time = helper.getView(R.id.tv_time);
		TextView tv_content = helper.getView(R.id.tv_content);
		View ll_item = helper.getView(R.id.ll_item);
		ImageView iv_status = helper.getView(R.id.iv_status);
		View v_line = helper.getView(R.id.v_line);
		ScrollGridView gridView = helper.getView(R.id.gridview);
		
		// reply type "1" shows the shop icon, anything else the manager icon
		if("1".equals(item.getReplyType())){
			iv_status.setImageResource(R.drawable.zhengai_shop);
		}else {
			iv_status.setImageResource(R.drawable.zhenggai_manage);
		}
		
		tv_content.setText(item.getReformContent());
		tv_time.setText(item.getCreateTime());
		// Images are set only for a non-empty value; otherwise a recycled row's grid is emptied.
		if(!TextUtils.isEmpty(item.getReformImg())){
			// A value such as a.jpg,b.jpg yields two entries; Arrays.asList returns a fixed-size
			// list backed by the split array.
			List<String> list= Arrays.asList(item.getReformImg().split(","));
			RemouldImageAdapter remouldImageAdapter=new RemouldImageAdapter(mContext, list);
			gridView.setAdapter(remouldImageAdapter);
		}else {
			gridView.setAdapter(null);
		}
		// stretch the timeline line to the item's measured height
		ll_item.measure(0, 0);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v_line.getLayoutParams();
		// The measure call above passes 0 for both specs, which means UNSPECIFIED with no size, so
		// this is the content's own height rather than one bounded by the parent.
		params.height = ll_item.getMeasuredHeight();
		// Only the first row offsets the line by 28dp converted to pixels; other rows reset the
		// margin to 0 because layout params persist on recycled views.
		if(helper.getPosition() == 0){
			params.topMargin = PublicUtil.dip2px(mContext, 28);
		}else {
			params.topMargin = 0;
		}
		v_line.setLayoutParams(params);
		
		
		
	}
}
