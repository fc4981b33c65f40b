/*
 * Shows the image at the URL passed in the intent, filling the screen, and closes when it is
 * tapped.
 */
package com.obmelia.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obmelia.business.R;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.ImageLoader;

/**
 * One image over the whole screen, opening out of the tapped view; a tap closes it.
 */
public class BigImagActivity extends BaseActivity {
    @Bind(R.id.iv_image)
    ImageView iv_image;

    public static void startActivity(Activity activity, View view, String imageUrl) {
        Intent intent = new Intent(activity, BigImagActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        // The scale-up starts from the tapped view's own rectangle, from its top-left corner at
        // 0,0 with its full width and height, so the new screen seems to grow out of that view.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0,
                view.getWidth(), view.getHeight());
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_image;
    }

    @Override
    protected void initView() {
    }

    @OnClick(R.id.iv_image)
    public void iv_image() {
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The URL is whatever the caller put under imageUrl, and ImageLoader loads it into the
        // bound view.
        ImageLoader.display(this, getIntent().getStringExtra("imageUrl"), iv_image);
    }
}
