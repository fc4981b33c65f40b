/*
 * Shows a merchant's disinfection devices as a list that loads in pages of 12 and opens a device's
 * details when tapped. The merchant id arrives as the "individualId" intent extra, which
 * startActivity sets and initData reads. initData builds the adapter and list, wires
 * pull-to-refresh and load-more, and then requests page 1. Every load goes through
 * getDisinfectDevices, whose reply appends rows to recordBeans. The refresh, load-more and event
 * handlers share the page counter and recordBeans with the network callback, and each reset sets
 * page to 1 and clears the list before a new request.
 */
package com.obmelia.business.disinfectDevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.disinfectDevice.adapter.DisinfectDeviceAdapter;
import com.obmelia.business.disinfectDevice.bean.DisinfectDevice;
import com.obmelia.business.event.SinglePageRefreshEvent;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.view.DefaultEmptyView;
import com.zj.public_lib.view.MyLayoutManager;
import com.zj.public_lib.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class DisinfectDeviceActivity extends BaseActivity {


    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    private DisinfectDeviceAdapter adapter;
    /**
     * One-based page number sent with each request. Load-more raises it before asking, and the
     * callback lowers it again when a later page fails.
     */
    private long page = 1;
    /**
     * Holds every row loaded so far across pages. It is the list passed to the adapter, and an
     * item click's position indexes straight into it.
     */
    private ArrayList<DisinfectDevice> recordBeans = new ArrayList<>();
    @Bind(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private String individualId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disinfect_device;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("消毒设备");
    }

    /**
     * Restarts the list from page 1 when a SinglePageRefreshEvent arrives. adapter is used
     * directly, so this must not run before initData.
     */
    @Subscribe
    public void onEventMainThread(SinglePageRefreshEvent message) {
        this.page = 1;
        recordBeans.clear();
        adapter.setNewData(recordBeans);
        getDisinfectDevices();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        individualId = getIntent().getStringExtra("individualId");
        adapter = new DisinfectDeviceAdapter();
        MyLayoutManager linearLayoutManager = new MyLayoutManager(this);
        linearLayoutManager.setScrollEnabled(true);
        adapter.openLoadAnimation();
        recyclerview.setLayoutManager(linearLayoutManager);
        // Separates rows with a 10 dp gap, converted to pixels for the screen's density.
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, PublicUtil.dip2px(this, 10), 0));
        recyclerview.setAdapter(adapter);
        adapter.setNewData(recordBeans);
        mRefreshLayout.setEnableLoadmore(true);//是否启用加载更多
        mRefreshLayout.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the request is sent, and goes back if the request
                // fails. The indicator is closed at once, not when the response arrives.
                page++;
                mRefreshLayout.finishLoadmore();
                getDisinfectDevices();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                recordBeans.clear();
                adapter.setNewData(recordBeans);
                mRefreshLayout.finishRefresh();
                getDisinfectDevices();
            }
        });
        adapter.setEmptyView(new DefaultEmptyView(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The device id is turned into a string with + "" before it is passed to the
                // details screen.
                DisinfectDevice disinfectDevice = recordBeans.get(position);
                DisinfectDeviceDetailsActivity.startActivity(DisinfectDeviceActivity.this, disinfectDevice.getId() + "");
            }
        });
        // Initial load of page 1, made after the adapter and listeners are in place.
        getDisinfectDevices();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tv_add)
    public void tv_add() {
        // Opens the add screen for the same merchant, passing null as the third argument.
        DisinfectDeviceAddActivity.startActivity(this, individualId,null);
    }

    public void getDisinfectDevices() {
        Map<String, String> params = new HashMap<>();
        // Relies on the application holding a logged-in user; if getUserInfo() returned null, this
        // line would throw.
        params.put("userId", MyApplication.getInstance().getUserInfo().getUserId() + "");
        // individualId + "" turns a missing extra into the text "null" instead of leaving the
        // parameter out.
        params.put("individualId", individualId + "");
        params.put("page", page + "");
        params.put("size", "12");
        // A reply for a later page that comes after a refresh has gone back to page 1 is dropped.
        final long asked = page;
        // Sends the map as a JSON body, not a form, with the request tagged by this activity.
        OkGo.post(ConstantUrl.QUERYDISINFECTDEVICEBYCON_URL)//
                .tag(this)//
                .upJson(OkGo.getParamJson(params))//
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<List<DisinfectDevice>>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<DisinfectDevice>>> response) {
                        // Example: the user loads up to page 3, then refreshes before that reply
                        // arrives. page is now 1 and asked is 3, so the stale rows are ignored and
                        // page 1's rows alone fill the list.
                        if (asked > 1 && page == 1) {
                            return;
                        }
                        BaseResult<List<DisinfectDevice>> baseResult = response.body();
                        // dataObject may be null, and the check below treats that like an empty
                        // list.
                        List<DisinfectDevice> devices = baseResult.dataObject;
                        // Rows are appended only when code is 0 and the list is non-empty.
                        // Otherwise nothing is added; a failed later page is asked again on the
                        // next pull, and the "no more data" toast appears only for an empty page
                        // past page 1.
                        if (baseResult.code == 0 && devices != null && devices.size() > 0) {
                            recordBeans.addAll(devices);
                            adapter.notifyDataSetChanged();
                        } else if (baseResult.code != 0) {
                            if (page > 1) {
                                page--;
                            }
                        } else {
                            if (page > 1) {
                                showToast("没有数据了!");
                            }
                        }

                    }

                    @Override
                    public void onError(Response<BaseResult<List<DisinfectDevice>>> response) {
                        // A transport failure shows a network toast. For a later page it also
                        // steps page back, so the next pull-up asks for the same page again.
                        showToast("操作失败,请检查网络!");
                        if (page > 1) {
                            page--;
                        }
                    }

                });
    }


    /**
     * Callers start this screen through here, so the extra key matches the one initData reads.
     */
    public static void startActivity(Activity activity, String individualId) {
        Intent intent = new Intent(activity, DisinfectDeviceActivity.class);
        intent.putExtra("individualId", individualId);
        activity.startActivity(intent);
    }
}
