/*
 * Shows a web page under a title, both taken from the starting intent's "title" and "url" extras.
 */
package com.solsavex.mobliegps1.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.solsavex.mobliegps1.R;
import com.solsavex.mobliegps1.common.URL;

/**
 * 说明页面：显示传入的标题，加载传入的url，没有url时加载免责声明
 */

public class Instructions extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
        setTitleText(getIntent().getStringExtra("title"));
        initView();
    }

    @Override
    public void initView() {
        String url = getIntent().getStringExtra("url");
        WebView webView = findViewById(R.id.webview);
        // With no url extra, URL.editExempt is loaded instead, which is what the disclaimer page
        // shows.
        webView.loadUrl(url != null ? url : URL.editExempt);
    }

    @Override
    public void widgetClick(View v) {
    }
}
