/*
 * Loads one worker record by id from the server and shows it read-only, with actions to edit it,
 * delete it or view its health-card image in large form. initData reads the id from the intent and
 * calls getCommWorker, which fills the views and keeps the loaded CommWorker for the edit and
 * image actions; a failed load closes the screen. Editing opens CYWorkerAddActivity in edit mode,
 * and the SinglePageRefreshEvent it posts on success runs getCommWorker again. Deletion asks for
 * confirmation, then sets RESULT_OK and closes.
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

import org.greenrobot.eventbus.Subscribe;

/**
 * 从业人员详情
 *
 */
public class CYWorkerDetailsActivity extends BaseActivity {

    @Bind(R.id.et_name)
    TextView et_name;
    @Bind(R.id.et_mobile)
    TextView et_mobile;
    @Bind(R.id.et_idc)
    TextView et_idc;
    @Bind(R.id.et_dw)
    TextView et_dw;
    @Bind(R.id.et_tj_date)
    TextView et_tj_date;
    @Bind(R.id.et_jkz)
    TextView et_jkz;
    @Bind(R.id.iv_file)
    ImageView iv_file;

    /**
     * Record id from the intent, sent with both the load and the delete request.
     */
    private String id;
    /**
     * Null until getCommWorker succeeds. tv_edit and iv_file read it.
     */
    private CommWorker commworker;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cy_worker_details;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("从业人员详情");
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        getCommWorker();
    }


    @OnClick({R.id.tv_edit})
    public void tv_edit() {
        // Passing "" as individualId selects edit mode in CYWorkerAddActivity, which prefills from
        // the record passed here.
        CYWorkerAddActivity.startActivity(this, "", commworker);
    }

    @OnClick({R.id.tv_delete})
    public void tv_delete() {
        // requestDelete runs only from clickOK; clickNO does nothing.
        DialogUtil.showHintDialogs(this, "确定要删除吗?", new DialogUtil.DialogBack() {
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
        showProgressBar(true);
        // The map is sent as a JSON body through upJson rather than as form fields.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", "" + MyApplication.getInstance().getUserInfo().getUserId());
        paramsMap.put("id", "" + id);

        OkGo.<BaseResult<EmptyBean>>post(ConstantUrl.DELETECOMMWORKER_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(paramsMap))
                .isMultipart(true)
                .execute(new DialogCallback<BaseResult<EmptyBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<EmptyBean>> response) {
                        showProgressBar(false);
                        BaseResult<EmptyBean> body = response.body();

                        if (body.code == 0) {
                            showToast("删除成功");
                            // Setting RESULT_OK before finish lets the caller that started this
                            // screen with code 112 see the deletion. Both run 800 ms after the
                            // toast.
                            et_name.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }, 800);
                        } else {
                            showToast(body.retMsg);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<EmptyBean>> response) {
                        showProgressBar(false);
                        showToast("删除失败,请检查网络!");
                    }
                });
    }


    @SuppressLint("CheckResult")
    @OnClick({R.id.iv_file})
    public void iv_file() {
        // Until the record has loaded, a tap does nothing.
        if (commworker != null) {
            BigImagActivity.startActivity(this, iv_file, commworker.getHealthImg());
        }
    }


    /**
     * Runs on each SinglePageRefreshEvent delivered to this activity, such as after a save in the
     * add screen, and reloads so the shown fields match the server.
     */
    @Subscribe
    public void onEventMainThread(SinglePageRefreshEvent refreshEvent) {
        getCommWorker();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Uses the same userId and id parameters as requestDelete, sent as a JSON body with
     * isMultipart(false).
     */
    public void getCommWorker() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", "" + MyApplication.getInstance().getUserInfo().getUserId());
        paramsMap.put("id", "" + id);

        OkGo.<BaseResult<CommWorker>>post(ConstantUrl.GETCOMMWORKERDETAILS_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(paramsMap))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<CommWorker>>(null) {

                    @Override
                    public void onSuccess(Response<BaseResult<CommWorker>> response) {
                        BaseResult<CommWorker> body = response.body();
                        // commworker is set from dataObject before the code check, so the field
                        // holds whatever the response carried.
                        commworker = body.dataObject;
                        // A non-zero code or a missing dataObject is handled like a network error:
                        // the screen shows a toast and closes.
                        if (body.code == 0 && commworker != null) {
                            et_dw.setText(commworker.getCongyeCompany());
                            et_name.setText(commworker.getName());
                            et_mobile.setText(commworker.getMobile());
                            et_idc.setText(commworker.getIdentityCard());
                            et_jkz.setText(commworker.getHealthCard());
                            et_tj_date.setText(commworker.getHealthTime());

                            ImageLoader.display(CYWorkerDetailsActivity.this, commworker.getHealthImg(), iv_file);

                        } else {
                            showToast("服务器异常,请联系管理员!");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<CommWorker>> response) {
                        showToast("服务器异常,请联系管理员!");
                        finish();
                    }
                });
    }


    /**
     * Starts the details screen for a result with code 112; requestDelete is what sets RESULT_OK.
     */
    public static void startActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, CYWorkerDetailsActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 112);
    }

}
