/*
 * Connects IndividualCommitActivity's annotated fields and click methods to the views of its
 * inflated layout. bind looks up each view ID once through the Finder. For each field it casts the
 * view and assigns it, and for clickable IDs it attaches a listener that calls the target method
 * of the same name. unbind clears every field that bind assigned. bind has to run after the layout
 * exists, because every lookup is required.
 */
package com.obmelia.business.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

/**
 * The type bound T is IndividualCommitActivity or a subclass, which lets this binder write the
 * activity's package-private fields and call its handler methods directly.
 */
public class IndividualCommitActivity$$ViewBinder<T extends IndividualCommitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these IDs makes binding fail at
   * that lookup; the quoted description names the field or method in that failure. The lookups run
   * in field order, and each listener is attached right after its view is found.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each block overwrites it before use, so it only ever
    // refers to the view currently being wired.
    View view;
    // castView converts the found View to the declared field type, here EditText, so a layout
    // whose view has a different type fails at binding rather than later inside a handler.
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_canteen_name, "field 'et_canteen_name'");
    target.et_canteen_name = finder.castView(view, R.id.et_canteen_name, "field 'et_canteen_name'");
    view = finder.findRequiredView(source, R.id.et_principal, "field 'et_principal'");
    target.et_principal = finder.castView(view, R.id.et_principal, "field 'et_principal'");
    view = finder.findRequiredView(source, R.id.et_idc, "field 'et_idc'");
    target.et_idc = finder.castView(view, R.id.et_idc, "field 'et_idc'");
    view = finder.findRequiredView(source, R.id.et_moblie, "field 'et_moblie'");
    target.et_moblie = finder.castView(view, R.id.et_moblie, "field 'et_moblie'");
    // tv_type is both a field and a click target, which is why the description mentions both; the
    // same pattern repeats for each dropdown, the address view and the two image views below.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    // DebouncingOnClickListener filters rapid repeated taps before forwarding to doClick, so a
    // double tap on a picker view opens at most one popup; the clicked view argument is ignored
    // and the target's no-arg method is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_type();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qu, "field 'tv_qu' and method 'tv_qu'");
    target.tv_qu = finder.castView(view, R.id.tv_qu, "field 'tv_qu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_qu();
      }
    });
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address' and method 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.et_address();
      }
    });
    view = finder.findRequiredView(source, R.id.et_lianghua_grade, "field 'et_lianghua_grade' and method 'et_lianghua_grade'");
    target.et_lianghua_grade = finder.castView(view, R.id.et_lianghua_grade, "field 'et_lianghua_grade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.et_lianghua_grade();
      }
    });
    view = finder.findRequiredView(source, R.id.et_manage_mode, "field 'et_manage_mode' and method 'et_manage_mode'");
    target.et_manage_mode = finder.castView(view, R.id.et_manage_mode, "field 'et_manage_mode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.et_manage_mode();
      }
    });
    view = finder.findRequiredView(source, R.id.et_school_paragraph, "field 'et_school_paragraph' and method 'et_school_paragraph'");
    target.et_school_paragraph = finder.castView(view, R.id.et_school_paragraph, "field 'et_school_paragraph'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.et_school_paragraph();
      }
    });
    view = finder.findRequiredView(source, R.id.et_zhuguan_section, "field 'et_zhuguan_section' and method 'et_zhuguan_section'");
    target.et_zhuguan_section = finder.castView(view, R.id.et_zhuguan_section, "field 'et_zhuguan_section'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.et_zhuguan_section();
      }
    });
    view = finder.findRequiredView(source, R.id.et_is_new, "field 'et_is_new' and method 'et_is_new'");
    target.et_is_new = finder.castView(view, R.id.et_is_new, "field 'et_is_new'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.et_is_new();
      }
    });
    view = finder.findRequiredView(source, R.id.et_manage_project, "field 'et_manage_project' and method 'et_manage_project'");
    target.et_manage_project = finder.castView(view, R.id.et_manage_project, "field 'et_manage_project'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.et_manage_project();
      }
    });
    view = finder.findRequiredView(source, R.id.et_supervise_manage_organization, "field 'et_supervise_manage_organization' and method 'et_supervise_manage_organization'");
    target.et_supervise_manage_organization = finder.castView(view, R.id.et_supervise_manage_organization, "field 'et_supervise_manage_organization'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.et_supervise_manage_organization();
      }
    });
    // The text inputs from here to et_license_code get fields only and no listener; their values
    // are read when tv_commit runs.
    view = finder.findRequiredView(source, R.id.et_safe_principal, "field 'et_safe_principal'");
    target.et_safe_principal = finder.castView(view, R.id.et_safe_principal, "field 'et_safe_principal'");
    view = finder.findRequiredView(source, R.id.et_safe_principal_mobile, "field 'et_safe_principal_mobile'");
    target.et_safe_principal_mobile = finder.castView(view, R.id.et_safe_principal_mobile, "field 'et_safe_principal_mobile'");
    view = finder.findRequiredView(source, R.id.et_max_repast_num, "field 'et_max_repast_num'");
    target.et_max_repast_num = finder.castView(view, R.id.et_max_repast_num, "field 'et_max_repast_num'");
    view = finder.findRequiredView(source, R.id.et_practical_repast_num, "field 'et_practical_repast_num'");
    target.et_practical_repast_num = finder.castView(view, R.id.et_practical_repast_num, "field 'et_practical_repast_num'");
    view = finder.findRequiredView(source, R.id.et_peican_company_name, "field 'et_peican_company_name'");
    target.et_peican_company_name = finder.castView(view, R.id.et_peican_company_name, "field 'et_peican_company_name'");
    view = finder.findRequiredView(source, R.id.et_rubbish_principal, "field 'et_rubbish_principal'");
    target.et_rubbish_principal = finder.castView(view, R.id.et_rubbish_principal, "field 'et_rubbish_principal'");
    view = finder.findRequiredView(source, R.id.et_rubbish_recycle_company_name, "field 'et_rubbish_recycle_company_name'");
    target.et_rubbish_recycle_company_name = finder.castView(view, R.id.et_rubbish_recycle_company_name, "field 'et_rubbish_recycle_company_name'");
    view = finder.findRequiredView(source, R.id.et_license_code, "field 'et_license_code'");
    target.et_license_code = finder.castView(view, R.id.et_license_code, "field 'et_license_code'");
    // The image views are both displayed into and clickable, so the field is kept for showing the
    // picked file and the listener opens the permission request and picker.
    view = finder.findRequiredView(source, R.id.iv_license_image, "field 'iv_license_image' and method 'iv_license_image'");
    target.iv_license_image = finder.castView(view, R.id.iv_license_image, "field 'iv_license_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_license_image();
      }
    });
    view = finder.findRequiredView(source, R.id.et_food_code, "field 'et_food_code'");
    target.et_food_code = finder.castView(view, R.id.et_food_code, "field 'et_food_code'");
    view = finder.findRequiredView(source, R.id.iv_food_license_image, "field 'iv_food_license_image' and method 'iv_food_license_image'");
    target.iv_food_license_image = finder.castView(view, R.id.iv_food_license_image, "field 'iv_food_license_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_food_license_image();
      }
    });
    // v_intro_click and tv_commit have listeners but no field, so nothing is stored on the target
    // for them and unbind has nothing to clear for these two views.
    view = finder.findRequiredView(source, R.id.v_intro_click, "method 'v_intro_click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.v_intro_click();
      }
    });
    // The commit handler is also debounced here, on top of the ClickUtils check inside tv_commit
    // itself.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'tv_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_commit();
      }
    });
  }

  /**
   * Sets each field that bind assigned back to null so the target no longer references the
   * layout's views; the listeners stay attached to the views themselves. After this, the handlers
   * that read these fields must not run.
   */
  @Override
  public void unbind(T target) {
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
  }
}
