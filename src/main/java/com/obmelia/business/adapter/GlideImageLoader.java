/*
 * Lets the banner widget load its pictures with Glide. Each item passed in must be a BannerBean,
 * because displayImage casts it and loads its image URL.
 */
package com.obmelia.business.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obmelia.business.bean.BannerBean;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads each banner picture (a BannerBean) with Glide.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(((BannerBean) path).getImageUrl()).into(imageView);
    }
}
