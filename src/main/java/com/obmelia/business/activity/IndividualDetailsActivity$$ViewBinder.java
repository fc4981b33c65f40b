/*
 * Connects IndividualDetailsActivity's view fields and click handlers to views in its layout, and
 * clears those fields again. bind finds each view by its R.id through the Finder, casts it to the
 * declared field type and stores it on the target. Five views also get a click listener that
 * forwards to the target method of the same name, and two of those are not kept as fields. unbind
 * sets every field that bind assigned back to null but leaves the listeners on the views, so the
 * fields can only be used between the two calls.
 */
package com.obmelia.business.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

/**
 * The binder sits in the activity's package, which lets it assign the package-private view fields
 * and call the handler methods directly; T also accepts any subclass of the activity.
 */
public class IndividualDetailsActivity$$ViewBinder<T extends com.obmelia.business.activity.IndividualDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a listener, so the listener goes onto the
    // same instance that was stored on the target.
    View view;
    // findRequiredView throws instead of returning null when the id is not in the layout; the
    // description string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'tv_send'");
    // castView checks the found view against the field's type, so a layout that uses an
    // incompatible widget for this id fails during bind rather than later.
    target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap runs tv_send once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on, because the handler takes no arguments; the target
        // reads its own fields and state instead.
        target.tv_send();
      }
    });
    // From here on, views that need only a field are looked up and cast in a single expression,
    // with no listener attached.
    target.et_name = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'et_name'"), R.id.et_name, "field 'et_name'");
    target.et_canteen_name = finder.castView(finder.findRequiredView(source, R.id.et_canteen_name, "field 'et_canteen_name'"), R.id.et_canteen_name, "field 'et_canteen_name'");
    target.et_principal = finder.castView(finder.findRequiredView(source, R.id.et_principal, "field 'et_principal'"), R.id.et_principal, "field 'et_principal'");
    target.et_idc = finder.castView(finder.findRequiredView(source, R.id.et_idc, "field 'et_idc'"), R.id.et_idc, "field 'et_idc'");
    target.et_moblie = finder.castView(finder.findRequiredView(source, R.id.et_moblie, "field 'et_moblie'"), R.id.et_moblie, "field 'et_moblie'");
    target.tv_type = finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'"), R.id.tv_type, "field 'tv_type'");
    target.tv_qu = finder.castView(finder.findRequiredView(source, R.id.tv_qu, "field 'tv_qu'"), R.id.tv_qu, "field 'tv_qu'");
    target.et_address = finder.castView(finder.findRequiredView(source, R.id.et_address, "field 'et_address'"), R.id.et_address, "field 'et_address'");
    target.et_lianghua_grade = finder.castView(finder.findRequiredView(source, R.id.et_lianghua_grade, "field 'et_lianghua_grade'"), R.id.et_lianghua_grade, "field 'et_lianghua_grade'");
    target.et_manage_mode = finder.castView(finder.findRequiredView(source, R.id.et_manage_mode, "field 'et_manage_mode'"), R.id.et_manage_mode, "field 'et_manage_mode'");
    target.et_school_paragraph = finder.castView(finder.findRequiredView(source, R.id.et_school_paragraph, "field 'et_school_paragraph'"), R.id.et_school_paragraph, "field 'et_school_paragraph'");
    target.et_zhuguan_section = finder.castView(finder.findRequiredView(source, R.id.et_zhuguan_section, "field 'et_zhuguan_section'"), R.id.et_zhuguan_section, "field 'et_zhuguan_section'");
    target.et_is_new = finder.castView(finder.findRequiredView(source, R.id.et_is_new, "field 'et_is_new'"), R.id.et_is_new, "field 'et_is_new'");
    target.et_manage_project = finder.castView(finder.findRequiredView(source, R.id.et_manage_project, "field 'et_manage_project'"), R.id.et_manage_project, "field 'et_manage_project'");
    target.et_supervise_manage_organization = finder.castView(finder.findRequiredView(source, R.id.et_supervise_manage_organization, "field 'et_supervise_manage_organization'"), R.id.et_supervise_manage_organization, "field 'et_supervise_manage_organization'");
    target.et_supervise_manage_organization_mobile = finder.castView(finder.findRequiredView(source, R.id.et_supervise_manage_organization_mobile, "field 'et_supervise_manage_organization_mobile'"), R.id.et_supervise_manage_organization_mobile, "field 'et_supervise_manage_organization_mobile'");
    target.et_safe_principal = finder.castView(finder.findRequiredView(source, R.id.et_safe_principal, "field 'et_safe_principal'"), R.id.et_safe_principal, "field 'et_safe_principal'");
    target.et_safe_principal_mobile = finder.castView(finder.findRequiredView(source, R.id.et_safe_principal_mobile, "field 'et_safe_principal_mobile'"), R.id.et_safe_principal_mobile, "field 'et_safe_principal_mobile'");
    target.et_max_repast_num = finder.castView(finder.findRequiredView(source, R.id.et_max_repast_num, "field 'et_max_repast_num'"), R.id.et_max_repast_num, "field 'et_max_repast_num'");
    target.et_practical_repast_num = finder.castView(finder.findRequiredView(source, R.id.et_practical_repast_num, "field 'et_practical_repast_num'"), R.id.et_practical_repast_num, "field 'et_practical_repast_num'");
    target.et_peican_company_name = finder.castView(finder.findRequiredView(source, R.id.et_peican_company_name, "field 'et_peican_company_name'"), R.id.et_peican_company_name, "field 'et_peican_company_name'");
    target.et_rubbish_principal = finder.castView(finder.findRequiredView(source, R.id.et_rubbish_principal, "field 'et_rubbish_principal'"), R.id.et_rubbish_principal, "field 'et_rubbish_principal'");
    target.et_rubbish_recycle_company_name = finder.castView(finder.findRequiredView(source, R.id.et_rubbish_recycle_company_name, "field 'et_rubbish_recycle_company_name'"), R.id.et_rubbish_recycle_company_name, "field 'et_rubbish_recycle_company_name'");
    target.et_license_code = finder.castView(finder.findRequiredView(source, R.id.et_license_code, "field 'et_license_code'"), R.id.et_license_code, "field 'et_license_code'");
    // The licence image is both a stored ImageView and a click target, so it goes through the same
    // lookup, cast and listener steps as tv_send.
    view = finder.findRequiredView(source, R.id.iv_license_image, "field 'iv_license_image' and method 'iv_license_image'");
    target.iv_license_image = finder.castView(view, R.id.iv_license_image, "field 'iv_license_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_license_image();
      }
    });
    target.et_food_code = finder.castView(finder.findRequiredView(source, R.id.et_food_code, "field 'et_food_code'"), R.id.et_food_code, "field 'et_food_code'");
    // Same pattern for the food licence image: the field is stored first, then the listener
    // forwards to iv_food_license_image.
    view = finder.findRequiredView(source, R.id.iv_food_license_image, "field 'iv_food_license_image' and method 'iv_food_license_image'");
    target.iv_food_license_image = finder.castView(view, R.id.iv_food_license_image, "field 'iv_food_license_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_food_license_image();
      }
    });
    // tv_commit only receives a field; clicks on it are not forwarded to any handler.
    target.tv_commit = finder.castView(finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit'"), R.id.tv_commit, "field 'tv_commit'");
    // ll_qr and v_intro_click are looked up only to attach listeners. Neither is kept on the
    // target, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_qr, "method 'll_qr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_qr();
      }
    });
    view = finder.findRequiredView(source, R.id.v_intro_click, "method 'v_intro_click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.v_intro_click();
      }
    });
  }

  /**
   * Nulls each field that bind set, in the same order, so the activity stops holding view
   * references. It does not remove the click listeners, and those still capture the target.
   */
  @Override
  public void unbind(T target) {
    target.tv_send = null;
    target.et_name = null;
    target.et_canteen_name = null;
    target.et_principal = null;
    target.et_idc = null;
    target.et_moblie = null;
    target.tv_type = null;
    target.tv_qu = null;
    target.et_address = null;
    target.et_lianghua_grade = null;
    target.et_manage_mode = null;
    target.et_school_paragraph = null;
    target.et_zhuguan_section = null;
    target.et_is_new = null;
    target.et_manage_project = null;
    target.et_supervise_manage_organization = null;
    target.et_supervise_manage_organization_mobile = null;
    target.et_safe_principal = null;
    target.et_safe_principal_mobile = null;
    target.et_max_repast_num = null;
    target.et_practical_repast_num = null;
    target.et_peican_company_name = null;
    target.et_rubbish_principal = null;
    target.et_rubbish_recycle_company_name = null;
    target.et_license_code = null;
    target.iv_license_image = null;
    target.et_food_code = null;
    target.iv_food_license_image = null;
    target.tv_commit = null;
  }
}
