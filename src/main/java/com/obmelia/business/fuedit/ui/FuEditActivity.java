package com.obmelia.business.fuedit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.obmelia.business.R;
import com.zj.public_lib.base.BaseActivity;

/**
 * Edits the intro given as HTML in the extra "content", keeping its styling, and returns it as
 * HTML in "introContent" with RESULT_OK when the user taps 完成.
 */
public class FuEditActivity extends BaseActivity {
    @Bind(R.id.et_content)
    EditText et_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fu_edit;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("编辑简介");
    }

    @OnClick(R.id.tv_commit)
    public void tv_commit() {
        setResult(RESULT_OK, new Intent().putExtra("introContent", Html.toHtml(et_content.getText())));
        finish();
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
