/*
 * Wires DisinfectRecordActivity to its layout. bind looks up the record list and the date label
 * and stores them in the activity's fields. It routes clicks on the date label and the add button
 * to the activity's handlers of the same names. unbind clears the two stored views again.
 */
package com.obmelia.business.disinfectRecord;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class DisinfectRecordActivity$$ViewBinder<T extends com.obmelia.business.disinfectRecord.DisinfectRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the layout has no such id, so a
        // renamed id shows up at bind time.
        target.recyclerview = finder.<RecyclerView>castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
        View view;
        view = finder.findRequiredView(source, R.id.tv_time_str, "field 'tv_time_str' and method 'tv_time_str'");
        target.tv_time_str = finder.castView(view, R.id.tv_time_str, "field 'tv_time_str'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_time_str();
            }
        });
        // tv_add has no field, only its click handler.
        view = finder.findRequiredView(source, R.id.tv_add, "method 'tv_add'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_add();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay on the views.
        target.recyclerview = null;
        target.tv_time_str = null;
    }
}
