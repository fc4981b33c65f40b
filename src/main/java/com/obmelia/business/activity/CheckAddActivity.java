/*
 * Collects a check record for one individualId and posts it as one multipart request. The record
 * holds a title, a description, a pass or fail choice from two checkboxes and up to eight
 * pictures. Pictures arrive through selectPic, which asks for camera and storage permissions;
 * startPickPicActivity then opens the image picker, and onActivityResult appends the returned
 * paths to picBeans. PicAdapter draws and deletes from picBeans, so every grid change goes through
 * that list followed by notifyDataSetChanged. tv_send validates the fields, compresses each
 * picture, uploads, and on success finishes with RESULT_OK.
 */
package com.obmelia.business.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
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
import com.obmelia.business.bean.EmptyBean;
import com.obmelia.business.constant.ConstantUrl;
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

public class CheckAddActivity extends BaseActivity {


    @Bind(R.id.et_project_name)
    EditText et_project_name;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.gridview)
    GridView gridview;
    @Bind(R.id.checkbox1)
    CheckBox checkbox1;
    @Bind(R.id.checkbox2)
    CheckBox checkbox2;
    private PicAdapter picAdapter;
    /**
     * Holds the latest paths returned by the picker; they are appended to picBeans when the result
     * is non-empty.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * File paths of the chosen pictures in grid order. PicAdapter draws this same list, and its
     * delete buttons remove from it.
     */
    private ArrayList<String> picBeans = new ArrayList<>();
    /**
     * Request code that onActivityResult matches to find the picker's reply.
     */
    private static final int REQUEST_IMAGE = 2;
    private String individualId;

    @Override
    protected void initView() {
        initTopBarForLeft("发布检查");
         individualId= getIntent().getStringExtra("individualId");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Drawable drawable1 = getResources().getDrawable(R.drawable.checkbox3);
        // setCompoundDrawables draws with the drawable's own bounds, so each drawable first gets a
        // 65 by 65 pixel box. Without this the drawable would have empty bounds.
        drawable1.setBounds(0, 0, 65, 65);
        checkbox1.setCompoundDrawables(drawable1, null, null, null);
        Drawable drawable = getResources().getDrawable(R.drawable.checkbox3);
        drawable.setBounds(0, 0, 65, 65);
        checkbox2.setCompoundDrawables(drawable, null, null, null);

        // Each checkbox clears the other on click, so at most one is checked. Clicking a checked
        // box unchecks it and leaves neither checked.
        checkbox2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox1.setChecked(false);
            }
        });
        checkbox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox2.setChecked(false);
            }
        });

        picAdapter = new PicAdapter(picBeans);
        gridview.setAdapter(picAdapter);
    }


    @OnClick(R.id.tv_send)
    public void tv_send() {
        String title = et_project_name.getText().toString().trim();
        String content = et_content.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            showToast("标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast("内容不能为空");
            return;
        }
        if (!(checkbox2.isChecked()||checkbox1.isChecked())) {
            showToast("请选择是否合格");
            return;
        }
        // checkbox2 maps to result -1 and checkbox1 to 1; the check above ensures one of them is
        // set.
        int result=checkbox2.isChecked()?-1:1;

        List<File> files = new ArrayList<>();

        // The spinner covers compression as well as the upload; the validation returns above
        // happen before it is shown.
        showProgressBar(true);
        // A picture that fails to compress stops the send with a toast, so no record goes out
        // without it.
        for (String eachPath : picBeans) {
            try {
                // Compression runs synchronously on this thread for every picture before the
                // request is built. With three pictures, three compressed files go into the images
                // list in the same order.
                File file=new Compressor(this).compressToFile(new File(eachPath));
                files.add(file);
            } catch (IOException e) {
                showToast("上传失败,请再试试!");
                e.printStackTrace();
                showProgressBar(false);
                return;
            }
        }

        // Sent as multipart form fields plus the compressed files; with no pictures the images
        // list is empty.
        OkGo.<BaseResult<EmptyBean>>post(ConstantUrl.PUBCHECKINFO_URL)
                .tag(this)
                .params("userId", MyApplication.getInstance().getUserInfo().getUserId() + "")
                .params("individualId", individualId)
                .params("checkName", title)
                .params("description", content)
                .params("result", result)
                .addFileParams("images", files)
                .isMultipart(true)
                .execute(new DialogCallback<BaseResult<EmptyBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<EmptyBean>> response) {
                        showProgressBar(false);
                        BaseResult<EmptyBean> baseResult = response.body();
                        // Code 0 counts as success. Any other code shows the server's retMsg and
                        // keeps the form open for another try.
                        if (baseResult.code == 0) {
                            showToast("上传成功");
                            // The activity finishes 800 ms after the success toast, setting
                            // RESULT_OK with an empty intent.
                            et_content.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();  //结束
                                }
                            }, 800);
                        } else {
                            showToast(baseResult.retMsg);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<EmptyBean>> response) {
                        // A failed request hides the spinner and leaves all entered data in place.
                        showProgressBar(false);
                        showToast("上传失败,再试试! ");
                    }
                });
    }

    //申请拍照和读写权限后选择图片
    @SuppressLint("CheckResult")
    public void selectPic() {
        // request emits a single true only when all three permissions are granted. One denial
        // gives false, and the picker is not opened.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            startPickPicActivity();
                        } else {
                            showToast("需要上传图片,需要拍照和读写权限!");
                        }
                    }
                });
    }

    /**
     * 上传图片适配器
     */
    class PicAdapter extends BaseAdapter {

        private ArrayList<String> beans;

        public PicAdapter(ArrayList<String> beans) {
            this.beans = beans;
        }

        @Override
        public int getCount() {
            // There is one extra cell for the add button until eight pictures exist: 3 pictures
            // give 4 cells, 7 give 8, and 8 give 8 with no add cell.
            return beans.size() < 8 ? beans.size() + 1 : 8;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int i) {

            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {

            // A new view is inflated on every call instead of reusing convertView, so no listener
            // from an earlier position carries over.
            convertView = getLayoutInflater().inflate(R.layout.item_add_pic_grid_delete, viewGroup, false);
            ImageView picIv = convertView.findViewById(R.id.pic_iv);
            ImageView deleteIv = convertView.findViewById(R.id.delete_iv);
            // The last cell is the add button unless the list is full; at eight pictures it shows
            // the eighth picture, at index 7.
            if (position == getCount() - 1) {
                if (beans.size() == 8) {
                    ImageLoader.displayFilePath(CheckAddActivity.this, beans.get(position), picIv);
                    deleteIv.setVisibility(View.VISIBLE);
                } else {
                    picIv.setImageResource(R.drawable.icon_add_pic);
                    deleteIv.setVisibility(View.GONE);
                    if (getCount() == 10) {
                        convertView.setVisibility(View.GONE);
                    }
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //选取图片
                            selectPic();
                        }
                    });
                }
            } else {
                ImageLoader.displayFilePath(CheckAddActivity.this, beans.get(position), picIv);
                deleteIv.setVisibility(View.VISIBLE);
            }
            // Removes by position from picBeans, the list this adapter shares. On the add cell the
            // delete button is hidden, so this listener cannot be reached there.
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picBeans.remove(position);
                    picAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * 选择照片
     */
    public void startPickPicActivity() {
        int maxPicNum = 8;
        // Caps the picker at the slots left: for example, with 5 pictures chosen, 8 minus 5 allows
        // 3 more.
        int maxCanpick = maxPicNum - picBeans.size();
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", maxCanpick);
        // 设置选择模式
        intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);
        // 默认选择图片,回填选项(支持String ArrayList)
        mSelectPath.clear();
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to REQUEST_IMAGE is used; a cancelled picker leaves picBeans
        // unchanged.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                //处理结果
                mSelectPath = data.getStringArrayListExtra("select_result");
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    // New paths are appended after the existing ones, so earlier choices keep
                    // their grid positions.
                    picBeans.addAll(mSelectPath);
                    picAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Launches the form with individualId under the key that initView reads.
     */
    public static void startActivity(Activity activity, String individualId) {
        Intent intent = new Intent(activity, CheckAddActivity.class);
        intent.putExtra("individualId", individualId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_examine;
    }
}
