package com.obmelia.business.supplier;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

/**
 * Butter Knife binder for SupplierActivity. It wires the two view fields and the tv_add click to
 * tv_add.
 */
public class SupplierActivity$$ViewBinder<T extends SupplierActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView throws if the id is missing from the layout. The quoted field name is
        // used in that error.
        target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"), R.id.mRefreshLayout, "field 'mRefreshLayout'");
        ((View)finder.findRequiredView(source,R.id.tv_add, "method 'tv_add'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    // The debouncing listener ignores rapid repeat taps, so tv_add runs once per
                    // tap burst.
                    public void doClick(View view) {
                        target.tv_add();
                    }
                });
    }

    public void unbind(T target) {

        // Unbinding clears only the view fields. The listener on tv_add stays attached.
        target.recyclerview = null;
        target.mRefreshLayout = null;
    }
}
