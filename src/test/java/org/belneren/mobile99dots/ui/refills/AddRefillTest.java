/*
 * Walks the two-page add-refill form for patient 21 on an IND deployment, backed by a fake
 * backend. open stores the deployment and a token before building the activity, then idles the
 * main looper so start-up work has run. chooseProduct completes the first product card. One test
 * checks that Next is gated on each page, inspects the posted body and expects RESULT_OK. The
 * other has the server refuse: the refusal message must be shown, the screen must stay open, and
 * the last page's progress dot must return to its unselected size.
 */
package org.belneren.mobile99dots.ui.refills;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import java.time.Duration;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.custom.FormViews;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Adding a prescription refill, started as the refills list starts it (createAddIntent with the
 * patient id). (The list and the refill view, which read the logged-in user, are in RefillsTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class AddRefillTest {

    private static AddRefillActivity open(FakeBackend backend) {
        Context app = RuntimeEnvironment.getApplication();
        // The deployment and token must exist before buildActivity, because the screen reads them
        // as it starts.
        backend.saveAsDeployment(app, "IND", false);
        FakeBackend.storeToken(app, "token-1");
        AddRefillActivity screen = Robolectric.buildActivity(AddRefillActivity.class,
                AddRefillActivity.createAddIntent(app, 21)).setup().get();
        // Runs the queued main-thread work so the form is fully set up before the caller touches
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** 30 units of AKT-2 (private, adult) for 15 days. */
    private static void chooseProduct(AddRefillActivity screen) {
        // Only the first product card is filled; the expected body later checks just the fields
        // ending in 1.
        View product = screen.findViewById(R.id.viewProduct1);
        tap(product.findViewById(R.id.radioPrivate));
        tap(product.findViewById(R.id.radioAdult));
        ((Spinner) product.findViewById(R.id.spinnerProductName)).setSelection(1);
        // Spinner index 1 is expected to be AKT-2, as the sent body asserts. The looper is idled
        // so whatever the selection triggers has run before units and days are typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) product.findViewById(R.id.editTextNumberOfUnits)).setText("30");
        ((EditText) product.findViewById(R.id.etNumberOfDays)).setText("15");
    }

    @Test
    public void productIsChosenAndTheRefillIsSentForThePatient() throws Exception {
        try (FakeBackend backend = new FakeBackend()
                .answer("/api/Refills/AddRefill", "{\"Success\":true}")) {
            AddRefillActivity screen = open(backend);
            View next = screen.findViewById(R.id.next);
            // Next starts disabled because no product has been chosen yet.
            assertFalse(next.isEnabled());

            chooseProduct(screen);
            assertTrue(next.isEnabled());
            tap(next);

            // The validation page may be left empty; a chemist id alone is not enough.
            EditText chemist = screen.findViewById(R.id.textChemistId);
            chemist.setText("CH-7");
            assertFalse(next.isEnabled());
            chemist.setText("");
            assertTrue(next.isEnabled());
            tap(next);

            // Sending is asynchronous; awaitRequest waits until the AddRefill request reaches the
            // fake backend.
            FakeBackend.Request sent = backend.awaitRequest("/api/Refills/AddRefill");
            assertEquals("POST", sent.method);
            // These are substring checks on the raw JSON. Units and days are expected as bare
            // numbers and the other fields as quoted strings. The body is passed as the message so
            // a failure prints it.
            assertTrue(sent.body, sent.body.contains("\"PatientId\":21")
                    && sent.body.contains("\"ProductType1\":\"Private\"")
                    && sent.body.contains("\"AdultOrPediatric1\":\"Adult\"")
                    && sent.body.contains("\"ProductName1\":\"AKT-2\"")
                    && sent.body.contains("\"NumberOfUnits1\":30")
                    && sent.body.contains("\"NumberOfDays1\":15"));
            // The screen finishes only after the success reply is handled, so the result code is
            // read after it is finishing.
            FakeBackend.idleUntil(screen::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        }
    }

    @Test
    public void lastPageKeepsItsDotWhenTheServerRefusesTheRefill() throws Exception {
        try (FakeBackend backend = new FakeBackend()
                .answer("/api/Refills/AddRefill", "{\"Success\":false,\"Message\":\"Stock closed\"}")) {
            AddRefillActivity screen = open(backend);
            chooseProduct(screen);
            tap(screen.findViewById(R.id.next));
            tap(screen.findViewById(R.id.next));

            // Waits until the refusal message from the server's Message field appears anywhere in
            // the window.
            FakeBackend.idleUntil(() -> FormViews.shows(screen.getWindow().getDecorView(), "Stock closed"));
            assertTrue(FormViews.shows(screen.getWindow().getDecorView(), "Stock closed"));
            // Lets 500 ms of scheduled main-thread work run, so a delayed finish would already
            // have happened before isFinishing is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertFalse(screen.isFinishing());
            ViewGroup dots = screen.findViewById(R.id.dotted_progress_bar);
            // A scale of exactly 1f (delta 0) means unselected; index 1 is the dot of the second
            // and last page.
            assertEquals("the last page's dot is no longer selected", 1f, dots.getChildAt(1).getScaleX(), 0f);
        }
    }
}
