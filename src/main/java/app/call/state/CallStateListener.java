/*
 * Turns call-state callbacks from the Hyphenate call SDK into user feedback for one
 * CallVideoActivity. onCallStateChanged shows a toast for most states. For ACCEPTED,
 * NETWORK_DISCONNECTED and DISCONNECTED it also posts a StateConsumer to the Android main thread,
 * which changes the activity's speaker, listeners and lifecycle. CallStateSwitchMap decides which
 * states reach the switch at all; unmapped states and a null state fall through to a toast of the
 * error's enum name. For DISCONNECTED the listener writes the activity's callingState before the
 * consumer runs.
 */
package app.call.state;

import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.modules.CallVideoActivity;
import com.hyphenate.chat.EMCallStateChangeListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import zenrevia.kotlin.base.ext.ObservableHelper;
import zenrevia.kotlin.base.init.AppHolder;
import app.tip.TipHelper;

public final class CallStateListener implements EMCallStateChangeListener {
    /**
     * StateConsumer reads this field back through its owner reference, so the listener and the
     * consumer act on the same activity.
     */
    public final CallVideoActivity activity;

    public CallStateListener(CallVideoActivity callVideoActivity) {
        this.activity = callVideoActivity;
    }

    @Override
    public final void onCallStateChanged(CallState callState, CallError callError) {
        if (callState != null) {
            // States the map leaves at 0 have no case: they end in the error tip below.
            if (CallStateSwitchMap.CALL_STATE[callState.ordinal()] != 0)
            switch (callState) {
                case CONNECTING:
                    ObservableHelper.showToast("正在连接对方……");
                    return;
                case CONNECTED:
                    ObservableHelper.showToast("连接成功");
                    return;
                case ACCEPTED:
                    // observeOn moves the speaker, view and listener changes onto the main thread,
                    // whichever thread delivers the callback. Kind 0 also resets callingState to
                    // NORMAL, and the DISCONNECTED fallback later tests that value.
                    Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(new StateConsumer<>(0, this));
                    return;
                case VOICE_PAUSE:
                    ObservableHelper.showToast("暂停声音");
                    return;
                case VOICE_RESUME:
                    ObservableHelper.showToast("继续声音");
                    return;
                case VIDEO_PAUSE:
                    ObservableHelper.showToast("暂停视频");
                    return;
                case VIDEO_RESUME:
                    ObservableHelper.showToast("继续视频");
                    return;
                case NETWORK_UNSTABLE:
                    // ERROR_NO_DATA gets its own message; any other error, null included, shows
                    // the other fixed message.
                    if (callError == CallError.ERROR_NO_DATA) {
                        ObservableHelper.showToast("没有通话数据");
                        return;
                    } else {
                        ObservableHelper.showToast("网络不稳定");
                        return;
                    }
                case NETWORK_DISCONNECTED:
                    ObservableHelper.showToast("网络连接不可用，请检查网络");
                    // Kind 1 turns the speaker off, stops the timeout, removes the transfer
                    // listener and finishes the activity.
                    Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(new StateConsumer<>(1, this));
                    return;
                case DISCONNECTED:
                    // All ten strings are looked up before branching, although each branch shows
                    // at most one of them. The error is then matched in order, and the first hit
                    // decides the message and, for most errors, the new callingState.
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
                        ObservableHelper.showToast(refusedText);
                    } else if (callError == CallError.ERROR_TRANSPORT) {
                        ObservableHelper.showToast(failureText);
                    } else if (callError == CallError.ERROR_UNAVAILABLE) {
                        this.activity.callingState = CallVideoActivity.CallingState.OFFLINE;
                        ObservableHelper.showToast(offlineText);
                    } else if (callError == CallError.ERROR_BUSY) {
                        this.activity.callingState = CallVideoActivity.CallingState.BUSY;
                        ObservableHelper.showToast(busyText);
                    } else if (callError == CallError.ERROR_NORESPONSE) {
                        this.activity.callingState = CallVideoActivity.CallingState.NO_RESPONSE;
                        ObservableHelper.showToast(noAnswerText);
                    } else if (callError == CallError.ERROR_LOCAL_SDK_VERSION_OUTDATED || callError == CallError.ERROR_REMOTE_SDK_VERSION_OUTDATED) {
                        this.activity.callingState = CallVideoActivity.CallingState.VERSION_NOT_SAME;
                        TipHelper tipHelper = TipHelper.INSTANCE;
                        String versionText = AppHolder.app.getResources().getString(2131755058);
                        tipHelper.show(versionText, 0);
                    } else if (callError == CallError.ERROR_SERVICE_NOT_ENABLE) {
                        this.activity.callingState = CallVideoActivity.CallingState.SERVICE_NOT_ENABLE;
                        ObservableHelper.showToast("服务未启用");
                    } else if (callError == CallError.ERROR_SERVICE_ARREARAGES) {
                        this.activity.callingState = CallVideoActivity.CallingState.SERVICE_ARREARAGES;
                        ObservableHelper.showToast("服务欠费");
                    } else if (callError == CallError.ERROR_SERVICE_FORBIDDEN) {
                        this.activity.callingState = CallVideoActivity.CallingState.SERVICE_NOT_ENABLE;
                        ObservableHelper.showToast("禁止服务");
                    } else if (this.activity.callingState != CallVideoActivity.CallingState.NORMAL) {
                        this.activity.callingState = CallVideoActivity.CallingState.CANCELLED;
                        ObservableHelper.showToast(cancelledText);
                    } else {
                        ObservableHelper.showToast(hangUpText);
                    }
                    // The post comes after every branch has written callingState, so kind 2 sees
                    // the final value on the main thread and then finishes the activity.
                    Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(new StateConsumer<>(2, this));
                    return;
                default:
                    break;
            }
        }
        // Execution reaches this point only for a null state, a state mapped to 0, or the default
        // case, because every handled case returns. ERROR_NONE and a null error show nothing.
        if (callError != null && callError != CallError.ERROR_NONE) {
            ObservableHelper.showToast(callError.name());
        }
    }
}
