/*
 * Shows one article. The ArticleBean passed in the intent fills the title and time at once, then a
 * request by its id brings back the full article, which overwrites the title and time and sets the
 * body text. initView reads the extra and initData uses it, so the bean must be in the intent
 * under the key that startActivity uses. A server error shows the server's message, and a network
 * failure shows a fixed toast.
 */
package com.obmelia.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obmelia.business.R;
import com.obmelia.business.bean.ArticleBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.zj.public_lib.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 文章详情: the list row's title at once, then the whole article from the server.
 */
public class ArticleDetailsActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_content)
    TextView tv_content;
    private ArticleBean articleBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_details;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("文章详情");
        // This is null if the activity was started without the articleBean extra, and initData
        // would then dereference it.
        articleBean = (ArticleBean) getIntent().getSerializableExtra("articleBean");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_title.setText(articleBean.getTitle());
        tv_time.setText(articleBean.getPublishTime());
        Map<String, String> map = new HashMap<>();
        // Only the id is sent; the rest of the article comes back from the server.
        map.put("id", articleBean.getId() + "");
        OkGo.<BaseResult<ArticleBean>>post(ConstantUrl.QUERYFOODPROPLDETAILS_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(map))
                .isMultipart(false)
                .execute(new DialogCallback<BaseResult<ArticleBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<ArticleBean>> response) {
                        BaseResult<ArticleBean> result = response.body();
                        if (result.code == 0 && result.dataObject != null) {
                            tv_title.setText(result.dataObject.getTitle());
                            tv_time.setText(result.dataObject.getPublishTime());
                            tv_content.setText(result.dataObject.getContent());
                        } else {
                            showToast(result.retMsg);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<ArticleBean>> response) {
                        showToast("网络异常,请检查网络!");
                    }
                });
    }

    public static void startActivity(Activity activity, ArticleBean articleBean) {
        Intent intent = new Intent(activity, ArticleDetailsActivity.class);
        // The bean travels as a Serializable and is read back with getSerializableExtra under this
        // same key.
        intent.putExtra("articleBean", articleBean);
        activity.startActivity(intent);
    }
}
