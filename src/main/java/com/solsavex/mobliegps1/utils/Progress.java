/*
 * Full-screen progress screen with no title bar that closes itself once the static flag isok
 * becomes true, checking it once a second through a main-thread handler.
 */
package com.solsavex.mobliegps1.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.solsavex.mobliegps1.R;

/**
 * 自定义进度显示
 */

public class Progress extends Activity {

    /**
     * Static and never reset here, so once it is true any later Progress screen closes on its
     * first check.
     */
    public static boolean isok = false;
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress1);
        handler.post(updateThread);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending check so the runnable cannot call finish after the screen is
        // destroyed.
        handler.removeCallbacks(updateThread);
    }

    Runnable updateThread = new Runnable() {
        public void run() { //check once per second until isok is set, then close
            if (isok) {
                handler.removeCallbacks(updateThread);
                finish();
            } else handler.postDelayed(updateThread, 1000);
        }
    };
}
