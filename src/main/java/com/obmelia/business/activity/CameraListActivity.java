/*
 * Shows the cameras linked to one individualId in a list and opens a preview when a row is tapped.
 * initData reads the id from the launching intent, hands the cameraBeans list to the adapter and
 * calls getCameras. The success callback of getCameras appends results to that list and refreshes
 * the adapter. The same list backs both the displayed rows and the click lookup, so rows and
 * positions stay in step.
 */
package com.obmelia.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.adapter.CamerasAdapter;
import com.obmelia.business.bean.CamerasBean;
import com.obmelia.business.bean.UserBean;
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

public class CameraListActivity extends BaseActivity {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private CamerasAdapter adapter;
    private long page = 1;
    private ArrayList<CamerasBean> cameraBeans = new ArrayList<>();
    /**
     * Taken from the intent extra and sent as individual_id. A missing extra becomes the text
     * "null" through the + "" concatenation.
     */
    private String individualId;

    @Override
    protected void initView() {
        initTopBarForLeft("监控列表");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        individualId = getIntent().getStringExtra("individualId");

        adapter = new CamerasAdapter();
        MyLayoutManager manager = new MyLayoutManager(this);
        manager.setScrollEnabled(true);
        adapter.openLoadAnimation();
        // Adds a 10 dp gap, converted to pixels for this screen, between the vertical rows.
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, PublicUtil.dip2px(this, 10f), 0));
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);
        // The adapter is handed cameraBeans itself. A later addAll plus notifyDataSetChanged
        // therefore shows new rows without calling setNewData again, and the click handler can
        // index cameraBeans by adapter position.
        adapter.setNewData(cameraBeans);
        // Both load-more modes are off, so the layout's own gestures do not reach onLoadmore
        // below. onRefresh has an empty body.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                // The footer is closed before the request starts, not when it returns.
                mRefreshLayout.finishLoadmore();
                getCameras();
            }
        });

        // This view shows whenever cameraBeans is empty, which includes a failed request or an
        // empty result.
        adapter.setEmptyView(new DefaultEmptyView(this));
        //点击进入监控预览
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position can index cameraBeans directly because the adapter was given that same
                // list.
                CamerasBean camerasBean = cameraBeans.get(position);
                // The camera index code is turned into a string with + "" whatever its type, and
                // is passed with the name to the preview screen.
                PreviewActivity.startActivity(CameraListActivity.this, camerasBean.getCameraIndexCode() + "", camerasBean.getCameraName());
            }
        });
        getCameras();
    }

    /**
     * Requests the camera list and appends the results to cameraBeans. Nothing here clears the
     * list first.
     */
    public void getCameras() {
        UserBean userBean = MyApplication.getInstance().getUserInfo();
        // page and size go out as the fixed strings "1" and "200", so one request fetches up to
        // 200 cameras.
        Map map = new HashMap();
        map.put("individual_id", individualId + "");//监管对象相关id
        map.put("page", "1");
        map.put("size", "200");
        map.put("userId", userBean.getUserId());
        // Posts the map as a JSON body rather than a form, tagged with this activity.
        OkGo.<BaseResult<List<CamerasBean>>>post(ConstantUrl.GETCAMERAS_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(map))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<List<CamerasBean>>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<CamerasBean>>> response) {
                        BaseResult<List<CamerasBean>> baseResult = response.body();
                        List<CamerasBean> camerasBeanList = baseResult.dataObject;
                        // Only a code of 0 with a non-empty list changes anything. Any other reply
                        // leaves cameraBeans and the screen as they were.
                        if (baseResult.code == 0 && camerasBeanList != null && camerasBeanList.size() > 0) {
                            cameraBeans.addAll(camerasBeanList);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<CamerasBean>>> response) {
                    }
                });
    }

    /**
     * Launches this screen with individualId stored under the key that initData reads back.
     */
    public static void startActivity(Activity activity, String individualId) {
        Intent intent = new Intent(activity, CameraListActivity.class);
        intent.putExtra("individualId", individualId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_list;
    }
}
