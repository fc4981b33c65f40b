/*
 * Builds a form screen that creates or edits a catering unit record. initData reads the launch
 * extras, starts one request for the server enum lists, and seeds a fixed two-item yes/no list. It
 * then either fills the form from a passed PCCompanyBean or leaves it blank. The pickers (enum
 * popup, location screen, image selector, rich-text editor) report back through shared fields: the
 * *_id strings, filePath1/filePath2 and introContent, all of which tv_commit later reads.
 * tv_commit validates only in create mode, compresses any newly picked images, and sends only
 * non-empty values as multipart params. On success it posts a refresh event and closes after a
 * short delay.
 */
package com.obmelia.business.pcunit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.adapter.MainTypeSelectAdapter;
import com.obmelia.business.bean.EmptyBean;
import com.obmelia.business.bean.EnumType;
import com.obmelia.business.bean.EnumTypes;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.event.SinglePageRefreshEvent;
import com.obmelia.business.fuedit.ui.FuEditActivity;
import com.obmelia.business.map.LocationActivity;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.obmelia.business.pcunit.bean.PCCompanyBean;
import com.obmelia.business.view.popup.CommonPopupWindow;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.image_selector.MultiImageSelectorActivity;
import com.zj.public_lib.utils.ImageLoader;

import id.zelory.compressor.Compressor;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 配餐单位录入/修改
 */
public class PCUnitAddActivity extends BaseActivity {

   @Bind(R.id.et_name)
   EditText et_name;//单位名称
   @Bind(R.id.et_principal)
   EditText et_principal;//负责人
   @Bind(R.id.et_principal_idc)
   EditText et_principal_idc;//负责人身份证号码
   @Bind(R.id.et_moblie)
   EditText et_moblie;//联系电话
   /**
    * et_address is filled only from the location picker result or from the edit bean. Tapping it
    * opens the picker instead of taking keyboard input.
    */
   @Bind(R.id.et_address)
   TextView et_address;//详细地址


   @Bind(R.id.et_is_haccpauth)
   TextView et_is_haccpauth;//是否新增

   @Bind(R.id.et_manage_project)
   TextView et_manage_project;//经营项目
   @Bind(R.id.et_supervise_manage_organization)
   TextView et_supervise_manage_organization;//监督管理机构
   @Bind(R.id.et_peisong_mode)
   TextView et_peisong_mode;//配送模式
   @Bind(R.id.et_safe_principal)
   EditText et_safe_principal;//食品安全管理负责人
   @Bind(R.id.et_safe_principal_mobile)
   EditText et_safe_principal_mobile;//负责人电话
   @Bind(R.id.et_max_repast_num)
   EditText et_max_repast_num;//最大就餐人数
   @Bind(R.id.et_practical_repast_num)
   EditText et_practical_repast_num;//实际就餐人数
   /**
    * Sent as jopGram only when non-empty. It has no create-mode check.
    */
   @Bind(R.id.et_jop_gram)
   EditText et_jop_gram;
   @Bind(R.id.et_supply_schools)
   EditText et_supply_schools;//已配送学校
   /**
    * Sent as scAllowNum only when non-empty. It has no create-mode check.
    */
   @Bind(R.id.et_sc_allow_num)
   EditText et_sc_allow_num;
   @Bind(R.id.et_examine_project)
   EditText et_examine_project;//检查项目

   /**
    * Holds the value loaded from getSocialCode and is sent back under the name socialCode. It is
    * optional in both modes.
    */
   @Bind(R.id.et_license_code)
   EditText et_license_code;
   @Bind(R.id.iv_license_image)ImageView iv_license_image;//营业执照
   /**
    * Sent as foodLicenseCode. It is required when creating.
    */
   @Bind(R.id.et_food_code)
   EditText et_food_code;
   @Bind(R.id.iv_food_license_image)ImageView iv_food_license_image;//食品许可证



    //枚举类型相关参数
    public static final String isNew_key = "000";//是否新增
    /**
     * The last four keys are joined into the enumCds request and matched against getEnumCd in the
     * reply. isNew_key is never sent; it only tags the local yes/no list so that selectMainType
     * knows which field to update.
     */
    public static final String manageMode_key = "101";//管理模式
    public static final String manageProject_key = "102";//经营项目
    public static final String superviseManageOrganization_key = "100";//监督管理机构
    public static final String peisongMode_key = "004";//配送模式
    /**
     * These hold the chosen getEnumValue strings, kept apart from the labels shown in the
     * TextViews. They are what tv_commit sends, and in create mode each one must be non-empty.
     */
    private String peisong_mode_id;
    private String supervise_manage_organization_id;
    private String manage_project_id;
    private String is_haccpauth_id;//是否新增
    /**
     * Null means create mode. Non-null switches the URL, adds "id" and skips every required-field
     * check; only newly picked images are then uploaded.
     */
    private PCCompanyBean detailsBean ;
    /**
     * Option lists for the popups. getEnumCodesData fills them from the server, except
     * isHaccpauth, which initData fills locally. While a list is empty, its click handler does
     * nothing.
     */
    private List<EnumType> manageModes = new ArrayList<>() ;//管理模式
    private List<EnumType> isHaccpauth = new ArrayList<>() ;//是否新增
    private List<EnumType> manageProjects = new ArrayList<>() ;//经营项目
    private List<EnumType> superviseManageOrganizations = new ArrayList<>() ;//监督管理机构
    private List<EnumType> peisongModes = new ArrayList<>() ;//配送模式

    /**
     * Only the most recent popup is kept. The item click dismisses through this field, so it
     * always refers to the popup built by the latest selectMainType call.
     */
    private CommonPopupWindow selectTypePOP;//类型选择菜单
    /**
     * HTML from the editor screen or the edit bean. initWebView renders it, and it is required
     * when creating.
     */
    private String introContent;
    /**
     * Optional launch extra. It is forwarded as individualId only when non-empty.
     */
    private String individualId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pcunit_add;
    }

    @Override
    protected void initView() {

    }

    /**
     * The enum request is started before the form is filled, but its reply only refills the option
     * lists. It never overwrites the labels or ids loaded from the bean.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        //页面传入参数
        individualId = getIntent().getStringExtra("individualId");
        detailsBean = (PCCompanyBean)getIntent().getSerializableExtra("pcCompanyBean");

        // The concatenation gives one comma-separated string of the four keys, so a single GET
        // fetches all four lists.
        getEnumCodesData(peisongMode_key+","+manageMode_key+","+manageProject_key+","+superviseManageOrganization_key);

        //是否新增初始数据
        EnumType bean_1 = new EnumType() ;
        // If picked from this list, the values "1" and "0" are what gets sent as isHaccpauth.
        bean_1.setEnumLabel("已完成");
        bean_1.setEnumValue("1");
        EnumType bean_0 = new EnumType() ;
        bean_0.setEnumLabel("不是");
        bean_0.setEnumValue("0");
        isHaccpauth.add(bean_1) ;
        isHaccpauth.add(bean_0) ;

        //是否为修改
        if (detailsBean != null) {
            // In edit mode both the label and the id of every enum field are copied from the bean.
            // Submitting without reopening a picker therefore resends the stored ids.
            initTopBarForLeft("修改配餐单位");

            et_name.setText(detailsBean.getName());
            et_address.setText(detailsBean.getAddress());

            et_moblie.setText(detailsBean.getPrincipalMobile());
            et_principal.setText(detailsBean.getPrincipal());
            et_address.setText(detailsBean.getAddress());
            et_principal_idc.setText(detailsBean.getPrincipalIdc());

            et_is_haccpauth.setText(detailsBean.getIsHaccpauthName());//是否新增
            is_haccpauth_id = detailsBean.getIsHaccpauth();
            et_manage_project.setText(detailsBean.getManageProjectName());//经营项目
            manage_project_id = detailsBean.getManageProject();
            et_supervise_manage_organization.setText(detailsBean.getSuperviseManageOrganizationName());//监督管理机构
            supervise_manage_organization_id = detailsBean.getSuperviseManageOrganization();
            et_peisong_mode.setText(detailsBean.getPeisongModeName());//配送模式
            peisong_mode_id = detailsBean.getPeisongMode();
            et_safe_principal.setText(detailsBean.getSafePrincipal());//食品安全管理负责人
            et_safe_principal_mobile.setText(detailsBean.getSafePrincipalMobile());//负责人电话
            et_max_repast_num.setText(detailsBean.getMaxRepastNum());//最大就餐人数
            et_practical_repast_num.setText(detailsBean.getPracticalRepastNum());//实际就餐人数
            et_jop_gram.setText(detailsBean.getJopGram());
            et_sc_allow_num.setText(detailsBean.getScAllowNum());
            et_examine_project.setText(detailsBean.getExamineProject());//检查项目
            et_supply_schools.setText(detailsBean.getSupplySchools());//已配送学校

            et_license_code.setText(detailsBean.getSocialCode());
            // Existing images are only displayed here. filePath1 and filePath2 stay null, so
            // tv_commit attaches an image only if the user picks a new one.
            ImageLoader.display(PCUnitAddActivity.this,detailsBean.getLicenseImage(),iv_license_image);
            et_food_code.setText(detailsBean.getFoodLicenseCode());
            ImageLoader.display(PCUnitAddActivity.this,detailsBean.getFoodLicenseImage(),iv_food_license_image);
            introContent = detailsBean.getIntroContent();
            initWebView(introContent);
        }else{
            initTopBarForLeft("配餐单位录入");
            // Create mode shows placeholder text while introContent stays null. The intro check in
            // tv_commit keeps failing until the editor returns content.
            initWebView("简介");
        }

    }

    /**
     * 配送方式选择配送方式列表
     */
    @OnClick(R.id.et_peisong_mode)
    public void et_peisong_mode(){
        // The empty-list guard means a tap is silently ignored until getEnumCodesData has filled
        // peisongModes. The same holds for the two server-backed handlers below.
        if (peisongModes.size() != 0){
            selectMainType(et_peisong_mode,peisongMode_key,peisongModes);
        }
    }
    /**
     * 选择是否新增列表
     */
    @OnClick(R.id.et_is_haccpauth)
    public void et_is_haccpauth(){
        // initData always adds two entries to this list, so this popup opens even if the enum
        // request fails.
        if (isHaccpauth.size() != 0){
            selectMainType(et_is_haccpauth,isNew_key,isHaccpauth);
        }
    }

    /**
     * 经营项目
     */
    @OnClick(R.id.et_manage_project)
    public void et_manage_project(){
        if (manageProjects.size() != 0){
            selectMainType(et_manage_project,manageProject_key,manageProjects);
        }
    }




    /**
     * 监督管理机构
     */
    @OnClick(R.id.et_supervise_manage_organization)
    public void et_supervise_manage_organization(){
        if (superviseManageOrganizations.size() != 0){
            selectMainType(et_supervise_manage_organization,superviseManageOrganization_key,superviseManageOrganizations);
        }
    }


    /**
     * 选择位置
     */
    @OnClick(R.id.et_address)
    public void et_address(){
        // Request code 1001 is answered with result code 1002, not RESULT_OK, in onActivityResult.
        // Any other result leaves the address unchanged.
        startActivityForResult(new Intent(this, LocationActivity.class),1001);
    }

    /**
     * 简介
     */
    @OnClick(R.id.v_intro_click)
    public void v_intro_click() {
        // Passes the current HTML so the editor starts from it. The reply with request code 102
        // replaces introContent.
        startActivityForResult(new Intent(this, FuEditActivity.class)
                .putExtra("content", introContent), 102);
    }

    /**
     * 提交
     */
    @OnClick(R.id.tv_commit)
    public void tv_commit() {

        // All values are read first. The create-mode checks then run in order and stop at the
        // first failure, with one toast.
        String sb_name = et_name.getText().toString();
        // Only the principal and the ID number are trimmed. Other values keep their spaces, so a
        // name made only of spaces passes the empty check.
        String sb_principal = et_principal.getText().toString().trim();
        String sb_principal_idc = et_principal_idc.getText().toString().trim();
        String sb_license_code = et_license_code.getText().toString();
        String sb_food_code = et_food_code.getText().toString();
        String sb_moblie = et_moblie.getText().toString();

        String sb_address = et_address.getText().toString();


        String sb_safe_principal = et_safe_principal.getText().toString();//食品安全管理负责人
        String sb_safe_principal_mobile = et_safe_principal_mobile.getText().toString();//负责人电话
        String sb_max_repast_num = et_max_repast_num.getText().toString();//最大就餐人数
        String sb_practical_repast_num = et_practical_repast_num.getText().toString();//实际就餐人数
        String sb_jop_gram = et_jop_gram.getText().toString();
        String sb_examine_project = et_examine_project.getText().toString();//检查项目
        String sb_supply_schools = et_supply_schools.getText().toString();//已配送学校
        String sb_sc_allow_num = et_sc_allow_num.getText().toString();


        // Every check is gated on detailsBean == null, so in edit mode any field may be left
        // blank. Blank optional values are then left out of the request, while name and principal
        // are always sent, even as empty strings.
        if (detailsBean == null && TextUtils.isEmpty(sb_name)) {
            showToast("单位名称不能为空");
            return;
        }
        if (detailsBean == null && TextUtils.isEmpty(sb_principal)) {
            showToast("负责人不能为空");
            return;
        }
        if (detailsBean == null && TextUtils.isEmpty(sb_moblie)) {
            showToast("联系电话不能为空");
            return;
        }
        if (detailsBean == null && TextUtils.isEmpty(sb_address)) {
            showToast("详细地址不能为空");
            return;
        }
        if (detailsBean == null && TextUtils.isEmpty(manage_project_id)) {
            showToast("请选择经营项目");
            return;
        }
        if (detailsBean == null && TextUtils.isEmpty(supervise_manage_organization_id)) {
            showToast("请选择监督管理机构");
            return;
        }
        if (detailsBean == null && TextUtils.isEmpty(is_haccpauth_id)) {
            showToast("请选择是否新增");
            return;
        }
        if (detailsBean == null && TextUtils.isEmpty(peisong_mode_id)) {
            showToast("请选择配送方式");
            return;
        }
        if (detailsBean == null && TextUtils.isEmpty(sb_safe_principal)) {
            showToast("请输入食安管理负责人");
            return;
        }
        if (detailsBean == null && TextUtils.isEmpty(sb_safe_principal_mobile)) {
            showToast("请输入食安管理负责人联系电话");
            return;
        }
        if (detailsBean == null && TextUtils.isEmpty(sb_max_repast_num)) {
            showToast("请输入最大就餐人数");
            return;
        }
        if (detailsBean == null && TextUtils.isEmpty(sb_max_repast_num)) {
            showToast("请输入最大就餐人数");
            return;
        }
        if (detailsBean == null && TextUtils.isEmpty(sb_practical_repast_num)) {
            showToast("请输入实际就餐人数");
            return;
        }


        if (detailsBean == null && TextUtils.isEmpty(sb_food_code)) {
            showToast("食品许可证代码不能为空");
            return;
        }

        // Only the food licence image has a create-mode check. filePath1 is never checked, so the
        // business licence image stays optional.
        if (detailsBean == null && TextUtils.isEmpty(filePath2)) {
            showToast("食品许可证不能为空");
            return;
        }


        // introContent is null in create mode until the editor returns, because only a placeholder
        // was rendered.
        if (detailsBean == null && TextUtils.isEmpty(introContent)) {
            showToast("简介不能为空");
            return;
        }


        File file1 = null;
        File file2 = null;
        // A picked image is compressed and attached, in create and edit mode alike. If compression
        // fails nothing is sent, so the user can submit again.
        if (!TextUtils.isEmpty(filePath1)) {
            try {
                // The file that Compressor returns is what gets uploaded; the picked path itself
                // is never attached.
                file1 = new Compressor(PCUnitAddActivity.this).compressToFile(new File(filePath1));
            } catch (IOException e) {
                showToast("操作失败,再试试!");
                e.printStackTrace();
                return;
            }
        }
        if (!TextUtils.isEmpty(filePath2)) {
            try {
                file2 = new Compressor(PCUnitAddActivity.this).compressToFile(new File(filePath2));
            } catch (IOException e) {
                showToast("操作失败,再试试!");
                e.printStackTrace();
                return;
            }
        }
        //提交
        showProgressBar(true);

        // The endpoint depends on mode: update when detailsBean exists, insert otherwise.
        PostRequest postRequest = OkGo.post(detailsBean != null ? ConstantUrl.UDAPTEPCUNIT_URL : ConstantUrl.INSERTPCUNIT_URL)
                .tag(this)
                .params("userId", "" + MyApplication.getInstance().getUserInfo().getUserId())//用户Id
                .params("name", "" + sb_name)//单位名称
                .params("principal", "" + sb_principal);//负责人
        // userId, name and principal are always set. From here on, each param is added only when
        // its value is non-empty, so the server sees a missing key rather than an empty one.
        if (!TextUtils.isEmpty(sb_jop_gram)){
            postRequest.params("jopGram",""+sb_jop_gram);
        }

        if (!TextUtils.isEmpty(sb_principal_idc)){//身份证号码
            postRequest.params("principalIdc",""+sb_principal_idc);
        }

        // id names the record to update. It is the only param that depends on the mode rather than
        // on whether a field was filled.
        if (detailsBean != null) {//id编辑才有
            postRequest.params("id",detailsBean.getId());
        }
        if (!TextUtils.isEmpty(individualId)) {//外部传入时才有
            postRequest.params("individualId",""+individualId);
        }
        if (!TextUtils.isEmpty(sb_moblie)) {//联系电话
            postRequest.params("principalMobile",""+sb_moblie);
        }
        if (!TextUtils.isEmpty(is_haccpauth_id)) {//是否新增
            postRequest.params("isHaccpauth",""+is_haccpauth_id);
        }
        if (!TextUtils.isEmpty(manage_project_id)) {//经营项目
            postRequest.params("manageProject",""+manage_project_id);
        }
        if (!TextUtils.isEmpty(supervise_manage_organization_id)) {//监督管理机构
            postRequest.params("superviseManageOrganization",""+supervise_manage_organization_id);
        }
        if (!TextUtils.isEmpty(peisong_mode_id)) {//配送模式
            postRequest.params("peisongMode",""+peisong_mode_id);
        }
        if (!TextUtils.isEmpty(sb_safe_principal)) {//食安管理负责人
            postRequest.params("safePrincipal",""+sb_safe_principal);
        }
        if (!TextUtils.isEmpty(sb_safe_principal_mobile)) {//食安管理负责人联系电话
            postRequest.params("safePrincipalMobile",""+sb_safe_principal_mobile);
        }
        if (!TextUtils.isEmpty(sb_max_repast_num)) {//最大就餐人数
            postRequest.params("maxRepastNum",""+sb_max_repast_num);
        }
        if (!TextUtils.isEmpty(sb_practical_repast_num)) {//实际就餐人数
            postRequest.params("practicalRepastNum",""+sb_practical_repast_num);
        }
        if (!TextUtils.isEmpty(sb_examine_project)) {//检查项目
            postRequest.params("examineProject",""+sb_examine_project);
        }
        if (!TextUtils.isEmpty(sb_supply_schools)) {//已配送学校
            postRequest.params("supplySchools",""+sb_supply_schools);
        }
        if (!TextUtils.isEmpty(sb_sc_allow_num)) {
            postRequest.params("scAllowNum",""+sb_sc_allow_num);
        }
        // The intro goes out as raw HTML, exactly as the editor returned it.
        if (!TextUtils.isEmpty(introContent)) {//简介
            postRequest.params("introContent",introContent);
        }
        if (!TextUtils.isEmpty(sb_address)) {//地址
            postRequest.params("address",sb_address);
        }
        // file1 is null when no image was picked.
        if (file1 != null) {//营业执照
            // Attached as a file part under licenseImage.
            postRequest.params("licenseImage", file1);
        }
        if (!TextUtils.isEmpty(sb_license_code)) {
            postRequest.params("socialCode",""+sb_license_code);
        }
        // Attached as a file part under foodLicenseImage.
        if (file2 != null) {//食品许可证
            postRequest.params("foodLicenseImage", file2);
        }
        if (!TextUtils.isEmpty(sb_food_code)) {
            postRequest.params("foodLicenseCode",""+sb_food_code);
        }
        // isMultipart(true) forces multipart encoding even when no file was attached, so text-only
        // submissions use the same encoding as those with images.
        postRequest.isMultipart(true).execute(new DialogCallback<BaseResult<EmptyBean>>(null) {
            @Override
            public void onSuccess(Response<BaseResult<EmptyBean>> response) {
                // The progress bar is hidden before the code is checked, so it clears both on
                // success and on a server-reported failure; onError hides it too.
                showProgressBar(false);
                BaseResult<EmptyBean> result = response.body();
                // Code 0 is the only success value. Any other code shows retMsg and keeps the
                // screen open, with the form intact, for another try.
                if (result.code == 0) {
                    if(detailsBean!=null){
                        showToast("修改成功!");
                    }else{
                        showToast("录入成功!");
                    }
                    // The 800 ms delay lets the toast appear before finish. The refresh event,
                    // carrying 2, is posted just before the screen closes.
                    et_name.postDelayed(new Runnable() {
                        public void run() {

                            //刷新新增出来的数据
                            EventBus.getDefault().post(new SinglePageRefreshEvent(2));
                            finish();
                        }
                    }, 800);
                } else {
                    showToast(result.retMsg);
                }
            }

            @Override
            public void onError(Response<BaseResult<EmptyBean>> response) {
                showProgressBar(false);
                // Transport or parsing failures end up here. The form is kept, so the user can
                // submit again.
                showToast("操作失败,请检查网络!");
            }
        });

    }


    @SuppressLint("CheckResult")
    @OnClick(R.id.iv_license_image)
    public void iv_license_image() {//营业执照照片
        // Camera and both storage permissions are requested together. The Boolean is true only
        // when all three are granted, and only then does the picker open, with REQUEST_IMAGE1.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean s) throws Exception {
                        if (s) {
                            startPickPicActivity(REQUEST_IMAGE1);
                        } else {
                            showToast("需要上传图片,需要拍照和读写权限!");
                        }
                    }
                });

    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.iv_food_license_image)
    public void iv_food_license_image() {//食品许可证
        // Same flow as iv_license_image, but REQUEST_IMAGE2 makes onActivityResult store the pick
        // in filePath2 and show it in the food licence view.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean s) throws Exception {
                        if (s) {
                            startPickPicActivity(REQUEST_IMAGE2);
                        } else {
                            showToast("需要上传图片,需要拍照和读写权限!");
                        }
                    }
                });
    }

    /**
     * These request codes route picker results to filePath1 or filePath2. They must differ from
     * each other and from 1001 and 102.
     */
    private static final int REQUEST_IMAGE1 = 2; //营业执照
    private static final int REQUEST_IMAGE2 = 3; //食品许可证

    /**
     * Opens the selector for a single image, with a camera option. type is only the request code
     * that comes back to onActivityResult.
     */
    public void startPickPicActivity(int type) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 1);
        // 设置模式 (单选)
        intent.putExtra("select_count_mode", 0);
        mSelectPath.clear();
        // 默认选择
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, type);
    }

    /**
     * mSelectPath is replaced by each picker result. filePath1 and filePath2 hold the chosen local
     * paths and stay null until a pick succeeds, which is what tv_commit tests.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private String filePath1;
    private String filePath2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK with an empty or missing select_result leaves the earlier path and preview
        // untouched.
        if (requestCode == REQUEST_IMAGE1 && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath != null && mSelectPath.size() > 0) {
                filePath1 = mSelectPath.get(0);
                ImageLoader.displayFilePath(this, mSelectPath.get(0), iv_license_image);
            }
        }
        if (requestCode == REQUEST_IMAGE2 && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath != null && mSelectPath.size() > 0) {
                filePath2 = mSelectPath.get(0);
                ImageLoader.displayFilePath(this, mSelectPath.get(0), iv_food_license_image);
            }
        }
        //选择位置返回
        if (requestCode == 1001 && resultCode == 1002) {
            // The picker returns an AMap PoiItem under the key PoiItem.
            PoiItem poiItem = data.getParcelableExtra("PoiItem");

            // Province, city, district and snippet are joined with no separator. For example, the
            // parts "A", "B", "C" and snippet "D" give "ABCD".
            String address = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet();
            et_address.setText(address);
        }

        // An empty reply leaves the web view unchanged but still overwrites introContent. Clearing
        // the intro therefore makes the create-mode check fail again.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            introContent = data.getStringExtra("introContent");
            if (!TextUtils.isEmpty(introContent)) {
                initWebView(introContent);
            }
        }

    }

    /**
     * The reply is a list of groups, each with an enum code and its entries. A group whose code
     * matches a key replaces that list wholesale, and unknown codes are skipped. A non-zero code
     * or empty data leaves every list as it was.
     */
    private void getEnumCodesData(String enums_key) {
        GetRequest request = OkGo.get(ConstantUrl.GETENUMCODELISTs_URL).tag(this).params("enumCds", enums_key);
        request.execute(new DialogCallback<BaseResult<List<EnumTypes>>>(null) {
            @Override
            public void onSuccess(Response<BaseResult<List<EnumTypes>>> response) {
                BaseResult<List<EnumTypes>> result = response.body();
                if (result.code == 0) {
                    List<EnumTypes> enumTypes = result.dataObject;

                    if (enumTypes != null && enumTypes.size() > 0) {
                        for (EnumTypes bean : enumTypes) {
                            String code_key = bean.getEnumCd();
                            List<EnumType> child = bean.getEnumTypes();
                            if (manageMode_key.equals(code_key)) {
                                manageModes.clear();
                                manageModes.addAll(child);
                            } else if (peisongMode_key.equals(code_key)){
                                peisongModes.clear();
                                peisongModes.addAll(child);
                            } else if (manageProject_key.equals(code_key)){
                                manageProjects.clear();
                                manageProjects.addAll(child);
                            } else if (superviseManageOrganization_key.equals(code_key)){
                                superviseManageOrganizations.clear();
                                superviseManageOrganizations.addAll(child);
                            }
                        }
                    }
                }

            }

            @Override
            public void onError(Response<BaseResult<List<EnumTypes>>> response) {
                // This method runs only from initData, so after a failure the lists stay empty and
                // their popups stay inert while the screen is open.
                showToast("操作失败,请检查网络!");
            }
        });
    }

    /**
     * Called again each time the intro changes. It reconfigures the same WebView and reloads it
     * from the given HTML.
     */
    public void initWebView(String content) {
        WebView webview = findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        settings.setLoadWithOverviewMode(true);
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        // 设置字体
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        //支持JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The inline style scales every image to the view's width. With a null base URL, relative
        // links in the content have nothing to resolve against.
        webview.loadDataWithBaseURL(null, "</Div><head><style>img{ width:100% !important;}</style></head>" + content, "text/html", "utf-8", null);
    }


    /**
     * 弹出类型选择菜单
     * @param relativeView 菜单依附的控件
     */
    public void selectMainType(View relativeView,final String enumCd, final List<EnumType> datas) {
        // A new popup is built on every call. The adapter reports a position, which is mapped back
        // into datas and, through enumCd, into the matching id field and label.
        selectTypePOP = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_select_item_menu)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true)//能否点击外面消失
                .setBackGroundLevel(1.0f)//背景透明度
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        ListView listView = view.findViewById(R.id.listview);
                        MainTypeSelectAdapter adapter = new MainTypeSelectAdapter(PCUnitAddActivity.this, datas);
                        listView.setAdapter(adapter);
                        adapter.setOnClickListener(new MainTypeSelectAdapter.OnClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The popup is dismissed first; then the value is stored as a
                                // string and its label is shown. An enumCd that matches none of
                                // the four keys only closes the popup.
                                selectTypePOP.dismiss();
                                final EnumType enumType = datas.get(position);
                                if (peisongMode_key.equals(enumCd)) {
                                    peisong_mode_id = "" + enumType.getEnumValue();
                                    et_peisong_mode.setText(enumType.getEnumLabel());//配送模式
                                }else if (manageProject_key.equals(enumCd)) {
                                    manage_project_id = "" + enumType.getEnumValue();
                                    et_manage_project.setText(enumType.getEnumLabel());//经营项目
                                }else if (superviseManageOrganization_key.equals(enumCd)) {
                                    supervise_manage_organization_id = "" + enumType.getEnumValue();
                                    et_supervise_manage_organization.setText(enumType.getEnumLabel());//监督管理机构
                                }else if (isNew_key.equals(enumCd)) {
                                    is_haccpauth_id = "" + enumType.getEnumValue();
                                    et_is_haccpauth.setText(enumType.getEnumLabel());//是否新增
                                }
                            }
                        });
                    }
                })
                .create();

        // The popup is anchored below the tapped view.
        selectTypePOP.showAsDropDown(relativeView);
    }


    /**
     * 跳转界面
     * @param activity 来源界面
     */
    public static void startActivity(Activity activity,String individualId,PCCompanyBean pcCompanyBean) {
        // The extra keys must match those read in initData. A null bean opens create mode, and a
        // null id leaves individualId out of the request.
        Intent intent = new Intent(activity, PCUnitAddActivity.class);
        intent.putExtra("individualId",individualId);
        intent.putExtra("pcCompanyBean",pcCompanyBean);
        activity.startActivity(intent);
    }
}
