/*
 * Shows a paged list of daily records for one individual whose id arrives in the launch intent,
 * with pull-to-refresh, pull-to-load-more, tap-to-open details and an add button. Paging state is
 * page plus the shared rcDataManages list that the adapter displays. Refresh and the refresh event
 * reset both to page 1 and refetch, while load-more raises page and fetches the next ten.
 * Successful replies append to the list, and failed ones step page back so the same page is asked
 * for again.
 */
package com.obmelia.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.adapter.RCDataManageAdapter;
import com.obmelia.business.bean.RCDataManage;
import com.obmelia.business.constant.ConstantUrl;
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

public class RCDataManageActivity extends BaseActivity {

    @Bind(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Read from the launch intent in initData, sent with every list request and passed on to the
     * add screen.
     */
    private String individualId;
    private RCDataManageAdapter adapter;
    /**
     * One-based page number sent to the server; it is raised before a load-more request and
     * lowered again when that request fails.
     */
    private long page = 1;
    /**
     * The adapter is handed this same list object, so clearing or appending here changes what it
     * shows once it is notified.
     */
    private ArrayList<RCDataManage> rcDataManages = new ArrayList<>();

    @Override
    protected void initView() {
        initTopBarForLeft("日常数据管理");
    }

    /**
     * Reloads from page 1 whenever a SinglePageRefreshEvent arrives, such as the one the add
     * screen posts after a successful save.
     */
    @Subscribe
    public void onEventMainThread(SinglePageRefreshEvent event) {
        page = 1;
        rcDataManages.clear();
        adapter.setNewData(rcDataManages);
        getRCDataManages();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        individualId = getIntent().getStringExtra("individualId");
        adapter = new RCDataManageAdapter();
        MyLayoutManager layoutManage = new MyLayoutManager(this);
        layoutManage.setScrollEnabled(true);
        adapter.openLoadAnimation();
        recyclerview.setLayoutManager(layoutManage);
        recyclerview.addItemDecoration(new RecycleViewDivider(
                this, LinearLayout.VERTICAL, PublicUtil.dip2px(this, 10f), Color.TRANSPARENT));
        recyclerview.setAdapter(adapter);
        adapter.setNewData(rcDataManages);
        // Loading more happens only on a pull, not automatically when the end of the list scrolls
        // into view.
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The spinner is closed before the request goes out, so it does not wait for the
                // reply; with page 2 loaded, a pull asks for page 3.
                page++;
                mRefreshLayout.finishLoadmore();
                getRCDataManages();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Clearing before the fetch leaves the list empty until the page 1 reply arrives.
                rcDataManages.clear();
                adapter.setNewData(rcDataManages);
                mRefreshLayout.finishRefresh();
                getRCDataManages();
            }
        });
        adapter.setEmptyView(new DefaultEmptyView(RCDataManageActivity.this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes rcDataManages directly because the adapter shows that same
                // list.
                RCDataManage rcDataManage = rcDataManages.get(position);
                RCDataManageDetailsActivity.startActivity(RCDataManageActivity.this, rcDataManage.getId());
            }
        });
        getRCDataManages();
    }

    @OnClick(R.id.tv_add)
    public void tv_add() {
        // Passing a null record opens the add screen in create mode for this individual.
        RCDataManageAddActivity.startActivity(this, individualId, null);
    }

    public void getRCDataManages() {
        Map<String, String> map = new HashMap<>();
        // String concatenation turns each value into text, so a null individualId goes out as the
        // word null.
        map.put("userId", "" + MyApplication.getInstance().getUserInfo().getUserId());
        map.put("individualId", "" + individualId);
        map.put("page", "" + page);
        // Page size is fixed at ten records.
        map.put("size", "10");
        // A reply for a later page that comes after a refresh has gone back to page 1 is dropped.
        final long asked = page;
        OkGo.<BaseResult<List<RCDataManage>>>post(ConstantUrl.GETRCDATAMANAGELIST_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(map))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<List<RCDataManage>>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<RCDataManage>>> response) {
                        // Example: a load-more for page 3 is sent, then a refresh sets page to 1;
                        // the page 3 reply arrives with asked 3 and page 1 and is ignored.
                        if (asked > 1 && page == 1) {
                            return;
                        }
                        BaseResult<List<RCDataManage>> body = response.body();
                        List<RCDataManage> dataObject = body.dataObject;
                        // A failed or empty response leaves the list unchanged. On page 1 the
                        // adapter's empty view covers that case; a failed later page is asked again
                        // on the next pull, and an empty one shows a toast that there is no more data.
                        if (body.code == 0 && dataObject != null && dataObject.size() > 0) {
                            rcDataManages.addAll(dataObject);
                            adapter.notifyDataSetChanged();
                        } else if (body.code != 0) {
                            // Stepping back lets the next pull ask for the same page again; page 1
                            // is never lowered.
                            if (page > 1) {
                                page--;
                            }
                        } else if (page > 1) {
                            showToast("没有数据了!");
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<RCDataManage>>> response) {
                        // Network errors step back the same way, with no toast.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }


    /**
     * Starts this screen with the individual id that initData reads back.
     */
    public static void startActivity(Activity activity, String individualId) {
        Intent intent = new Intent(activity, RCDataManageActivity.class);
        intent.putExtra("individualId", individualId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rc_data_manage;
    }
}
