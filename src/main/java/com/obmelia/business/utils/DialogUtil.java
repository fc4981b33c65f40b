/*
 * Builds two centred modal dialogs from layout files and routes their yes and no taps to
 * caller-supplied callback interfaces. Each method inflates its layout, looks up the buttons,
 * wires click listeners, sets the window width to five sixths of the screen and shows the dialog.
 * A tap outside the dialog closes it without calling either callback. A null activity returns
 * without showing anything or calling back.
 */
package com.obmelia.business.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obmelia.business.R;

public class DialogUtil {
    private static WindowManager.LayoutParams params;

    /**
     * Shows a message with yes and no buttons; back must be non-null because both click handlers
     * call it without a check.
     */
    public static void showHintDialogs(Activity context, String content, DialogBack back) {

        if (context == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_hint_view,
                null);
        final Dialog showdialog = new Dialog(context , R.style.DefaultDialog);
        TextView yesView = view.findViewById(R.id.tv_yes);
        TextView noView = view.findViewById(R.id.tv_no);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(content);

        showdialog.setContentView(view);
        yesView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the dialog is still showing while clickOK
                // executes.
                back.clickOK();
                showdialog.dismiss();
            }

        });
        noView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The order is reversed here: the dialog is already dismissed when clickNO runs.
                showdialog.dismiss();
                back.clickNO();
            }
        });

        WindowManager manager = context.getWindowManager();
        Display defaultDisplay = manager.getDefaultDisplay();
        WindowManager.LayoutParams attributes = showdialog.getWindow().getAttributes();
        // Dividing first truncates, so a 1080 px display gives 1080 / 6 * 5 = 900, and 1085 px
        // also gives 900.
        attributes.width = defaultDisplay.getWidth() / 6 * 5;
        showdialog.getWindow().setAttributes(attributes);
        showdialog.setCanceledOnTouchOutside(true);
        showdialog.show();
    }


    /**
     * Shows a dialog with two text fields and yes and no buttons, reporting what the user typed.
     */
    public static void showTemDialogs(Activity context, DialogTem back) {

        if (context == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tem_inport,
                null);
        final Dialog showdialog = new Dialog(context , R.style.DefaultDialog);
        TextView yesView = view.findViewById(R.id.tv_yes);
        TextView noView = view.findViewById(R.id.tv_no);
        final EditText et_value = view.findViewById(R.id.et_value);
        final EditText et_remark = view.findViewById(R.id.et_remark);

        showdialog.setContentView(view);
        yesView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String value = et_value.getText().toString();
                String remark = et_remark.getText().toString();
                // Only the dialog and the two raw strings, possibly empty, are passed on; the
                // dialog is not dismissed here, so closing it after the input is checked is up to
                // the callback.
                back.clickOK(showdialog ,value ,remark);
            }

        });
        noView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showdialog.dismiss();
                back.clickNO();
            }
        });

        WindowManager manager = context.getWindowManager();
        Display defaultDisplay = manager.getDefaultDisplay();
        WindowManager.LayoutParams attributes = showdialog.getWindow().getAttributes();
        attributes.width = defaultDisplay.getWidth() / 6 * 5;
        showdialog.getWindow().setAttributes(attributes);
        showdialog.setCanceledOnTouchOutside(true);
        showdialog.show();
    }


    /**
     * Callbacks for showHintDialogs; neither is called when the dialog closes by an outside tap.
     */
    public interface DialogBack {
        void clickOK();
        void clickNO();
    }


    public interface DialogInput {
        void clickOK(Dialog dialog, String content);
        void clickNO();
    }



    /**
     * Callbacks for showTemDialogs; clickOK receives the open dialog so it can close it.
     */
    public interface DialogTem {
        void clickOK(Dialog dialog , String value, String remark);
        void clickNO();
    }

}
