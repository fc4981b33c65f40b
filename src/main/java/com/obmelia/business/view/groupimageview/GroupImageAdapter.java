package com.obmelia.business.view.groupimageview;

import android.content.Context;
import android.widget.ImageView;

import com.zj.public_lib.utils.ImageLoader;

/**
 * Makes and fills the cells of a NineGridImageView: one cropped ImageView per image address.
 */
public class GroupImageAdapter {

    ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    void onDisplayImage(Context context, ImageView imageView, String url) {
        ImageLoader.display(context, url, imageView);
    }
}
