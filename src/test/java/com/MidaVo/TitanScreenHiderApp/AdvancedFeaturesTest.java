/*
 * Robolectric tests of the AdvancedFeatures screen and the AppSelection list. Each test opens the
 * activity, clicks its cards, and checks what TOOL saved, the card's status text, and which
 * service or activity was started next. A stub contacts provider lets the fake-call test go
 * through the permission request, the contact picker and the read of the picked contact. The
 * screen's controller is kept in a field so a test can pause and resume it after another activity
 * has saved something.
 */
package com.MidaVo.TitanScreenHiderApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.MidaVo.TitanScreenHiderApp.Activities.ADVANCED_FEATURES.APP_SELECTION.AppSelection;
import com.MidaVo.TitanScreenHiderApp.Activities.ADVANCED_FEATURES.AdvancedFeatures;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.FeatureService;
import com.MidaVo.TitanScreenHiderApp.Tools.TOOL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class AdvancedFeaturesTest extends AppTest {

    /** The phone rows of the contacts provider: one contact. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query gets the same one-row cursor, whatever its uri, projection or selection.
            // It holds a number, a display name and a null photo uri, so any contact uri the
            // screen reads resolves to this contact.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.PHOTO_URI});
            cursor.addRow(new Object[]{"555 0100", "Ann", null});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports a successful load. The write and type methods below are never
            // used by these tests and return null or 0.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Kept so a test can run pause and resume on the same screen it opened.
     */
    ActivityController<AdvancedFeatures> controller;

    AdvancedFeatures open() {
        controller = Robolectric.buildActivity(AdvancedFeatures.class).setup();
        return controller.get();
    }

    /**
     * Clicks a feature card, then checks three things: the saved feature id, that the card's
     * status label reads "OFF" once its feature is active, and that FeatureService is the next
     * started service.
     */
    void assertActivated(AdvancedFeatures screen, int card, int status, int feature) {
        screen.findViewById(card).performClick();
        assertEquals(feature, tool.getCurrentFeature());
        assertEquals("OFF", ((TextView) screen.findViewById(status)).getText().toString());
        assertEquals(FeatureService.class.getName(), startedService());
    }

    @Test
    public void fakeCallAsksForContactsPicksOneAndActivates() {
        AdvancedFeatures screen = open();
        screen.findViewById(R.id.aafl_fcard_pc_profile_edit_contact).performClick();
        // Until the contacts permission is granted, the edit button asks for READ_CONTACTS instead
        // of opening a picker.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // the permission request (10) comes first, not the picker (12)
        assertEquals(10, shadowOf(screen).getNextStartedActivityForResult().requestCode);

        // The permission is granted in the shadow app before the result is delivered, so a
        // permission check made inside the callback sees it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The test delivers the grant itself, with request code 10, to reach the branch that opens
        // the picker.
        screen.onRequestPermissionsResult(10, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // Registered before the picker result is delivered, so the screen's query for the picked
        // uri reaches the stub.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The returned uri ends in "1", but the stub ignores the uri and answers with its single
        // row.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1")));
        // The picked name is saved through TOOL, and the number is shown on the card.
        assertEquals("Ann", tool.fakeCallData().get("name"));
        assertEquals("555 0100", ((TextView) screen.findViewById(R.id.aafl_fcard_pc_profile_number)).getText().toString());

        // The ringtone toggle saves its state through TOOL before the card is activated.
        screen.findViewById(R.id.aafl_fcard_pc_ringtone).performClick();
        assertTrue(tool.isRingtoneEnabled());
        assertActivated(screen, R.id.aafl_feature_pc_button, R.id.aafl_fcard_pc_activebutton, TOOL.FAKE_CALL);
    }

    @Test
    public void deniedContactsPermissionOpensNoPicker() {
        AdvancedFeatures screen = open();
        screen.findViewById(R.id.aafl_fcard_pc_profile_edit_contact).performClick();
        screen.onRequestPermissionsResult(10, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        // The only started-for-result activity is the permission request. The next lookup is null,
        // which shows that a denial opens no picker.
        assertEquals(10, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals("Allow permission to edit contact", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void brightnessSavesLevelAndPatternAndActivates() {
        AdvancedFeatures screen = open();
        ((SeekBar) screen.findViewById(R.id.aafl_fcard_brightness_controlBar)).setProgress(70);
        // setProgress from code still calls the change listener, with fromUser false, so this
        // proves the level is saved without a user drag.
        assertEquals(70, tool.getBrightness());

        // Option 5 saves pattern 5 and shows only its own mark; option 1's mark is checked as one
        // that must be hidden.
        screen.findViewById(R.id.aafl_brightness_option5).performClick();
        assertEquals(5, tool.getBrightnessPattern());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.aafl_brightness_option5_selected).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.aafl_brightness_option1_selected).getVisibility());

        assertActivated(screen, R.id.aafl_feature_brightness_button, R.id.aafl_fcard_brightness_activebutton, TOOL.BRIGHTNESS);
    }

    @Test
    public void launchAppWithoutAnInstalledAppOpensTheAppList() {
        // The saved package is never installed in the shadow package manager, so the card finds no
        // app to launch.
        tool.setLaunchApp("com.example.removed");
        AdvancedFeatures screen = open();
        screen.findViewById(R.id.aafl_feature_la_button).performClick();
        // The feature stays 0 and no service starts; the card opens AppSelection instead.
        assertEquals(0, tool.getCurrentFeature());
        assertEquals(AppSelection.class.getName(), className(shadowOf(screen).getNextStartedActivity()));
        assertNull(startedService());
    }

    @Test
    public void appSelectionSavesTheTappedAppAndTheCardActivatesIt() {
        // Installed with a launcher activity so that AppSelection lists it.
        installLauncherApp("com.example.notes", "Notes");
        AdvancedFeatures screen = open();
        screen.findViewById(R.id.aafl_fcard_la_app_edit).performClick();
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppSelection.class.getName(), className(list));

        // Built with the intent the screen fired, so AppSelection gets the same extras as in a
        // real launch.
        AppSelection selection = Robolectric.buildActivity(AppSelection.class, list).setup().get();
        // Runs main-looper work posted while the list is filled; AppTest already runs AsyncTask
        // work inline.
        idle(0);
        ViewGroup apps = selection.findViewById(R.id.eal_apps_childs_container);
        // Rows are matched by their label rather than by position, since the list may hold other
        // launcher apps as well.
        for (int i = 0; i < apps.getChildCount(); i++) {
            if (((TextView) apps.getChildAt(i).findViewById(R.id.app_rack_name)).getText().toString().equals("Notes")) {
                apps.getChildAt(i).findViewById(R.id.app_rack_button).performClick();
            }
        }
        assertEquals("com.example.notes", tool.getLaunchApp());
        // A pick both saves the package and finishes the list.
        assertTrue(selection.isFinishing());

        // The pause and resume cycle lets AdvancedFeatures redraw the launch-app card from the
        // newly saved package before the name is checked.
        controller.pause().resume();
        idle(0);
        assertEquals("Notes", ((TextView) screen.findViewById(R.id.aafl_fcard_la_app_name)).getText().toString());
        assertActivated(screen, R.id.aafl_feature_la_button, R.id.aafl_fcard_la_activebutton, TOOL.LAUNCH_APP);
    }
}
