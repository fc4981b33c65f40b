/*
 * Shows a paged list of training records for one individual, whose id comes from the intent, and
 * opens the detail or add screen from it. initData links the adapter to the shared recordBeans
 * list and asks for page 1. Pull-to-refresh, load-more and a refresh event all move the page field
 * and then call getTrainRecords, whose callback appends rows or steps the page back. page and
 * recordBeans are shared by every path, so each reset clears the list before the new request is
 * sent.
 */
package com.obmelia.business.trainRecord;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.event.SinglePageRefreshEvent;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.obmelia.business.trainRecord.adapter.TrainRecordAdapter;
import com.obmelia.business.trainRecord.bean.Train;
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

public class TrainRecordActivity extends BaseActivity {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Read from the launching intent; it is sent with each query and passed on to the add screen.
     */
    private String individualId;
    /**
     * Next page to ask for, starting at 1; each request asks for 10 rows of this page.
     */
    private long page = 1;
    private TrainRecordAdapter adapter;
    /**
     * The same list object is given to the adapter, so clearing or appending it here changes what
     * the list shows once the adapter is notified.
     */
    private ArrayList<Train> recordBeans = new ArrayList<>();

    @Override
    protected void initView() {
        initTopBarForLeft("培训记录");
    }

    @Subscribe
    public void onEventMainThread(SinglePageRefreshEvent event) {
        // Any delivered refresh event restarts from page 1 with an empty list, without reading the
        // event; the add screen posts one after a successful save.
        page = 1;
        recordBeans.clear();
        adapter.setNewData(recordBeans);
        getTrainRecords();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        individualId = getIntent().getStringExtra("individualId");
        adapter = new TrainRecordAdapter();
        MyLayoutManager layoutManager = new MyLayoutManager(this);
        layoutManager.setScrollEnabled(true);//允许recycleview上下滑动
        adapter.openLoadAnimation();//开启动画
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, PublicUtil.dip2px(this, 10), 0));
        recyclerview.setAdapter(adapter);
        adapter.setNewData(recordBeans);
        mRefreshLayout.setEnableLoadmore(true);//开启加载更多
        mRefreshLayout.setEnableAutoLoadmore(false);//关闭自动加载更多
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is raised before the request so the callback can compare it; the
                // load-more spinner is closed at once, not when the reply arrives.
                page = page + 1;
                mRefreshLayout.finishLoadmore();
                getTrainRecords();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Cleared before asking, so a page-1 reply lands on an empty list; the guard in
                // getTrainRecords needs page to be 1 already.
                page = 1;
                recordBeans.clear();
                adapter.setNewData(recordBeans);
                mRefreshLayout.finishRefresh();
                getTrainRecords();
            }
        });

        adapter.setEmptyView(new DefaultEmptyView(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes recordBeans directly, which holds because the adapter was given
                // this same list.
                Train train = recordBeans.get(position);
                TrainRecordDetailsActivity.startActivity(TrainRecordActivity.this, train);
            }
        });
        // First load, for page 1.
        getTrainRecords();
    }

    @OnClick(R.id.tv_add)
    public void tv_add() {
        TrainRecordAddActivity.startActivity(this, individualId);
    }

    /**
     * 培训记录
     */
    public void getTrainRecords() {
        showProgressBar(true);
        // A reply for a later page that comes after a refresh has gone back to page 1 is dropped.
        final long asked = page;
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", "" + MyApplication.getInstance().getUserInfo().getUserId());
        params.put("individualId", "" + individualId);
        // Sent as a JSON body, with page as text and a fixed size of 10, e.g. page 3 with size 10.
        params.put("page", page + "");
        params.put("size", 10 + "");
        OkGo.post(ConstantUrl.QUERYTRAINBYCON_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(params))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<List<Train>>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<Train>>> response) {
                        showProgressBar(false);
                        // E.g. load-more asks for page 2, then a refresh sets page to 1; the
                        // page-2 reply has asked 2 and page 1, so it returns here.
                        if (asked > 1 && page == 1) {
                            return;
                        }
                        BaseResult<List<Train>> result = response.body();
                        List<Train> trains = result.dataObject;
                        // Rows are appended only on code 0 with a non-empty list. An empty first
                        // page leaves the empty view showing, an empty later page shows a toast,
                        // and a failed later page is asked again on the next pull.
                        if (result.code == 0 && trains != null && trains.size() > 0) {
                            recordBeans.addAll(trains);
                            adapter.notifyDataSetChanged();
                        } else if (result.code != 0) {
                            // E.g. a failed page 3 leaves page at 2, so the next load-more asks
                            // for page 3 again; page 1 is never lowered.
                            if (page > 1) {
                                page--;
                            }
                        } else if (page > 1) {
                            showToast("没有数据!");
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<Train>>> response) {
                        showProgressBar(false);
                        // A network or parse failure steps the page back the same way as a
                        // non-zero code.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    /**
     * Callers pass the individual whose records to list; initData reads it back from the extra.
     */
    public static void startActivity(Activity ac, String individualId) {
        Intent intent = new Intent(ac, TrainRecordActivity.class);
        intent.putExtra("individualId", individualId);
        ac.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_record;
    }
}
