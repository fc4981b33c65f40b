/*
 * Wires the registration screen's layout to RegistActivity. bind stores six input and display
 * views on the target, casting each to its field type, then gives five more views debouncing click
 * listeners that call the matching handler methods. unbind nulls the stored fields; the click-only
 * views have no field to clear. Every lookup is required, so a layout lacking any of these ids
 * makes bind fail with the quoted field or method description.
 */
package com.obmelia.business.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView converts each found View to the field's declared type: EditText for the four
        // text inputs, ImageView for iv_code and CheckBox for checkbox2.
        target.et_mobile = finder.castView(finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'"), R.id.et_mobile, "field 'et_mobile'");
        target.et_code = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'et_code'"), R.id.et_code, "field 'et_code'");
        target.et_password1 = finder.castView(finder.findRequiredView(source, R.id.et_password1, "field 'et_password1'"), R.id.et_password1, "field 'et_password1'");
        target.et_password2 = finder.castView(finder.findRequiredView(source, R.id.et_password2, "field 'et_password2'"), R.id.et_password2, "field 'et_password2'");
        target.iv_code = finder.castView(finder.findRequiredView(source, R.id.iv_code, "field 'iv_code'"), R.id.iv_code, "field 'iv_code'");
        target.checkbox2 = finder.castView(finder.findRequiredView(source, R.id.checkbox2, "field 'checkbox2'"), R.id.checkbox2, "field 'checkbox2'");
        // Views from here on are used only for clicks; DebouncingOnClickListener suppresses rapid
        // repeat clicks, so a double tap does not run a handler twice.
        View view1 = finder.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.iv_back();
            }
        });
        View view2 = finder.findRequiredView(source, R.id.tv_register, "method 'tv_register'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.tv_register();
            }
        });
        View view3 = finder.findRequiredView(source, R.id.iv_refresh, "method 'iv_refresh'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.iv_refresh();
            }
        });
        View view4 = finder.findRequiredView(source, R.id.user_yi, "method 'user_yi'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.user_yi();
            }
        });
        View view5 = finder.findRequiredView(source, R.id.zhengce, "method 'zhengce'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.zhengce();
            }
        });
    }

    /**
     * Only the six fields set in bind are cleared; the listeners remain on their views.
     */
    public void unbind(T target) {
        target.et_mobile = null;
        target.et_code = null;
        target.et_password1 = null;
        target.et_password2 = null;
        target.iv_code = null;
        target.checkbox2 = null;
    }
}
