/*
 * Connects PCUnitAddActivity's layout to its fields and click handlers. bind looks up each view id
 * in the source and casts the view into the target field of the same name. Where a view is also
 * clickable, it attaches a DebouncingOnClickListener that calls the activity method of that name.
 * unbind nulls the same set of fields afterwards. Every lookup goes through findRequiredView, so
 * the layout must already contain every listed id when bind runs, or binding stops with an error
 * naming the field or method.
 */
package com.obmelia.business.pcunit;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

/**
 * T is bounded by PCUnitAddActivity so that bind can assign the activity's non-private view fields
 * and call its handler methods directly, with no reflection.
 */
public class PCUnitAddActivity$$ViewBinder<T extends PCUnitAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup. Within each block the find, cast and
        // optional listener must stay together, because the next find overwrites it.
        View view;
        // The third argument is only the text used in the error when the id is missing from the
        // layout. It has no effect on the binding itself.
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.et_principal, "field 'et_principal'");
        target.et_principal = finder.castView(view, R.id.et_principal, "field 'et_principal'");
        view = finder.findRequiredView(source, R.id.et_principal_idc, "field 'et_principal_idc'");
        target.et_principal_idc = finder.castView(view, R.id.et_principal_idc, "field 'et_principal_idc'");
        view = finder.findRequiredView(source, R.id.et_moblie, "field 'et_moblie'");
        target.et_moblie = finder.castView(view, R.id.et_moblie, "field 'et_moblie'");
        // For a view that is both a field and a click target, the description names both. The
        // listener goes on the same view object that was just cast into the field.
        view = finder.findRequiredView(source, R.id.et_address, "field 'et_address' and method 'et_address'");
        target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
        // Clicks go through ButterKnife's debouncing listener, so a quick double tap does not
        // start the location screen twice. The final target lets the anonymous listener call back
        // into the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.et_address();
            }
        });

        view = finder.findRequiredView(source, R.id.et_is_haccpauth, "field 'et_is_haccpauth' and method 'et_is_haccpauth'");
        target.et_is_haccpauth = finder.castView(view, R.id.et_is_haccpauth, "field 'et_is_haccpauth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.et_is_haccpauth();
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

        view = finder.findRequiredView(source, R.id.et_peisong_mode, "field 'et_peisong_mode' and method 'et_peisong_mode'");
        target.et_peisong_mode = finder.castView(view, R.id.et_peisong_mode, "field 'et_peisong_mode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.et_peisong_mode();
            }
        });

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
        // The image views are clickable as well; a tap runs the activity's permission request and
        // image picker for that slot.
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

        // v_intro_click and tv_commit are bound only for clicks. The activity keeps no field for
        // them, which is why unbind has nothing to clear for these two ids.
        view = finder.findRequiredView(source, R.id.v_intro_click, "method 'v_intro_click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.v_intro_click();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_commit, "method 'tv_commit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.tv_commit();
            }
        });
    }

    /**
     * unbind clears exactly the fields that bind assigned; the click listeners stay on the views
     * themselves. Any field added to bind needs a matching null assignment here.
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
