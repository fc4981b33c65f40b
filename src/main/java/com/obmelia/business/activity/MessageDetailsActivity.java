/*
 * Shows a message handed over in the intent: startActivity stores the MessageBean under "mesg",
 * and initData copies its title, time and content into three text views.
 */
package com.obmelia.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.obmelia.business.R;
import com.obmelia.business.bean.MessageBean;
import com.zj.public_lib.base.BaseActivity;

/**
 * 信息详情: one message of the list, as it was passed in.
 */
public class MessageDetailsActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_content)
    TextView tv_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_details;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("信息详情");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // There is no null check, so the activity must be opened with a "mesg" extra, as
        // startActivity does; without it the first getter call throws a NullPointerException.
        MessageBean mesg = (MessageBean) getIntent().getSerializableExtra("mesg");
        tv_title.setText(mesg.getTitle());
        tv_time.setText(mesg.getTime());
        tv_content.setText(mesg.getContent());
    }

    public static void startActivity(Activity activity, MessageBean mesg) {
        Intent intent = new Intent(activity, MessageDetailsActivity.class);
        intent.putExtra("mesg", mesg);
        activity.startActivity(intent);
    }
}
