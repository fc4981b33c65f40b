/*
 * Shows the image URLs from the intent in a ViewPager, one image per page, and closes on a tap on
 * any image.
 */
package com.obmelia.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.obmelia.business.R;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Several images over the whole screen, swiped one by one; a tap closes it.
 */
public class ImagePActivity extends BaseActivity {
    @Bind(R.id.view_pager)
    ViewPager view_pager;
    private ArrayList<String> imgs;

    public static void startActivity(Activity activity, List<String> imgs) {
        Intent intent = new Intent(activity, ImagePActivity.class);
        // A copy is made because the extra must be an ArrayList, while callers may pass any List.
        intent.putStringArrayListExtra("imgs", new ArrayList<>(imgs));
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_p;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        imgs = getIntent().getStringArrayListExtra("imgs");
        view_pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One page per URL, so an empty list gives zero pages.
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // only its own view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh ImageView is built for each page the pager asks for, and destroyItem
                // removes it from the container when the pager drops that page.
                ImageView imageView = new ImageView(ImagePActivity.this);
                ImageLoader.display(ImagePActivity.this, imgs.get(position), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
