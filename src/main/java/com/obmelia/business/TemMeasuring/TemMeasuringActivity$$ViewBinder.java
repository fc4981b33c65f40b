/*
 * Connects TemMeasuringActivity's two view fields to the inflated layout and sends taps on the
 * date text to the activity's tv_time_str method; unbind clears both fields again.
 */
package com.obmelia.business.TemMeasuring;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class TemMeasuringActivity$$ViewBinder<T extends com.obmelia.business.TemMeasuring.TemMeasuringActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so both views must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tv_time_str, "field 'tv_time_str' and method 'tv_time_str'");
    target.tv_time_str = finder.castView(view, R.id.tv_time_str, "field 'tv_time_str'");
    // The debouncing listener ignores repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_time_str();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.tv_time_str = null;
  }
}
