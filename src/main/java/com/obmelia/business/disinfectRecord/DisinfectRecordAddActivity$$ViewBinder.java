/*
 * Wires DisinfectRecordAddActivity to its layout. The device, type, start-time and end-time labels
 * are stored in the activity's fields, and each also forwards clicks to the handler of the same
 * name. The commit button only forwards clicks to tv_commit. unbind clears the four stored labels.
 */
package com.obmelia.business.disinfectRecord;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class DisinfectRecordAddActivity$$ViewBinder<T extends com.obmelia.business.disinfectRecord.DisinfectRecordAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same view variable is reused for each lookup; every listener calls through target,
        // so reassigning view does not change which handler runs.
        view = finder.findRequiredView(source, R.id.tv_device, "field 'tv_device' and method 'tv_device'");
        target.tv_device = finder.castView(view, R.id.tv_device, "field 'tv_device'");
        // Debounced listeners ignore rapid repeat taps, so a double tap opens a single picker or
        // popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_device();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'tv_type'");
        target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_type();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'tv_start_time'");
        target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_start_time();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'tv_end_time'");
        target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_end_time();
            }
        });
        // No field is bound for tv_commit, so unbind has nothing of it to clear.
        view = finder.findRequiredView(source, R.id.tv_commit, "method 'tv_commit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_commit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, so the activity must not touch the labels from then
        // on.
        target.tv_device = null;
        target.tv_type = null;
        target.tv_start_time = null;
        target.tv_end_time = null;
    }
}
