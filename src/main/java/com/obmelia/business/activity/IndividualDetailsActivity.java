/*
 * Shows one operator record that is fetched by id, and lets the user open it for editing or
 * resubmission depending on its review state. initView reads the id from the Intent. initData, an
 * IndividualEvent and a RESULT_OK result for request code 12 each call getBusinessDetails, which
 * posts userId and individualId as JSON. On code 0 it stores the returned bean in detailsBean and
 * calls setDetailsData, which fills the views, loads both images and the intro HTML, and picks the
 * title and buttons by the state string. The click handlers read detailsBean and do nothing until
 * it has loaded, except the QR handler.
 */
package com.obmelia.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.bean.IndividualBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.event.IndividualEvent;
import com.obmelia.business.fuedit.ui.WebDataActivity;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class IndividualDetailsActivity extends BaseActivity {

    /**
     * The event's content is ignored; any IndividualEvent simply triggers a fresh fetch. No
     * threadMode is given, so EventBus runs this on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(IndividualEvent event) {
        getBusinessDetails();
    }


    /**
     * View fields are assigned by the view binder using these ids and set to null again by its
     * unbind. All are TextViews except the two licence ImageViews.
     */
    @Bind(R.id.tv_send)
    TextView tv_send;
    @Bind(R.id.et_name)
    TextView et_name;
    @Bind(R.id.et_canteen_name)
    TextView et_canteen_name;
    @Bind(R.id.et_principal)
    TextView et_principal;
    @Bind(R.id.et_idc)
    TextView et_idc;
    @Bind(R.id.et_moblie)
    TextView et_moblie;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_qu)
    TextView tv_qu;
    @Bind(R.id.et_address)
    TextView et_address;
    @Bind(R.id.et_lianghua_grade)
    TextView et_lianghua_grade;
    @Bind(R.id.et_manage_mode)
    TextView et_manage_mode;
    @Bind(R.id.et_school_paragraph)
    TextView et_school_paragraph;
    @Bind(R.id.et_zhuguan_section)
    TextView et_zhuguan_section;
    @Bind(R.id.et_is_new)
    TextView et_is_new;
    @Bind(R.id.et_manage_project)
    TextView et_manage_project;
    @Bind(R.id.et_supervise_manage_organization)
    TextView et_supervise_manage_organization;
    @Bind(R.id.et_supervise_manage_organization_mobile)
    TextView et_supervise_manage_organization_mobile;
    @Bind(R.id.et_safe_principal)
    TextView et_safe_principal;
    @Bind(R.id.et_safe_principal_mobile)
    TextView et_safe_principal_mobile;
    @Bind(R.id.et_max_repast_num)
    TextView et_max_repast_num;
    @Bind(R.id.et_practical_repast_num)
    TextView et_practical_repast_num;
    @Bind(R.id.et_peican_company_name)
    TextView et_peican_company_name;
    @Bind(R.id.et_rubbish_principal)
    TextView et_rubbish_principal;
    @Bind(R.id.et_rubbish_recycle_company_name)
    TextView et_rubbish_recycle_company_name;
    @Bind(R.id.et_license_code)
    TextView et_license_code;
    @Bind(R.id.iv_license_image)
    ImageView iv_license_image;
    @Bind(R.id.et_food_code)
    TextView et_food_code;
    @Bind(R.id.iv_food_license_image)
    ImageView iv_food_license_image;
    @Bind(R.id.tv_commit)
    TextView tv_commit;

    /**
     * Taken from the "individualId" Intent extra; it is null if the activity was started without
     * that extra, and it is then sent as-is.
     */
    private String individualId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_details;
    }

    @Override
    protected void initView() {
        // getBusinessDetails and ll_qr both read this value, so it has to be set before the first
        // request is made.
        individualId = getIntent().getStringExtra("individualId");
        // Placeholder title only; setDetailsData replaces it once a state is known.
        initTopBarForLeft("基本信息");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getBusinessDetails();
    }

    /**
     * Can run many times (initial load, event, returning from edit). Each run replaces detailsBean
     * and refreshes every view on success.
     */
    private void getBusinessDetails() {
        // Both onSuccess and onError hide the progress bar again, so it is not left showing after
        // either outcome.
        showProgressBar(true);
        Map<String, String> map = new HashMap<>();
        // The empty-string concatenation turns the user id into a String whatever its type, e.g.
        // 42 becomes "42".
        map.put("userId", "" + MyApplication.getInstance().getUserInfo().getUserId());
        map.put("individualId", individualId);
        // tag(this) tags the request with this activity, so OkGo calls that cancel by tag can
        // cancel it. The map is sent as a JSON body rather than a multipart form.
        OkGo.post(ConstantUrl.APPGETINDIVIDUAL_URL).tag(this)
                .upJson(OkGo.getParamJson(map)).isMultipart(false).execute(new DialogCallback<BaseResult<IndividualBean>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<IndividualBean>> response) {
                        showProgressBar(false);
                        BaseResult<IndividualBean> result = response.body();
                        // Only code 0 changes anything. Any other code leaves the earlier
                        // detailsBean and the views as they were, with the progress bar hidden.
                        if (result.code == 0) {
                            // Stored before the views are filled because the click handlers and
                            // setDetailsData both read this field.
                            detailsBean = result.dataObject;
                            setDetailsData();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<IndividualBean>> response) {
                        // A failed request keeps whatever data was shown before; nothing is
                        // cleared.
                        showProgressBar(false);
                    }
                }

        );
    }

    /**
     * Null until the first successful response. Every handler that reads it checks for null first,
     * apart from setDetailsData, which only runs after it is set.
     */
    private IndividualBean detailsBean;

    /**
     * Precondition: detailsBean is non-null. It maps bean getters onto views one by one, then sets
     * the state-dependent title and buttons.
     */
    private void setDetailsData() {
        et_name.setText(detailsBean.getName());
        et_principal.setText(detailsBean.getPerson());
        et_idc.setText(detailsBean.getPrincipalIdc());
        et_moblie.setText(detailsBean.getMobile());
        tv_type.setText(detailsBean.getMainTypeName());

        // Joins the two names with an arrow, e.g. district "East" and town "Lake" show as
        // "East->Lake".
        tv_qu.setText(detailsBean.getDistrictName() + "->" + detailsBean.getTownName());
        et_address.setText(detailsBean.getAddress());
        et_canteen_name.setText(detailsBean.getCanteenName());
        et_manage_mode.setText(detailsBean.getManageModeName());
        et_school_paragraph.setText(detailsBean.getSchoolParagraphName());
        et_zhuguan_section.setText(detailsBean.getZhuguanSectionName());
        et_is_new.setText(detailsBean.getIsNewName());
        et_manage_project.setText(detailsBean.getManageProjectName());
        et_supervise_manage_organization.setText(detailsBean.getSuperviseManageOrganizationName());
        et_supervise_manage_organization_mobile.setText(detailsBean.getSuperviseManageOrganizationMobile());
        et_lianghua_grade.setText(detailsBean.getLianghuaGradeName());
        et_safe_principal.setText(detailsBean.getSafePrincipal());
        et_safe_principal_mobile.setText(detailsBean.getSafePrincipalMobile());

        et_max_repast_num.setText(detailsBean.getMaxRepastNum());
        et_practical_repast_num.setText(detailsBean.getPracticalRepastNum());
        et_peican_company_name.setText(detailsBean.getPeicanCompanyName());
        et_rubbish_principal.setText(detailsBean.getRubbishPrincipal());
        et_rubbish_recycle_company_name.setText(detailsBean.getRubbishRecycleCompanyName());
        et_license_code.setText(detailsBean.getSocialCode());
        // The same image source is passed again to BigImagActivity when the thumbnail is tapped.
        ImageLoader.display(this, detailsBean.getLicenseImage(), iv_license_image);
        et_food_code.setText(detailsBean.getFoodLicenseCode());
        ImageLoader.display(this, detailsBean.getFoodLicenseImage(), iv_food_license_image);
        // An empty intro makes initWebView return early, so the web view keeps any earlier
        // content.
        initWebView(detailsBean.getIntroContent());


        // The literal is on the left of equals, so a null state does not throw. States "2" and
        // "-1" get identical text, and "-2" differs only in the message. Any other value leaves
        // tv_commit, tv_send and the title as they were.
        if (("1").equals(detailsBean.getState())) {
            tv_commit.setText("");
            tv_commit.setVisibility(View.GONE);
            initTopBarForLeft("经营户信息");
            tv_send.setText("修改");
            tv_send.setVisibility(View.VISIBLE);
        } else if (("0").equals(detailsBean.getState())) {
            // tv_send is hidden for state "0", which matches tv_send() doing nothing in that
            // state.
            initTopBarForLeft("审核中...");
            tv_commit.setVisibility(View.VISIBLE);
            tv_commit.setText("审核中...");
            tv_send.setText("");
            tv_send.setVisibility(View.GONE);
        } else if (("2").equals(detailsBean.getState())) {
            initTopBarForLeft("审核不通过");
            tv_commit.setVisibility(View.VISIBLE);
            tv_commit.setText("审核不通过");
            tv_send.setText("重新审核");
            tv_send.setVisibility(View.VISIBLE);
        } else if (("-1").equals(detailsBean.getState())) {
            initTopBarForLeft("审核不通过");
            tv_commit.setVisibility(View.VISIBLE);
            tv_commit.setText("审核不通过");
            tv_send.setText("重新审核");
            tv_send.setVisibility(View.VISIBLE);
        } else if (("-2").equals(detailsBean.getState())) {
            initTopBarForLeft("已经被注销");
            tv_commit.setVisibility(View.VISIBLE);
            tv_commit.setText("已经被注销");
            tv_send.setText("重新审核");
            tv_send.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12 with RESULT_OK reloads the record; a cancelled result or any other
        // request code is ignored.
        if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {
                getBusinessDetails();
            }
        }
    }


    @OnClick(R.id.iv_license_image)
    public void iv_license_image() {
        // Taps that arrive before the first successful load have no image source to show, so they
        // are ignored.
        if (detailsBean == null) {
            return;
        }
        // Passes the tapped thumbnail view along with the same source that ImageLoader displayed.
        BigImagActivity.startActivity(this, iv_license_image, detailsBean.getLicenseImage());
    }

    @OnClick(R.id.iv_food_license_image)
    public void iv_food_license_image() {
        if (detailsBean == null) {
            return;
        }
        BigImagActivity.startActivity(this, iv_food_license_image, detailsBean.getFoodLicenseImage());
    }

    @OnClick(R.id.tv_send)
    public void tv_send() {
        // States "1", "2", "-1" and "-2" all open IndividualAlterActivity with the current bean;
        // "0", null or any other value does nothing.
        if (detailsBean == null) {
            return;
        }
        if (("1").equals(detailsBean.getState())) {
            IndividualAlterActivity.startActivity(this, detailsBean);
        } else if (("0").equals(detailsBean.getState())) {
            // under review: nothing to edit
        } else if (("2").equals(detailsBean.getState())) {
            IndividualAlterActivity.startActivity(this, detailsBean);
        } else if (("-1").equals(detailsBean.getState())) {
            IndividualAlterActivity.startActivity(this, detailsBean);
        } else if (("-2").equals(detailsBean.getState())) {
            IndividualAlterActivity.startActivity(this, detailsBean);
        }

    }

    @OnClick(R.id.ll_qr)
    public void ll_qr() {
        // Uses individualId from the Intent rather than detailsBean, so this works even before the
        // details have loaded.
        MeQrActivity.startActivity(this, individualId);
    }

    @OnClick(R.id.v_intro_click)
    public void v_intro_click() {
        // Before the first load there is no intro to show, so the tap is ignored.
        if (detailsBean != null) {
            Intent intent = new Intent(this, WebDataActivity.class);
            // Sends the raw intro content under the "diarys" key, without the image style that
            // initWebView adds.
            intent.putExtra("diarys", detailsBean.getIntroContent());
            startActivity(intent);
        }
    }

    /**
     * The extra key must match the one initView reads; otherwise individualId stays null.
     */
    public static void startActivity(Activity context, String individualId) {
        Intent intent = new Intent(context, IndividualDetailsActivity.class);
        intent.putExtra("individualId", individualId);
        context.startActivity(intent);
    }

    /***
     * Shows the intro HTML in the web view, with images scaled to full width.
     *
     * @param html intro content
     */
    public void initWebView(String html) {
        // A null or empty intro returns before the web view is touched, leaving its settings and
        // content unchanged.
        if (TextUtils.isEmpty(html)) {
            return;
        }
        // Looked up by id on each call rather than kept as a bound field, so every reload
        // configures it again.
        WebView mWeb = findViewById(R.id.webview);
        WebSettings webSettings = mWeb.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        mWeb.setVerticalScrollBarEnabled(false);
        mWeb.setHorizontalScrollBarEnabled(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.setWebViewClient(new WebViewClient());
        // A single-column layout, together with overview mode, fits the content to the view's
        // width without horizontal scrolling, and the scroll bars are turned off above.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The prepended style sets every img to 100% width, and !important overrides any width the
        // intro sets on its own images.
        String html1 = "</Div>" + "<head><style>img{ width:100% !important;}</style></head>" + html;
        // The string is loaded directly as UTF-8 HTML with no base URL and no history URL.
        mWeb.loadDataWithBaseURL(null, html1, "text/html", "utf-8", null);
    }

}
