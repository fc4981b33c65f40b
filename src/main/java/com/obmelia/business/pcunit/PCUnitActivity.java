/*
 * Shows a paged list of company records for one individual id taken from the launching intent, ten
 * records per request. initData sets up the list and the pull-to-refresh layout, then loads page
 * one. Pull-down, pull-up and a refresh event all end in getPCUnits, which posts the current page
 * and appends the reply to recordBeans. The page counter is shared state: load-more raises it
 * before the request, and failures lower it again. Tapping a row opens its details, and the add
 * button opens the add screen.
 */
package com.obmelia.business.pcunit;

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
import com.obmelia.business.pcunit.adapter.PCUnitAdapter;
import com.obmelia.business.pcunit.bean.PCCompanyBean;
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
 * 配餐单位
 */
public class PCUnitActivity extends BaseActivity {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pc_unit;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("配餐单位");
    }



    /**
     * Read from the "individualId" extra in initData; if the extra is missing, string
     * concatenation in getPCUnits sends the word null.
     */
    private String individualId;

    @Bind(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * 分页加载
     */
    private long page = 1;


    /**
     * 数据
     */
    private ArrayList<PCCompanyBean> recordBeans = new ArrayList<>();



    /**
     * Bound as the tv_add click handler through the view binder, which debounces repeated taps.
     */
    @OnClick(R.id.tv_add)
    public void tv_add(){
        PCUnitAddActivity.startActivity(this,individualId,null);
    }




    /**
     * 刷新事件：从第一页重新加载
     * @param event
     */
    @Subscribe
    public void onEventMainThread(SinglePageRefreshEvent event){
        // Resetting to page one comes first, so any reply still pending for a later page fails the
        // check in getPCUnits and is dropped.
        this.page=1;
        recordBeans.clear();
        adapter.setNewData(recordBeans);
        getPCUnits();
    }



    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must be set before the getPCUnits call at the end of this method, since every request
        // sends this id.
        individualId=getIntent().getStringExtra("individualId");
        adapter=new PCUnitAdapter();
        MyLayoutManager layoutManager=new MyLayoutManager(this);
        layoutManager.setScrollEnabled(true);
        adapter.openLoadAnimation();
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.VERTICAL, PublicUtil.dip2px(this,10),0));
        recyclerview.setAdapter(adapter);

        adapter.setNewData(recordBeans);
        mRefreshLayout.setEnableLoadmore(true);
        // Load-more runs only on an explicit pull-up, not automatically when the list end is
        // reached.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Increment before the call, since getPCUnits sends whatever page holds at that
                // moment; a failed request takes it back.
                page++;
                // The indicator is closed at once, before the request is sent, so it never waits
                // on the reply.
                mRefreshLayout.finishLoadmore();
                getPCUnits( );
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Same reset as the refresh event: page one, an empty list, then a fresh request.
                page=1;
                recordBeans.clear();
                adapter.setNewData(recordBeans);
                mRefreshLayout.finishRefresh();
                getPCUnits( );
            }
        });
        adapter.setEmptyView(new DefaultEmptyView(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is looked up by position in recordBeans, and only its id is
                // passed to the details screen.
                PCCompanyBean pcCompanyBean = recordBeans.get(position);
                PCUnitDetailsActivity.startActivity(PCUnitActivity.this,pcCompanyBean.getId());
            }
        });
        getPCUnits( );
    }



    public void getPCUnits() {
        Map<String, String> params = new HashMap<>();
        params.put("userId",MyApplication.getInstance().getUserInfo().getUserId()+"");
        params.put("individualId",individualId+"");
        params.put("page",page+"");
        // Page size is fixed at ten, so after two successful pull-ups page is 3 and three blocks
        // of ten have been requested.
        params.put("size","10");

        // A reply for a later page that comes after a refresh has gone back to page 1 is dropped.
        final long asked = page;
        // Sent as a JSON body built from params and tagged with this activity.
        OkGo.post(ConstantUrl.QUERYPCUNITLIST_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(params))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<List<PCCompanyBean>>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<PCCompanyBean>>> response) {
                        // Example: a pull-up sets page to 2 and sends, then a refresh sets page to
                        // 1. When the page-2 reply arrives, asked is 2 and page is 1, so it
                        // returns without appending.
                        if (asked > 1 && page == 1) {
                            return;
                        }
                        BaseResult<List<PCCompanyBean>> baseResult = response.body();
                        List<PCCompanyBean> pcUnitList = baseResult.dataObject;
                        // A non-zero code, a null list or an empty list appends nothing; a failed
                        // later page is asked again on the next pull.
                        if (baseResult.code == 0 &&  pcUnitList!= null && pcUnitList.size()>0)  {
                            recordBeans.addAll(pcUnitList);
                            adapter.notifyDataSetChanged();

                        }else if(baseResult.code != 0){
                            // A server error on a later page undoes the load-more increment, so
                            // page 3 goes back to 2. Page one is never lowered to zero.
                            if(page>1){
                                page--;
                            }
                        }else{
                            // Code 0 with no records: on a later page only a toast is shown and
                            // page is not lowered, so after an empty page 4 the next pull-up asks
                            // for page 5.
                            if(page>1){
                                showToast("没有数据了!");
                            }

                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<PCCompanyBean>>> response) {
                        // The toast shows for every page; as with a non-zero code, a later page is
                        // rolled back by one.
                        showToast("操作失败,请检查网络!");
                        if(page>1){
                            page--;
                        }
                    }
                });
    }

    /**
     * Stores the id under the same "individualId" key that initData reads.
     */
    public static void startActivity(Activity activity, String individualId) {
        Intent intent = new Intent(activity, PCUnitActivity.class);
        intent.putExtra("individualId", individualId);
        activity.startActivity(intent);
    }


    /**
     * Created in initData; the refresh paths call it, so they rely on initData having run first.
     */
    private PCUnitAdapter adapter;
}
