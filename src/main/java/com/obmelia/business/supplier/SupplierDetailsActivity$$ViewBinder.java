/*
 * Binds SupplierDetailsActivity's views and taps. bind finds each view by ID, casts it to the
 * target's field type and assigns it. It then wires click listeners for the license image, the
 * edit button and the delete button to the target methods of the same names. The fields keep their
 * et_ names but take the target's types, which here are TextViews. unbind nulls the five view
 * fields but leaves the listeners in place.
 */
package com.obmelia.business.supplier;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class SupplierDetailsActivity$$ViewBinder<T extends SupplierDetailsActivity>
  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if source lacks the ID, so each of these
    // views must exist in the layout.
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_supplier_license();
      }
    });
    // The edit and delete buttons get only listeners. No field on the target holds them.
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'tv_edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_edit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'tv_delete'");
    // Debouncing means a fast double tap on delete opens the confirmation dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_delete();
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
