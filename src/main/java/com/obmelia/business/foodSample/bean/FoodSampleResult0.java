package com.obmelia.business.foodSample.bean;

import java.util.List;

/**
 * One month of food samples (month as yyyy-MM), its days newest first.
 */
public class FoodSampleResult0 {
    private String month;
    private List<FoodSampleResult> monthDatas;

    public String getMonth() {
        return month;
    }

    public List<FoodSampleResult> getMonthDatas() {
        return monthDatas;
    }
}
