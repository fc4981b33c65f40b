/*
 * Gathers the server address and the full address of every endpoint the app calls, as public
 * static strings. BASE_URL comes from the system property "business.base.url" when it is set, and
 * from the built-in default otherwise. Each endpoint field is BASE_URL plus a relative path,
 * computed once when the class initializes, in declaration order. Assigning BASE_URL afterwards
 * leaves every endpoint field unchanged, so a different server must be chosen through the property
 * before the class is first used. The key and value constants for API version, token and app type
 * are plain fixed strings.
 */
package com.obmelia.business.constant;

public class ConstantUrl {

    public static String BASE_URL = System.getProperty("business.base.url", "https://api.business-app.example/");
    /**
     * Paired with API_VERSION_VALUE below. Unlike the endpoint fields, these key and value pairs
     * are final and cannot be reassigned at run time.
     */
    public static final String API_VERSION_KEY = "apiversion";
    public static final String API_VERSION_VALUE = "1001";

    /**
     * Only the key name for the token is held here; this class stores no token value.
     */
    public static final String TOKEN_KEY = "Auth";
    /**
     * Paired with APP_TYPE_VALUE, which is the string "2", not an int.
     */
    public static final String APP_TYPE_KEY = "app_type";
    public static final String APP_TYPE_VALUE = "2";

    /**
     * The login and user-info paths sit under the api/v2/ prefix, while most other endpoints use
     * api/ directly.
     */
    public static String LOGIN_URL = BASE_URL + "api/v2/appLogin";//登录接口
    public static String APPGETUSERINFO_URL = BASE_URL + "api/v2/appGetUserInfo";//获取用户信息接口
    public static String APP_VERSION_CHECK_URL = BASE_URL + "api/queryVersion";//app版本校验更新
    public static String APPREGISTER_URL = BASE_URL + "api/appRegister";//注册接口
    public static String SETTING_NEW_PASSWORD = BASE_URL + "api/appResetPwd";//重置密码接口
    public static String APPGETSECCODE_URL = BASE_URL + "api/appGetSecCode";//获取验证码接口
    public static String UPDATENICKNAME_URL = BASE_URL + "api/updateNickName";//修改昵称接口
    public static String APPUPDATEIMAGE_URL = BASE_URL + "api/appUpdateImage";//上传用户图像接口
    public static String APPRESETLOGINNAME_URL = BASE_URL + "api/appResetLoginName";//修改手机号码接口
    public static String UPDATEREGISTRATIONID_URL = BASE_URL + "api/updateRegistrationId";//更新推送id接口

    /**
     * From here the endpoints cover district supervisors, notices, merchant records and the
     * merchant's daily food-safety bookkeeping. Each field holds one complete address.
     */
    public static String APPGETDISTRICTTOWNMAIN_URL = BASE_URL + "api/appGetDistrictTownMain";//获取区镇负责人
    public static String GETMAINTYPELIST_URL = BASE_URL + "api/getMainTypeList";//获取区镇下商户类型
    public static String APPGETINDIVIDUALS_URL = BASE_URL + "api/appGetIndividuals";//区镇负责人获取商户列表
    public static String APPUPDATEPWD_URL = BASE_URL + "api/appUpdatePwd";//修改密码接口
    public static String GETNOTICELIST_URL = BASE_URL + "api/getNoticeList";//获取通知公告接口
    public static String PUBNOTICE_URL = BASE_URL + "api/pubNotice";//发布通知公告
    public static String GETNOTICEDETAIL_URL = BASE_URL + "api/getNoticeDetail";//查看通知公告详情
    public static String INDIVIDUALREGISTER_URL = BASE_URL + "api/individualRegister";//商户注册
    public static String APPUPDATEINDIVIDUAL_URL = BASE_URL + "api/appUpdateIndividual";//商户资料修改
    public static String APPGETINDIVIDUAL_URL = BASE_URL + "api/appGetIndividual";//个人(商户)获取商户信息
    public static String GETINFORMATIONLIST_URL = BASE_URL + "api/getInformationList";//查询轮播广告
    public static String PUBINFORMATION_URL = BASE_URL + "api/pubInformation";//添加广告
    public static String INFORMATIONDETAIL_URL = BASE_URL + "api/InformationDetail";//查询轮播广告详情
    public static String SPECIALFOODLIST_URL = BASE_URL + "api/specialFoodList";//分页查询特色食品
    public static String ADDSPECIALFOOD_URL = BASE_URL + "api/addSpecialFood";//添加特色食品信息
    public static String PUBCHECKINFO_URL = BASE_URL + "api/pubCheckInfo";//监管机构添加给商家的整改表
    public static String CHECKDETAIL_URL = BASE_URL + "api/checkDetail";//查看整改详情
    public static String QUERYRECTIFYCHECKLIST_URL = BASE_URL + "api/queryRectifyCheckList";//整改列表
    public static String QUERYCHERYBYID_URL = BASE_URL + "api/queryCheryById";//查询多媒体文件
    public static String PASSREFORM_URL = BASE_URL + "api/passReform";//商家发布整改信息
    public static String PUBREFORM_URL = BASE_URL + "api/pubReform";//回复整改信息
    public static String ADDREFORMREPLY_URL = BASE_URL + "api/addReformReply";//商家回复消息
    public static String QUERYFOODPROPLS_URL = BASE_URL + "api/queryFoodPropls";//查询食品属性
    public static String QUERYFOODPROPLDETAILS_URL = BASE_URL + "api/queryFoodProplDetails";//查询食品属性明细
    public static String QUERYBANNERS_URL = BASE_URL + "api/queryBanners";//轮播广告查询
    public static String QUERYQRCODE_URL = BASE_URL + "api/queryQrCode";//查询二维码接口
    public static String GETCAMERAS_URL = BASE_URL + "api/getCameras";//根据id获取摄像头数据接口
    public static String GETPREVIEWURLS_URL = BASE_URL + "api/getPreviewURLs";//根据摄像头名获取超链接接口
    public static String GETCOMMWORKERLIST_URL = BASE_URL + "api/getCommworkerList";//获取从业人员列表
    public static String INSERTCOMMWORKER_URL = BASE_URL + "api/insertCommworker";//商户插入从业人员
    public static String UPDATECOMMWORKER_URL = BASE_URL + "api/updateCommworker";//商户修改从业人员
    public static String DELETECOMMWORKER_URL = BASE_URL + "api/deleteCommworker";//商户删除从业人员
    public static String GETCOMMWORKERDETAILS_URL = BASE_URL + "api/getCommworkerDetails";//获取个人从业人员资料
    public static String GETENUMCODELIST_URL = BASE_URL + "api/getEnumCodeList";//获取从业人员数据类型
    /**
     * Differs from GETENUMCODELIST_URL only by a trailing "s" in both the field name and the path,
     * so the two are easy to mix up when editing.
     */
    public static String GETENUMCODELISTs_URL = BASE_URL + "api/getEnumCodeLists";//获取从业人员资质类型
    public static String GETRCDATAMANAGELIST_URL = BASE_URL + "api/getRCDataManageList";//获取健康证资料列表
    public static String INSERTRCDATAMANAGE_URL = BASE_URL + "api/insertRCDataManage";//商户插入健康证资料
    public static String UPDATERCDATAMANAGE_URL = BASE_URL + "api/updateRCDataManage";//商户修改健康证资料
    public static String DELETERCDATAMANAGE_URL = BASE_URL + "api/deleteRCDataManage";//商户删除健康证资料
    public static String GETRCDATAMANAGEDETAILS_URL = BASE_URL + "api/getRCDataManageDetails";//获取健康证资料详情
    /**
     * This is the only field here with a lower-case name, and callers must use this exact
     * spelling.
     */
    public static String queryIngredientEnum_URL = BASE_URL + "api/queryIngredientEnum";//获取原料类型
    public static String GETFOODTESTLIST_URL = BASE_URL + "api/getFoodTestList";//获取日常检测列表
    public static String INSERTFOODTEST_URL = BASE_URL + "api/insertFoodTest";//商户插入日常检测详情
    /**
     * The food-sample endpoints use the foodSample/ prefix instead of api/, so they resolve to
     * BASE_URL + "foodSample/...".
     */
    public static String QUERYLISTBYINDIVIDUALIDANDTIME_URL = BASE_URL + "foodSample/queryListByIndividualIdAndTime";//查询留样列表
    public static String INSERTFOODSAMPLE_URL = BASE_URL + "foodSample/insert";//插入留样食品
    /**
     * The training endpoints likewise sit under train/.
     */
    public static String QUERYTRAINBYCON_URL = BASE_URL + "train/queryTrainByCon";//查询培训接口
    public static String INSERTTRAIN_URL = BASE_URL + "train/insert";//插入培训接口
    /**
     * The four credit-disclosure statistics and list endpoints share the violation/ prefix.
     */
    public static String GETAMOUNTSTATISTICS_URL = BASE_URL + "violation/getAmountStatistics";//食品安全信用公示 ---违法案件金额数
    public static String GETTYPESTATISTICS_URL = BASE_URL + "violation/getTypeStatistics";//食品安全信用公示 ---违法案件类型数
    public static String GETNUMSTATISTICS_URL = BASE_URL + "violation/getNumStatistics";//食品安全信用公示 ---违法案件数量
    public static String QUERYLIST_URL = BASE_URL + "violation/queryList";//食品安全信用公示 ---获取列表数据
    public static String INSERTTRACESOURCE_URL = BASE_URL + "api/insertTraceSource";// 商户插入货物溯源
    public static String QUERYTRACINGSOURCELIST_URL = BASE_URL + "api/queryTracingSourceList";// 查询货物溯源
    /**
     * The path text is sent exactly as written, so it must match the server route character for
     * character.
     */
    public static String INSERRSUPPLIER_URL = BASE_URL + "api/inserrSupplier";// 商户添加供应商信息
    public static String UPDATESUPPLIER_URL = BASE_URL + "api/updateSupplier";// 修改供应商信息
    public static String DELETESUPPLIERBYID_URL = BASE_URL + "api/deleteSupplierById";// 删除供应商信息
    public static String QUERYSUPPLIERLIST_URL = BASE_URL + "api/querySupplierList";// 查询供应商列表
    public static String QUERYSUPPLIERBYID_URL = BASE_URL + "api/querySupplierById";// 查询供应商
    public static String QUERYTEMMEASURINGS_URL = BASE_URL + "api/queryTemMeasurings";// 获取温度测量
    public static String GETTEMSTATISTICS_URL = BASE_URL + "api/getTemstatistics";// 获取温度报表
    public static String INSERTTEMMEASURING_URL = BASE_URL + "api/insertTemMeasuring";// 商户插入温度测量记录
    public static String QUERYPCUNITLIST_URL = BASE_URL + "api/queryPCUnitList";// 查询场所列表
    public static String INSERTPCUNIT_URL = BASE_URL + "api/insertPCUnit";// 商户插入场所
    public static String UDAPTEPCUNIT_URL = BASE_URL + "api/udaptePCUnit";// 商户修改场所
    public static String QUERYINFOBYID_URL = BASE_URL + "api/queryInfoById";// 获取场所详情
    public static String DELETEPCUNIT_URL = BASE_URL + "api/deletePCUnit";// 删除场所
    /**
     * This path is distinct from APPGETINDIVIDUAL_URL, although both existing comments describe
     * fetching the merchant record.
     */
    public static String QUERYINDIVIDUALBYUSERID_URL = BASE_URL + "api/queryIndividualByUserId";// 个人(商户)获取商户信息
    public static String INSERTDISINFECTDEVICE_URL = BASE_URL + "api/insertDisinfectDevice";// 插入消毒设备
    public static String UPDATEDISINFECTDEVICE_URL = BASE_URL + "api/updateDisinfectDevice";// 修改消毒设备
    public static String DELETEDISINFECTDEVICE_URL = BASE_URL + "api/deleteDisinfectDevice";// 删除消毒设备
    /**
     * Fetches one device, while the next field lists all of a merchant's devices;
     * DisinfectDeviceActivity uses the list endpoint.
     */
    public static String QUERYDISINFECTDEVICEINFO_URL = BASE_URL + "api/queryDisinfectDeviceInfo";// 获取消毒设备
    public static String QUERYDISINFECTDEVICEBYCON_URL = BASE_URL + "api/queryDisinfectDeviceByCon";// 查询商户的所有消毒设备列表
    /**
     * Devices and records form separate groups. Devices have insert, update, delete and query
     * endpoints, while records have only insert and query.
     */
    public static String INSERTDISINFECTRECORD_URL = BASE_URL + "api/insertDisinfectRecord";// 插入消毒记录
    public static String QUERYDISINFECTRECORDBYCON_URL = BASE_URL + "api/queryDisinfectRecordByCon";// 查询消毒记录

}
