/*
 * Carries one trace-source record as ten read-only strings, the amount included, so any arithmetic
 * or numeric sorting on productAmount needs parsing first; Serializable lets the record be written
 * as one object.
 */
package com.obmelia.business.bean;

import java.io.Serializable;

/**
 * 台账(溯源)记录: one trace-source record as the list sends it, with the names of its coded
 * fields; imageTopic holds the product images' addresses comma-separated.
 */
public class LedgerRecordBean implements Serializable {
    private String createTime;
    private String productName;
    private String productAmount;
    private String productUnitName;
    private String productTypeName;
    private String supplierName;
    private String remark;
    /**
     * A single string, not a list: splitting on commas yields the addresses, e.g. "a.jpg,b.jpg"
     * gives two. A null value must be checked before splitting.
     */
    private String imageTopic;
    private String qualifiedProve;
    private String ticket;

    public String getCreateTime() {
        return createTime;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductAmount() {
        return productAmount;
    }

    public String getProductUnitName() {
        return productUnitName;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getRemark() {
        return remark;
    }

    public String getImageTopic() {
        return imageTopic;
    }

    public String getQualifiedProve() {
        return qualifiedProve;
    }

    public String getTicket() {
        return ticket;
    }
}
