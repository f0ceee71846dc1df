/*
 * Callback that receives whether a package was found on the device, implemented by
 * CheckAppInstalled.
 */
package com.MidaVo.TitanScreenHiderApp.Activities.ADVANCED_FEATURES.APP_SELECTION;

interface AppInstalledListener {
    public void onResult(boolean installed);
}
