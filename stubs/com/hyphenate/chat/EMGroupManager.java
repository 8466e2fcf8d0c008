// Stand-in for the Hyphenate (Easemob) chat SDK's EMGroupManager (com.hyphenate.chat). The real one loads the
// user's groups from its local database after login; the stand-in chat server keeps no groups.
package com.hyphenate.chat;

public class EMGroupManager {

    public void loadAllGroups() {
        // No groups are stored, so there is nothing to load.
    }
}
