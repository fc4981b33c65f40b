// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity: a row that names its own view type
// (BaseMultiItemQuickAdapter picks the row layout registered for it with addItemType).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
