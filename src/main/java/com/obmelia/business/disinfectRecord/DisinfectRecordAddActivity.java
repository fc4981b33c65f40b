/*
 * Lets the user enter one disinfection record by hand and send it to the server. initData reads
 * the individual id and an optional Parcelable DisinfectDevice from the intent. It builds an
 * hour-minute-second picker shared by the start and end labels, and fetches the disinfection types
 * and the individual's devices into two EnumType lists. Tapping the device or type label opens a
 * drop-down of the matching list and stores the chosen value and label. tv_commit checks that all
 * four choices are made, then posts the record with a duration in minutes. On success it posts
 * SinglePageRefreshEvent and closes.
 */
package com.obmelia.business.disinfectRecord;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.adapter.MainTypeSelectAdapter;
import com.obmelia.business.bean.EnumType;
import com.obmelia.business.bean.IndividualBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.disinfectDevice.bean.DisinfectDevice;
import com.obmelia.business.event.SinglePageRefreshEvent;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.obmelia.business.view.popup.CommonPopupWindow;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:手动录入
 */

public class DisinfectRecordAddActivity extends BaseActivity {
    @Bind(R.id.tv_device)
    TextView tv_device;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_start_time)
    TextView tv_start_time;
    @Bind(R.id.tv_end_time)
    TextView tv_end_time;
    private String individualId;
    private TimePickerView pvTime;//时间选择器
    
    /**
     * Epoch millis of the picked Date; the difference between timeEnd and timeStart gives the
     * duration. Both stay 0 until picked.
     */
    private long timeStart;//开始时间选择
    private long timeEnd;//结束时间选择
    /**
     * HH:mm:ss text shown on the label and sent to the server; empty means not yet chosen, which
     * tv_commit rejects.
     */
    private String startTime;//开始时间选择
    private String endTime;//结束时间选择

    /**
     * Sent as enumCd to fetch the type list, and together with device_key it tells selectMainType
     * which field a pick fills.
     */
    private final static String type_key = "108";
    /**
     * Only a local tag for the device popup; the devices come from the device query, not the enum
     * lookup.
     */
    private final static String device_key = "000";
    private CommonPopupWindow selectTypePOP;
    /**
     * Both lists are filled asynchronously, and until a load returns, a click on its label does
     * nothing.
     */
    private List<EnumType> devices = new ArrayList<>();
    private List<EnumType> types = new ArrayList<>();

    /**
     * device_id and type_id hold the chosen EnumType value as text; they stay null until a pick,
     * which tv_commit checks.
     */
    private String device_id;
    private String type_id;
    /**
     * Non-null only when a caller passes a device; its id is then sent as the record id and the
     * edit message is shown.
     */
    private DisinfectDevice disinfectDevice;//消毒设备类

    public static void startActivity(Activity activity, String individualId, DisinfectDevice disinfectDevice) {
        Intent intent = new Intent(activity, DisinfectRecordAddActivity.class);
        intent.putExtra("individualId", individualId);
        intent.putExtra("disinfectDevice", disinfectDevice);
        // The list screen reloads on the SinglePageRefreshEvent posted after a save.
        activity.startActivityForResult(intent, 112);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disinfect_record_add;
    }

    /**
     * Left empty: all setup, including the title, happens in initData.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        individualId = getIntent().getStringExtra("individualId");
        // Null when the caller passes no device, as DisinfectRecordActivity does.
        disinfectDevice = getIntent().getParcelableExtra("disinfectDevice");

        initTopBarForLeft("手动录入");

        //时间选择
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        int year = TimeUtil.getYear();
        int month = TimeUtil.getMonth();
        int day = TimeUtil.getDay();
        // As on the list screen, day 0 rolls back to the last day of the prior month under lenient
        // Calendar.
        startDate.set(year - 1, 0, 0);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month, day);
        calendar.setTime(new Date());
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // One picker serves both labels; the view passed to show decides which pair of
                // fields is filled, and any other view is ignored.
                if (v.getId() == R.id.tv_start_time) {
                    TextView textView = (TextView) v;
                    timeStart = date.getTime();
                    // Only hour, minute and second go into the server text; the date part is kept
                    // only in timeStart, for the duration.
                    startTime = TimeUtil.getFormat(date.getTime(), "HH:mm:ss");
                    textView.setText(startTime);
                }
                if (v.getId() == R.id.tv_end_time) {
                    TextView textView = (TextView) v;
                    timeEnd = date.getTime();
                    endTime = TimeUtil.getFormat(date.getTime(), "HH:mm:ss");
                    textView.setText(endTime);
                }
            }
        }).setType(new boolean[]{false, false, false, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(true)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setContentSize(15)
                .setRangDate(startDate, endDate)//设置区间可以作为限制选择范围,比如只允许选择今天之前(或之后)的时间等
                .setDate(calendar)
                .setDecorView(null)//非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .build();

        //拿数据
        getEnumCodesData();
        // Both loads are started here without waiting on each other.
        getDevicesData();

    }

    @OnClick(R.id.tv_commit)
    public void tv_commit() {//保存
        // Checks run in the order device, type, start, end; the first missing one shows its toast
        // and nothing is sent.
        if (TextUtils.isEmpty(device_id)) {
            showToast("请选择设备)");
            return;
        }
        if (TextUtils.isEmpty(type_id)) {
            showToast("请选择消毒类型");
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            showToast("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            showToast("请选择结束时间");
            return;
        }
        showProgressBar(true);

        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + MyApplication.getInstance().getUserInfo().getUserId());
        if (disinfectDevice != null) {
            map.put("id", disinfectDevice.getId());
        }
        if (!TextUtils.isEmpty(individualId)) {
            map.put("individualId", "" + individualId);
        }
        if (!TextUtils.isEmpty(device_id)) {
            map.put("deviceId", "" + device_id);
        }
        if (!TextUtils.isEmpty(type_id)) {
            map.put("type", "" + type_id);
        }
        if (!TextUtils.isEmpty(startTime)) {
            map.put("startTime", "" + startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            map.put("endTime", "" + endTime);
        }
        // Minutes between the picks, truncated toward zero: 08:00:00 to 08:45:30 is 2,730,000 ms,
        // or 45.5, sent as 45; an end 90 seconds before the start gives -1.5, sent as -1.
        Integer duration = 0;
        if (timeEnd - timeStart != 0) {
            duration = (int)((timeEnd - timeStart) / 60000d);
        }
        map.put("duration", "" + duration);
        map.put("source", "1");
        OkGo.<BaseResult<IndividualBean>>post(ConstantUrl.INSERTDISINFECTRECORD_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(map))
                .isMultipart(true)
                .execute(new DialogCallback<BaseResult<IndividualBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<IndividualBean>> response) {
                        showProgressBar(false);
                        BaseResult result = response.body();
                        // Only code 0 counts as saved; any other code shows the server's retMsg
                        // and the screen stays open.
                        if (result.code == 0) {

                            // A passed device gets the edit message; otherwise the add message
                            // is shown.
                            if (disinfectDevice != null) {
                                showToast("修改成功!");
                            } else {
                                showToast("增加成功!");
                            }

                            // tv_device serves only as the handler; after 800 ms the refresh event
                            // goes out and the screen closes, so the toast is seen first.
                            tv_device.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // DisinfectRecordActivity reloads on this event without
                                    // reading the value 3.
                                    EventBus.getDefault().post(new SinglePageRefreshEvent(3));
                                    finish();
                                }
                            }, 800);
                        } else {
                            showToast(result.retMsg);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<IndividualBean>> response) {
                        showProgressBar(false);
                        // Shown only when the request itself fails; a server-side rejection takes
                        // the retMsg branch above.
                        showToast("操作失败,请检查网络!");
                    }
                });
    }

    @OnClick(R.id.tv_start_time)
    public void tv_start_time() {
        pvTime.show(tv_start_time);
    }

    @OnClick(R.id.tv_end_time)
    public void tv_end_time() {
        pvTime.show(tv_end_time);
    }

    @OnClick(R.id.tv_type)
    public void tv_type() {
        // Taps do nothing until the type list has loaded; an empty result also leaves the tap
        // doing nothing.
        if (types.size() == 0) {
            return;
        }
        selectMainType(tv_type, type_key, types);
    }

    @OnClick(R.id.tv_device)
    public void tv_device() {
        // Taps do nothing until at least one device has been loaded.
        if (devices.size() == 0) {
            return;
        }
        selectMainType(tv_device, device_key, devices);
    }

    /**
     * Builds a new popup on every call and keeps it in selectTypePOP so the item click can dismiss
     * it; enumCd decides whether the device or the type fields are set.
     */
    public void selectMainType(View v, final String enumCd, final List<EnumType> datas) {
        selectTypePOP = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_select_item_menu)
                .setWidthAndHeight(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true)
                .setBackGroundLevel(1f)//取值范围0.0f-1.0f 值越小越暗
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        ListView listView = view.findViewById(R.id.listview);
                        MainTypeSelectAdapter mainTypeSelectAdapter = new MainTypeSelectAdapter(DisinfectRecordAddActivity.this, datas);
                        listView.setAdapter(mainTypeSelectAdapter);
                        mainTypeSelectAdapter.setOnClickListener(new MainTypeSelectAdapter.OnClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The popup is dismissed first, then the chosen item's value is
                                // stored as text and its label is shown.
                                selectTypePOP.dismiss();
                                EnumType enumType = datas.get(position);

                                // An enumCd matching neither key changes nothing.
                                if (device_key.equals(enumCd)) {
                                    device_id = "" + enumType.getEnumValue();
                                    tv_device.setText(enumType.getEnumLabel());
                                } else if (type_key.equals(enumCd)) {
                                    type_id = "" + enumType.getEnumValue();
                                    tv_type.setText(enumType.getEnumLabel());
                                }

                            }
                        });
                    }
                })
                .create();
        // Drops down beneath the tapped label.
        selectTypePOP.showAsDropDown(v);
    }

    /**
     * 消毒类型
     */
    private void getEnumCodesData() {
        // On failure or a non-zero code the type list stays as it was; a failure is told.
        OkGo.<BaseResult<List<EnumType>>>get(ConstantUrl.GETENUMCODELIST_URL)
                .tag(this)
                .params("enumCd", type_key)
                .execute(new DialogCallback<BaseResult<List<EnumType>>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<EnumType>>> response) {
                        BaseResult<List<EnumType>> result = response.body();
                        if (result.code == 0) {
                            List<EnumType> enums = result.dataObject;
                            if (enums != null) {
                                // Replaces the contents in place, so a repeated load does not add
                                // duplicates.
                                types.clear();
                                types.addAll(enums);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<EnumType>>> response) {
                        showToast("操作失败,请检查网络!");
                    }
                });
    }

    /**
     * 消毒设备分页动态条件查询
     */
    private void getDevicesData() {
        //填充消毒设备
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + MyApplication.getInstance().getUserInfo().getUserId());
        // Concatenation sends the text "null" when no individualId was passed.
        map.put("individualId", "" + individualId);
        map.put("page", "1");
        // Only the first 12 devices are fetched; any beyond that never appear in the popup.
        map.put("size", "12");
        OkGo.<BaseResult<List<DisinfectDevice>>>post(ConstantUrl.QUERYDISINFECTDEVICEBYCON_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(map))
                .execute(new DialogCallback<BaseResult<List<DisinfectDevice>>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<DisinfectDevice>>> response) {
                        BaseResult<List<DisinfectDevice>> result = response.body();
                        if (result.code == 0) {
                            List<DisinfectDevice> deviceList = result.dataObject;
                            if (deviceList != null && deviceList.size() > 0) {
                                // Each device becomes an EnumType with its id as value and its
                                // name as label, so the shared popup adapter can show it; entries
                                // are appended without clearing.
                                for (DisinfectDevice device : deviceList) {
                                    EnumType enumType = new EnumType();
                                    enumType.setEnumValue("" + device.getId());
                                    enumType.setEnumLabel(device.getDeviceName());
                                    devices.add(enumType);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<DisinfectDevice>>> response) {
                        // On failure devices stays empty, so the device label does nothing and
                        // commit cannot pass its first check.
                        showToast("操作失败,请检查网络!");
                    }
                });
    }
}
