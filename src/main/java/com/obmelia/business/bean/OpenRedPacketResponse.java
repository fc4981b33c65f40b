package com.obmelia.business.bean;

/**
 * One claim of a red packet: who, when and how much (yuan).
 */
public class OpenRedPacketResponse {
    private String name;
    private String createTime;
    private Double amount;

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Double getAmount() {
        return amount;
    }
}
