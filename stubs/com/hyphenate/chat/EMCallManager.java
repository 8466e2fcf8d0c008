// Stand-in for the Hyphenate (Easemob) chat SDK's EMCallManager (com.hyphenate.chat), whose real calls need
// native media code and the chat server. It keeps the current call's peer and state and tells the listeners each
// change, as the real one does: makeVideoCall -> CONNECTING, CONNECTED; the peer answering -> ACCEPTED; endCall or
// the peer hanging up -> DISCONNECTED. The peer is played by remoteAnswer()/remoteHangup() (for tests or a server
// stand-in). Listeners are called on the caller's thread.
package com.hyphenate.chat;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMCallManager {

    private final EMClient client;
    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private String peer;
    private CallState state = CallState.DISCONNECTED;
    private boolean voicePaused;
    private boolean videoPaused;

    EMCallManager(EMClient client) {
        this.client = client;
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    /** Calls username; without a login or a name the call fails at once (DISCONNECTED, ERROR_TRANSPORT). */
    public void makeVideoCall(String username) {
        if (!client.isLoggedInBefore() || username == null || username.isEmpty()) {
            notifyState(CallState.DISCONNECTED, CallError.ERROR_TRANSPORT);
            return;
        }
        peer = username;
        voicePaused = videoPaused = false;
        notifyState(CallState.CONNECTING, CallError.ERROR_NONE);
        notifyState(CallState.CONNECTED, CallError.ERROR_NONE);
    }

    /** Hangs up (or cancels) the current call. */
    public void endCall() {
        if (peer == null) return;
        peer = null;
        notifyState(CallState.DISCONNECTED, CallError.ERROR_NONE);
    }

    /** The peer answers the ringing call. */
    public void remoteAnswer() {
        if (peer != null && state == CallState.CONNECTED) notifyState(CallState.ACCEPTED, CallError.ERROR_NONE);
    }

    /** The peer ends the call with the given reason (REJECTED, ERROR_BUSY, ERROR_NONE for a hang-up ...). */
    public void remoteHangup(CallError error) {
        if (peer == null) return;
        peer = null;
        notifyState(CallState.DISCONNECTED, error);
    }

    /** Stops / restarts sending this side's voice or video (the peer sees VOICE_PAUSE ...), e.g. during a phone call. */
    public void pauseVoiceTransfer() {
        voicePaused = true;
    }

    public void resumeVoiceTransfer() {
        voicePaused = false;
    }

    public void pauseVideoTransfer() {
        videoPaused = true;
    }

    public void resumeVideoTransfer() {
        videoPaused = false;
    }

    public boolean isVoiceTransferPaused() {
        return voicePaused;
    }

    public boolean isVideoTransferPaused() {
        return videoPaused;
    }

    /** The user called, or null when there is no call. */
    public String getPeer() {
        return peer;
    }

    public CallState getCallState() {
        return state;
    }

    private void notifyState(CallState newState, CallError error) {
        state = newState;
        for (EMCallStateChangeListener l : listeners) l.onCallStateChanged(newState, error);
    }
}
