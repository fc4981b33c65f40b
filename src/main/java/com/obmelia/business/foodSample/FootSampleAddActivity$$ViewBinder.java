/*
 * Wires FootSampleAddActivity to its layout. bind stores iv_pic and et_name on the target and
 * attaches debounced click listeners that call target.iv_pic() and target.tv_ok(). unbind nulls
 * the two stored fields.
 */
package com.obmelia.business.foodSample;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class FootSampleAddActivity$$ViewBinder<T extends FootSampleAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same iv_pic view is both assigned to the field and given the click handler, so one
        // lookup serves both.
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic' and method 'iv_pic'");
        target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_pic();
            }
        });
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        // tv_ok is only given a listener and not stored, so it needs no clearing in unbind.
        view = finder.findRequiredView(source, R.id.tv_ok, "method 'tv_ok'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_ok();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields set in bind are cleared; the listeners stay on the views.
        target.iv_pic = null;
        target.et_name = null;
    }
}
