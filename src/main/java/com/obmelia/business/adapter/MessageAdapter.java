/*
 * Binds each message to a row of the announcement list layout, showing its title, time and content
 * exactly as the bean holds them, with no formatting.
 */
package com.obmelia.business.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.R;
import com.obmelia.business.bean.MessageBean;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public MessageAdapter() {
        super(R.layout.item_announcement_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_content = helper.getView(R.id.tv_content);
        // All three setters run on every bind with no condition, so recycled rows are always
        // overwritten.
        tv_title.setText(item.getTitle());
        tv_time.setText(item.getTime());
        tv_content.setText(item.getContent());
    }
}
