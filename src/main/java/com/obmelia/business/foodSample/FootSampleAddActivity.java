/*
 * Uploads a new food sample for one individual. iv_pic asks for camera and storage permissions and
 * then opens a single-image picker. onActivityResult stores the chosen path in filePath and
 * previews it. tv_ok checks the meal name, compresses the picked image and posts name, ids and
 * file as multipart form data. On success, after 800 ms it posts SinglePageRefreshEvent so the
 * list screen reloads, then finishes. Because tv_ok reads filePath, a picture must be picked
 * before confirming.
 */
package com.obmelia.business.foodSample;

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
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.bean.EmptyBean;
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
 * 新增食品留样
 */
public class FootSampleAddActivity extends BaseActivity {
    @Bind(R.id.iv_pic)
    ImageView iv_pic;
    @Bind(R.id.et_name)
    EditText et_name;
    /**
     * startPick clears this list, and onActivityResult replaces it with the picker's result list.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Request code that onActivityResult matches to recognise the picker's answer.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Null until a picture is picked, then holds the path of the most recent pick.
     */
    private String filePath;
    private String individualId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_smaple_up;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("上传食品留样");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        individualId = getIntent().getStringExtra("individualId");
    }

    @OnClick(R.id.tv_ok)
    public void tv_ok() {

        // Trimming means a name of only spaces counts as empty and is rejected.
        String sampleName = et_name.getText().toString().trim();

        if (TextUtils.isEmpty(sampleName)) {
            showToast("留样餐别不能为空");
            return;
        }
        // Progress is shown before compression, so every exit below must hide it again.
        showProgressBar(true);
        File file = null;
        // no picture chosen yet
        if (filePath != null) {
            try {
                // Compressor writes a smaller copy to a new file. An IOException leaves file null.
                file = new Compressor(this).compressToFile(new File(filePath));
            } catch (IOException e) {
                showToast("上传失败,请检查网络!");
                e.printStackTrace();
            }
        }
        // Reached both when no picture was picked and when compression threw. Either way the
        // progress bar is hidden and no request is sent.
        if (file == null) {
            showProgressBar(false);
            showToast("上传失败,请检查网络!");
            return;
        }

        // isMultipart(true) sends the parameters as form fields with sampleImg as a file part,
        // unlike the JSON body used for the list query.
        OkGo.post(ConstantUrl.INSERTFOODSAMPLE_URL)
                .tag(this)
                .params("userId", MyApplication.getInstance().getUserInfo().getUserId() + "")
                .params("individualId", individualId)
                .params("sampleName", sampleName)
                .params("sampleImg", file)
                .isMultipart(true)
                .execute(new DialogCallback<BaseResult<EmptyBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<EmptyBean>> response) {
                        showProgressBar(false);
                        BaseResult<EmptyBean> result = response.body();
                        if (result.code == 0) {
                            showToast("上传成功!");
                            // Waits 800 ms through the EditText's handler, then posts the refresh
                            // event before finishing, so the list screen reloads while this screen
                            // closes.
                            et_name.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new SinglePageRefreshEvent(0));
                                    finish();
                                }
                            }, 800);
                        } else {
                            // A non-zero code shows the server's retMsg and keeps the screen open
                            // for another try.
                            showToast(result.retMsg);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<EmptyBean>> response) {
                        showProgressBar(false);
                        showToast("添加失败,再试试! ");
                    }
                });
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    @OnClick(R.id.iv_pic)
    public void iv_pic() {

        RxPermissions rxPermission = new RxPermissions(this);
        // RxPermissions emits a single true only when all three permissions are granted, and false
        // if any one is denied.
        rxPermission.request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).
                subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            startPick();
                        } else {
                            // at least one permission is denied
                            showToast("需要上传图片,需要拍照和读写权限!");
                        }
                    }
                });
    }

    /**
     * Opens the picker with the camera option and single-selection mode, limited to one image,
     * under REQUEST_IMAGE.
     */
    public void startPick() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_SINGLE);
        mSelectPath.clear();
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to REQUEST_IMAGE is handled. Cancelling the picker leaves the
        // previous filePath and preview in place.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The picker returns paths under "select_result". Only the first path is used,
                // since the selection is limited to one.
                mSelectPath = data.getStringArrayListExtra("select_result");
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    filePath = mSelectPath.get(0);
                    ImageLoader.displayFilePath(this, filePath, iv_pic);
                }
            }
        }
    }


    /**
     * Starts the screen for a result with request code 12, passing individualId as the extra that
     * initData reads.
     */
    public static void startActivity(Activity activity, String individualId) {
        Intent intent = new Intent(activity, FootSampleAddActivity.class);
        intent.putExtra("individualId", individualId);
        activity.startActivityForResult(intent, 12);
    }

}
