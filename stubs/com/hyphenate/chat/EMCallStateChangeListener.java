// Stand-in for the Hyphenate (Easemob) chat SDK's EMCallStateChangeListener (com.hyphenate.chat): call state
// events sent by the stand-in EMCallManager, with the states and errors the callers switch on.
package com.hyphenate.chat;

public interface EMCallStateChangeListener {

    enum CallState {
        CONNECTING, CONNECTED, ACCEPTED, DISCONNECTED,
        VOICE_PAUSE, VOICE_RESUME, VIDEO_PAUSE, VIDEO_RESUME,
        NETWORK_UNSTABLE, NETWORK_DISCONNECTED
    }

    enum CallError {
        ERROR_NONE, REJECTED, ERROR_TRANSPORT, ERROR_UNAVAILABLE, ERROR_BUSY, ERROR_NORESPONSE, ERROR_NO_DATA,
        ERROR_LOCAL_SDK_VERSION_OUTDATED, ERROR_REMOTE_SDK_VERSION_OUTDATED,
        ERROR_SERVICE_NOT_ENABLE, ERROR_SERVICE_ARREARAGES, ERROR_SERVICE_FORBIDDEN
    }

    void onCallStateChanged(CallState callState, CallError error);
}
