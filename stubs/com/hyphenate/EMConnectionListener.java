// Stand-in for the Hyphenate (Easemob) chat SDK's EMConnectionListener (com.hyphenate): chat-server connection
// events sent by the stand-in EMClient.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
