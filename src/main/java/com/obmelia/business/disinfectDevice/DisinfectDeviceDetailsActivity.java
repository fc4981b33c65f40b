/*
 * Read-only screen for one disinfection device named by an id extra. initData fetches the device
 * by id and shows its name and type; a non-zero code, missing data or a network error shows a
 * toast and closes the screen. Edit opens the add/edit screen with the fetched device, and each
 * SinglePageRefreshEvent delivered here triggers a fresh fetch, so a saved edit appears. Delete
 * asks for confirmation, posts the id to the delete URL and, on success, posts
 * SinglePageRefreshEvent(2) and closes after 800 ms.
 */
package com.obmelia.business.disinfectDevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.bean.EmptyBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.disinfectDevice.bean.DisinfectDevice;
import com.obmelia.business.event.SinglePageRefreshEvent;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.obmelia.business.utils.DialogUtil;
import com.zj.public_lib.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DisinfectDeviceDetailsActivity extends BaseActivity  {
    @Bind(R.id.et_name)
    TextView et_name;
    @Bind(R.id.et_device_type)
    TextView et_device_type;

    /**
     * Device id from the Intent, used by both the fetch and the delete request; if the extra is
     * absent, the string concatenation sends the text "null".
     */
    private String id;
    /**
     * Last fetched device, null until the first fetch returns; the edit button depends on it.
     */
    private DisinfectDevice disinfectDevice;

    @Override
    protected void initView() {
    }

    @Subscribe
    public void onEventMainThread(SinglePageRefreshEvent event) {
        getDisinfectDevice();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        initTopBarForLeft("设备信息");
        getDisinfectDevice();
    }

    @OnClick(R.id.tv_edit)
    public void tv_edit() {
        // Until a fetch succeeds disinfectDevice is null, and a tap does nothing rather than
        // open the editor in add mode.
        if (disinfectDevice == null) {
            return;
        }
        // An empty individualId is passed, so the editor leaves individualId out of the update
        // body.
        DisinfectDeviceAddActivity.startActivity(DisinfectDeviceDetailsActivity.this,"", disinfectDevice);
    }

    @OnClick(R.id.tv_delete)
    public void tv_delete() {
        // Nothing is sent unless the user confirms; choosing cancel does nothing.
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
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + MyApplication.getInstance().getUserInfo().getUserId());
        map.put("id", "" + id);
        OkGo.post(ConstantUrl.DELETEDISINFECTDEVICE_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(map))
                .isMultipart(true)
                .execute(new DialogCallback<BaseResult<EmptyBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<EmptyBean>> response) {
                        showProgressBar(false);
                        BaseResult baseResult = response.body();
                        if (baseResult.code == 0) {
                            showToast("删除成功");
                            // The screen waits 800 ms so the toast is seen, then posts the refresh
                            // event and closes.
                            et_name.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new SinglePageRefreshEvent(2));
                                    finish();
                                }
                            }, 800);
                        } else {
                            showToast(baseResult.retMsg); /*失败返回吐丝提示*/
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<EmptyBean>> response) {
                        showProgressBar(false);
                        showToast("删除失败,请检查网络!");
                    }
                });
    }

    public void getDisinfectDevice() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + MyApplication.getInstance().getUserInfo().getUserId());
        map.put("id", "" + id);
        // Unlike delete, this fetch shows no progress bar.
        OkGo.post(ConstantUrl.QUERYDISINFECTDEVICEINFO_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(map))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<DisinfectDevice>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<DisinfectDevice>> response) {
                        BaseResult<DisinfectDevice> baseResult = response.body();
                        // The field is assigned before the checks, so a reply with a non-zero code
                        // can still leave a device here; the screen finishes in that case anyway.
                        disinfectDevice = baseResult.dataObject;
                        if (baseResult.code == 0 && disinfectDevice != null) {
                            et_name.setText(disinfectDevice.getDeviceName()); /*成功*/
                            et_device_type.setText(disinfectDevice.getDeviceType()); /*成功*/
                        } else {
                            showToast("服务器异常,请联系管理员!");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<DisinfectDevice>> response) {
                        showToast("服务器异常,请联系管理员!");
                        finish();
                    }
                });
    }

    /**
     * Launches for a result with request code 112, passing only the device id.
     */
    public static void startActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, DisinfectDeviceDetailsActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 112);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disinfect_device_details;
    }
}
