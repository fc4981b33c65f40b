/*
 * Shows one inspection record passed in through the intent, plus the list of rectification replies
 * fetched for it from the server. initData fills the header text and first image from the
 * CheckBean, wires an adapter to the shared replyBeans list, then calls getRemouldDetails. That
 * request replaces the list contents and decides whether the tv_ok button is shown. Tapping tv_ok
 * opens SendRemouldActivity, and a RESULT_OK coming back under request code 12 runs the same fetch
 * again.
 */
package com.obmelia.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.adapter.RemouldReplyAdapter;
import com.obmelia.business.bean.CheckBean;
import com.obmelia.business.bean.ReformBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.view.DefaultEmptyView;
import com.zj.public_lib.view.MyLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RemouldRecordActivity extends BaseActivity {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.iv_check_pics)
    ImageView iv_check_pics;
    @Bind(R.id.tv_project)
    TextView tv_project;
    @Bind(R.id.tv_process_type)
    TextView tv_process_type;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_ok)
    TextView tv_ok;

    private RemouldReplyAdapter adapter;
    /**
     * The adapter's backing list; it starts empty, so the empty view shows until the first
     * successful fetch fills it.
     */
    private ArrayList<ReformBean> replyBeans = new ArrayList<>();
    /**
     * Image URLs of the inspection; each initData adds at most one entry, and the list stays empty
     * when getImageUrl is empty.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    private CheckBean remouldBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_remould_record;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("整改记录");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra must be present, because every following line dereferences remouldBean, and
        // tv_ok and getRemouldDetails read its ids later.
        remouldBean = (CheckBean) getIntent().getSerializableExtra("remouldBean");
        tv_project.setText("整改项目："+remouldBean.getCheckTypeName());
        tv_process_type.setText("检查结果:："+remouldBean.getProcessTypeName());
        tv_content.setText("检查描述: "+remouldBean.getDescription());
        tv_date.setText("检查日期: "+remouldBean.getCreateTime());
        if(!TextUtils.isEmpty(remouldBean.getImageUrl())){
            // Arrays.asList wraps the single URL string, so the list gets one element and only
            // that image is shown in iv_check_pics.
            imgs.addAll(Arrays.asList(remouldBean.getImageUrl()));
            if (imgs.size() > 0) {
                ImageLoader.display(this, imgs.get(0), iv_check_pics);
            }
        }
        adapter=new RemouldReplyAdapter();
        MyLayoutManager layoutManager = new MyLayoutManager(this);
        layoutManager.setScrollEnabled(false);
        adapter.openLoadAnimation();
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
        // Later refreshes change replyBeans in place and then call notifyDataSetChanged.
        adapter.setNewData(replyBeans);
        DefaultEmptyView emptyView=new DefaultEmptyView(this);
        emptyView.setMsg("暂无整改记录");
        adapter.setEmptyView(emptyView);

        getRemouldDetails();
    }

    @OnClick(R.id.iv_check_pics)
    public void iv_check_pics(){
        // Passes the whole imgs list, which is empty when the record had no image URL.
        ImagePActivity.startActivity(this,imgs);
    }
    @OnClick(R.id.tv_ok)
    public void tv_ok(){
        // The reply screen gets the individual's id and this inspection record's id.
        SendRemouldActivity.startActivity(this,remouldBean.getIndividualId(),remouldBean.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12 with RESULT_OK reloads; cancelled or other results leave the list
        // as it is.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            getRemouldDetails();
        }
    }

    /**
     * Posts the record id and the current user id as a JSON body, tagged with this activity. On
     * success it rewrites replyBeans and sets the visibility of tv_ok.
     */
    private void getRemouldDetails() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", remouldBean.getId() + "");
        params.put("userId", MyApplication.getInstance().getUserInfo().getUserId() + "");
        OkGo.<BaseResult<CheckBean>>post(ConstantUrl.QUERYCHERYBYID_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(params))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<CheckBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<CheckBean>> response) {
                        BaseResult<CheckBean> result = response.body();
                        CheckBean checkBean = result.dataObject;
                        List<ReformBean> reforms = checkBean != null ? checkBean.getReforms() : null;
                        // All three checks must pass before the list is touched: a nonzero code, a
                        // missing dataObject or an empty reforms list keep the previous replies on
                        // screen.
                        if (result.code == 0 && reforms != null && reforms.size() > 0) {
                            replyBeans.clear();
                            replyBeans.addAll(reforms);
                            adapter.notifyDataSetChanged();

                            //最后一条回复类型为"1"时，去掉整改函的上传按钮
                            if ("1".equals(replyBeans.get(replyBeans.size() - 1).getReplyType())) {
                                tv_ok.setVisibility(View.GONE);
                            } else {
                                tv_ok.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A failed code or an empty reply list always leaves tv_ok visible.
                            tv_ok.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<CheckBean>> response) {
                        // Transport or parsing failures land here and only show a toast; the list
                        // and the button stay unchanged.
                        showToast("网络异常,请检查网络!");
                    }
                });
    }

    /**
     * 跳转
     */
    public static void startActivity(Activity activity,CheckBean remouldBean) {
        Intent intent = new Intent(activity,RemouldRecordActivity.class);
        intent.putExtra("remouldBean",remouldBean);
        // Started for a result with request code 12, the same code this activity checks in
        // onActivityResult.
        activity.startActivityForResult(intent,12);
    }
}
