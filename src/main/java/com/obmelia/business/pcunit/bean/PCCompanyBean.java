/*
 * Holds one company record as plain string fields with getters and setters, and implements
 * Serializable with a fixed serialVersionUID. Coded fields such as zhuguanSection, manageProject,
 * superviseManageOrganization and peisongMode sit beside separate name fields that are set on
 * their own. The only derived value is the HACCP label, which is computed from isHaccpauth on each
 * call. No field is validated or parsed, so counts and phone numbers stay as whatever strings were
 * set.
 */
package com.obmelia.business.pcunit.bean;

import java.io.Serializable;

public class PCCompanyBean implements Serializable {

    /**
     * Fixed at 1 so the serialized form keeps the same version id when fields are added or
     * removed. Without it the JVM computes an id from the class shape, and a mismatch makes
     * deserialization fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String id;

    private String name;

    private String principal;

    private String principalIdc;

    private String principalMobile;

    private String address;

    private String socialCode;

    private String licenseImage;

    private String foodLicenseCode;

    private String foodLicenseImage;

    private String introContent;

    /**
     * The code and its name are two independent fields: setZhuguanSection does not touch
     * zhuguanSectionName, so callers must set both to keep them in step.
     */
    private String zhuguanSection;
    private String zhuguanSectionName;

    /**
     * Certification flag kept as a string; getIsHaccpauthName treats only "0" as not certified.
     */
    private String isHaccpauth;
    private String isHaccpauthName;

    /**
     * Builds the label from isHaccpauth instead of reading a stored name. "0" gives 未认证. Any other
     * value, including "1" or null, gives 已认证, because "0".equals(...) is false for each of them.
     */
    public String getIsHaccpauthName() {
        if("0".equals(isHaccpauth)){
            return "未认证";
        }
        return "已认证";
    }

    /**
     * Returns exactly what setZhuguanSectionName stored, and null until it is called. Unlike the
     * HACCP label, it is not derived from its code.
     */
    public String getZhuguanSectionName() {
        return zhuguanSectionName;
    }

    /**
     * Returns the value stored by setManageProjectName; manageProject is never consulted, so the
     * two can disagree.
     */
    public String getManageProjectName() {
        return manageProjectName;
    }

    public String getSuperviseManageOrganizationName() {
        return superviseManageOrganizationName;
    }

    /**
     * The organization's phone as a raw string, with no format check.
     */
    public String getSuperviseManageOrganizationMobile() {
        return superviseManageOrganizationMobile;
    }

    public String getPeisongModeName() {
        return peisongModeName;
    }

    private String examineProject;

    private String jopGram;

    private String manageProject;
    private String manageProjectName;

    private String superviseManageOrganization;
    private String superviseManageOrganizationName;
    private String superviseManageOrganizationMobile;


    /**
     * A second contact pair, separate from principal and principalMobile; each pair is set on its
     * own.
     */
    private String safePrincipal;
    private String safePrincipalMobile;


    /**
     * The counts are held as strings. A caller that compares or sums them must parse them first,
     * and Integer.parseInt throws NumberFormatException on non-numeric text.
     */
    private String maxRepastNum;
    private String practicalRepastNum;
    private String scAllowNum;
    private String supplySchools;
    /**
     * A code paired with peisongModeName; setPeisongMode leaves the name untouched.
     */
    private String peisongMode;
    private String peisongModeName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getPrincipalIdc() {
        return principalIdc;
    }

    public void setPrincipalIdc(String principalIdc) {
        this.principalIdc = principalIdc;
    }

    public String getPrincipalMobile() {
        return principalMobile;
    }

    public void setPrincipalMobile(String principalMobile) {
        this.principalMobile = principalMobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSocialCode() {
        return socialCode;
    }

    public void setSocialCode(String socialCode) {
        this.socialCode = socialCode;
    }

    public String getLicenseImage() {
        return licenseImage;
    }

    public void setLicenseImage(String licenseImage) {
        this.licenseImage = licenseImage;
    }

    public String getFoodLicenseCode() {
        return foodLicenseCode;
    }

    public void setFoodLicenseCode(String foodLicenseCode) {
        this.foodLicenseCode = foodLicenseCode;
    }

    public String getFoodLicenseImage() {
        return foodLicenseImage;
    }

    public void setFoodLicenseImage(String foodLicenseImage) {
        this.foodLicenseImage = foodLicenseImage;
    }

    public String getIntroContent() {
        return introContent;
    }

    public void setIntroContent(String introContent) {
        this.introContent = introContent;
    }

    public String getZhuguanSection() {
        return zhuguanSection;
    }

    public void setZhuguanSection(String zhuguanSection) {
        this.zhuguanSection = zhuguanSection;
    }

    public void setZhuguanSectionName(String zhuguanSectionName) {
        this.zhuguanSectionName = zhuguanSectionName;
    }

    public String getIsHaccpauth() {
        return isHaccpauth;
    }

    /**
     * The label from getIsHaccpauthName follows this value at once, because it is recomputed on
     * every call.
     */
    public void setIsHaccpauth(String isHaccpauth) {
        this.isHaccpauth = isHaccpauth;
    }

    public String getExamineProject() {
        return examineProject;
    }

    public void setExamineProject(String examineProject) {
        this.examineProject = examineProject;
    }

    public String getJopGram() {
        return jopGram;
    }

    public void setJopGram(String jopGram) {
        this.jopGram = jopGram;
    }

    public String getManageProject() {
        return manageProject;
    }

    public void setManageProject(String manageProject) {
        this.manageProject = manageProject;
    }

    public void setManageProjectName(String manageProjectName) {
        this.manageProjectName = manageProjectName;
    }

    public String getSuperviseManageOrganization() {
        return superviseManageOrganization;
    }

    public void setSuperviseManageOrganization(String superviseManageOrganization) {
        this.superviseManageOrganization = superviseManageOrganization;
    }

    public void setSuperviseManageOrganizationName(String superviseManageOrganizationName) {
        this.superviseManageOrganizationName = superviseManageOrganizationName;
    }

    public void setSuperviseManageOrganizationMobile(String superviseManageOrganizationMobile) {
        this.superviseManageOrganizationMobile = superviseManageOrganizationMobile;
    }

    public String getSafePrincipal() {
        return safePrincipal;
    }

    public void setSafePrincipal(String safePrincipal) {
        this.safePrincipal = safePrincipal;
    }

    public String getSafePrincipalMobile() {
        return safePrincipalMobile;
    }

    public void setSafePrincipalMobile(String safePrincipalMobile) {
        this.safePrincipalMobile = safePrincipalMobile;
    }

    public String getMaxRepastNum() {
        return maxRepastNum;
    }

    public void setMaxRepastNum(String maxRepastNum) {
        this.maxRepastNum = maxRepastNum;
    }

    public String getPracticalRepastNum() {
        return practicalRepastNum;
    }

    public void setPracticalRepastNum(String practicalRepastNum) {
        this.practicalRepastNum = practicalRepastNum;
    }

    public String getScAllowNum() {
        return scAllowNum;
    }

    public void setScAllowNum(String scAllowNum) {
        this.scAllowNum = scAllowNum;
    }

    public String getSupplySchools() {
        return supplySchools;
    }

    public void setSupplySchools(String supplySchools) {
        this.supplySchools = supplySchools;
    }

    public String getPeisongMode() {
        return peisongMode;
    }

    public void setPeisongMode(String peisongMode) {
        this.peisongMode = peisongMode;
    }

    public void setPeisongModeName(String peisongModeName) {
        this.peisongModeName = peisongModeName;
    }

    /**
     * A static accessor that returns the constant 1 and reads no instance state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
