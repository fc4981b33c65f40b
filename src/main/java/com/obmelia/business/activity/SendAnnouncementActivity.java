/*
 * Posts a new announcement with a title and content entered by the user. tv_send trims and checks
 * both fields, then sends them with the current user id as JSON. On a zero result code it shows a
 * toast and closes with RESULT_OK after a short delay; any other code shows the server's retMsg.
 * Callers start it for a result under request code 12.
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

public class SendAnnouncementActivity extends BaseActivity {
    @Bind(R.id.et_title)
    EditText et_title;
    @Bind(R.id.et_content)
    EditText et_content;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_annuncement;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("发布公告");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_send)
    public void tv_send(){
        // Both values are trimmed, so whitespace-only input counts as empty and stops the send
        // with a toast.
        final String title = et_title.getText().toString().trim();
        String content = et_content.getText().toString().trim();
        // Title is checked first, so with both fields empty only the title message appears.
        if(TextUtils.isEmpty(title)){
            showToast("标题不能为空");
            return;
        }
        if(TextUtils.isEmpty(content)){
            showToast("内容不能为空");
            return;
        }
        Map<String,String> params=new HashMap<>();
        params.put("userId",MyApplication.getInstance().getUserInfo().getUserId()+"");
        params.put("title",title);
        params.put("content",content);
        OkGo.<BaseResult<EmptyBean>>post(ConstantUrl.PUBNOTICE_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(params))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<EmptyBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<EmptyBean>> response) {
                        BaseResult<EmptyBean> result = response.body();
                        if(result.code==0){
                            showToast("发布成功");
                            // Closing waits 800 ms on et_content's message queue, so the success
                            // toast is shown before the screen finishes.
                            et_content.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    // The empty result intent carries no data; RESULT_OK alone
                                    // tells the caller the post succeeded.
                                    setResult(Activity.RESULT_OK,intent);
                                    finish();
                                }
                            },800);
                        }else {
                            showToast(result.retMsg);
                        }

                    }

                    @Override
                    public void onError(Response<BaseResult<EmptyBean>> response) {
                        // Network or parse failures only show a toast; the form stays filled so
                        // the user can send again.
                        showToast("发布失败,再试试! ");
                    }
                });
    }
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, SendAnnouncementActivity.class);
        activity.startActivityForResult(intent,12);
    }
}
