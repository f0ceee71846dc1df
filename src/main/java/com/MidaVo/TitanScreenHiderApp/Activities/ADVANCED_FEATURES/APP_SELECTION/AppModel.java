package com.MidaVo.TitanScreenHiderApp.Activities.ADVANCED_FEATURES.APP_SELECTION;

import android.graphics.drawable.Drawable;

/**
 * One launcher app of AppListSpawner's list: the same data as AppInfo.AppData, in the order and
 * under the names that the list uses.
 */
public class AppModel extends AppInfo.AppData {

    public AppModel(Drawable appIcon, String appName, String packageName) {
        super(appName, packageName, appIcon);
    }

    public String getName() {
        return getAppName();
    }
}
