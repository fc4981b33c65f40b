/*
 * Posts a new message: tv_send trims the title and content and stops with a toast if either is
 * empty. Otherwise it sends userId, individualId, title and content as JSON. On code 0 it reports
 * success, sets RESULT_OK and finishes, so the screen that opened it with request code 12 learns
 * that a message went out. On another code it shows the server's message, and on a network error a
 * retry hint; in both cases the screen stays open and the text is kept.
 */
package com.obmelia.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.bean.EmptyBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.zj.public_lib.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布信息: a title and a content sent as a message of one business.
 */
public class SendMessageActivity extends BaseActivity {
    @Bind(R.id.et_title)
    EditText et_title;
    @Bind(R.id.et_content)
    EditText et_content;
    /**
     * Read in initView from the extra that startActivity sets, and sent with every post.
     */
    private String individualId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_annuncement;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("发布信息");
        individualId = getIntent().getStringExtra("individualId");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_send)
    public void tv_send() {
        String title = et_title.getText().toString().trim();
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast("内容不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserInfo().getUserId() + "");
        // Concatenation makes the value a String for the map; a null id becomes the text "null".
        params.put("individualId", individualId + "");
        params.put("title", title);
        params.put("content", content);
        OkGo.<BaseResult<EmptyBean>>post(ConstantUrl.PUBINFORMATION_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(params))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<EmptyBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<EmptyBean>> response) {
                        BaseResult<EmptyBean> result = response.body();
                        if (result.code == 0) {
                            showToast("发布成功");
                            // The empty Intent carries no data; only RESULT_OK tells the opener
                            // that the message was sent.
                            setResult(Activity.RESULT_OK, new Intent());
                            finish();
                        } else {
                            showToast(result.retMsg);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<EmptyBean>> response) {
                        showToast("发布失败,再试试! ");
                    }
                });
    }

    public static void startActivity(Activity activity, String individualId) {
        Intent intent = new Intent(activity, SendMessageActivity.class);
        intent.putExtra("individualId", individualId);
        // Request code 12 is what the opener's onActivityResult receives, together with the
        // RESULT_OK set on success.
        activity.startActivityForResult(intent, 12);
    }
}
