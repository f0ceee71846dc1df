/*
 * Drives each overlay service under Robolectric through helpers inherited from AppTest. A setting
 * is stored through tool, the service is created with start, and the test then inspects the view
 * in mFloatingView, the window list, toasts and whether the service stopped itself. Each test
 * checks what an overlay shows for the stored setting and which gesture or button closes it. The
 * last test checks that, without overlay permission, the services open the permission settings and
 * add no window.
 */
package com.MidaVo.TitanScreenHiderApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FBook;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FBrightness;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FCall;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FDefaultBlank;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FGallery;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FTouchLock;
import com.MidaVo.TitanScreenHiderApp.Tools.TOOL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class OverlayFeaturesTest extends AppTest {

    <T extends Service> ServiceController<T> start(Class<T> overlay) {
        ServiceController<T> controller = Robolectric.buildService(overlay).create();
        idle(0);
        return controller;
    }

    @Test
    public void defaultBlankShowsTheChosenContentUntilADoubleTap() {
        // Indexed by type minus one. Type 1 maps to 0 and is checked as having no drawable at all,
        // while types 2 to 4 map to the three resource ids, so type 3 must show
        // screen_crack_content.
        int[] contents = {0, R.drawable.battery_low_content, R.drawable.screen_crack_content, R.drawable.phone_error_content};
        for (int type = 1; type <= 4; type++) {
            tool.setDefaultBlankContent(type);
            ServiceController<FDefaultBlank> controller = start(FDefaultBlank.class);
            ImageView cover = (ImageView) controller.get().mFloatingView;
            assertTrue(windows().contains(cover));
            if (type == 1) assertNull(cover.getDrawable());
            else assertEquals(contents[type - 1], shadowOf(cover.getDrawable()).getCreatedFromResId());

            doubleTap(cover);
            // The double tap must make the service stop itself, and destroy must then take the
            // cover out of the window list, so each of the four passes leaves no window behind.
            assertTrue(shadowOf(controller.get()).isStoppedBySelf());
            controller.destroy();
            assertFalse(windows().contains(cover));
        }
    }

    @Test
    public void touchLockTakesEveryTouchAndClosesOnlyOnADoubleTap() throws Exception {
        ServiceController<FTouchLock> controller = start(FTouchLock.class);
        View cover = controller.get().mFloatingView;
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) cover.getLayoutParams();
        // A clear FLAG_NOT_TOUCHABLE bit means the cover window receives every touch instead of
        // passing it to what lies below. The cover also has no background drawable.
        assertEquals(0, params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        assertNull(cover.getBackground());

        // A single tap only shows the hint toast. The 350 ms pause lets that first tap lapse, so
        // the next tap counts as a new first tap and must not close the lock. The tap right after
        // it forms the double tap that stops the service.
        cover.performClick();
        assertEquals("Double tap to close", ShadowToast.getTextOfLatestToast());
        Thread.sleep(350);
        cover.performClick();
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());
        cover.performClick();
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void bookShieldHasGapsAsSetAndClosesFromExitOrDoubleTap() {
        // With gaps on, the hsb_gap_2 spacer is visible and the exit button alone stops the
        // service. The second half checks that the opposite setting hides the spacer and that a
        // double tap on a panel also closes the shield.
        tool.setBookGap(true);
        View shield = start(FBook.class).get().mFloatingView;
        assertEquals(View.VISIBLE, shield.findViewById(R.id.hsb_gap_2).getVisibility());
        shield.findViewById(R.id.hsb_exit).performClick();
        assertEquals(FBook.class.getName(), stoppedService());

        tool.setBookGap(false);
        shield = start(FBook.class).get().mFloatingView;
        assertEquals(View.GONE, shield.findViewById(R.id.hsb_gap_2).getVisibility());
        doubleTap(shield.findViewById(R.id.hsb_v5));
        assertEquals(FBook.class.getName(), stoppedService());
    }

    @Test
    public void galleryShowsTheFourteenPicturesUntilADoubleTap() {
        ServiceController<FGallery> controller = start(FGallery.class);
        // mFloatingView is a group whose first child is the grid; child 13 is the last of the 14
        // and must come from gallery_dum_14.
        ViewGroup grid = (ViewGroup) ((ViewGroup) controller.get().mFloatingView).getChildAt(0);
        assertEquals(14, grid.getChildCount());
        assertEquals(R.drawable.gallery_dum_14, shadowOf(((ImageView) grid.getChildAt(13)).getDrawable()).getCreatedFromResId());

        // Any picture takes the double tap; the fifth is used here.
        doubleTap(grid.getChildAt(4));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void fakeCallShowsTheContactAndAnswerStartsTheTimer() {
        // The third argument is left null; only the name and number are checked.
        tool.set_FakeCall_data("Ann", "555 0100", null);
        View call = start(FCall.class).get().mFloatingView;
        assertEquals("Ann", ((TextView) call.findViewById(R.id.hfpc_contact_name)).getText().toString());
        assertEquals("555 0100", ((TextView) call.findViewById(R.id.hfpc_contact_number)).getText().toString());

        // Answering swaps the incoming controls for the ongoing ones: the status reads In Call,
        // the timer appears and the incoming decline button is gone. The call is then ended with
        // the ongoing decline button.
        call.findViewById(R.id.hfpc_attend_call).performClick();
        assertEquals("In Call", ((TextView) call.findViewById(R.id.hfpc_call_status)).getText().toString());
        assertEquals(View.VISIBLE, call.findViewById(R.id.hfpc_contact_timer).getVisibility());
        assertEquals(View.GONE, call.findViewById(R.id.hfpc_decline_incoming).getVisibility());

        call.findViewById(R.id.hfpc_decline_ongoing).performClick();
        assertEquals(FCall.class.getName(), stoppedService());
    }

    @Test
    public void brightnessDimsAtTheSavedLevelAndEndsWithTheFeature() {
        tool.setFeature(TOOL.BRIGHTNESS);
        tool.setBrightness(40);
        ServiceController<FBrightness> controller = start(FBrightness.class);
        ImageView cover = controller.get().mFloatingView.findViewById(R.id.hfb_img);
        assertTrue(windows().contains(controller.get().mFloatingView));
        // The tests expect the image alpha to be 2.5 times the saved level: 40 gives 100 here and
        // 80 gives 200 below.
        assertEquals(100, cover.getImageAlpha());

        ((SeekBar) windows().get(windows().size() - 1).findViewById(R.id.bc_seekBar)).setProgress(80);
        assertEquals(80, tool.getBrightness());
        assertEquals(200, cover.getImageAlpha());

        // A second of idling alone must not end the service. Only clearing the stored feature
        // does, and that must take effect within 200 ms of idling.
        idle(1000);
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());
        tool.setFeature(0);
        idle(200);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void withoutOverlayPermissionEachOverlayOpensTheSettingsInstead() {
        // Permission is withdrawn before any start, so each service must send the user to the
        // overlay settings screen. After all four starts, none has added a window.
        ShadowSettings.setCanDrawOverlays(false);
        for (Class<? extends Service> overlay : Arrays.asList(FDefaultBlank.class, FBook.class, FCall.class, FBrightness.class)) {
            start(overlay);
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        }
        assertTrue(windows().isEmpty());
    }
}
