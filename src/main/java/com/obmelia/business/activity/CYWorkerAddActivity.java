/*
 * Collects a worker's name, phone, ID card, employer, exam date, health-card number and an
 * optional scanned image, then posts them as a multipart form that creates or updates the record.
 * Two intent extras decide the mode: an empty individualId means editing the passed CommWorker,
 * whose values prefill the form, while a non-empty one means adding and makes the image mandatory.
 * The image comes from a single-choice picker launched after runtime permissions are granted.
 * onActivityResult stores the picked path in filePath, and tv_commit compresses that file before
 * upload. On success it posts a SinglePageRefreshEvent and closes after a short delay.
 */
package com.obmelia.business.activity;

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
import com.obmelia.business.bean.CommWorker;
import com.obmelia.business.bean.IndividualBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.event.SinglePageRefreshEvent;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.image_selector.MultiImageSelectorActivity;
import com.zj.public_lib.utils.ImageLoader;

import id.zelory.compressor.Compressor;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增/修改从业人员
 *
 */
public class CYWorkerAddActivity extends BaseActivity {

    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_mobile)
    EditText et_mobile;
    @Bind(R.id.et_idc)
    EditText et_idc;
    @Bind(R.id.et_dw)
    EditText et_dw;
    @Bind(R.id.et_tj_date)
    EditText et_tj_date;
    @Bind(R.id.et_jkz)
    EditText et_jkz;
    @Bind(R.id.iv_file)
    ImageView iv_file;


    /**
     * Non-empty only when adding a worker. It is sent as the individualId form field, and
     * tv_commit uses it to require an image.
     */
    private String individualId;
    /**
     * The record being edited. When non-null it selects the update URL and supplies the id field.
     */
    private CommWorker commWorker;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cy_worker_add;
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        individualId = getIntent().getStringExtra("individualId");
        commWorker = getIntent().getParcelableExtra("commWorker");

        // An empty or absent individualId is the edit path, so commWorker is read field by field
        // here. CYWorkerDetailsActivity.tv_edit opens this screen with "" and its loaded record.
        if (TextUtils.isEmpty(individualId)) {
            initTopBarForLeft("修改从业人员");
            et_name.setText(commWorker.getName());
            et_idc.setText(commWorker.getIdentityCard());
            et_mobile.setText(commWorker.getMobile());
            et_jkz.setText(commWorker.getHealthCard());
            et_tj_date.setText(commWorker.getHealthTime());
            et_dw.setText(commWorker.getCongyeCompany());

            // Shows the stored image only. filePath stays null until a new image is picked, so an
            // edit that keeps the old image uploads no file.
            ImageLoader.display(this, commWorker.getHealthImg(), iv_file);
        } else {
            initTopBarForLeft("新增从业人员");
        }

    }


    @OnClick({R.id.tv_commit})
    public void tv_commit() {
        // Only mobile and ID card are trimmed; the other fields are checked and sent exactly as
        // typed.
        String name = et_name.getText().toString();
        String mobile = et_mobile.getText().toString().trim();
        String idCard = et_idc.getText().toString().trim();
        String congyeCompany = et_dw.getText().toString();
        String healthTime = et_tj_date.getText().toString();
        String healthCard = et_jkz.getText().toString();

        // The checks run in form order and stop at the first empty field, showing one toast. The
        // health-card number is not checked.
        if (TextUtils.isEmpty(name)) {
            showToast("姓名不能为空");
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            showToast("电话不能为空");
            return;
        }

        if (TextUtils.isEmpty(idCard)) {
            showToast("身份证不能为空");
            return;
        }

        if (TextUtils.isEmpty(congyeCompany)) {
            showToast("单位不能为空");
            return;
        }

        if (TextUtils.isEmpty(healthTime)) {
            showToast("体检日期不能为空");
            return;
        }

        // The chosen image is compressed before upload. If compression throws, the toast shows and
        // nothing is sent.
        File healthImg = null;
        if (!TextUtils.isEmpty(filePath)) {
            try {
                healthImg = new Compressor(CYWorkerAddActivity.this)
                        .compressToFile(new File(filePath));
            } catch (IOException e) {
                showToast("操作失败,再试试!");
                e.printStackTrace();
                return;
            }
        }
        // Only add mode demands a file. For example, individualId "5" with nothing picked stops
        // here, while edit mode with nothing picked goes on without a healthImg part.
        if (!TextUtils.isEmpty(individualId) && healthImg == null) {
            showToast("健康证扫描件不能为空!");
            return;
        }


        // The endpoint depends on commWorker alone: non-null selects update, null keeps insert.
        String mUrl = ConstantUrl.INSERTCOMMWORKER_URL;
        if (commWorker != null) {
            mUrl = ConstantUrl.UPDATECOMMWORKER_URL;
        }
        // The progress bar is hidden again in both onSuccess and onError.
        showProgressBar(true);
        // Concatenating with "" turns each value, including the user id, into a String for params.
        // workerType is always sent as "1".
        PostRequest<BaseResult<IndividualBean>> resultPostRequest = OkGo.<BaseResult<IndividualBean>>post(mUrl)
                .tag(this)
                .params("userId", "" + MyApplication.getInstance().getUserInfo().getUserId())
                .params("name", "" + name)
                .params("mobile", "" + mobile)
                .params("identityCard", "" + idCard)
                .params("congyeCompany", "" + congyeCompany)
                .params("workerType", "1")
                .params("healthTime", "" + healthTime)
                .params("healthCard", "" + healthCard);

        if (commWorker != null) {
            // Update requests carry the record's id so the server knows which worker to change.
            resultPostRequest.params("id", commWorker.getId());
        }

        if (!TextUtils.isEmpty(individualId)) {
            resultPostRequest.params("individualId", "" + individualId);
        }

        if (healthImg != null) {
            resultPostRequest.params("healthImg", healthImg);
        }


        // isMultipart(true) sends the form as multipart, which lets the File added as healthImg go
        // out as a file part.
        resultPostRequest.isMultipart(true).execute(new DialogCallback<BaseResult<IndividualBean>>(null) {

            @Override
            public void onSuccess(Response<BaseResult<IndividualBean>> response) {
                showProgressBar(false);
                BaseResult<IndividualBean> body = response.body();
                // Code 0 means success. Any other code shows the server's retMsg and leaves the
                // form open for another try.
                if (body.code == 0) {
                    // The same empty-individualId test used in initData picks the message.
                    if (TextUtils.isEmpty(individualId)) {
                        showToast("修改成功!");
                    } else {
                        showToast("增加成功!");
                    }

                    // 800 ms after the toast, SinglePageRefreshEvent(3) is posted and the screen
                    // closes. CYWorkerDetailsActivity.onEventMainThread takes this event type and
                    // reloads the record.
                    et_name.postDelayed(new Runnable() {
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
                showToast("操作失败,请检查网络!");
            }
        });

    }


    @SuppressLint("CheckResult")
    @OnClick({R.id.iv_file})
    public void iv_file() {
        // RxPermissions emits true only when all three permissions are granted, so denying any one
        // of them shows the toast instead of the picker.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            startPickPicActivity(REQUEST_IMAGE1);
                        } else {
                            // Oups permission denied
                            showToast("需要上传图片,需要拍照和读写权限!");
                        }
                    }
                });

    }

    /**
     * Holds the picker's result list; onActivityResult replaces it.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();

    /**
     * 启动选择图片界面
     */
    public void startPickPicActivity(int requestCode) {
        // The picker is set up for one image in single mode, with the camera option shown.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 1);
        // 设置模式 (单选)
        intent.putExtra("select_count_mode", 0);
        // 默认选择
        mSelectPath.clear();
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        // The result returns to onActivityResult with this request code.
        startActivityForResult(intent, requestCode);
    }


    /**
     * Local path of the picked image. It stays null until a pick succeeds, and tv_commit reads it.
     */
    private String filePath;
    /**
     * Request code shared by iv_file and onActivityResult.
     */
    private final static int REQUEST_IMAGE1 = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks leave filePath unchanged. Only the first path is
        // used, which matches max_select_count 1.
        if (requestCode == REQUEST_IMAGE1) {
            if (resultCode == RESULT_OK) {
                mSelectPath = data.getStringArrayListExtra("select_result");
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    filePath = mSelectPath.get(0);
                    ImageLoader.displayFilePath(this, mSelectPath.get(0), iv_file);
                }
            }
        }

    }


    /**
     * Starts the screen for a result with code 112. Pass "" and a record to edit it, or an
     * individualId and null to add a worker.
     */
    public static void startActivity(Activity activity, String individualId, CommWorker commWorker) {
        Intent intent = new Intent(activity, CYWorkerAddActivity.class);
        intent.putExtra("individualId", individualId);
        intent.putExtra("commWorker", commWorker);
        activity.startActivityForResult(intent, 112);
    }
}
