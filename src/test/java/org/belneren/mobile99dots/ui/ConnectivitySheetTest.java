/*
 * Logs in, opens the main screen and then switches the shadow ConnectivityManager's active
 * network, broadcasting the connectivity change each time. The screen answers each change with a
 * sheet dialog, whose text is read from its window. First the not-connected message shows, then
 * the connected one, and that last sheet then closes by itself.
 */
package org.belneren.mobile99dots.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * When the network goes, a screen shows the not-connected sheet; when it comes back, the sheet says so
 * and then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectivitySheetTest {

    /**
     * Sets the active network, broadcasts the change, lets the main looper run the receivers and
     * returns the text of the latest dialog.
     */
    private static String sheetAfter(Application app, NetworkInfo network) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered on the main looper, so idling it makes the sheet appear
        // before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).innerText().trim();
    }

    @Test
    public void sheetsShowTheirMessagesWhenTheNetworkGoesAndComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The main screen asks for sidebar permissions on start; an empty list is enough for this
        // test.
        try (FakeBackend backend = new FakeBackend().answer("/api/Configuration/SidebarPermissions", "{\"Success\":true,\"Data\":[]}")) {
            LegacyLogin.logIn(backend, "IND", LegacyLogin.user("IND", "\"TypeOfPatientsAdded\":\"IndiaTbPublic\""));
            Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app)).setup();
            // The network present at start is kept so that restoring it later shows the connected
            // sheet.
            NetworkInfo connected = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();

            // A Wi-Fi network in the disconnected state counts as no connection.
            assertEquals(app.getString(R.string.not_connected_internet), sheetAfter(app,
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false)));
            assertEquals(app.getString(R.string.connected_internet), sheetAfter(app, connected));
            Dialog sheet = ShadowDialog.getLatestDialog();
            // The connected sheet closes on its own after a delay, so the test waits for it.
            FakeBackend.idleUntil(() -> !sheet.isShowing());
            assertFalse(sheet.isShowing());
        }
    }
}
