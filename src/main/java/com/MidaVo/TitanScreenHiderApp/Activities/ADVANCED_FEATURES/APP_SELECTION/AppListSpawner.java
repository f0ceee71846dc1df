/*
 * Fills the app-selection screen with one row per launcher activity on the device. The constructor
 * finds the row container and starts AppListTask, which queries launcher activities in the
 * background and fills appModels. Its onPostExecute then inflates one row per model on the main
 * thread. Each row fetches its own icon with a separate GetAppIconTask keyed by package name.
 * Tapping a row stores that package through TOOL as the launch app and closes the activity.
 */
package com.MidaVo.TitanScreenHiderApp.Activities.ADVANCED_FEATURES.APP_SELECTION;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MidaVo.TitanScreenHiderApp.R;
import com.MidaVo.TitanScreenHiderApp.Tools.TOOL;
import com.bumptech.glide.Glide;

import java.util.LinkedList;
import java.util.List;

public class AppListSpawner {

    /**
     * Written only inside doInBackground and read only after onPostExecute starts, so the list is
     * never touched from two threads at once.
     */
    LinkedList<AppModel> appModels;

    AppSelection activity;
    LinearLayout appsChildCon;
    TOOL tool=new TOOL();

    public AppListSpawner(AppSelection activity) {

        this.activity=activity;
        appModels = new LinkedList<AppModel>();

        // The activity must already have set its content view, or this lookup finds no container.
        appsChildCon = activity.findViewById(R.id.eal_apps_childs_container);

        new AppListTask().execute();

    }

    void load_apps_views_to_screen(){
        for(AppModel model:appModels){
            // Inflated with a null parent, so layout params from the row's root element are not
            // applied until addView attaches it.
            View app = LayoutInflater.from(activity).inflate(R.layout.app_rack,null);
            ImageView rack_app_icon = app.findViewById(R.id.app_rack_icon);
            TextView rack_app_name = app.findViewById(R.id.app_rack_name);
            LinearLayout btn = app.findViewById(R.id.app_rack_button);

            rack_app_name.setText(model.getName());
            try {
                // One icon task per row lets rows appear with their names while icons arrive
                // separately.
                new GetAppIconTask(activity,rack_app_icon).execute(model.getPackageName());
            }catch (Exception e){e.printStackTrace();}

            btn.setOnClickListener(v -> {


                // The stored package is what AdvancedFeatures reads back through getLaunchApp when
                // the user returns.
                tool.setLaunchApp(model.getPackageName());
                activity.finish();

            });



            appsChildCon.addView(app);
        }
    }

    public class AppListTask extends AsyncTask<String,Void,Void> {
        @Override
        protected Void doInBackground(String... strings) {
            Intent i = new Intent(Intent.ACTION_MAIN, null);
            i.addCategory(Intent.CATEGORY_LAUNCHER);

            PackageManager pm = activity.getPackageManager();
            // Returns one entry per launcher activity, so an app with two launcher activities
            // produces two rows with the same package name.
            List<ResolveInfo> apps = pm.queryIntentActivities(i, 0);

            for(ResolveInfo ri:apps) {
                ApplicationInfo ai = ri.activityInfo.applicationInfo;
                String packageName = ai.packageName;
                String appName = String.valueOf(pm.getApplicationLabel(ai));
                Drawable appIcon = ai.loadLogo(pm);

                appModels.add(new AppModel(appIcon,appName,packageName));
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            load_apps_views_to_screen();
        }
    }


    /**
     * Resolves an icon for the package name given as the first execute argument and loads it into
     * the given ImageView with Glide.
     */
    public static class GetAppIconTask extends AsyncTask<String, Void, Drawable> {

        Context context;
        ImageView iconHolder;

        public GetAppIconTask(Context context,ImageView iconHolder) {
           this.context=context;
           this.iconHolder=iconHolder;
        }

        @Override
        protected Drawable doInBackground(String... params) {
            PackageManager packageManager = context.getPackageManager();
            Drawable appIcon = null;
            try {
                ApplicationInfo appInfo = packageManager.getApplicationInfo(params[0], 0);
                appIcon = packageManager.getApplicationIcon(appInfo);
            } catch (PackageManager.NameNotFoundException e) {
                // On an unknown package the icon stays null, and that null is what gets passed to
                // Glide.
                e.printStackTrace();
            }
            return appIcon;
        }

        @Override
        protected void onPostExecute(Drawable drawable) {
            try {
                // Runs on the main thread, as Glide's into() needs. Errors from a context that is
                // no longer usable are only logged.
                Glide.with(context).load(drawable).into(iconHolder);
            }catch (Exception e){e.printStackTrace();}
        }
    }

}
