/*
 * Connects LegderDetailsActivity's nine view fields to the views of its layout for ButterKnife.
 * bind finds each view by id in source and casts it to the field's type. unbind sets the same
 * fields back to null, so the activity holds no views after its layout is gone.
 */
package com.obmelia.business.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obmelia.business.R;

public class LegderDetailsActivity$$ViewBinder<T extends LegderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView fail when the id is absent from the layout or its view has
    // another type, and the quoted text names the field in that error. A layout change that drops
    // or retypes one of these views therefore shows up here, at bind time.
    view = finder.findRequiredView(source, R.id.tv_product_type, "field 'tv_product_type'");
    target.tv_product_type = finder.castView(view, R.id.tv_product_type, "field 'tv_product_type'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tv_product_name'");
    target.tv_product_name = finder.castView(view, R.id.tv_product_name, "field 'tv_product_name'");
    view = finder.findRequiredView(source, R.id.tv_product_amount, "field 'tv_product_amount'");
    target.tv_product_amount = finder.castView(view, R.id.tv_product_amount, "field 'tv_product_amount'");
    view = finder.findRequiredView(source, R.id.tv_supplier, "field 'tv_supplier'");
    target.tv_supplier = finder.castView(view, R.id.tv_supplier, "field 'tv_supplier'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.iv_qualified_prove, "field 'iv_qualified_prove'");
    target.iv_qualified_prove = finder.castView(view, R.id.iv_qualified_prove, "field 'iv_qualified_prove'");
    view = finder.findRequiredView(source, R.id.iv_ticket, "field 'iv_ticket'");
    target.iv_ticket = finder.castView(view, R.id.iv_ticket, "field 'iv_ticket'");
  }

  @Override
  public void unbind(T target) {
    // Clears only the fields that bind set, so this list must grow with bind when a view is added.
    target.tv_product_type = null;
    target.tv_product_name = null;
    target.tv_product_amount = null;
    target.tv_supplier = null;
    target.tv_remark = null;
    target.tv_time = null;
    target.gridview = null;
    target.iv_qualified_prove = null;
    target.iv_ticket = null;
  }
}
