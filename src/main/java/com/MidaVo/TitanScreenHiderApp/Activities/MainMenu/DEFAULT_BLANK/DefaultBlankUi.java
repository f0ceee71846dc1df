/*
 * Keeps the blank-screen edit screen in step with the stored blank type. update_ui reads the type
 * from TOOL and calls all four show/hide helpers, so exactly one selection marker is visible and
 * only the helper that shows its marker loads a new preview into content_image. Each helper takes
 * only a boolean, so a new type needs a helper and a branch in update_ui.
 */
package com.MidaVo.TitanScreenHiderApp.Activities.MainMenu.DEFAULT_BLANK;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.MidaVo.TitanScreenHiderApp.R;
import com.MidaVo.TitanScreenHiderApp.Tools.TOOL;
import com.bumptech.glide.Glide;

public class DefaultBlankUi {
    TOOL tool;
    DefaultFeatureEdit activity;
    ImageView content_image;

    /**
     * Copies the activity's TOOL and preview ImageView once, so the activity must have created
     * TOOL and found its views before this runs; a later change to those activity fields is not
     * seen here.
     */
    public DefaultBlankUi(DefaultFeatureEdit context){
        tool = context.tool;
        activity = context;
        content_image = context.device_content;
    }

    public void update_ui(){
        //blank operation (2 = battery low, 3 = screen crack, 4 = error, otherwise blank)
        int sel = tool.getDefaultBlankType();

        if(sel == 2) battery_op(true);
        else battery_op(false);

        if(sel == 3) crack_op(true);
        else crack_op(false);

        if(sel == 4) error_op(true);
        else error_op(false);

        // Blank is the fallback for every value other than 2, 3 or 4, including 0 or any
        // unexpected stored value.
        if(sel != 2 && sel != 3 && sel != 4){
           blank_op(true);
        }else{
            blank_op(false);
        }
    }

    void blank_op(boolean show){
        if(show){
            activity.selection_1.setVisibility(View.VISIBLE);

            //BACKGROUND COLOR
            Bitmap.Config conf = Bitmap.Config.ARGB_8888;
            // A single black pixel serves as the solid-colour image source, since Glide is given a
            // bitmap rather than a colour.
            Bitmap bmp = Bitmap.createBitmap(1, 1, conf); // this creates a MUTABLE bitmap
            Canvas canvas = new Canvas(bmp);
            canvas.drawColor(Color.BLACK);

            // Replaces whatever image an earlier selection loaded into the same preview view.
            Glide.with(activity).load(bmp).into(content_image);
        }
        else{
            activity.selection_1.setVisibility(View.GONE);
        }
    }

    void battery_op(boolean show){
        if(show){
            activity.selection_2.setVisibility(View.VISIBLE);
            Glide.with(activity).load(R.drawable.battery_low_content).into(content_image);
        }
        else{
            activity.selection_2.setVisibility(View.GONE);
        }
    }

    void crack_op(boolean show){
        if(show){
            activity.selection_3.setVisibility(View.VISIBLE);
            Glide.with(activity).load(R.drawable.screen_crack_content).into(content_image);
        }
        else{
            activity.selection_3.setVisibility(View.GONE);
        }
    }

    void error_op(boolean show){
        if(show){
            activity.selection_4.setVisibility(View.VISIBLE);
            Glide.with(activity).load(R.drawable.phone_error_content).into(content_image);
        }
        else{
            activity.selection_4.setVisibility(View.GONE);
        }
    }
}
