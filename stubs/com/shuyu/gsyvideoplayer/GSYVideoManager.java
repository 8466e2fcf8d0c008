// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer): keeps the stand-in players that are
// playing so releaseAllVideos() can stop them all.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GSYVideoManager {

    private static final List<WeakReference<StandardGSYVideoPlayer>> PLAYERS = new ArrayList<>();

    public static void register(StandardGSYVideoPlayer player) {
        unregister(player);
        PLAYERS.add(new WeakReference<>(player));
    }

    public static void unregister(StandardGSYVideoPlayer player) {
        for (Iterator<WeakReference<StandardGSYVideoPlayer>> it = PLAYERS.iterator(); it.hasNext(); ) {
            StandardGSYVideoPlayer p = it.next().get();
            if (p == null || p == player) it.remove();
        }
    }

    /** Stops every player that is playing or paused. */
    public static void releaseAllVideos() {
        List<WeakReference<StandardGSYVideoPlayer>> players = new ArrayList<>(PLAYERS);
        PLAYERS.clear();
        for (WeakReference<StandardGSYVideoPlayer> ref : players) {
            StandardGSYVideoPlayer p = ref.get();
            if (p != null) p.release();
        }
    }
}
