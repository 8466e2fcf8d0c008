package com.ixnero.foundhygienecity.legalcapacity.modules;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMClient;
import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity;


import app.call.state.CallStateListener;
import app.tip.PhoneStateMonitor;
import zenrevia.kotlin.base.annotation.LayoutRes;
import zenrevia.kotlin.base.annotation.TitleBar;

/**
 * Video call to a seller (extra username: its chat-service name) on the chat SDK's call manager. The call's
 * states reach CallStateListener; once it is answered, a phone call pauses this side's voice and video
 * (PhoneStateMonitor), and an unanswered call is hung up after 50 s. The call ends with the screen.
 */
@LayoutRes(R.layout.activity_call_video)
@TitleBar(isShow = false)
public final class CallVideoActivity extends BaseActivity {

    public enum CallingState {
        NORMAL, BEREFUSED, OFFLINE, BUSY, NO_RESPONSE, VERSION_NOT_SAME, SERVICE_NOT_ENABLE, SERVICE_ARREARAGES, CANCELLED
    }

    /** How the call stands: CANCELLED until it is answered, then NORMAL, or why it failed. */
    public CallingState callingState = CallingState.CANCELLED;
    private boolean isHandsfreeState;
    private final CallStateListener callStateListener = new CallStateListener(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutHangup = () -> EMClient.getInstance().callManager().endCall();
    /** Pauses this side's voice and video while a phone call is taken, and resumes them after it. */
    private final PhoneStateMonitor.CallStateListener transferStateListener = (state, incomingNumber) -> {
        EMCallManager callManager = EMClient.getInstance().callManager();
        if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            callManager.pauseVoiceTransfer();
            callManager.pauseVideoTransfer();
        } else if (state == TelephonyManager.CALL_STATE_IDLE) {
            callManager.resumeVoiceTransfer();
            callManager.resumeVideoTransfer();
        }
    };

    @Override
    public void initConfig(Bundle savedInstanceState) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 1);
                break;
            }
        }
        String username = getIntent().getStringExtra("username");
        ((TextView) findCachedViewById(R.id.tv_call_name)).setText(username);
        findCachedViewById(R.id.civ_speaker).setOnClickListener(v -> {
            if (isHandsfreeState) {
                closeSpeakerOn();
            } else {
                openSpeakerOn();
            }
            setHandsfreeState(!isHandsfreeState);
        });
        findCachedViewById(R.id.tv_hang_up).setOnClickListener(v -> hangUp());
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
        handler.postDelayed(timeoutHangup, 50_000L);
        EMClient.getInstance().callManager().makeVideoCall(username);
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    /** Ends the call; its DISCONNECTED state closes the screen. */
    private void hangUp() {
        stopTimeoutHangup();
        EMClient.getInstance().callManager().endCall();
    }

    @Override
    protected void onDestroy() {
        stopTimeoutHangup();
        EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
        EMClient.getInstance().callManager().endCall();
        PhoneStateMonitor.getInstance(this).removeListener(transferStateListener);
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
        super.onDestroy();
    }

    public void openSpeakerOn() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true);
    }

    public void closeSpeakerOn() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(false);
    }

    public void stopTimeoutHangup() {
        handler.removeCallbacks(timeoutHangup);
    }

    /** Hands-free on or off; the speaker icon is lit while it is on. */
    public void setHandsfreeState(boolean handsfree) {
        isHandsfreeState = handsfree;
        findCachedViewById(R.id.civ_speaker).setAlpha(handsfree ? 1f : 0.4f);
    }

    public void setInCalling(boolean inCalling) {
        ((TextView) findCachedViewById(R.id.tv_call_state)).setText(inCalling ? "通话中" : "正在呼叫…");
    }

    public PhoneStateMonitor.CallStateListener getTransferStateListener() {
        return transferStateListener;
    }

    /** The view with this id (the name the section callbacks call). */
    public View findCachedViewById(int id) {
        return findViewById(id);
    }
}
