/*
 * Shows a paged list of check records for the current user, filtered by an individual id and type
 * taken from the fragment arguments, with pull-to-refresh and pull-up loading. newInstance packs
 * index, type and individualId into the arguments, and initView reads them back. initData builds a
 * CheckListAdapter over the examines list and starts the first fetch. Every fetch goes through
 * getCheckAll, which sends the current page: refresh resets page to 1 first, and load-more raises
 * it by one. The listeners and the request callbacks share page and examines, and the callbacks
 * lower page again when a later page fails.
 */
package com.obmelia.business.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.adapter.CheckListAdapter;
import com.obmelia.business.bean.CheckBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.zj.public_lib.base.BaseFragment;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.view.DefaultEmptyView;
import com.zj.public_lib.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CheckFragment extends BaseFragment {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * This is the page number sent to the server, starting at 1. It is raised before a load-more
     * request and lowered again when that request fails.
     */
    private long page = 1;

    private CheckListAdapter adapter;

    private ArrayList<CheckBean> examines = new ArrayList<>();

    private String type;
    private String individualId;
    /**
     * Passed to the CheckListAdapter constructor in initData.
     */
    private int index;

    public static Fragment newInstance(int index,String individualId,String type) {
        CheckFragment checkFragment = new CheckFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("type", type);
        bundle.putString("individualId", individualId);
        checkFragment.setArguments(bundle);
        return checkFragment;
    }

    @Override
    protected void initView(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // getArguments() is only set when the fragment is created through newInstance.
        index = getArguments().getInt("index");
        type = getArguments().getString("type");
        individualId = getArguments().getString("individualId");
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new CheckListAdapter(index);
        adapter.openLoadAnimation();//打开动画
        recyclerview.addItemDecoration(new RecycleViewDivider(myActivity, LinearLayoutManager.VERTICAL, PublicUtil.dip2px(myActivity, 10), 0));
        recyclerview.setLayoutManager(new LinearLayoutManager(myActivity));
        recyclerview.setAdapter(adapter);
        adapter.setNewData(examines);
        mRefreshLayout.setEnableLoadmore(true);
        // Loading more starts only on an explicit pull up, not automatically on reaching the
        // bottom of the list.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Raising page first makes getCheckAll ask for the next page; the load indicator
                // is closed at once rather than when the reply arrives.
                page++;
                mRefreshLayout.finishLoadmore();
                getCheckAll();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clearing and re-binding before the request makes the old rows disappear right
                // away, without waiting for the reply.
                examines.clear();
                adapter.setNewData(examines);
                mRefreshLayout.finishRefresh();
                getCheckAll();
            }
        });
        // The adapter shows this view while examines is empty, for example when the first page
        // returns no rows.
        adapter.setEmptyView(new DefaultEmptyView(myActivity));
        getCheckAll();
    }

    /**
     * 检测
     */
    public void getCheckAll() {
        Map<String, String> map = new HashMap<>();
        // Every value is sent as a string; by Java concatenation, a null individualId or type
        // becomes the text "null".
        map.put("userId", MyApplication.getInstance().getUserInfo().getUserId() + "");
        map.put("individualId", individualId + "");
        map.put("type", type + "");
        map.put("page", page + "");
        map.put("size", "10");
        // A first-page request always starts from an empty list, so the reply replaces the rows
        // instead of adding to them.
        if (page==1){
            examines.clear();
        }
        // A reply for a later page that comes after a refresh has gone back to page 1 is dropped.
        final long asked = page;
        OkGo.<BaseResult<List<CheckBean>>>post(ConstantUrl.CHECKDETAIL_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(map))
                .isMultipart(false).execute(new DialogCallback<BaseResult<List<CheckBean>>>(null) {


            @Override
            public void onSuccess(Response<BaseResult<List<CheckBean>>> response) {
                // Example: load-more asks for page 3, then a refresh sets page to 1; when page 3's
                // reply comes, asked is 3 and page is 1, so it is ignored.
                if (asked > 1 && page == 1) {
                    return;
                }
                BaseResult<List<CheckBean>> result = response.body();
                List<CheckBean> examineBeans = result.dataObject;
                // An empty first page shows the empty view; an empty later page only shows the
                // toast, and a failed later page is asked again on the next pull.
                if (result.code == 0 && examineBeans != null && examineBeans.size() > 0) {
                    examines.addAll(examineBeans);
                    adapter.notifyDataSetChanged();
                } else if (result.code != 0) {
                    // Undoes the load-more increment so the next pull asks for the same page
                    // again; page never goes below 1.
                    if (page > 1) {
                        page--;
                    }
                } else {
                    if (page>1){
                        showToast("没有更多数据");
                    }
                }
            }

            @Override
            public void onError(Response<BaseResult<List<CheckBean>>> response) {
                // A failed request rolls page back the same way as a non-zero code, for example
                // from 3 to 2.
                if (page > 1) {
                    page--;
                }
            }

        });
    }

    @Override
    protected int getLayoutId() {
        // Layout resource inflated for this fragment; it must contain the recyclerview and
        // mRefreshLayout ids bound above.
        return R.layout.fragment_eaxmine;
    }


}
