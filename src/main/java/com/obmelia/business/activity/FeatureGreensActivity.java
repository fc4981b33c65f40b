/*
 * Shows the special foods recorded for one business, given as individualId in the intent, in a
 * list paged ten at a time, and adds a new one from a name and a remark. foods is the list handed
 * to the adapter, and page is the next page to request. Load-more bumps page before getFoods, and
 * reload resets it to 1, empties foods and fetches again. Pull-to-refresh and a successful add
 * both use reload, so a new food shows up by refetching the first page.
 */
package com.obmelia.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.bean.EmptyBean;
import com.obmelia.business.bean.SpecialFoodBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.view.DefaultEmptyView;
import com.zj.public_lib.view.MyLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 特征值录入: a business's special foods, ten a page, and a form to add one.
 */
public class FeatureGreensActivity extends BaseActivity {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_remark)
    EditText et_remark;

    private BaseQuickAdapter<SpecialFoodBean, BaseViewHolder> adapter;
    private ArrayList<SpecialFoodBean> foods = new ArrayList<>();
    /**
     * Holds the next page to ask for, starting at 1; it is moved before the request goes out and
     * moved back if that request fails.
     */
    private long page = 1;
    private String individualId;

    public static void startActivity(Activity activity, String individualId) {
        Intent intent = new Intent(activity, FeatureGreensActivity.class);
        intent.putExtra("individualId", individualId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feature_greens;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("特征值录入");
        individualId = getIntent().getStringExtra("individualId");
    }

    @Override
    protected void initData(Bundle bundle) {
        adapter = new BaseQuickAdapter<SpecialFoodBean, BaseViewHolder>(R.layout.item_feature_greens) {
            @Override
            protected void convert(BaseViewHolder helper, SpecialFoodBean item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_content, item.getRemark());
                helper.setText(R.id.tv_time, item.getCreateTime());
            }
        };
        MyLayoutManager layout = new MyLayoutManager(this);
        layout.setScrollEnabled(true);
        recyclerview.setLayoutManager(layout);
        recyclerview.setAdapter(adapter);
        // The adapter keeps this same list object, so appending to foods and notifying is enough
        // to show new rows.
        adapter.setNewData(foods);
        adapter.setEmptyView(new DefaultEmptyView(this));
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                // The load-more indicator is closed at once, not when the reply arrives.
                mRefreshLayout.finishLoadmore();
                getFoods();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Here the fetch starts before the refresh indicator closes; both happen right
                // away, since getFoods only sends the request.
                reload();
                mRefreshLayout.finishRefresh();
            }
        });
        getFoods();
    }

    private void reload() {
        page = 1;
        foods.clear();
        // Notifying after the clear empties the visible list before the first page comes back.
        adapter.notifyDataSetChanged();
        getFoods();
    }

    public void getFoods() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserInfo().getUserId() + "");
        params.put("individualId", individualId + "");
        params.put("page", page + "");
        params.put("size", "10");
        // A reply for a later page that comes after a refresh has gone back to page 1 is dropped.
        final long asked = page;
        OkGo.<BaseResult<List<SpecialFoodBean>>>post(ConstantUrl.SPECIALFOODLIST_URL)
                .tag(this).upJson(OkGo.getParamJson(params)).isMultipart(false)
                .execute(new DialogCallback<BaseResult<List<SpecialFoodBean>>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<SpecialFoodBean>>> response) {
                        // Example: a page-3 request goes out, so asked is 3; a refresh then resets
                        // page to 1, and the late page-3 reply is dropped instead of landing in
                        // the fresh list. A reply with asked 1 always passes this check.
                        if (asked > 1 && page == 1) {
                            return;
                        }
                        BaseResult<List<SpecialFoodBean>> result = response.body();
                        // Non-empty data is appended; an error code steps page back so the same
                        // page is asked again; an empty success past page 1 means there is no more
                        // and says so, while an empty page 1 leaves the empty view showing.
                        if (result.code == 0 && result.dataObject != null && result.dataObject.size() > 0) {
                            foods.addAll(result.dataObject);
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
                    public void onError(Response<BaseResult<List<SpecialFoodBean>>> response) {
                        // Example: page 2 fails, page returns to 1, and the next pull asks for 2
                        // again.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    @OnClick(R.id.tv_send)
    public void tv_send() {
        // Both inputs are trimmed, so an input of only spaces counts as empty and is refused with
        // its own toast; no request is sent until both are filled.
        String name = et_name.getText().toString().trim();
        String remark = et_remark.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("特色食品名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(remark)) {
            showToast("特征说明不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserInfo().getUserId() + "");
        params.put("individualId", individualId + "");
        params.put("name", name);
        params.put("remark", remark);
        OkGo.<BaseResult<EmptyBean>>post(ConstantUrl.ADDSPECIALFOOD_URL)
                .tag(this).upJson(OkGo.getParamJson(params)).isMultipart(false)
                .execute(new DialogCallback<BaseResult<EmptyBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<EmptyBean>> response) {
                        BaseResult<EmptyBean> result = response.body();
                        if (result.code == 0) {
                            showToast("添加成功");
                            // The inputs are cleared only on success, so a rejected or failed add
                            // keeps what was typed for another try.
                            et_name.setText("");
                            et_remark.setText("");
                            reload();
                        } else {
                            showToast(result.retMsg);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<EmptyBean>> response) {
                        showToast("添加失败,再试试!");
                    }
                });
    }
}
