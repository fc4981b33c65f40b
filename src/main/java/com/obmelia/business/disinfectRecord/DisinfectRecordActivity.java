/*
 * Lists the disinfection records of one individual for a chosen day. The individual's id arrives
 * as an intent extra. initView puts today's date on the label and builds a year-month-day picker,
 * and initData wires the adapter to recordBeans and loads page one. Picking a date, or any
 * SinglePageRefreshEvent such as the one the add screen posts after saving, empties the list and
 * queries the server again. The success callback refills the same recordBeans list the adapter
 * holds and notifies the adapter.
 */
package com.obmelia.business.disinfectRecord;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.disinfectRecord.adapter.DisinfectRecordAdapter;
import com.obmelia.business.disinfectRecord.bean.DisinfectRecord;
import com.obmelia.business.event.SinglePageRefreshEvent;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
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

/**
 * Description:消毒记录
 */

public class DisinfectRecordActivity extends BaseActivity {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.tv_time_str)
    TextView tv_time_str;
    private String individualId;
    /**
     * Sent as the timeStr filter; it starts as today from TimeUtil.getJavaDate and becomes
     * yyyy-MM-dd text after a pick.
     */
    private String timeStr;//选择的时间字符串
    private TimePickerView pvTime;
    private DisinfectRecordAdapter adapter;
    /**
     * Handed to the adapter through setNewData, so it is changed in place and the adapter
     * notified, never replaced.
     */
    private ArrayList<DisinfectRecord> recordBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disinfect_record;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("消毒记录");

        timeStr = TimeUtil.getJavaDate(System.currentTimeMillis());
        tv_time_str.setText(timeStr);
        //选择时间
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        int year = TimeUtil.getYear();
        int month = TimeUtil.getMonth();
        int day = TimeUtil.getDay();
        // Calendar is lenient by default, so day 0 rolls back to the last day of the previous
        // month: for year Y the earliest selectable day becomes 31 December of Y-2.
        startDate.set(year - 1, 0, 0);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month, day);
        calendar.setTime(new Date());
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // v is the view passed to pvTime.show, here always tv_time_str, so the cast holds.
                TextView textView = (TextView) v;
                timeStr = TimeUtil.getFormat(date.getTime(), "yyyy-MM-dd");
                textView.setText(timeStr);
                // The request runs asynchronously, so the clear below takes effect before its
                // callback refills the list.
                getDisinfectRecords();
                recordBeans.clear();
                adapter.notifyDataSetChanged();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")//默认设置为年月日时分秒
                .isCenterLabel(true)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setContentSize(15)
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        individualId = getIntent().getStringExtra("individualId");

        //列表
        adapter = new DisinfectRecordAdapter();
        MyLayoutManager layoutManager = new MyLayoutManager(this);
        layoutManager.setScrollEnabled(true);
        adapter.openLoadAnimation();//动画效果
        recyclerview.setLayoutManager(layoutManager);//设置布局管理器
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, PublicUtil.dip2px(this, 10), 0));//设置Item间距
        recyclerview.setAdapter(adapter);//设置适配器
        adapter.setNewData(recordBeans);//设置数据源
        adapter.setEmptyView(new DefaultEmptyView(this));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DisinfectRecord record = recordBeans.get(position);
            }
        });

        getDisinfectRecords();
    }

    @OnClick(R.id.tv_time_str)
    public void tv_time_str() {
        pvTime.show(tv_time_str);
    }

    @OnClick(R.id.tv_add)
    public void tv_add() {
        // A null device means the add screen sends no record id and shows the add message on
        // success.
        DisinfectRecordAddActivity.startActivity(this, individualId, null);
    }

    @Subscribe
    public void onEventMainThread(SinglePageRefreshEvent event) {
        recordBeans.clear();
        adapter.notifyDataSetChanged();
        getDisinfectRecords();
    }

    public void getDisinfectRecords() {
        showProgressBar(true);
        Map<String, String> map = new HashMap<>();
        // String concatenation turns a null individualId or timeStr into the text "null" rather
        // than dropping the key.
        map.put("userId", "" + MyApplication.getInstance().getUserInfo().getUserId());
        map.put("individualId", "" + individualId);
        map.put("timeStr", "" + timeStr);
        // Only the first page of up to 50 records is requested; nothing here loads further pages.
        map.put("page", "1");
        map.put("size", "50");
        OkGo.<BaseResult<List<DisinfectRecord>>>post(ConstantUrl.QUERYDISINFECTRECORDBYCON_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(map))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<List<DisinfectRecord>>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<DisinfectRecord>>> response) {
                        showProgressBar(false);
                        BaseResult<List<DisinfectRecord>> result = response.body();
                        List<DisinfectRecord> records = result.dataObject;
                        // Missing or empty data and a non-zero code both end in the toast and
                        // leave recordBeans as it was, which after a date pick or refresh is
                        // already empty.
                        if (result.code == 0 && records != null && records.size() > 0) {
                            recordBeans.clear();
                            recordBeans.addAll(records);
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast("没有数据!");
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<DisinfectRecord>>> response) {
                        // A failed request only hides the progress bar; no message is shown and
                        // the list stays as it was.
                        showProgressBar(false);
                    }
                });

    }

    /**
     * Entry point for callers; individualId is the only extra this screen reads.
     */
    public static void startActivity(Activity activity, String individualId) {
        Intent intent = new Intent(activity, DisinfectRecordActivity.class);
        intent.putExtra("individualId", individualId);
        activity.startActivity(intent);
    }
}
