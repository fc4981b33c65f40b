/*
 * Lists the workers of one business, given as individualId in the intent, fetched in a single
 * unpaged request filtered by workerType(). commWorkers is the list the adapter shows, and reload
 * empties it and fetches again. Pull-to-refresh, an EventBus SinglePageRefreshEvent and a
 * RESULT_OK for request 112 all go through reload. newAdapter, openDetails and workerType are
 * package-private hooks, so a subclass can change the rows, the screen a row opens and the type
 * sent while keeping the fetch and refresh logic.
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.adapter.CYWorkerAdapter;
import com.obmelia.business.bean.CommWorker;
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

/**
 * 从业人员列表: the business's food-service workers (workerType "1"). ManageWorkerActivity lists
 * the food-safety managers through it, with its own title, rows and screens.
 */
public class CYWorkerActivity extends BaseActivity {

    @Bind(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Holds the business id from the intent, which is sent with each fetch and passed on to the
     * add screen.
     */
    String individualId;
    private BaseQuickAdapter<CommWorker, BaseViewHolder> adapter;
    private ArrayList<CommWorker> commWorkers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cy_worker;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("从业人员管理");
    }

    /**
     * EventBus calls this when the object is registered and a SinglePageRefreshEvent is posted. It
     * needs initData to have run first, because reload uses the adapter.
     */
    @Subscribe
    public void onEventMainThread(SinglePageRefreshEvent event) {
        reload();
    }

    private void reload() {
        commWorkers.clear();
        // setNewData hands the adapter this same list again, so a later addAll plus
        // notifyDataSetChanged shows in place.
        adapter.setNewData(commWorkers);
        getCommWorkers();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        individualId = getIntent().getStringExtra("individualId");
        adapter = newAdapter();
        MyLayoutManager layoutManage = new MyLayoutManager(this);
        layoutManage.setScrollEnabled(true);
        adapter.openLoadAnimation();
        recyclerview.setLayoutManager(layoutManage);
        recyclerview.addItemDecoration(new RecycleViewDivider(
                this, LinearLayout.VERTICAL, PublicUtil.dip2px(this, 10f), Color.TRANSPARENT));
        recyclerview.setAdapter(adapter);
        adapter.setNewData(commWorkers);
        // All workers come in one request, so pulling up to load more is turned off and onLoadmore
        // is left empty.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator is stopped at once, not when the reply arrives.
                mRefreshLayout.finishRefresh();
                reload();
            }
        });
        adapter.setEmptyView(new DefaultEmptyView(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes commWorkers directly, which holds because the adapter shows
                // that same list.
                openDetails(commWorkers.get(position).getId());
            }
        });
        getCommWorkers();
    }

    BaseQuickAdapter<CommWorker, BaseViewHolder> newAdapter() {
        return new CYWorkerAdapter();
    }

    void openDetails(String id) {
        CYWorkerDetailsActivity.startActivity(this, id);
    }

    /**
     * This is sent as workerType in getCommWorkers, and a subclass overrides it to fetch another
     * kind of worker.
     */
    String workerType() {
        return "1";
    }

    @OnClick(R.id.tv_add)
    public void tv_add() {
        CYWorkerAddActivity.startActivity(this, individualId, null);
    }

    /**
     * CYWorkerDetailsActivity sets RESULT_OK after a delete; the list then reloads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 112 && resultCode == RESULT_OK) {
            reload();
        }
    }

    public void getCommWorkers() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + MyApplication.getInstance().getUserInfo().getUserId());
        map.put("individualId", "" + individualId);
        map.put("workerType", workerType());
        OkGo.<BaseResult<List<CommWorker>>>post(ConstantUrl.GETCOMMWORKERLIST_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(map))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<List<CommWorker>>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<CommWorker>>> response) {
                        BaseResult<List<CommWorker>> body = response.body();
                        // Rows are appended only on code 0 with data; any other reply and any
                        // network error leave the list as it is, with no message.
                        if (body.code == 0 && body.dataObject != null) {
                            commWorkers.addAll(body.dataObject);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<CommWorker>>> response) {
                    }
                });
    }

    public static void startActivity(Activity activity, String individualId) {
        Intent intent = new Intent(activity, CYWorkerActivity.class);
        intent.putExtra("individualId", individualId);
        activity.startActivity(intent);
    }
}
