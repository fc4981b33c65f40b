package com.obmelia.business.okhttp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lzy.okgo.callback.Callback;

/**
 * Decodes the reply body as a Bitmap, showing a progress dialog over the activity meanwhile.
 */
public abstract class BitmapDialogCallback implements Callback<Bitmap> {
    private ProgressDialog dialog;

    public BitmapDialogCallback(Activity activity) {
        if (activity != null) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("请求网络中...");
        }
    }

    @Override
    public void onStart() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        if (bitmap == null) {
            throw new IllegalStateException("not an image");
        }
        return bitmap;
    }

    @Override
    public void onFinish() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
