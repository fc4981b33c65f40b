/*
 * Shows a paged list of ledger records for one individual, whose id arrives as an intent extra set
 * by startActivity. initData sets up the list and refresh controls and loads page 1. A pull to
 * refresh, or a result with request code 12, resets the page and list before loading again, while
 * load-more moves the page forward. getLedgerRecords posts the current page with a size of 10 and
 * appends the results to recordBeans. That list and the page field are the state every path
 * changes, and a failed load steps the page back.
 */
package com.obmelia.business.activity;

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
import com.obmelia.business.adapter.LedgerRecordAdapter;
import com.obmelia.business.bean.LedgerRecordBean;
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
 * 追溯-台账列表
 */

public class LedgerActivity extends BaseActivity {
    private LedgerRecordAdapter adapter;

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Page number sent by the next request, starting at 1; refresh, load-more and failed replies
     * all change it.
     */
    private long page = 1;
    /**
     * The adapter is given this same list object, so clearing it or adding to it changes what is
     * shown once the adapter is notified.
     */
    private ArrayList<LedgerRecordBean> recordBeans = new ArrayList<>();
    /**
     * Read in initData and sent with every request.
     */
    private String individualId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ladger_record;
    }

    @Override
    protected void initView() {

        initTopBarForLeft("溯源跟踪");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        individualId = getIntent().getStringExtra("individualId");


        adapter = new LedgerRecordAdapter();
        MyLayoutManager manager = new MyLayoutManager(this);
        manager.setScrollEnabled(true);
        adapter.openLoadAnimation();
        recyclerview.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, PublicUtil.dip2px(this, 10), 0));

        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);
        // Later loads append to this same list, which is why onSuccess only has to call
        // notifyDataSetChanged.
        adapter.setNewData(recordBeans);

        mRefreshLayout.setEnableLoadmore(true);
        // With auto load-more off, the next page is asked for only when the user pulls up at the
        // end of the list.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number advances before the request and the footer closes at once.
                // Results arrive later and are appended in onSuccess; a failure takes the page back.
                page++;
                mRefreshLayout.finishLoadmore();
                getLedgerRecords();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Old rows are removed before the request goes out, and the header closes without
                // waiting for the reply.
                recordBeans.clear();
                adapter.setNewData(recordBeans);
                mRefreshLayout.finishRefresh();
                getLedgerRecords();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes recordBeans directly because the adapter displays that list.
                LedgerRecordBean bean = recordBeans.get(position);
                LegderDetailsActivity.startActivity(LedgerActivity.this, bean);
            }
        });

        adapter.setEmptyView(new DefaultEmptyView(this));
        getLedgerRecords();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12 together with RESULT_OK reloads, restarting from page 1 as a pull
        // to refresh does.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            page = 1;
            recordBeans.clear();
            adapter.setNewData(recordBeans);
            getLedgerRecords();
        }
    }

    @OnClick(R.id.tv_send)
    public void tv_send() {
        LegderAddActivity.startActivity(this,individualId);
    }

    public void getLedgerRecords() {
        Map<String, String> params = new HashMap<String, String>();
        // Values become strings by concatenation, so a null individualId is sent as the text
        // "null".
        params.put("userId", "" + MyApplication.getInstance().getUserInfo().getUserId());
        params.put("individualId", "" + individualId);
        params.put("page", "" + page);
        params.put("size", "10");

        PostRequest request = OkGo.post(ConstantUrl.QUERYTRACINGSOURCELIST_URL).tag(this);
        request.upJson(OkGo.getParamJson(params));
        request.isMultipart(false);
        // A reply for a later page that comes after a refresh has gone back to page 1 is dropped.
        final long asked = page;

        request.execute(new DialogCallback<BaseResult<List<LedgerRecordBean>>>(null) {
            @Override
            public void onSuccess(Response<BaseResult<List<LedgerRecordBean>>> response) {
                // For example, load-more sets page to 3 and the request sends 3; a refresh then
                // sets page to 1, so the late reply for page 3 is not added to the fresh list.
                if (asked > 1 && page == 1) {
                    return;
                }
                BaseResult<List<LedgerRecordBean>> result = response.body();
                List<LedgerRecordBean> dataObject = result.dataObject;
                // A nonzero code, a null list or an empty list all count as no new data; a failed
                // later page is asked again on the next pull.
                if (result.code == 0 && dataObject != null && dataObject.size() > 0) {
                    recordBeans.addAll(dataObject);
                    adapter.notifyDataSetChanged();
                } else if (result.code != 0) {
                    // If page 4 was asked and the code is nonzero, page goes back to 3, so the
                    // next pull asks for 4 again; page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                } else {
                    // An empty page after the first only shows the no-more-data toast, and page
                    // keeps its advanced value.
                    if (page > 1) {
                        showToast("没有数据了");
                    }
                }
            }

            @Override
            public void onError(Response<BaseResult<List<LedgerRecordBean>>> response) {
                // Unlike onSuccess, there is no check on the page that was asked; an error that
                // arrives after a refresh finds page at 1 and leaves it there.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * The id given here becomes the individualId extra that initData reads.
     */
    public static void startActivity(Activity activity, String individualId){
        Intent intent = new Intent(activity,LedgerActivity.class);
        intent.putExtra("individualId",individualId);
        activity.startActivity(intent);
    }
}
