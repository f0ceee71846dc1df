package com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.MidaVo.TitanScreenHiderApp.Tools.TOOL;

/**
 * Launch app is not a service: constructing it starts the app whose package TOOL.getLaunchApp()
 * holds, or shows a toast when that app cannot be launched.
 */
public class FLaunchApp {

    public FLaunchApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(new TOOL().getLaunchApp());
        if (intent == null) {
            Toast.makeText(context, "App not found", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
