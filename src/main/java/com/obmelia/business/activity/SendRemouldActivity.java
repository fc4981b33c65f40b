/*
 * Lets the business answer one inspection by sending a typed reply and up to 8 photos in one
 * multipart request. initView reads the two ids from the launching intent, and initData attaches
 * the grid adapter. picBeans is the list of chosen file paths shared by the adapter, the picker
 * result handler and tv_send. selectPic asks for camera and storage permissions, then opens the
 * picker for the remaining slots, and onActivityResult appends what comes back. On success the
 * screen hands RESULT_OK back to the screen that started it and closes.
 */
package com.obmelia.business.activity;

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

/**
 * 整改回复: the business answers one inspection with a text and up to 8 photos.
 */
public class SendRemouldActivity extends BaseActivity {
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.gridview)
    GridView gridview;
    private PicAdapter picAdapter;
    /**
     * Local file paths of the chosen photos, in grid order. The adapter draws them, a cell's
     * delete button removes one, onActivityResult appends to the end, and tv_send compresses each
     * before the upload.
     */
    private ArrayList<String> picBeans = new ArrayList<>();
    /**
     * Request code of the photo picker; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Passed in by startActivity and sent unchanged as individualId; id is sent as checkId.
     */
    private String individualId;
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_remould;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("整改回复");
        // Both ids are read once here and kept for the whole screen; tv_send uses them as they
        // were received.
        individualId = getIntent().getStringExtra("individualId");
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        picAdapter = new PicAdapter();
        gridview.setAdapter(picAdapter);
    }

    @OnClick(R.id.tv_send)
    public void tv_send() {
        // The text is trimmed, so a reply of only spaces counts as empty and is refused before any
        // photo is compressed or anything is sent.
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("内容不能为空");
            return;
        }
        List<File> files = new ArrayList<>();
        // The progress bar goes up before the loop, because every photo is compressed in this loop
        // before the request starts.
        showProgressBar(true);
        for (String eachPath : picBeans) {
            try {
                // Each photo is compressed to a new file, and the compressed copy, not the picked
                // original, is uploaded. With no photos chosen, files stays empty and only the
                // text goes out.
                files.add(new Compressor(this).compressToFile(new File(eachPath)));
            } catch (IOException e) {
                // If any one photo fails to compress, the whole send is abandoned: the progress is
                // hidden and no request is made.
                showToast("上传失败,请再试试!");
                showProgressBar(false);
                return;
            }
        }
        // Tagged with this activity so the request can be found by that tag; isMultipart(true) is
        // needed because files travel with the text fields.
        OkGo.<BaseResult<EmptyBean>>post(ConstantUrl.ADDREFORMREPLY_URL)
                .tag(this)
                .params("userId", MyApplication.getInstance().getUserInfo().getUserId() + "")
                .params("individualId", individualId)
                .params("checkId", id)
                .params("reformContent", content)
                .addFileParams("images", files)
                .isMultipart(true)
                .execute(new DialogCallback<BaseResult<EmptyBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<EmptyBean>> response) {
                        showProgressBar(false);
                        BaseResult<EmptyBean> baseResult = response.body();
                        // Code 0 means the server accepted the reply. Any other code shows the
                        // server's retMsg and keeps the screen open with its text and photos, so
                        // the user can try again.
                        if (baseResult.code == 0) {
                            showToast("提交成功");
                            // RESULT_OK reaches the caller that opened this screen through
                            // startActivity with request code 12.
                            setResult(RESULT_OK, new Intent());
                            finish();
                        } else {
                            showToast(baseResult.retMsg);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<EmptyBean>> response) {
                        showProgressBar(false);
                        showToast("提交失败,再试试! ");
                    }
                });
    }

    /**
     * Called from the grid's add cell.
     */
    @SuppressLint("CheckResult")
    public void selectPic() {
        new RxPermissions(this).request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(SendRemouldActivity.this, MultiImageSelectorActivity.class);
                            intent.putExtra("show_camera", true);
                            // Only the free slots are offered: with 3 photos already chosen the
                            // picker allows 8 - 3 = 5 more, so picks stay within the grid's 8
                            // cells.
                            intent.putExtra("max_select_count", 8 - picBeans.size());
                            intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);
                            startActivityForResult(intent, REQUEST_IMAGE);
                        } else {
                            showToast("需要上传图片,需要拍照和读写权限!");
                        }
                    }
                });
    }

    /**
     * 上传图片适配器: the chosen photos, then an "add" cell while there are fewer than 8.
     */
    class PicAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One cell per photo plus one add cell while there are fewer than 8 photos. For
            // example, 3 photos give 4 cells, and 8 photos give 8 cells with no add cell.
            return picBeans.size() < 8 ? picBeans.size() + 1 : 8;
        }

        @Override
        public Object getItem(int position) {
            // Returns no item; getView reads picBeans directly by position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            // A fresh cell is inflated for every position, so a listener or hidden delete icon
            // from an earlier position never carries over.
            convertView = getLayoutInflater().inflate(R.layout.item_add_pic_grid_delete, viewGroup, false);
            ImageView picIv = convertView.findViewById(R.id.pic_iv);
            ImageView deleteIv = convertView.findViewById(R.id.delete_iv);
            // Positions below the list size show a photo with its delete button; the one position
            // after them is the add cell.
            if (position < picBeans.size()) {
                ImageLoader.displayFilePath(SendRemouldActivity.this, picBeans.get(position), picIv);
                deleteIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the photo at this cell's position and redraws. Later photos
                        // shift down one cell, and the add cell returns if the list was full.
                        picBeans.remove(position);
                        notifyDataSetChanged();
                    }
                });
            } else {
                picIv.setImageResource(R.drawable.icon_add_pic);
                deleteIv.setVisibility(View.GONE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPic();
                    }
                });
            }
            return convertView;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from this screen's picker is handled, so a cancelled pick
        // leaves the list as it was.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null && paths.size() > 0) {
                // New paths go after the existing ones, so earlier photos keep their cells.
                picBeans.addAll(paths);
                picAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Starts the screen for a result with request code 12, so the caller gets the RESULT_OK set
     * after a successful send.
     */
    public static void startActivity(Activity activity, String individualId, String id) {
        Intent intent = new Intent(activity, SendRemouldActivity.class);
        intent.putExtra("individualId", individualId);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 12);
    }
}
