/*
 * Builds a square grid of image cells. setImagesData asks the adapter for one ImageView per
 * address and loads it, onMeasure squares the view on its width and sizes each child to one cell,
 * and onLayout places the cells row by row with the rows centred vertically. Column count and cell
 * size are worked out again from the current child count on every pass, so the adapter must be set
 * before the data, and a new gap takes effect on the next layout.
 */
package com.obmelia.business.view.groupimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * A square group avatar: up to nine images in a grid of one column (1 image), two (2-4) or
 * three (5-9), the cells separated by the gap.
 */
public class NineGridImageView extends ViewGroup {
    private static final int MAX_SIZE = 9;
    private GroupImageAdapter mAdapter;
    private int mGap;

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(GroupImageAdapter adapter) {
        mAdapter = adapter;
    }

    public void setGap(int gap) {
        mGap = gap;
        requestLayout();
    }

    /**
     * Clears the old cells first, so a null list or a missing adapter leaves the grid empty;
     * addresses past the ninth are ignored.
     */
    public void setImagesData(List<String> lists) {
        removeAllViews();
        if (lists == null || mAdapter == null) {
            return;
        }
        for (int i = 0; i < Math.min(lists.size(), MAX_SIZE); i++) {
            ImageView imageView = mAdapter.generateImageView(getContext());
            addView(imageView);
            mAdapter.onDisplayImage(getContext(), imageView, lists.get(i));
        }
        requestLayout();
    }

    private int getColumns() {
        int count = getChildCount();
        return count <= 1 ? 1 : count <= 4 ? 2 : 3;
    }

    private int getCellSize() {
        int columns = getColumns();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // Example: 300 px wide, no padding, a gap of 10 and five images give three columns and
        // cells of (300 - 20) / 3 = 93 px.
        return (width - mGap * (columns - 1)) / columns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
        // setMeasuredDimension must come first because getCellSize reads the measured width; a
        // negative size, when the gaps exceed the width, is clamped to zero.
        int cell = MeasureSpec.makeMeasureSpec(Math.max(getCellSize(), 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cell, cell);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = getColumns();
        int cell = getCellSize();
        int count = getChildCount();
        // Ceiling division, so five cells in three columns give two rows.
        int rows = (count + columns - 1) / columns;
        // the rows are centred top to bottom in the square
        int top0 = getPaddingTop() + (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()
                - rows * cell - (rows - 1) * mGap) / 2;
        // With the example above, top0 is (300 - 186 - 10) / 2 = 52, and the fifth cell (i = 4)
        // sits at left 103, top 155.
        for (int i = 0; i < count; i++) {
            int left = getPaddingLeft() + (i % columns) * (cell + mGap);
            int top = top0 + (i / columns) * (cell + mGap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
