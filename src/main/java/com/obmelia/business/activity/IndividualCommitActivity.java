/*
 * Collects a registration form, checks it and sends it to the server as one multipart POST with up
 * to two compressed images. initData starts two asynchronous loads, one for district/town data and
 * one for several option lists; the click handlers read those lists and do nothing until the
 * matching list is filled. The pickers, the map screen, the image picker and the rich-text editor
 * write their results into id, coordinate, path and content fields. tv_commit reads those fields
 * together with the text inputs. After a successful reply the screen opens
 * IndividualDetailsActivity with the new id, posts an IndividualCommitEvent and finishes.
 */
package com.obmelia.business.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.lzy.okgo.request.PostRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obmelia.business.MyApplication;
import com.obmelia.business.R;
import com.obmelia.business.adapter.MainTypeSelectAdapter;
import com.obmelia.business.bean.DistrictTown;
import com.obmelia.business.bean.EnumType;
import com.obmelia.business.bean.EnumTypes;
import com.obmelia.business.bean.IndividualBean;
import com.obmelia.business.constant.ConstantUrl;
import com.obmelia.business.event.IndividualCommitEvent;
import com.obmelia.business.fuedit.ui.FuEditActivity;
import com.obmelia.business.map.LocationActivity;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
import com.obmelia.business.utils.ClickUtils;
import com.obmelia.business.view.ButtomDialogView;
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

import jsc.kit.wheel.base.WheelItem;
import jsc.kit.wheel.base.WheelItemView;
import jsc.kit.wheel.base.WheelView;

import org.greenrobot.eventbus.EventBus;

/**
 * Views arrive through the generated ViewBinder. For the dropdown and district pickers, the label
 * goes into a TextView while the chosen value is kept in a separate id field; only the id is sent.
 */
public class IndividualCommitActivity extends BaseActivity {
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_canteen_name)
    EditText et_canteen_name;
    @Bind(R.id.et_principal)
    EditText et_principal;
    @Bind(R.id.et_idc)
    EditText et_idc;
    @Bind(R.id.et_moblie)
    EditText et_moblie;
    /**
     * tv_type through et_supervise_manage_organization are TextViews, not inputs. They are filled
     * from picker or map results, and each has a click handler below that opens its picker.
     */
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
    @Bind(R.id.et_safe_principal)
    EditText et_safe_principal;
    @Bind(R.id.et_safe_principal_mobile)
    EditText et_safe_principal_mobile;
    @Bind(R.id.et_max_repast_num)
    EditText et_max_repast_num;
    @Bind(R.id.et_practical_repast_num)
    EditText et_practical_repast_num;
    @Bind(R.id.et_peican_company_name)
    EditText et_peican_company_name;
    @Bind(R.id.et_rubbish_principal)
    EditText et_rubbish_principal;
    @Bind(R.id.et_rubbish_recycle_company_name)
    EditText et_rubbish_recycle_company_name;
    @Bind(R.id.et_license_code)
    EditText et_license_code;
    @Bind(R.id.iv_license_image)
    ImageView iv_license_image;
    @Bind(R.id.et_food_code)
    EditText et_food_code;
    @Bind(R.id.iv_food_license_image)
    ImageView iv_food_license_image;

    /**
     * Wheels of the most recent district dialog; the completion listener reads their selected
     * indexes when the user confirms.
     */
    private WheelItemView pickerView1;
    private WheelItemView pickerView2;
    /**
     * Holds only the latest district dialog. Cancel and complete dismiss whichever instance this
     * field points to, after a null check.
     */
    private ButtomDialogView buttomDialogView;

    /**
     * Filled by getDistrictTownData and empty until that request succeeds; tv_qu opens nothing
     * while it is empty.
     */
    private List<DistrictTown> districtTowns = new ArrayList<>();

    /**
     * Each list backs one dropdown. getEnumCodesData fills all of them except isNews, which
     * initData fills locally.
     */
    private List<EnumType> mainTypes = new ArrayList<>();
    private List<EnumType> lianghuaGrades = new ArrayList<>();
    private List<EnumType> manageModes = new ArrayList<>();
    private List<EnumType> schoolParagraphs = new ArrayList<>();
    private List<EnumType> zhuguanSections = new ArrayList<>();
    private List<EnumType> isNews = new ArrayList<>();
    private List<EnumType> manageProjects = new ArrayList<>();
    private List<EnumType> superviseManageOrganizations = new ArrayList<>();


    /**
     * Latest dropdown popup; the item listener inside selectMainType dismisses it through this
     * field.
     */
    private CommonPopupWindow selectTypePOP;

    /**
     * Opens this screen with no extras, so every field and choice starts empty.
     */
    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, IndividualCommitActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_commit;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("基本信息录入");
    }

    /**
     * Boxed so that null means no location has been picked yet. Both come from the map result, are
     * handed back to LocationActivity on the next open, and are sent only when set.
     */
    private Double longitude;
    private Double latitude;
    /**
     * Values chosen in the pickers; null until a choice is made. Most of them are required by the
     * checks in tv_commit.
     */
    private String district_id;
    private String town_id;
    private String main_type_id;
    private String manage_mode_id;
    private String school_paragraph_id;
    private String zhuguan_section_id;
    private String is_new_id;
    private String manage_project_id;
    private String supervise_manage_organization_id;
    private String lianghua_grade_id;
    /**
     * filePath1 is the license image path and is optional; filePath2 is the food license image
     * path and must be set to submit. Both are original picker paths and are compressed only at
     * submit time.
     */
    private String filePath1;
    private String filePath2;
    /**
     * HTML returned by FuEditActivity. It is shown in the WebView, required for submission and
     * sent as introContent.
     */
    private String introContent;

    /**
     * Both loads run asynchronously and complete later, so a dropdown tapped before its response
     * arrives finds an empty list and is ignored.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Renders placeholder text in the WebView until edited content comes back from
        // FuEditActivity.
        initWebView("简介");
        // The comma-separated code string sent next matches seven of the key constants below, so
        // one request fills seven lists.
        getDistrictTownData();
        //  主体类型    量化分级    经营方式    校段    主管部门    经营项目    监督管理机构
        getEnumCodesData("001,104,101,103,009,102,100");
        // The yes/no list is built here with values "1" and "0", because isNew_key is not part of
        // the server request.
        EnumType enumType = new EnumType();
        enumType.setEnumLabel("是");
        enumType.setEnumValue("1");
        EnumType enumType1 = new EnumType();
        enumType1.setEnumLabel("否");
        enumType1.setEnumValue("0");
        isNews.add(enumType);
        isNews.add(enumType1);
    }


    /**
     * 主体类型
     */
    public static final String maintype_key = "001";

    /**
     * Each dropdown handler passes its view, its key and its list to selectMainType. The key
     * decides which id field the choice fills; for example, tv_type passes "001", so a chosen
     * item's value lands in main_type_id.
     */
    @OnClick(R.id.tv_type)
    public void tv_type() {
        if (mainTypes.size() != 0) {
            selectMainType(tv_type, maintype_key, mainTypes);
        }
    }


    /**
     * 量化分级
     */
    public static final String lianghuaGrade_key = "104";

    @OnClick(R.id.et_lianghua_grade)
    public void et_lianghua_grade() {
        if (lianghuaGrades.size() != 0) {
            selectMainType(et_lianghua_grade, lianghuaGrade_key, lianghuaGrades);
        }
    }

    /**
     * 管理模式
     */
    public static final String manageMode_key = "101";

    @OnClick(R.id.et_manage_mode)
    public void et_manage_mode() {
        if (manageModes.size() != 0) {
            selectMainType(et_manage_mode, manageMode_key, manageModes);
        }
    }

    /**
     * 校段
     */
    public static final String schoolParagraph_key = "103";

    @OnClick(R.id.et_school_paragraph)
    public void et_school_paragraph() {
        if (schoolParagraphs.size() != 0) {
            selectMainType(et_school_paragraph, schoolParagraph_key, schoolParagraphs);
        }
    }

    /**
     * 主管部门
     */
    public static final String zhuguanSection_key = "009";

    @OnClick(R.id.et_zhuguan_section)
    public void et_zhuguan_section() {
        if (zhuguanSections.size() != 0) {
            selectMainType(et_zhuguan_section, zhuguanSection_key, zhuguanSections);
        }
    }


    /**
     * 是否新增
     */
    public static final String isNew_key = "000";

    /**
     * isNews gets its two local entries in initData and nothing clears them, so after initData
     * this dropdown opens without waiting for a server response.
     */
    @OnClick(R.id.et_is_new)
    public void et_is_new() {
        if (isNews.size() != 0) {
            selectMainType(et_is_new, isNew_key, isNews);
        }
    }

    /**
     * 经营项目
     */
    public static final String manageProject_key = "102";

    @OnClick(R.id.et_manage_project)
    public void et_manage_project() {
        if (manageProjects.size() != 0) {
            selectMainType(et_manage_project, manageProject_key, manageProjects);
        }
    }

    /**
     * 监督管理机构
     */
    public static final String superviseManageOrganization_key = "100";

    @OnClick(R.id.et_supervise_manage_organization)
    public void et_supervise_manage_organization() {
        if (superviseManageOrganizations.size() != 0) {
            selectMainType(et_supervise_manage_organization, superviseManageOrganization_key, superviseManageOrganizations);
        }
    }

    /**
     * Opens the district/town wheels only after the district data has arrived.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @OnClick(R.id.tv_qu)
    public void tv_qu() {
        if (districtTowns.size() != 0) {
            districtDialog(districtTowns);
        }
    }

    /**
     * 弹出选择区和镇
     *
     * @param datas
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void districtDialog(final List<DistrictTown> datas) {
        // The dialog view is inflated fresh on every call, and the picker fields are repointed to
        // its wheels.
        View view = LayoutInflater.from(this).inflate(R.layout.select_district_dialog_view, null);
        pickerView1 = view.findViewById(R.id.pickerView1);
        pickerView2 = view.findViewById(R.id.pickerView2);
        WheelItem[] items1 = new WheelItem[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            items1[i] = new WheelItem(datas.get(i).getDistrict());
        }
        // Rebuilds the town wheel from whichever district is selected. pickerView2 gets its items
        // only through this listener, so the listener is attached before the district items and
        // index are set.
        pickerView1.setOnSelectedListener(new WheelView.OnSelectedListener() {
            @Override
            public void onSelected(Context context, int selectedIndex) {
                DistrictTown dis1 = datas.get(selectedIndex);
                WheelItem[] items2 = new WheelItem[dis1.getTowns().size()];
                for (int i = 0; i < dis1.getTowns().size(); i++) {
                    items2[i] = new WheelItem(dis1.getTowns().get(i).getTownName());
                }
                pickerView2.setItems(items2);
                // Moves the town index back to 0, so an index from the previous district cannot
                // run past a shorter town list.
                pickerView2.setSelectedIndex(0);
            }
        });
        pickerView1.setItems(items1);
        pickerView1.setSelectedIndex(0);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_complete = view.findViewById(R.id.tv_complete);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }
            }
        });
        // On confirm, the two wheel indexes pick the district and then one of its towns. For
        // example, district index 1 with towns [A, B] and town index 1 stores that district's id
        // and B's id, and shows "district->B".
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }
                int position1 = pickerView1.getSelectedIndex();
                int position2 = pickerView2.getSelectedIndex();
                DistrictTown district = datas.get(position1);
                district_id = district.getDistrictId();
                town_id = district.getTowns().get(position2).getId();
                tv_qu.setText(district.getDistrict() + "->" + district.getTowns().get(position2).getTownName());
            }
        });
        // Each call creates a new dialog; buttomDialogView keeps only this latest one for the
        // cancel and complete handlers.
        buttomDialogView = new ButtomDialogView(this, view, true, true);
        buttomDialogView.show();
    }

    /**
     * Passes the last picked coordinates, which are null on the first open. onActivityResult
     * accepts this request only when LocationActivity returns result code 1002.
     */
    @OnClick(R.id.et_address)
    public void et_address() {
        Intent intent = new Intent(this, LocationActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        startActivityForResult(intent, 1001);
    }

    /**
     * Passes the current introContent so the editor opens with the previous text; the edited HTML
     * comes back under request code 102.
     */
    @OnClick(R.id.v_intro_click)
    public void v_intro_click() {
        startActivityForResult(new Intent(this, FuEditActivity.class).putExtra("content", introContent), 102);
    }

    /**
     * Reads all inputs, stops at the first missing required value, compresses any picked images,
     * then posts everything in one multipart request.
     */
    @OnClick(R.id.tv_commit)
    public void tv_commit() {
        // Returns without doing anything when ClickUtils rejects the click.
        if (!ClickUtils.isAcceptedClick()) return;
        String name = et_name.getText().toString();
        String canteen_name = et_canteen_name.getText().toString();
        // Only principal and idc are trimmed, so a principal made of spaces fails the check below,
        // while a name made of spaces passes it.
        String principal = et_principal.getText().toString().trim();
        String idc = et_idc.getText().toString().trim();
        String moblie = et_moblie.getText().toString();
        String address = et_address.getText().toString();

        String safe_principal = et_safe_principal.getText().toString();
        String safe_principal_mobile = et_safe_principal_mobile.getText().toString();
        String max_repast_num = et_max_repast_num.getText().toString();
        String practical_repast_num = et_practical_repast_num.getText().toString();
        String peican_company_name = et_peican_company_name.getText().toString();

        String rubbish_principal = et_rubbish_principal.getText().toString();
        String rubbish_recycle_company_name = et_rubbish_recycle_company_name.getText().toString();
        String license_code = et_license_code.getText().toString();
        String food_code = et_food_code.getText().toString();

        // Each check shows its own toast and returns, so one tap reports at most one missing
        // value. Canteen name, ID number, school paragraph, catering company, waste fields,
        // license code and license image have no check and may be empty.
        if (TextUtils.isEmpty(name)) {
            showToast("营业户不能为空");
            return;
        }
        if (TextUtils.isEmpty(principal)) {
            showToast("负责人不能为空");
            return;
        }if (TextUtils.isEmpty(moblie)) {
            showToast("联系电话不能为空");
            return;
        }
        if (TextUtils.isEmpty(district_id)) {
            showToast("请选择区类型");
            return;
        }
        if (TextUtils.isEmpty(town_id)) {
            showToast("请选择镇类型");
            return;
        }
        if (TextUtils.isEmpty(main_type_id)) {
            showToast("请选择主体类型");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast("详细地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(manage_mode_id)) {
            showToast("请选择经营方式");
            return;
        }
        if (TextUtils.isEmpty(zhuguan_section_id)) {
            showToast("请选择主管部门");
            return;
        }
        if (TextUtils.isEmpty(manage_project_id)) {
            showToast("请选择经营项目");
            return;
        }
        if (TextUtils.isEmpty(supervise_manage_organization_id)) {
            showToast("请选择监督管理机构");
            return;
        }
        if (TextUtils.isEmpty(is_new_id)) {
            showToast("请选择是否新增");
            return;
        }
        if (TextUtils.isEmpty(lianghua_grade_id)) {
            showToast("请选择量化分级");
            return;
        }

        if (TextUtils.isEmpty(safe_principal)) {
            showToast("请输入食安管理负责人");
            return;
        }

        if (TextUtils.isEmpty(safe_principal_mobile)) {
            showToast("请输入食安管理负责人联系电话");
            return;
        }
        if (TextUtils.isEmpty(max_repast_num)) {
            showToast("请输入最大就餐人数");
            return;
        }
        if (TextUtils.isEmpty(max_repast_num)) {
            showToast("请输入最大就餐人数");
            return;
        }
        if (TextUtils.isEmpty(practical_repast_num)) {
            showToast("请输入实际就餐人数");
            return;
        }
        if (TextUtils.isEmpty(food_code)) {
            showToast("食品许可证代码不能为空");
            return;
        }
        // The food license image is required, unlike the license image whose path is checked only
        // to decide whether to compress it.
        if (TextUtils.isEmpty(filePath2)) {
            showToast("食品许可证不能为空");
            return;
        }
        if (TextUtils.isEmpty(introContent)) {
            showToast("简介不能为空");
            return;
        }


        // If compression throws, nothing is sent, so no picked image is left out of the request.
        // The compressed copy, not the picked original, is what gets uploaded.
        File file1 = null;
        if (!TextUtils.isEmpty(filePath1)) {
            try {
                file1 = new Compressor(this).compressToFile(new File(filePath1));
            } catch (IOException e) {
                showToast("操作失败,再试试!");
                e.printStackTrace();
                return;
            }
        }

        File file2 = null;
        if (!TextUtils.isEmpty(filePath2)) {
            try {
                file2 = new Compressor(this).compressToFile(new File(filePath2));
            } catch (IOException e) {
                showToast("操作失败,再试试!");
                e.printStackTrace();
                return;
            }
        }





        // The progress bar is shown here and hidden in both onSuccess and onError.
        showProgressBar(true);
        // The request is tagged with this activity so OkGo can cancel it by tag. The user id comes
        // from the logged-in user held by MyApplication, and + "" turns each value into a String.
        PostRequest<BaseResult<IndividualBean>> request= OkGo.<BaseResult<IndividualBean>>post(ConstantUrl.INDIVIDUALREGISTER_URL)
                .tag(this)
                .params("userId", MyApplication.getInstance().getUserInfo().getUserId() + "")
                .params("name", name + "")
                .params("person", principal + "") ;


        // Optional values are added only when non-empty, so the server receives no key at all
        // rather than an empty string.
        if (!TextUtils.isEmpty(canteen_name)) {
            request.params("canteenName", canteen_name);
        }
        if (!TextUtils.isEmpty(idc)) {
            request.params("principalIdc", idc);
        }
        if (!TextUtils.isEmpty(moblie)) {
            request.params("mobile", moblie);
        }
        if (!TextUtils.isEmpty(main_type_id)) {
            request.params("mainType", main_type_id);
        }
        if (!TextUtils.isEmpty(district_id)) {
            request.params("district", district_id);
        }
        if (!TextUtils.isEmpty(town_id)) {
            request.params("town", town_id);
        }
        if (longitude != null) {
            request.params("longitude", longitude);
        }
        if (longitude != null) {
            request.params("latitude", latitude);
        }
        if (!TextUtils.isEmpty(manage_mode_id)) {
            request.params("manageMode", manage_mode_id);
        }
        if (!TextUtils.isEmpty(school_paragraph_id)) {
            request.params("schoolParagraph", school_paragraph_id);
        }
        if (!TextUtils.isEmpty(zhuguan_section_id)) {
            request.params("zhuguanSection", zhuguan_section_id);
        }
        if (!TextUtils.isEmpty(is_new_id)) {
            request.params("isNew", is_new_id);
        }
        if (!TextUtils.isEmpty(manage_project_id)) {
            request.params("manageProject", manage_project_id);
        }
        if (!TextUtils.isEmpty(supervise_manage_organization_id)) {
            request.params("superviseManageOrganization", supervise_manage_organization_id);
        }
        if (!TextUtils.isEmpty(lianghua_grade_id)) {
            request.params("lianghuaGrade", lianghua_grade_id);
        }
        if (!TextUtils.isEmpty(safe_principal)) {
            request.params("safePrincipal", safe_principal);
        }
        if (!TextUtils.isEmpty(safe_principal_mobile)) {
            request.params("safePrincipalMobile", safe_principal_mobile);
        }
        if (!TextUtils.isEmpty(max_repast_num)) {
            request.params("maxRepastNum", max_repast_num);
        }
        if (!TextUtils.isEmpty(practical_repast_num)) {
            request.params("practicalRepastNum", practical_repast_num);
        }
        if (!TextUtils.isEmpty(peican_company_name)) {
            request.params("peicanCompanyName", peican_company_name);
        }
        if (!TextUtils.isEmpty(peican_company_name)) {
            request.params("peicanCompanyName", peican_company_name);
        }
        if (!TextUtils.isEmpty(rubbish_principal)) {
            request.params("rubbishPrincipal", rubbish_principal);
        }
        if (!TextUtils.isEmpty(rubbish_recycle_company_name)) {
            request.params("rubbishRecycleCompanyName", rubbish_recycle_company_name);
        }
        if (!TextUtils.isEmpty(introContent)) {
            request.params("introContent", introContent);
        }
         if (!TextUtils.isEmpty(address)) {
            request.params("address", address);
        }
        // Images are attached as File params, using the compressed copies.
        if (file1 != null) {
            request.params("licenseImage", file1);
        }
        if (!TextUtils.isEmpty(license_code)) {
            request.params("socialCode", license_code + "");
        }
        if(file2!=null){
            request.params("foodLicenseImage", file2);
        }
        if (!TextUtils.isEmpty(food_code)) {
            request.params("foodLicenseCode", food_code + "");
        }
        // isMultipart(true) sends the body as multipart form data even when no file was attached.
        request.isMultipart(true).execute(new DialogCallback<BaseResult<IndividualBean>>(null) {
            @Override
            public void onSuccess(Response<BaseResult<IndividualBean>> response) {
                showProgressBar(false);
                BaseResult<IndividualBean> result = response.body();
                // Code 0 means the record was created. Any other code shows the server's retMsg
                // and leaves the form filled so the user can correct it.
                if (result.code == 0) {
                    showToast("录入成功!");
                    final IndividualBean dataObject = result.dataObject;
                    // Posting through et_name delays the next steps by 800 ms, so the success
                    // toast appears while this screen is still open.
                    et_name.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Opens the details of the new record, notifies EventBus subscribers,
                            // then closes this form so Back does not return to a submitted form.
                            IndividualDetailsActivity.startActivity(IndividualCommitActivity.this,dataObject.getIndividualId()+"");
                            EventBus.getDefault().post(new IndividualCommitEvent());
                            finish();
                        }
                    }, 800);
                } else {
                    showToast(result.retMsg);
                }
            }

            // Called when the request fails, for example on a network error. The form keeps its
            // values, so the user can tap commit again.
            @Override
            public void onError(Response<BaseResult<IndividualBean>> response) {
                showProgressBar(false);
                showToast("录入失败,请检查网络!");
            }
        });
    }

    /**
     * RxPermissions emits a single true only when camera, read and write storage are all granted;
     * otherwise it emits false and the toast is shown instead of the picker.
     */
    @OnClick(R.id.iv_license_image)
    @SuppressLint("CheckResult")
    public void iv_license_image() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    startPickPicActivity(REQUEST_IMAGE1);
                } else {
                    showToast("需要上传图片,需要拍照和读写权限!");
                }
            }
        });
    }

    /**
     * Same permission flow as the license image, but it opens the picker under REQUEST_IMAGE2 so
     * the result fills filePath2.
     */
    @OnClick(R.id.iv_food_license_image)
    @SuppressLint("CheckResult")
    public void iv_food_license_image() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    startPickPicActivity(REQUEST_IMAGE2);
                } else {
                    showToast("需要上传图片,需要拍照和读写权限!");
                }
            }
        });
    }



    /**
     * The request codes 2 and 3 tell the two image pickers apart in onActivityResult; they also
     * differ from the location code 1001 and the intro code 102.
     */
    private static final int REQUEST_IMAGE1 = 2;
    private static final int REQUEST_IMAGE2 = 3;
    /**
     * Holds the latest picker result list and is replaced on each image result.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();




    /**
     * Opens the image selector in single-pick mode with a camera entry, allowing at most one
     * image. The caller's request code decides which image slot receives the result.
     */
    public void startPickPicActivity(int requestCode) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_SINGLE);
        mSelectPath.clear();
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Each branch needs both its request code and its result code to match. A cancelled pick, map
     * or editor screen therefore changes nothing and leaves earlier values in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE1 && resultCode == RESULT_OK) {
            // Only the first returned path is used; with max_select_count 1 the list holds at most
            // one path.
            mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath != null && mSelectPath.size() > 0) {
                filePath1 = mSelectPath.get(0);
                ImageLoader.displayFilePath(IndividualCommitActivity.this, mSelectPath.get(0), iv_license_image);
            }
        }
        if (requestCode == REQUEST_IMAGE2 && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath != null && mSelectPath.size() > 0) {
                filePath2 = mSelectPath.get(0);
                ImageLoader.displayFilePath(IndividualCommitActivity.this, mSelectPath.get(0), iv_food_license_image);
            }
        }

        // LocationActivity signals a chosen place with result code 1002 instead of RESULT_OK, and
        // puts the place in the "PoiItem" extra.
        if (requestCode == 1001 && resultCode == 1002) {
            PoiItem poiItem = data.getParcelableExtra("PoiItem");
            // The address is the province, city, area and snippet joined with no separators. The
            // coordinates are kept so they can be sent and passed back to the map.
            String address = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet();
            latitude = poiItem.getLatLonPoint().getLatitude();
            longitude = poiItem.getLatLonPoint().getLongitude();
            et_address.setText(address);
        }


        // The returned HTML is stored, and only non-empty content re-renders the WebView preview.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            introContent = data.getStringExtra("introContent");
            if (!TextUtils.isEmpty(introContent)) {
                initWebView(introContent);
            }
        }
    }

    /**
     * Replaces districtTowns only when the reply has code 0 and a non-null list. Errors are
     * ignored, leaving the list as it was, empty on first load.
     */
    private void getDistrictTownData() {
        OkGo.<BaseResult<List<DistrictTown>>>get(ConstantUrl.APPGETDISTRICTTOWNMAIN_URL)
                .tag(this)
                .execute(new DialogCallback<BaseResult<List<DistrictTown>>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<DistrictTown>>> response) {
                        BaseResult<List<DistrictTown>> result = response.body();
                        if (result.code == 0) {
                            List<DistrictTown> dataObject = result.dataObject;
                            if (dataObject != null) {
                                districtTowns.clear();
                                districtTowns.addAll(dataObject);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<DistrictTown>>> response) {
                    }
                });
    }

    /**
     * Requests every listed enum group at once. enumCds is the comma-separated code string from
     * initData.
     */
    private void getEnumCodesData(String enumCds) {
        OkGo.<BaseResult<List<EnumTypes>>>get(ConstantUrl.GETENUMCODELISTs_URL)
                .tag(this)
                .params("enumCds", enumCds)
                .execute(new DialogCallback<BaseResult<List<EnumTypes>>>(null) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<EnumTypes>>> response) {
                        BaseResult<List<EnumTypes>> result = response.body();
                        if (result.code == 0) {
                            List<EnumTypes> dataObject = result.dataObject;
                            if (dataObject != null && dataObject.size() > 0) {
                                // Each returned group is routed to its list by matching enumCd
                                // against the key constants; codes with no matching branch are
                                // dropped, and each matched list is cleared before refilling so
                                // repeated replies do not duplicate entries.
                                for (EnumTypes type : dataObject) {
                                    String enumCd = type.getEnumCd();
                                    List<EnumType> enumTypes = type.getEnumTypes();
                                    if (maintype_key.equals(enumCd)) {
                                        mainTypes.clear();
                                        mainTypes.addAll(enumTypes);
                                    } else if (lianghuaGrade_key.equals(enumCd)) {
                                        lianghuaGrades.clear();
                                        lianghuaGrades.addAll(enumTypes);

                                    } else if (manageMode_key.equals(enumCd)) {
                                        manageModes.clear();
                                        manageModes.addAll(enumTypes);

                                    } else if (schoolParagraph_key.equals(enumCd)) {
                                        schoolParagraphs.clear();
                                        schoolParagraphs.addAll(enumTypes);

                                    } else if (zhuguanSection_key.equals(enumCd)) {
                                        zhuguanSections.clear();
                                        zhuguanSections.addAll(enumTypes);
                                    } else if (manageProject_key.equals(enumCd)) {
                                        manageProjects.clear();
                                        manageProjects.addAll(enumTypes);
                                    } else if (superviseManageOrganization_key.equals(enumCd)) {
                                        superviseManageOrganizations.clear();
                                        superviseManageOrganizations.addAll(enumTypes);
                                    }
                                }
                            }
                        }
                    }

                    // Failures are ignored, so the affected dropdowns stay empty and their clicks
                    // do nothing.
                    @Override
                    public void onError(Response<BaseResult<List<EnumTypes>>> response) {
                    }
                });
    }


    /**
     * Looks up the WebView and reapplies its settings on every call, then replaces the page with
     * htmlString.
     */
    public void initWebView(String htmlString) {
        WebView webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webView.setVerticalScrollBarEnabled(false); //是否显示垂直滚动条
        webView.setHorizontalScrollBarEnabled(false); //是否显示水平滚动条
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);// 可用JS
        webView.setWebViewClient(new WebViewClient());
        // 单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The prefix adds a style that stretches every image to the full page width, so pictures
        // from the editor fit the single-column layout.
        String format = "</Div><head><style>img{ width:100% !important;}</style></head>";
        // The content is loaded with a null base URL, as text/html in UTF-8.
        String content = format + htmlString;
        //加载数据
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }


    /**
     * Shows a dropdown list of datas under mainTypeView. The chosen item's value and label go to
     * the field that enumCd selects. selectTypePOP holds only the most recent popup, and an item
     * click dismisses that one.
     */
    public void selectMainType(final View mainTypeView, final String enumCd, final List<EnumType> datas) {
        // Builds a full-width, wrap-content-height popup that closes on an outside touch, and
        // shows it below the tapped view.
        selectTypePOP = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_select_item_menu)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true)
                .setBackGroundLevel(1.0f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        ListView listView = view.findViewById(R.id.listview);
                        // A new adapter is built over the given list each time the popup opens, so
                        // it always shows that list's current contents.
                        MainTypeSelectAdapter selectAdapter = new MainTypeSelectAdapter(IndividualCommitActivity.this, datas);
                        listView.setAdapter(selectAdapter);
                        selectAdapter.setOnClickListener(new MainTypeSelectAdapter.OnClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The popup is dismissed first, then the chosen value is stored in
                                // the id field that matches enumCd and its label is shown in the
                                // tapped view.
                                selectTypePOP.dismiss();
                                EnumType enumType = datas.get(position);
                                if (maintype_key.equals(enumCd)) {
                                    // + "" turns the enum value into the String form that
                                    // tv_commit checks and sends.
                                    main_type_id = enumType.getEnumValue() + "";
                                    tv_type.setText(enumType.getEnumLabel());
                                } else if (lianghuaGrade_key.equals(enumCd)) {
                                    lianghua_grade_id = enumType.getEnumValue() + "";
                                    et_lianghua_grade.setText(enumType.getEnumLabel());
                                } else if (manageMode_key.equals(enumCd)) {
                                    manage_mode_id = enumType.getEnumValue() + "";
                                    et_manage_mode.setText(enumType.getEnumLabel());
                                } else if (schoolParagraph_key.equals(enumCd)) {
                                    school_paragraph_id = enumType.getEnumValue() + "";
                                    et_school_paragraph.setText(enumType.getEnumLabel());

                                } else if (zhuguanSection_key.equals(enumCd)) {
                                    zhuguan_section_id = enumType.getEnumValue() + "";
                                    et_zhuguan_section.setText(enumType.getEnumLabel());

                                } else if (manageProject_key.equals(enumCd)) {
                                    manage_project_id = enumType.getEnumValue() + "";
                                    et_manage_project.setText(enumType.getEnumLabel());
                                } else if (superviseManageOrganization_key.equals(enumCd)) {
                                    supervise_manage_organization_id = enumType.getEnumValue() + "";
                                    et_supervise_manage_organization.setText(enumType.getEnumLabel());
                                } else if (isNew_key.equals(enumCd)) {
                                    is_new_id = enumType.getEnumValue() + "";
                                    et_is_new.setText(enumType.getEnumLabel());
                                }
                            }
                        });
                    }
                })
                .create();
        selectTypePOP.showAsDropDown(mainTypeView);
    }


}
