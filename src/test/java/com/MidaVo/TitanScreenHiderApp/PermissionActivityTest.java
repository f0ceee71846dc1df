/*
 * Checks the overlay permission screen opened as the splash screen opens it. Continue must launch
 * the system overlay settings for a result. What happens when that result returns depends on
 * whether permission was granted in the meantime, not on the result code. If granted, the screen
 * opens MainMenu and finishes. If still denied, the screen stays, shows a dialog offering a retry,
 * and Back asks before quitting.
 */
package com.MidaVo.TitanScreenHiderApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.MidaVo.TitanScreenHiderApp.Activities.MainMenu.MainMenu;
import com.MidaVo.TitanScreenHiderApp.Activities.PermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

public class PermissionActivityTest extends AppTest {

    PermissionActivity open() {
        // Permission is switched off before setup, and the SplashScreen extra mimics the intent
        // the splash screen sends.
        ShadowSettings.setCanDrawOverlays(false);
        return Robolectric.buildActivity(PermissionActivity.class,
                new Intent(app, PermissionActivity.class).putExtra("SplashScreen", 1)).setup().get();
    }

    /**
     * Clicks Continue and checks that the settings screen was started for a result with request
     * code 2084. The returned request is what receiveResult needs to send a result back.
     */
    ShadowActivity.IntentForResult tapContinue(PermissionActivity activity) {
        activity.findViewById(R.id.apl_continue).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals(2084, request.requestCode);
        return request;
    }

    @Test
    public void continueAsksForOverlayAndComingBackWithItOpensMainMenu() {
        PermissionActivity activity = open();
        ShadowActivity.IntentForResult request = tapContinue(activity);

        // Permission is granted while the settings screen is open, yet RESULT_CANCELED is
        // returned, so only a fresh permission check can lead to MainMenu.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(MainMenu.class.getName(), className(shadowOf(activity).getNextStartedActivity()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutPermissionTheDialogAsksAgainOrExits() {
        PermissionActivity activity = open();
        shadowOf(activity).receiveResult(tapContinue(activity).intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());

        Dialog denied = ShadowDialog.getLatestDialog();
        assertEquals("Permission Denied !", ((TextView) denied.findViewById(R.id.ad2bl_title)).getText().toString());
        // The left action dismisses the dialog and leaves Continue working again.
        denied.findViewById(R.id.ad2bl_left_action).performClick();
        assertFalse(denied.isShowing());
        tapContinue(activity);

        activity.findViewById(R.id.apl_back).performClick();
        Dialog quit = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to quit from app ?", ((TextView) quit.findViewById(R.id.ad2bl_msg)).getText().toString());
        // The right action confirms the quit and finishes the activity.
        quit.findViewById(R.id.ad2bl_right_action).performClick();
        assertTrue(activity.isFinishing());
    }
}
