package com.obmelia.business.disinfectRecord.bean;

/**
 * One disinfection: the device, the type (typeName its label), start and end as "HH:mm:ss" and
 * the duration in minutes.
 */
public class DisinfectRecord {
    private String deviceName;
    private String typeName;
    private String duration;
    private String startTime;
    private String endTime;

    public String getDeviceName() {
        return deviceName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getDuration() {
        return duration;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
