/*
 * Lists the entries of opened red packets, each row showing the name, creation time and amount;
 * the constructor hands the initial list to the base adapter.
 */
package com.obmelia.business.adapter;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.bean.OpenRedPacketResponse;

import java.util.List;

public class ReceiveHbAdapter extends BaseQuickAdapter<OpenRedPacketResponse, BaseViewHolder> {
	public ReceiveHbAdapter(List<OpenRedPacketResponse> mList) {
		super(R.layout.item_receive_red_packet, mList);
	}
	
	@Override
	protected void convert(@NonNull BaseViewHolder helper, OpenRedPacketResponse item) {
		TextView tv_name = helper.getView(R.id.tv_name);
		TextView tv_time = helper.getView(R.id.tv_time);
		TextView tv_money = helper.getView(R.id.tv_money);
		
		tv_name.setText(item.getName());
		tv_time.setText(item.getCreateTime());
		// The currency character is appended after the amount, so 8.8 shows as 8.8元, and a null
		// boxed amount would show as null元.
		tv_money.setText(item.getAmount() + "元");
	}
	
	
}
