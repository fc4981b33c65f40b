package com.obmelia.business.fuedit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.obmelia.business.R;
import com.zj.public_lib.base.BaseActivity;

/**
 * Edits the intro given as HTML in the extra "content", keeping its styling, and returns it as
 * HTML in "introContent" with RESULT_OK when the user taps 完成.
 */
public class FuEditActivity extends BaseActivity {
    private EditText et_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fu_edit;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("编辑简介");
        et_content = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("introContent", Html.toHtml(et_content.getText())));
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            // the paragraph breaks Html adds after the last line are left out
            Spanned text = Html.fromHtml(content);
            int end = text.length();
            while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
                end--;
            }
            et_content.setText(text.subSequence(0, end));
            et_content.setSelection(end);
        }
    }
}
