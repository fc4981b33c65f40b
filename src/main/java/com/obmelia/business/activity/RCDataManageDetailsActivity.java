/*
 * Shows one daily-management record fetched from the server by its id, and lets the user edit or
 * delete it. initData reads the id from the launching intent and calls getRCDataManage, whose
 * success callback stores the record in rcDataManage and fills the text and image views. The edit
 * and image handlers do nothing until that field is set. A delivered SinglePageRefreshEvent
 * refetches the record, and a confirmed delete posts that event with value 2 before closing. The
 * static startActivity supplies the id extra.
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
import com.obmelia.business.bean.EmptyBean;
import com.obmelia.business.bean.RCDataManage;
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

/**
 * 日常数据管理详情
 *
 */
public class RCDataManageDetailsActivity extends BaseActivity {

    @Bind(R.id.et_check_num)
    TextView et_check_num;
    @Bind(R.id.et_check_dbl)
    TextView et_check_dbl;
    @Bind(R.id.et_xc_num)
    TextView et_xc_num;
    @Bind(R.id.et_zc_result)
    TextView et_zc_result;
    @Bind(R.id.iv_file1)
    ImageView iv_file1;
    /**
     * Shows the record's ZgBg image (see getRCDataManage), although its view id names a food
     * licence image.
     */
    @Bind(R.id.iv_food_license_image)
    ImageView iv_file2;

    /**
     * Stays null until a fetch returns a record; edit and image clicks check it, so they are
     * ignored before data arrives.
     */
    private RCDataManage rcDataManage = null;
    /**
     * Record id from the launching intent, sent with both the fetch and the delete request; if the
     * extra is absent, id + "" sends the text "null".
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rc_data_manage_details;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The id must be read before getRCDataManage runs, since that request sends it.
        id = getIntent().getStringExtra("id");
        initTopBarForLeft("日常管理数据详情");
        getRCDataManage();
    }

    /**
     * Any delivered SinglePageRefreshEvent, whatever its value, reloads the record from the
     * server.
     */
    @Subscribe
    public void onEventMainThread(SinglePageRefreshEvent event) {
        getRCDataManage();
    }

    @OnClick(R.id.tv_edit)
    public void tv_edit() {
        if (rcDataManage == null) {
            return;
        }
        // Hands the loaded record, with an empty string as the second argument, to
        // RCDataManageAddActivity.
        RCDataManageAddActivity.startActivity(this, "", rcDataManage);
    }

    @OnClick(R.id.tv_delete)
    public void tv_delete() {
        // Deletion only proceeds from the dialog's OK button; clickNO does nothing and leaves the
        // screen as it is.
        DialogUtil.showHintDialogs(RCDataManageDetailsActivity.this, "确定要删除吗?",
                new DialogUtil.DialogBack() {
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
        // The progress bar shown here is hidden again in both onSuccess and onError.
        showProgressBar(true);
        Map<String, String> paramsObject = new HashMap<>();
        paramsObject.put("userId", MyApplication.getInstance().getUserInfo().getUserId() + "");
        paramsObject.put("id", id + "");

        PostRequest<BaseResult<EmptyBean>> request = OkGo.post(ConstantUrl.DELETERCDATAMANAGE_URL).tag(this);
        request.upJson(OkGo.getParamJson(paramsObject)).isMultipart(true).execute(new DialogCallback<BaseResult<EmptyBean>>(null) {
            @Override
            public void onSuccess(Response<BaseResult<EmptyBean>> response) {
                showProgressBar(false);
                BaseResult<EmptyBean> baseResult = response.body();
                // Code 0 means the server accepted the delete; any other code shows the server's
                // retMsg and keeps the screen open.
                if (baseResult.code == 0) {
                    showToast("删除成功");
                    // Posting the refresh event and finishing are deferred by 800 ms on
                    // et_check_num's handler, so the success toast is shown while this screen is
                    // still open.
                    et_check_num.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new SinglePageRefreshEvent(2));
                            finish();
                        }
                    }, 800);

                } else {
                    showToast(baseResult.retMsg);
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
    @OnClick(R.id.iv_file1)
    public void iv_file1() {
        // Ignored until a record is loaded; then opens BigImagActivity with the clicked view and
        // the record's self-check image value.
        if (rcDataManage == null) {
            return;
        }
        BigImagActivity.startActivity(this, iv_file1, rcDataManage.getSelfCheckImg());
    }
    @SuppressLint("CheckResult")
    @OnClick(R.id.iv_food_license_image)
    public void iv_file2() {
        // Same guard as iv_file1, but passes the record's ZgBg image value.
        if (rcDataManage == null) {
            return;
        }
        BigImagActivity.startActivity(this, iv_file2, rcDataManage.getZgBgImg());
    }
    /**
     * Any response with a code other than 0 or without a dataObject, and any network error, shows
     * a server-error toast and finishes the screen.
     */
    public void getRCDataManage() {
        Map<String, String> paramsObject = new HashMap<>();
        paramsObject.put("userId", MyApplication.getInstance().getUserInfo().getUserId() + "");
        paramsObject.put("id", id + "");

        PostRequest<BaseResult<RCDataManage>> request = OkGo.post(ConstantUrl.GETRCDATAMANAGEDETAILS_URL).tag(this);
        request.upJson(OkGo.getParamJson(paramsObject)).isMultipart(false)
                .execute(new DialogCallback<BaseResult<RCDataManage>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<RCDataManage>> response) {
                        BaseResult<RCDataManage> baseResult = response.body();
                        // rcDataManage is assigned before the check, so a response with a non-zero
                        // code but a dataObject still leaves a record in the field while the
                        // screen finishes.
                        rcDataManage = baseResult.dataObject;
                        if (baseResult.code == 0 && rcDataManage != null) {
                            et_check_num.setText(rcDataManage.getQuickCheckNum());
                            et_check_dbl.setText(rcDataManage.getQuickCheckDbl());
                            et_xc_num.setText(rcDataManage.getPatrolNum());
                            et_zc_result.setText(rcDataManage.getSelfCheckResultName());
                            ImageLoader.display(RCDataManageDetailsActivity.this, rcDataManage.getSelfCheckImg(), iv_file1);
                            ImageLoader.display(RCDataManageDetailsActivity.this, rcDataManage.getZgBgImg(), iv_file2);
                        } else {
                            showToast("服务器异常,请联系管理员!");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<RCDataManage>> response) {
                        showToast("服务器异常,请联系管理员!");
                        finish();
                    }
                });
    }


    public static void startActivity(Activity mActivity, String id) {
        Intent intent = new Intent(mActivity, RCDataManageDetailsActivity.class);
        intent.putExtra("id", id);
        // Launched with request code 112 so the calling activity can match the return in
        // onActivityResult.
        mActivity.startActivityForResult(intent, 112);
    }

}
