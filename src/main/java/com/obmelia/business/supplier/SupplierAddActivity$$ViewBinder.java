/*
 * Connects SupplierAddActivity's layout to its fields and tap handlers. bind looks up each view by
 * its resource ID, casts it to the target field's type and stores it on the target. It then
 * attaches click listeners that call back into the target. unbind clears the same five view fields
 * so the target no longer holds the views, but it leaves the listeners attached to the views.
 */
package com.obmelia.business.supplier;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class SupplierAddActivity$$ViewBinder<T extends SupplierAddActivity>
  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the ID is absent from source, so
    // every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.et_supplier_name, "field 'et_supplier_name'");
    target.et_supplier_name = finder.castView(view, R.id.et_supplier_name, "field 'et_supplier_name'");
    view = finder.findRequiredView(source, R.id.et_supplier_principal, "field 'et_supplier_principal'");
    target.et_supplier_principal = finder.castView(view, R.id.et_supplier_principal, "field 'et_supplier_principal'");
    view = finder.findRequiredView(source, R.id.et_supplier_mobile, "field 'et_supplier_mobile'");
    target.et_supplier_mobile = finder.castView(view, R.id.et_supplier_mobile, "field 'et_supplier_mobile'");
    view = finder.findRequiredView(source, R.id.et_supplier_address, "field 'et_supplier_address'");
    target.et_supplier_address = finder.castView(view, R.id.et_supplier_address, "field 'et_supplier_address'");
    view = finder.findRequiredView(source, R.id.iv_supplier_license, "field 'iv_supplier_license' and method 'iv_supplier_license'");
    target.iv_supplier_license = finder.castView(view, R.id.iv_supplier_license, "field 'iv_supplier_license'");
    // The license image gets both a field and a handler. DebouncingOnClickListener drops a tap
    // that arrives right after one it has just handled, so a quick double tap starts the picker
    // flow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_supplier_license();
      }
    });
    // The commit button is looked up only to attach its listener. No field on the target holds it.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'tv_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_commit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_supplier_name = null;
    target.et_supplier_principal = null;
    target.et_supplier_mobile = null;
    target.et_supplier_address = null;
    target.iv_supplier_license = null;
  }
}
