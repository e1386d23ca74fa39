package org.belneren.mobile99dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import org.belneren.mobile99dots.ui.countryselector.CountrySelectorActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app starts as Android starts it: the manifest's Application, then its launcher activity. A new
 * user (no deployment saved yet) is sent to the country picker. The picture of that screen, once the
 * countries or the connection error show, is left in target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherLeadsNewUserToCountryPicker() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof M99Application);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);

        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CountrySelectorActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        CountrySelectorActivity picker = Robolectric.buildActivity(CountrySelectorActivity.class, next).setup().get();
        assertEquals("Select Country", String.valueOf(picker.getSupportActionBar().getTitle()));
        ListView countries = picker.findViewById(R.id.lv_selector_items);
        assertEquals(View.VISIBLE, countries.getVisibility());
        // the countries of the backend stand-in (build/start.sh), or the connection error without it
        FakeBackend.idleUntil(() -> countries.getAdapter() != null || picker.findViewById(R.id.btn_retry) != null);

        View screen = picker.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "start-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
