/*
 * Robolectric tests of FeatureService, which puts a floating bubble and a trash target on screen
 * as windows. Each test saves a feature in TOOL, creates the service, idles the looper once and
 * takes the static bubbleView. Taps on the bubble are checked against the started, stopped or
 * launched component. running() fakes ActivityManager to drive the bubble's visibility and
 * toggling. Touch events drag the bubble onto the trash, and the foreground notification's intent
 * stops every feature service.
 */
package com.MidaVo.TitanScreenHiderApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.MidaVo.TitanScreenHiderApp.Activities.MainMenu.MainMenu;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.FeatureService;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FBook;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FBrightness;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FCall;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FDefaultBlank;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FGallery;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FTouchLock;
import com.MidaVo.TitanScreenHiderApp.Tools.TOOL;
import com.example.bubblelibrary.BubbleLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeatureServiceTest extends AppTest {

    FeatureService service;

    BubbleLayout startBubble(Intent start) {
        // Only create() is run, so onStartCommand is never called here.
        service = Robolectric.buildService(FeatureService.class, start).create().get();
        idle(0);
        // bubbleView is a static field of the service; the check makes sure it was actually added
        // as a window.
        assertTrue(windows().contains(FeatureService.bubbleView));
        return FeatureService.bubbleView;
    }

    BubbleLayout startBubble(int feature) {
        tool.setFeature(feature);
        return startBubble(new Intent(app, FeatureService.class));
    }

    @Test
    public void mainMenuCardShowsTheBubbleWhoseTapStartsTheSavedFeature() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.amml_feature_db_button).performClick();
        // The very intent the menu card started is used, so the service gets whatever extras the
        // menu put on it.
        BubbleLayout bubble = startBubble(shadowOf(app).getNextStartedService());
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // Pairs of feature id and expected service. Changing the saved feature between taps on one
        // bubble shows that each tap reads the current feature.
        Object[][] features = {{TOOL.DEFAULT_BLANK, FDefaultBlank.class}, {TOOL.TOUCH_LOCK, FTouchLock.class},
                {TOOL.BOOK, FBook.class}, {TOOL.GALLERY, FGallery.class}, {TOOL.FAKE_CALL, FCall.class},
                {TOOL.BRIGHTNESS, FBrightness.class}};
        for (Object[] feature : features) {
            tool.setFeature((int) feature[0]);
            bubble.performClick();
            assertEquals(((Class<?>) feature[1]).getName(), startedService());
        }
    }

    @Test
    public void bubbleHidesWhileTouchLockRunsAndShowsAgainAfter() {
        BubbleLayout bubble = startBubble(TOOL.TOUCH_LOCK);
        bubble.performClick();
        // FTouchLock is reported as running; 500 ms of looper time lets the bubble notice and
        // hide, and clearing the list brings it back.
        running(FTouchLock.class);
        idle(500);
        assertEquals(View.GONE, bubble.getVisibility());

        running();
        idle(500);
        assertEquals(View.VISIBLE, bubble.getVisibility());
    }

    @Test
    public void bubbleTogglesTheBrightnessDimmer() {
        BubbleLayout bubble = startBubble(TOOL.BRIGHTNESS);
        bubble.performClick();
        assertEquals(FBrightness.class.getName(), startedService());

        // With FBrightness reported as running, the same tap stops it instead of starting a second
        // one.
        running(FBrightness.class);
        bubble.performClick();
        assertEquals(FBrightness.class.getName(), stoppedService());
    }

    @Test
    public void bubbleLaunchesTheChosenAppOrSaysItIsMissing() {
        installLauncherApp("com.example.notes", "Notes");
        tool.setLaunchApp("com.example.notes");
        BubbleLayout bubble = startBubble(TOOL.LAUNCH_APP);
        bubble.performClick();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.notes", launch.getComponent().getPackageName());
        // Android requires FLAG_ACTIVITY_NEW_TASK when a non-activity context such as a service
        // starts an activity.
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        tool.setLaunchApp("com.example.removed");
        // The removed package has no launch intent, so FLaunchApp shows its toast instead.
        bubble.performClick();
        assertEquals("App not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void droppingTheBubbleOnTheTrashStopsTheService() {
        BubbleLayout bubble = startBubble(TOOL.BOOK);
        // The trash is the first window the service adds, ahead of the bubble.
        View trash = windows().get(0);
        long now = SystemClock.uptimeMillis();
        // Pressing at 40,40 and then moving far away starts a drag; idle lets the trash lay out so
        // its position can be read.
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 40, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200, 300, 0));
        idle(0);
        int[] at = new int[2];
        trash.getLocationOnScreen(at);
        // The drop point is the centre of the trash on screen, e.g. a 100 px trash at x 490 gives
        // x 540.
        float x = at[0] + trash.getWidth() / 2f, y = at[1] + trash.getHeight() / 2f;
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));

        assertFalse(windows().contains(bubble));
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Robolectric does not destroy the service after stopSelf, so onDestroy is called by hand
        // to run the clean-up that resets the feature to 0.
        service.onDestroy(); // what the system does after stopSelf
        assertEquals(0, tool.getCurrentFeature());
    }

    @Test
    public void notificationTapStopsEveryFeatureService() throws Exception {
        startBubble(TOOL.FAKE_CALL);
        // The notification's PendingIntent is sent directly; idle runs what that send posts to the
        // main looper.
        shadowOf(service).getLastForegroundNotification().contentIntent.send();
        idle(0);

        List<String> stopped = new ArrayList<>();
        // Drains the stopped-service queue; only presence is checked, not order.
        for (String name = stoppedService(); name != null; name = stoppedService()) stopped.add(name);
        for (Class<?> each : Arrays.asList(FeatureService.class, FDefaultBlank.class, FTouchLock.class, FBook.class,
                FGallery.class, FCall.class, FBrightness.class)) {
            assertTrue(each.getSimpleName(), stopped.contains(each.getName()));
        }
        assertEquals(0, tool.getCurrentFeature());
    }
}
