/*
 * Shows one record fetched by id. initData reads the id from the intent and posts it, with the
 * user id, to a query endpoint; a reply with code 0 and data fills the text views, both images and
 * an HTML web view through setDetails, and any other reply closes the screen. Image taps open a
 * full-size viewer, the edit button hands the loaded bean to PCUnitAddActivity, and delete asks
 * for confirmation, posts a delete request and, on success, broadcasts a SinglePageRefreshEvent
 * with value 2 before finishing. detailsBean is the shared state: it stays null until the first
 * reply, and the image handlers check for that.
 */
package com.obmelia.business.pcunit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.activity.BigImagActivity;
import com.obmelia.business.bean.EmptyBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.event.SinglePageRefreshEvent;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.obmelia.business.pcunit.bean.PCCompanyBean;
import com.obmelia.business.utils.DialogUtil;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 配餐单位详情
 */
public class PCUnitDetailsActivity extends BaseActivity {

    @Bind(R.id.et_name)
    TextView et_name;
    @Bind(R.id.et_principal)
    TextView et_principal;
    @Bind(R.id.et_principal_idc)
    TextView et_principal_idc;
    @Bind(R.id.et_moblie)
    TextView et_moblie;
    @Bind(R.id.et_address)
    TextView et_address;
    @Bind(R.id.et_is_haccpauth)
    TextView et_is_haccpauth;
    @Bind(R.id.et_manage_project)
    TextView et_manage_project;
    @Bind(R.id.et_supervise_manage_organization)
    TextView et_supervise_manage_organization;
    @Bind(R.id.et_peisong_mode)
    TextView et_peisong_mode;
    @Bind(R.id.et_safe_principal)
    TextView et_safe_principal;
    @Bind(R.id.et_safe_principal_mobile)
    TextView et_safe_principal_mobile;
    @Bind(R.id.et_max_repast_num)
    TextView et_max_repast_num;
    @Bind(R.id.et_practical_repast_num)
    TextView et_practical_repast_num;
    @Bind(R.id.et_jop_gram)
    TextView et_jop_gram;
    @Bind(R.id.et_supply_schools)
    TextView et_supply_schools;
    @Bind(R.id.et_sc_allow_num)
    TextView et_sc_allow_num;
    @Bind(R.id.et_examine_project)
    TextView et_examine_project;
    @Bind(R.id.et_license_code)
    TextView et_license_code;
    @Bind(R.id.iv_license_image)
    ImageView iv_license_image;
    @Bind(R.id.et_food_code)
    TextView et_food_code;
    @Bind(R.id.iv_food_license_image)
    ImageView iv_food_license_image;
    private String id;//配餐单位id
    /**
     * Holds the last bean returned by the query; it is null until the first reply and is assigned
     * even when that reply's code is nonzero.
     */
    private PCCompanyBean detailsBean;
    /**
     * These four hold the code values behind the labels shown in et_is_haccpauth,
     * et_manage_project, et_supervise_manage_organization and et_peisong_mode, and setDetails sets
     * each one from the same bean as its label.
     */
    private String is_haccpauth_id ;
    private String manage_project_id;
    private String supervise_manage_organization_id;
    private String peisong_mode_id;
    private String introContent;


    /**
     * The layout must contain every id the view binder looks up, plus R.id.webview, which
     * initWebView finds by id.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pcunit_details;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The id must be set before getPCUnitDetails, because the request body is built from it.
        id = getIntent().getStringExtra("id");
        initTopBarForLeft("配餐单位详情");

        // The query is fired once per creation; later reloads arrive through onEventMainThread.
        getPCUnitDetails();
    }

    /**
     * When this instance is registered with EventBus, every SinglePageRefreshEvent, including the
     * one requestDelete posts, triggers a fresh query that overwrites the shown values.
     */
    @Subscribe
    public void onEventMainThread(SinglePageRefreshEvent singlePageRefreshEvent) {
        getPCUnitDetails();
    }
    /**
     * Precondition: detailsBean is non-null. It is only called from getPCUnitDetails after that check.
     * Every field is overwritten, so a reload replaces all shown values.
     */
    public void setDetails(){
        et_name.setText(detailsBean.getName());
        et_address.setText(detailsBean.getAddress());
        et_moblie.setText(detailsBean.getPrincipalMobile());
        et_principal.setText(detailsBean.getPrincipal());
        et_address.setText(detailsBean.getAddress());
        et_principal_idc.setText(detailsBean.getPrincipalIdc());
        et_is_haccpauth.setText(detailsBean.getIsHaccpauthName());
        is_haccpauth_id =detailsBean.getIsHaccpauth();
        et_manage_project.setText(detailsBean.getManageProjectName());
        manage_project_id = detailsBean.getManageProject();
        et_supervise_manage_organization.setText(detailsBean.getSuperviseManageOrganizationName());
        supervise_manage_organization_id =detailsBean.getSuperviseManageOrganization();
        et_peisong_mode.setText(detailsBean.getPeisongModeName());
        peisong_mode_id = detailsBean.getPeisongMode();
        et_safe_principal.setText(detailsBean.getSafePrincipal());
        et_safe_principal_mobile.setText(detailsBean.getSafePrincipalMobile());
        et_max_repast_num.setText(detailsBean.getMaxRepastNum());
        et_practical_repast_num.setText(detailsBean.getPracticalRepastNum());
        et_jop_gram.setText(detailsBean.getJopGram());
        et_sc_allow_num.setText(detailsBean.getScAllowNum());
        et_examine_project.setText(detailsBean.getExamineProject());
        et_supply_schools.setText(detailsBean.getSupplySchools());
        et_license_code.setText(detailsBean.getSocialCode());
        // The same image value is handed to BigImagActivity when the image is tapped, so the
        // viewer shows what was loaded here.
        ImageLoader.display(this, detailsBean.getLicenseImage(), iv_license_image);
        et_food_code.setText(detailsBean.getFoodLicenseCode());
        ImageLoader.display(this, detailsBean.getFoodLicenseImage(), iv_food_license_image);
        introContent = detailsBean.getIntroContent();

        // Each reload sets up the web view again and reloads it with the new intro HTML.
        initWebView(introContent);
    }

    @OnClick(R.id.iv_license_image)
    public void iv_license_image(){
        // detailsBean is null until the query returns, so a tap before then does nothing.
        if (detailsBean != null) {
            BigImagActivity.startActivity(this, iv_license_image, detailsBean.getLicenseImage());
        }
    }

    @OnClick(R.id.iv_food_license_image)
    public void iv_food_license_image(){
        if (detailsBean != null) {
            BigImagActivity.startActivity(this, iv_food_license_image, detailsBean.getFoodLicenseImage());
        }
    }


    @OnClick(R.id.tv_edit)
    public void tv_edit(){
        // Opens PCUnitAddActivity with an empty string and whatever detailsBean holds at tap time.
        PCUnitAddActivity.startActivity(this, "", detailsBean);
    }

    @OnClick(R.id.tv_delete)
    public void tv_delete(){
        // The delete request runs only from clickOK; clickNO leaves the screen as it is.
        DialogUtil.showHintDialogs(this, "确定要删除吗?", new DialogUtil.DialogBack() {
            @Override
            public void clickOK() {
                requestDelete();
            }

            @Override
            public void clickNO() {
            }
        });
    }

    public void requestDelete() {
        // The progress bar is hidden again in both onSuccess and onError, so a request that
        // finishes either way clears it.
        showProgressBar(true);
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + MyApplication.getInstance().getUserInfo().getUserId());
        // Concatenating with an empty string sends a null id as the text "null" rather than
        // throwing.
        map.put("id", ""+id);
        // tag(this) ties the request to this activity so it can be found by that tag, and the body
        // is the map serialized as JSON.
        PostRequest request = OkGo.post(ConstantUrl.DELETEPCUNIT_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(map))
                .isMultipart(true);
        request.execute(new DialogCallback<BaseResult<EmptyBean>>(null) {
            @Override
            public void onSuccess(Response<BaseResult<EmptyBean>> response) {
                showProgressBar(false);
                BaseResult baseResult = response.body();
                // Code 0 means success; any other code shows the server's retMsg and keeps the
                // screen open.
                if (baseResult.code == 0) {
                    showToast("删除成功");
                    // et_name only serves as a view to post on, and the 800 ms delay leaves the
                    // toast showing before the refresh event goes out and finish() closes the
                    // activity.
                    et_name.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new SinglePageRefreshEvent(2));
                            finish();
                        }
                    }, 800);
                } else {
                    showToast(baseResult.retMsg);
                }
            }

            @Override
            public void onError(Response<BaseResult<EmptyBean>> response) {
                showProgressBar(false);
                showToast("删除失败,请检查网络!");
            }
        });
    }

    /**
     * Unlike requestDelete, this shows no progress bar and sends a request that is not multipart.
     */
    public void getPCUnitDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + MyApplication.getInstance().getUserInfo().getUserId());
        map.put("id", ""+id);
        PostRequest request = OkGo.post(ConstantUrl.QUERYINFOBYID_URL)
                .tag(this)
                .upJson(OkGo.getParamJson(map))
                .isMultipart(false);
        request.execute(new DialogCallback<BaseResult<PCCompanyBean>>(null) {
            @Override
            public void onSuccess(Response<BaseResult<PCCompanyBean>> response) {
                BaseResult<PCCompanyBean> baseResult = response.body();
                // detailsBean is replaced before the check, so after a bad reply it holds whatever
                // dataObject was, possibly null.
                detailsBean = baseResult.dataObject;
                // Both a zero code and non-null data are required, and any other reply, like any
                // network error, shows a toast and closes the screen rather than leaving the
                // fields empty.
                if(baseResult.code == 0 && detailsBean !=null){
                    setDetails();
                }else {
                    showToast("服务器异常,请联系管理员!");
                    finish();
                }

            }

            @Override
            public void onError(Response<BaseResult<PCCompanyBean>> response) {
                showToast("服务器异常,请联系管理员!");
                finish();
            }
        });
    }

    public void initWebView(String introContent) {
        // The web view is looked up and configured again on every call, so repeated reloads
        // reapply the same settings.
        WebView webview = findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        // 设置初始状态下页面是否占满整个屏幕
        settings.setLoadWithOverviewMode(true);
        webview.setVerticalScrollBarEnabled(false);//不显示垂直滚动条
        webview.setHorizontalScrollBarEnabled(false);//不显示水平滚动条
        settings.setTextSize(WebSettings.TextSize.NORMAL);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to another app.
        webview.setWebViewClient(new WebViewClient());
        // SINGLE_COLUMN lays the content out to fit the view's width, which works together with
        // the full-width image rule below.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The prepended style sets every img to 100% of the page width, so for an intro of
        // "<p>x</p>" the loaded string is that prefix followed by "<p>x</p>", and a null intro
        // becomes the prefix followed by the text null.
        introContent = "</Div><head><style>img{ width:100% !important;}</style></head>" + introContent;
        // With a null base URL, relative links and image paths in the intro have no page address
        // to resolve against.
        webview.loadDataWithBaseURL(null, introContent, "text/html", "utf-8", null);
    }

    /**
     * Callers pass the record id, which travels as the "id" extra that initData reads.
     */
    public static void startActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, PCUnitDetailsActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}
