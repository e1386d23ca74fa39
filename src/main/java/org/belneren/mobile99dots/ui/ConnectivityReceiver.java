package org.belneren.mobile99dots.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.belneren.mobile99dots.utils.Device;

/**
 * Receives connectivity broadcasts and tells its listener whether the device is now online.
 * Registered for ConnectivityManager.CONNECTIVITY_ACTION, it also fires once on registration.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Told on every connectivity broadcast whether a network is available.
     */
    public interface OnConnectivityChangeListener {
        void onConnectivityChanged(Boolean aBoolean);
    }

    private OnConnectivityChangeListener onConnectivityChangeListener;

    public void setOnConnectivityChangeListener(OnConnectivityChangeListener listener) {
        this.onConnectivityChangeListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (onConnectivityChangeListener != null) {
            onConnectivityChangeListener.onConnectivityChanged(Device.isNetworkAvailable(context));
        }
    }
}
