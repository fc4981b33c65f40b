/*
 * Shows a paged list of food test records for one individual, with pull-to-refresh, load-more, an
 * add button and tap-through to details. getFoodTests posts the current page number and appends
 * the reply to recordBeans, the list shared with the adapter. Refresh, load-more and a
 * SinglePageRefreshEvent each adjust page and then call it. page starts at 1 and rises before each
 * load-more request; when a later page fails, it falls back by one.
 */
package com.obmelia.business.foodTest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.event.SinglePageRefreshEvent;
import com.obmelia.business.foodTest.adapter.FoodTestAdapter;
import com.obmelia.business.foodTest.bean.FoodTestBean;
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

public class FoodTestActivity extends BaseActivity {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private FoodTestAdapter adapter;
    private ArrayList<FoodTestBean> recordBeans = new ArrayList<>();
    /**
     * Read from the launch intent in initData, then sent with each list request and passed to the
     * add screen.
     */
    private String individualId;

    /**
     * One-based page index sent as the page parameter; each page asks for 10 records.
     */
    private long page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_foot_test;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("食材检测");
    }


    /**
     * @param mEvent 单页面添加编辑后，刷新列表
     */
    @Subscribe
    public void onEventMainThread(SinglePageRefreshEvent mEvent) {
        // Same reset as pull-to-refresh: back to page 1 with an emptied list before reloading.
        page = 1;
        recordBeans.clear();
        adapter.setNewData(recordBeans);
        getFoodTests();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // If the extra is missing, individualId stays null and goes out as the text "null", since
        // concatenating null with "" yields that string.
        individualId = getIntent().getStringExtra("individualId");


        adapter = new FoodTestAdapter();

        MyLayoutManager manager = new MyLayoutManager(this);
        manager.setScrollEnabled(true);
        adapter.openLoadAnimation();
        recyclerview.setLayoutManager(manager);
        recyclerview.addItemDecoration(new RecycleViewDivider(this,
            LinearLayoutManager.VERTICAL, PublicUtil.dip2px(this, 10), Color.TRANSPARENT));
        recyclerview.setAdapter(adapter);
        // The adapter is given recordBeans, the same list that getFoodTests appends to and that
        // the item click indexes.
        adapter.setNewData(recordBeans);


        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {  //刷新和加载更多
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // page rises before the request, so a pull made on page 2 asks for page 3. The
                // spinner is closed at once rather than when the reply arrives.
                page++;
                mRefreshLayout.finishLoadmore();
                getFoodTests();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the list first lets the empty view show until new data arrives. Any
                // reply for a later page still in flight is then dropped by getFoodTests.
                page = 1;
                recordBeans.clear();
                adapter.setNewData(recordBeans);
                mRefreshLayout.finishRefresh();
                getFoodTests();
            }
        });
        adapter.setEmptyView(new DefaultEmptyView(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes recordBeans directly, which lines up with the adapter's rows
                // because both come from the same list.
                FoodTestBean foodTestBean = recordBeans.get(position);
                FoodTestDetailsActivity.startActivity(FoodTestActivity.this, foodTestBean);
            }
        });

        getFoodTests();

    }

    @OnClick(R.id.tv_add)
    public void tv_add() {
        FoodTestAddActivity.startActivity(this, individualId);
    }



    public void getFoodTests() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.getInstance().getUserInfo().getUserId() + "");
        map.put("individualId", individualId + "");
        map.put("workerType", "1");
        map.put("page", page + "");
        map.put("size", "10");
        // A reply for a later page that comes after a refresh has gone back to page 1 is dropped.
        final long asked = page;
        OkGo.<BaseResult<List<FoodTestBean>>>post(ConstantUrl.GETFOODTESTLIST_URL).tag(this)         //
                .upJson(OkGo.getParamJson(map))   //
                .isMultipart(false)         //
                .execute(new DialogCallback<BaseResult<List<FoodTestBean>>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<FoodTestBean>>> response) {
                        // Example: load-more sends page 3, then a refresh sets page to 1. The
                        // page-3 reply arrives with asked 3 and page 1, so it is ignored.
                        if (asked > 1 && page == 1) {
                            return;
                        }
                        BaseResult<List<FoodTestBean>> baseResult = response.body();
                        List<FoodTestBean> foodTests = baseResult.dataObject;
                        // Results are appended only when code is 0 and the list is non-empty. A
                        // failed later page is asked again on the next pull; an empty one means no
                        // more records.
                        if (baseResult.code == 0 && foodTests != null && foodTests.size() > 0) {
                            recordBeans.addAll(foodTests);
                            adapter.notifyDataSetChanged();
                        } else if (baseResult.code != 0) {
                            // For example, a failed page 3 leaves page at 2. page is never lowered
                            // below 1.
                            if (page > 1) {
                                page--;
                            }
                        } else {
                            // Code 0 with an empty list leaves page where it is. The toast appears
                            // only for later pages, so an empty first page just shows the empty
                            // view.
                            if (page > 1) {
                                showToast("没有数据了!");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<FoodTestBean>>> response) {
                        // Errors step back the same way as a non-zero code. This uses the current
                        // page value, not asked.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }


    public static void startActivity(Activity context, String individualId) {
        // The extra key matches the one initData reads.
        Intent intent = new Intent(context, FoodTestActivity.class);
        intent.putExtra("individualId", individualId);
        context.startActivity(intent);
    }

}
