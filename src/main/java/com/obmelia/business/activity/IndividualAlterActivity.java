/*
 * Lets the user edit a record that arrives as the detailsBean intent extra and sends it back to
 * the server as a multipart update. initView reads the record and fills every field and picker
 * label; initData requests district/town data and several enum lists, and each picker tap does
 * nothing until its list has arrived. Pickers write the chosen id into a String field and the
 * label into a view, and the image, location and intro editor results come back through
 * onActivityResult. tv_commit checks those ids and the form text, compresses any newly picked
 * images and posts everything, then posts an IndividualEvent and finishes on success.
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
import com.obmelia.business.event.IndividualEvent;
import com.obmelia.business.fuedit.ui.FuEditActivity;
import com.obmelia.business.map.LocationActivity;
import com.obmelia.business.okhttp.BaseResult;
import com.obmelia.business.okhttp.DialogCallback;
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
 * The state kept in the fields below is shared between the picker callbacks, the activity results
 * and tv_commit. tv_commit reads it all at once when the form is sent.
 */
public class IndividualAlterActivity extends BaseActivity {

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
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_qu)
    TextView tv_qu;

    /**
     * et_address is a TextView, not an EditText: it is filled from the location picker result and
     * from the stored record, not typed.
     */
    @Bind(R.id.et_address)
    TextView et_address;

    @Bind(R.id.et_lianghua_grade)
    TextView et_lianghua_grade; //量化等级
    @Bind(R.id.et_manage_mode)
    TextView et_manage_mode; // 经营形式
    @Bind(R.id.et_school_paragraph)
    TextView et_school_paragraph; // 学段
    @Bind(R.id.et_zhuguan_section)
    TextView et_zhuguan_section; // 主管部门
    @Bind(R.id.et_is_new)
    TextView et_is_new; //是否新增
    @Bind(R.id.et_manage_project)
    TextView et_manage_project; // 经营项目
    @Bind(R.id.et_supervise_manage_organization)
    TextView et_supervise_manage_organization; // 监理管理机构

    @Bind(R.id.et_safe_principal)
    EditText et_safe_principal;//食安管理负责人
    @Bind(R.id.et_safe_principal_mobile)
    EditText et_safe_principal_mobile;// 食安管理负责人联系电话
    @Bind(R.id.et_max_repast_num)
    EditText et_max_repast_num; // 最大就餐人数
    @Bind(R.id.et_practical_repast_num)
    EditText et_practical_repast_num; //实际就餐人数
    @Bind(R.id.et_peican_company_name)
    EditText et_peican_company_name; // 配餐公司名称
    @Bind(R.id.et_rubbish_principal)
    EditText et_rubbish_principal; // 保洁负责人
    @Bind(R.id.et_rubbish_recycle_company_name)
    EditText et_rubbish_recycle_company_name; //垃圾回收公司名称

    @Bind(R.id.et_license_code)
    EditText et_license_code;//营业执照代码
    @Bind(R.id.iv_license_image)
    ImageView iv_license_image;
    @Bind(R.id.et_food_code)
    EditText et_food_code;// 许可证代码
    @Bind(R.id.iv_food_license_image)
    ImageView iv_food_license_image; // 许可证图片

    /**
     * Filled by getDistrictTownData. It stays empty until that request succeeds, and tv_qu ignores
     * taps while it is empty.
     */
    private List<DistrictTown> districtTowns = new ArrayList<>();
    /**
     * These are the two wheels of the district dialog that is open at the moment. They are
     * replaced on every open, and the complete button reads their selected indices.
     */
    private WheelItemView pickerView1;
    private WheelItemView pickerView2;
    /**
     * Kept so the dialog's cancel and complete buttons can dismiss it. It is null until the
     * district dialog is first opened.
     */
    private ButtomDialogView buttomDialogView;

    /**
     * startActivity puts the record under the key detailsBean. initView reads it immediately and
     * needs it to be present.
     */
    private IndividualBean detailsBean;

    /**
     * The request codes passed to the image picker tell onActivityResult which path and preview to
     * update. They must stay distinct from 1001 and 102, which this class uses for the location
     * and intro editor results.
     */
    private static final int REQUEST_IMAGE1 = 2;
    private static final int REQUEST_IMAGE2 = 3;

    /**
     * Ids are kept apart from the labels shown in the views: tv_commit validates and sends only
     * the ids, never the label text.
     */
    private String main_type_id;
    private String district_id;
    private String town_id;
    /**
     * Both are null until a location is picked in this session. tv_commit sends both coordinate
     * params only when longitude is non-null, so without a new pick no coordinates go to the
     * server.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Starts as the record's intro and is replaced by the editor result. tv_commit rejects an
     * empty value, and initWebView renders it.
     */
    private String introContent;

    /*==经营项目参数信息==*/

    private String manage_mode_id;
    private String is_new_id;
    private String school_paragraph_id;
    private String zhuguan_section_id;
    private String manage_project_id;
    private String supervise_manage_organization_id;
    private String lianghua_grade_id;
    /**
     * An empty string means no state param is sent at commit. initView sets it to "0" for the
     * record states it maps to resubmission.
     */
    private String state = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_commit;
    }

    /**
     * These codes are joined with commas into the enumCds query sent from initData. Each returned
     * group is matched against them, and selectMainType receives one as enumCd so an item click
     * updates the right field.
     */
    public static final String superviseManageOrganization_key = "100"; // 监理管理机构
    public static final String manageMode_key = "101";  // 经营方式
    public static final String manageProject_key = "102"; // 经营项目
    public static final String schoolParagraph_key = "103";  // 学段类型
    public static final String lianghuaGrade_key = "104";  // 量化等级


    public static final String maintype_key = "001";   // main_type 001

    public static final String zhuguanSection_key = "009";     // 主管部门 字段 009


    /**
     * This key is never requested from the server: isNews is built locally in initData and the key
     * only routes clicks in selectMainType.
     */
    public static final String isNew_key = "000";  // 是否新增

    /**
     * getEnumCodesData clears each list and refills it from the server, so a second response
     * replaces the items instead of appending. Every picker tap returns early while its list is
     * empty.
     */
    private List<EnumType> mainTypes = new ArrayList<>();  // 主类型
    private List<EnumType> lianghuaGrades = new ArrayList<>(); // 量化等级
    private List<EnumType> manageModes = new ArrayList<>();      // 经营形式
    private List<EnumType> schoolParagraphs = new ArrayList<>();     // 学段字段
    private List<EnumType> zhuguanSections = new ArrayList<>();   // 主管部门 字段
    private List<EnumType> isNews = new ArrayList<>();   // 是否新增
    private List<EnumType> manageProjects = new ArrayList<>();  // 经营项目
    private List<EnumType> superviseManageOrganizations = new ArrayList<>(); // 监理管理机构

    /**
     * Example: state "-1" gives the resubmit title and sets state to "0", so commit sends state=0.
     * State "1" gives the edit title and leaves state empty, so no state param is sent. Any other
     * value sets no title here and sends no state.
     */
    @Override
    protected void initView() {

        detailsBean = getIntent().getParcelableExtra("detailsBean");
        if ("1".equals(detailsBean.getState())) {
            initTopBarForLeft("修改");
        } else if ("0".equals(detailsBean.getState())) {
            initTopBarForLeft("重新提交审核");
            state = "0";
        } else if ("-1".equals(detailsBean.getState())) {
            initTopBarForLeft("重新提交审核");
            state = "0";
        } else if ("-2".equals(detailsBean.getState())) {
            initTopBarForLeft("重新提交审核");
            state = "0";
        }
        setDetailsData();


    }


    /**
     * Copies each picker's id along with its label. A picker the user never touches therefore
     * still passes tv_commit's checks, provided the record held a non-empty id for it.
     */
    private void setDetailsData() {

        et_name.setText(detailsBean.getName());
        et_principal.setText(detailsBean.getPerson());
        et_idc.setText(detailsBean.getPrincipalIdc());
        et_moblie.setText(detailsBean.getMobile());
        tv_type.setText(detailsBean.getMainTypeName());
        main_type_id = detailsBean.getMainType();

        // The label has the form District->Town, the same form the district dialog's complete
        // button writes.
        tv_qu.setText(detailsBean.getDistrictName() + "->" + detailsBean.getTownName());
        district_id = detailsBean.getDistrict();
        town_id = detailsBean.getTown();
        et_address.setText(detailsBean.getAddress());

        et_canteen_name.setText(detailsBean.getCanteenName()); // 单位名称

        et_manage_mode.setText(detailsBean.getManageModeName()); //经营形式
        manage_mode_id = detailsBean.getManageMode();

        et_school_paragraph.setText(detailsBean.getSchoolParagraphName());  //学段
        school_paragraph_id = detailsBean.getSchoolParagraph();

        et_zhuguan_section.setText(detailsBean.getZhuguanSectionName());  //主管部门
        zhuguan_section_id = detailsBean.getZhuguanSection();

        et_is_new.setText(detailsBean.getIsNewName());  //是否新增
        is_new_id = detailsBean.getIsNew();

        et_manage_project.setText(detailsBean.getManageProjectName()); // 经营项目
        manage_project_id = detailsBean.getManageProject();

        et_supervise_manage_organization.setText(detailsBean.getSuperviseManageOrganizationName());  //监督管理机构
        supervise_manage_organization_id = detailsBean.getSuperviseManageOrganization();

        et_lianghua_grade.setText(detailsBean.getLianghuaGradeName()); // 量化等级
        lianghua_grade_id = detailsBean.getLianghuaGrade();

        et_safe_principal.setText(detailsBean.getSafePrincipal()); //食安负责人
        et_safe_principal_mobile.setText(detailsBean.getSafePrincipalMobile()); // 食安负责人电话
        et_max_repast_num.setText(detailsBean.getMaxRepastNum()); //最大就餐人数
        et_practical_repast_num.setText(detailsBean.getPracticalRepastNum()); // 实际就餐人数
        et_peican_company_name.setText(detailsBean.getPeicanCompanyName()); // 配餐公司名称
        et_rubbish_principal.setText(detailsBean.getRubbishPrincipal()); // 垃圾负责人
        et_rubbish_recycle_company_name.setText(detailsBean.getRubbishRecycleCompanyName()); // 垃圾回收公司名称
        et_license_code.setText(detailsBean.getSocialCode()); // 统一信用代码证
        // Only the stored image is displayed; filePath1 and filePath2 stay null. Commit therefore
        // sends no image part unless a new picture is picked.
        ImageLoader.display(this, detailsBean.getLicenseImage(), iv_license_image); // 营业执照图片
        et_food_code.setText(detailsBean.getFoodLicenseCode());  //餐饮服务许可证代码
        ImageLoader.display(this, detailsBean.getFoodLicenseImage(), iv_food_license_image); // 餐饮服务许可证图片

        // The intro is stored before rendering because initWebView returns without loading
        // anything when the content is empty.
        introContent = detailsBean.getIntroContent();
        initWebView(introContent);


    }


    /**
     * Both requests are asynchronous and their failures are ignored, so the pickers depend on them
     * succeeding. The enum request is sent as 001,104,101,103,009,102,100.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        getDistrictTownData();
        getEnumCodesData(maintype_key + "," + lianghuaGrade_key + "," + manageMode_key + "," +
                schoolParagraph_key + "," + zhuguanSection_key + "," + manageProject_key + "," + superviseManageOrganization_key);
        // The is-new choices are built locally as two items with values "1" and "0"; the server is
        // never asked for them.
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
     * An empty list means the enum data has not arrived or its request failed. The tap is then
     * ignored without any message.
     */
    @OnClick(R.id.tv_type)
    public void tv_type() {
        if (mainTypes.size() == 0) {
            return;
        }
        selectMainType(tv_type, maintype_key, mainTypes);
    }


    @OnClick(R.id.et_lianghua_grade)
    public void et_lianghua_grade() {
        if (lianghuaGrades.size() == 0) {
            return;
        }
        selectMainType(et_lianghua_grade, lianghuaGrade_key, lianghuaGrades);
    }


    @OnClick(R.id.et_manage_mode)
    public void et_manage_mode() { //经营形式
        if (manageModes.size() == 0) {
            return;
        }
        selectMainType(et_manage_mode, manageMode_key, manageModes);
    }

    @OnClick(R.id.et_school_paragraph)
    public void et_school_paragraph() {  //学段
        if (schoolParagraphs.size() == 0) {
            return;
        }
        selectMainType(et_school_paragraph, schoolParagraph_key, schoolParagraphs);
    }

    @OnClick(R.id.et_zhuguan_section)
    public void et_zhuguan_section() {  //主管部门
        if (zhuguanSections.size() == 0) {
            return;
        }
        selectMainType(et_zhuguan_section, zhuguanSection_key, zhuguanSections);
    }

    @OnClick(R.id.et_is_new)
    public void et_is_new() { //是否新增
        if (isNews.size() == 0) {
            return;
        }
        selectMainType(et_is_new, isNew_key, isNews);
    }


    @OnClick(R.id.et_manage_project)
    public void et_manage_project() {  //经营项目
        if (manageProjects.size() == 0) {
            return;
        }
        selectMainType(et_manage_project, manageProject_key, manageProjects);
    }

    @OnClick(R.id.et_supervise_manage_organization)
    public void et_supervise_manage_organization() {  //监督管理机构
        if (superviseManageOrganizations.size() == 0) {
            return;
        }
        selectMainType(et_supervise_manage_organization, superviseManageOrganization_key, superviseManageOrganizations);
    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    @OnClick(R.id.tv_qu)
    public void tv_qu() {

        // Same rule for the district dialog: no data yet, no dialog.
        if (districtTowns.size() == 0) {
            return;
        }
        districtDialog(districtTowns);
    }


    /**
     * Opens the map picker seeded with the stored coordinates. onActivityResult accepts the answer
     * only under request code 1001 with result code 1002.
     */
    @OnClick(R.id.et_address)
    public void et_address() {
        Intent intent = new Intent(this, LocationActivity.class);
        intent.putExtra("longitude", detailsBean.getLongitude());
        intent.putExtra("latitude", detailsBean.getLatitude());
        startActivityForResult(intent, 1001);
    }


    /**
     * Builds a two-wheel dialog in which the first wheel lists districts and the second lists the
     * towns of the selected district. The selection listener is attached before the district items
     * are set and index 0 is selected. The complete button converts the two indices back into ids.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void districtDialog(List<DistrictTown> datas) {

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.select_district_dialog_view, null);
        pickerView1 = view.findViewById(R.id.pickerView1);
        pickerView2 = view.findViewById(R.id.pickerView2);
        // Wheel position i stands for datas.get(i). The complete button relies on this parallel
        // order to turn a wheel index back into a district.
        WheelItem[] values = new WheelItem[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            DistrictTown item = datas.get(i);
            values[i] = new WheelItem(item.getDistrict());
        }
        pickerView1.setOnSelectedListener(new WheelView.OnSelectedListener() {
            @Override
            public void onSelected(Context context, int position) {
                DistrictTown item = datas.get(position);
                // Example: selecting a district with 3 towns gives a 3-item town wheel. The index
                // is then reset to 0, so a position left over from a district with more towns is
                // never kept.
                WheelItem[] values2 = new WheelItem[item.getTowns().size()];
                for (int i = 0; i < item.getTowns().size(); i++) {
                    values2[i] = new WheelItem(item.getTowns().get(i).getTownName());
                }
                pickerView2.setItems(values2);
                pickerView2.setSelectedIndex(0);
            }
        });
        pickerView1.setItems(values);
        pickerView1.setSelectedIndex(0);

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_complete = view.findViewById(R.id.tv_complete);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttomDialogView != null)
                    buttomDialogView.dismiss();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttomDialogView != null)
                    buttomDialogView.dismiss();
                // first indexes datas and second indexes that district's towns. The ids go into
                // district_id and town_id, and the label is rebuilt as District->Town.
                int first = pickerView1.getSelectedIndex();
                int second = pickerView2.getSelectedIndex();
                DistrictTown district = datas.get(first);
                district_id = district.getDistrictId();   //区地区id
                town_id = district.getTowns().get(second).getId();  //镇id
                tv_qu.setText(district.getDistrict() + "->" + district.getTowns().get(second).getTownName());


            }
        });

        // A new dialog is created on every open and replaces the previous reference.
        buttomDialogView = new ButtomDialogView(this, view, true, true);
        buttomDialogView.show();

    }


    /**
     * 提交营业户信息修改表单
     */
    @OnClick(R.id.tv_commit)
    public void tv_commit() {
        // Only person and idc are trimmed; every other value is checked and sent as typed.
        String name = et_name.getText().toString();// 营业户
        String person = et_principal.getText().toString().trim();// 负责人
        String idc = et_idc.getText().toString().trim();
        String socialCode = et_license_code.getText().toString();// 统信代码
        String foodCode = et_food_code.getText().toString();
        String mobile = et_moblie.getText().toString(); // 负责人联系电话
        String address = et_address.getText().toString();
        String canteenName = et_canteen_name.getText().toString();// 单位名

        String safePrincipal = et_safe_principal.getText().toString();//食安管理负责人
        String safePrincipalMobile = et_safe_principal_mobile.getText().toString();// 食安管理负责人联系电话
        String maxRepastNum = et_max_repast_num.getText().toString();//最大就餐人数
        String practicalRepastNum = et_practical_repast_num.getText().toString();//实际就餐人数
        String peicanCompanyName = et_peican_company_name.getText().toString();//配餐公司名称
        String rubbishPrincipal = et_rubbish_principal.getText().toString();// 保洁负责人
        String rubbishRecycleCompanyName = et_rubbish_recycle_company_name.getText().toString();//垃圾回收公司名称

        // The checks run in order, and the first failure shows its toast and returns before
        // anything is sent. idc, canteen name, school paragraph, the caterer and rubbish fields,
        // socialCode and both images are never required.
        if (TextUtils.isEmpty(name)) {
            showToast("营业户不能为空");
            return;
        }

        if (TextUtils.isEmpty(person)) {
            showToast("负责人不能为空");
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            showToast("联系电话不能为空");
            return;
        }

        // These ids come either from setDetailsData or from a picker, so the check fails only if
        // the record held an empty id and no pick was made.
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

        if (TextUtils.isEmpty(safePrincipal)) {
            showToast("请输入食安管理负责人");
            return;
        }
        if (TextUtils.isEmpty(safePrincipalMobile)) {
            showToast("请输入食安管理负责人联系电话");
            return;
        }

        if (TextUtils.isEmpty(maxRepastNum)) {
            showToast("请输入最大就餐人数");
            return;
        }

        if (TextUtils.isEmpty(maxRepastNum)) {
            showToast("请输入最大就餐人数");
            return;
        }
        if (TextUtils.isEmpty(practicalRepastNum)) {
            showToast("请输入实际就餐人数");
            return;
        }

        if (TextUtils.isEmpty(foodCode)) {
            showToast("食品许可证代码不能为空");
            return;
        }
        if (TextUtils.isEmpty(introContent)) {
            showToast("简介不能为空");
            return;
        }

        // Both images are optional. With no new photo picked this session, no image part is sent.
        // If compression throws, a toast is shown and nothing is sent.
        File file1 = null;
        File file2 = null;
        if (!TextUtils.isEmpty(filePath1)) {
            try {
                // Compressor writes a compressed copy, and that copy is what gets uploaded. If
                // compression throws, the whole commit stops after a toast.
                file1 = new Compressor(this).compressToFile(new File(filePath1));
            } catch (IOException e) {
                showToast("操作失败,再试试!");
                e.printStackTrace();
                return;
            }
        }
        if (!TextUtils.isEmpty(filePath2)) {
            try {
                file2 = new Compressor(this).compressToFile(new File(filePath2));
            } catch (IOException e) {
                showToast("操作失败,再试试!");
                e.printStackTrace();
                return;
            }
        }
        // The progress bar appears only once all local checks and compression have passed, and
        // both network callbacks hide it again.
        showProgressBar(true);
        // userId and individualId are always sent. Every other param is added only when non-empty,
        // so a cleared optional field is left out of the request instead of being sent blank.
        PostRequest request = OkGo.<BaseResult<IndividualBean>>post(ConstantUrl.APPUPDATEINDIVIDUAL_URL)
                .tag(this)
                .params("userId", MyApplication.getInstance().getUserInfo().getUserId() + "")
                .params("individualId", detailsBean.getIndividualId() + "");
        if (!TextUtils.isEmpty(name))
            request.params("name", name);
        if (!TextUtils.isEmpty(person))
            request.params("person", person);
        if (!TextUtils.isEmpty(canteenName))
            request.params("canteenName", canteenName);
        if (!TextUtils.isEmpty(idc))
            request.params("principalIdc", idc);
        if (!TextUtils.isEmpty(mobile))
            request.params("mobile", mobile);
        if (!TextUtils.isEmpty(main_type_id))
            request.params("mainType", main_type_id);

        if (!TextUtils.isEmpty(district_id))
            request.params("district", district_id);
        if (!TextUtils.isEmpty(town_id))
            request.params("town", town_id);
        if (longitude != null)
            request.params("longitude", longitude);
        if (longitude != null)
            request.params("latitude", latitude);


        if (!TextUtils.isEmpty(manage_mode_id)) // 经营方式
            request.params("manageMode", manage_mode_id);
        if (!TextUtils.isEmpty(school_paragraph_id)) //  学段
            request.params("schoolParagraph", school_paragraph_id);
        if (!TextUtils.isEmpty(zhuguan_section_id)) // 主管部门
            request.params("zhuguanSection", zhuguan_section_id);
        if (!TextUtils.isEmpty(is_new_id)) // 是否新增
            request.params("isNew", is_new_id);
        if (!TextUtils.isEmpty(manage_project_id))  // 经营项目
            request.params("manageProject", manage_project_id);
        if (!TextUtils.isEmpty(supervise_manage_organization_id))  //监理管理机构
            request.params("superviseManageOrganization", supervise_manage_organization_id);
        if (!TextUtils.isEmpty(lianghua_grade_id))  //量化分级
            request.params("lianghuaGrade", lianghua_grade_id);
        if (!TextUtils.isEmpty(safePrincipal))  //食安管理负责人
            request.params("safePrincipal", safePrincipal);
        if (!TextUtils.isEmpty(safePrincipalMobile))  //食安管理负责人联系电话
            request.params("safePrincipalMobile", safePrincipalMobile);

        if (!TextUtils.isEmpty(maxRepastNum))  //最大就餐人数
            request.params("maxRepastNum", maxRepastNum);
        if (!TextUtils.isEmpty(practicalRepastNum))  //实际就餐人数
            request.params("practicalRepastNum", practicalRepastNum);

        if (!TextUtils.isEmpty(peicanCompanyName))  //配餐公司名称
            request.params("peicanCompanyName", peicanCompanyName);
        if (!TextUtils.isEmpty(peicanCompanyName))  //配餐公司名称
            request.params("peicanCompanyName", peicanCompanyName);

        if (!TextUtils.isEmpty(rubbishPrincipal))  //保洁负责人
            request.params("rubbishPrincipal", rubbishPrincipal);

        if (!TextUtils.isEmpty(rubbishRecycleCompanyName))  //垃圾回收公司名称
            request.params("rubbishRecycleCompanyName", rubbishRecycleCompanyName);
        if (!TextUtils.isEmpty(introContent))  //简介
            request.params("introContent", introContent);

        if (!TextUtils.isEmpty(address))
            request.params("address", address);
        if (file1 != null)
            request.params("licenseImage", file1);
        if (!TextUtils.isEmpty(socialCode))
            request.params("socialCode", socialCode + "");
        if (file2 != null)
            request.params("foodLicenseImage", file2);
        if (!TextUtils.isEmpty(foodCode))
            request.params("foodLicenseCode", foodCode + "");
        // state is sent only when initView set it, that is, for the resubmission states.
        if (!TextUtils.isEmpty(state)) {
            request.params("state", state + "");  //提审就传0，修改就不传
        }

        // isMultipart(true) sends the request as multipart even when neither image file is
        // attached.
        request.isMultipart(true)
                .execute(new DialogCallback<BaseResult<IndividualBean>>(null) {
                    @Override
                    public void onSuccess(final Response<BaseResult<IndividualBean>> response) {
                        showProgressBar(false);
                        BaseResult<IndividualBean> result = response.body();
                        // Code 0 counts as success; any other code shows the server's retMsg and
                        // keeps the form open for another try.
                        if (result.code == 0) {
                            showToast("修改成功!");
                            // After an 800 ms delay the event is posted and the activity finishes,
                            // so the toast shows before the screen closes.
                            et_name.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new IndividualEvent(1));
                                    finish();
                                }
                            }, 800);
                        }
                        else {
                            showToast(result.retMsg);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<IndividualBean>> response) {
                        // Any transport failure only hides the progress bar and shows a toast; the
                        // form stays filled in.
                        showProgressBar(false);
                        showToast("修改失败,请检查网络!");
                    }
                });

    }

    /**
     * All three permissions must be granted before the picker opens for the food license image
     * (REQUEST_IMAGE2); otherwise a toast explains why nothing happened.
     */
    @SuppressLint("CheckResult")
    @OnClick(R.id.iv_food_license_image)
    public void iv_food_license_image() {

        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            startPickPicActivity(REQUEST_IMAGE2);
                        } else {
                            showToast("需要上传图片,需要拍照和读写权限!");
                        }
                    }
                });

    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.iv_license_image)
    public void iv_license_image() {
        // Same flow as the food license image, but with REQUEST_IMAGE1, so the result updates the
        // license image.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            startPickPicActivity(REQUEST_IMAGE1);
                        } else {
                            showToast("需要上传图片,需要拍照和读写权限!");
                        }
                    }
                });
    }

    /**
     * Holds the picker's last result list and is replaced on every image result.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();

    /**
     * Opens the picker in single-select mode with a camera option. The requestCode is returned
     * with the result and tells onActivityResult which image slot the chosen path belongs to.
     */
    public void startPickPicActivity(int requestCode) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 1);
        // 设置模式
        intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_SINGLE);
        // 默认选择
        mSelectPath.clear();
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, requestCode);
    }

    //图片路径
    private String filePath1;
    private String filePath2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: picking one file under REQUEST_IMAGE1 stores its path in filePath1 and shows it
        // in iv_license_image. The path stays there until another pick replaces it.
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
        // The address label joins province, city, ad name and snippet with no separator. The
        // coordinates are kept for commit.
        if (requestCode == 1001 && resultCode == 1002) {
            PoiItem poiItem = data.getParcelableExtra("PoiItem");
            String address = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet();
            latitude = poiItem.getLatLonPoint().getLatitude(); // 纬度
            longitude = poiItem.getLatLonPoint().getLongitude(); //经度

            et_address.setText(address);
        }
        // introContent is replaced even when the editor returns nothing. The web view keeps its
        // old content in that case, but commit will then reject the empty intro.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            introContent = data.getStringExtra("introContent");
            if (!TextUtils.isEmpty(introContent)) {
                initWebView(introContent);
            }

        }

    }

    /**
     * A successful response with code 0 replaces the district list. Errors and other codes leave
     * it as it was, and tv_qu stays inert while it is empty.
     */
    private void getDistrictTownData() {
        // 数据结构嵌套
        OkGo.<BaseResult<List<DistrictTown>>>get(ConstantUrl.APPGETDISTRICTTOWNMAIN_URL)
                .execute(new DialogCallback<BaseResult<List<DistrictTown>>>(null) {
                    @Override
                    public void onSuccess(final Response<BaseResult<List<DistrictTown>>> response) {
                        BaseResult<List<DistrictTown>> result = response.body();
                        if (result.code == 0) {
                            List<DistrictTown> data = result.dataObject;
                            districtTowns.clear();  //清空数据
                            districtTowns.addAll(data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<DistrictTown>>> response) {
                    }
                });
    }


    /**
     * Each returned group is routed by its enumCd to the matching list, which is cleared and
     * refilled. Groups with unknown codes are skipped. Example: a group with code 104 fills
     * lianghuaGrades.
     */
    private void getEnumCodesData(String enumCds) {   // 获取枚举类型数据
        OkGo.<BaseResult<List<EnumTypes>>>get(ConstantUrl.GETENUMCODELISTs_URL)
                .tag(this)
                .params("enumCds", enumCds)
                .execute(new DialogCallback<BaseResult<List<EnumTypes>>>(null) {
                    @Override
                    public void onSuccess(final Response<BaseResult<List<EnumTypes>>> response) {
                        BaseResult<List<EnumTypes>> result = response.body();
                        if (result.code == 0) {
                            List<EnumTypes> datas = result.dataObject;
                            if (datas != null && datas.size() > 0) {
                                for (EnumTypes data : datas) {
                                    String cd = data.getEnumCd();
                                    List<EnumType> enumTypes = data.getEnumTypes();
                                    if (data == null) continue;
                                    if (maintype_key.equals(cd)) {
                                        mainTypes.clear();
                                        mainTypes.addAll(enumTypes);

                                        //量化等级 104
                                    } else if (lianghuaGrade_key.equals(cd)) {
                                        lianghuaGrades.clear();
                                        lianghuaGrades.addAll(enumTypes);

                                        //经营形式 101
                                    } else if (manageMode_key.equals(cd)) {
                                        manageModes.clear();
                                        manageModes.addAll(enumTypes);

                                        //学段 103
                                    } else if (schoolParagraph_key.equals(cd)) {
                                        schoolParagraphs.clear();
                                        schoolParagraphs.addAll(enumTypes);

                                        //主管部门 009
                                    } else if (zhuguanSection_key.equals(cd)) {
                                        zhuguanSections.clear();
                                        zhuguanSections.addAll(enumTypes);

                                        //经营项目 102
                                    } else if (manageProject_key.equals(cd)) {
                                        manageProjects.clear();
                                        manageProjects.addAll(enumTypes);

                                        //监督管理机构 100
                                    } else if (superviseManageOrganization_key.equals(cd)) {
                                        superviseManageOrganizations.clear();
                                        superviseManageOrganizations.addAll(enumTypes);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<EnumTypes>>> response) {
                    }

                });
    }

    /**
     * The editor is seeded with the intro as last edited (at first detailsBean's), and its result
     * returns under request code 102.
     */
    @OnClick(R.id.v_intro_click)
    public void v_intro_click() {
        // The editor starts with the current introContent and its result is handled under request
        // code 102 in onActivityResult.
        if (detailsBean != null)
            startActivityForResult(new Intent(this, FuEditActivity.class)
                    .putExtra("content", introContent), 102);
    }

    /**
     * 初始化WebView
     *
     * @param content
     */
    public void initWebView(String content) {
        // Empty content returns before the web view is touched, so whatever was shown before stays
        // visible.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        WebView webView = findViewById(R.id.webview);
        WebSettings webSetting = webView.getSettings();
        webSetting.setLoadWithOverviewMode(true);
        webView.setVerticalScrollBarEnabled(false);//取消滚动条
        webView.setHorizontalScrollBarEnabled(false);

        webSetting.setTextSize(WebSettings.TextSize.NORMAL);//设置字体大小
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript is switched on, and the default WebViewClient keeps link navigation inside
        // this web view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 适应屏幕
        // The content is loaded after a style block that forces every img to 100% width, so
        // pictures fit the screen width. A null base URL leaves no origin for relative links to
        // resolve against.
        webView.loadDataWithBaseURL(null, "</Div><head><style>img{ width:100% !important;}</style></head>" + content, "text/html", "utf-8", null);

    }


    /**
     * One dropdown is shared by all enum pickers. enumCd decides which id field and which label
     * view an item click updates. The popup is rebuilt on every open and kept in selectTypePOP so
     * the item click can dismiss it.
     */
    public void selectMainType(View view, final String enumCd, final List<EnumType> datas) {
        // datas is captured by the click listener and the same list is handed to the adapter, so a
        // clicked position always indexes the list that is on screen.
        selectTypePOP = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_select_item_menu)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true)
                .setBackGroundLevel(1.0f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        final ListView listView = view.findViewById(R.id.listview);
                        final MainTypeSelectAdapter adapter = new MainTypeSelectAdapter(IndividualAlterActivity.this, datas);
                        listView.setAdapter(adapter);
                        adapter.setOnClickListener(new MainTypeSelectAdapter.OnClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The popup is dismissed first and then the chosen item is
                                // applied.
                                selectTypePOP.dismiss();
                                EnumType obj = datas.get(position);
                                // main_type_id
                                if (maintype_key.equals(enumCd)) {
                                    // Concatenating with "" always stores a String; a null enum
                                    // value would be stored as the text null.
                                    main_type_id = obj.getEnumValue() + ""; // 主体类型
                                    tv_type.setText(obj.getEnumLabel());
                                }
                                //量化等级 104
                                else if (lianghuaGrade_key.equals(enumCd)) {
                                    lianghua_grade_id = obj.getEnumValue() + "";
                                    et_lianghua_grade.setText(obj.getEnumLabel());

                                    //经营形式 101
                                } else if (manageMode_key.equals(enumCd)) {
                                    manage_mode_id = obj.getEnumValue() + "";
                                    et_manage_mode.setText(obj.getEnumLabel());

                                    //学段 103
                                } else if (schoolParagraph_key.equals(enumCd)) {
                                    school_paragraph_id = obj.getEnumValue() + "";
                                    et_school_paragraph.setText(obj.getEnumLabel());

                                    //主管部门 009
                                } else if (zhuguanSection_key.equals(enumCd)) {
                                    zhuguan_section_id = obj.getEnumValue() + "";
                                    et_zhuguan_section.setText(obj.getEnumLabel());

                                    //经营项目 102
                                } else if (manageProject_key.equals(enumCd)) {
                                    manage_project_id = obj.getEnumValue() + "";
                                    et_manage_project.setText(obj.getEnumLabel());

                                    //监督管理机构 100
                                } else if (superviseManageOrganization_key.equals(enumCd)) {
                                    supervise_manage_organization_id = obj.getEnumValue() + "";
                                    et_supervise_manage_organization.setText(obj.getEnumLabel());

                                    //是否新增 000
                                }
                                else if (isNew_key.equals(enumCd)) {
                                    is_new_id = obj.getEnumValue() + "";
                                    et_is_new.setText(obj.getEnumLabel());

                                }


                            }
                        });
                    }
                })
                .create();
        selectTypePOP.showAsDropDown(view);
    }

    /**
     * This is the current dropdown: it is reassigned on every open, and the item click reads it to
     * dismiss the popup.
     */
    private CommonPopupWindow selectTypePOP;

    /**
     * Starts this screen for the given record under request code 12, passing it as the detailsBean
     * extra that initView reads.
     */
    public static void startActivity(Activity context, IndividualBean individualBean) {
        Intent intent = new Intent(context, IndividualAlterActivity.class);
        intent.putExtra("detailsBean", individualBean);
        context.startActivityForResult(intent, 12);
    }

}
