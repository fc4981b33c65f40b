package com.obmelia.business.TemMeasuring.bean;

/**
 * One temperature reading: state 1 normal, 2 out of range (stateName its label), measuringTime as
 * "yyyy-MM-dd HH:mm:ss".
 */
public class TemMeasuring {
    private String temperature;
    private int state;
    private String stateName;
    private String measuringTime;

    public String getTemperature() {
        return temperature;
    }

    public int getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public String getMeasuringTime() {
        return measuringTime;
    }
}
