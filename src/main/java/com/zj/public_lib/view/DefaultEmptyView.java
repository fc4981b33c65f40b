/*
 * Styles itself entirely in its constructor, so it is built from code; setMsg only replaces the
 * text.
 */
package com.zj.public_lib.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.zj.public_lib.utils.PublicUtil;

/**
 * What an empty list shows: a centred grey message, "暂无数据" unless set.
 */
public class DefaultEmptyView extends TextView {

    public DefaultEmptyView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        // 40 dp above and below, e.g. 120 px at density 3.
        int padding = PublicUtil.dip2px(context, 40);
        setPadding(0, padding, 0, padding);
        setText("暂无数据");
    }

    public void setMsg(String msg) {
        setText(msg);
    }
}
