package com.obmelia.business.okhttp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes the reply body as a Bitmap, showing DialogCallback's progress dialog over the activity
 * meanwhile.
 */
public abstract class BitmapDialogCallback extends DialogCallback<Bitmap> {

    public BitmapDialogCallback(Activity activity) {
        super(activity);
    }

    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        if (bitmap == null) {
            throw new IllegalStateException("not an image");
        }
        return bitmap;
    }
}
