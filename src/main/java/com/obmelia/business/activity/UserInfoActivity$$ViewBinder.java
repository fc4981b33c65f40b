/*
 * Connects UserInfoActivity to its layout. bind looks up the avatar image and the nickname box
 * into their fields, makes the avatar call iv_head when tapped and makes the save button call
 * tv_save. unbind clears the two fields.
 */
package com.obmelia.business.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'et_nickname'");
    target.et_nickname = finder.castView(view, R.id.et_nickname, "field 'et_nickname'");
    // The avatar view is looked up a second time, this time for its click listener; iv_head is the
    // name of both the field and the method.
    view = finder.findRequiredView(source, R.id.iv_head, "method 'iv_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_head();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'tv_save'");
    // Both listeners are debounced, so a fast double tap does not normally fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_save();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_head = null;
    target.et_nickname = null;
  }
}
