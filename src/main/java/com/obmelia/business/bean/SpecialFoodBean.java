/*
 * Holds a special food's name, remark and creation time as read-only strings, each null until
 * filled from outside.
 */
package com.obmelia.business.bean;

/**
 * One special food (特色食品) of a business.
 */
public class SpecialFoodBean {
    private String name;
    private String remark;
    private String createTime;

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }
}
