/*
 * Lists districts with their towns nested under them. Tapping a district row expands or collapses
 * its towns, and tapping a town hands that TownItem to the listener set through
 * setOnclickTownListener. The row type picks the layout, so data should hold only DistrictTown and
 * TownItem entries.
 */
package com.obmelia.business.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obmelia.business.R;
import com.obmelia.business.bean.DistrictTown;
import com.obmelia.business.bean.TownItem;

import java.util.List;

/**
 * Districts that open to their towns on a tap; a tapped town is reported to the listener.
 */
public class SelectEntranceAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Optional. While it is null, taps on towns do nothing.
     */
    private OnclickTownListener onclickTownListener;

    public SelectEntranceAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(DistrictTown.TYPE_DISTRICT, R.layout.item_select_district);
        addItemType(TownItem.TYPE_TOWN, R.layout.item_select_town);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped entry is read from the adapter's current data, which includes the
                // towns of expanded districts, so the position matches the row on screen.
                MultiItemEntity item = getData().get(position);
                if (item instanceof DistrictTown) {
                    if (((DistrictTown) item).isExpanded()) {
                        collapse(position);
                    } else {
                        expand(position);
                    }
                } else if (onclickTownListener != null) {
                    onclickTownListener.clickTown((TownItem) item);
                }
            }
        });
    }

    public void setOnclickTownListener(OnclickTownListener onclickTownListener) {
        this.onclickTownListener = onclickTownListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof DistrictTown) {
            DistrictTown districtTown = (DistrictTown) item;
            // The arrow shows the district's state: an expanded district reads "▼ " before its
            // name, and a collapsed one reads "▶ ".
            helper.setText(R.id.tv_district, (districtTown.isExpanded() ? "▼ " : "▶ ") + districtTown.getDistrict());
        } else {
            TownItem townItem = (TownItem) item;
            TextView tv_town = helper.getView(R.id.tv_town);
            tv_town.setText(townItem.getTownName());
            // The selected state comes from isSelect for the layout to style; convert only reads
            // the flag and never changes it.
            tv_town.setSelected(townItem.isSelect());
        }
    }

    public interface OnclickTownListener {
        void clickTown(TownItem townItem);
    }
}
