// Stand-in for the Hyphenate (Easemob) chat SDK's EMChatManager (com.hyphenate.chat). The real one loads the
// user's conversations from its local database after login; the stand-in chat server keeps no conversations.
package com.hyphenate.chat;

public class EMChatManager {

    public void loadAllConversations() {
        // No conversations are stored, so there is nothing to load.
    }
}
