/*
 * Shows the payment result, and its confirm button closes the screen with result code 100.
 */
package com.solsavex.mobliegps1.activity;

import android.os.Bundle;
import android.view.View;

import com.solsavex.mobliegps1.R;

/**
 * 支付结果，点完成返回100
 */

public class PayResult extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        setTitleText("支付结果");
        initView();
    }

    @Override
    public void initView() {
        findViewById(R.id.bt_ok).setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.bt_ok) {
            // PayTest hands this 100 back to Pay, which then finishes with result code 100 as
            // well.
            setResult(100);
            finish();
        }
    }
}
