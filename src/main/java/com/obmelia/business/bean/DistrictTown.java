package com.obmelia.business.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A district with its towns; in the supervision pick it is an expandable row whose sub-items are
 * its towns.
 */
public class DistrictTown extends AbstractExpandableItem<TownItem> implements MultiItemEntity {
    public static final int TYPE_DISTRICT = 0;

    private String districtId;
    private String district;
    private List<TownItem> towns;

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrict() {
        return district;
    }

    public List<TownItem> getTowns() {
        return towns;
    }

    @Override
    public int getItemType() {
        return TYPE_DISTRICT;
    }
}
