package com.obmelia.business.bean;

/**
 * 供应商 as the trace-source upload lists them to pick one.
 */
public class SupplierBean {
    private String id;
    private String supplierName;

    public String getId() {
        return id;
    }

    public String getSupplierName() {
        return supplierName;
    }
}
