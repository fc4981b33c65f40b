/*
 * Grid adapter for one day's samples: for each cell it sets the sample name and loads the sample
 * image through ImageLoader into the cell's image view, using the item_food_sample2 layout.
 */
package com.obmelia.business.foodSample.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelia.business.R;
import com.obmelia.business.foodSample.bean.FoodSample;
import com.zj.public_lib.base.BaseArrayListAdapter;
import com.zj.public_lib.utils.ImageLoader;

import java.util.ArrayList;

public class FootSample2Adapter extends BaseArrayListAdapter {

    /**
     * Same list as the one given to the superclass. onInitView reads the cell at index i from it,
     * so i must lie within its size.
     */
    private ArrayList<FoodSample> imgs;
    private Context context;


    public FootSample2Adapter(Context context, ArrayList<FoodSample> imgs) {
        super(context, imgs);
        this.context = context;
        this.imgs=imgs;
    }

    @Override
    public void onInitView(View view, final int i) {
        TextView tv_name = get(view, R.id.tv_name);
        ImageView iv_pic = get(view, R.id.iv_pic);
        tv_name.setText(imgs.get(i).getSampleName());
        ImageLoader.display(context, imgs.get(i).getSampleImg(), iv_pic);

    }

    @Override
    public int getContentView() {
        return R.layout.item_food_sample2;
    }

}
