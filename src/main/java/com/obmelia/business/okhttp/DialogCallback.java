package com.obmelia.business.okhttp;

import android.app.Activity;
import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.lzy.okgo.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the reply body as JSON into the type argument the caller's anonymous subclass gives,
 * e.g. BaseResult<List<ArticleBean>>. With an activity, a progress dialog shows while the
 * request runs.
 */
public abstract class DialogCallback<T> implements Callback<T> {
    private ProgressDialog dialog;

    public DialogCallback(Activity activity) {
        if (activity != null) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("请求网络中...");
        }
    }

    @Override
    public void onStart() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(response.body().charStream(), type);
    }

    @Override
    public void onFinish() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
