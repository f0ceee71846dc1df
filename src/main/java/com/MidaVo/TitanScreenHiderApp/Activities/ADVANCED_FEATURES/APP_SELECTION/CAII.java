package com.MidaVo.TitanScreenHiderApp.Activities.ADVANCED_FEATURES.APP_SELECTION;

/**
 * Callback for CheckAppInstalled. It receives true when the package is installed.
 */
interface CAII {
    public void res(boolean res);
}
