/*
 * Shows image addresses as a grid of thumbnails via ImageLoader and opens BigImagActivity for a
 * tapped image, passing its view and address; RemouldReplyAdapter builds one of these for each
 * reply's images.
 */
package com.obmelia.business.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obmelia.business.R;
import com.obmelia.business.activity.BigImagActivity;
import com.zj.public_lib.base.BaseArrayListAdapter;
import com.zj.public_lib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RemouldImageAdapter extends BaseArrayListAdapter {
	private List<String> imgs = new ArrayList<>();
	private Context context;
	
	public RemouldImageAdapter(Context context, List<String> imgs) {
		super(context, imgs);
		this.context = context;
		this.imgs = imgs;
	}
	
	@Override
	public void onInitView(View view, final int position) {
		final ImageView iv_pic = get(view, R.id.iv_pic);
		ImageLoader.display(context, imgs.get(position), iv_pic);
		iv_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast requires the context passed in to be an Activity; any other Context
				// fails with ClassCastException when an image is tapped.
				BigImagActivity.startActivity((Activity) context, iv_pic, imgs.get(position));
			}
		});
	}
	
	
	@Override
	public int getContentView() {
		return R.layout.item_remould_img;
	}
	
	
}
