/*
 * Refreshes the cached user record held by the application. It posts the current user's id as JSON
 * to the user-info URL and, on a reply with code 0, replaces the stored user with the returned
 * one.
 */
package com.obmelia.business.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obmelia.business.MyApplication;
import com.obmelia.business.bean.UserBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;

import java.util.HashMap;
import java.util.Map;

public class UserUtils {

    // 刷新用户信息
    public static void getUserInfo() {
        // With no user stored there is no id to send, so nothing is requested.
        if (MyApplication.getInstance().getUserInfo() == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();

        // The id is turned into a string by concatenation before it is put into the JSON body.
        map.put("userId", MyApplication.getInstance().getUserInfo().getUserId() + "");

        OkGo.<BaseResult<UserBean>>post(ConstantUrl.APPGETUSERINFO_URL)
                .upJson(OkGo.getParamJson(map))
                .isMultipart(false).execute(new DialogCallback<BaseResult<UserBean>>(null) {

            @Override
            public void onSuccess(Response<BaseResult<UserBean>> response) {
                BaseResult<UserBean> baseResult = response.body();
                // Any other code leaves the stored user unchanged.
                if (baseResult.code == 0) {
                    UserBean userBean = baseResult.dataObject;
                    MyApplication.getInstance().setUserInfo(userBean);
                }
            }

            // Errors are ignored, so the previous user record stays in place.
            @Override
            public void onError(Response<BaseResult<UserBean>> response) {
            }
        });

    }
}
