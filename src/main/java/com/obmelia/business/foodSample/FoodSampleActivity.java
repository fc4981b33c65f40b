/*
 * Shows the food samples for one individual. initData reads individualId from the launching Intent
 * and attaches FoodSample0Adapter to the RecyclerView with recordBeans as its data. It then calls
 * getFoodSamples, which posts a JSON query, refills recordBeans and notifies the adapter. The add
 * button opens FootSampleAddActivity with the same individualId. A SinglePageRefreshEvent
 * delivered to the subscriber method runs the same query again.
 */
package com.obmelia.business.foodSample;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.event.SinglePageRefreshEvent;
import com.obmelia.business.foodSample.adapter.FoodSample0Adapter;
import com.obmelia.business.foodSample.bean.FoodSampleResult0;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.view.DefaultEmptyView;
import com.zj.public_lib.view.MyLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class FoodSampleActivity extends BaseActivity {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * This is the list handed to setNewData in initData. getFoodSamples clears and refills it,
     * then calls notifyDataSetChanged instead of passing a new list.
     */
    private ArrayList<FoodSampleResult0> recordBeans = new ArrayList<>();
    private FoodSample0Adapter adapter;
    /**
     * Taken from the "individualId" extra. If the extra is absent it stays null, and the query
     * then sends the text null as the id.
     */
    private String individualId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_foot_sample;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("食品留样");
    }

    @Subscribe
    public void onEventMainThread(SinglePageRefreshEvent event) {
        getFoodSamples();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        individualId = getIntent().getStringExtra("individualId");
        adapter = new FoodSample0Adapter();
        MyLayoutManager linearLayoutManager = new MyLayoutManager(this);
        linearLayoutManager.setScrollEnabled(true);
        adapter.openLoadAnimation();

        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(adapter);
        adapter.setNewData(recordBeans);
        // The empty view shows while recordBeans has no rows, for example before the first
        // response arrives.
        adapter.setEmptyView(new DefaultEmptyView(this));
        getFoodSamples();
    }


    @OnClick(R.id.tv_add)
    public void tv_add() {
        FootSampleAddActivity.startActivity(this, individualId);
    }


    /**
     * Sends userId and individualId as a JSON body to the list URL. The shared list is replaced
     * only when the response code is 0 and at least one sample comes back.
     */
    public void getFoodSamples() {
        showProgressBar(true);
        Map<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.getInstance().getUserInfo().getUserId() + "");
        map.put("individualId", individualId + "");
        // Tagging the request with the activity lets OkGo cancel it by that tag.
        OkGo.post(ConstantUrl.QUERYLISTBYINDIVIDUALIDANDTIME_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(map))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<List<FoodSampleResult0>>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<FoodSampleResult0>>> response) {
                        showProgressBar(false);
                        BaseResult<List<FoodSampleResult0>> result = response.body();
                        List<FoodSampleResult0> list = result.dataObject;
                        // Any other outcome keeps the rows already shown. If a first load returned
                        // 3 samples and a refresh returns an empty list, the 3 rows stay and only
                        // the toast appears.
                        if (result.code == 0 && list != null && list.size() > 0) {
                            recordBeans.clear();
                            recordBeans.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast("没有数据了!");
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<FoodSampleResult0>>> response) {
                        // A failed request only hides the progress bar; no message is shown and
                        // the list is left as it was.
                        showProgressBar(false);
                    }
                });
    }

    /**
     * Passes individualId under the extra key that initData reads back.
     */
    public static void startActivity(Activity activity, String individualId) {
        Intent intent = new Intent(activity, FoodSampleActivity.class);
        intent.putExtra("individualId", individualId);
        activity.startActivity(intent);
    }

}
