/*
 * Activity where the user picks what the blank-screen feature displays. onCreate finds the views,
 * creates TOOL, then builds DefaultBlankUi, which copies both, so that order is required. All four
 * option buttons share one listener that stores the tapped button's tag as the blank type through
 * TOOL and redraws through update_ui.
 */
package com.MidaVo.TitanScreenHiderApp.Activities.MainMenu.DEFAULT_BLANK;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.MidaVo.TitanScreenHiderApp.R;
import com.MidaVo.TitanScreenHiderApp.Tools.TOOL;

public class DefaultFeatureEdit extends AppCompatActivity {
    TOOL tool;
    ImageView back,selection_1,selection_2,selection_3,selection_4,device_content;
    RelativeLayout button_blank,button_battery,button_crack,button_error;

    DefaultBlankUi ui;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blank_screen_edit_layout);

        //set views
        set_views();

        //TOOL
        tool = new TOOL();

        //back button
        back.setOnClickListener(view -> finish());

        //ui
        ui = new DefaultBlankUi(this);
        // Draws the stored choice once before any button is tapped.
        ui.update_ui();

        //buttons
        button_functions();
    }

    void button_functions(){
        View.OnClickListener clickListener = selector -> {
            // The tag must be a numeric string matching the values DefaultBlankUi checks (2, 3, 4,
            // anything else means blank); a missing tag fails on toString and a non-numeric one
            // throws NumberFormatException.
            tool.setDefaultBlankContent(Integer.parseInt(selector.getTag().toString()));
            ui.update_ui();
        };

        button_blank.setOnClickListener(clickListener);
        button_battery.setOnClickListener(clickListener);
        button_crack.setOnClickListener(clickListener);
        button_error.setOnClickListener(clickListener);
    }

    void set_views(){
        back = findViewById(R.id.bsel_back);
        selection_1 = findViewById(R.id.bsel_op_selection_0);
        selection_2 = findViewById(R.id.bsel_op_selection_1);
        selection_3 = findViewById(R.id.bsel_op_selection_2);
        selection_4 = findViewById(R.id.bsel_op_selection_3);

        button_blank = findViewById(R.id.bsel_op_button_0);
        button_battery = findViewById(R.id.bsel_op_button_1);
        button_crack = findViewById(R.id.bsel_op_button_2);
        button_error = findViewById(R.id.bsel_op_button_3);

        device_content = findViewById(R.id.bsel_content_image);
    }
}
