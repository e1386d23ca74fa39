/*
 * Background service that waits for a phone call to finish and then opens the details screen for
 * one patient. A caller starts it with the intent from createIntent. onStartCommand reads the
 * patient id and registers a CallFinishedListener with the TelephonyManager obtained in onCreate.
 * When the call ends, that listener's callback launches PatientDetailsActivity and stops this
 * start. A new start or onDestroy unregisters the previous listener first, so each service
 * instance keeps at most one listener.
 */
package org.belneren.mobile99dots.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.concurrent.Callable;

import org.belneren.mobile99dots.ui.details.PatientDetailsActivity;

public class PhoneListenerService extends Service {

    private static final String EXTRA_PATIENT_ID = "org.belneren.mobile99dots.PhoneListenerService.EXTRA_PATIENT_ID";

    private TelephonyManager telephonyManager;
    private CallFinishedListener callFinishedListener;

    public static Intent createIntent(Context context, int patientId) {
        Intent intent = new Intent(context, PhoneListenerService.class);
        intent.putExtra(EXTRA_PATIENT_ID, patientId);
        return intent;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // This is a started-only service, so binding returns null and is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops call-state callbacks from reaching a listener after the service
        // is destroyed.
        if (callFinishedListener != null) {
            telephonyManager.listen(callFinishedListener, PhoneStateListener.LISTEN_NONE);
            callFinishedListener = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A value of -1 means the extra is missing. With no patient to open, the start is dropped
        // and is not redelivered.
        int patientId = intent.getIntExtra(EXTRA_PATIENT_ID, -1);
        if (patientId == -1) {
            return START_NOT_STICKY;
        }
        // A repeated start replaces the earlier listener, so only the most recent patient's
        // callback stays registered.
        if (callFinishedListener != null) {
            telephonyManager.listen(callFinishedListener, PhoneStateListener.LISTEN_NONE);
        }
        // The callback runs once the call is over. Starting an activity from a service context
        // needs FLAG_ACTIVITY_NEW_TASK, and stopSelf(startId) stops the service only if no newer
        // start has arrived since.
        callFinishedListener = new CallFinishedListener(telephonyManager, () -> {
            Intent intent1 = PatientDetailsActivity.createIntent(PhoneListenerService.this, patientId);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
            stopSelf(startId);
            return null;
        });
        telephonyManager.listen(callFinishedListener, PhoneStateListener.LISTEN_CALL_STATE);
        Log.d(getClass().getSimpleName(), "Listening for a phone call...");
        // If the process is killed, the system restarts the service with this same intent, so the
        // patient id is kept.
        return START_REDELIVER_INTENT;
    }

    public static class CallFinishedListener extends PhoneStateListener {

        private final Callable<Void> callback;
        private final TelephonyManager telephonyManager;
        /**
         * This is set once the phone goes off hook, and IDLE counts as a finished call only after
         * that. For example, an IDLE state reported at registration, before any call, is ignored.
         */
        private boolean callOffHook = false;

        public CallFinishedListener(TelephonyManager telephonyManager, Callable<Void> callback) {
            this.callback = callback;
            this.telephonyManager = telephonyManager;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.d(CallFinishedListener.class.getSimpleName(), "CALL_STATE_IDLE");
                    if (callOffHook) {
                        try {
                            Log.d(CallFinishedListener.class.getSimpleName(), "Call completed");
                            callback.call();
                            // The listener removes itself after the callback returns normally, so
                            // a finished call triggers the callback once.
                            telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
                        } catch (Exception e) {
                            // A checked exception from the Callable is rethrown as it is, without
                            // wrapping.
                            throw sneakyThrow(e);
                        }
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    callOffHook = true;
                    Log.d(CallFinishedListener.class.getSimpleName(), "CALL_STATE_OFFHOOK");
                    break;
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
