/*
 * Receives the outcome of the chat client login: success loads all groups and conversations into
 * the client and shows a toast, failure toasts the code and message.
 */
package app.login.span;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import app.tip.TipHelper;

public final class LoginCallback implements EMCallBack {

    @Override
    public void onSuccess() {
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        TipHelper.SHORT("登录聊天服务器成功！");
    }

    @Override
    public void onError(int code, String error) {
        TipHelper.SHORT("登录聊天服务器失败！code=" + code + "error=" + error);
    }

    @Override
    public void onProgress(int progress, String status) {
        // A null status becomes an empty toast.
        TipHelper.SHORT(status == null ? "" : status);
    }
}
