// Stand-in for the XUpdate library (com.xuexiang.xupdate), written from this app's update check:
// newBuild(...)...update() has the app's IUpdateHttpService post the parameters to updateUrl,
// hands the reply to the app's IUpdateParser, and when the parsed UpdateEntity has an update shows
// a prompt (top image, version, notes) whose "升级" button downloads the package through the same
// service into the app's files directory. Installing it is a device action: a toast stands in.
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();
    private Application application;

    public static XUpdate get() {
        return INSTANCE;
    }

    public XUpdate init(Application application) {
        this.application = application;
        return this;
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final Handler main = new Handler(Looper.getMainLooper());
        private final Map<String, Object> params = new LinkedHashMap<>();
        private IUpdateHttpService httpService;
        private IUpdateParser parser;
        private String updateUrl;
        private int themeColor = 0xff3f51b5;
        private int topResId;

        Builder(Context context) {
            this.context = context;
        }

        public Builder param(String key, Object value) {
            params.put(key, value);
            return this;
        }

        /** The app always asks for a POST (isGet(false)), the one way its service sends. */
        public Builder isGet(boolean isGet) {
            return this;
        }

        public Builder updateHttpService(IUpdateHttpService httpService) {
            this.httpService = httpService;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder themeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder topResId(int topResId) {
            this.topResId = topResId;
            return this;
        }

        public void update() {
            IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(final String result) {
                    main.post(() -> onReply(result));
                }

                @Override
                public void onError(Throwable throwable) {
                    Log.e("XUpdate", "update check failed", throwable);
                }
            };
            httpService.asyncPost(updateUrl, params, callback);
        }

        private void onReply(String result) {
            UpdateEntity entity;
            try {
                entity = parser.parseJson(result);
            } catch (Exception e) {
                Log.e("XUpdate", "update reply not understood", e);
                return;
            }
            if (entity == null || !entity.isHasUpdate()
                    || (context instanceof Activity && ((Activity) context).isFinishing())) {
                return;
            }
            LinearLayout view = new LinearLayout(context);
            view.setOrientation(LinearLayout.VERTICAL);
            if (topResId != 0) {
                ImageView top = new ImageView(context);
                top.setImageResource(topResId);
                top.setAdjustViewBounds(true);
                view.addView(top);
            }
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            TextView title = new TextView(context);
            title.setText("是否升级到" + entity.getVersionName() + "版本？");
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextSize(17);
            title.setTextColor(themeColor);
            title.setPadding(pad, pad, pad, pad / 2);
            view.addView(title);
            TextView notes = new TextView(context);
            notes.setText(entity.getUpdateContent());
            notes.setPadding(pad, 0, pad, pad);
            view.addView(notes);
            final String url = entity.getDownloadUrl();
            // The cancel button is always offered in this stub, even when the entity marks the
            // update as forced. XUpdate's prompt leaves it out for a forced update.
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(view)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("升级", (d, which) -> download(url))
                    .show();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(themeColor);
        }

        private void download(String url) {
            final AlertDialog progress = new AlertDialog.Builder(context)
                    .setMessage("正在下载新版本...")
                    .setCancelable(false)
                    .show();
            Context app = get().application != null ? get().application : context;
            String fileName = url.substring(url.lastIndexOf('/') + 1);
            if (fileName.isEmpty() || fileName.contains("?")) {
                fileName = "update.apk";
            }
            httpService.download(url, app.getFilesDir().getAbsolutePath(), fileName,
                    new IUpdateHttpService.DownloadCallback() {
                        @Override
                        public void onProgress(final float fraction) {
                            main.post(() -> progress.setMessage("正在下载新版本 " + Math.round(fraction * 100) + "%"));
                        }

                        @Override
                        public void onSuccess(final File file) {
                            main.post(() -> {
                                progress.dismiss();
                                Toast.makeText(context, "下载完成，请安装：" + file.getAbsolutePath(),
                                        Toast.LENGTH_LONG).show();
                            });
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            main.post(() -> {
                                progress.dismiss();
                                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                            });
                        }
                    });
        }
    }
}
