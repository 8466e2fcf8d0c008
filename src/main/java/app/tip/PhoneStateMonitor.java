/*
 * Keeps one process-wide monitor that registers a PhoneStateListener with the system
 * TelephonyManager for call-state changes. Each change is forwarded to every CallStateListener in
 * its list, and listening stops in finalize.
 */
package app.tip;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

//通过TelephonyManager类来得到电话的状态
public class PhoneStateMonitor {
    public TelephonyManager telephonyManager;
    public static PhoneStateMonitor instance = null;
    public List<CallStateListener> listeners = null;


    /**
     * The unlocked test skips locking once the instance exists, and the locked test stops two
     * threads from both constructing it. The context matters only on the first call.
     */
    public static PhoneStateMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (PhoneStateMonitor.class) {
                if (instance == null) {
                    instance = new PhoneStateMonitor(context);
                }
            }
        }

        return instance;
    }

    public PhoneStateMonitor(Context context) {
        telephonyManager = (TelephonyManager) context
                .getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // A copy-on-write list lets listeners be removed while the callback loop is iterating,
        // without a ConcurrentModificationException.
        listeners = new CopyOnWriteArrayList<CallStateListener>();
        if (telephonyManager != null) {
            telephonyManager.listen(stateListener,
                    PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Passes LISTEN_NONE to stop call-state callbacks when this object is garbage collected.
     */
    @Override
    public void finalize() throws Throwable {
        if (telephonyManager != null) {
            telephonyManager.listen(stateListener,
                    PhoneStateListener.LISTEN_NONE);
        }
        super.finalize();
    }

    /**
     * Field initialisers run before the constructor body, so this listener is already set when
     * listen is called with it.
     */
    public PhoneStateListener stateListener = new PhoneStateListener() {
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            for (CallStateListener oneListener : listeners) {
                oneListener.onCallStateChanged(state, incomingNumber);
            }

        }
    };

    public void removeListener(CallStateListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public interface CallStateListener {
        void onCallStateChanged(int state, String incomingNumber);
    }

}
