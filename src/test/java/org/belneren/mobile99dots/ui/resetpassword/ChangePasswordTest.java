/*
 * A signed-in UGA user sets a new password twice, first with differing entries and then with
 * matching ones. The mismatch is caught locally: the confirm field's layout shows the mismatch
 * string and nothing is sent. The matching pair goes out as one POST. The fake backend refuses it
 * with a message nested under Error, and that message must come back as a toast.
 */
package org.belneren.mobile99dots.ui.resetpassword;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A signed-in user sets a new password: a mismatch is caught on the screen; a matching pair is sent
 * to the backend, whose refusal message is shown. (On success the app stores the new password through
 * CredentialsUtil, whose native key material is not here.)
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Test
    public void newPasswordIsSentAndRefusalShown() throws Exception {
        // The refusal nests its text under Error.Message rather than a top-level Message.
        try (FakeBackend backend = new FakeBackend().answer("/Api/Account/ResetPassword",
                "{\"Success\":false,\"Error\":{\"Message\":\"Password too weak\"}}")) {
            backend.saveAsDeployment(RuntimeEnvironment.getApplication(), "UGA", false);
            FakeBackend.storeToken(RuntimeEnvironment.getApplication(), "tok-1");
            ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class,
                    ResetPasswordActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
            EditText newPassword = screen.findViewById(R.id.et_new_password);
            EditText confirm = screen.findViewById(R.id.et_confirm_password);

            newPassword.setText("Secret-2024");
            confirm.setText("Secret-2025");
            tap(screen.findViewById(R.id.btn_reset_password));
            // The layout's error is a CharSequence, so String.valueOf turns it into a String for
            // comparison with the resource string.
            assertEquals(screen.getString(R.string.reset_password_mismatch),
                    String.valueOf(((CustomTextInputLayout) screen.findViewById(R.id.til_confirm_password)).getError()));

            confirm.setText("Secret-2024");
            tap(screen.findViewById(R.id.btn_reset_password));
            // The request and its reply are asynchronous, so the looper runs until some toast
            // appears.
            FakeBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Password too weak", ShadowToast.getTextOfLatestToast());
            // Exactly one request proves that the mismatched attempt sent nothing.
            assertEquals(1, backend.requests.size());
            FakeBackend.Request request = backend.requests.get(0);
            assertEquals("POST /Api/Account/ResetPassword", request.method + " " + request.path);
            // Only the quoted new password is searched for; the body's field names are not
            // checked.
            assertTrue(request.body, request.body.contains("\"Secret-2024\""));
        }
    }
}
