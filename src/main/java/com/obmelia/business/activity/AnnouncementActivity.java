/*
 * Shows the association's notices in a pull-to-refresh list that pages ten at a time, and opens
 * the screen for publishing one. `notices` is handed to the adapter once, so each fetch appends to
 * it and then notifies the adapter. `page` is shared by the refresh and load-more handlers, the
 * activity result and the network callbacks. Load-more bumps it before fetching, while refresh and
 * a RESULT_OK for request 12 reset it to 1. A failed later page steps it back.
 */
package com.obmelia.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.adapter.MessageAdapter;
import com.obmelia.business.bean.MessageBean;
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
 * 协会公告: the notices, ten a page, and the way to publish one.
 */
public class AnnouncementActivity extends BaseActivity {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private MessageAdapter adapter;
    /**
     * Holds the next page to ask for, starting at 1; it is moved before the request goes out, so a
     * failure has to move it back.
     */
    private long page = 1;
    private ArrayList<MessageBean> notices = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("协会公告");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new MessageAdapter();
        MyLayoutManager layout = new MyLayoutManager(this);
        layout.setScrollEnabled(true);
        adapter.openLoadAnimation();
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, PublicUtil.dip2px(this, 10), 0));
        recyclerview.setLayoutManager(layout);
        recyclerview.setAdapter(adapter);
        // setNewData keeps this very list, so rows appear through addAll on notices followed by
        // notifyDataSetChanged.
        adapter.setNewData(notices);
        mRefreshLayout.setEnableLoadmore(true);
        // More rows load only when the user pulls up at the bottom, not automatically on scroll.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                // The indicator is closed at once, not when the reply arrives.
                mRefreshLayout.finishLoadmore();
                getNotices();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                notices.clear();
                adapter.setNewData(notices);
                mRefreshLayout.finishRefresh();
                getNotices();
            }
        });
        adapter.setEmptyView(new DefaultEmptyView(this));
        getNotices();
    }

    @OnClick(R.id.tv_send)
    public void tv_send() {
        SendAnnouncementActivity.startActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request 12 empties the list and loads it again from page 1.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            page = 1;
            notices.clear();
            adapter.notifyDataSetChanged();
            getNotices();
        }
    }

    public void getNotices() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserInfo().getUserId() + "");
        params.put("page", page + "");
        params.put("size", "10");
        // A reply for a later page that comes after a refresh has gone back to page 1 is dropped.
        final long asked = page;
        OkGo.<BaseResult<List<MessageBean>>>post(ConstantUrl.GETNOTICELIST_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(params))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<List<MessageBean>>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<MessageBean>>> response) {
                        // Example: page is 2 when the request goes out, so asked is 2; the user
                        // then refreshes and page becomes 1; the late reply finds asked 2 and page
                        // 1 and is ignored, so page-2 rows never land in the fresh list.
                        if (asked > 1 && page == 1) {
                            return;
                        }
                        BaseResult<List<MessageBean>> result = response.body();
                        // There are three outcomes: non-empty data is appended; a server error
                        // code steps page back so the same page is asked again; an empty success
                        // past page 1 means the end and shows the no-more toast, while an empty
                        // page 1 leaves the empty view.
                        if (result.code == 0 && result.dataObject != null && result.dataObject.size() > 0) {
                            notices.addAll(result.dataObject);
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
                    public void onError(Response<BaseResult<List<MessageBean>>> response) {
                        // Example: loading page 3 fails, page drops back to 2, and the next pull
                        // asks for 3 again; page is never lowered below 1.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AnnouncementActivity.class));
    }
}
