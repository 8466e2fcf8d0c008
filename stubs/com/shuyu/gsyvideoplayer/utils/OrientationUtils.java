// Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer.utils): rotates the activity between
// portrait and landscape when the player's fullscreen button asks (resolveByClick) and reports the current type.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    private Activity mActivity;
    private int mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        mActivity = activity;
    }

    /** Switches landscape <-> portrait. */
    public void resolveByClick() {
        if (mActivity == null) return;
        mScreenType = mScreenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        mActivity.setRequestedOrientation(mScreenType);
    }

    public int getScreenType() {
        return mScreenType;
    }

    /** Drops the activity; later clicks do nothing. */
    public void releaseListener() {
        mActivity = null;
    }
}
