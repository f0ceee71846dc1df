/*
 * Handles the notification tap by stopping FeatureService and six feature services, each in its
 * own try so one failure doesn't skip the rest. It then resets the stored feature to 0 and
 * broadcasts "tba.UPDATE_UI" with feature=off.
 */
package com.MidaVo.TitanScreenHiderApp.Tools.SERVICES;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FBook;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FBrightness;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FCall;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FDefaultBlank;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FGallery;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FTouchLock;
import com.MidaVo.TitanScreenHiderApp.Tools.TOOL;

import io.paperdb.Paper;

public class ServiceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Stopping FeatureService triggers its onDestroy, which also resets the feature and
            // broadcasts, so listeners may get the update twice. Calling stopService on a service
            // that isn't running just returns false.
            context.stopService(new Intent(context, FeatureService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            context.stopService(new Intent(context, FDefaultBlank.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            context.stopService(new Intent(context, FTouchLock.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            context.stopService(new Intent(context, FBook.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            context.stopService(new Intent(context, FGallery.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            context.stopService(new Intent(context, FCall.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            context.stopService(new Intent(context, FBrightness.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Paper is initialised here because the receiver may run in a process where no activity
        // has yet called Paper.init.
        Paper.init(context);
        new TOOL().setFeature(0);

        Intent updateUi = new Intent("tba.UPDATE_UI");
        updateUi.putExtra("feature","off");
        context.sendBroadcast(updateUi);
    }
}
