// Stand-in for the OkGo client's request: holds tag, headers and parameters (the common
// ones first), sends the call asynchronously through the client's OkHttpClient, retries a failed
// connection up to the retry count, and calls the callback back on the main thread. A reply that
// is not HTTP 2xx, or that the callback cannot parse, ends in onError.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Call;

public abstract class Request<T> {
    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();

    protected Request(String url) {
        this.url = url;
        headers.put(OkGo.getInstance().getCommonHeaders());
        params.put(OkGo.getInstance().getCommonParams());
    }

    protected abstract okhttp3.Request.Builder generateRequest();

    public void execute(final Callback<T> callback) {
        final OkGo go = OkGo.getInstance();
        okhttp3.Request.Builder builder = generateRequest().tag(tag);
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        callback.onStart();
        go.getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (retries++ < go.getRetryCount() && !call.isCanceled()) {
                    call.clone().enqueue(this);
                } else {
                    deliver(callback, false, null);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                T body = null;
                boolean success = response.isSuccessful();
                try {
                    if (success) {
                        body = callback.convertResponse(response);
                    }
                } catch (Throwable t) {
                    Logger.getLogger("OkGo").log(Level.WARNING, "reply not parsed: " + url, t);
                    success = false;
                } finally {
                    response.close();
                }
                deliver(callback, success, body);
            }
        });
    }

    private void deliver(final Callback<T> callback, final boolean success, final T body) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(new Response<>(body));
                } else {
                    // Here onError gets only an empty Response with no exception, status code or
                    // raw reply, unlike OkGo's Response, which carries them.
                    callback.onError(new Response<T>(null));
                }
                callback.onFinish();
            }
        });
    }
}
