// Stand-in for Umeng's sign-in service (UMShareAPI), which can't be had here. getPlatformInfo hands
// back the profile that a test's own call to setProfile gave that platform, else cancels.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private final Map<SHARE_MEDIA, Map<String, String>> profiles = new EnumMap<>(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Only tests call this; null takes the profile away. */
    public void setProfile(SHARE_MEDIA platform, Map<String, String> profile) {
        profiles.put(platform, profile);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> profile = profiles.get(platform);
        if (profile == null) {
            listener.onCancel(platform, ACTION_GET_PROFILE);
        } else {
            listener.onComplete(platform, ACTION_GET_PROFILE, profile);
        }
    }

    /**
     * Does nothing here; in Umeng's SDK this delivers the sign-in result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
