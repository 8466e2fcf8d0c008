// Stand-in for the UMeng common SDK (com.umeng.commonsdk.UMConfigure; not served by Maven Central): it
// sends nothing, it only records the initialisation the app asks for.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {

    static volatile boolean initialized;
    static volatile String appKey;
    static volatile String channel;

    private UMConfigure() {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
        UMConfigure.initialized = true;
        Log.i("UMConfigure", "initialised (stand-in, nothing is sent): channel=" + channel + ", deviceType=" + deviceType);
    }
}
