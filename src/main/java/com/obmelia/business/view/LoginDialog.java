package com.obmelia.business.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.obmelia.business.R;

/**
 * A waiting dialog: a spinner and the message. A tap outside does not close it; the back key does.
 */
public class LoginDialog extends Dialog {

    public LoginDialog(Context context, String msg) {
        super(context, R.style.DefaultDialog);
        setContentView(R.layout.dialog_login);
        ((TextView) findViewById(R.id.tv_msg)).setText(msg);
        setCanceledOnTouchOutside(false);
    }
}
