/*
 * Leaves each row's layout and binding to subclasses: getView inflates getContentView() only when
 * no row is offered for reuse and then always calls onInitView, so a subclass must set every view
 * in the row, not only the ones that differ.
 */
package com.zj.public_lib.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView adapter over a list: each row inflates getContentView() and is filled by
 * onInitView(view, position).
 */
public abstract class BaseArrayListAdapter extends BaseAdapter {
    protected Context context;
    protected List list;

    public BaseArrayListAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getContentView();

    public abstract void onInitView(View view, int position);

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getContentView(), parent, false);
        }
        onInitView(convertView, position);
        return convertView;
    }

    /**
     * Typed findViewById for the views of a row, so callers need no cast.
     */
    public <T extends View> T get(View view, int id) {
        return view.findViewById(id);
    }
}
