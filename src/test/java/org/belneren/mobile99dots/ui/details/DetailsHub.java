package org.belneren.mobile99dots.ui.details;

import static org.belneren.mobile99dots.FakeBackend.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.UserTap;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The patient details hub as the lists open it, for tests that start a job from its cards. */
public final class DetailsHub {

    private DetailsHub() {
    }

    /** The hub of patient {@code patientId}, once its cards are built. */
    public static PatientDetailsActivity open(int patientId) throws InterruptedException {
        PatientDetailsActivity hub = Robolectric.buildActivity(PatientDetailsActivity.class,
                PatientDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), patientId)).setup().get();
        FakeBackend.idleUntil(() -> cards(hub).getChildCount() > 0);
        return hub;
    }

    public static ViewGroup cards(Activity hub) {
        return hub.findViewById(R.id.support_view);
    }

    /** Taps the hub's card titled {@code title}; the screen it starts. */
    public static Intent tap(Activity hub, String title) {
        ViewGroup cards = cards(hub);
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (title.equals(text(cards.getChildAt(i), R.id.text_view_main_text))) UserTap.tap(cards.getChildAt(i));
        }
        return shadowOf(hub).getNextStartedActivity();
    }
}
