/*
 * Carries the update library's two network jobs over OkGo's OkHttpClient: asyncPost form-encodes
 * the parameters and passes the reply text on, and download streams the body to path/fileName
 * while reporting progress. Both enqueue their call, so the callbacks run on OkHttp's worker
 * threads, not the main thread.
 */
package com.obmelia.business.version;

import android.support.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本更新的网络请求: the check's parameters go out through the app's OkHttpClient, the new package
 * is downloaded into the given file. Requests are tagged with the number the caller gives.
 */
public class AppUpdateService implements IUpdateHttpService {

    /**
     * Attached as the tag of every request this instance sends; set once in the constructor.
     */
    private int tag;

    public AppUpdateService(int tag) {
        this.tag = tag;
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, final Callback callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each value is sent as its String.valueOf text, e.g. 3 becomes "3" and null becomes
            // "null".
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(url).post(body.build()).tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // string() reads the whole body into memory and closes it; the text goes to the
                // callback whatever the HTTP status.
                callBack.onSuccess(response.body().string());
            }
        });
    }

    @Override
    public void download(String url, final String path, final String fileName, final DownloadCallback callback) {
        Request request = new Request.Builder().url(url).tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // A non-2xx reply, e.g. 404, is reported as "HTTP 404" and no file is opened.
                if (!response.isSuccessful()) {
                    callback.onError(new IOException("HTTP " + response.code()));
                    return;
                }
                File file = new File(path, fileName);
                // Try-with-resources closes both streams on success and on error; an existing file
                // of that name is overwritten.
                try (InputStream in = response.body().byteStream();
                     FileOutputStream out = new FileOutputStream(file)) {
                    long total = response.body().contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        // contentLength() is -1 when the length is unknown, and then no progress
                        // is reported; with 1000 bytes in total, 250 bytes read reports 0.25.
                        if (total > 0) {
                            callback.onProgress(done * 1f / total);
                        }
                    }
                } catch (IOException e) {
                    callback.onError(e);
                    return;
                }
                // Reached only after both streams are closed, so the file is complete when the
                // callback receives it.
                callback.onSuccess(file);
            }
        });
    }
}
