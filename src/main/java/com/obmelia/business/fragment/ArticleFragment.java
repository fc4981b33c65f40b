/*
 * Shows a vertical list of articles fetched from the server and opens a details screen when one is
 * tapped. initView registers the fragment with the default EventBus. initData then builds the
 * adapter over the articleBeans list, wires up the list view and the click handler, and calls
 * getArticles. getArticles posts a JSON body asking for page 1 with twelve items. On a successful,
 * non-empty reply it appends them to articleBeans and refreshes the adapter, which shows that same
 * list.
 */
package com.obmelia.business.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obmelia.business.R;
import com.obmelia.business.activity.ArticleDetailsActivity;
import com.obmelia.business.adapter.PublicityAdapter;
import com.obmelia.business.bean.ArticleBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.event.RefreshUserInfoEvent;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.zj.public_lib.base.BaseFragment;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.view.MyLayoutManager;
import com.zj.public_lib.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ArticleFragment extends BaseFragment {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    private PublicityAdapter adapter;

    /**
     * The adapter is handed this same instance, so rows added here appear once
     * notifyDataSetChanged is called.
     */
    private ArrayList<ArticleBean> articleBeans = new ArrayList<>();

    @Override
    protected void initView(View view) {
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new PublicityAdapter();
        MyLayoutManager mLayoutManager = new MyLayoutManager(myActivity);
        mLayoutManager.setScrollEnabled(true);//是否滑动
        adapter.openLoadAnimation();//打开动画
        recyclerview.addItemDecoration(new RecycleViewDivider(myActivity, LinearLayoutManager.VERTICAL, PublicUtil.dip2px(myActivity, 10), 0));
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setAdapter(adapter);
        adapter.setNewData(articleBeans);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes articleBeans directly, which works because the adapter
                // displays that list.
                ArticleBean articleBean = articleBeans.get(position);
                ArticleDetailsActivity.startActivity(myActivity, articleBean);
            }
        });
        getArticles();
    }

    /**
     * 获取食品
     */

    public void getArticles() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("size", "12");
        // The fragment is used as the request tag so the request can be found by tag later.
        OkGo.<BaseResult<List<ArticleBean>>>post(ConstantUrl.QUERYFOODPROPLS_URL).tag(this)
                .upJson(OkGo.getParamJson(map))
                .isMultipart(false).execute(new DialogCallback<BaseResult<List<ArticleBean>>>(null) {

            @Override
            public void onSuccess(Response<BaseResult<List<ArticleBean>>> response) {
                BaseResult<List<ArticleBean>> result = response.body();
                List<ArticleBean> list = result.dataObject;
                // Only a code of 0 with at least one item changes the list; any other reply, like
                // onError, leaves it unchanged.
                if (result.code == 0 && list != null && list.size() > 0) {
                    articleBeans.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<BaseResult<List<ArticleBean>>> response) {
            }

        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article;
    }

    @Subscribe
    public void onEventMainThread(RefreshUserInfoEvent refreshUserInfoEvent) {


    }

}
