/*
 * Binds the ledger-add screen's views to the activity's fields and sends their clicks to its
 * handler methods. bind runs once after the layout is inflated, and unbind clears the stored
 * references afterwards. Every lookup is required, so a layout without one of these ids fails at
 * bind time rather than later. Each of the six click handlers shares one pattern: find the view,
 * cast it, store it, then attach a debouncing listener that calls the handler of the same name.
 */
package com.obmelia.business.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class LegderAddActivity$$ViewBinder<T extends com.obmelia.business.activity.LegderAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the source layout. The description string
    // is only used to build that error message.
    view = finder.findRequiredView(source, R.id.tv_product_type, "field 'tv_product_type' and method 'tv_product_type'");
    // castView checks the found view against the declared widget type, so a layout that swaps the
    // widget kind fails here instead of at first use.
    target.tv_product_type = finder.<TextView>castView(view, R.id.tv_product_type, "field 'tv_product_type'");
    // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap does not run
    // the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tv_product_type();
        }
      });
    // The three text inputs are stored without listeners; the activity reads them only when the
    // form is submitted.
    target.et_product_name = finder.<EditText>castView(finder.<View>findRequiredView(source, R.id.et_product_name, "field 'et_product_name'"), R.id.et_product_name, "field 'et_product_name'");
    target.et_product_amount = finder.<EditText>castView(finder.<View>findRequiredView(source, R.id.et_product_amount, "field 'et_product_amount'"), R.id.et_product_amount, "field 'et_product_amount'");
    target.et_remark = finder.<EditText>castView(finder.<View>findRequiredView(source, R.id.et_remark, "field 'et_remark'"), R.id.et_remark, "field 'et_remark'");
    view = finder.findRequiredView(source, R.id.tv_supplier_id, "field 'tv_supplier_id' and method 'tv_supplier_id'");
    target.tv_supplier_id = finder.<TextView>castView(view, R.id.tv_supplier_id, "field 'tv_supplier_id'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tv_supplier_id();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit' and method 'tv_unit'");
    target.tv_unit = finder.<TextView>castView(view, R.id.tv_unit, "field 'tv_unit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tv_unit();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_qualified_prove, "field 'iv_qualified_prove' and method 'iv_qualified_prove'");
    target.iv_qualified_prove = finder.<ImageView>castView(view, R.id.iv_qualified_prove, "field 'iv_qualified_prove'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.iv_qualified_prove();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_ticket, "field 'iv_ticket' and method 'iv_ticket'");
    target.iv_ticket = finder.<ImageView>castView(view, R.id.iv_ticket, "field 'iv_ticket'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.iv_ticket();
        }
      });
    // The grid gets no listener here; its cells install their own click handlers in the adapter.
    target.gridview = finder.<GridView>castView(finder.<View>findRequiredView(source, R.id.gridview, "field 'gridview'"), R.id.gridview, "field 'gridview'");
    // The send button only triggers a method and is never stored on the target, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_send, "method 'tv_send'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tv_send();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tv_product_type = null;
    target.et_product_name = null;
    target.et_product_amount = null;
    target.et_remark = null;
    target.tv_supplier_id = null;
    target.tv_unit = null;
    target.iv_qualified_prove = null;
    target.iv_ticket = null;
    target.gridview = null;
  }
}
