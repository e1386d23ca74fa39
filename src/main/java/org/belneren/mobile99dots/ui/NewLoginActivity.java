package org.belneren.mobile99dots.ui;

import android.content.Context;
import android.content.Intent;

/**
 * The login screen as its callers start it. The screen itself is LoginActivity.
 */
public class NewLoginActivity extends LoginActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, NewLoginActivity.class);
    }

    public static Intent createIntentWithToast(Context context, String toastMessage) {
        Intent intent = createIntent(context);
        intent.putExtra(EXTRA_TOAST, toastMessage);
        return intent;
    }
}
