/*
 * Holds one food test as seven strings, measured and norm values included, and passes it between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor run in the same
 * order, sampleName first and createTime last, and CREATOR calls that constructor.
 */
package com.obmelia.business.foodTest.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 食材检测: one food test with the names of its ingredient type and result, and the norm value
 * of that ingredient type.
 */
public class FoodTestBean implements Parcelable {
    private String sampleName;
    private String ingredientTypeName;
    private String normValue;
    private String remark;
    private String detectionResultName;
    private String detectionValue;
    private String createTime;

    /**
     * Each read must match the write at the same position; swapping the reads of normValue and
     * detectionValue would show a norm as a result without any error.
     */
    protected FoodTestBean(Parcel in) {
        sampleName = in.readString();
        ingredientTypeName = in.readString();
        normValue = in.readString();
        remark = in.readString();
        detectionResultName = in.readString();
        detectionValue = in.readString();
        createTime = in.readString();
    }

    /**
     * Values stay text, so comparing detectionValue with normValue needs parsing first: as strings
     * "10" sorts before "9".
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sampleName);
        dest.writeString(ingredientTypeName);
        dest.writeString(normValue);
        dest.writeString(remark);
        dest.writeString(detectionResultName);
        dest.writeString(detectionValue);
        dest.writeString(createTime);
    }

    /**
     * 0: no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This public static CREATOR is what the framework uses to rebuild tests and arrays of them.
     */
    public static final Creator<FoodTestBean> CREATOR = new Creator<FoodTestBean>() {
        @Override
        public FoodTestBean createFromParcel(Parcel in) {
            return new FoodTestBean(in);
        }

        @Override
        public FoodTestBean[] newArray(int size) {
            return new FoodTestBean[size];
        }
    };

    public String getSampleName() {
        return sampleName;
    }

    public String getIngredientTypeName() {
        return ingredientTypeName;
    }

    public String getNormValue() {
        return normValue;
    }

    public String getRemark() {
        return remark;
    }

    public String getDetectionResultName() {
        return detectionResultName;
    }

    public String getDetectionValue() {
        return detectionValue;
    }

    public String getCreateTime() {
        return createTime;
    }
}
