/*
 * Shows articles as rows with a cover image loaded via ImageLoader plus title, content and publish
 * time, each taken from the ArticleBean unchanged.
 */
package com.obmelia.business.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.bean.ArticleBean;
import com.zj.public_lib.utils.ImageLoader;

public class PublicityAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {
	public PublicityAdapter() {
		super(R.layout.item_publicity_list);
	}

	@Override
	protected void convert(BaseViewHolder helper, ArticleBean item) {
		ImageView iv_pic = helper.getView(R.id.iv_pic);
		TextView tv_title = helper.getView(R.id.tv_title);
		TextView tv_content = helper.getView(R.id.tv_content);
		TextView tv_time = helper.getView(R.id.tv_time);
		// mContext comes from BaseQuickAdapter; the cover is requested again on every bind,
		// including for recycled rows.
		ImageLoader.display(mContext, item.getCoverUrl(), iv_pic);
		tv_content.setText(item.getContent());
		tv_time.setText(item.getPublishTime());
		tv_title.setText(item.getTitle());
	}
}
