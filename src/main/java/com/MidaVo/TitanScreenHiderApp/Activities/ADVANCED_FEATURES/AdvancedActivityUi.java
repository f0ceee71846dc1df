/*
 * Connects the advanced-features screen's views to the settings held by the hosting activity's
 * tool object. The constructor looks up every view from the activity's layout, then fills the
 * views from stored values, attaches listeners and finally expands all three edit panels. Each of
 * the three cards (fake call contact, brightness, launch app) has an Edit/Collapse toggle that
 * switches its options container between VISIBLE and GONE. User input is written straight to
 * activity.tool setters, and the refresh methods read the same tool back into the views; the
 * public ones can be called again after settings change elsewhere. Because every field comes from
 * findViewById, the object must be built after the activity has set its content view.
 */
package com.MidaVo.TitanScreenHiderApp.Activities.ADVANCED_FEATURES;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.MidaVo.TitanScreenHiderApp.Activities.ADVANCED_FEATURES.APP_SELECTION.AppInfo;
import com.MidaVo.TitanScreenHiderApp.Activities.ADVANCED_FEATURES.APP_SELECTION.AppSelection;
import com.MidaVo.TitanScreenHiderApp.R;
import com.MidaVo.TitanScreenHiderApp.Tools.TOOL;
import com.bumptech.glide.Glide;

import java.util.HashMap;

public class AdvancedActivityUi {

    /**
     * Owning activity. It supplies the views found in the constructor and the tool object that
     * stores every setting this screen reads and writes.
     */
    AdvancedFeatures activity;

    /**
     * Each edit_* row is the tappable Edit/Collapse button of a card, and the matching *_container
     * is the options panel it shows or hides.
     */
    LinearLayout edit_contact,edit_contact_container,edit_app,edit_app_container;
    ImageView app_pic;
    TextView appName;
    ImageView ec_icon;
    TextView ec_text;

    ImageView la_icon;
    TextView la_text;
    ImageView la_edit;


    TextView fakeCall_number,fakeCall_name;

    ImageView fakeCall_pic;


    SwitchCompat ringtoneSwitch;

    /**
     * The three status buttons display the inverted ON/OFF state set by fake_call, brightness and
     * launch_app.
     */
    TextView fakeCall_status;
    TextView  brightness_status;
    TextView launchApp_status;


    SeekBar brightness_track;

    TextView eb_txt;
    ImageView eb_icon;

    LinearLayout edit_brightness, edit_brightness_container;
    /**
     * Seven brightness pattern options, paired by number: tapping brightness_op_N selects a
     * pattern, and brightness_selection_N is the indicator shown when that pattern is stored.
     */
    RelativeLayout brightness_op_1,brightness_op_2,brightness_op_3,brightness_op_4,brightness_op_5,brightness_op_6,brightness_op_7;
    ImageView brightness_selection_1,brightness_selection_2,brightness_selection_3,brightness_selection_4,brightness_selection_5,brightness_selection_6,brightness_selection_7;


    public AdvancedActivityUi(AdvancedFeatures activity){
        this.activity=activity;

        edit_contact=activity.findViewById(R.id.aafl_fcard_pc_edit);
        edit_contact_container=activity.findViewById(R.id.aafl_fcard_pc_options_container);

        edit_app=activity.findViewById(R.id.aafl_fcard_la_edit);
        edit_app_container=activity.findViewById(R.id.aafl_fcard_la_options_container);

        app_pic=activity.findViewById(R.id.aafl_fcard_la_app_icon);
        appName=activity.findViewById(R.id.aafl_fcard_la_app_name);

        ec_icon=activity.findViewById(R.id.aafl_fcard_pc_edit_icon);
        ec_text=activity.findViewById(R.id.aafl_fcard_pc_edit_icon_txt);

        la_icon=activity.findViewById(R.id.aafl_fcard_la_edit_icon);
        la_text=activity.findViewById(R.id.aafl_fcard_la_edit_icon_txt);
        la_edit=activity.findViewById(R.id.aafl_fcard_la_app_edit);

        fakeCall_number=activity.findViewById(R.id.aafl_fcard_pc_profile_number);
        fakeCall_name=activity.findViewById(R.id.aafl_fcard_pc_profile_name);

        fakeCall_pic=activity.findViewById(R.id.aafl_fcard_pc_profile_icon);
        ringtoneSwitch=activity.findViewById(R.id.aafl_fcard_pc_ringtone);

        fakeCall_status=activity.findViewById(R.id.aafl_fcard_pc_activebutton);
        brightness_status=activity.findViewById(R.id.aafl_fcard_brightness_activebutton);
        launchApp_status=activity.findViewById(R.id.aafl_fcard_la_activebutton);


        brightness_track=activity.findViewById(R.id.aafl_fcard_brightness_controlBar);


        eb_txt=activity.findViewById(R.id.aafl_fcard_brightness_edit_icon_txt);
        eb_icon=activity.findViewById(R.id.aafl_fcard_brightness_edit_icon);

        edit_brightness = activity.findViewById(R.id.aafl_fcard_brightness_edit);
        edit_brightness_container = activity.findViewById(R.id.aafl_fcard_brightness_options_container);

        brightness_op_1 = activity.findViewById(R.id.aafl_brightness_option1);
        brightness_op_2 = activity.findViewById(R.id.aafl_brightness_option2);
        brightness_op_3 = activity.findViewById(R.id.aafl_brightness_option3);
        brightness_op_4 = activity.findViewById(R.id.aafl_brightness_option4);
        brightness_op_5 = activity.findViewById(R.id.aafl_brightness_option5);
        brightness_op_6 = activity.findViewById(R.id.aafl_brightness_option6);
        brightness_op_7 = activity.findViewById(R.id.aafl_brightness_option7);

        brightness_selection_1 = activity.findViewById(R.id.aafl_brightness_option1_selected);
        brightness_selection_2 = activity.findViewById(R.id.aafl_brightness_option2_selected);
        brightness_selection_3 = activity.findViewById(R.id.aafl_brightness_option3_selected);
        brightness_selection_4 = activity.findViewById(R.id.aafl_brightness_option4_selected);
        brightness_selection_5 = activity.findViewById(R.id.aafl_brightness_option5_selected);
        brightness_selection_6 = activity.findViewById(R.id.aafl_brightness_option6_selected);
        brightness_selection_7 = activity.findViewById(R.id.aafl_brightness_option7_selected);

        // The refresh calls run before the listeners are attached, so filling the switch and the
        // views from stored values does not write those values back through the listeners.
        updateUi();
        edit_contact();
        edit_launchApp();
        update_launch_app_ui();
        edit_brightness();
        updateFeatureUi();

        // Must come after edit_contact, edit_launchApp and edit_brightness, because callOnClick
        // only runs an attached listener. Each click inverts the current state, so a panel ends up
        // expanded only if the layout starts it as something other than VISIBLE.
        open_all_edit_option_by_default();
    }


    /**
     * Runs each card's toggle listener once, in the order brightness, contact, app.
     */
    void open_all_edit_option_by_default() {
        edit_brightness.callOnClick();
        edit_contact.callOnClick();
        edit_app.callOnClick();
    }


    void edit_contact(){
        edit_contact.setOnClickListener(view -> {

            // A VISIBLE container collapses and the button returns to the Edit icon, color and
            // label. Any other state, GONE or INVISIBLE, expands the container and switches the
            // button to Collapse.
            if (edit_contact_container.getVisibility() == View.VISIBLE) {


                edit_contact_container.setVisibility(View.GONE);
                ec_icon.setImageResource(R.drawable.edit_feature);
                ec_text.setTextColor(Color.parseColor("#387DFF"));
                ec_text.setText("Edit");

            } else {


                edit_contact_container.setVisibility(View.VISIBLE);
                ec_text.setText("Collapse");
                ec_icon.setImageResource(R.drawable.close_feature_edit);

                ec_text.setTextColor(Color.parseColor("#FF4D79"));

            }


        });


        // Each toggle is stored through the tool at once, then updateUi reloads all fake-call
        // views and calls setChecked with the stored flag. If that flag equals b, setChecked
        // changes nothing, and CompoundButton only notifies listeners on an actual change, so this
        // does not loop.
        ringtoneSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            activity.tool.set_ringTone(b);
            updateUi();
        });
    }

    void edit_launchApp(){
        // Same toggle logic as the contact card, applied to the launch-app panel.
        edit_app.setOnClickListener(view -> {

            if (edit_app_container.getVisibility() == View.VISIBLE) {


                edit_app_container.setVisibility(View.GONE);
                la_icon.setImageResource(R.drawable.edit_feature);
                la_text.setTextColor(Color.parseColor("#387DFF"));
                la_text.setText("Edit");

            } else {


                edit_app_container.setVisibility(View.VISIBLE);
                la_text.setText("Collapse");
                la_icon.setImageResource(R.drawable.close_feature_edit);

                la_text.setTextColor(Color.parseColor("#FF4D79"));

            }


        });


        // Only opens AppSelection; no result is read here. The app icon and name change only when
        // update_launch_app_ui runs again.
        la_edit.setOnClickListener(view -> {


            Toast.makeText(view.getContext(), "Select an app to be opened", Toast.LENGTH_SHORT).show();

            Intent intent=new Intent(view.getContext(), AppSelection.class);
            activity.startActivity(intent);
        });
    }


    void edit_brightness(){
        // Marks the stored pattern's indicator before any option listener exists, so the initial
        // display causes no writes.
        update_brightness_ui();

        // Same toggle logic as the other cards, applied to the brightness panel.
        edit_brightness.setOnClickListener(view -> {

            if (edit_brightness_container.getVisibility() == View.VISIBLE) {


                edit_brightness_container.setVisibility(View.GONE);
                eb_icon.setImageResource(R.drawable.edit_feature);
                eb_txt.setTextColor(Color.parseColor("#387DFF"));
                eb_txt.setText("Edit");

            } else {


                edit_brightness_container.setVisibility(View.VISIBLE);
                eb_txt.setText("Collapse");
                eb_icon.setImageResource(R.drawable.close_feature_edit);

                eb_txt.setTextColor(Color.parseColor("#FF4D79"));

            }


        });

        // Restores the stored level before the listener is attached, so this setProgress is not
        // written back through setBrightness.
        brightness_track.setProgress(activity.tool.getBrightness());
        brightness_track.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {


                // Writes on every progress step, while dragging as well as for any programmatic
                // setProgress made after this point, because the fromUser flag b is not checked.
                activity.tool.setBrightness(i);


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // each option view's tag holds its pattern number
        View.OnClickListener listener = view -> {

            // Example: tapping an option whose tag is "4" stores pattern 4, and
            // update_brightness_ui then shows only the fourth indicator. A view with no tag throws
            // NullPointerException here, and a non-numeric tag throws NumberFormatException.
            activity.tool.setBrightnessPattern(Integer.parseInt(view.getTag().toString()));
            update_brightness_ui();


        };
        brightness_op_1.setOnClickListener(listener);
        brightness_op_2.setOnClickListener(listener);
        brightness_op_3.setOnClickListener(listener);
        brightness_op_4.setOnClickListener(listener);
        brightness_op_5.setOnClickListener(listener);
        brightness_op_6.setOnClickListener(listener);
        brightness_op_7.setOnClickListener(listener);
    }

    void update_brightness_ui() {
        // Patterns 2 through 7 select their own option. Any other value, such as 1, 0 or an
        // out-of-range number, falls to default and selects option 1. Each case calls all seven
        // selectors: the single true call hides the other six, and each false call hides only its
        // own indicator. Either way, exactly one indicator stays visible whatever the call order.
        switch (activity.tool.getBrightnessPattern()){
            case 2:
                select_bright_1(false);
                select_bright_2(true);
                select_bright_3(false);
                select_bright_4(false);
                select_bright_5(false);
                select_bright_6(false);
                select_bright_7(false);
                break;
            case 3:
                select_bright_1(false);
                select_bright_2(false);
                select_bright_3(true);
                select_bright_4(false);
                select_bright_5(false);
                select_bright_6(false);
                select_bright_7(false);
                break;
            case 4:
                select_bright_1(false);
                select_bright_2(false);
                select_bright_3(false);
                select_bright_4(true);
                select_bright_5(false);
                select_bright_6(false);
                select_bright_7(false);
                break;
            case 5:
                select_bright_1(false);
                select_bright_2(false);
                select_bright_3(false);
                select_bright_4(false);
                select_bright_5(true);
                select_bright_6(false);
                select_bright_7(false);
                break;
            case 6:
                select_bright_1(false);
                select_bright_2(false);
                select_bright_3(false);
                select_bright_4(false);
                select_bright_5(false);
                select_bright_6(true);
                select_bright_7(false);
                break;
            case 7:
                select_bright_1(false);
                select_bright_2(false);
                select_bright_3(false);
                select_bright_4(false);
                select_bright_5(false);
                select_bright_6(false);
                select_bright_7(true);
                break;
            default:
                select_bright_1(true);
                select_bright_2(false);
                select_bright_3(false);
                select_bright_4(false);
                select_bright_5(false);
                select_bright_6(false);
                select_bright_7(false);
                break;
        }

    }

    /**
     * With true, shows indicator 1 and hides the other six. With false, hides only indicator 1 and
     * leaves the rest untouched. select_bright_2 through select_bright_7 do the same for their own
     * number.
     */
    void select_bright_1(boolean selected) {
        if (selected) {
            brightness_selection_1.setVisibility(View.VISIBLE);

            brightness_selection_2.setVisibility(View.GONE);
            brightness_selection_3.setVisibility(View.GONE);
            brightness_selection_4.setVisibility(View.GONE);
            brightness_selection_5.setVisibility(View.GONE);
            brightness_selection_6.setVisibility(View.GONE);
            brightness_selection_7.setVisibility(View.GONE);
        } else {
            brightness_selection_1.setVisibility(View.GONE);
        }
    }

    void select_bright_2(boolean selected) {
        if (selected) {
            brightness_selection_2.setVisibility(View.VISIBLE);

            brightness_selection_1.setVisibility(View.GONE);
            brightness_selection_3.setVisibility(View.GONE);
            brightness_selection_4.setVisibility(View.GONE);
            brightness_selection_5.setVisibility(View.GONE);
            brightness_selection_6.setVisibility(View.GONE);
            brightness_selection_7.setVisibility(View.GONE);
        } else {
            brightness_selection_2.setVisibility(View.GONE);
        }
    }

    void select_bright_3(boolean selected) {

        if (selected) {
            brightness_selection_3.setVisibility(View.VISIBLE);

            brightness_selection_1.setVisibility(View.GONE);
            brightness_selection_2.setVisibility(View.GONE);
            brightness_selection_4.setVisibility(View.GONE);
            brightness_selection_5.setVisibility(View.GONE);
            brightness_selection_6.setVisibility(View.GONE);
            brightness_selection_7.setVisibility(View.GONE);
        } else {
            brightness_selection_3.setVisibility(View.GONE);
        }
    }

    void select_bright_4(boolean selected) {
        if (selected) {
            brightness_selection_4.setVisibility(View.VISIBLE);

            brightness_selection_1.setVisibility(View.GONE);
            brightness_selection_2.setVisibility(View.GONE);
            brightness_selection_3.setVisibility(View.GONE);
            brightness_selection_5.setVisibility(View.GONE);
            brightness_selection_6.setVisibility(View.GONE);
            brightness_selection_7.setVisibility(View.GONE);
        } else {
            brightness_selection_4.setVisibility(View.GONE);
        }
    }

    void select_bright_5(boolean selected) {
        if (selected) {
            brightness_selection_5.setVisibility(View.VISIBLE);

            brightness_selection_1.setVisibility(View.GONE);
            brightness_selection_2.setVisibility(View.GONE);
            brightness_selection_3.setVisibility(View.GONE);
            brightness_selection_4.setVisibility(View.GONE);
            brightness_selection_6.setVisibility(View.GONE);
            brightness_selection_7.setVisibility(View.GONE);
        } else {
            brightness_selection_5.setVisibility(View.GONE);
        }
    }

    void select_bright_6(boolean selected) {
        if (selected) {
            brightness_selection_6.setVisibility(View.VISIBLE);

            brightness_selection_1.setVisibility(View.GONE);
            brightness_selection_2.setVisibility(View.GONE);
            brightness_selection_3.setVisibility(View.GONE);
            brightness_selection_4.setVisibility(View.GONE);
            brightness_selection_5.setVisibility(View.GONE);
            brightness_selection_7.setVisibility(View.GONE);
        } else {
            brightness_selection_6.setVisibility(View.GONE);
        }
    }

    void select_bright_7(boolean selected) {
        if (selected) {
            brightness_selection_7.setVisibility(View.VISIBLE);

            brightness_selection_1.setVisibility(View.GONE);
            brightness_selection_2.setVisibility(View.GONE);
            brightness_selection_3.setVisibility(View.GONE);
            brightness_selection_4.setVisibility(View.GONE);
            brightness_selection_5.setVisibility(View.GONE);
            brightness_selection_6.setVisibility(View.GONE);
        } else {
            brightness_selection_7.setVisibility(View.GONE);
        }
    }




    public void updateUi(){
        // Fake-call fields are read by the keys name, number and pic. A null map leaves every
        // fake-call view as it is, but the ringtone switch below is still refreshed.
        HashMap<String,String> data=activity.tool.fakeCallData();

        if (data != null) {
            // A blank or whitespace-only name keeps whatever text the view already shows rather
            // than clearing it. A map with no name entry gives null here, and trim then throws.
            String name = data.get("name");
            if (!name.trim().isEmpty()) {

                fakeCall_name.setText(name);
            }


            String number = data.get("number");
            // The number follows the same rule as the name: blank keeps the current text, and a
            // missing entry throws on trim.
            if (!number.trim().isEmpty()) {

                fakeCall_number.setText(number);
            }

            String pic = data.get("pic");

            // Glide shows the contact placeholder until the image referenced by pic has loaded
            // into the profile view.
            Glide.with(activity).load(pic).placeholder(R.drawable.contact_profile_pic_holder).into(fakeCall_pic);
        }

        // Sits outside the null check, so the switch always matches the stored ringtone flag.
        ringtoneSwitch.setChecked(activity.tool.isRingtoneEnabled());

    }

    public void updateFeatureUi(){


        // At most one card shows its active state. A current feature that matches none of the
        // three constants leaves all three inactive. getCurrentFeature is read again for each
        // branch that is tested.
        if (activity.tool.getCurrentFeature() == TOOL.FAKE_CALL) {

            fake_call(true);
            brightness(false);
            launch_app(false);
        } else if (activity.tool.getCurrentFeature() == TOOL.BRIGHTNESS) {
            fake_call(false);
            brightness(true);
            launch_app(false);

        } else if (activity.tool.getCurrentFeature() == TOOL.LAUNCH_APP) {
            fake_call(false);
            brightness(false);
            launch_app(true);

        }else{
            fake_call(false);
            brightness(false);
            launch_app(false);
        }
    }

    public void update_launch_app_ui() {

        // AppInfo resolves the stored launch-app value and reports back through this listener.
        // onAppInfoLoaded fills in the icon and name; onError resets the card.
        new AppInfo(activity, activity.tool.getLaunchApp(), new AppInfo.OnAppInfoListener() {
            @Override
            public void onAppInfoLoaded(AppInfo.AppData appData) {


                // Asks the activity to refresh its app check before the card's icon and name are
                // updated.
                activity.refresh_app_checking();

                Glide.with(activity).load(appData.getAppIcon()).placeholder(R.drawable.app_icon_place_holder).into(app_pic);

                appName.setText(appData.getAppName());
            }

            @Override
            public void onError() {

                Glide.with(activity).load(R.drawable.app_icon_place_holder).into(app_pic);

                appName.setText("Select App");

                // Clears the stored app, so the next lookup starts from an empty value rather than
                // the one that failed, and the card reads Select App until the user picks again.
                activity.tool.setLaunchApp("");

            }
        });

    }

    // an active feature shows the "OFF" button, an inactive one the "ON" button
    public void fake_call(boolean isActive){
        if (isActive) {
            fakeCall_status.setText("OFF");
            fakeCall_status.setBackgroundResource(R.drawable.feature_off_button);
        }  else {
            fakeCall_status.setText("ON");
            fakeCall_status.setBackgroundResource(R.drawable.feature_on_button);
        }
    }

    /**
     * Same inverted ON/OFF display as fake_call, for the brightness card.
     */
    public void brightness(boolean isActive){
        if (isActive) {
            brightness_status.setText("OFF");
            brightness_status.setBackgroundResource(R.drawable.feature_off_button);
        } else {
            brightness_status.setText("ON");
            brightness_status.setBackgroundResource(R.drawable.feature_on_button);
        }
    }
    /**
     * Same inverted ON/OFF display, for the launch-app card.
     */
    public void launch_app(boolean isActive){
        if (isActive) {

            launchApp_status.setText("OFF");
            launchApp_status.setBackgroundResource(R.drawable.feature_off_button);

        } else {
            launchApp_status.setText("ON");
            launchApp_status.setBackgroundResource(R.drawable.feature_on_button);
        }

    }

}
