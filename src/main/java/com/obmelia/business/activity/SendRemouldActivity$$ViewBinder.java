/*
 * Connects SendRemouldActivity to its inflated layout. bind looks up the text box and the photo
 * grid into the activity's fields and routes taps on the send button to tv_send. unbind clears
 * both fields again.
 */
package com.obmelia.business.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class SendRemouldActivity$$ViewBinder<T extends SendRemouldActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.tv_send, "method 'tv_send'");
    // The debouncing listener ignores a tap that follows another too closely, so a quick double
    // tap does not normally send the reply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_send();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_content = null;
    target.gridview = null;
  }
}
