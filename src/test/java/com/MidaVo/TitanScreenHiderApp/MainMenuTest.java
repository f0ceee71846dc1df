/*
 * Robolectric tests of MainMenu and DefaultFeatureEdit. Card clicks toggle a feature on and off,
 * and each test checks the saved feature, the status text and the service start or stop. The
 * "tba.UPDATE_UI" broadcast redraws the cards, the book gap switch saves, and the blank-content
 * choice shows up in the menu after a resume. With no ad loaded the banners stay hidden, and the
 * pro button falls back from the store link to a web link.
 */
package com.MidaVo.TitanScreenHiderApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.MidaVo.TitanScreenHiderApp.Activities.ADVANCED_FEATURES.AdvancedFeatures;
import com.MidaVo.TitanScreenHiderApp.Activities.MainMenu.DEFAULT_BLANK.DefaultFeatureEdit;
import com.MidaVo.TitanScreenHiderApp.Activities.MainMenu.MainMenu;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.FeatureService;
import com.MidaVo.TitanScreenHiderApp.Tools.TOOL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainMenuTest extends AppTest {

    MainMenu open() {
        return Robolectric.buildActivity(MainMenu.class).setup().get();
    }

    String text(MainMenu menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    @Test
    public void eachCardSavesItsFeatureStartsTheServiceAndTurnsOffAgain() {
        MainMenu menu = open();
        // Each row holds a card button, its status label and its feature id; the label reads "OFF"
        // while the feature is active and "ON" while it is not.
        int[][] cards = {
                {R.id.amml_feature_db_button, R.id.amml_fcard_db_activebutton, TOOL.DEFAULT_BLANK},
                {R.id.amml_feature_touchlock_button, R.id.amml_fcard_tl_activebutton, TOOL.TOUCH_LOCK},
                {R.id.amml_feature_book_button, R.id.amml_fcard_book_activebutton, TOOL.BOOK},
                {R.id.amml_feature_gallery_button, R.id.amml_fcard_gallery_activebutton, TOOL.GALLERY}};
        for (int[] card : cards) {
            // First click: the card's feature is saved and FeatureService starts.
            menu.findViewById(card[0]).performClick();
            assertEquals(card[2], tool.getCurrentFeature());
            assertEquals("OFF", text(menu, card[1]));
            assertEquals(FeatureService.class.getName(), startedService());

            // Second click on the same card: the feature goes back to 0 and the service stops, so
            // the next row starts from nothing active.
            menu.findViewById(card[0]).performClick();
            assertEquals(0, tool.getCurrentFeature());
            assertEquals("ON", text(menu, card[1]));
            assertEquals(FeatureService.class.getName(), stoppedService());
        }
    }

    @Test
    public void updateBroadcastRedrawsTheCardsAndTheGapSwitchSaves() {
        MainMenu menu = open();
        tool.setFeature(TOOL.GALLERY);
        // The feature is saved behind the menu's back; only the broadcast, delivered by idle(0),
        // makes the gallery card show it.
        app.sendBroadcast(new Intent("tba.UPDATE_UI"));
        idle(0);
        assertEquals("OFF", text(menu, R.id.amml_fcard_gallery_activebutton));

        menu.findViewById(R.id.amml_fcard_book_gap_switch).performClick();
        assertTrue(tool.isBookGapOn());
    }

    @Test
    public void defaultBlankEditSavesTheChosenContent() {
        ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class).setup();
        MainMenu menu = controller.get();
        menu.findViewById(R.id.amml_fcard_db_edit).performClick();
        // Edit opens DefaultFeatureEdit for a result rather than as a plain start.
        Intent edit = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(DefaultFeatureEdit.class.getName(), className(edit));

        DefaultFeatureEdit editor = Robolectric.buildActivity(DefaultFeatureEdit.class, edit).setup().get();
        // The options count from 0 and the types from 1, so button_2 saves type 3, which
        // FDefaultBlank draws as the screen crack.
        editor.findViewById(R.id.bsel_op_button_2).performClick();
        assertEquals(3, tool.getDefaultBlankType());
        int[] marks = {R.id.bsel_op_selection_0, R.id.bsel_op_selection_1, R.id.bsel_op_selection_2, R.id.bsel_op_selection_3};
        for (int i = 0; i < marks.length; i++) {
            // Only the mark of the chosen option, index 2, is visible.
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, editor.findViewById(marks[i]).getVisibility());
        }

        // The menu reads the saved type again on resume, so the status shows the new name.
        controller.pause().resume();
        assertEquals("Screen Crack", text(menu, R.id.amml_default_blank_status));
    }

    @Test
    public void withNoAdTheBannersHide() {
        // In tests no ad loads, so both banner containers stay GONE.
        assertEquals(View.GONE, open().findViewById(R.id.amml_banner_container).getVisibility());
        AdvancedFeatures advanced = Robolectric.buildActivity(AdvancedFeatures.class).setup().get();
        assertEquals(View.GONE, advanced.findViewById(R.id.aafl_banner_container).getVisibility());
    }

    @Test
    public void proAppOpensTheStoreLinkOrFallsBackToTheWeb() {
        MainMenu menu = open();
        menu.findViewById(R.id.amml_pro_app).performClick();
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Activity checks are off by default in Robolectric, so the market link starts even though
        // nothing can handle it.
        assertEquals("market://details?id=com.example.screenhider.premium", store.getDataString());

        // Without a store app only a browser takes the link.
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.example.screenhider.premium");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With checks on, starting an intent that nothing resolves throws. Only the web link
        // resolves, to the fake browser, so the second click takes the menu's fallback.
        shadowOf(app).checkActivities(true);
        menu.findViewById(R.id.amml_pro_app).performClick();
        assertEquals(web, shadowOf(menu).getNextStartedActivity().getData());
    }
}
