/*
 * Holds a worker's identity, health-certificate and manager-certificate details as sixteen strings
 * and moves them between Android components as a Parcelable. writeToParcel writes the fields in
 * one fixed order, and the Parcel constructor reads them back in that same order. CREATOR calls
 * that constructor when a parcel is unpacked. With no setters, a worker's values stay as they were
 * filled.
 */
package com.obmelia.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A worker of a business: workerType "1" a food-service worker (health certificate),
 * "0" a food-safety manager (training certificate).
 */
public class CommWorker implements Parcelable {
    private String id;
    private String name;
    private String mobile;
    private String identityCard;
    private String congyeCompany;
    private String healthTime;
    private String healthCard;
    private String healthImg;
    private String rzCompany;
    private String rzCompanyName;
    private String safeManageCode;
    private String certificateType;
    private String certificateRank;
    private String certificateRankName;
    private String certificateValidTime;
    private String safeManageImg;

    /**
     * Reads the sixteen strings in exactly the order writeToParcel writes them; a parcel carries
     * no field names, so swapping two reads would silently swap those values, e.g. name would land
     * in mobile.
     */
    protected CommWorker(Parcel in) {
        id = in.readString();
        name = in.readString();
        mobile = in.readString();
        identityCard = in.readString();
        congyeCompany = in.readString();
        healthTime = in.readString();
        healthCard = in.readString();
        healthImg = in.readString();
        rzCompany = in.readString();
        rzCompanyName = in.readString();
        safeManageCode = in.readString();
        certificateType = in.readString();
        certificateRank = in.readString();
        certificateRankName = in.readString();
        certificateValidTime = in.readString();
        safeManageImg = in.readString();
    }

    /**
     * A field added here must be written at the matching position and read at the same position in
     * the Parcel constructor, or every later field shifts by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives null back, so unset fields survive the
        // round trip unchanged.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(identityCard);
        dest.writeString(congyeCompany);
        dest.writeString(healthTime);
        dest.writeString(healthCard);
        dest.writeString(healthImg);
        dest.writeString(rzCompany);
        dest.writeString(rzCompanyName);
        dest.writeString(safeManageCode);
        dest.writeString(certificateType);
        dest.writeString(certificateRank);
        dest.writeString(certificateRankName);
        dest.writeString(certificateValidTime);
        dest.writeString(safeManageImg);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR; the framework uses it to rebuild single
     * workers and arrays of them from a parcel.
     */
    public static final Creator<CommWorker> CREATOR = new Creator<CommWorker>() {
        @Override
        public CommWorker createFromParcel(Parcel in) {
            return new CommWorker(in);
        }

        @Override
        public CommWorker[] newArray(int size) {
            return new CommWorker[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getCongyeCompany() {
        return congyeCompany;
    }

    public String getHealthTime() {
        return healthTime;
    }

    public String getHealthCard() {
        return healthCard;
    }

    public String getHealthImg() {
        return healthImg;
    }

    public String getRzCompany() {
        return rzCompany;
    }

    public String getRzCompanyName() {
        return rzCompanyName;
    }

    public String getSafeManageCode() {
        return safeManageCode;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public String getCertificateRank() {
        return certificateRank;
    }

    public String getCertificateRankName() {
        return certificateRankName;
    }

    public String getCertificateValidTime() {
        return certificateValidTime;
    }

    public String getSafeManageImg() {
        return safeManageImg;
    }
}
