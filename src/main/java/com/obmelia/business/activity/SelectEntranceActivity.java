/*
 * Lets the user pick a town from a district menu and then a business unit in that town, opening a
 * screen chosen by the caller's index. initData sets up the merchant list and its click handling,
 * then generateData fetches districts with their towns. On success, setMenuDatas builds the menu
 * adapter. Clicking a town calls getMerchantDatas, which clears the merchant list, records the
 * town id and requests that town's units; responses for a town that is no longer the latest choice
 * are dropped. Clicking a child view of a merchant row uses index to decide which activity to
 * start.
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
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.adapter.MerchantAdapter;
import com.obmelia.business.adapter.SelectEntranceAdapter;
import com.obmelia.business.bean.BusinessListBean;
import com.obmelia.business.bean.DistrictTown;
import com.obmelia.business.bean.TownItem;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.view.MyLayoutManager;
import com.zj.public_lib.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectEntranceActivity extends BaseActivity {
    @Bind(R.id.recyclerview1)
    RecyclerView recyclerview1;
    @Bind(R.id.recyclerview2)
    RecyclerView recyclerview2;
    private SelectEntranceAdapter adapter;
    private MerchantAdapter merchantAdapter;

    private List<BusinessListBean.ListBean> merchants=new ArrayList<>();
    private String townId;//最后点的乡镇, 别的乡镇迟到的回复不要

    /**
     * Selects the destination screen for a merchant click; initView reads it from the intent and
     * uses 1 when the extra is absent.
     */
    private int index;
    private long page;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_entrance;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("经营单位");
        index = getIntent().getIntExtra("index",1);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        merchantAdapter=new MerchantAdapter();
        MyLayoutManager layoutManager2 = new MyLayoutManager(this);
        layoutManager2.setScrollEnabled(true);
        merchantAdapter.openLoadAnimation();
        recyclerview2.setLayoutManager(layoutManager2);
        recyclerview2.setAdapter(merchantAdapter);
        // Only clicks on child views of a row are handled; whole-row item clicks have no listener
        // here.
        merchantAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BusinessListBean.ListBean listBean = merchants.get(position);
                // There is no default branch, so an index outside 1, 4, 6, 7 and 8 makes the click
                // do nothing.
                switch (index) {
                    //个体户详情
                    case 1:
                        IndividualDetailsActivity.startActivity(SelectEntranceActivity.this, listBean.getId());
                        break;
                    //巡检
                    case 4:
                        CheckActivity.startActivity(SelectEntranceActivity.this,listBean.getId());
                        break;
                    //特征值录入
                    case 6:
                        FeatureGreensActivity.startActivity(SelectEntranceActivity.this, listBean.getId());
                        break;
                    //历史检测报文
                    case 7:
                        // Cases 7 and 8 pass the id as a string; the others pass it unchanged.
                        MessageActivity.startActivity(SelectEntranceActivity.this,listBean.getId()+"");
                        break;
                    //台账
                    case 8:
                        LedgerActivity.startActivity(SelectEntranceActivity.this,listBean.getId()+"");
                        break;
                }
            }
        });
        generateData();
    }

    /**
     * 按乡镇获取个体户列表
     */
    private void getMerchantDatas(String townId) {
        // The field is set before the request, so a reply already in flight for an earlier town
        // fails the check in onSuccess.
        this.townId = townId;
        // Clearing first empties the right-hand list at once, so old merchants are not shown while
        // the new town loads or if the request fails.
        merchants.clear();
        merchantAdapter.notifyDataSetChanged();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserInfo().getUserId());
        params.put("townId", townId);
        OkGo.<BaseResult<BusinessListBean>>post(ConstantUrl.APPGETINDIVIDUALS_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(params))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<BusinessListBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<BusinessListBean>> response) {
                        BaseResult<BusinessListBean> result = response.body();
                        BusinessListBean businessListBean= result.dataObject;
                        // The townId on the left is this call's argument, captured by the
                        // callback. With clicks on town 3 then 5, a late reply for 3 compares "3"
                        // to the field's "5" and is ignored.
                        if (result.code == 0&&businessListBean!=null&&townId.equals(SelectEntranceActivity.this.townId)) {
                            List<BusinessListBean.ListBean> list = businessListBean.getList();
                            merchants.addAll(list);
                            // setNewData receives the activity's own list, so
                            // merchants.get(position) in the click handler matches the adapter's
                            // rows.
                            merchantAdapter.setNewData(merchants);

                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<BusinessListBean>> response) {

                    }
                });
    }

    /**
     * 获取区县及乡镇数据
     */
    private void generateData() {
        // Filled inside the callback and handed to setMenuDatas only on a successful response.
        final ArrayList<MultiItemEntity> res = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        // No parameters are put into the map before it is sent.
        OkGo.<BaseResult<List<DistrictTown>>>post(ConstantUrl.APPGETDISTRICTTOWNMAIN_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(params))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<List<DistrictTown>>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<DistrictTown>>> response) {
                        BaseResult<List<DistrictTown>> result = response.body();
                        List<DistrictTown> dataObject = result.dataObject;
                        Logutil.e("dev==123===" + result.code);
                        Logutil.e("dev===123==" + result.dataObject);
                        if (result.code == 0 && dataObject != null) {
                            // Each district gets its towns attached as sub-items so the expandable
                            // adapter can show them under it; only the district itself goes into
                            // res.
                            for (DistrictTown districtTown : dataObject) {
                                List<TownItem> townItems = districtTown.getTowns();
                                for (TownItem townItem : townItems) {
                                    districtTown.addSubItem(townItem);
                                }
                                res.add(districtTown);
                            }
                            // The menu is built only on success with a zero code; any other
                            // outcome leaves recyclerview1 without an adapter.
                            setMenuDatas(res);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<DistrictTown>>> response) {

                    }
                });
    }
    /**
     * Creates the menu adapter over res and adds a 1 dp divider in the scream_bg_color color. It
     * routes town clicks to the merchant fetch and to selection marking.
     */
    private void setMenuDatas(ArrayList<MultiItemEntity>res){
        adapter = new SelectEntranceAdapter(res);
        adapter.setOnlyExpandOne(true);
        MyLayoutManager layoutManager1 = new MyLayoutManager(this);
        layoutManager1.setScrollEnabled(true);
        adapter.openLoadAnimation();
        recyclerview1.addItemDecoration(new RecycleViewDivider(
                 this, LinearLayoutManager.VERTICAL, PublicUtil.dip2px(this,1),getResources().getColor(R.color.scream_bg_color)));
        recyclerview1.setLayoutManager(layoutManager1);
        recyclerview1.setAdapter(adapter);
        adapter.setOnclickTownListener(new SelectEntranceAdapter.OnclickTownListener() {
            @Override
            public void clickTown(TownItem townItem) {
                // The id is sent as a string, and the fetch starts before the selection flags are
                // updated.
                getMerchantDatas(townItem.getId()+"");
                for (MultiItemEntity datum : adapter.getData()) {
                    if(datum instanceof  DistrictTown){
                        DistrictTown districtTown= (DistrictTown) datum;
                        // Every district has its flags reset, so towns in other districts are
                        // cleared too.
                        List<TownItem> towns = districtTown.getTowns();
                        for (TownItem town : towns) {
                            // Exactly the town with a matching id is marked selected; all others
                            // are cleared.
                            if(town.getId()==townItem.getId()){
                                town.setSelect(true);
                            }else {
                                town.setSelect(false);
                            }
                        }
                        // Refreshes the whole menu once per district in adapter.getData(), after
                        // that district's towns are updated.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 跳转
     */
    public static void startActivity(Activity activity,int index) {
        Intent intent = new Intent(activity, SelectEntranceActivity.class);
        intent.putExtra("index",index);
        // Started without a result; the index extra is what initView reads.
        activity.startActivity(intent);
    }
}
