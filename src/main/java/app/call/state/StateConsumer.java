/*
 * Performs the activity-side work that CallStateListener defers to the main thread, choosing the
 * action by the kind fixed at construction; the emitted value is ignored.
 */
package app.call.state;

import zenrevia.kotlin.base.widget.CircleImageView;

import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.modules.CallVideoActivity;

import app.tip.PhoneStateMonitor;

import io.reactivex.functions.Consumer;

/**
 * Runs on the main thread after a call event: kind 0 when the call was accepted,
 * kind 1 when the network was lost, kind 2 when the call ended.
 */
public final class StateConsumer<T> implements Consumer<T> {
    public final int kind;
    /**
     * The owner must be a CallStateListener: every valid kind casts it to reach the activity, so
     * any other owner throws ClassCastException.
     */
    public final Object owner;

    public StateConsumer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(T value) {
        switch (this.kind) {
            case 0: {
                CallVideoActivity activity = ((CallStateListener) this.owner).activity;
                activity.openSpeakerOn();
                activity.stopTimeoutHangup();
                ((CircleImageView) activity.findCachedViewById(R.id.civ_speaker)).setImageResource(2131558405);
                activity.setHandsfreeState(true);
                activity.setInCalling(true);
                activity.callingState = CallVideoActivity.CallingState.NORMAL;
                PhoneStateMonitor instance = PhoneStateMonitor.getInstance(activity);
                PhoneStateMonitor.CallStateListener transferStateListener = activity.getTransferStateListener();
                // The contains check keeps the transfer listener registered only once, even if
                // ACCEPTED arrives repeatedly.
                if (!instance.listeners.contains(transferStateListener)) {
                    instance.listeners.add(transferStateListener);
                }
                return;
            }
            // Kinds 1 and 2 run the same teardown: speaker off, timeout stopped, transfer listener
            // removed, and finish() called last.
            case 1: {
                CallVideoActivity activity = ((CallStateListener) this.owner).activity;
                activity.closeSpeakerOn();
                activity.stopTimeoutHangup();
                PhoneStateMonitor.getInstance(activity).removeListener(activity.getTransferStateListener());
                activity.finish();
                return;
            }
            case 2: {
                CallVideoActivity activity = ((CallStateListener) this.owner).activity;
                activity.closeSpeakerOn();
                activity.stopTimeoutHangup();
                PhoneStateMonitor.getInstance(activity).removeListener(activity.getTransferStateListener());
                activity.finish();
                return;
            }
            default:
                // Any other kind throws NullPointerException, because throw null raises one.
                throw null;
        }
    }
}
