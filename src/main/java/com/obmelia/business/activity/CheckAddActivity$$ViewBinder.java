/*
 * Binds the title and content fields, the picture grid and the two result checkboxes of a
 * CheckAddActivity, and routes clicks on tv_send to its tv_send method. unbind nulls the five view
 * fields but leaves the click listener on tv_send.
 */
package com.obmelia.business.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class CheckAddActivity$$ViewBinder<T extends com.obmelia.business.activity.CheckAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_project_name, "field 'et_project_name'");
    target.et_project_name = finder.castView(view, R.id.et_project_name, "field 'et_project_name'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.checkbox1, "field 'checkbox1'");
    target.checkbox1 = finder.castView(view, R.id.checkbox1, "field 'checkbox1'");
    view = finder.findRequiredView(source, R.id.checkbox2, "field 'checkbox2'");
    target.checkbox2 = finder.castView(view, R.id.checkbox2, "field 'checkbox2'");
    // Only a click listener is attached for tv_send; the activity holds no field for that view.
    view = finder.findRequiredView(source, R.id.tv_send, "method 'tv_send'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.tv_send();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.et_project_name = null;
    target.et_content = null;
    target.gridview = null;
    target.checkbox1 = null;
    target.checkbox2 = null;
  }
}
