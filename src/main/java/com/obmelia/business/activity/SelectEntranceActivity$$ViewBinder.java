/*
 * Binds SelectEntranceActivity's two RecyclerView fields to their layout views through ButterKnife
 * and clears both in unbind; no click listeners are attached.
 */
package com.obmelia.business.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obmelia.business.R;

public class SelectEntranceActivity$$ViewBinder<T extends SelectEntranceActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if recyclerview1 or recyclerview2 is absent from the layout.
    view = finder.findRequiredView(source, R.id.recyclerview1, "field 'recyclerview1'");
    target.recyclerview1 = finder.castView(view, R.id.recyclerview1, "field 'recyclerview1'");
    view = finder.findRequiredView(source, R.id.recyclerview2, "field 'recyclerview2'");
    target.recyclerview2 = finder.castView(view, R.id.recyclerview2, "field 'recyclerview2'");
  }

  @Override public void unbind(T target) {
    target.recyclerview1 = null;
    target.recyclerview2 = null;
  }
}
