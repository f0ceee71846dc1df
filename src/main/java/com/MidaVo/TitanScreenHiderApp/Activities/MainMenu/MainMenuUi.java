/*
 * Draws MainMenu's feature cards from TOOL's stored settings. updateUi compares the current
 * feature with each of the four feature constants to set that card's status label, then shows the
 * chosen blank-screen type and the book-gap switch state. It writes directly into MainMenu's
 * fields, so MainMenu must create TOOL and find those views before this class is constructed or
 * updated.
 */
package com.MidaVo.TitanScreenHiderApp.Activities.MainMenu;

import android.widget.TextView;

import com.MidaVo.TitanScreenHiderApp.R;
import com.MidaVo.TitanScreenHiderApp.Tools.TOOL;

public class MainMenuUi {
    //Initialize
    TOOL tool;
    MainMenu mainMenu;

    //views
    TextView default_blank_status;

    //Constructor
    public MainMenuUi(MainMenu context){
        // Keeps the activity itself, not copies of its views, so updateUi always uses the
        // activity's current view fields.
        mainMenu= context;
        // tool is read once here, so MainMenu must create TOOL before constructing this class.
        tool = context.tool;

        default_blank_status = context.findViewById(R.id.amml_default_blank_status);
    }

    /**
     * In each block only the matching constant passes true; any other value, including 0 for no
     * feature, falls to false, so with nothing active all four cards read "ON".
     */
    public void updateUi(){
        //default blank
        if(tool.getCurrentFeature() == TOOL.DEFAULT_BLANK) default_blank(true);
        else if(tool.getCurrentFeature() == TOOL.TOUCH_LOCK) default_blank(false);
        else if(tool.getCurrentFeature() == TOOL.BOOK) default_blank(false);
        else if(tool.getCurrentFeature() == TOOL.GALLERY) default_blank(false);
        else default_blank(false);

        //touch lock
        if(tool.getCurrentFeature() == TOOL.DEFAULT_BLANK) touch_lock(false);
        else if(tool.getCurrentFeature() == TOOL.TOUCH_LOCK) touch_lock(true);
        else if(tool.getCurrentFeature() == TOOL.BOOK) touch_lock(false);
        else if(tool.getCurrentFeature() == TOOL.GALLERY) touch_lock(false);
        else touch_lock(false);

        //book
        if(tool.getCurrentFeature() == TOOL.DEFAULT_BLANK) book(false);
        else if(tool.getCurrentFeature() == TOOL.TOUCH_LOCK) book(false);
        else if(tool.getCurrentFeature() == TOOL.BOOK) book(true);
        else if(tool.getCurrentFeature() == TOOL.GALLERY) book(false);
        else book(false);

        //gallery
        if(tool.getCurrentFeature() == TOOL.DEFAULT_BLANK) gallery(false);
        else if(tool.getCurrentFeature() == TOOL.TOUCH_LOCK) gallery(false);
        else if(tool.getCurrentFeature() == TOOL.BOOK) gallery(false);
        else if(tool.getCurrentFeature() == TOOL.GALLERY) gallery(true);
        else gallery(false);

        //default blank type (2 = battery low, 3 = screen crack, 4 = error, otherwise blank)
        String status_text = "Blank Screen";
        // Same mapping as DefaultBlankUi: 2 battery low, 3 screen crack, 4 error, anything else
        // blank; for example, a stored 3 shows "Screen Crack".
        if(tool.getDefaultBlankType() == 2) status_text = "Battery Low";
        else if(tool.getDefaultBlankType() == 3) status_text = "Screen Crack";
        else if(tool.getDefaultBlankType() == 4) status_text = "Error crash";
        default_blank_status.setText(status_text);

        //set book gap
        mainMenu.gapSwitch.setChecked(tool.isBookGapOn());
    }

    //feature background
    void default_blank(boolean isActive){
        // Labels name the action a tap performs: an active feature shows "OFF" because MainMenu's
        // listener turns off the current feature when it is tapped again.
        if(isActive){
            mainMenu.FSTATUS_defaultBlank.setText("OFF");
            mainMenu.FSTATUS_defaultBlank.setBackgroundResource(R.drawable.feature_off_button);
        }else{
            mainMenu.FSTATUS_defaultBlank.setText("ON");
            mainMenu.FSTATUS_defaultBlank.setBackgroundResource(R.drawable.feature_on_button);
        }
    }

    //feature background
    void book(boolean isActive){
        // Same inverted labelling as default_blank: active shows "OFF", inactive shows "ON".
        if(isActive){
            mainMenu.FSTATUS_book.setText("OFF");
            mainMenu.FSTATUS_book.setBackgroundResource(R.drawable.feature_off_button);
        }else{
            mainMenu.FSTATUS_book.setText("ON");
            mainMenu.FSTATUS_book.setBackgroundResource(R.drawable.feature_on_button);
        }
    }

    //feature background
    void touch_lock(boolean isActive){
        // Same inverted labelling: the active touch-lock card shows "OFF", the action a tap would
        // perform.
        if(isActive){
            mainMenu.FSTATUS_touchLock.setText("OFF");
            mainMenu.FSTATUS_touchLock.setBackgroundResource(R.drawable.feature_off_button);
        }else{
            mainMenu.FSTATUS_touchLock.setText("ON");
            mainMenu.FSTATUS_touchLock.setBackgroundResource(R.drawable.feature_on_button);
        }
    }

    //feature background
    void gallery(boolean isActive){
        // Same inverted labelling: the active gallery card shows "OFF", the action a tap would
        // perform.
        if(isActive){
            mainMenu.FSTATUS_gallery.setText("OFF");
            mainMenu.FSTATUS_gallery.setBackgroundResource(R.drawable.feature_off_button);
        }else{
            mainMenu.FSTATUS_gallery.setText("ON");
            mainMenu.FSTATUS_gallery.setBackgroundResource(R.drawable.feature_on_button);
        }
    }
}
