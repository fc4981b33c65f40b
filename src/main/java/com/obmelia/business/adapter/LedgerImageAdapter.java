/*
 * Displays a list of image address strings, loading each one into the iv_pic view of an
 * item_ledgerimage cell through ImageLoader.
 */
package com.obmelia.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obmelia.business.R;
import com.zj.public_lib.base.BaseArrayListAdapter;
import com.zj.public_lib.utils.ImageLoader;

import java.util.ArrayList;

public class LedgerImageAdapter extends BaseArrayListAdapter {
	/**
	 * Kept here so onInitView can look up the string at each position.
	 */
	private ArrayList<String> list;
	private Context context;
	public LedgerImageAdapter(Context context, ArrayList<String> list) {
		super(context,list);
		this.context=context;
		this.list=list;
	}
	
	
	
	@Override
	public int getContentView() {
		return R.layout.item_ledgerimage;
	}
	
	@Override
	public void onInitView(View view, final int position) {
		ImageView iv_pic =get(view,R.id.iv_pic);
		ImageLoader.display(context,list.get(position),iv_pic);
	}
}
