/*
 * Wires FoodSampleActivity to its layout. bind assigns the required recyclerview to the target's
 * field and routes tv_add clicks through a DebouncingOnClickListener to target.tv_add(). unbind
 * clears only the recyclerview field.
 */
package com.obmelia.business.foodSample;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class FoodSampleActivity$$ViewBinder<T extends FoodSampleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        // tv_add only gets a click listener and is never stored on the target, so unbind has no
        // second field to null.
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
        target.recyclerview = null;
    }
}
