/*
 * Holds one business's registration record as forty-one strings plus two coordinates and a local
 * select flag, and moves it between Android components as a Parcelable. writeToParcel writes every
 * field in declaration order, and the Parcel constructor reads them back in that same order.
 * CREATOR calls that constructor when a parcel is unpacked. Apart from the public no-arg
 * constructor and three setters, the values are filled only from outside or from a parcel.
 */
package com.obmelia.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One registered business (个体) of the user, with its review state ("0" under review, "1"
 * approved, "2"/"-1" refused, "-2" deleted). Each coded field comes with its *Name label.
 * select is local: it marks the business the home page shows.
 */
public class IndividualBean implements Parcelable {
    private String individualId;
    private String name;
    private String person;
    private String principalIdc;
    private String mobile;
    private String mainType;
    private String mainTypeName;
    private String district;
    private String districtName;
    private String town;
    private String townName;
    private String address;
    private String canteenName;
    private String manageMode;
    private String manageModeName;
    private String schoolParagraph;
    private String schoolParagraphName;
    private String zhuguanSection;
    private String zhuguanSectionName;
    private String isNew;
    private String isNewName;
    private String manageProject;
    private String manageProjectName;
    private String superviseManageOrganization;
    private String superviseManageOrganizationName;
    private String superviseManageOrganizationMobile;
    private String lianghuaGrade;
    private String lianghuaGradeName;
    private String safePrincipal;
    private String safePrincipalMobile;
    private String maxRepastNum;
    private String practicalRepastNum;
    private String peicanCompanyName;
    private String rubbishPrincipal;
    private String rubbishRecycleCompanyName;
    private String socialCode;
    private String licenseImage;
    private String foodLicenseCode;
    private String foodLicenseImage;
    private String introContent;
    /**
     * Compared as text: a check such as "1".equals(state) matches the approved code, while a null
     * state, as on a bean built by the no-arg constructor, matches none of the codes.
     */
    private String state;
    /**
     * Boxed so that a missing coordinate stays null rather than becoming 0.0, which is a real
     * point on the map; the parcel code keeps that null by using writeValue and readValue.
     */
    private Double longitude;
    private Double latitude;
    /**
     * Starts false on every new bean; because it is parcelled too, a bean unpacked on another
     * screen keeps whatever mark it had.
     */
    private boolean select;

    /**
     * Declared because adding the Parcel constructor removes Java's implicit no-arg one; a caller
     * can then build an empty bean and set only id and name, leaving every other field null.
     */
    public IndividualBean() {
    }

    public String getIndividualId() {
        return individualId;
    }

    public void setIndividualId(String individualId) {
        this.individualId = individualId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPerson() {
        return person;
    }

    public String getPrincipalIdc() {
        return principalIdc;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMainType() {
        return mainType;
    }

    public String getMainTypeName() {
        return mainTypeName;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getTown() {
        return town;
    }

    public String getTownName() {
        return townName;
    }

    public String getAddress() {
        return address;
    }

    public String getCanteenName() {
        return canteenName;
    }

    public String getManageMode() {
        return manageMode;
    }

    public String getManageModeName() {
        return manageModeName;
    }

    public String getSchoolParagraph() {
        return schoolParagraph;
    }

    public String getSchoolParagraphName() {
        return schoolParagraphName;
    }

    public String getZhuguanSection() {
        return zhuguanSection;
    }

    public String getZhuguanSectionName() {
        return zhuguanSectionName;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getIsNewName() {
        return isNewName;
    }

    public String getManageProject() {
        return manageProject;
    }

    public String getManageProjectName() {
        return manageProjectName;
    }

    public String getSuperviseManageOrganization() {
        return superviseManageOrganization;
    }

    public String getSuperviseManageOrganizationName() {
        return superviseManageOrganizationName;
    }

    public String getSuperviseManageOrganizationMobile() {
        return superviseManageOrganizationMobile;
    }

    public String getLianghuaGrade() {
        return lianghuaGrade;
    }

    public String getLianghuaGradeName() {
        return lianghuaGradeName;
    }

    public String getSafePrincipal() {
        return safePrincipal;
    }

    public String getSafePrincipalMobile() {
        return safePrincipalMobile;
    }

    public String getMaxRepastNum() {
        return maxRepastNum;
    }

    public String getPracticalRepastNum() {
        return practicalRepastNum;
    }

    public String getPeicanCompanyName() {
        return peicanCompanyName;
    }

    public String getRubbishPrincipal() {
        return rubbishPrincipal;
    }

    public String getRubbishRecycleCompanyName() {
        return rubbishRecycleCompanyName;
    }

    public String getSocialCode() {
        return socialCode;
    }

    public String getLicenseImage() {
        return licenseImage;
    }

    public String getFoodLicenseCode() {
        return foodLicenseCode;
    }

    public String getFoodLicenseImage() {
        return foodLicenseImage;
    }

    public String getIntroContent() {
        return introContent;
    }

    public String getState() {
        return state;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Changes only this bean's mark; to keep just one business marked in a list, clear the others
     * before or after calling this.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Reads in exactly the order writeToParcel writes: the forty-one strings from individualId to
     * state, then longitude, latitude and the select byte. A parcel holds no field names, so two
     * reads in swapped order silently swap their values, e.g. district would receive districtName.
     */
    protected IndividualBean(Parcel in) {
        individualId = in.readString();
        name = in.readString();
        person = in.readString();
        principalIdc = in.readString();
        mobile = in.readString();
        mainType = in.readString();
        mainTypeName = in.readString();
        district = in.readString();
        districtName = in.readString();
        town = in.readString();
        townName = in.readString();
        address = in.readString();
        canteenName = in.readString();
        manageMode = in.readString();
        manageModeName = in.readString();
        schoolParagraph = in.readString();
        schoolParagraphName = in.readString();
        zhuguanSection = in.readString();
        zhuguanSectionName = in.readString();
        isNew = in.readString();
        isNewName = in.readString();
        manageProject = in.readString();
        manageProjectName = in.readString();
        superviseManageOrganization = in.readString();
        superviseManageOrganizationName = in.readString();
        superviseManageOrganizationMobile = in.readString();
        lianghuaGrade = in.readString();
        lianghuaGradeName = in.readString();
        safePrincipal = in.readString();
        safePrincipalMobile = in.readString();
        maxRepastNum = in.readString();
        practicalRepastNum = in.readString();
        peicanCompanyName = in.readString();
        rubbishPrincipal = in.readString();
        rubbishRecycleCompanyName = in.readString();
        socialCode = in.readString();
        licenseImage = in.readString();
        foodLicenseCode = in.readString();
        foodLicenseImage = in.readString();
        introContent = in.readString();
        state = in.readString();
        // readValue returns the Double or the null that writeValue stored, so the cast keeps an
        // absent coordinate null instead of failing on unboxing.
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0, so true round-trips as
        // 1 and false as 0.
        select = in.readByte() != 0;
    }

    /**
     * Adding a field means writing it here and reading it at the same position in the Parcel
     * constructor; a field written but not read would make every later read take the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives null back, so unset strings survive the
        // round trip.
        dest.writeString(individualId);
        dest.writeString(name);
        dest.writeString(person);
        dest.writeString(principalIdc);
        dest.writeString(mobile);
        dest.writeString(mainType);
        dest.writeString(mainTypeName);
        dest.writeString(district);
        dest.writeString(districtName);
        dest.writeString(town);
        dest.writeString(townName);
        dest.writeString(address);
        dest.writeString(canteenName);
        dest.writeString(manageMode);
        dest.writeString(manageModeName);
        dest.writeString(schoolParagraph);
        dest.writeString(schoolParagraphName);
        dest.writeString(zhuguanSection);
        dest.writeString(zhuguanSectionName);
        dest.writeString(isNew);
        dest.writeString(isNewName);
        dest.writeString(manageProject);
        dest.writeString(manageProjectName);
        dest.writeString(superviseManageOrganization);
        dest.writeString(superviseManageOrganizationName);
        dest.writeString(superviseManageOrganizationMobile);
        dest.writeString(lianghuaGrade);
        dest.writeString(lianghuaGradeName);
        dest.writeString(safePrincipal);
        dest.writeString(safePrincipalMobile);
        dest.writeString(maxRepastNum);
        dest.writeString(practicalRepastNum);
        dest.writeString(peicanCompanyName);
        dest.writeString(rubbishPrincipal);
        dest.writeString(rubbishRecycleCompanyName);
        dest.writeString(socialCode);
        dest.writeString(licenseImage);
        dest.writeString(foodLicenseCode);
        dest.writeString(foodLicenseImage);
        dest.writeString(introContent);
        dest.writeString(state);
        // writeValue tags each value with its type before writing it, which is how the reading
        // side tells null from a Double; writeDouble could not carry a null.
        dest.writeValue(longitude);
        dest.writeValue(latitude);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR; the framework calls createFromParcel for
     * single beans and newArray to size arrays, e.g. newArray(3) gives three null slots.
     */
    public static final Creator<IndividualBean> CREATOR = new Creator<IndividualBean>() {
        @Override
        public IndividualBean createFromParcel(Parcel in) {
            return new IndividualBean(in);
        }

        @Override
        public IndividualBean[] newArray(int size) {
            return new IndividualBean[size];
        }
    };
}
