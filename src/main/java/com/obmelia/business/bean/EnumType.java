package com.obmelia.business.bean;

/**
 * One option of an enum code list: the label shown and the value sent.
 */
public class EnumType {
    private String enumLabel;
    private String enumValue;

    public String getEnumLabel() {
        return enumLabel;
    }

    public void setEnumLabel(String enumLabel) {
        this.enumLabel = enumLabel;
    }

    public String getEnumValue() {
        return enumValue;
    }

    public void setEnumValue(String enumValue) {
        this.enumValue = enumValue;
    }
}
