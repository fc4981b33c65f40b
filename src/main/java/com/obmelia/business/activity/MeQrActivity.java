/*
 * Shows the QR image for the individualId passed in the intent and lets the user save it. getQrImg
 * posts userId and individualId and receives an image URL. It displays that URL in iv_qr, then
 * calls getBitmap to download the same URL as a Bitmap. tv_save writes that Bitmap through
 * CommonUtil. The bitmap field links the download to the save button and stays null until the
 * download succeeds.
 */
package com.obmelia.business.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.BitmapDialogCallback;
import com.obmelia.business.okhttp.DialogCallback;
import com.obmelia.business.utils.CommonUtil;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class MeQrActivity extends BaseActivity {
    @Bind(R.id.iv_qr)
    ImageView iv_qr;

    /**
     * Set only in getBitmap's onSuccess; if the download fails it stays null, and tv_save then
     * reports failure.
     */
    private Bitmap bitmap;
    private String individualId;//公司id

    public static void startActivity(Activity activity, String individualId) {
        Intent intent = new Intent(activity, MeQrActivity.class);
        intent.putExtra("individualId", individualId);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_qr;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("我的二维码");
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    protected void initData(Bundle bundle) {
        // Read before getQrImg, which puts it into the params as it is, with no + "", so a missing
        // extra puts a null value into the map.
        individualId = getIntent().getStringExtra("individualId");
        getQrImg();
    }

    @OnClick(R.id.tv_save)
    public void tv_save() {
        // Saving is possible only after the bitmap download finishes. The success toast is shown
        // only once saveBitmap2file has written the file.
        if (bitmap != null && CommonUtil.saveBitmap2file(bitmap, this)) {
            showToast("保存成功");
        } else {
            showToast("保存失败");
        }
    }


    @SuppressLint("StaticFieldLeak")
    public void getQrImg() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserInfo().getUserId() + "");
        params.put("individualId", individualId);
        OkGo.<BaseResult<String>>post(ConstantUrl.QUERYQRCODE_URL)
                .tag(this).upJson(OkGo.getParamJson(params))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<String>>(null) {
                    @Override
                    public void onSuccess(final Response<BaseResult<String>> response) {
                        BaseResult<String> result = response.body();
                        // A non-zero code is handled like onError: no image, no toast, and bitmap
                        // stays null.
                        if (result.code == 0) {
                            String url = result.dataObject;
                            // The URL is fetched twice: once by ImageLoader for display and once
                            // by getBitmap for saving.
                            ImageLoader.display(MeQrActivity.this, url, iv_qr);
                            getBitmap(url);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<String>> response) {
                    }
                });
    }

    public void getBitmap(String url) {
        // A plain GET to the URL the server returned, tagged with this activity like the QR
        // request.
        OkGo.<Bitmap>get(url)
                .tag(this)
                .execute(new BitmapDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<Bitmap> response) {
                        // This is the only place bitmap is assigned, so a save can succeed only
                        // after this callback has run.
                        bitmap = response.body();
                    }

                    @Override
                    public void onError(Response<Bitmap> response) {
                    }
                });
    }


}
