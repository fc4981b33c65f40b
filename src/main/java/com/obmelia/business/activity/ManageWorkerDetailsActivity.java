/*
 * Shows one worker record fetched by the id passed in the intent, and lets the user open its
 * image, edit the record or delete it. initData reads the id and calls getCommWorker, which posts
 * userId and id, stores the returned CommWorker and fills the bound text views; any
 * SinglePageRefreshEvent repeats that fetch. Deletion asks for confirmation and posts to the
 * delete endpoint. On success it posts SinglePageRefreshEvent(2) and finishes after a short pause.
 * The commWorker field is shared by the fetch, the edit button and the image click, and it stays
 * null until a reply arrives.
 */
package com.obmelia.business.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.bean.CommWorker;
import com.obmelia.business.bean.EmptyBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.event.SinglePageRefreshEvent;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.obmelia.business.utils.DialogUtil;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ManageWorkerDetailsActivity extends BaseActivity {
    @Bind(R.id.et_name)
    TextView et_name;
    @Bind(R.id.et_mobile)
    TextView et_mobile;
    @Bind(R.id.et_idc)
    TextView et_idc;
    @Bind(R.id.tv_rz_company)
    TextView tv_rz_company;
    @Bind(R.id.et_zh)
    TextView et_zh;
    @Bind(R.id.et_category)
    TextView et_category;
    @Bind(R.id.et_rank)
    TextView et_rank;
    @Bind(R.id.et_cvt)
    TextView et_cvt;
    @Bind(R.id.iv_file)
    ImageView iv_file;


    /**
     * Set from the "id" intent extra in initData; if the extra is missing, id + "" sends the text
     * "null" to the server.
     */
    private String id;//工人id
    /**
     * Overwritten by every fetch reply, even one with a non-zero code, because onSuccess assigns
     * dataObject before checking the code.
     */
    private CommWorker commWorker;
    private String rzCompany;//认证公司
    private String certificateRank;//证件等级


    /**
     * Launched for a result with request code 112, which the caller can match in its
     * onActivityResult.
     */
    public static void startActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, ManageWorkerDetailsActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 112);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_worker_details;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle bundle) {
        // id must be read before getCommWorker runs, because the fetch sends it as a request
        // parameter.
        id = getIntent().getStringExtra("id");
        initTopBarForLeft("食安员信息详细");
        getCommWorker();
    }

    /**
     * EventBus 的接收处理事件
     * @param event 事件
     */
    @Subscribe
    public void onEventMainThread(SinglePageRefreshEvent event) {
        // Any SinglePageRefreshEvent re-runs the fetch regardless of the number it carries.
        getCommWorker();
    }


    @OnClick(R.id.tv_edit)
    public void tv_edit() {
        // Hands over the current commWorker, which is still null if no fetch reply has arrived
        // yet.
        ManageWorkerAddActivity.startActivity(this, "", commWorker);
    }

    @OnClick(R.id.tv_delete)
    public void tv_delete() {
        // The delete request is sent only from clickOK; clickNO does nothing, so cancelling leaves
        // the record untouched.
        DialogUtil.showHintDialogs(ManageWorkerDetailsActivity.this, "确定要删除吗?", new DialogUtil.DialogBack() {
            @Override
            public void clickOK() {
                requestDelete();
            }

            @Override
            public void clickNO() {
            }
        });
    }

    public void requestDelete() {
        // The progress bar is turned off again in both onSuccess and onError, so each outcome of
        // the request hides it.
        showProgressBar(true);
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserInfo().getUserId() + "");
        params.put("id", id + "");
        OkGo.<BaseResult<EmptyBean>>post(ConstantUrl.DELETECOMMWORKER_URL)
                .tag(this).upJson(OkGo.getParamJson(params)).isMultipart(true)
                .execute(new DialogCallback<BaseResult<EmptyBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<EmptyBean>> response) {
                        showProgressBar(false);
                        BaseResult<EmptyBean> result = response.body();
                        // Code 0 means the delete went through; any other code shows the server's
                        // retMsg and keeps the screen open.
                        if (result.code == 0) {
                            showToast("删除成功");
                            // Posting the event and finishing wait 800 ms after the toast; et_name
                            // only serves to post the Runnable on the main thread.
                            et_name.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new SinglePageRefreshEvent(2));
                                    ManageWorkerDetailsActivity.this.finish();
                                }
                            },800);
                        } else
                            showToast(result.retMsg);
                    }

                    @Override
                    public void onError(Response<BaseResult<EmptyBean>> response) {
                        showProgressBar(false);
                        // A transport failure only hides the progress bar and shows a toast; the
                        // screen stays open.
                        showToast("删除失败,请检查网络!");
                    }
                });
    }


    @SuppressLint("CheckResult")
    @OnClick(R.id.iv_file)
    public void iv_file() {
        // Does nothing until a fetch has set commWorker; the ImageView is passed along with the
        // image URL.
        if (commWorker != null) {
            BigImagActivity.startActivity(this, iv_file, commWorker.getSafeManageImg());
        }
    }

    /**
     * 获取食安员详细信息
     */
    public void getCommWorker() {
        // Unlike requestDelete, this method turns no progress bar on or off.
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserInfo().getUserId() + "");
        params.put("id", id + "");
        OkGo.<BaseResult<CommWorker>>post(ConstantUrl.GETCOMMWORKERDETAILS_URL)
                .tag(this).upJson(OkGo.getParamJson(params)).isMultipart(false)
                .execute(new DialogCallback<BaseResult<CommWorker>>(null) {
                    @SuppressWarnings("ConstantConditions")
                    @Override
                    public void onSuccess(Response<BaseResult<CommWorker>> response) {
                        BaseResult<CommWorker> result = response.body();
                        // Because this assignment comes before the check, a reply with a non-zero
                        // code still replaces the previous worker before the screen closes.
                        commWorker = result.dataObject;
                        // Both a zero code and a non-null dataObject are required; if either is
                        // missing, the screen shows the server-error toast and finishes.
                        if (result.code == 0 && commWorker != null) {
                            et_name.setText(commWorker.getName());
                            et_idc.setText(commWorker.getIdentityCard());
                            et_mobile.setText(commWorker.getMobile());
                            tv_rz_company.setText(commWorker.getRzCompanyName());
                            // The display name goes to the text view, while the raw value is kept
                            // in rzCompany.
                            rzCompany = commWorker.getRzCompany();
                            //证件信息
                            et_zh.setText(commWorker.getSafeManageCode());
                            et_category.setText(commWorker.getCertificateType());
                            et_rank.setText(commWorker.getCertificateRankName());
                            // As with the company, the rank name is shown and the raw rank value
                            // is kept in certificateRank.
                            certificateRank = commWorker.getCertificateRank();
                            et_cvt.setText(commWorker.getCertificateValidTime());
                            //展示证件图片
                            ImageLoader.display(ManageWorkerDetailsActivity.this, commWorker.getSafeManageImg(), iv_file);
                        } else {
                            showToast("服务器异常,请联系管理员!");
                            finish();
                        }
                    }

                    // A transport failure is handled like a bad reply: toast and finish, so an
                    // unfilled form is not left on screen.
                    @Override
                    public void onError(Response<BaseResult<CommWorker>> response) {
                        showToast("服务器异常,请联系管理员!");
                        finish();
                    }
                });
    }


}
