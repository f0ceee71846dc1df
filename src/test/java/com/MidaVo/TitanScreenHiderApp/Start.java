/*
 * Walks the app's screens in turn. Starting from the launch intent, it builds and sets up the
 * activity each intent names, idles the main looper, and follows whatever activity that screen
 * started next.
 */
package com.MidaVo.TitanScreenHiderApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command: opens the app's launcher activity in Robolectric, as a fresh install
 * (no overlay permission), and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent is read from the package's manifest, so the walk begins where a
        // launcher would.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("Screen: " + screen.getSimpleName());
            // Two seconds of looper time let delayed navigation, such as the splash timer, fire
            // before the next intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // A null intent ends the loop, so a screen that starts nothing within the two seconds
            // is the last one printed.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
