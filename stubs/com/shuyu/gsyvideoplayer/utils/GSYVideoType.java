// Stand-in for GSYVideoPlayer's GSYVideoType (com.shuyu.gsyvideoplayer.utils): keeps the global show (scaling)
// type and render type that the app sets at start; the stand-in player draws no video, so nothing reads them.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    private static int sShowType = 0;
    private static int sRenderType = 0;

    public static void setShowType(int type) {
        sShowType = type;
    }

    public static int getShowType() {
        return sShowType;
    }

    public static void setRenderType(int type) {
        sRenderType = type;
    }

    public static int getRenderType() {
        return sRenderType;
    }
}
