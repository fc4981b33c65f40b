/*
 * Connects the detail screen's layout views to the activity's fields and routes clicks on them to
 * its handler methods. bind looks up each view by id in the source, casts it to the field's
 * declared type and stores it on the target. Where a handler exists, it then attaches a debouncing
 * click listener that calls the matching target method. unbind clears the stored view fields
 * afterwards. Every lookup is required, so a layout lacking one of these ids makes bind fail with
 * the quoted field or method description.
 */
package com.obmelia.business.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obmelia.business.R;

public class RCDataManageDetailsActivity$$ViewBinder<T extends RCDataManageDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.et_check_num = finder.castView(
                finder.findRequiredView(source, R.id.et_check_num, "field 'et_check_num'"),
                R.id.et_check_num,
                "field 'et_check_num'");
        target.et_check_dbl = finder.castView(
                finder.findRequiredView(source, R.id.et_check_dbl, "field 'et_check_dbl'"),
                R.id.et_check_dbl,
                "field 'et_check_dbl'");
        target.et_xc_num = finder.castView(
                finder.findRequiredView(source, R.id.et_xc_num, "field 'et_xc_num'"),
                R.id.et_xc_num,
                "field 'et_xc_num'");
        target.et_zc_result = finder.castView(
                finder.findRequiredView(source, R.id.et_zc_result, "field 'et_zc_result'"),
                R.id.et_zc_result,
                "field 'et_zc_result'");
        // The iv_file1 view is both stored as a field and given a click listener, so one lookup
        // serves both roles, and the description string names both for error reporting.
        View view1 = finder.findRequiredView(source, R.id.iv_file1, "field 'iv_file1' and method 'iv_file1'");
        target.iv_file1 = finder.castView(view1, R.id.iv_file1, "field 'iv_file1'");
        view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_file1();
            }
        });
        // The field iv_file2 is paired with the view whose id is iv_food_license_image, not an id
        // named after the field, so renaming either side must keep this pairing.
        View view2 = finder.findRequiredView(source, R.id.iv_food_license_image, "field 'iv_file2' and method 'iv_file2'");
        target.iv_file2= finder.castView(view2, R.id.iv_food_license_image, "field 'iv_file2'");
        view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_file2();
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_edit, "method 'tv_edit'")).
                setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                    // tv_edit and tv_delete are only clicked, never stored on the target, so
                    // unbind has nothing to clear for them.
                    @Override
                    public void doClick(View p0) {
                        target.tv_edit();
                    }
                });
        ((View) finder.findRequiredView(source, R.id.tv_delete, "method 'tv_delete'")).
                setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.tv_delete();
                    }
                });
    }

    /**
     * Only the six stored view fields are nulled here; the click listeners stay attached to their
     * views.
     */
    @Override
    public void unbind(T target) {
        target.et_check_num = null;
        target.et_check_dbl = null;
        target.et_xc_num = null;
        target.et_zc_result = null;
        target.iv_file1 = null;
        target.iv_file2=null;
    }
}
