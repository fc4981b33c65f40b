/*
 * Holds one daily-data record as eight strings, the counts and the rate included, and moves it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * fields in the same order, and CREATOR calls that constructor. With no setters, the values stay
 * as they were filled.
 */
package com.obmelia.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One daily-data record of a business: quick checks, their pass rate, patrols, the self-check
 * result (value and label) and two images.
 */
public class RCDataManage implements Parcelable {
    private String id;
    private String quickCheckNum;
    private String quickCheckDbl;
    private String patrolNum;
    private String selfCheckResult;
    private String selfCheckResultName;
    private String selfCheckImg;
    private String zgBgImg;

    /**
     * Reads in the order writeToParcel writes, id first and zgBgImg last; a mismatch would put one
     * field's value into another without any error.
     */
    protected RCDataManage(Parcel in) {
        id = in.readString();
        quickCheckNum = in.readString();
        quickCheckDbl = in.readString();
        patrolNum = in.readString();
        selfCheckResult = in.readString();
        selfCheckResultName = in.readString();
        selfCheckImg = in.readString();
        zgBgImg = in.readString();
    }

    /**
     * The numbers travel as text, so a count such as "12" stays the string "12" after
     * unparcelling; parse it wherever arithmetic is needed.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(quickCheckNum);
        dest.writeString(quickCheckDbl);
        dest.writeString(patrolNum);
        dest.writeString(selfCheckResult);
        dest.writeString(selfCheckResultName);
        dest.writeString(selfCheckImg);
        dest.writeString(zgBgImg);
    }

    /**
     * 0: no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks up this public static field by name to recreate records and arrays of
     * them.
     */
    public static final Creator<RCDataManage> CREATOR = new Creator<RCDataManage>() {
        @Override
        public RCDataManage createFromParcel(Parcel in) {
            return new RCDataManage(in);
        }

        @Override
        public RCDataManage[] newArray(int size) {
            return new RCDataManage[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getQuickCheckNum() {
        return quickCheckNum;
    }

    public String getQuickCheckDbl() {
        return quickCheckDbl;
    }

    public String getPatrolNum() {
        return patrolNum;
    }

    public String getSelfCheckResult() {
        return selfCheckResult;
    }

    public String getSelfCheckResultName() {
        return selfCheckResultName;
    }

    public String getSelfCheckImg() {
        return selfCheckImg;
    }

    public String getZgBgImg() {
        return zgBgImg;
    }
}
