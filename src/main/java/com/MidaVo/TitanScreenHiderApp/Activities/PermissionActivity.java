/*
 * Keeps the user on this screen until the draw-over-other-apps permission reported by TOOL is
 * granted, then moves on to MainMenu. The continue button either requests the permission through
 * tool.setPermission or, once permissionAllowed is true, proceeds. The result that comes back to
 * onActivityResult is checked the same way. A refusal opens a dialog that can ask again or close
 * the task, and back navigation goes through back_func, which only warns while the permission is
 * still missing.
 */
package com.MidaVo.TitanScreenHiderApp.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.MidaVo.TitanScreenHiderApp.Activities.MainMenu.MainMenu;
import com.MidaVo.TitanScreenHiderApp.R;
import com.MidaVo.TitanScreenHiderApp.Tools.TOOL;
import com.MidaVo.TitanScreenHiderApp.Tools.TwoButtonDialog;
import com.bumptech.glide.Glide;

public class PermissionActivity extends AppCompatActivity {

    ImageView back;
    AppCompatButton permissionButton;

    TOOL tool;


    ImageView infoImg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        back=findViewById(R.id.apl_back);
        permissionButton=findViewById(R.id.apl_continue);

        tool=new TOOL();


        infoImg=findViewById(R.id.apl_infographic_holder);
        Glide.with(PermissionActivity.this)
                .load(R.drawable.permission_info_img)
                .into(infoImg);


        permissionButton.setOnClickListener(view -> {
            // After a grant, the same button skips straight to the main menu, so it works both
            // before and after a trip to the settings screen.
            if (!tool.permissionAllowed(PermissionActivity.this)) {

                tool.setPermission(PermissionActivity.this);
            } else {
                go_to_main_menu();
            }
        });

        back.setOnClickListener(view -> back_func());
    }

    void go_to_main_menu() {
        Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
        // finish only schedules this activity's removal, so the startActivity call that follows
        // still launches MainMenu.
        finish();
        startActivity(new Intent(this, MainMenu.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code are ignored. resultCode is never consulted; the
        // permission state is read again from TOOL instead.
        super.onActivityResult(requestCode, resultCode, data);

        // returning from the permission settings screen
        if (requestCode == TOOL.OVERLAY_CODE_PERMISSION) {
            if (tool.permissionAllowed(PermissionActivity.this)) {
                go_to_main_menu();
            } else {
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                permission_not_granted();
            }
        }

    }


    void permission_not_granted() {
        new TwoButtonDialog(this, R.drawable.permission_denied_icon, "Permission Denied !", "Please allow permission to draw over other apps to continue", "Continue", "Exit", false) {
            @Override
            public void onLeft() {
                super.onLeft();
                alertDialog.dismiss();

                // Asks for the permission again; the outcome comes back through onActivityResult
                // as before.
                tool.setPermission(PermissionActivity.this);
            }

            @Override
            public void onRight() {
                super.onRight();
                alertDialog.dismiss();

                // finishAffinity closes this activity together with the activities below it in the
                // task that share its affinity.
                finishAffinity();
            }
        };
    }

    void back_func() {
        if (!tool.permissionAllowed(PermissionActivity.this)) {
            String title = "Caution !";
            String body;
            String right_txt;
            String left_txt;

            // Only the presence of the SplashScreen extra is checked, not its value. From the
            // splash screen, back is treated as quitting; otherwise the dialog urges the user to
            // continue.
            if (getIntent().hasExtra("SplashScreen")) {
                body = "Are you sure to quit from app ?";

                right_txt = "Yes";
                left_txt = "No";
            } else {
                body = "Permission are required to use the app";

                right_txt = "Quit App";
                left_txt = "Continue";
            }


            // The left button only dismisses the dialog and stays on this screen. The right button
            // closes the task.
            new TwoButtonDialog(this, R.drawable.permission_denied_icon, title, body, left_txt, right_txt, false) {
                @Override
                public void onLeft() {
                    super.onLeft();
                    alertDialog.dismiss();
                }

                @Override
                public void onRight() {
                    super.onRight();

                    alertDialog.dismiss();

                    finishAffinity();
                }
            };


        } else {
            // With the permission already granted, back closes this screen without opening the
            // main menu.
            finish();

        }


    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling entirely, so the activity closes only through
        // back_func.
        back_func();
    }
}
