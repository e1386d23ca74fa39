/*
 * Receives Firebase Cloud Messaging callbacks and passes each new registration token to an
 * injected helper, while incoming message payloads are left unhandled. The helper field is filled
 * in onCreate, before any callback uses it.
 */
package org.belneren.mobile99dots.notification;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

import javax.inject.Inject;

import org.belneren.mobile99dots.M99Application;
import org.belneren.mobile99dots.utils.M99FirebaseMessagingServiceHelper;

public class M99FirebaseMessagingService extends FirebaseMessagingService {

    private final String channelId = "everwell_hub_notifications";
    private final int notificationId = new Random().nextInt(60000);

    @Inject
    M99FirebaseMessagingServiceHelper helper;

    @Override
    public void onCreate() {
        // Injection must happen here, because onNewToken dereferences helper and would fail with a
        // null field if this step were skipped.
        super.onCreate();
        //inject dependency
        ((M99Application) getApplication()).getComponent().inject(this);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Incoming messages are not handled here.
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        // Whatever storage or upload the token needs is done inside the helper, not in this
        // service.
        helper.setToken(s);
    }
}
