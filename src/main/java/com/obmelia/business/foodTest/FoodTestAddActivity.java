/*
 * Screen for recording one food ingredient test against an individual. On start it reads the
 * individualId extra, asks the server for the ingredient type list and fills a fixed two-entry
 * detection result list. Tapping either picker field opens a dropdown from selectMainType, whose
 * item click stores the chosen enum value in ingredient_type_id or detection_result_id and shows
 * its label. tv_commit checks the four required inputs, posts them as JSON and, on a zero result
 * code, broadcasts a SinglePageRefreshEvent and closes after a short delay. Until the enum request
 * succeeds, the ingredient list stays empty and its picker does nothing.
 */
package com.obmelia.business.foodTest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.adapter.MainTypeSelectAdapter;
import com.obmelia.business.bean.EnumType;
import com.obmelia.business.bean.IndividualBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.event.SinglePageRefreshEvent;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.obmelia.business.view.popup.CommonPopupWindow;
import com.zj.public_lib.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加食材检测
 */
public class FoodTestAddActivity extends BaseActivity {
    /**
     * Read from the launching intent in initView and sent with each insert; when the extra is
     * missing it is null, and the string concatenation in tv_commit sends the text "null".
     */
    private String individualId;

    /**
     * Filled only by a successful getEnumCodesData response; while it is empty, tapping the
     * ingredient type field returns without opening a popup.
     */
    private List<EnumType> ingredientTypes = new ArrayList<>();
    /**
     * Fixed options built in initView: value "1" for the qualified label and "0" for the
     * unqualified one.
     */
    private List<EnumType> detectionResults = new ArrayList<>();
    @Bind(R.id.et_ingredient_type) TextView et_ingredient_type;
    @Bind(R.id.et_sample_name) EditText et_sample_name;
    @Bind(R.id.et_detection_value) EditText et_detection_value;
    @Bind(R.id.et_remark) EditText et_remark;
    @Bind(R.id.et_detection_result) TextView et_detection_result;

    /**
     * These hold the enum values picked in the dropdowns, not the labels shown. Both stay null
     * until a pick, and tv_commit rejects null as empty.
     */
    private String detection_result_id;
    private String ingredient_type_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_test_add;
    }

    @Override
    protected void initView() {
        individualId = getIntent().getStringExtra("individualId");
        initTopBarForLeft("新增食材检测");
        // The request runs asynchronously, so the ingredient list can still be empty when the
        // screen first shows.
        getEnumCodesData("");
        // Order matters here: qualified is position 0 and unqualified is position 1 in the
        // dropdown, because onItemClick indexes this list directly.
        EnumType qualified = new EnumType();
        qualified.setEnumLabel("合格");
        qualified.setEnumValue("1");
        EnumType unqualified = new EnumType();
        unqualified.setEnumLabel("不合格");
        unqualified.setEnumValue("0");
        detectionResults.add(qualified);
        detectionResults.add(unqualified);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_commit)
    public void tv_commit() {
        String sampleName = et_sample_name.getText().toString().trim();
        String detectionValue = et_detection_value.getText().toString().trim();
        String remark = et_remark.getText().toString().trim();

        // Checks run in this order and stop at the first failure, so only one toast appears. For
        // example, an empty sample name is reported even when the result is also unset.
        if (TextUtils.isEmpty(sampleName)) {
            showToast("样品名不能为空");
            return;
        }
        if (TextUtils.isEmpty(detectionValue)) {
            showToast("检测值不能为空");
            return;
        }
        if (TextUtils.isEmpty(detection_result_id)) {
            showToast("检测结果不能为空");
            return;
        }
        if (TextUtils.isEmpty(ingredient_type_id)) {
            showToast("检测项目不能为空");
            return;
        }
        // Derived from the result: a detection result of "0" (unqualified) gives processState "0",
        // and any other value, such as "1", gives "1".
        String processState = "0";
        if (!"0".equals(detection_result_id)) {
            processState = "1";
        }
        // Shown here and hidden in both onSuccess and onError, so each finished request clears it.
        showProgressBar(true);
        Map<String, String> params = new HashMap<>();
        // userId and detectionUser both carry the logged-in user's id, so the application's user
        // info must already be set when the button is pressed.
        params.put("userId", "" + MyApplication.getInstance().getUserInfo().getUserId());
        params.put("detectionUser", "" + MyApplication.getInstance().getUserInfo().getUserId());
        params.put("ingredientType", "" + ingredient_type_id);
        params.put("sampleName", "" + sampleName);
        params.put("detection_value", "" + detectionValue);
        params.put("detection_result", detection_result_id);
        params.put("processState", "" + processState);
        params.put("remark", "" + remark);
        params.put("individualId", "" + individualId);
        // The map is serialised to a JSON request body, and tag(this) associates the request with
        // this activity within OkGo.
        OkGo
                .<BaseResult<IndividualBean>>post(ConstantUrl.INSERTFOODTEST_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(params))//上传json数据
                .isMultipart(true)
                .execute(new DialogCallback<BaseResult<IndividualBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<IndividualBean>> response) {
                        showProgressBar(false);
                        BaseResult<IndividualBean> result = response.body();
                        // A code of 0 means success. Any other code shows the server's retMsg and
                        // leaves the form filled for another attempt.
                        if (result.code == 0) {
                            showToast("增加成功!");
                            // The 800 ms delay lets the success toast be seen before the screen
                            // closes. The refresh event with argument 3 is posted just before
                            // finish, so a listening page can reload.
                            et_ingredient_type.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new SinglePageRefreshEvent(3));
                                    finish();
                                }
                            }, 800);
                        } else {
                            showToast(result.retMsg);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<IndividualBean>> response) {
                        showProgressBar(false);
                        showToast("操作失败,请检查网络!");
                    }
                });
    }

    @OnClick(R.id.et_ingredient_type)
    public void et_ingredient_type() {
        // Returns quietly while the enum list has not loaded, so a tap before the request succeeds
        // opens nothing.
        if (ingredientTypes.size() == 0) {
            return;
        }
        selectMainType(et_ingredient_type, "1", ingredientTypes);
    }

    @OnClick(R.id.et_detection_result)
    public void et_detection_result() {
        // Never empty in practice, since initView adds both options before any click can arrive.
        if (detectionResults.size() == 0) {
            return;
        }
        selectMainType(et_detection_result, "2", detectionResults);

    }

    private CommonPopupWindow selectTypePOP;

    /**
     * Builds a fresh dropdown on each call, and selectTypePOP keeps the latest one so the item click
     * can dismiss it. enumCd "1" stores the pick as the ingredient type and "2" as the detection
     * result; any other value only closes the popup.
     */
    public void selectMainType(View v, final String enumCd, final List<EnumType> datas) {
        selectTypePOP = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_select_item_menu)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true)
                .setBackGroundLevel(1.0f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        ListView listview = view.findViewById(R.id.listview);
                        final MainTypeSelectAdapter adapter = new MainTypeSelectAdapter(FoodTestAddActivity.this, datas);

                        listview.setAdapter(adapter);
                        adapter.setOnClickListener(new MainTypeSelectAdapter.OnClickListener() {

                            @Override
                            public void onItemClick(int position) {
                                selectTypePOP.dismiss();
                                // position indexes the same datas list the adapter was built with,
                                // so the stored value and the shown label always come from one
                                // entry.
                                EnumType enumType = datas.get(position);
                                if ("1".equals(enumCd)) {
                                    ingredient_type_id = "" + enumType.getEnumValue();
                                    et_ingredient_type.setText(enumType.getEnumLabel());
                                } else if ("2".equals(enumCd)) {
                                    detection_result_id = "" + enumType.getEnumValue();
                                    et_detection_result.setText(enumType.getEnumLabel());
                                }

                            }

                        });

                    }
                })
                .create();
        selectTypePOP.showAsDropDown(v);

    }

    private void getEnumCodesData(String enumCode) {
        // The list is replaced only on code 0 with non-null data. An error or any other code keeps
        // the current contents, which after initView is an empty list.
        OkGo.<BaseResult<List<EnumType>>>get(ConstantUrl.queryIngredientEnum_URL)
                .tag(this)
                .params("userId", "" + MyApplication.getInstance().getUserInfo().getUserId())
                .execute(new DialogCallback<BaseResult<List<EnumType>>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<EnumType>>> response) {
                        BaseResult<List<EnumType>> result = response.body();
                        if (result.code == 0) {
                            List<EnumType> data = result.dataObject;
                            if (data != null) {
                                ingredientTypes.clear();
                                ingredientTypes.addAll(data);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<EnumType>>> response) {
                    }
                });

    }

    /**
     * Starts the screen with requestCode 112, so that code reaches the caller's onActivityResult.
     * This activity sets no result; the list refresh travels through the event bus instead.
     */
    public static void startActivity(Activity activity, String individualId) {
        Intent intent = new Intent(activity, FoodTestAddActivity.class);
        intent.putExtra("individualId", individualId);
        activity.startActivityForResult(intent, 112);
    }
}
