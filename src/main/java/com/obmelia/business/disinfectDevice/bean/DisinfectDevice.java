/*
 * Carries one device's id, name and type as three strings through a Parcel: writeToParcel writes
 * them in that order, the Parcel constructor reads them back in the same order, and CREATOR calls
 * that constructor to rebuild the device on the receiving side.
 */
package com.obmelia.business.disinfectDevice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A disinfection device of a business: its name and type. Handed to the edit screen as a
 * Parcelable extra.
 */
public class DisinfectDevice implements Parcelable {
    private String id;
    private String deviceName;
    private String deviceType;

    /**
     * Read order must stay id, deviceName, deviceType to match writeToParcel, or name and type
     * would trade values.
     */
    protected DisinfectDevice(Parcel in) {
        id = in.readString();
        deviceName = in.readString();
        deviceType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(deviceName);
        dest.writeString(deviceType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DisinfectDevice> CREATOR = new Creator<DisinfectDevice>() {
        @Override
        public DisinfectDevice createFromParcel(Parcel in) {
            return new DisinfectDevice(in);
        }

        @Override
        public DisinfectDevice[] newArray(int size) {
            return new DisinfectDevice[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }
}
