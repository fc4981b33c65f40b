/*
 * Connects AnnouncementActivity's bound list and refresh-layout fields, and its send handler, to
 * views in the inflated layout, then clears those fields on unbind.
 */
package com.obmelia.business.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class AnnouncementActivity$$ViewBinder<T extends AnnouncementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    // The send button is looked up only for its click, and the debouncing listener drops rapid
    // repeat taps before tv_send runs.
    view = finder.findRequiredView(source, R.id.tv_send, "method 'tv_send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_send();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared here, and the send button's listener stays on its view.
    target.recyclerview = null;
    target.mRefreshLayout = null;
  }
}
