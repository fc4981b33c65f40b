/*
 * Lets the user fill in a training record for one individual, pick an inform image, a sign-in
 * image and up to 8 extra photos, and upload them all in one multipart request. Picking goes
 * through selectPic, which asks for camera and storage permission, then startPickPicActivity; the
 * result comes back in onActivityResult, keyed by request code, and lands in filePath1, filePath2
 * or picBeans. tv_commit checks the five fields, compresses every chosen image, posts the form,
 * and on success posts a refresh event and closes after a short delay. PicAdapter shows picBeans
 * in the grid, with an add tile while fewer than 8 are chosen.
 */
package com.obmelia.business.trainRecord;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.bean.IndividualBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.event.SinglePageRefreshEvent;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.image_selector.MultiImageSelectorActivity;
import com.zj.public_lib.utils.ImageLoader;

import id.zelory.compressor.Compressor;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TrainRecordAddActivity extends BaseActivity {


    @Bind(R.id.et_train_theme)
    EditText et_train_theme;
    @Bind(R.id.et_train_name)
    EditText et_train_name;
    @Bind(R.id.et_train_time)
    EditText et_train_time;
    @Bind(R.id.et_train_duration)
    EditText et_train_duration;
    @Bind(R.id.et_train_num)
    EditText et_train_num;
    @Bind(R.id.iv_train_inform)
    ImageView iv_train_inform;
    @Bind(R.id.iv_train_signin)
    ImageView iv_train_signin;
    @Bind(R.id.gridview)
    GridView gridview;
    /**
     * Paths of the extra photos; the same list backs PicAdapter, so adding or removing here
     * changes the grid once it is notified.
     */
    private ArrayList<String> picBeans = new ArrayList<>();
    /**
     * Holds the last list returned by the picker and is replaced on each result.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private PicAdapter picAdapter;
    private String individualId;
    /**
     * Paths of the inform and sign-in images; null until picked, and a later pick replaces an
     * earlier one.
     */
    private String filePath1, filePath2;
    /**
     * Request codes that tell onActivityResult which slot a pick fills: inform, sign-in or extra
     * photos.
     */
    private static final int REQUEST_IMAGE1 = 2;
    private static final int REQUEST_IMAGE2 = 3;
    private static final int REQUEST_IMAGE3 = 4;

    @Override
    protected void initView() {
        // Read here, so it is set before any commit; it is sent as a form field.
        individualId = getIntent().getStringExtra("individualId");
        initTopBarForLeft("上传培训记录");
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        picAdapter = new PicAdapter(picBeans);
        gridview.setAdapter(picAdapter);
    }

    @OnClick(R.id.tv_commit)
    public void tv_commit() {
        String themeStr = et_train_theme.getText().toString().trim();
        String nameStr = et_train_name.getText().toString().trim();
        String timeStr = et_train_time.getText().toString().trim();
        String numStr = et_train_num.getText().toString().trim();
        String durationStr = et_train_duration.getText().toString().trim();
        // Checks run in form order and stop at the first empty field, so only one toast shows; the
        // text is trimmed first, so a field of spaces counts as empty.
        if (TextUtils.isEmpty(themeStr)) {
            showToast("培训主题不能为空");
            return;
        }
        if (TextUtils.isEmpty(nameStr)) {
            showToast("培训名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(timeStr)) {
            showToast("培训时间不能为空");
            return;
        }
        if (TextUtils.isEmpty(durationStr)) {
            showToast("培训时长不能为空");
            return;
        }
        if (TextUtils.isEmpty(numStr)) {
            showToast("培训人数不能为空");
            return;
        }


        /*********************多选图片*********************/
        List<File> imgFiles3 = new ArrayList<>();
        showProgressBar(true);
        // A photo that fails to compress stops the upload with a toast, so none is left out.
        for (String path : picBeans) {
            try {
                File newFile = new Compressor(this).compressToFile(new File(path));
                imgFiles3.add(newFile);
            } catch (IOException e) {
                showToast("上传失败,请再试试!");
                e.printStackTrace();
                showProgressBar(false);
                return;
            }
        }
        // Both single images are optional; with no path set they stay null, and their fields are
        // left out of the request.
        File file1 = null, file2 = null;
        if (!TextUtils.isEmpty(filePath1)) {
            try {
                file1 = new Compressor(this).compressToFile(new File(filePath1));
            } catch (IOException e) {
                showToast("上传失败,请再试试!");
                e.printStackTrace();
                showProgressBar(false);
                return;
            }
        }
        if (!TextUtils.isEmpty(filePath2)) {
            try {
                file2 = new Compressor(this).compressToFile(new File(filePath2));
            } catch (IOException e) {
                showToast("上传失败,请再试试!");
                e.printStackTrace();
                showProgressBar(false);
                return;
            }
        }
        // Each text value is built by string concatenation, so a null individualId is sent as the
        // text null.
        PostRequest<BaseResult<IndividualBean>> request = OkGo.<BaseResult<IndividualBean>>post(ConstantUrl.INSERTTRAIN_URL)
                .tag(this)
                .params("userId", "" + MyApplication.getInstance().getUserInfo().getUserId())
                .params("individualId", "" + individualId)
                .params("trainName", "" + nameStr)
                .params("trainTheme", "" + themeStr)
                .params("trainDuration", "" + durationStr)
                .params("trainNum", "" + numStr)
                .params("trainTime", "" + timeStr);
        if (file1 != null)
            request.params("trainInform", file1);
        if (file2 != null)
            request.params("trainSignin", file2);
        // Every compressed extra photo is added under the one trainImgs key.
        request.addFileParams("trainImgs", imgFiles3);
        request.isMultipart(true)
                .execute(new DialogCallback<BaseResult<IndividualBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<IndividualBean>> response) {
                        showProgressBar(false);
                        BaseResult<IndividualBean> result = response.body();
                        // On code 0 the screen waits 800 ms, then tells listeners to reload and
                        // closes; any other code shows the server's message and keeps the form
                        // filled in.
                        if (result.code == 0) {
                            showToast("增加成功!");
                            et_train_duration.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // This event makes the record list reload from page 1.
                                    EventBus.getDefault().post(new SinglePageRefreshEvent(3));
                                    finish();
                                }
                            }, 800);
                        } else {
                            showToast(result.retMsg);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<IndividualBean>> response) {
                        showProgressBar(false);
                        showToast("操作失败,请检查网络!");
                    }
                });
        /*********************多选图片*********************/
    }

    @OnClick(R.id.iv_train_inform)
    public void iv_train_inform() {
        selectPic(REQUEST_IMAGE1);
    }

    @OnClick(R.id.iv_train_signin)
    public void iv_train_signin() {
        selectPic(REQUEST_IMAGE2);
    }


    /**
     * RxPermissions emits one combined result for the three permissions, so the picker opens only
     * if all of them are granted.
     */
    @SuppressLint("CheckResult")
    public void selectPic(final int requestCode) {
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (granted) {
                    startPickPicActivity(requestCode);
                } else {
                    showToast("需要上传图片,需要拍照和读写权限!");
                }
            }
        });
    }

    public void startPickPicActivity(final int requestCode) {

        // A single-image slot allows one pick; the photo slot allows the room left out of 8, e.g.
        // 3 chosen leaves 5.
        int count = 1;
        if (REQUEST_IMAGE3 == requestCode)
            count = 8 - picBeans.size();
        Intent intent = new Intent(TrainRecordAddActivity.this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", count);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        // 默认选择
        mSelectPath.clear();
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //得到返回结果
        if (requestCode == REQUEST_IMAGE3 && resultCode == RESULT_OK) {
            // 获取返回的图片列表
            mSelectPath = data.getStringArrayListExtra("select_result");
            // New photos are appended to earlier ones; startPickPicActivity caps each pick at the
            // room left.
            if (mSelectPath != null && mSelectPath.size() > 0) {
                picBeans.addAll(mSelectPath);
                picAdapter.notifyDataSetChanged();
            }
        }
        // A request code matches at most one of these checks, and a pick that does not return
        // RESULT_OK changes nothing.
        if (requestCode == REQUEST_IMAGE1 && resultCode == RESULT_OK) {
            // 获取返回的图片列表
            mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath != null && mSelectPath.size() > 0) {
                // Only the first returned path is used, and the image view shows it as a preview.
                filePath1 = mSelectPath.get(0);
                ImageLoader.displayFilePath(this, filePath1, iv_train_inform);
            }
        }
        if (requestCode == REQUEST_IMAGE2 && resultCode == RESULT_OK) {
            // 获取返回的图片列表
            mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath != null && mSelectPath.size() > 0) {
                filePath2 = mSelectPath.get(0);
                ImageLoader.displayFilePath(this, filePath2, iv_train_signin);
            }
        }
    }

    public static void startActivity(Activity ac, String individualId) {
        Intent intent = new Intent(ac, TrainRecordAddActivity.class);
        intent.putExtra("individualId", individualId);
        // Started for a result with code 112; the individual id travels as an extra.
        ac.startActivityForResult(intent, 112);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_record_add;
    }


    /**
     * Grid adapter over picBeans: one tile for each photo, plus an add tile at the end while fewer
     * than 8 are chosen.
     */
    class PicAdapter extends BaseAdapter {
        private ArrayList<String> beans;

        public PicAdapter(ArrayList<String> bean) {
            beans = bean;
        }

        @Override
        public int getCount() {
            // E.g. 3 photos give 4 tiles, the last being the add tile; 8 photos give 8 tiles and
            // no add tile.
            return beans.size() < 8 ? beans.size() + 1 : 8;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new view is inflated for every position and convertView is not reused, so nothing
            // carries over between tiles.
            View view = getLayoutInflater().inflate(R.layout.item_add_pic_grid_delete, parent, false);

            ImageView iv_pic = view.findViewById(R.id.pic_iv);
            final ImageView delete_iv = view.findViewById(R.id.delete_iv);


            // The last position is the add tile unless 8 photos fill the grid, in which case it
            // shows the eighth photo.
            if (position == (getCount() - 1)) {
                if (beans.size() == 8) {
                    ImageLoader.displayFilePath(TrainRecordAddActivity.this, beans.get(position), iv_pic);
                    delete_iv.setVisibility(View.VISIBLE);
                } else {
                    iv_pic.setImageResource(R.drawable.icon_add_pic);
                    delete_iv.setVisibility(View.GONE);
                    if (getCount() == 10) {
                        view.setVisibility(View.GONE);
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectPic(REQUEST_IMAGE3);
                        }
                    });
                }

            } else {
                ImageLoader.displayFilePath(TrainRecordAddActivity.this, beans.get(position), iv_pic);
                delete_iv.setVisibility(View.VISIBLE);
            }

            delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index captured when this tile was built; after the removal
                    // the grid rebuilds, so the later tiles get new positions.
                    picBeans.remove(position);
                    picAdapter.notifyDataSetChanged();
                }
            });

            return view;
        }
    }
}
