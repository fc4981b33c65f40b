/*
 * Plays a camera's live stream: startActivity passes the camera's code and name, and initView
 * titles the screen with the name and creates the HikVideoPlayer. The player receives the
 * TextureView's surface once that surface exists. initData posts the user id and camera code to
 * get a preview address, and a non-empty address starts real-time play. tv_hint carries every
 * state message, from a failed address request to loading and playback failure, and player status
 * callbacks hide it on success. onDestroy stops play.
 */
package com.obmelia.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.hikvision.open.hikvideoplayer.HikVideoPlayer;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerCallback;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.zj.public_lib.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Live preview of one camera: asks the server for the camera's preview address and plays it.
 */
public class PreviewActivity extends BaseActivity {
    @Bind(R.id.tv_hint)
    TextView tv_hint;
    @Bind(R.id.texture_view)
    TextureView texture_view;
    /**
     * Created in initView and used by the surface callback, by play and by onDestroy.
     */
    private HikVideoPlayer player;
    private String cameraIndexCode;

    public static void startActivity(Activity activity, String cameraIndexCode, String cameraName) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("cameraIndexCode", cameraIndexCode);
        intent.putExtra("cameraName", cameraName);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getIntent().getStringExtra("cameraName"));
        player = HikVideoPlayerFactory.provideHikVideoPlayer();
        texture_view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The texture exists only once the TextureView is ready, so it reaches the player
                // here rather than in initView.
                player.setSurfaceTexture(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning false tells the TextureView not to release the SurfaceTexture itself
                // when it is destroyed.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        cameraIndexCode = getIntent().getStringExtra("cameraIndexCode");
        getPreviewURLs();
    }

    /**
     * Asks the preview address of the camera, then plays it.
     */
    public void getPreviewURLs() {
        Map<String, String> map = new HashMap<>();
        // The user id is sent as text. getUserInfo must already hold a user, as a successful login
        // sets it.
        map.put("userId", "" + MyApplication.getInstance().getUserInfo().getUserId());
        map.put("cameraIndexCode", cameraIndexCode);
        OkGo.post(ConstantUrl.GETPREVIEWURLS_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(map))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<String>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<String>> response) {
                        BaseResult<String> result = response.body();
                        // A code of 0 with a null or empty address is handled like a failed
                        // request, so play only ever gets a non-empty address.
                        if (result.code == 0 && !TextUtils.isEmpty(result.dataObject)) {
                            play(result.dataObject);
                        } else {
                            tv_hint.setText("获取预览地址失败");
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<String>> response) {
                        tv_hint.setText("获取预览地址失败,请检查网络!");
                    }
                });
    }

    private void play(String url) {
        tv_hint.setText("加载中...");
        player.startRealPlay(url, new HikVideoPlayerCallback() {
            @Override
            public void onPlayerStatus(final Status status, int errorCode) {
                // runOnUiThread lets tv_hint be changed whichever thread the player reports its
                // status on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Statuses other than SUCCESS and FAILED leave the hint as it is, so
                        // "加载中..." shows until one of those two arrives.
                        if (status == Status.SUCCESS) {
                            tv_hint.setVisibility(View.GONE);
                        } else if (status == Status.FAILED) {
                            tv_hint.setVisibility(View.VISIBLE);
                            tv_hint.setText("播放失败");
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Play is stopped before the base class tears the activity down.
        player.stopPlay();
        super.onDestroy();
    }
}
