package com.obmelia.business.bean;

/**
 * A surveillance camera of a business: the index code its live preview is asked by, and its name.
 */
public class CamerasBean {
    private String cameraIndexCode;
    private String cameraName;

    public String getCameraIndexCode() {
        return cameraIndexCode;
    }

    public String getCameraName() {
        return cameraName;
    }
}
