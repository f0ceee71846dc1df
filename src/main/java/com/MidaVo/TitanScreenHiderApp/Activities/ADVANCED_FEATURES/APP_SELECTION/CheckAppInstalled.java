package com.MidaVo.TitanScreenHiderApp.Activities.ADVANCED_FEATURES.APP_SELECTION;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The check runs inside the constructor, so onResult fires before the constructor returns and
 * before any field of an overriding subclass is initialised. Overrides should touch only outer
 * state.
 */
public class CheckAppInstalled implements AppInstalledListener{

    PackageManager packageManager;
    String packageName;



    public CheckAppInstalled(Context context,String packageName) {
        this.packageManager = context.getPackageManager();
        this.packageName=packageName;
        checkInstalled();
    }

    public void checkInstalled() {
        boolean installed;

        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed=true;
        } catch (PackageManager.NameNotFoundException e) {
            // Any package name that is not installed reports false.
            installed=false;
        }

        onResult(installed);
    }


    @Override
    public void onResult(boolean installed) {

    }
}
