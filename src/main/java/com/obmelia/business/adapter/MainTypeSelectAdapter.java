/*
 * Lists type options by their enum label and reports a tap on an option's text back to one
 * registered listener as the row position.
 */
package com.obmelia.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obmelia.business.R;
import com.obmelia.business.bean.EnumType;
import com.zj.public_lib.base.BaseArrayListAdapter;

import java.util.List;

public class MainTypeSelectAdapter extends BaseArrayListAdapter {
	private List<EnumType> types;
	/**
	 * Null until setOnClickListener is called; taps made before that are ignored.
	 */
	private OnClickListener listener;
	
	public MainTypeSelectAdapter(Context context, List<EnumType> types) {
		super(context, types);
		this.types = types;
	}
	
	@Override
	public int getContentView() {
		return R.layout.item_business_commit;
	}
	
	@Override
	public void onInitView(View view, final int position) {
		final TextView tv_type = get(view, R.id.tv_type);
		tv_type.setText(types.get(position).getEnumLabel());
		tv_type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checking at tap time rather than at bind time means a listener set after the
				// rows are drawn still receives clicks.
				if(listener!=null){
					listener.onItemClick(position);
				}
			}
		});
	}
	
	
	public void setOnClickListener(OnClickListener listener) {
		this.listener = listener;
	}
	
	public interface OnClickListener {
		void onItemClick(int position);
	}
}
