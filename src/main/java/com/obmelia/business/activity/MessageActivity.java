/*
 * Lists messages for one individualId in pages of 10, with pull to refresh, load more, tap to open
 * details and a button to send a new message. getMessages posts the current page and appends the
 * items that come back to mesgBeans, the list whose positions the adapter's clicks use. Pull to
 * refresh and an OK result with request code 12 both reset page to 1 and clear the list before
 * asking again. page is shared between the pull handlers and the reply callbacks, which step it
 * back after a failed later page.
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
import com.obmelia.business.adapter.MessageAdapter;
import com.obmelia.business.bean.MessageBase;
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

public class MessageActivity extends BaseActivity {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private MessageAdapter adapter;
    /**
     * Starts at 1 and goes up only in onLoadmore; the callbacks step it back only while it is
     * above 1, so it never drops below 1.
     */
    private long page = 1;
    private String individualId;//公司id
    /**
     * Item clicks index this list by position, so every change to it is followed by setNewData or
     * notifyDataSetChanged.
     */
    private ArrayList<MessageBean> mesgBeans=new ArrayList<>();

    public static void startActivity(Activity activity, String individualId) {
        Intent intent = new Intent(activity, MessageActivity.class);
        intent.putExtra("individualId", individualId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("信息");
        // Sent with every page request and handed to the send screen.
        individualId = getIntent().getStringExtra("individualId");
    }

    @Override
    protected void initData(Bundle bundle) {
        adapter = new MessageAdapter();
        MyLayoutManager layout = new MyLayoutManager(this);
        layout.setScrollEnabled(true);
        adapter.openLoadAnimation();
        // Draws a vertical-list divider 10 dp high, converted to pixels for this screen.
        recyclerview.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, PublicUtil.dip2px(this, 10), 0));
        recyclerview.setLayoutManager(layout);
        recyclerview.setAdapter(adapter);
        adapter.setNewData(mesgBeans);
        // Loading more needs a pull at the bottom, because auto load-more is switched off.
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the request, and the spinner stops right away rather
                // than after the response. Example: if page 3 comes back empty, page stays 3 and
                // the next pull asks for page 4; if it fails, page goes back to 2.
                page++;
                mRefreshLayout.finishLoadmore();
                getMessages();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page and list are reset before the request, so the page-1 reply fills an empty
                // list.
                page = 1;
                mesgBeans.clear();
                adapter.setNewData(mesgBeans);
                // As with load-more, the spinner stops before the request is sent, not when it
                // returns.
                mRefreshLayout.finishRefresh();
                getMessages();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageBean mesg = mesgBeans.get(position);
                MessageDetailsActivity.startActivity(MessageActivity.this, mesg);
            }
        });
        // The empty view shows while mesgBeans has no items, for example after a refresh or an
        // empty first page.
        adapter.setEmptyView(new DefaultEmptyView(this));
        getMessages();
    }


    @OnClick(R.id.tv_send)
    public void tv_send() {
        SendMessageActivity.startActivity(MessageActivity.this, individualId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 12 reloads; it resets the same way as a pull to
        // refresh but notifies the adapter with notifyDataSetChanged.
        if (resultCode == RESULT_OK && requestCode == 12) {
            page = 1;
            mesgBeans.clear();
            adapter.notifyDataSetChanged();
            getMessages();
        }
    }


    public void getMessages() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserInfo().getUserId() + "");
        // If the extra was missing, individualId + "" sends the text "null".
        params.put("individualId", individualId + "");
        params.put("page", page + "");
        // The page size is fixed at 10 for every request.
        params.put("size", "10");
        // A reply for a later page that comes after a refresh has gone back to page 1 is dropped.
        final long asked = page;
        OkGo.<BaseResult<MessageBase>>post(ConstantUrl.GETINFORMATIONLIST_URL)
                .tag(this).upJson(OkGo.getParamJson(params)).isMultipart(false)
                .execute(new DialogCallback<BaseResult<MessageBase>>(null) {
                    @Override
                    public void onSuccess(final Response<BaseResult<MessageBase>> response) {
                        // Example: page 3 is requested, then a refresh sets page to 1; asked is 3
                        // and page is 1, so the reply is ignored. A late reply for page 1 is still
                        // applied, since asked is 1.
                        if (asked > 1 && page == 1) {
                            return;
                        }
                        BaseResult<MessageBase> result = response.body();
                        MessageBase base = result.dataObject;
                        // A null dataObject is treated like an empty list.
                        List<MessageBean> list = base != null ? base.getJlist() : null;
                        // An empty or failed page adds nothing; a failed later page is asked again on
                        // the next pull. Only empty later pages show "没有更多数据"; an empty first page
                        // leaves the empty view.
                        if (result.code == 0 && list != null && list.size() > 0) {
                            mesgBeans.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else if (result.code != 0) {
                            if (page > 1) {
                                page--;
                            }
                        } else {
                            if (page > 1) {
                                showToast("没有更多数据");
                            }
                        }

                    }

                    @Override
                    public void onError(Response<BaseResult<MessageBase>> response) {
                        // A transport failure steps back a later page the same way a non-zero code
                        // does; page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }
}
