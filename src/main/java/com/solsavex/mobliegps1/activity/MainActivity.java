/*
 * Shows the app-name title with the back arrow hidden; sign-in and registration open this screen,
 * and it handles no clicks.
 */
package com.solsavex.mobliegps1.activity;

import android.os.Bundle;
import android.view.View;

import com.solsavex.mobliegps1.R;

/**
 * 登录后的主页
 */

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitleText(getString(R.string.app_name));
        // Hidden after setTitleText, which had just given the arrow a finish listener.
        HideLeftImg();
    }

    @Override
    public void initView() {
    }

    @Override
    public void widgetClick(View v) {
    }
}
