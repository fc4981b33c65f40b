/*
 * Shows a grid whose first cell is a camera tile when enabled, followed by image file paths read
 * from MediaStore; every position past the tile maps to images at position minus one. A tap
 * returns a one-path result, toggles the path in selected, or starts the camera, and the adapter
 * reads images, selected and mode directly, so each change is followed by notifyDataSetChanged. A
 * camera shot goes into a new MediaStore entry whose Uri survives recreation and, on success, is
 * copied into the app's files directory, whose path is returned.
 */
package com.zj.public_lib.image_selector;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.public_lib.R;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks images from the device's pictures, newest first, or takes one with the camera (the
 * first cell, when "show_camera" is set). Mode 0 returns the tapped image at once; mode 1 lets
 * the user tick up to "max_select_count" images and returns them on 完成. The local paths come
 * back with RESULT_OK as the string list "select_result".
 */
public class MultiImageSelectorActivity extends BaseActivity {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    private static final int REQUEST_CAMERA = 100;

    private int maxCount;
    private int mode;
    private boolean showCamera;
    /**
     * File paths from the DATA column, newest first, filled once in initData.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Paths ticked in multi mode, in tap order, never more than maxCount; this list is what 完成
     * returns.
     */
    private ArrayList<String> selected = new ArrayList<>();
    private Uri cameraUri;
    private TextView tv_commit;
    private BaseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_image_selector;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("选择图片");
        // BaseActivity calls initView before initData, so these extras and tv_commit are ready
        // when the grid and its click handler are set up. Defaults: nine images, multi mode,
        // camera shown.
        maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        mode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        tv_commit = findViewById(R.id.tv_commit);
        tv_commit.setVisibility(mode == MODE_MULTI ? View.VISIBLE : View.GONE);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        // With the defaults this shows 完成(0/9); pressing it with nothing ticked returns an empty
        // list.
        updateCommit();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the Uri of a shot in progress, so onActivityResult can still find the entry
            // if the activity was recreated while the camera app was open.
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves images empty; with the camera tile off, the grid then shows
        // tv_empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
            cursor.close();
        }
        GridView gridView = findViewById(R.id.gv_images);
        gridView.setEmptyView(findViewById(R.id.tv_empty));
        adapter = new ImageGridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showCamera && position == 0) {
                    openCamera();
                    return;
                }
                // Skips the camera tile: with the camera shown, position 3 is images.get(2).
                String path = images.get(position - (showCamera ? 1 : 0));
                if (mode == MODE_SINGLE) {
                    ArrayList<String> result = new ArrayList<>();
                    result.add(path);
                    finishWith(result);
                } else if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() >= maxCount) {
                    showToast("最多选择" + maxCount + "张图片");
                } else {
                    selected.add(path);
                }
                updateCommit();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void updateCommit() {
        // For example 完成(3/9) with three of nine ticked.
        tv_commit.setText("完成(" + selected.size() + "/" + maxCount + ")");
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The camera writes into a new entry of the device's pictures.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Cleared first so an earlier shot's Uri is not reused; it stays null when no app handles
        // the capture intent or the insert returns none.
        cameraUri = null;
        if (intent.resolveActivity(getPackageManager()) != null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // The camera app gets this content Uri as EXTRA_OUTPUT and writes the photo into that
            // entry.
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        if (cameraUri == null) {
            showToast("无法打开相机");
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept for the camera round trip; initData reads it back.
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and results with no shot pending, are ignored.
        if (requestCode != REQUEST_CAMERA || cameraUri == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            // A cancelled shot removes the empty entry inserted in openCamera.
            getContentResolver().delete(cameraUri, null, null);
            return;
        }
        // the photo is copied to a file of the app's, so the caller gets a path it can upload
        File file = new File(getFilesDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        // Copies in 8 KB chunks until read returns -1 at the end of the stream; both streams are
        // closed even when a read or write throws.
        try {
            InputStream in = getContentResolver().openInputStream(cameraUri);
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            // On an I/O error the user stays on the grid and can try again.
            showToast("拍照失败");
            return;
        }
        ArrayList<String> result = new ArrayList<>();
        result.add(file.getAbsolutePath());
        // The result holds one path, the copy's, as in single mode.
        finishWith(result);
    }

    /**
     * Rows are reused, so getView sets every visibility and the check state on each call; a row
     * that showed the camera tile is reset for an image the same way.
     */
    private class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size() + (showCamera ? 1 : 0);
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
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_multi_image, parent, false);
            }
            ImageView iv_image = convertView.findViewById(R.id.iv_image);
            TextView tv_camera = convertView.findViewById(R.id.tv_camera);
            CheckBox cb_check = convertView.findViewById(R.id.cb_check);
            boolean isCamera = showCamera && position == 0;
            tv_camera.setVisibility(isCamera ? View.VISIBLE : View.GONE);
            iv_image.setVisibility(isCamera ? View.GONE : View.VISIBLE);
            // The check box shows only on image cells in multi mode, and its state is set from
            // selected on every bind.
            cb_check.setVisibility(!isCamera && mode == MODE_MULTI ? View.VISIBLE : View.GONE);
            if (!isCamera) {
                String path = images.get(position - (showCamera ? 1 : 0));
                ImageLoader.displayFilePath(MultiImageSelectorActivity.this, path, iv_image);
                cb_check.setChecked(selected.contains(path));
            }
            return convertView;
        }
    }
}
