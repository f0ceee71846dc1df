/*
 * Main screen of the app: it initialises Paper, creates TOOL, loads a banner and an interstitial
 * ad, and wires the feature buttons. Each feature button toggles the stored current feature
 * through TOOL, then starts or stops FeatureService to match. MainMenuUi redraws the cards from
 * TOOL on startup, on every resume and whenever a "tba.UPDATE_UI" broadcast arrives.
 * set_feature_buttons must run before MainMenuUi is built, because its updateUi writes into the
 * status labels and gap switch found there.
 */
package com.MidaVo.TitanScreenHiderApp.Activities.MainMenu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.MidaVo.TitanScreenHiderApp.Activities.ADVANCED_FEATURES.AdvancedFeatures;
import com.MidaVo.TitanScreenHiderApp.Activities.MainMenu.DEFAULT_BLANK.DefaultFeatureEdit;
import com.MidaVo.TitanScreenHiderApp.R;
import com.MidaVo.TitanScreenHiderApp.Tools.Advertisement;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.FeatureService;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.UiBroadcast;
import com.MidaVo.TitanScreenHiderApp.Tools.TOOL;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import io.paperdb.Paper;

public class MainMenu extends AppCompatActivity {

    //initialize objects

    TOOL tool;

    //Ui
    MainMenuUi ui;

    //Broadcasts
    UiBroadcast uiBroadcast;

    //advertisement
    LinearLayout bannerContainer;
    AdView adView;

    //features
    LinearLayout FB_defaultBlank,FB_EDIT_defaultBlank,FB_book,FB_gallery,FB_touchLock;
    SwitchCompat gapSwitch;
    TextView FSTATUS_defaultBlank,FSTATUS_book,FSTATUS_gallery,FSTATUS_touchLock;

    //advanced features
    AppCompatButton advancedFeatureButton;

    //pro version
    ImageView proApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        //Paper db
        Paper.init(this);

        //initialize
        tool = new TOOL();

        //initialize advertisement
        bannerContainer = findViewById(R.id.amml_banner_container);
        // Banner uses the main-menu placement ID from Advertisement at the 250-high rectangle
        // size.
        adView = new AdView(this, Advertisement.MAIN_MENU_BANNER, AdSize.RECTANGLE_HEIGHT_250);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load hides the container so no empty space is left on the menu.
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                bannerContainer.setVisibility(View.VISIBLE);
                // The ad view is attached only after a successful load, so the container never
                // shows an empty banner.
                bannerContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        AdView.AdViewLoadConfig config = adView.buildLoadAdConfig()
                .withAdListener(adListener)
                .build();
        adView.loadAd(config);

        //initialize interstitial ads
        Advertisement.InterstitialAd(this,Advertisement.INTER_ID);

        //ui updating class
        uiBroadcast = new UiBroadcast(){
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                // Any component sending this action gets the main menu redrawn from current TOOL
                // values.
                ui.updateUi();
            }
        };
        IntentFilter intentFilter = new IntentFilter("tba.UPDATE_UI");
        registerReceiver(uiBroadcast,intentFilter);

        //set features
        set_feature_buttons();

        //ui initialization
        ui = new MainMenuUi(this);
        // Must follow set_feature_buttons, since updateUi sets text on the FSTATUS_ labels and
        // checks gapSwitch.
        ui.updateUi();

        //advanced feature manager
        advancedFeatureButton = findViewById(R.id.amml_advanced_button);
        advancedFeatureButton.setOnClickListener(view -> {
            startActivity(new Intent(view.getContext(), AdvancedFeatures.class));
        });

        //pro app
        proApp = findViewById(R.id.amml_pro_app);
        proApp.setOnClickListener(view -> {
            try {
                // Tries the store app's market scheme first; if no app handles it,
                // ActivityNotFoundException falls through to opening the store's web page instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.screenhider.premium")));
            } catch (ActivityNotFoundException error) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.screenhider.premium")));
            }
        });

        //set listener to book gap switch
        gapSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            // Persists the switch state; updateUi also sets the switch from storage, and that only
            // fires this listener when the state actually changes.
            tool.setBookGap(b);
        });
    }

    void set_feature_buttons(){
        //buttons
        FB_defaultBlank = findViewById(R.id.amml_feature_db_button);
        FB_book = findViewById(R.id.amml_feature_book_button);
        FB_gallery = findViewById(R.id.amml_feature_gallery_button);
        FB_touchLock = findViewById(R.id.amml_feature_touchlock_button);

        //feature card
        FB_EDIT_defaultBlank = findViewById(R.id.amml_fcard_db_edit);
        gapSwitch = findViewById(R.id.amml_fcard_book_gap_switch);

        //feature card status
        FSTATUS_defaultBlank = findViewById(R.id.amml_fcard_db_activebutton);
        FSTATUS_book = findViewById(R.id.amml_fcard_book_activebutton);
        FSTATUS_gallery = findViewById(R.id.amml_fcard_gallery_activebutton);
        FSTATUS_touchLock = findViewById(R.id.amml_fcard_tl_activebutton);

        //general button listener
        View.OnClickListener clickListener = view -> {
            //set feature value to user preference
            int value = 0;
            // value stays 0 when the tapped feature is already current, so a second tap turns it
            // off; for example, with BOOK current, tapping book stores 0, while tapping gallery
            // stores GALLERY.
            if(view.getId() == R.id.amml_feature_db_button){
                if(tool.getCurrentFeature() != TOOL.DEFAULT_BLANK) value = TOOL.DEFAULT_BLANK;
            }else if(view.getId() == R.id.amml_feature_touchlock_button){
                if(tool.getCurrentFeature() != TOOL.TOUCH_LOCK) value = TOOL.TOUCH_LOCK;
            }else if(view.getId() == R.id.amml_feature_gallery_button){
                if(tool.getCurrentFeature() != TOOL.GALLERY) value = TOOL.GALLERY;
            }else if(view.getId() == R.id.amml_feature_book_button){
                if(tool.getCurrentFeature() != TOOL.BOOK) value = TOOL.BOOK;
            }
            // Exactly one feature, or none (0), is stored, so selecting one implicitly deselects
            // the previous one.
            tool.setFeature(value);

            //update ui
            ui.updateUi();

            //after user selected a feature it will run the service
            if(tool.getCurrentFeature()!=0){
                // Starts the foreground service only if it is not running; switching from one
                // feature to another leaves the running service in place.
                if(!tool.isMyServiceRunning(FeatureService.class,getApplicationContext())){
                    Intent i= new Intent(view.getContext(), FeatureService.class);
                    ContextCompat.startForegroundService(getApplicationContext(),i);
                }
            }else{
                // Current feature 0 means nothing is active, so the service is stopped.
                stopService(new Intent(view.getContext(), FeatureService.class));
            }
        };
        FB_book.setOnClickListener(clickListener);
        FB_defaultBlank.setOnClickListener(clickListener);
        FB_gallery.setOnClickListener(clickListener);
        FB_touchLock.setOnClickListener(clickListener);

        //feature edit
        FB_EDIT_defaultBlank.setOnClickListener(view -> {
            // When the editor closes, onResume calls updateUi, so the blank-type status text
            // reflects the new choice.
            startActivityForResult(new Intent(getApplicationContext(),DefaultFeatureEdit.class),100);
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters the UI broadcast receiver and destroys the banner view along with the
        // activity.
        super.onDestroy();

        //unregister broadcast
        unregisterReceiver(uiBroadcast);

        //release the banner
        adView.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //register broadcast
        IntentFilter intentFilter = new IntentFilter("tba.UPDATE_UI");
        // The same receiver object and action are registered again each time the activity resumes.
        registerReceiver(uiBroadcast,intentFilter);

        //ui reinitialization
        ui.updateUi();
    }
}
