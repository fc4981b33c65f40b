/*
 * Screen that adds a disinfection device or edits one, depending on whether a DisinfectDevice
 * arrives in the launching Intent. initData reads the extras, sets the title and, when editing,
 * fills both inputs. tv_commit validates them, posts a JSON body to the update or insert URL and,
 * on a zero code, shows a toast, posts SinglePageRefreshEvent(3) after 800 ms and closes. Other
 * codes and network errors only show a toast and keep the screen open.
 */
package com.obmelia.business.disinfectDevice;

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
import com.obmelia.business.bean.IndividualBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.disinfectDevice.bean.DisinfectDevice;
import com.obmelia.business.event.SinglePageRefreshEvent;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.zj.public_lib.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DisinfectDeviceAddActivity extends BaseActivity {
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_device_type)
    EditText et_device_type;

    /**
     * Owning individual id from the Intent; it is sent only when non-empty, so the empty string
     * passed by the details screen leaves it out of the body.
     */
    private String individualId;
    /**
     * Device being edited, or null in add mode; it supplies the id for updates and selects the
     * URL, the title and the success toast.
     */
    private DisinfectDevice disinfectDevice;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        individualId = getIntent().getStringExtra("individualId");
        disinfectDevice = getIntent().getParcelableExtra("disinfectDevice");
        if (disinfectDevice != null) {
            initTopBarForLeft("修改设备信息");
            et_name.setText(disinfectDevice.getDeviceName());
            et_device_type.setText(disinfectDevice.getDeviceType());
        } else {
            initTopBarForLeft("新增设备");
        }
    }

    @OnClick(R.id.tv_commit)
    public void tv_commit() {
        final String deviceName = et_name.getText().toString();
        // Only the type is trimmed: a name made of spaces passes the emptiness check and is sent
        // as typed, while a type made of spaces is rejected.
        final String deviceType = et_device_type.getText().toString().trim();
        if (TextUtils.isEmpty(deviceName)) {
            showToast("设备名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(deviceType)) {
            showToast("设备类型不能为空");
            return;
        }
        // Example: opened from the details screen with a device, this picks the update URL and the
        // body also carries that device's id; opened with null, it picks the insert URL and sends
        // no id.
        String url = disinfectDevice != null ? ConstantUrl.UPDATEDISINFECTDEVICE_URL : ConstantUrl.INSERTDISINFECTDEVICE_URL;
        showProgressBar(true);
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + MyApplication.getInstance().getUserInfo().getUserId());
        if (disinfectDevice != null) {
            map.put("id", disinfectDevice.getId());
        }
        if (!TextUtils.isEmpty(individualId)) {
            map.put("individualId", "" + individualId);
        }
        // Both checks always pass after the validation above, so name and type are always in the
        // body.
        if (!TextUtils.isEmpty(deviceName)) {
            map.put("deviceName", "" + deviceName);
        }
        if (!TextUtils.isEmpty(deviceType)) {
            map.put("deviceType", "" + deviceType);
        }
        OkGo.post(url)
                .tag(this)
                .upJson(OkGo.getParamJson(map))
                .isMultipart(true)
                .execute(new DialogCallback<BaseResult<IndividualBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<IndividualBean>> response) {
                        showProgressBar(false);
                        BaseResult baseResult = response.body();
                        if (baseResult.code == 0) {
                            // The toast text depends on the mode: a passed device is an update.
                            if (disinfectDevice != null){
                                showToast("修改成功!");
                            }else {
                                showToast("增加成功!");
                            }
                            // The 800 ms delay keeps the screen open while the toast shows; the
                            // refresh event then lets listeners such as the details screen refetch
                            // before this screen finishes.
                            et_name.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new SinglePageRefreshEvent(3));
                                    finish();
                                }
                            }, 800);

                        } else {
                            showToast(baseResult.retMsg); /*失败返回吐丝提示*/
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<IndividualBean>> response) {
                        showProgressBar(false);
                        showToast("操作失败,请检查网络!");
                    }
                });
    }

    /**
     * Starts the screen for a result with request code 112; pass null as disinfectDevice to add a
     * device, or an existing one to edit it.
     */
    public static void startActivity(Activity activity, String individualId, DisinfectDevice disinfectDevice) {
        Intent intent = new Intent(activity, DisinfectDeviceAddActivity.class);
        intent.putExtra("individualId", individualId);
        intent.putExtra("disinfectDevice", disinfectDevice);
        activity.startActivityForResult(intent, 112);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disinfect_add;
    }
}
