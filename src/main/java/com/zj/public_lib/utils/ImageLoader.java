/*
 * Loads images into ImageViews through Glide, with one entry point per kind of image, such as QR
 * code, general picture, avatar, background or local file. Each entry point builds its own
 * RequestOptions with placeholder and error drawables, then calls isContextExisted and starts no
 * request if the context is no longer usable. String sources that do not start with "http" are
 * treated as relative and prefixed with baseURL before loading. For a Service context,
 * isContextExisted calls isServiceExisted, which checks the system's list of running services.
 */
package com.zj.public_lib.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zj.public_lib.R;

import java.util.List;

public class ImageLoader {

    //外网图片地址
    private static final String baseURL = "https://image.example/";

    /**
     * glide加载二维码
     */
    public static void displayCode(Context context, String path, ImageView view) {
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.pic_loading)
                .error(R.drawable.default_image);

        // Options are built first, but nothing is loaded if the context is gone, so no Glide
        // request is tied to a finishing Activity or a stopped Service.
        if (!isContextExisted(context)) return;
        // A null path skips the prefix and goes to Glide as null, so the load fails and the error
        // drawable is shown.
        if (path != null && !path.startsWith("http")) {
            path = baseURL + path;
        }

        Glide.with(context)
                .load(path)
                .apply(options)
                .into(view);
    }

    /**
     * glide加载网络图片
     */
    public static void display(Context context, String path, ImageView view) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .placeholder(R.drawable.pic_loading)
                .error(R.drawable.default_image);

        if (!isContextExisted(context)) return;
        if (path != null && !path.startsWith("http")) {
            path = baseURL + path;
        }

        Glide.with(context)
                .load(path)
                .apply(options)
                .into(view);
    }

    /**
     * 加载资源图片
     */
    public static void display(Context context, int imgId, ImageView view) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .placeholder(R.drawable.pic_loading)
                .error(R.drawable.default_image);
        int id;
        // Ids 0 and 1 are both replaced by the default image; 0 is never a valid resource id, and
        // every other value is loaded as given.
        if (imgId == 0) {
            id = R.drawable.default_image;
        } else if (imgId == 1) {
            id = R.drawable.default_image;
        } else {
            id = imgId;
        }
        if (!isContextExisted(context)) return;
        Glide.with(context)
                .load(id)
                .apply(options)
                .into(view);
    }

    /**
     * 加载正常的图片
     */
    public static void displayNormal(Context context, String path, ImageView view) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .placeholder(R.drawable.pic_loading)
                .error(R.drawable.default_image);

        if (!isContextExisted(context)) return;
        if (path != null && !path.startsWith("http")) {
            path = baseURL + path;
        }

        Glide.with(context)
                .load(path)
                .apply(options)
                .into(view);
    }

    /**
     * glide加载用户头像
     *
     * @param avatarUrl 用户头像Url
     * @param view      加载图像ImageView
     */
    public static void displayUserImage(Context context, String avatarUrl, ImageView view) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .placeholder(R.drawable.pic_loading);
        // Unlike the other loaders, the error image is the user default image, and the transition
        // plays the animation resource when the avatar appears.
        RequestOptions userOptions = options.diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.user_defautl_image);

        if (!isContextExisted(context)) return;
        if (avatarUrl != null && !avatarUrl.startsWith("http")) {
            avatarUrl = baseURL + avatarUrl;
        }
        Glide.with(context)
                .load(avatarUrl)
                .apply(userOptions)
                .transition(GenericTransitionOptions.with(R.anim.gilde_amin))
                .into(view);
    }

    public static void disPlayBlur(Context context, String backImage, ImageView imgBg) {
        // Both the placeholder and the error use the background default, and dontAnimate turns off
        // the crossfade, so the background switches directly.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .dontAnimate()
                .placeholder(R.drawable.defautl_bg)
                .error(R.drawable.defautl_bg);

        if (!isContextExisted(context)) return;
        if (backImage != null && !backImage.startsWith("http")) {
            backImage = baseURL + backImage;
        }
        Glide.with(context)
                .load(backImage)
                .apply(options)
                .into(imgBg);
    }

    /**
     * The resource-id overload uses the generic loading and default images instead of the
     * background default.
     */
    public static void disPlayBlur(Context context, int backImage, ImageView imgBg) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .placeholder(R.drawable.pic_loading)
                .error(R.drawable.default_image);

        if (!isContextExisted(context)) return;
        Glide.with(context)
                .load(backImage)
                .apply(options)
                .into(imgBg);
    }

    /**
     * Loads the path as given, with no baseURL prefix, so it suits local file paths; it crops to
     * fill the view instead of fitting it.
     */
    public static void displayFilePath(Context context, String path, ImageView view) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        RequestOptions fileOptions = options.placeholder(R.drawable.pic_loading)
                .error(R.drawable.default_image);

        if (!isContextExisted(context)) return;

        Glide.with(context)
                .load(path)
                .apply(fileOptions)
                .into(view);
    }

    /**
     * No scale transformation is set, so the ImageView's own scaleType decides how the full image
     * is shown.
     */
    public static void displayShowBigFilePath(Context context, String path, ImageView view) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.pic_loading)
                .error(R.drawable.default_image);
        if (!isContextExisted(context)) return;

        Glide.with(context)
                .load(path)
                .apply(options)
                .into(view);
    }

    /*
    判断Context是否仍然有效
     **/
    public static boolean isContextExisted(Context context) {
        // Returns true only for an Activity that is not finishing, a Service found among the
        // running services, or the Application; null and any other Context type, such as a
        // wrapper, give false.
        if (context != null) {
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    return true;
                }
            } else if (context instanceof Service) {
                // The Service is looked up by its own fully qualified class name.
                if (isServiceExisted(context, context.getClass().getName())) {
                    return true;
                }
            } else if (context instanceof Application) {
                return true;
            }
        }
        return false;
    }

    /*
     * 判断服务是否开启
     * @return 是否开启
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, so the search is not cut short.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            // Exact string match on the fully qualified class name; subclasses or other names do
            // not match.
            if (serviceList.get(i).service.getClassName().equals(className)) {
                return true;
            }
        }

        return false;
    }
}
