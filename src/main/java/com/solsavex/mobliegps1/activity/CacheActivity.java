/*
 * Keeps a static list of activities so they can all be finished together, after which the list is
 * emptied; each added activity stays referenced until finishActivity runs.
 */
package com.solsavex.mobliegps1.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存页面，注册完成后一起关闭
 */

public class CacheActivity {

    private static final List<Activity> activityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public static void finishActivity() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }
}
