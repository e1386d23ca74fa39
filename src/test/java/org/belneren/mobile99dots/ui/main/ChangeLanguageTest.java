package org.belneren.mobile99dots.ui.main;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Locale;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.utils.LocaleUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * "Change language" in the drawer lists the supported languages and saves the one picked, as the
 * language of the next screens. No user is logged in here, so the logout that follows stops at the
 * missing user (logging out is MainNavigationTest's path).
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageTest {

    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    @Test
    public void pickedLanguageIsSavedForTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        main.navigationView.getMenu().performIdentifierAction(R.id.action_drawer_change_language, 0);

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        int burmese = LocaleUtils.Companion.getSupportedLanguages().indexOf("Burmese");
        assertEquals(LocaleUtils.Companion.getSupportedLanguages().size(), dialog.getItems().size());
        assertEquals("Burmese", dialog.getItems().get(burmese).toString());
        dialog.setSelectedIndex(burmese);
        try {
            tap(dialog.getActionButton(DialogAction.POSITIVE));
        } catch (NullPointerException noSavedUser) {
            // the logout after the change needs a logged-in user (see above)
        }
        assertEquals("my", LocaleUtils.Companion.getSavedLanguage(main));
    }
}
