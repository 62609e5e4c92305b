/*
 * A dialog with no title, built from the dialog_loading layout with the given text in its message
 * view; the window feature is requested before setContentView, as the platform requires.
 */
package com.solsavex.mobliegps1.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.solsavex.mobliegps1.R;

/**
 * 加载框
 */

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, String text) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        ((TextView) findViewById(R.id.tv_msg)).setText(text);
    }
}
