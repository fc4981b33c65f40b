/*
 * Shows a paged supplier list for the individualId passed in the Intent. initData builds the list
 * view, attaches the refresh and load-more listeners, and fetches page 1. getSuppliers posts the
 * current page and appends the returned rows to recordBeans. The page counter is shared by the
 * listeners, the event handler and the response callbacks. Pull-to-refresh and
 * SinglePageRefreshEvent both reset to page 1 and clear the rows before fetching again. Tapping a
 * row opens its details by id, and tv_add opens the add screen.
 */
package com.obmelia.business.supplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.obmelia.business.event.SinglePageRefreshEvent;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.obmelia.business.supplier.adapter.SupplierAdapter;
import com.obmelia.business.supplier.bean.Supplier;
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

/**
 * 供应商列表
 */

public class SupplierActivity extends BaseActivity {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created in initData. The event handler and listeners call it, so they depend on initData
     * having run first.
     */
    private SupplierAdapter adapter;
    /**
     * One-based number of the page most recently requested. Load more raises it, refresh and the
     * event reset it to 1, and a failed later page lowers it again.
     */
    private long page = 1;
    /**
     * The click handler indexes this list with the adapter position, so rows must stay in the
     * order they are displayed.
     */
    private ArrayList<Supplier> recordBeans= new ArrayList<>();

    /**
     * Read once from the Intent and may be null. The request builds it with +"", which turns null
     * into the text "null".
     */
    private String individualId;

    @Override
    protected void initView() {
        initTopBarForLeft("供应商列表");
    }

    /**
     *  更新数据
     */
    @Subscribe
    public void onEventMainThread(SinglePageRefreshEvent event) {
        // Performs the same reset as onRefresh but leaves the refresh indicator alone, since no
        // pull started it.
        page = 1;
        recordBeans.clear();
        adapter.setNewData(recordBeans);
        getSuppliers();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        individualId = getIntent().getStringExtra("individualId");

        adapter = new SupplierAdapter();

        MyLayoutManager manager = new MyLayoutManager(this);
        manager.setScrollEnabled(true);
        adapter.openLoadAnimation();
        recyclerview.setLayoutManager(manager);
        // Puts a 10dp divider, converted to pixels for this screen, between vertical rows.
        recyclerview.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, PublicUtil.dip2px(this,10), 0));
        recyclerview.setAdapter(adapter);
        adapter.setNewData(recordBeans);

        mRefreshLayout.setEnableLoadmore(true);
        // Load more runs only on an explicit pull-up, not automatically when the list is scrolled
        // to the end.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page advances before the request is sent, and goes back if the request fails.
                // The load-more indicator closes at once instead of waiting for the response.
                page ++;
                mRefreshLayout.finishLoadmore();
                getSuppliers();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                recordBeans.clear();
                adapter.setNewData(recordBeans);
                // The refresh indicator closes before the request is sent, so only the progress
                // bar covers the wait.
                mRefreshLayout.finishRefresh();
                getSuppliers();
            }
        });
        adapter.setEmptyView(new DefaultEmptyView(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Position i indexes recordBeans directly, so it relies on the adapter showing the
                // same rows in the same order.
                Supplier supplier = recordBeans.get(i);
                SupplierDetailsActivity.startActivity(SupplierActivity.this, supplier.getId());
            }
        });

        getSuppliers();
    }

    @OnClick(R.id.tv_add)
    public void tv_add(){
        // Passes this screen's individualId and null as the third argument.
        SupplierAddActivity.startActivity(this, individualId, null);
    }

    public void getSuppliers(){

        // Both onSuccess and onError hide the bar first, including when a stale reply is dropped.
        showProgressBar(true);

        // Example: the second load more sends page "2", size "10" and isPage "0". userId is joined
        // with "" to make it a string.
        Map map = new HashMap<>();
        map.put("userId", MyApplication.getInstance().getUserInfo().getUserId()+"");
        map.put("individualId", individualId+"");
        map.put("page", page+"");
        map.put("size", "10");
        map.put("isPage", "0");
        // A reply for a later page that comes after a refresh has gone back to page 1 is dropped.
        final long asked = page;

        OkGo.post(ConstantUrl.QUERYSUPPLIERLIST_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(map))
                .isMultipart(false).execute(new DialogCallback<BaseResult<List<Supplier>>>(null) {

            @Override
            public void onSuccess(Response<BaseResult<List<Supplier>>> response) {
                showProgressBar(false);
                if (asked > 1 && page == 1) {
                    return;
                }
                BaseResult<List<Supplier>> listBaseResult = response.body();
                List<Supplier> suppliers = listBaseResult.dataObject;

                // Rows are appended only when code is 0 and the list is non-empty. A failed later
                // page is asked again on the next pull. An empty first page shows no toast and
                // leaves the empty view visible.
                if(listBaseResult.code == 0 && suppliers != null && suppliers.size() > 0) {
                    recordBeans.addAll(suppliers);
                    adapter.notifyDataSetChanged();
                } else if (listBaseResult.code != 0) {
                    // A failed later page is rolled back so the next pull asks for it again. Page
                    // 1 is never lowered below 1.
                    if (page > 1) {
                        page--;
                    }
                } else {
                    // Page is not rolled back here, so after an empty page 3 the next pull asks
                    // for page 4.
                    if(page > 1) showToast("没有数据了!");
                }

            }

            @Override
            public void onError(Response<BaseResult<List<Supplier>>> response) {
                showProgressBar(false);
                // Reads the current page, not the requested one, so if a refresh has already reset
                // it to 1, it stays at 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * The extra key "individualId" must match the key that initData reads.
     */
    public static void startActivity(Activity activity, String individualId){
        Intent intent = new Intent(activity, SupplierActivity.class);
        intent.putExtra("individualId", individualId);
        activity.startActivity(intent);
    }
}
