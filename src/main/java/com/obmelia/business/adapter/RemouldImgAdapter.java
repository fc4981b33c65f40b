/*
 * Loads each image address in the list into the iv_pic view of an item_remoul_img cell, with no
 * click handling.
 */
package com.obmelia.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obmelia.business.R;
import com.zj.public_lib.base.BaseArrayListAdapter;
import com.zj.public_lib.utils.ImageLoader;

import java.util.ArrayList;

public class RemouldImgAdapter extends BaseArrayListAdapter {
	private ArrayList<String> imgs;
	
	public RemouldImgAdapter(Context context, ArrayList<String> imgs) {
		super(context, imgs);
		this.imgs = imgs;
	}
	
	@Override
	public int getContentView() {
		return R.layout.item_remoul_img;
	}
	
	@Override
	public void onInitView(View view, final int position) {
		ImageView iv_pic = get(view, R.id.iv_pic);
		// context is not declared in this class, so it resolves to the field inherited from
		// BaseArrayListAdapter.
		ImageLoader.display(context, imgs.get(position), iv_pic);
	}
}
