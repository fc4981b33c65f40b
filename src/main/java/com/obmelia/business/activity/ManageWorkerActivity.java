/*
 * Specializes the CYWorkerActivity list with its own adapter, its own detail screen and add
 * screen, and the worker type "0". Listing and paging stay with the base class. startActivity puts
 * individualId in the intent, and tv_add passes the individualId field on to
 * ManageWorkerAddActivity together with a null second value.
 */
package com.obmelia.business.activity;

import android.app.Activity;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelia.business.adapter.ManageWorkerAdapter;
import com.obmelia.business.bean.CommWorker;

/**
 * 食安员列表: the business's food-safety managers (workerType "0"), listed as CYWorkerActivity
 * lists the food-service workers.
 */
public class ManageWorkerActivity extends CYWorkerActivity {

    @Override
    protected void initView() {
        initTopBarForLeft("食安员管理");
    }

    @Override
    BaseQuickAdapter<CommWorker, BaseViewHolder> newAdapter() {
        return new ManageWorkerAdapter();
    }

    @Override
    void openDetails(String id) {
        ManageWorkerDetailsActivity.startActivity(this, id);
    }

    @Override
    String workerType() {
        return "0";
    }

    @Override
    public void tv_add() {
        ManageWorkerAddActivity.startActivity(this, individualId, null);
    }

    public static void startActivity(Activity activity, String individualId) {
        Intent intent = new Intent(activity, ManageWorkerActivity.class);
        intent.putExtra("individualId", individualId);
        activity.startActivity(intent);
    }
}
