/*
 * Creates the SPUtils singleton when the process starts, so later SPUtils.getInstance() calls find
 * it already set.
 */
package com.solsavex.mobliegps1;

import android.app.Application;

import com.solsavex.mobliegps1.common.SPUtils;

/**
 * 应用入口，为SPUtils提供context
 */

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SPUtils.init(this);
    }
}
