/*
 * Serializable holder for one supplier's data, readable only through getters; nothing in the class
 * sets the fields, so they are filled from outside its own methods.
 */
package com.obmelia.business.supplier.bean;

import java.io.Serializable;

/**
 * 供应商: one supplier of a business; supplierLicense is the address of its licence image.
 */
public class Supplier implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape, and any change to
     * the fields alters it.
     */
    private String id;
    private String supplierName;
    private String supplierPrincipal;
    private String supplierMobile;
    private String supplierAddress;
    private String supplierLicense;

    public String getId() {
        return id;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierPrincipal() {
        return supplierPrincipal;
    }

    public String getSupplierMobile() {
        return supplierMobile;
    }

    public String getSupplierAddress() {
        return supplierAddress;
    }

    public String getSupplierLicense() {
        return supplierLicense;
    }
}
