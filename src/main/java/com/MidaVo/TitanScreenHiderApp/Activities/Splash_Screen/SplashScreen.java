/*
 * Shows the splash layout, initialises Paper storage and the Audience Network SDK, and stops any
 * leftover FeatureService. After a short delay it opens PermissionActivity when overlay drawing is
 * not granted, or MainMenu when it is.
 */
package com.MidaVo.TitanScreenHiderApp.Activities.Splash_Screen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.MidaVo.TitanScreenHiderApp.Activities.MainMenu.MainMenu;
import com.MidaVo.TitanScreenHiderApp.Activities.PermissionActivity;
import com.MidaVo.TitanScreenHiderApp.R;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.FeatureService;
import com.MidaVo.TitanScreenHiderApp.Tools.TOOL;
import com.facebook.ads.AudienceNetworkAds;

import io.paperdb.Paper;

public class SplashScreen extends AppCompatActivity {

    ImageView appLogo;
    protected TOOL tool;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Paper has to be initialised before update_feature_service, because TOOL.setFeature
        // writes through Paper.
        Paper.init(SplashScreen.this);
        AudienceNetworkAds.initialize(getApplicationContext());

        tool = new TOOL();

        appLogo = findViewById(R.id.assl_app_icon);
        update_feature_service();
        if (!tool.permissionAllowed(SplashScreen.this)) {
            // The activity waits 700 ms here and 1500 ms on the main menu path. PermissionActivity
            // gets the extra "SplashScreen"=1.
            new Handler().postDelayed(() -> {
                finish();
                startActivity(new Intent(SplashScreen.this, PermissionActivity.class)
                        .putExtra("SplashScreen", 1));
            }, 700);
        } else {
            goToMainMenuScreen();
        }
    }

    void update_feature_service(){
        // A stored feature is stale when the service isn't running, so it is reset to 0. The
        // service is then stopped either way.
        if (!tool.isMyServiceRunning(FeatureService.class, SplashScreen.this)) {
            tool.setFeature(0);
        }
        try {
            stopService(new Intent(getApplicationContext(), FeatureService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void goToMainMenuScreen() {
        new Handler().postDelayed(() -> {
            finish();
            startActivity(new Intent(SplashScreen.this, MainMenu.class));
        }, 1500);
    }
}
