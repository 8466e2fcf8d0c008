/*
 * Builds a table once, at class load, indexed by CallState ordinal: entries are nonzero for the
 * ten states CallStateListener handles and 0 for all others. Sizing it from values() keeps every
 * ordinal in range. The listener only tests entries against zero.
 */
package app.call.state;

import com.hyphenate.chat.EMCallStateChangeListener.CallState;

public final class CallStateSwitchMap {
    public static final int[] CALL_STATE;

    static {
        int[] mapping = new int[CallState.values().length];
        CALL_STATE = mapping;
        mapping[CallState.CONNECTING.ordinal()] = 1;
        mapping[CallState.CONNECTED.ordinal()] = 2;
        mapping[CallState.ACCEPTED.ordinal()] = 3;
        mapping[CallState.VOICE_PAUSE.ordinal()] = 8;
        mapping[CallState.VOICE_RESUME.ordinal()] = 9;
        mapping[CallState.VIDEO_PAUSE.ordinal()] = 6;
        mapping[CallState.VIDEO_RESUME.ordinal()] = 7;
        mapping[CallState.NETWORK_UNSTABLE.ordinal()] = 5;
        mapping[CallState.NETWORK_DISCONNECTED.ordinal()] = 4;
        mapping[CallState.DISCONNECTED.ordinal()] = 10;
    }
}
