/*
 * Serves as the child row of the district list: getItemType returns TYPE_TOWN (1), distinct from
 * DistrictTown's 0, so a multi-type adapter can tell town rows from district rows.
 */
package com.obmelia.business.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A town of a district; select marks the town whose merchants are listed.
 */
public class TownItem implements MultiItemEntity {
    public static final int TYPE_TOWN = 1;

    private String id;
    private String townName;
    private String districtName;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getTownName() {
        return townName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Changes only this town; clearing the previously marked town is left to the caller.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int getItemType() {
        return TYPE_TOWN;
    }
}
