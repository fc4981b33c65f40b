/*
 * Pages through the rectification list of one individualId. initData sets up the adapter, divider,
 * layout manager and refresh layout, then fetches page 1. Pull-to-refresh clears checkBeans and
 * fetches page 1 again, and load-more raises page and fetches the next ten. Each non-empty reply
 * is appended to checkBeans, which is the list given to the adapter and the one the click handler
 * reads by position.
 */
package com.obmelia.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.adapter.RemouldAdapter;
import com.obmelia.business.bean.CheckBean;
import com.obmelia.business.constant.ConstantUrl;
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

/**
 * 整改列表: the user's inspections that need rectification; a tap opens the record and its replies.
 */
public class RemouldActivity extends BaseActivity {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private RemouldAdapter adapter;
    /**
     * Page number of the latest request, starting at 1. A failed load-more takes it back one step,
     * so the next pull asks for the same page again.
     */
    private long page = 1;
    private String individualId;
    /**
     * Rows handed to the adapter: a refresh empties the list, and successful replies add to it.
     */
    private ArrayList<CheckBean> checkBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_eaxmine;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("整改");
        individualId = getIntent().getStringExtra("individualId");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new RemouldAdapter();
        MyLayoutManager manager = new MyLayoutManager(this);
        manager.setScrollEnabled(true);
        adapter.openLoadAnimation();
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, PublicUtil.dip2px(this, 10), 0));
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);
        adapter.setNewData(checkBeans);
        mRefreshLayout.setEnableLoadmore(true);
        // Load-more runs only when the user pulls up at the end of the list, not automatically on
        // reaching it.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The indicator is closed at once and the reply is not tied to it. For example, at
                // page 2 this asks for page 3.
                page++;
                mRefreshLayout.finishLoadmore();
                getRemoulds();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Paging is reset before the fetch, so the request asks for page 1 and getRemoulds
                // drops replies for later pages still on the way.
                page = 1;
                checkBeans.clear();
                adapter.setNewData(checkBeans);
                mRefreshLayout.finishRefresh();
                getRemoulds();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RemouldRecordActivity.startActivity(RemouldActivity.this, checkBeans.get(position));
            }
        });
        adapter.setEmptyView(new DefaultEmptyView(this));
        getRemoulds();
    }

    /**
     * Posts userId, individualId, page and a page size of 10, then merges the reply into
     * checkBeans according to its code and size.
     */
    public void getRemoulds() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserInfo().getUserId() + "");
        params.put("individualId", individualId + "");
        params.put("page", page + "");
        params.put("size", "10");
        // A reply for a later page that comes after a refresh has gone back to page 1 is dropped.
        final long asked = page;
        OkGo.<BaseResult<List<CheckBean>>>post(ConstantUrl.QUERYRECTIFYCHECKLIST_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(params))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<List<CheckBean>>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<CheckBean>>> response) {
                        // For example, load-more asks for page 3 and the user refreshes before the
                        // reply arrives. page is 1 again, so the page-3 rows are not added on top
                        // of the fresh list.
                        if (asked > 1 && page == 1) {
                            return;
                        }
                        BaseResult<List<CheckBean>> result = response.body();
                        // Only a code of 0 with at least one row adds data. An error code on a
                        // later page steps page back, and an empty page beyond the first shows
                        // that there is no more. On page 1, an error or an empty result changes
                        // nothing here.
                        if (result.code == 0 && result.dataObject != null && result.dataObject.size() > 0) {
                            checkBeans.addAll(result.dataObject);
                            adapter.notifyDataSetChanged();
                        } else if (result.code != 0) {
                            if (page > 1) {
                                page--;
                            }
                        } else if (page > 1) {
                            showToast("没有更多数据");
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<CheckBean>>> response) {
                        // As with an error code, a network failure on a later page undoes the
                        // increment made in onLoadmore.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    public static void startActivity(Activity activity, String individualId) {
        Intent intent = new Intent(activity, RemouldActivity.class);
        intent.putExtra("individualId", individualId);
        activity.startActivity(intent);
    }
}
