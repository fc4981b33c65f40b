/*
 * Shows one day's temperature checks for the workers of one individual and lets the user add a
 * reading for each worker. initData builds the list, reads the individualId extra and calls
 * getTemMeasurings, which posts userId, individualId and timeStr and refills the shared
 * recordBeans list that the adapter displays. Picking a date, a SinglePageRefreshEvent or a
 * successful insertTemMeasuring each reload that list. Tapping a row's hint or add view opens a
 * dialog whose OK button posts a new reading for that row's worker.
 */
package com.obmelia.business.TemMeasuring;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.TemMeasuring.adapter.TemMeasuring0Adapter;
import com.obmelia.business.TemMeasuring.bean.TemMeasuringBase;
import com.obmelia.business.bean.IndividualBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.event.SinglePageRefreshEvent;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.obmelia.business.utils.DialogUtil;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.utils.TimeUtil;
import com.zj.public_lib.view.DefaultEmptyView;
import com.zj.public_lib.view.MyLayoutManager;
import com.zj.public_lib.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class TemMeasuringActivity extends BaseActivity {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.tv_time_str)
    TextView tv_time_str;
    /**
     * Read from the intent in initData and sent with both requests.
     */
    private String individualId;
    private TimePickerView pvTime;
    /**
     * Day sent as timeStr when querying; it starts as today's date text and becomes yyyy-MM-dd
     * after a pick.
     */
    private String timeStr;
    private TemMeasuring0Adapter adapter;
    /**
     * Same list object the adapter shows after setNewData, and the list the row click indexes, so
     * it is cleared and refilled in place and never reassigned.
     */
    private ArrayList<TemMeasuringBase> recordBeans = new ArrayList<TemMeasuringBase>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tem_measuring;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("晨检");
        timeStr = TimeUtil.getJavaDate(System.currentTimeMillis());
        tv_time_str.setText(timeStr);
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        int yearOfStr = TimeUtil.getYear();
        int monthOfStr = TimeUtil.getMonth();
        int dayOfStr = TimeUtil.getDay();
        startDate.set(yearOfStr - 1, 0, 0);
        Calendar endDate = Calendar.getInstance();
        endDate.set(yearOfStr, monthOfStr, dayOfStr);
        selectedDate.setTime(new Date());
        // On a pick the date is reformatted, shown and the list reloaded for that day; the view
        // passed in is the one given to show, the date TextView.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                TextView tv = (TextView) v;
                timeStr = TimeUtil.getFormat(date.getTime(), "yyyy-MM-dd");
                tv.setText(timeStr);
                getTemMeasurings();
            }
        })

                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(true) //只在选中项显示标签
                .setDividerColor(Color.DKGRAY)
                .setContentSize(15)
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDecorView(null)//非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .build();
    }

    @OnClick(R.id.tv_time_str)
    public void tv_time_str() {
        // Passing tv_time_str here is what makes it the view handed back to onTimeSelect.
        pvTime.show(tv_time_str);
    }

    //订阅刷新
    @Subscribe
    public void onEventMainThread(SinglePageRefreshEvent event) {
        // Reloads the list whenever a SinglePageRefreshEvent reaches this subscriber, keeping the
        // chosen date.
        getTemMeasurings();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        individualId = getIntent().getStringExtra("individualId");
        adapter = new TemMeasuring0Adapter();
        MyLayoutManager layoutManager = new MyLayoutManager(this);
        layoutManager.setScrollEnabled(true);
        adapter.openLoadAnimation();
        recyclerview.setLayoutManager(layoutManager);
        // Rows are separated by a 10dp divider, converted to pixels for this screen.
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, PublicUtil.dip2px(this, 10), 0));
        recyclerview.setAdapter(adapter);
        // Handing recordBeans to the adapter before any request means later in-place changes plus
        // notifyDataSetChanged are enough to redraw; the empty view shows while the list has no
        // rows.
        adapter.setNewData(recordBeans);
        adapter.setEmptyView(new DefaultEmptyView(this));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {


            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // i indexes recordBeans directly, which holds because the adapter displays that
                // very list; TemMeasuring0Adapter registers tv_hint and tv_add as child views, so
                // both open this dialog.
                final TemMeasuringBase temMeasuringBase = recordBeans.get(i);
                DialogUtil.showTemDialogs(TemMeasuringActivity.this, new DialogUtil.DialogTem() {
                    @Override
                    public void clickOK(final Dialog dialog, String temStr, String remark) {
                        // An empty temperature keeps the dialog open with a toast; anything else
                        // goes to insertTemMeasuring, which dismisses the dialog only after the
                        // server accepts the reading.
                        if (TextUtils.isEmpty(temStr)) {
                            showToast("温度不能为空!");
                            return;
                        }
                        insertTemMeasuring(temMeasuringBase.getId(), temStr, remark, dialog);
                    }

                    @Override
                    public void clickNO() {

                    }
                });

            }
        });
        getTemMeasurings();

    }

    /**
     * Posts one reading for workerId and, on code 0, closes the dialog and reloads the day so the
     * new record appears under its worker.
     */
    private void insertTemMeasuring(String workerId, String temStr, String remark, final Dialog dialog) {
        showProgressBar(true);
        // temStr must parse as a number; the only check made before this call is that it is not
        // empty.
        double temperature = Double.parseDouble(temStr);
        String state = "";
        // Readings below 36 or above 37.5 get state 2, the state TemMeasuring1Adapter colours red;
        // the bounds themselves count as normal. Example: 37.8 gives 2, 37.5 gives 1, 35.9 gives
        // 2.
        if(temperature<36||temperature>37.5){
            state="2";
        }else {
            state="1";
        }
        Map params = new HashMap();
        params.put("userId", "" + MyApplication.getInstance().getUserInfo().getUserId());
        params.put("temperature", temStr);
        params.put("workerId", workerId + "");
        params.put("state", state);
        params.put("individualId", individualId);
        params.put("remark", remark);
        PostRequest postRequest = OkGo.post(ConstantUrl.INSERTTEMMEASURING_URL).tag(this).upJson(OkGo.getParamJson(params));
        postRequest.isMultipart(true).execute(new DialogCallback<BaseResult<IndividualBean>>(null) {
            @Override
            public void onSuccess(Response<BaseResult<IndividualBean>> response) {
                showProgressBar(false);
                BaseResult<IndividualBean> baseResult = response.body();
                // A non-zero code keeps the dialog open and shows the server's message, so the
                // user can correct the value and resend it.
                if (baseResult.code == 0) {
                    showToast("增加成功!");
                    dialog.dismiss();
                    getTemMeasurings();
                } else {
                    showToast(baseResult.retMsg);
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
     * Asks the server for the records of individualId on timeStr and replaces the displayed rows
     * with the response.
     */
    public void getTemMeasurings() {
        showProgressBar(true);
        Map params = new HashMap();
        // The "" + prefix makes each value a String; a null field is sent as the text null.
        params.put("userId", "" + MyApplication.getInstance().getUserInfo().getUserId());
        params.put("individualId", "" + individualId);
        params.put("timeStr", "" + timeStr);
        PostRequest postRequest = OkGo.post(ConstantUrl.QUERYTEMMEASURINGS_URL).tag(this).upJson(OkGo.getParamJson(params));
        postRequest.isMultipart(false).execute(new DialogCallback<BaseResult<List<TemMeasuringBase>>>(null) {

            @Override
            public void onSuccess(Response<BaseResult<List<TemMeasuringBase>>> response) {
                showProgressBar(false);
                BaseResult<List<TemMeasuringBase>> baseResult = response.body();
                List<TemMeasuringBase> workerBeans = baseResult.dataObject;
                // A failed, null or empty result clears the previous day's rows and shows a toast.
                if (baseResult.code == 0 && workerBeans != null && workerBeans.size() > 0) {
                    recordBeans.clear();
                    recordBeans.addAll(workerBeans);
                    adapter.notifyDataSetChanged();
                } else {
                    recordBeans.clear();
                    adapter.notifyDataSetChanged();
                    showToast("没有数据了!");
                }

            }

            @Override
            public void onError(Response<BaseResult<List<TemMeasuringBase>>> response) {
                showProgressBar(false);
                // The previous day's rows must not stay under the new date.
                recordBeans.clear();
                adapter.notifyDataSetChanged();
            }

        });

    }


    /**
     * Opens the screen from any Activity, passing individualId as the extra that initData reads.
     */
    public static void startActivity(Activity context, String individualId) {
        Intent intent = new Intent(context, TemMeasuringActivity.class);
        intent.putExtra("individualId", individualId);
        context.startActivity(intent);
    }
}
