package com.obmelia.business.foodSample.bean;

/**
 * 食品留样: one sample, its meal name and the address of its photo.
 */
public class FoodSample {
    private String sampleName;
    private String sampleImg;

    public String getSampleName() {
        return sampleName;
    }

    public String getSampleImg() {
        return sampleImg;
    }
}
