/*
 * Collects one daily record, made of check count, check pass rate, patrol count, a self-check
 * result picked from a server list and up to two optional images, and posts it as a multipart
 * form. An empty individualId in the launch intent means the fields are filled from the passed
 * record. A passed record switches submit to the update URL and adds the record's id; otherwise a
 * new record is inserted for that individual. Each image slot asks for permissions, opens a
 * single-image picker and keeps the chosen path. Submit validates, compresses any picked images
 * and, on success, posts a refresh event and closes.
 */
package com.obmelia.business.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.adapter.MainTypeSelectAdapter;
import com.obmelia.business.bean.EnumType;
import com.obmelia.business.bean.IndividualBean;
import com.obmelia.business.bean.RCDataManage;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.event.SinglePageRefreshEvent;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.obmelia.business.view.popup.CommonPopupWindow;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.image_selector.MultiImageSelectorActivity;
import com.zj.public_lib.utils.ImageLoader;

import id.zelory.compressor.Compressor;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RCDataManageAddActivity extends BaseActivity {

    /**
     * Rebuilt each time the picker opens; it is kept in a field so the row tap can dismiss it.
     */
    private CommonPopupWindow enumTypePop;
    /**
     * Choices for the result picker, filled by getEnumCodeData; the list stays empty until that
     * reply arrives, and the picker then opens with no rows.
     */
    private List<EnumType> selfCheckResults = new ArrayList<>();
    /**
     * The value sent to the server for the picked result, kept apart from the label shown in
     * et_zc_result; submit requires it.
     */
    private String selfCheckResult;
    /**
     * The record being edited; it is null in create mode, and when present submit uses the update
     * URL and adds its id.
     */
    private RCDataManage rcDataManage;
    private String individualId;
    /**
     * Paths returned by the picker; each result replaces the list, and it is cleared before the
     * picker opens again.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();

    @Bind(R.id.et_check_num)
    EditText et_check_num;
    @Bind(R.id.et_check_dbl)
    EditText et_check_dbl;
    @Bind(R.id.et_xc_num)
    EditText et_xc_num;
    @Bind(R.id.et_zc_result)
    TextView et_zc_result;

    @Bind(R.id.iv_file1)
    ImageView iv_file1;
    @Bind(R.id.iv_food_license_image)
    ImageView iv_file2;
    /**
     * Request codes that tell onActivityResult which image slot a picked path belongs to.
     */
    private static final int REQUEST_IMAGE1 = 2;
    private static final int REQUEST_IMAGE2 = 3;
    /**
     * Local paths of newly picked images; they stay null until a pick, so a slot left unchanged is
     * not uploaded.
     */
    private String filePath1;
    private String filePath2;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        individualId = getIntent().getStringExtra("individualId");
        rcDataManage = getIntent().getParcelableExtra("rcDataManage");
        // This branch needs a record to have been passed whenever individualId is empty. The
        // stored images are shown, but their paths are not kept, so only newly picked files get
        // uploaded.
        if (TextUtils.isEmpty(individualId)) {
            initTopBarForLeft("修改日常管理数据");
            et_check_num.setText(rcDataManage.getQuickCheckNum());
            et_check_dbl.setText(rcDataManage.getQuickCheckDbl());
            et_xc_num.setText(rcDataManage.getPatrolNum());
            et_zc_result.setText(rcDataManage.getSelfCheckResultName());
            // The stored value is copied so an unchanged result still passes validation on submit.
            selfCheckResult = rcDataManage.getSelfCheckResult();
            ImageLoader.display(this, rcDataManage.getSelfCheckImg(), iv_file1);
            ImageLoader.display(this, rcDataManage.getZgBgImg(), iv_file2);
        } else {
            initTopBarForLeft("新增日常管理数据");
        }
        // Loads the picker's choices in the background by sending this code as enumCd.
        getEnumCodeData("107");
    }

    @OnClick(R.id.et_zc_result)
    public void et_zc_result() {
        selectEnumCodeType(et_zc_result, selfCheckResults);
    }

    /**
     * Builds a fresh popup below v that lists datas. Tapping a row closes the popup, stores the
     * row's enum value as text in selfCheckResult and shows the row's label.
     */
    public void selectEnumCodeType(View v, final List<EnumType> datas) {
        // The popup spans the full width and fits its height to the list.
        enumTypePop = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_select_item_menu)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true)
                .setBackGroundLevel(1f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        ListView listview = view.findViewById(R.id.listview);
                        MainTypeSelectAdapter mainTypeSelectAdapter = new MainTypeSelectAdapter(RCDataManageAddActivity.this, datas);
                        listview.setAdapter(mainTypeSelectAdapter);
                        mainTypeSelectAdapter.setOnClickListener(new MainTypeSelectAdapter.OnClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                enumTypePop.dismiss();
                                EnumType enumType = datas.get(position);
                                // Example: a row whose value is 2 stores the text 2, while the
                                // field shows that row's label.
                                selfCheckResult = enumType.getEnumValue() + "";
                                et_zc_result.setText(enumType.getEnumLabel());
                            }
                        });
                    }
                }).create();
        enumTypePop.showAsDropDown(v);
    }

    @OnClick(R.id.tv_commit)
    public void tv_commit() {
        // Values are trimmed, so a field holding only spaces counts as empty.
        String checkNum = et_check_num.getText().toString().trim();
        String checkDbl = et_check_dbl.getText().toString().trim();
        String patrolNum = et_xc_num.getText().toString().trim();
        // Checks run in field order and stop at the first empty one, so each tap shows at most one
        // toast.
        if (TextUtils.isEmpty(checkNum)) {
            showToast("快检次数不能为空");
            return;
        }
        if (TextUtils.isEmpty(checkDbl)) {
            showToast("快检达标率不能为空");
            return;
        }
        if (TextUtils.isEmpty(patrolNum)) {
            showToast("巡查次数不能为空");
            return;
        }
        if (TextUtils.isEmpty(selfCheckResult)) {
            showToast("自查结果不能为空");
            return;
        }

        // If compression throws, a toast appears and nothing is sent, so no picked image is lost.
        File file1 = null;
        // Images are optional; only a slot with a newly picked path is compressed and sent.
        if (!TextUtils.isEmpty(filePath1)) {
            try {
                file1 = new Compressor(this).compressToFile(new File(filePath1));
            } catch (IOException e) {
                showToast("操作失败,再试试!");
                e.printStackTrace();
                return;
            }
        }

        File file2 = null;
        if (!TextUtils.isEmpty(filePath2)) {
            try {
                file2 = new Compressor(this).compressToFile(new File(filePath2));
            } catch (IOException e) {
                showToast("操作失败,再试试!");
                e.printStackTrace();
                return;
            }
        }

        // The URL follows whether a record was passed, while the success toast below follows
        // individualId.
        String url = ConstantUrl.INSERTRCDATAMANAGE_URL;
        if (rcDataManage != null) {
            url = ConstantUrl.UPDATERCDATAMANAGE_URL;
        }
        // The progress bar is hidden again in both onSuccess and onError.
        showProgressBar(true);

        PostRequest<BaseResult<IndividualBean>> request = OkGo.<BaseResult<IndividualBean>>post(url)
                .tag(this)
                .params("userId", "" + MyApplication.getInstance().getUserInfo().getUserId())
                .params("quickCheckNum", "" + checkNum)
                .params("quickCheckDbl", "" + checkDbl)
                .params("patrolNum", "" + patrolNum)
                .params("selfCheckResult", "" + selfCheckResult);
        if (rcDataManage != null) {
            request.params("id", rcDataManage.getId());
        }

        if (!TextUtils.isEmpty(individualId)) {
            request.params("individualId", "" + individualId);
        }

        if (file1 != null) {
            request.params("selfCheckImg", file1);
        }

        if (file2 != null) {
            request.params("zgBgImg", file2);
        }

        // Multipart is set so the image files travel with the text fields in one request.
        request.isMultipart(true)
                .execute(new DialogCallback<BaseResult<IndividualBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<IndividualBean>> response) {
                        showProgressBar(false);
                        BaseResult<IndividualBean> body = response.body();
                        // A code of 0 counts as success; any other code shows the server's retMsg
                        // and keeps the screen open for another try.
                        if (body.code == 0) {
                            if (TextUtils.isEmpty(individualId)) {
                                showToast("修改成功!");
                            } else {
                                showToast("增加成功!");
                            }
                            // The screen closes 800 ms after the toast. The event posted just
                            // before finish asks the list screen to reload from page 1.
                            et_check_num.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new SinglePageRefreshEvent(3));
                                    finish();
                                }
                            }, 800);
                        } else {
                            showToast(body.retMsg);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<IndividualBean>> response) {
                        showProgressBar(false);
                        // A network failure leaves everything entered in place.
                        showToast("操作失败,请检查网络!");
                    }
                });
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.iv_file1)
    public void iv_file1() {
        RxPermissions permissions = new RxPermissions(this);
        // RxPermissions emits a single true only when all three permissions are granted; any
        // refusal shows a toast and opens no picker.
        permissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            startPickPicActivity(REQUEST_IMAGE1);
                        } else {
                            showToast("需要上传图片,需要拍照和读写权限!");
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.iv_food_license_image)
    public void iv_file2() {
        RxPermissions permissions = new RxPermissions(this);
        // Same as iv_file1, but the picked image goes to the second slot.
        permissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            startPickPicActivity(REQUEST_IMAGE2);
                        } else {
                            showToast("需要上传图片,需要拍照和读写权限!");
                        }
                    }
                });

    }

    public void startPickPicActivity(int requestCode) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // The picker allows at most one image and offers the camera.
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 0);
        // Clearing first leaves the list empty, so no earlier pick is preselected.
        mSelectPath.clear();
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each request code fills only its own slot; a cancelled pick or an empty result keeps
        // that slot's previous path and image.
        if (requestCode == REQUEST_IMAGE1) {
            if (resultCode == RESULT_OK) {
                mSelectPath = data.getStringArrayListExtra("select_result");
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    filePath1 = mSelectPath.get(0);
                    ImageLoader.displayFilePath(this, mSelectPath.get(0), iv_file1);
                }
            }
        }

        if (requestCode == REQUEST_IMAGE2) {
            if (resultCode == RESULT_OK) {
                mSelectPath = data.getStringArrayListExtra("select_result");
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    filePath2 = mSelectPath.get(0);
                    ImageLoader.displayFilePath(this, mSelectPath.get(0), iv_file2);
                }
            }
        }
    }


    private void getEnumCodeData(String enumCode) {
        OkGo.<BaseResult<List<EnumType>>>get(ConstantUrl.GETENUMCODELIST_URL)
                .params("enumCd", enumCode)
                .tag(this)
                .execute(new DialogCallback<BaseResult<List<EnumType>>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<EnumType>>> response) {
                        BaseResult<List<EnumType>> baseResult = response.body();
                        // A 0 code with data replaces the choices; any other reply, or an error,
                        // leaves the current list as it is, possibly empty.
                        if (baseResult.code == 0) {
                            List<EnumType> enumTypes = baseResult.dataObject;
                            if (enumTypes != null) {
                                selfCheckResults.clear();
                                selfCheckResults.addAll(enumTypes);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<EnumType>>> response) {

                    }
                });
    }


    /**
     * Callers pass an individualId with a null record to create, or an empty individualId with a
     * record to edit; the screen is started for a result with request code 112.
     */
    public static void startActivity(Activity activity, String individualId, RCDataManage rcDataManage) {
        Intent intent = new Intent(activity, RCDataManageAddActivity.class);
        intent.putExtra("individualId", individualId);
        intent.putExtra("rcDataManage", rcDataManage);
        activity.startActivityForResult(intent, 112);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rc_data_manage_add;
    }
}
