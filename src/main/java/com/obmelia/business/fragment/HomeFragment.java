/*
 * Shows the home dashboard for one registered individual. newInstance stores an id and an
 * IndividualBean in the arguments, and initView reads them back to fill the header, or shows a
 * hint when there is no bean. initData then requests banner data, starts the carousel and sets up
 * pull-to-refresh, which only posts an IndividualFragmentEvent on EventBus. Most click handlers
 * open their feature screen only when the bean's state is "1", open the details screen for any
 * other state, and open the commit screen when no bean or id is present. initView must run before
 * any click handler, since the handlers read the fields it sets.
 */
package com.obmelia.business.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obmelia.business.R;
import com.obmelia.business.TemMeasuring.TemMeasuringActivity;
import com.obmelia.business.activity.AnnouncementActivity;
import com.obmelia.business.activity.ArticleActivity;
import com.obmelia.business.activity.CYWorkerActivity;
import com.obmelia.business.activity.CameraListActivity;
import com.obmelia.business.activity.CheckActivity;
import com.obmelia.business.activity.IndividualCommitActivity;
import com.obmelia.business.activity.IndividualDetailsActivity;
import com.obmelia.business.activity.LedgerActivity;
import com.obmelia.business.activity.ManageWorkerActivity;
import com.obmelia.business.activity.MessageActivity;
import com.obmelia.business.activity.RCDataManageActivity;
import com.obmelia.business.activity.RemouldActivity;
import com.obmelia.business.adapter.GlideImageLoader;
import com.obmelia.business.bean.BannerBean;
import com.obmelia.business.bean.IndividualBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.disinfectDevice.DisinfectDeviceActivity;
import com.obmelia.business.disinfectRecord.DisinfectRecordActivity;
import com.obmelia.business.event.IndividualFragmentEvent;
import com.obmelia.business.foodSample.FoodSampleActivity;
import com.obmelia.business.foodTest.FoodTestActivity;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.obmelia.business.pcunit.PCUnitActivity;
import com.obmelia.business.supplier.SupplierActivity;
import com.obmelia.business.trainRecord.TrainRecordActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zj.public_lib.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    /**
     * Bound from the layout by HomeFragment$$ViewBinder; it shows the contents of images.
     */
    @Bind(R.id.banner)
    Banner banner;

    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_principal)
    TextView tv_principal;
    @Bind(R.id.iv_state)
    ImageView iv_state;
    /**
     * ll_title_view and tv_hint are shown alternately: the title block when a bean was passed in,
     * the hint when it was not.
     */
    @Bind(R.id.ll_title_view)
    View ll_title_view;
    @Bind(R.id.tv_hint)
    View tv_hint;

    @Bind(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * The same list object is handed to the banner through setImages. getBanners refills it in
     * place, and the click listener indexes into it by position.
     */
    private ArrayList<BannerBean> images = new ArrayList<>();
    /**
     * Read from the arguments in initView. Only tabs 1 and 2 test it; the other gated tabs test
     * individualBean instead.
     */
    private String individualId;//注册个体id
    /**
     * May be null. A null bean shows the hint view and sends the gated tabs to the commit screen.
     */
    private IndividualBean individualBean;

    /**
     * Arguments go into a Bundle so they are restored with the fragment; the bean travels as a
     * Parcelable. A null bean is stored as null and read back as null.
     */
    public static HomeFragment newInstance(String individualId,IndividualBean bean) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("individualId", individualId);
        bundle.putParcelable("individualBean",bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Requires the arguments set by newInstance; getArguments() returns null for a fragment
        // created any other way.
        individualId = getArguments().getString("individualId");
        individualBean = getArguments().getParcelable("individualBean");
        if (individualBean == null) {
            ll_title_view.setVisibility(View.GONE);
            tv_hint.setVisibility(View.VISIBLE);
        } else {
            ll_title_view.setVisibility(View.VISIBLE);
            tv_hint.setVisibility(View.GONE);
            tv_name.setText(individualBean.getName());
            tv_principal.setText("负责人:" + individualBean.getPerson());
            // State is compared as a string. For example, "1" shows individual_check_pass and "-2"
            // shows individual_check_delete; any other value, including null, leaves iv_state with
            // its layout default.
            if ("0".equals(individualBean.getState())) {
                iv_state.setImageResource(R.drawable.individual_check_runing);
            } else if ("1".equals(individualBean.getState())) {
                iv_state.setImageResource(R.drawable.individual_check_pass);
            } else if ("-1".equals(individualBean.getState())) {
                iv_state.setImageResource(R.drawable.individual_check_no);
            } else if ("-2".equals(individualBean.getState())) {
                iv_state.setImageResource(R.drawable.individual_check_delete);
            }
        }
    }

    @Override
    protected void initData(Bundle instance) {
        //设置轮播图
        getBanners();
        // getBanners is asynchronous, so this first initBanner starts the carousel with whatever
        // images holds, which is empty on a first start. The success callback calls initBanner
        // again once data arrives.
        initBanner();
        // Load-more is turned off, so pull-down refresh is the only gesture this layout reacts to.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refreshing is handed to whatever subscribes to IndividualFragmentEvent; this
                // fragment does not reload its own data here.
                EventBus.getDefault().post(new IndividualFragmentEvent());
            }
        });
    }

    /**
     * Can run more than once: once from initData and again after each successful banner fetch.
     * Every run reapplies all the settings and calls start again; the delay of 5000 means five
     * seconds per page.
     */
    private void initBanner() {
        //设置banner样式
        banner.setBannerStyle(0);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        // position indexes into images, the same list passed to setImages, so it stays valid only
        // while that list matches what the banner shows.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BannerBean bean = images.get(position);
            }
        });
    }

    @OnClick(R.id.ll_tab1)
    public void ll_tab1() {//添加个体
        // TextUtils.isEmpty treats null and "" alike, so a fragment created without an id opens
        // the commit screen.
        if (!TextUtils.isEmpty(individualId)) {
            IndividualDetailsActivity.startActivity(myActivity, individualId + "");
        } else {
            IndividualCommitActivity.startActivity(myActivity);
        }
    }

    @OnClick(R.id.ll_tab2)
    public void ll_tab2() {
        // Gated by the id but reads the state from individualBean, so it assumes a bean is present
        // whenever individualId is non-empty.
        if (!TextUtils.isEmpty(individualId)) {
            if ("1".equals(individualBean.getState())) {
                // Appending "" turns the bean's id into a String whatever its type; a null id
                // becomes the text "null".
                CameraListActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            } else {
                IndividualDetailsActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            }
        } else {
            IndividualCommitActivity.startActivity(myActivity);
        }
    }

    @OnClick(R.id.ll_tab3)
    public void ll_tab3() {//协会公告
        AnnouncementActivity.startActivity(myActivity);
    }

    @OnClick(R.id.ll_tab1001)
    public void ll_tab1001() {//从业人员管理
        // Pattern shared by the gated tabs below. A bean in state "1" opens the feature screen, a
        // bean in state "0" or "-1" opens IndividualDetailsActivity, and a null bean opens
        // IndividualCommitActivity.
        if (individualBean != null) {
            if ("1".equals(individualBean.getState())) {
                ManageWorkerActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            } else {
                IndividualDetailsActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            }
        } else {
            IndividualCommitActivity.startActivity(myActivity);
        }
    }

    @OnClick(R.id.ll_tab1002)
    public void ll_tab1002() {//餐饮从业人员培训考核记录
        if (individualBean != null) {
            if ("1".equals(individualBean.getState())) {
                CYWorkerActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            } else {
                IndividualDetailsActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            }
        } else {
            IndividualCommitActivity.startActivity(myActivity);
        }
    }

    @OnClick(R.id.ll_tab1003)
    public void ll_tab1003() {//原材料管理
        if (individualBean != null) {
            if ("1".equals(individualBean.getState())) {
                RCDataManageActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            } else {
                IndividualDetailsActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            }
        } else {
            IndividualCommitActivity.startActivity(myActivity);
        }
    }

    @OnClick(R.id.ll_tab4)
    public void ll_tab4() {//卫生（量化）检查评级
        if (individualBean != null) {
            if ("1".equals(individualBean.getState())) {
                CheckActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            } else {
                IndividualDetailsActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            }
        } else {
            IndividualCommitActivity.startActivity(myActivity);
        }

    }

    @OnClick(R.id.ll_tab5)
    public void ll_tab5() {//相关法律法规
        ArticleActivity.startActivity(myActivity);
    }

    @OnClick(R.id.ll_tab7)
    public void ll_tab7() {//食品安全留言
        if (individualBean != null) {
            if ("1".equals(individualBean.getState())) {
                MessageActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            } else {
                IndividualDetailsActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            }
        } else {
            IndividualCommitActivity.startActivity(myActivity);
        }
    }

    @OnClick(R.id.ll_tab8)
    public void ll_tab8() {//台账
        if (individualBean != null) {
            if ("1".equals(individualBean.getState())) {
                LedgerActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            } else {
                IndividualDetailsActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            }
        } else {
            IndividualCommitActivity.startActivity(myActivity);
        }
    }

    @OnClick(R.id.ll_tab9)
    public void ll_tab9() {//改造
        // Opens unconditionally and passes an empty string rather than the individual's id.
        RemouldActivity.startActivity(myActivity, "");
    }

    @OnClick(R.id.ll_tab10)
    public void ll_tab10() {
        if (individualBean != null) {
            if ("1".equals(individualBean.getState())) {
                FoodTestActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            } else {
                IndividualDetailsActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            }
        } else {
            IndividualCommitActivity.startActivity(myActivity);
        }
    }

    @OnClick(R.id.ll_tab11)
    public void ll_tab11() {
        if (individualBean != null) {
            if ("1".equals(individualBean.getState())) {
                FoodSampleActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            } else {
                IndividualDetailsActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            }
        } else {
            IndividualCommitActivity.startActivity(myActivity);
        }

    }

    @OnClick(R.id.ll_tab12)
    public void ll_tab12() {//培训记录
        if (individualBean != null) {
            if ("1".equals(individualBean.getState())) {
                TrainRecordActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            } else {
                IndividualDetailsActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            }
        } else {
            IndividualCommitActivity.startActivity(myActivity);
        }
    }

    @OnClick(R.id.ll_tab13)
    public void ll_tab13() {//供应商管理
        if (individualBean != null) {
            if ("1".equals(individualBean.getState())) {
                SupplierActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            } else {
                IndividualDetailsActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            }
        } else {
            IndividualCommitActivity.startActivity(myActivity);
        }
    }

    @OnClick(R.id.ll_tab14)
    public void ll_tab14() {//测温
        if (individualBean != null) {
            if ("1".equals(individualBean.getState())) {
                TemMeasuringActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            } else {
                IndividualDetailsActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            }
        } else {
            IndividualCommitActivity.startActivity(myActivity);
        }
    }

    @OnClick(R.id.ll_tab15)
    public void ll_tab15() {//PC机远程管理
        if (individualBean != null) {
            if ("1".equals(individualBean.getState())) {
                PCUnitActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            } else {
                IndividualDetailsActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            }
        } else {
            IndividualCommitActivity.startActivity(myActivity);
        }
    }


    @OnClick(R.id.ll_tab17)
    public void ll_tab17() {//消毒设备管理
        if (individualBean != null) {
            if ("1".equals(individualBean.getState())) {
                DisinfectDeviceActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            } else {
                IndividualDetailsActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            }
        } else {
            IndividualCommitActivity.startActivity(myActivity);
        }
    }

    @OnClick(R.id.ll_tab18)
    public void ll_tab18() {//消毒记录
        if (individualBean != null) {
            if ("1".equals(individualBean.getState())) {
                DisinfectRecordActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            } else {
                IndividualDetailsActivity.startActivity(myActivity, individualBean.getIndividualId() + "");
            }
        } else {
            IndividualCommitActivity.startActivity(myActivity);
        }
    }


    @Override
    protected int getLayoutId() {
        // This layout must contain every id the binder requires, or binding fails before initView
        // runs.
        return R.layout.fragment_home;
    }

    /**
     * Posts an empty JSON map to the banner URL, tagged with this fragment so OkGo can cancel the
     * request by that tag. The result replaces images only on success.
     */
    public void getBanners() {
        HashMap map = new HashMap<>();
        OkGo.<BaseResult<List<BannerBean>>>post(ConstantUrl.QUERYBANNERS_URL).tag(this)
                .upJson(OkGo.getParamJson(map)).isMultipart(false).execute(new DialogCallback<BaseResult<List<BannerBean>>>(null) {
            @Override
            public void onSuccess(Response<BaseResult<List<BannerBean>>> response) {
                // body() holds the parsed BaseResult: code carries the status and dataObject
                // carries the banner list, which may be null.
                BaseResult<List<BannerBean>> result = response.body();
                List<BannerBean> list = result.dataObject;
                // Items are replaced only when code is 0 and the list is non-empty. Anything else
                // keeps the current pictures.
                if (result.code == 0 && list != null && list.size() > 0) {
                    // The list is cleared and refilled in place rather than replaced, so the
                    // banner and its click listener keep referring to the same object; initBanner
                    // then restarts the carousel with the new items.
                    images.clear();
                    images.addAll(list);
                    initBanner();
                }
            }

            // A failed request leaves images and the carousel unchanged.
            @Override
            public void onError(Response<BaseResult<List<BannerBean>>> response) {
            }
        });
    }
}
