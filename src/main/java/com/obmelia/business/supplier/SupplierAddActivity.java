/*
 * A form screen that either creates a new supplier or edits an existing one, depending on whether
 * a Supplier came in the launch intent. initView reads the extras and, in edit mode, prefills the
 * fields and the license image. Tapping the image asks for camera and storage permissions and
 * opens a one-image picker, and onActivityResult keeps the chosen path in filePath. tv_commit
 * validates the form, compresses the picked image and posts a multipart request to the insert or
 * update URL. On success it posts a SinglePageRefreshEvent and closes after a short delay; the
 * supplier field is what switches every step between the two modes.
 */
package com.obmelia.business.supplier;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.bean.IndividualBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.event.SinglePageRefreshEvent;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.obmelia.business.supplier.bean.Supplier;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.image_selector.MultiImageSelectorActivity;
import com.zj.public_lib.utils.ImageLoader;

import id.zelory.compressor.Compressor;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SupplierAddActivity extends BaseActivity {


    /**
     * Request code for the picker. onActivityResult accepts only results that carry this same
     * value.
     */
    private static final int REQUEST_IMAGE1 = 2;
    @Bind(R.id.et_supplier_name)
    EditText et_supplier_name;
    @Bind(R.id.et_supplier_principal)
    EditText et_supplier_principal;
    @Bind(R.id.et_supplier_mobile)
    EditText et_supplier_mobile;
    @Bind(R.id.et_supplier_address)
    EditText et_supplier_address;
    @Bind(R.id.iv_supplier_license)
    ImageView iv_supplier_license;
    /**
     * Holds the paths returned by the picker. It is replaced by the list from the result intent,
     * so it becomes null if that extra is missing.
     */
    private ArrayList<String> mSelectPath = new ArrayList();
    /**
     * Local path of the image picked on this screen. In edit mode it stays null until the user
     * picks a new image.
     */
    private String filePath;
    /**
     * Sent unchanged as the individualId parameter. If the extra is absent, "" + null turns it
     * into the text "null".
     */
    private String individualId;
    /**
     * A non-null value means edit mode. It selects the title, the update URL, the extra id
     * parameter and the success message, and it switches off field validation.
     */
    private Supplier supplier;


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        individualId = getIntent().getStringExtra("individualId");
        supplier = (Supplier) getIntent().getSerializableExtra("supplier");
        // In edit mode the license is drawn from the stored supplier's license value while
        // filePath stays null. Submitting without a new pick therefore sends no file.
        if (supplier != null) {
            initTopBarForLeft("修改供应商");
            et_supplier_name.setText(supplier.getSupplierName());
            et_supplier_mobile.setText(supplier.getSupplierMobile());
            et_supplier_address.setText(supplier.getSupplierAddress());
            et_supplier_principal.setText(supplier.getSupplierPrincipal());
            ImageLoader.display(this, supplier.getSupplierLicense(), iv_supplier_license);
        } else {
            initTopBarForLeft("添加供应商");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_add;
    }


    @OnClick({R.id.tv_commit})
    public void tv_commit() {
        String supplierName = et_supplier_name.getText().toString().trim();
        String supplierPrincipal = et_supplier_principal.getText().toString().trim();
        String supplierMobile = et_supplier_mobile.getText().toString().trim();
        String supplierAddress = et_supplier_address.getText().toString().trim();
        // Every required-field check is skipped in edit mode, so an edit can send empty strings.
        // In add mode the first empty field, checked in this order, stops the submit with its own
        // toast. Example: name "Acme" with principal "  " trims the principal to empty, so that
        // message shows and nothing is sent.
        if (supplier == null && TextUtils.isEmpty(supplierName)) {
            showToast("供应商名称不能为空!");
            return;
        }
        if (supplier == null && TextUtils.isEmpty(supplierPrincipal)) {
            showToast("供应商名负责人不能为空");
            return;
        }
        if (supplier == null && TextUtils.isEmpty(supplierMobile)) {
            showToast("供应商联系电话不能为空");
            return;
        }
        if (supplier == null && TextUtils.isEmpty(supplierAddress)) {
            showToast("供应商地址不能为空");
            return;
        }
        if (supplier == null && TextUtils.isEmpty(filePath)) {
            showToast("供应商营业执照不能为空");
            return;
        }
        // file stays null when no image was picked in this session, and the null is still passed as
        // supplierLicense. A failed compression stops the submit, so the form can be sent again.
        File file = null;
        // Compressor writes a smaller copy of the picked image, and that copy, not the original,
        // is what gets uploaded.
        if (!TextUtils.isEmpty(filePath)) {

            try {
                file = new Compressor(this).compressToFile(new File(filePath));
            } catch (IOException e) {
                showToast("上传失败,请再试试!");
                e.printStackTrace();
                return;
            }
        }

        String url = ConstantUrl.INSERRSUPPLIER_URL;
        if (supplier != null) {
            url = ConstantUrl.UPDATESUPPLIER_URL;
        }
        // The progress bar stays on until onSuccess or onError turns it off.
        showProgressBar(true);
        // tag(this) labels the request with this activity so it can be found or cancelled by that
        // tag. Each "" + value turns a null into the text "null" instead of dropping the
        // parameter.
        PostRequest postRequest = OkGo.post(url)
                .tag(this)
                .params("userId", "" + MyApplication.getInstance().getUserInfo().getUserId())
                .params("individualId", "" + individualId)
                .params("supplierName", "" + supplierName)
                .params("supplierPrincipal", "" + supplierPrincipal)
                .params("supplierMobile", "" + supplierMobile)
                .params("supplierAddress", "" + supplierAddress)
                .params("supplierLicense", file);
        // Only update requests carry the supplier's id, which tells the server which record to
        // change.
        if (supplier != null) {
            postRequest.params("id", supplier.getId());
        }
        // isMultipart(true) forces multipart form encoding, so the license file and the text
        // fields travel in one body.
        postRequest.isMultipart(true)
                .execute(new DialogCallback<BaseResult<IndividualBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<IndividualBean>> response) {
                        showProgressBar(false);
                        BaseResult<IndividualBean> re = response.body();
                        // Only code 0 counts as success. Any other code shows the server's retMsg
                        // and leaves the form open for another try.
                        if (re.code == 0) {
                            if (supplier != null) {
                                showToast("修改成功!");
                            } else {
                                showToast("增加成功!");
                            }
                            // The 800 ms delay lets the success toast show before the screen
                            // closes. The refresh event is posted just before finish so listening
                            // screens can reload. The view is used only for its main-thread
                            // postDelayed.
                            et_supplier_name.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new SinglePageRefreshEvent(3));
                                    finish();
                                }
                            }, 800);

                        } else {
                            showToast(re.retMsg);
                        }

                    }

                    @Override
                    public void onError(Response<BaseResult<IndividualBean>> response) {
                        showProgressBar(false);
                        showToast("操作失败,请检查网络!");

                    }
                });

    }


    @SuppressLint("CheckResult")
    @OnClick({R.id.iv_supplier_license})
    public void iv_supplier_license() {

        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one combined Boolean for all three permissions. A single denial
        // shows the explanation toast instead of opening the picker.
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {

                        if (granted) {

                            startPickPicActivity(REQUEST_IMAGE1);
                        } else {
                            showToast("需要上传图片,需要拍照和读写权限!");
                        }

                    }
                });


    }

    /**
     * Opens the image selector with the camera option on and a cap of one image. Its result comes
     * back to onActivityResult under requestCode.
     */
    public void startPickPicActivity(int requestCode) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
//显示拍照按钮
        intent.putExtra("show_camera", true);
        //最大可选择图片数量
        intent.putExtra("max_select_count", 1);
        //选择模式
        intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);
        //默认选择
        mSelectPath.clear();
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list",
                    mSelectPath);
        }
        startActivityForResult(intent, requestCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with another request code, or one from a cancelled picker, is ignored and
        // leaves filePath as it was.
        if (requestCode == REQUEST_IMAGE1 && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("select_result");

            if (mSelectPath != null && mSelectPath.size() > 0) {
                // Only the first path is kept, which matches the one-image cap set in
                // startPickPicActivity.
                filePath = mSelectPath.get(0);
                ImageLoader.displayFilePath(this, filePath, iv_supplier_license);

            }

        }
    }


    /**
     * Opens this screen for a result with request code 112. Pass null as supplier to add a new
     * one, or an existing Supplier to edit it.
     */
    public static void startActivity(Activity activity, String individualId, Supplier supplier) {
        Intent intent = new Intent(activity, SupplierAddActivity.class);
        intent.putExtra("individualId", individualId);
        intent.putExtra("supplier", supplier);
        activity.startActivityForResult(intent, 112);
    }
}
