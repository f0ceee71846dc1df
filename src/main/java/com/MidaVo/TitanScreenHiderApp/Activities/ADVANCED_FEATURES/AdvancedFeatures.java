/*
 * Screen where the user selects at most one advanced feature (fake call, brightness or launch
 * app), edits the fake-call contact and sees a banner ad. The chosen feature is stored through
 * TOOL as a single int, with 0 meaning none, and drives FeatureService. A tap toggles the feature,
 * refreshes the cards through AdvancedActivityUi, then starts the foreground service or stops it.
 * A UiBroadcast on "tba.UPDATE_UI" refreshes the cards when the state changes elsewhere, and
 * onResume reloads the contact and launch-app views. Editing the contact goes through the
 * READ_CONTACTS permission, the phone picker and onActivityResult before the result is saved in
 * TOOL.
 */
package com.MidaVo.TitanScreenHiderApp.Activities.ADVANCED_FEATURES;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.MidaVo.TitanScreenHiderApp.Activities.ADVANCED_FEATURES.APP_SELECTION.CheckAppInstalled;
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


public class AdvancedFeatures extends AppCompatActivity {

    LinearLayout fakeCall_button,launchApp_button,brightness_button;

    ImageView back;
    ImageView edit_contact_data;
    TOOL tool;

    AdvancedActivityUi ui;
    UiBroadcast uiBroadcast;

    /**
     * PICK_CONTACT tags the contact picker result, MY_PERMISSIONS_REQUEST_READ_CONTACTS the
     * contacts permission request.
     */
    final int PICK_CONTACT = 12,
            MY_PERMISSIONS_REQUEST_READ_CONTACTS = 10;

    /**
     * Install state of the saved launch app. It is filled synchronously by refresh_app_checking in
     * onCreate, and again once update_launch_app_ui (run on each resume) has loaded the saved app.
     * Launch App can only be selected while it is true.
     */
    boolean appLaunchInstalled;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_features);


        try {
            // Paper must be initialised before Paper storage is used. A failure here is only
            // logged, so the screen still opens.
            Paper.init(this);
        }catch (Exception e){e.printStackTrace();}

        tool=new TOOL();

        bannerContainer = findViewById(R.id.aafl_banner_container);
        // The container stays as laid out until the ad answers: an error hides it, and a
        // successful load shows it and attaches adView.
        adView = new AdView(this, Advertisement.ADVANCED_BANNER, AdSize.RECTANGLE_HEIGHT_250);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                bannerContainer.setVisibility(View.VISIBLE);
                bannerContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        adView.loadAd(adView.buildLoadAdConfig()
                .withAdListener(adListener)
                .build());


        // onReceive runs on the main thread, so it cannot run before onCreate has finished and
        // assigned ui.
        uiBroadcast = new UiBroadcast() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                ui.updateFeatureUi();
            }
        };
        // Unregistered in onDestroy. Keeping the two calls paired avoids leaking the receiver with
        // the activity.
        registerReceiver(uiBroadcast, new IntentFilter("tba.UPDATE_UI"));



        // Runs before the buttons get listeners, so appLaunchInstalled already holds a value when
        // the first tap arrives.
        refresh_app_checking();

        back=findViewById(R.id.aafl_back);
        back.setOnClickListener(v -> finish());

        set_buttons();
        // Created after set_buttons, but click listeners only run once onCreate returns, so ui is
        // set before any of them reads it.
        ui=new AdvancedActivityUi(this);
        edit_contact();


    }












    /*+----------------------------------------------------------------------------------------------------+
      |                                          App Checking                                               |

                                           refresh_app_checking()

                               all refresh_app_checking logics resides here

    +-----------------------------------------------------------------------------------------------+ */

    void refresh_app_checking(){
        new CheckAppInstalled(getApplicationContext(),tool.getLaunchApp()) {
            @Override
            public void onResult(boolean installed) {
                super.onResult(installed);
                appLaunchInstalled=installed;
            }
        };
    }







    /*+----------------------------------------------------------------------------------------------------+
      |                                           Button Controller                                        |

                                                set_buttons()


              all button clicklisteners with list within the same scope are managed by view.getId()
              using if else statement


    +-----------------------------------------------------------------------------------------------+ */

    void set_buttons(){

        fakeCall_button=findViewById(R.id.aafl_feature_pc_button);
        launchApp_button=findViewById(R.id.aafl_feature_la_button);
        brightness_button = findViewById(R.id.aafl_feature_brightness_button);

        View.OnClickListener select = v -> {
           /*+--------------------------------------------------------------+
             |       feature_id to be selected will be assigned here        |
             +--------------------------------------------------------------+*/
            final int set_feature;

           // Each feature button toggles its own feature. Example: with BRIGHTNESS active, tapping
           // fake call stores FAKE_CALL in its place. Tapping fake call again stores 0, which
           // turns every feature off.
           if(v.getId()==fakeCall_button.getId()){
               if(tool.getCurrentFeature()!=TOOL.FAKE_CALL) set_feature= TOOL.FAKE_CALL;
               else set_feature= 0;
           }

           else if(v.getId()==brightness_button.getId()){
               if(tool.getCurrentFeature()!=TOOL.BRIGHTNESS) set_feature= TOOL.BRIGHTNESS;
               else set_feature= 0;
           }

           else if(v.getId()==launchApp_button.getId()){
               // Launch app can be selected only with a saved, installed package. Otherwise the
               // launch-app editor is opened and 0 is stored, which also clears any other active
               // feature.
               if(!tool.getLaunchApp().equals("") && appLaunchInstalled){
                   if(tool.getCurrentFeature()!=TOOL.LAUNCH_APP) set_feature= TOOL.LAUNCH_APP;
                   else set_feature= 0;
               }else{
                   ui.la_edit.callOnClick();
                   Log.d("po4","no app to launch");
                   set_feature=0;
               }
           }

           else set_feature=0;
           // The value stored here decides below whether FeatureService is started or stopped.
           tool.setFeature(set_feature);




            /*+--------------------------------------------------------------+
             |     update Ui for feature selection on cards ui              |
             +--------------------------------------------------------------+*/

            ui.updateFeatureUi();





            /*+--------------------------------------------------------------+
             |           Start/Stop all selected screens                    |
             +--------------------------------------------------------------+*/
            if(tool.getCurrentFeature()!=0){

                // A nonzero feature starts the service, but launch app is checked again. Without a
                // saved, installed package the editor opens and the service is neither started nor
                // stopped.
                if(tool.getCurrentFeature()==TOOL.LAUNCH_APP){
                    if(!tool.getLaunchApp().equals("") && appLaunchInstalled) start_service();
                    else {
                        ui.la_edit.callOnClick();
                        Log.d("po4","no app to launch");
                    }
                }else start_service();

            }else stopService(new Intent(v.getContext(), FeatureService.class)); // stop feature here

        };
        fakeCall_button.setOnClickListener(select);
        brightness_button.setOnClickListener(select);
        launchApp_button.setOnClickListener(select);
    }

    void start_service(){
        // Starting is skipped while the service already runs, so switching from one feature to
        // another leaves the running service in place instead of restarting it.
        if(!tool.isMyServiceRunning(FeatureService.class,getApplicationContext()))
            ContextCompat.startForegroundService(this, new Intent(getApplicationContext(), FeatureService.class)); // start feature here
    }







    /*+----------------------------------------------------------------------------------------------------+
       |                                         Fake Call                                                 |

                        get_contact list ,edit,pick contact , show request permission etc.
                                these are all within the Fake Call Cards

        -----------------------------------------------------------------------------------------------+ */
    LinearLayout bannerContainer;
    AdView adView;

    /**
     * Set to true when the system asks for a rationale; the permission request itself is made the
     * same way in both branches.
     */
    boolean shouldShowRequestPermissionRationale = false;
    void edit_contact() {
        edit_contact_data = findViewById(R.id.aafl_fcard_pc_profile_edit_contact);
        edit_contact_data.setOnClickListener(v -> {
           request_permission_to_read_contact();
        });
    }
    void request_permission_to_read_contact() {
        // With the permission already granted the picker opens at once. Otherwise the answer
        // arrives in onRequestPermissionsResult, which opens the picker only on grant.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_CONTACTS)!= PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.READ_CONTACTS)) {
                //              if ActivityCompat returns false for first time, you need to ask user for the permission.
                //              && if its true, you should explain the user why you want the permission.
                shouldShowRequestPermissionRationale=true;
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
            } else {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        } else {
            pick_contact();
        }
    }
    void pick_contact() {
        // Picking from phone rows means the returned URI names a single number row, which carries
        // the number, display name and photo URI columns read in contactPicked.
        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(i,PICK_CONTACT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, so the saved contact stays as it
        // was.
        if (requestCode == PICK_CONTACT) {
            if (resultCode == RESULT_OK) {
                //we are here because READ_CONTACTS permission is granted
                Log.d("po4","grant success =\tpicked a contact");
                contactPicked(data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the contacts request code is handled; results for any other code fall through with
        // no effect.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_CONTACTS: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pick_contact();
                }else{
                    Toast.makeText(this, "Allow permission to edit contact", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    private void contactPicked(Intent data) {
        Cursor cursor = null;
        try {

            String phoneNo = null ;
            String name = null;

            Uri resultsuri = data.getData();
            cursor = getContentResolver().query(resultsuri, null, null, null, null);
            cursor.moveToFirst();

            // Column indexes are looked up by name because the query asks for every column (null
            // projection) and their order is not fixed.
            int  cNumber = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int nameIdx = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            // A contact without a photo gives a null string here, and that null is saved as the
            // photo.
            String photo = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));

            phoneNo = cursor.getString(cNumber);
            name = cursor.getString(nameIdx);
            Log.d("po2","Name: "+ name+ " Number: "+phoneNo) ;

            // Name, number and photo are saved together, then the fake-call card is redrawn from
            // TOOL.
            tool.set_FakeCall_data(name,phoneNo,photo);
            ui.updateUi();



        } catch (Exception e) {
            // Any failure in the query or the reads is logged and skips the save, so TOOL keeps
            // the previous contact.
            e.printStackTrace();
        } finally {
            // Runs on success and on failure alike, so the cursor is closed on every path once the
            // query has returned one.
            if (cursor != null) cursor.close();
        }
    }






    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver in onCreate. The ad view is released after it.
        unregisterReceiver(uiBroadcast);
        adView.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the app picker lands here, so the contact card and the launch-app card
        // are redrawn from the values stored in TOOL.
        ui.updateUi();
        ui.update_launch_app_ui();
    }


}
