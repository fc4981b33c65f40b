/*
 * Read-only detail page for one Train record passed as the "train" extra by startActivity.
 * initView fills the five texts and the two images from the record, and initData splits its photo
 * list into the grid. A tap on either image opens it enlarged in BigImagActivity.
 */
package com.obmelia.business.trainRecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obmelia.business.R;
import com.obmelia.business.activity.BigImagActivity;
import com.obmelia.business.adapter.RemouldImageAdapter;
import com.obmelia.business.trainRecord.bean.Train;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 培训记录详情: shows one training record and its photos.
 */
public class TrainRecordDetailsActivity extends BaseActivity {

    @Bind(R.id.et_train_theme)
    TextView et_train_theme;
    @Bind(R.id.et_train_name)
    TextView et_train_name;
    @Bind(R.id.et_train_time)
    TextView et_train_time;
    @Bind(R.id.et_train_duration)
    TextView et_train_duration;
    @Bind(R.id.et_train_num)
    TextView et_train_num;
    @Bind(R.id.iv_train_inform)
    ImageView iv_train_inform;
    @Bind(R.id.iv_train_signin)
    ImageView iv_train_signin;
    @Bind(R.id.gridview)
    GridView gridview;
    /**
     * Set from the intent in initView and read again by initData and both tap handlers, so all of
     * them depend on initView having run first.
     */
    private Train train;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_record_details;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("培训记录详情");
        train = (Train) getIntent().getSerializableExtra("train");
        et_train_theme.setText(train.getTrainTheme());
        et_train_name.setText(train.getTrainName());
        et_train_time.setText(train.getTrainTime());
        et_train_duration.setText(train.getTrainDuration());
        et_train_num.setText(train.getTrainNum());
        ImageLoader.display(this, train.getTrainInform(), iv_train_inform);
        ImageLoader.display(this, train.getTrainSignin(), iv_train_signin);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ArrayList<String> imgs = new ArrayList<>();
        // trainImgs is a comma-joined list: "a.jpg,b.jpg" gives two entries, while null or ""
        // leaves the list empty and the grid blank; String.split drops trailing empty parts, so
        // "a.jpg," gives one entry.
        if (!TextUtils.isEmpty(train.getTrainImgs())) {
            imgs.addAll(Arrays.asList(train.getTrainImgs().split(",")));
        }
        gridview.setAdapter(new RemouldImageAdapter(this, imgs));
    }

    @OnClick(R.id.iv_train_inform)
    public void iv_train_inform() {
        // Passes the tapped view together with the notice image's address; the sign-in handler
        // below does the same for its own image.
        BigImagActivity.startActivity(this, iv_train_inform, train.getTrainInform());
    }

    @OnClick(R.id.iv_train_signin)
    public void iv_train_signin() {
        BigImagActivity.startActivity(this, iv_train_signin, train.getTrainSignin());
    }

    /**
     * Static entry point that packs the record into the intent; Train must stay Serializable for
     * this putExtra overload to take it.
     */
    public static void startActivity(Activity activity, Train train) {
        Intent intent = new Intent(activity, TrainRecordDetailsActivity.class);
        intent.putExtra("train", train);
        activity.startActivity(intent);
    }
}
