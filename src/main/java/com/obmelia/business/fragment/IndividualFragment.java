/*
 * Shows the user's registered individuals one at a time, with a header popup for switching between
 * them. getdatas posts the user id and fills individualBeans from the reply, or with one
 * placeholder entry on an empty or failed reply. setFragmentDatas then builds a HomeFragment per
 * entry in the same order and shows the one at the index saved in MyApplication. Picking an entry
 * in the popup updates the selection flags, the static individualId, the title, the saved index
 * and the shown fragment. IndividualCommitEvent and IndividualFragmentEvent each trigger a reload.
 */
package com.obmelia.business.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.activity.IndividualCommitActivity;
import com.obmelia.business.adapter.IndividualMeunAdapter;
import com.obmelia.business.bean.IndividualBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.event.IndividualCommitEvent;
import com.obmelia.business.event.IndividualFragmentEvent;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.obmelia.business.view.popup.CommonPopupWindow;
import com.zj.public_lib.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndividualFragment extends BaseFragment {


    @Bind(R.id.ll_title_view)
    LinearLayout ll_title_view;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.rl_head)
    FrameLayout rl_head;
    private CommonPopupWindow homeMenu;
    /**
     * Single list shared by the network callbacks and the popup adapter, which receives this same
     * instance, so selection flags set in either place are seen by both.
     */
    private List<IndividualBean> individualBeans=new ArrayList<>();
    /**
     * Kept parallel to individualBeans: index i holds the HomeFragment for entry i, which lets a
     * popup position pick its fragment directly.
     */
    private ArrayList<Fragment> mList=new ArrayList<>();
    /**
     * Id of the entry currently shown, readable without a fragment reference; it is an empty
     * string while the placeholder entry is selected.
     */
    public static String individualId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_individual;
    }

    @Override
    protected void initView(View view) {
        // The guard keeps a repeated initView from registering twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册eventbus
        }
    }
    @Subscribe
    public void onEventMainThread(IndividualCommitEvent individualCommitEvent) {
        getdatas();
    }
    @Subscribe
    public void onEventMainThread(IndividualFragmentEvent individualFragmentEvent) {
        getdatas();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getdatas();

    }
    @OnClick(R.id.iv_add)
    public void iv_add(){
        IndividualCommitActivity.startActivity(myActivity);
    }
    @OnClick(R.id.ll_title_view)
    public void ll_title_view() {
        showHomeListPop();
    }

    /**
     * A new popup is built on every open and replaces homeMenu, so the item listener's dismiss
     * calls reach the popup now on screen.
     */
    public void showHomeListPop() {
        homeMenu = new CommonPopupWindow.Builder(myActivity)
                .setView(R.layout.popup_individua_list_menu)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.7f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
                        recyclerView.setLayoutManager(new LinearLayoutManager(myActivity));
                        final IndividualMeunAdapter adapter = new IndividualMeunAdapter();
                        recyclerView.setAdapter(adapter);
                        //解决页面切换闪动，切换成透明，框架留白问题
                        recyclerView.getItemAnimator().setChangeDuration(0);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                                IndividualBean bean = (IndividualBean) adapter1.getData().get(position);
                                // Tapping the already selected entry only closes the popup.
                                if(bean.isSelect()){
                                    homeMenu.dismiss();
                                }else{
                                    // Every flag is cleared first so exactly one entry ends up
                                    // marked selected.
                                    for (IndividualBean homeBean : individualBeans) {
                                        homeBean.setSelect(false);
                                    }
                                    bean.setSelect(true);
                                    individualId=bean.getIndividualId();
                                    tv_name.setText(bean.getName());
                                    adapter.notifyLoadMoreToLoading();
                                    // The adapter position matches the mList index because both
                                    // come from individualBeans in the same order; for example,
                                    // tapping the second row shows mList.get(1).
                                    replaceFragment(mList.get(position),null);
                                    // Saving the index lets setFragmentDatas reselect this entry
                                    // after the next reload.
                                    MyApplication.getInstance().setIndividualIndex(position);
                                    homeMenu.dismiss();
                                }
                            }
                        });
                        adapter.setNewData(individualBeans);
                    }
                })
                .create();
        homeMenu.showAsDropDown(rl_head);
    }
    /**
     * Expects MyApplication to hold user info, since its userId is read here with no null check.
     */
    public void getdatas() {
        Map<String,Object> params=new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserInfo().getUserId());
        showProgressBar(true);
        // Clearing before the request means a popup opened while the reply is pending lists
        // nothing.
        individualBeans.clear();
        OkGo.<BaseResult<List<IndividualBean>>>post(ConstantUrl.QUERYINDIVIDUALBYUSERID_URL).tag(this)
                .upJson(OkGo.getParamJson(params)).isMultipart(false)
                .execute(new DialogCallback<BaseResult<List<IndividualBean>>>(null) {
            @Override
            public void onSuccess(Response<BaseResult<List<IndividualBean>>> response) {
                showProgressBar(false);
                // Only the latest reply fills the list, so an earlier pending one adds no duplicates.
                individualBeans.clear();
                BaseResult<List<IndividualBean>> jsonResult = response.body();
                List<IndividualBean> dataObject = jsonResult.dataObject;
                // Real entries are used only when code is 0 and the list is non-empty; any other
                // reply falls through to a single placeholder entry.
                if (jsonResult.code == 0&&dataObject!=null&&dataObject.size()>0) {
                    individualBeans.addAll(dataObject);
                    setFragmentDatas();
                }else {
                    // The placeholder has an empty id, which setFragmentDatas turns into a
                    // HomeFragment with no bean, so the content area and the popup still have one
                    // item.
                    IndividualBean bean=new IndividualBean();
                    bean.setName("暂无注册信息,请添加!");
                    bean.setIndividualId("");
                    bean.setSelect(false);
                    individualBeans.add(bean);
                    setFragmentDatas();
                }
            }

            @Override
            public void onError(Response<BaseResult<List<IndividualBean>>> response) {
                showProgressBar(false);
                individualBeans.clear();
                IndividualBean bean=new IndividualBean();
                bean.setName("暂无注册信息,请添加!");
                bean.setIndividualId("");
                bean.setSelect(false);
                individualBeans.add(bean);
                setFragmentDatas();
            }
        });
    }
    /**
     * Rebuilds mList from individualBeans, resets every selection flag, then selects and shows the
     * entry at the saved index.
     */
    private void setFragmentDatas(){
        mList.clear();
        for (IndividualBean homeBean : individualBeans) {
            homeBean.setSelect(false);
            HomeFragment homeFragment;
            if(TextUtils.isEmpty(homeBean.getIndividualId())){
                homeFragment=HomeFragment.newInstance("",null);
            }else {
                homeFragment=HomeFragment.newInstance(homeBean.getIndividualId(),homeBean);
            }
            mList.add(homeFragment);
        }
        // mList and individualBeans have equal sizes here, so this guard also protects the get
        // below from an empty list.
        if(mList.size()>0) {
            int individualIndex = MyApplication.getInstance().getIndividualIndex();
            // A saved index past the end falls back to the first entry; for example, index 3 with
            // two entries becomes 0.
            if (mList.size() <= individualIndex) {
                individualIndex = 0;
            }
            IndividualBean bean = individualBeans.get(individualIndex);
            bean.setSelect(true);
            individualId = bean.getIndividualId();
            tv_name.setText(bean.getName());
            replaceFragment(mList.get(individualIndex), null);
        }

    }
    /**
     * Swaps the child fragment in content_individual, tagged by class name, so every HomeFragment
     * shares one tag.
     */
    public void replaceFragment(Fragment fragment,Bundle bundle) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // commitAllowingStateLoss lets a reply that arrives after the host saved its state commit
        // without throwing.
        fragmentManager.beginTransaction()
                .replace(R.id.content_individual, fragment,fragment.getClass().getName())
                .commitAllowingStateLoss();
    }
}
