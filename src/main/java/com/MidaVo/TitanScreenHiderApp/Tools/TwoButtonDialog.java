/*
 * Builds and at once shows an AlertDialog from a custom layout with an optional icon, a title, a
 * message and one or two buttons. Both buttons go through one click listener to onLeft or onRight,
 * which are empty here for subclasses to override. Nothing here dismisses the dialog on a click;
 * alertDialog is public so callers can dismiss it.
 */
package com.MidaVo.TitanScreenHiderApp.Tools;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.MidaVo.TitanScreenHiderApp.R;
import com.bumptech.glide.Glide;

public class TwoButtonDialog implements TwoButtonDialogListener {
    public AlertDialog alertDialog;
    AlertDialog.Builder builder;

    /**
     * The outside flag controls both cancelling by a touch outside the dialog and cancelling by
     * back.
     */
    public TwoButtonDialog(AppCompatActivity miActivity, int image, String title, String msg, String action1, String action2, boolean outside ) {
        builder = new AlertDialog.Builder(miActivity,R.style.AlertDialogStyle);
        View customLayout = LayoutInflater.from(miActivity).inflate(R.layout.alert_dialog_2_button, null);
        ImageView appLogo = customLayout.findViewById(R.id.ad2bl_icon);
        Space hspace = customLayout.findViewById(R.id.ad2bl_space);
        TextView tvTITLE = customLayout.findViewById(R.id.ad2bl_title);
        TextView tvMsg = customLayout.findViewById(R.id.ad2bl_msg);
        AppCompatButton btnLeft = customLayout.findViewById(R.id.ad2bl_left_action);
        AppCompatButton btnRight = customLayout.findViewById(R.id.ad2bl_right_action);

        // The spacer between the buttons is hidden when either label is blank.
        if(action2.trim().isEmpty() || action1.trim().isEmpty()){
            hspace.setVisibility(View.GONE);
        }

        // An image of 0 means no icon, and any other value is loaded by Glide as a resource.
        if (image == 0) {
            appLogo.setVisibility(View.GONE);
        } else {
            Glide.with(customLayout).load(image).into(appLogo);
        }

        if(action1.trim().isEmpty()){ // only the right action is shown
            btnRight.setText(action2);
            btnLeft.setVisibility(View.GONE);
        }else if(action2.trim().isEmpty()){
            btnLeft.setText(action1);
            btnRight.setVisibility(View.GONE);
        }else {
            btnRight.setText(action2);
            btnLeft.setText(action1);
        }

        tvTITLE.setText(title);
        tvMsg.setText(msg);

        builder.setView(customLayout);

        // Any view whose id is not the left button goes to onRight.
        View.OnClickListener onClickListener = v -> {
            if (v.getId() == R.id.ad2bl_left_action) {
                onLeft();
            } else {
                onRight();
            }
        };

        btnLeft.setOnClickListener(onClickListener);

        btnRight.setOnClickListener(onClickListener);

        alertDialog = builder.create();

        alertDialog.show();

        // The cancel flags are set after show() and still apply to the dialog that is showing.
        alertDialog.setCanceledOnTouchOutside(outside);
        alertDialog.setCancelable(outside);

    }

    @Override
    public void onLeft() {

    }

    @Override
    public void onRight() {

    }
}
