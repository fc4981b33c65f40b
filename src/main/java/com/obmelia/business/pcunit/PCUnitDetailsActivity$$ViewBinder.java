/*
 * Wires the detail screen's views into its activity. bind looks up each view in the source by its
 * resource id, casts it, stores it in the matching field of the target, and attaches click
 * listeners that forward to the target's handler methods. unbind sets the stored view fields back
 * to null, so the activity holds no view references afterward, though the listeners stay on the
 * views themselves. Every lookup is required, so the layout ids and the activity's fields and
 * methods must match what is looked up here.
 */
package com.obmelia.business.pcunit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

/**
 * The type parameter lets one binder serve PCUnitDetailsActivity or a subclass, and the fields and
 * handlers are reached directly on target, so they must be visible from this package.
 */
public class PCUnitDetailsActivity$$ViewBinder<T extends PCUnitDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: after each findRequiredView it holds the current
    // widget until the next lookup replaces it, so each listener below must be set right after its
    // own lookup.
    View view;
    // The description string goes into the finder's error message when the id is absent from
    // source, so a layout without et_name stops binding at this point.
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    // castView casts the found view to the field's declared type, TextView here, and the same
    // pattern repeats for every field below.
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_principal, "field 'et_principal'");
    target.et_principal = finder.castView(view, R.id.et_principal, "field 'et_principal'");
    view = finder.findRequiredView(source, R.id.et_principal_idc, "field 'et_principal_idc'");
    target.et_principal_idc = finder.castView(view, R.id.et_principal_idc, "field 'et_principal_idc'");
    view = finder.findRequiredView(source, R.id.et_moblie, "field 'et_moblie'");
    target.et_moblie = finder.castView(view, R.id.et_moblie, "field 'et_moblie'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.et_is_haccpauth, "field 'et_is_haccpauth'");
    target.et_is_haccpauth = finder.castView(view, R.id.et_is_haccpauth, "field 'et_is_haccpauth'");
    view = finder.findRequiredView(source, R.id.et_manage_project, "field 'et_manage_project'");
    target.et_manage_project = finder.castView(view, R.id.et_manage_project, "field 'et_manage_project'");
    view = finder.findRequiredView(source, R.id.et_supervise_manage_organization, "field 'et_supervise_manage_organization'");
    target.et_supervise_manage_organization = finder.castView(view, R.id.et_supervise_manage_organization, "field 'et_supervise_manage_organization'");
    view = finder.findRequiredView(source, R.id.et_peisong_mode, "field 'et_peisong_mode'");
    target.et_peisong_mode = finder.castView(view, R.id.et_peisong_mode, "field 'et_peisong_mode'");
    view = finder.findRequiredView(source, R.id.et_safe_principal, "field 'et_safe_principal'");
    target.et_safe_principal = finder.castView(view, R.id.et_safe_principal, "field 'et_safe_principal'");
    view = finder.findRequiredView(source, R.id.et_safe_principal_mobile, "field 'et_safe_principal_mobile'");
    target.et_safe_principal_mobile = finder.castView(view, R.id.et_safe_principal_mobile, "field 'et_safe_principal_mobile'");
    view = finder.findRequiredView(source, R.id.et_max_repast_num, "field 'et_max_repast_num'");
    target.et_max_repast_num = finder.castView(view, R.id.et_max_repast_num, "field 'et_max_repast_num'");
    view = finder.findRequiredView(source, R.id.et_practical_repast_num, "field 'et_practical_repast_num'");
    target.et_practical_repast_num = finder.castView(view, R.id.et_practical_repast_num, "field 'et_practical_repast_num'");
    view = finder.findRequiredView(source, R.id.et_jop_gram, "field 'et_jop_gram'");
    target.et_jop_gram = finder.castView(view, R.id.et_jop_gram, "field 'et_jop_gram'");
    view = finder.findRequiredView(source, R.id.et_supply_schools, "field 'et_supply_schools'");
    target.et_supply_schools = finder.castView(view, R.id.et_supply_schools, "field 'et_supply_schools'");
    view = finder.findRequiredView(source, R.id.et_sc_allow_num, "field 'et_sc_allow_num'");
    target.et_sc_allow_num = finder.castView(view, R.id.et_sc_allow_num, "field 'et_sc_allow_num'");
    view = finder.findRequiredView(source, R.id.et_examine_project, "field 'et_examine_project'");
    target.et_examine_project = finder.castView(view, R.id.et_examine_project, "field 'et_examine_project'");
    view = finder.findRequiredView(source, R.id.et_license_code, "field 'et_license_code'");
    target.et_license_code = finder.castView(view, R.id.et_license_code, "field 'et_license_code'");
    // This description names both the field and the method, because the same view fills a field
    // and also gets a click handler.
    view = finder.findRequiredView(source, R.id.iv_license_image, "field 'iv_license_image' and method 'iv_license_image'");
    target.iv_license_image = finder.castView(view, R.id.iv_license_image, "field 'iv_license_image'");
    // view still holds the license image found above; DebouncingOnClickListener collapses clicks
    // that arrive in quick succession, so iv_license_image runs once per burst of taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // target is final so the anonymous listener can capture it, and the handler runs on that
          // activity when the click happens.
          target.iv_license_image();
        }
      });
    view = finder.findRequiredView(source, R.id.et_food_code, "field 'et_food_code'");
    target.et_food_code = finder.castView(view, R.id.et_food_code, "field 'et_food_code'");
    view = finder.findRequiredView(source, R.id.iv_food_license_image, "field 'iv_food_license_image' and method 'iv_food_license_image'");
    target.iv_food_license_image = finder.castView(view, R.id.iv_food_license_image, "field 'iv_food_license_image'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.iv_food_license_image();
        }
      });
    // The edit and delete views are looked up only to receive listeners; no field stores them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'tv_edit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tv_edit();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'tv_delete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tv_delete();
        }
      });
  }

  /**
   * Clears every field that bind assigned, in the same order; the two button views were never
   * stored, and listeners set on views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.et_name = null;
    target.et_principal = null;
    target.et_principal_idc = null;
    target.et_moblie = null;
    target.et_address = null;
    target.et_is_haccpauth = null;
    target.et_manage_project = null;
    target.et_supervise_manage_organization = null;
    target.et_peisong_mode = null;
    target.et_safe_principal = null;
    target.et_safe_principal_mobile = null;
    target.et_max_repast_num = null;
    target.et_practical_repast_num = null;
    target.et_jop_gram = null;
    target.et_supply_schools = null;
    target.et_sc_allow_num = null;
    target.et_examine_project = null;
    target.et_license_code = null;
    target.iv_license_image = null;
    target.et_food_code = null;
    target.iv_food_license_image = null;
  }
}
