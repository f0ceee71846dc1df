/*
 * Checks the launch screen's two routes. Setup must clear any stored feature and stop
 * FeatureService at once. After a delay it opens MainMenu when overlays may be drawn, or
 * PermissionActivity, tagged with the SplashScreen extra, when they may not.
 */
package com.MidaVo.TitanScreenHiderApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.MidaVo.TitanScreenHiderApp.Activities.MainMenu.MainMenu;
import com.MidaVo.TitanScreenHiderApp.Activities.PermissionActivity;
import com.MidaVo.TitanScreenHiderApp.Activities.Splash_Screen.SplashScreen;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.FeatureService;
import com.MidaVo.TitanScreenHiderApp.Tools.TOOL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;

public class SplashScreenTest extends AppTest {

    @Test
    public void startResetsTheFeatureAndOpensMainMenuWithOverlayPermission() {
        // BOOK is stored first so that the reset to 0 can be seen.
        tool.setFeature(TOOL.BOOK);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        assertEquals(0, tool.getCurrentFeature());
        assertEquals(FeatureService.class.getName(), stoppedService());
        // The 1500 ms idle covers the splash delay on this route; the permission route is checked
        // after only 700 ms.
        idle(1500);
        assertEquals(MainMenu.class.getName(), className(shadowOf(splash).getNextStartedActivity()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startWithoutOverlayPermissionOpensPermissionActivity() {
        ShadowSettings.setCanDrawOverlays(false);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        idle(700);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), className(next));
        assertTrue(next.hasExtra("SplashScreen"));
    }
}
