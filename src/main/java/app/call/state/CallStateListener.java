package app.call.state;

import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.modules.CallVideoActivity;
import com.hyphenate.chat.EMCallStateChangeListener;

import common.ext.UiExt;

import kotlin.Metadata;

import lib.base.core.app.AppHolder;
import lib.base.core.util.Tip;
import lib.base.core.util.TipHelper;

import o.a.e_2;

@Metadata(d1 = {"\u0000\u0016\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\u0010\u0000\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u00032\u000e\u0010\u0005\u001a\n \u0004*\u0004\u0018\u00010\u00060\u0006H\n¢\u0006\u0002\b\u0007"}, d2 = {"<anonymous>", "", "callState", "Lcom/hyphenate/chat/EMCallStateChangeListener$CallState;", "kotlin.jvm.PlatformType", "error", "Lcom/hyphenate/chat/EMCallStateChangeListener$CallError;", "onCallStateChanged"}, mv = {1, 1, 16})
public final class CallStateListener implements EMCallStateChangeListener {
    public final CallVideoActivity activity;

    public CallStateListener(CallVideoActivity callVideoActivity) {
        this.activity = callVideoActivity;
    }

    @Override
    public final void onCallStateChanged(CallState callState, CallError callError) {
        if (callState != null) {
            switch (callState) {
                case CONNECTING:
                    UiExt.toast("正在连接对方……", 0, 2);
                    return;
                case CONNECTED:
                    Tip.show("连接成功");
                    return;
                case ACCEPTED:
                    e_2.b(0).a(o.a.k.a.a.a()).a(new StateConsumer(0, this));
                    return;
                case VOICE_PAUSE:
                    UiExt.toast("暂停声音", 0, 2);
                    return;
                case VOICE_RESUME:
                    UiExt.toast("继续声音", 0, 2);
                    return;
                case VIDEO_PAUSE:
                    UiExt.toast("暂停视频", 0, 2);
                    return;
                case VIDEO_RESUME:
                    UiExt.toast("继续视频", 0, 2);
                    return;
                case NETWORK_UNSTABLE:
                    if (callError == CallError.ERROR_NO_DATA) {
                        UiExt.toast("没有通话数据", 0, 2);
                        return;
                    } else {
                        UiExt.toast("网络不稳定", 0, 2);
                        return;
                    }
                case NETWORK_DISCONNECTED:
                    UiExt.toast("网络连接不可用，请检查网络", 0, 2);
                    e_2.b(0).a(o.a.k.a.a.a()).a(new StateConsumer(1, this));
                    return;
                case DISCONNECTED:
                    String refusedText = this.activity.getResources().getString(2131755019);
                    String failureText = this.activity.getResources().getString(R.string.Connection_failure);
                    String offlineText = this.activity.getResources().getString(2131755018);
                    String busyText = this.activity.getResources().getString(2131755015);
                    String noAnswerText = this.activity.getResources().getString(2131755016);
                    String hangUpText = this.activity.getResources().getString(R.string.hang_up);
                    String otherHungUpText = this.activity.getResources().getString(R.string.The_other_is_hang_up);
                    String notAnsweredText = this.activity.getResources().getString(R.string.did_not_answer);
                    String cancelledText = this.activity.getResources().getString(R.string.Has_been_cancelled);
                    String rejectedText = this.activity.getResources().getString(R.string.Refused);
                    if (callError == CallError.REJECTED) {
                        this.activity.callingState = CallVideoActivity.CallingState.BEREFUSED;
                        UiExt.toast(refusedText, 0, 2);
                    } else if (callError == CallError.ERROR_TRANSPORT) {
                        UiExt.toast(failureText, 0, 2);
                    } else if (callError == CallError.ERROR_UNAVAILABLE) {
                        this.activity.callingState = CallVideoActivity.CallingState.OFFLINE;
                        UiExt.toast(offlineText, 0, 2);
                    } else if (callError == CallError.ERROR_BUSY) {
                        this.activity.callingState = CallVideoActivity.CallingState.BUSY;
                        UiExt.toast(busyText, 0, 2);
                    } else if (callError == CallError.ERROR_NORESPONSE) {
                        this.activity.callingState = CallVideoActivity.CallingState.NO_RESPONSE;
                        UiExt.toast(noAnswerText, 0, 2);
                    } else if (callError == CallError.ERROR_LOCAL_SDK_VERSION_OUTDATED || callError == CallError.ERROR_REMOTE_SDK_VERSION_OUTDATED) {
                        this.activity.callingState = CallVideoActivity.CallingState.VERSION_NOT_SAME;
                        TipHelper tipHelper = TipHelper.INSTANCE;
                        String versionText = AppHolder.app.getResources().getString(2131755058);
                        tipHelper.show(versionText, 0);
                    } else if (callError == CallError.ERROR_SERVICE_NOT_ENABLE) {
                        this.activity.callingState = CallVideoActivity.CallingState.SERVICE_NOT_ENABLE;
                        UiExt.toast("服务未启用", 0, 2);
                    } else if (callError == CallError.ERROR_SERVICE_ARREARAGES) {
                        this.activity.callingState = CallVideoActivity.CallingState.SERVICE_ARREARAGES;
                        UiExt.toast("服务欠费", 0, 2);
                    } else if (callError == CallError.ERROR_SERVICE_FORBIDDEN) {
                        this.activity.callingState = CallVideoActivity.CallingState.SERVICE_NOT_ENABLE;
                        UiExt.toast("禁止服务", 0, 2);
                    } else if (this.activity.callingState != CallVideoActivity.CallingState.NORMAL) {
                        this.activity.callingState = CallVideoActivity.CallingState.CANCELLED;
                        UiExt.toast(cancelledText, 0, 2);
                    } else {
                        UiExt.toast(hangUpText, 0, 2);
                    }
                    e_2.b(0).a(o.a.k.a.a.a()).a(new StateConsumer(2, this));
                    return;
                default:
                    break;
            }
        }
        Tip.show(callError.name());
    }
}
