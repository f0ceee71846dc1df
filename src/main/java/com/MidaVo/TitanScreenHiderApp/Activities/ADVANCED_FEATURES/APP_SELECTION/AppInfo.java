/*
 * Loads an installed app's label and icon from the PackageManager on a background AsyncTask and
 * hands the result to a listener on the main thread. The constructor starts the load at once, so
 * the listener passed in must be ready to receive callbacks. Each call to getAppInfo starts
 * another independent load. A package name that cannot be resolved ends in onError instead of
 * onAppInfoLoaded. AppData carries the name, package name and icon back to the caller.
 */
package com.MidaVo.TitanScreenHiderApp.Activities.ADVANCED_FEATURES.APP_SELECTION;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

public class AppInfo {
    Context mContext;
    PackageManager mPackageManager;
    String mPackageName;
    OnAppInfoListener mListener;

    public AppInfo(Context context, String packageName, OnAppInfoListener listener) {
        mContext = context;
        mPackageManager = mContext.getPackageManager();
        mPackageName = packageName;
        mListener = listener;

        getAppInfo();
    }

    public void getAppInfo() {
        new GetAppInfoTask().execute();
    }

    private class GetAppInfoTask extends AsyncTask<Void, Void, AppInfo.AppData> {
        @Override
        protected AppInfo.AppData doInBackground(Void... voids) {
            try {
                ApplicationInfo appInfo = mPackageManager.getApplicationInfo(mPackageName, 0);
                String appName = mPackageManager.getApplicationLabel(appInfo).toString();
                Drawable appIcon = mPackageManager.getApplicationIcon(appInfo);

                // All three values come from the same ApplicationInfo lookup, so name and icon
                // always describe the package that was asked for.
                return new AppInfo.AppData(appName, mPackageName, appIcon);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(AppInfo.AppData appData) {
            // A null result means only that the lookup threw NameNotFoundException, so onError
            // covers just an unknown package.
            if (appData != null) {
                mListener.onAppInfoLoaded(appData);
            } else {
                mListener.onError();
            }
        }
    }

    public interface OnAppInfoListener {
        void onAppInfoLoaded(AppInfo.AppData appData);

        void onError();
    }

    public static class AppData {
        String appName;
        String packageName;
        Drawable appIcon;

        public AppData(String appName, String packageName, Drawable appIcon) {
            this.appName = appName;
            this.packageName = packageName;
            this.appIcon = appIcon;
        }

        public String getAppName() {
            return appName;
        }

        public String getPackageName() {
            return packageName;
        }

        public Drawable getAppIcon() {
            return appIcon;
        }
    }
}
