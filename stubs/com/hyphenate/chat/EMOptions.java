// Stand-in for the Hyphenate (Easemob) chat SDK's EMOptions (com.hyphenate.chat): keeps the options given to
// EMClient.init; the stand-in sends no messages, so nothing else reads them.
package com.hyphenate.chat;

public class EMOptions {

    private boolean autoTransferMessageAttachments;
    private boolean autoDownloadThumbnail;

    public void setAutoTransferMessageAttachments(boolean value) {
        autoTransferMessageAttachments = value;
    }

    public boolean getAutoTransferMessageAttachments() {
        return autoTransferMessageAttachments;
    }

    public void setAutoDownloadThumbnail(boolean value) {
        autoDownloadThumbnail = value;
    }

    public boolean getAutoDownloadThumbnail() {
        return autoDownloadThumbnail;
    }
}
