package com.MidaVo.TitanScreenHiderApp.Activities.ADVANCED_FEATURES.APP_SELECTION;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The check runs inside the constructor, so res fires before the constructor returns and before
 * any field of an overriding subclass is initialised. Overrides should touch only outer state.
 */
public class CheckAppInstalled implements CAII{

    PackageManager packageManager;
    String packageName;



    public CheckAppInstalled(Context context,String packageName) {
        this.packageManager = context.getPackageManager();
        this.packageName=packageName;
        onPermissionsChanged();
    }

    public void onPermissionsChanged() {
        boolean installed;

        try {
            packageManager.getPackageInfo(packageName, 1);
            installed=true;
        } catch (PackageManager.NameNotFoundException e) {
            // Any package name that is not installed reports false.
            installed=false;
        }

        res(installed);
    }


    @Override
    public void res(boolean res) {

    }
}
