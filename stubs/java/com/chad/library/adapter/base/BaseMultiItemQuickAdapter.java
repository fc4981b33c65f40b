// Stand-in for BaseRecyclerViewAdapterHelper's BaseMultiItemQuickAdapter, written from what
// SelectEntranceActivity needs of its adapter: one row layout per item type (addItemType), and
// expandable rows (entity.AbstractExpandableItem) whose sub-rows expand/collapse insert below them
// or remove, with at most one row expanded when setOnlyExpandOne(true).
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();
    private boolean onlyExpandOne;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    public void setOnlyExpandOne(boolean onlyExpandOne) {
        this.onlyExpandOne = onlyExpandOne;
    }

    /** Shows the sub-rows of the row at position below it; returns how many were inserted. */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        T item = mData.get(position);
        if (!(item instanceof AbstractExpandableItem) || ((AbstractExpandableItem) item).isExpanded()) {
            return 0;
        }
        if (onlyExpandOne) {
            for (int i = mData.size() - 1; i >= 0; i--) {
                if (i != position && mData.get(i) instanceof AbstractExpandableItem
                        && ((AbstractExpandableItem) mData.get(i)).isExpanded()) {
                    int removed = collapse(i);
                    if (i < position) {
                        position -= removed;
                    }
                }
            }
        }
        AbstractExpandableItem expandable = (AbstractExpandableItem) item;
        List<T> subItems = expandable.getSubItems();
        expandable.setExpanded(true);
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            mData.addAll(position + 1, subItems);
            notifyItemRangeInserted(position + 1, count);
        }
        notifyItemChanged(position);
        return count;
    }

    /** Hides the sub-rows of the row at position; returns how many were removed. */
    public int collapse(int position) {
        T item = mData.get(position);
        if (!(item instanceof AbstractExpandableItem) || !((AbstractExpandableItem) item).isExpanded()) {
            return 0;
        }
        AbstractExpandableItem expandable = (AbstractExpandableItem) item;
        List subItems = expandable.getSubItems();
        expandable.setExpanded(false);
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            mData.subList(position + 1, position + 1 + count).clear();
            notifyItemRangeRemoved(position + 1, count);
        }
        notifyItemChanged(position);
        return count;
    }
}
