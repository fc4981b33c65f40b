/*
 * Connects MessageDetailsActivity's title, time and content text views to its layout for
 * ButterKnife. bind finds and casts each view by id, failing with the quoted field name when one
 * is absent or of another type. unbind sets the three fields back to null.
 */
package com.obmelia.business.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obmelia.business.R;

public class MessageDetailsActivity$$ViewBinder<T extends MessageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_time = null;
    target.tv_content = null;
  }
}
