package com.obmelia.business.bean;

import java.util.List;

/**
 * The options of one enum code (enumCd) as getEnumCodeLists answers them.
 */
public class EnumTypes {
    private String enumCd;
    private List<EnumType> enumTypes;

    public String getEnumCd() {
        return enumCd;
    }

    public List<EnumType> getEnumTypes() {
        return enumTypes;
    }
}
