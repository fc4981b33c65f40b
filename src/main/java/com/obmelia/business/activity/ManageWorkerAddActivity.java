/*
 * Collects a worker's details in a form and posts them to the server, either as a new record or as
 * an edit of an existing one. The launch extras choose the mode: a non-empty individualId means
 * add, and otherwise the form is prefilled from the passed CommWorker. Two enum lists are fetched
 * at start and feed the drop-down pickers, which store the chosen codes in fields while the views
 * show labels. A picked image is kept as a path and compressed only at submit time, then sent with
 * the other fields in one multipart request. On success a refresh event is posted and the screen
 * closes.
 */
package com.obmelia.business.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.obmelia.business.bean.CommWorker;
import com.obmelia.business.bean.EnumType;
import com.obmelia.business.bean.IndividualBean;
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

/**
 * 食安员信息新增/修改页面
 */

public class ManageWorkerAddActivity extends BaseActivity {

    /**
     * Request code passed to the image selector from iv_file and matched in onActivityResult to
     * accept its result.
     */
    private static final int REQUEST_IMAGE1 = 0x02;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_mobile)
    EditText et_mobile;
    @Bind(R.id.et_idc)
    EditText et_idc;
    @Bind(R.id.tv_rz_company)
    TextView tv_rz_company;
    @Bind(R.id.et_zh)
    EditText et_zh;
    @Bind(R.id.et_category)
    EditText et_category;
    @Bind(R.id.et_rank)
    TextView et_rank;
    @Bind(R.id.et_cvt)
    EditText et_cvt;
    @Bind(R.id.iv_file)
    ImageView iv_file;

    /**
     * Non-empty only in add mode; it sets the title, makes the image mandatory, picks the success
     * toast and is sent as a request parameter.
     */
    private String individualId;
    private CommonPopupWindow enumTypePop;
    /**
     * Filled in place by getEnumCodeData, so a popup adapter built on this same list instance sees
     * the server data once it arrives; the list is empty until then.
     */
    private List<EnumType> rzCompanys = new ArrayList<>();
    private List<EnumType> certificateRanks = new ArrayList<>();
    /**
     * Replaced by the selector's result list in onActivityResult; its first entry becomes
     * filePath.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Path of the picked image, compressed only when the form is submitted; null while nothing has
     * been picked.
     */
    private String filePath;
    /**
     * Codes sent to the server, set from the chosen EnumType's value or, in edit mode, from
     * commWorker, while the matching views show only labels; validation checks these fields, not
     * the view text.
     */
    private String rzCompany;
    private String certificateRank;
    /**
     * In edit mode it prefills the form; when non-null the submit goes to the update URL and
     * carries its id.
     */
    private CommWorker commWorker;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_worker_add;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both extras are set by startActivity.
        individualId = getIntent().getStringExtra("individualId");
        commWorker = getIntent().getParcelableExtra("commWorker");
        // Edit mode: the views get the stored values, and both codes are copied too, so a submit
        // passes validation without reopening the pickers.
        if (TextUtils.isEmpty(individualId)) {
            initTopBarForLeft("修改食安员信息");
            et_name.setText(commWorker.getName());
            et_idc.setText(commWorker.getIdentityCard());
            et_mobile.setText(commWorker.getMobile());
            tv_rz_company.setText(commWorker.getRzCompanyName());
            rzCompany = commWorker.getRzCompany();
            et_zh.setText(commWorker.getSafeManageCode());
            et_category.setText(commWorker.getCertificateType());
            et_rank.setText(commWorker.getCertificateRankName());
            certificateRank = commWorker.getCertificateRank();
            et_cvt.setText(commWorker.getCertificateValidTime());
            ImageLoader.display(this,commWorker.getSafeManageImg(),iv_file);
        } else {
            initTopBarForLeft("新增食安员信息");
        }
        // Code 105 fills rzCompanys and 106 fills certificateRanks; both requests run
        // asynchronously, so a picker opened before its data arrives shows an empty list.
        getEnumCodeData("105");
        getEnumCodeData("106");

    }


    @OnClick(R.id.tv_commit)
    public void tv_commit() {
        // Only mobile and idc are trimmed; the other texts are checked and sent as typed.
        String name = et_name.getText().toString();
        String mobile = et_mobile.getText().toString().trim();
        String idc = et_idc.getText().toString().trim();
        String zh = et_zh.getText().toString();
        String category = et_category.getText().toString();
        String cvt = et_cvt.getText().toString();
        // Checks run in form order and stop at the first empty value with a toast, so each tap
        // shows one message.
        if (TextUtils.isEmpty(name)) {
            showToast("姓名不能为空");
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            showToast("电话不能为空");
            return;
        }

        if (TextUtils.isEmpty(idc)) {
            showToast("身份证不能为空");
            return;
        }


        // The employer and rank are checked through their stored codes, because those views hold
        // the labels set by the picker.
        if (TextUtils.isEmpty(rzCompany)) {
            showToast("任职单位不能为空");
            return;
        }

        if (TextUtils.isEmpty(zh)) {
            showToast("食品安全管理员培训证证号不能为空");
            return;
        }

        if (TextUtils.isEmpty(category)) {
            showToast("证书类别不能为空");
            return;
        }

        if (TextUtils.isEmpty(certificateRank)) {
            showToast("证书级别不能为空");
            return;
        }

        if (TextUtils.isEmpty(cvt)) {
            showToast("证书有效期不能为空");
            return;
        }
        // If compression fails, the toast shows and the submit stops, in add and in edit mode.
        File file = null;
        if (!TextUtils.isEmpty(filePath)) {
            try {
                file = new Compressor(this).compressToFile(new File(filePath));
            } catch (IOException e) {
                showToast("操作失败,再试试!");
                e.printStackTrace();
                return;
            }
        }
        // An image is mandatory only in add mode; in edit mode the request simply goes without
        // safeManageImg when none was picked.
        if(!TextUtils.isEmpty(individualId)){
            if (file==null){
                showToast("健康证扫描件不能为空!");
                return;
            }
        }

        // The endpoint follows commWorker, not individualId, so any passed CommWorker makes this
        // an update.
        String url =ConstantUrl.INSERTCOMMWORKER_URL;
        if (commWorker!=null){
            url=ConstantUrl.UPDATECOMMWORKER_URL;
        }




        // The progress bar is hidden again in both onSuccess and onError.
        showProgressBar(true);
      // userId comes from the user info held by MyApplication and workerType is fixed at "0"; the
      // ""+ prefix turns each value into a String.
      PostRequest<BaseResult<IndividualBean>> request=  OkGo.<BaseResult<IndividualBean>>post(url)
                .tag(this)
                .params("userId", ""+MyApplication.getInstance().getUserInfo().getUserId())
                .params("workerType", "0")
                .params("name", ""+name)
                .params("mobile", ""+mobile)
                .params("identityCard", ""+idc)
                .params("certificateType", ""+category)
                .params("rzCompany", ""+rzCompany)
                .params("certificateRank", ""+certificateRank)
                .params("certificateValidTime", ""+cvt)
                .params("safeManageCode", ""+zh);
                // The record id and individualId are added only when present, and the file only
                // when compression produced one.
                if (commWorker!=null) {
                    request.params("id", commWorker.getId());
                }
                if(!TextUtils.isEmpty(individualId)) {
                    request.params("individualId", ""+individualId);
                }
                 if(file!=null){
                     request.params("safeManageImg", file);
                 }
                 request.isMultipart(true)
                 .execute(new DialogCallback<BaseResult<IndividualBean>>(null) {

                      @Override
                      public void onSuccess(Response<BaseResult<IndividualBean>> response) {
                          showProgressBar(false);
                          BaseResult<IndividualBean> result = response.body();
                          // A code of 0 means success; any other code shows the server's retMsg
                          // and leaves the form open for another try.
                          if (result.code == 0) {

                              // An empty individualId means edit mode, so the toast reports a
                              // change; otherwise it reports an addition.
                              if (TextUtils.isEmpty(individualId)){
                                  showToast("修改成功!");
                              }else {
                                  showToast("增加成功!");
                              }
                              // The refresh event and finish run 800 ms later on the main thread
                              // through the view's handler, so the toast appears before the screen
                              // closes.
                              et_name.postDelayed(new Runnable() {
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

                      // Failures only hide the progress bar and show a toast; the form keeps its
                      // values.
                      @Override
                      public void onError(Response<BaseResult<IndividualBean>> response) {
                          showProgressBar(false);
                          showToast("操作失败,请检查网络!");
                      }
                  });

    }


    @OnClick(R.id.tv_rz_company)
    public void tv_rz_company() {
        // Type 0 routes the picked item into rzCompany and tv_rz_company.
        selectEnumCodeType(tv_rz_company, 0, rzCompanys);
    }


    @OnClick(R.id.et_rank)
    public void et_rank() {
        // Type 1 routes the picked item into certificateRank and et_rank.
        selectEnumCodeType(et_rank,1, certificateRanks);
    }

    /**
     * Builds a new popup on every call and shows it below the tapped view; the adapter reads datas
     * directly, so it shows whatever the enum request has loaded so far. Picking an item stores
     * its value as a string code and its label as the visible text, e.g. value 2 with label L sets
     * the code "2" and shows L.
     */
    public void selectEnumCodeType(View view, final int type, final List<EnumType> datas) {
        enumTypePop = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_select_item_menu)
                //设置宽高
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                //设置动画
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true)
                .setBackGroundLevel(1.0f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        ListView listView = view.findViewById(R.id.listview);
                        MainTypeSelectAdapter adapter = new MainTypeSelectAdapter(ManageWorkerAddActivity.this, datas);
                        listView.setAdapter(adapter);
                        adapter.setOnClickListener(new MainTypeSelectAdapter.OnClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // enumTypePop holds the popup created last, which is the one this
                                // list belongs to.
                                enumTypePop.dismiss();
                                EnumType enumType = datas.get(position);
                                if (type==1) {
                                    certificateRank = enumType.getEnumValue() + "";
                                    et_rank.setText(enumType.getEnumLabel());
                                }
                                if (type==0) {
                                    rzCompany = enumType.getEnumValue() + "";
                                    tv_rz_company.setText(enumType.getEnumLabel());
                                }
                            }
                        });
                    }
                })
                .create();
        enumTypePop.showAsDropDown(view);
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.iv_file)
    public void iv_file() {
        // The three permissions are requested together, and the Boolean arrives true only when all
        // are granted; otherwise a toast is shown and the picker stays closed.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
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

    /**
     * Opens the selector with the camera option, a limit of one image and single-select mode; the
     * chosen paths come back in onActivityResult under requestCode.
     */
    public void startPickPicActivity(int requestCode) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);

        /**是否显示调用相机拍照*/
        intent.putExtra("show_camera", true);
        /** 图片最大选择数量 */
        intent.putExtra("max_select_count", 1);
        /** 0表示单选模式 */
        intent.putExtra("select_count_mode", 0);
        /** 默认记录已经选中的图片 */
        mSelectPath.clear();
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, requestCode);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave filePath and the preview unchanged.
        if (requestCode == REQUEST_IMAGE1 && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath != null && mSelectPath.size() > 0) {
                // Only the first path is used, matching the one-image limit; the preview shows the
                // original file, and compression waits until submit.
                filePath = mSelectPath.get(0);
                ImageLoader.displayFilePath(this, mSelectPath.get(0), iv_file);
            }
        }
    }

    /**
     * Fetches one enum list by code and copies it into the matching list in place, keeping the
     * instance an open adapter holds; a non-zero code or a null list leaves the list as it was.
     */
    private void getEnumCodeData(final  String enumCd) {
        OkGo.<BaseResult<List<EnumType>>>get(ConstantUrl.GETENUMCODELIST_URL)
                .tag(this)
                .params("enumCd", enumCd)
                .execute(new DialogCallback<BaseResult<List<EnumType>>>(null) {

                    @Override
                    public void onSuccess(Response<BaseResult<List<EnumType>>> response) {
                        BaseResult<List<EnumType>> result = response.body();
                        if (result.code == 0) {
                            List<EnumType> dataObject = result.dataObject;
                            if(dataObject!=null) {
                                // An enumCd other than 105 or 106 is fetched but stored nowhere.
                                if("105".equals(enumCd)){
                                    rzCompanys.clear();
                                    rzCompanys.addAll(dataObject);
                                }

                                if("106".equals(enumCd)){
                                    certificateRanks.clear();
                                    certificateRanks.addAll(dataObject);
                                }
                            }
                        }
                    }

                    // Errors are ignored, so the matching list keeps whatever it held before.
                    @Override
                    public void onError(Response<BaseResult<List<EnumType>>> response) {
                    }
                });
    }


    /**
     * Launches the form for a result with request code 112; a non-empty individualId opens add
     * mode, while an empty one opens edit mode, which reads its prefill values from commWorker.
     */
    public static void startActivity(Activity activity, String individualId, CommWorker commWorker) {
        Intent intent = new Intent(activity, ManageWorkerAddActivity.class);
        intent.putExtra("individualId", individualId);
        intent.putExtra("commWorker", commWorker);
        activity.startActivityForResult(intent, 112);
    }
}
