// Stand-in for the Hyphenate (Easemob) chat SDK's EMClient (com.hyphenate.chat), whose real build needs native
// code and the chat server. It keeps the login state and calls the callbacks as the service does on success
// (login -> onSuccess and the connection listeners' onConnected; logout -> onSuccess). disconnect(code) plays the
// server dropping the connection (onDisconnected). Callbacks run on the caller's thread.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMCallManager callManager = new EMCallManager(this);
    private Context context;
    private EMOptions options;
    private boolean debugMode;
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.context = context;
        this.options = options;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** Logs in; an empty user name or password is refused with onError. */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            if (callback != null) callback.onError(101, "invalid user name");
            return;
        }
        if (password == null || password.isEmpty()) {
            if (callback != null) callback.onError(102, "invalid password");
            return;
        }
        currentUser = username;
        if (callback != null) callback.onSuccess();
        for (EMConnectionListener l : connectionListeners) l.onConnected();
    }

    /** Logs out (unbindToken only matters to push, which the stand-in has not); returns 0 for success. */
    public int logout(boolean unbindToken) {
        callManager.endCall();
        currentUser = null;
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /** The server drops the connection with errorCode (e.g. 206: logged in on another device). */
    public void disconnect(int errorCode) {
        for (EMConnectionListener l : connectionListeners) l.onDisconnected(errorCode);
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }
}
