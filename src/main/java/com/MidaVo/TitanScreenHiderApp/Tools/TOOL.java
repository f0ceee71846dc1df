/*
 * Groups helpers for the overlay permission, connectivity, a first-run flag in default
 * SharedPreferences, a running-service lookup, and feature settings stored with Paper. Paper.init
 * must have run before any Paper-based getter or setter. The active feature is stored under
 * "FEATURE" in book "App", where 1 to 7 select a feature and 0 means none. Brightness settings
 * live in the separate book "App/BrightnessFeature". Each getter returns a fixed default when its
 * key was never written.
 */
package com.MidaVo.TitanScreenHiderApp.Tools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import io.paperdb.Paper;

import java.util.HashMap;

public class TOOL {
    //OS
    public static final int OVERLAY_CODE_PERMISSION = 2084;
    /**
     * Values 1 to 7 are the feature ids compared in FeatureService. 0 is kept for "no feature" and
     * is written by setFeature(0).
     */
    public static int DEFAULT_BLANK = 1,TOUCH_LOCK = 2,BOOK = 3,GALLERY = 4,FAKE_CALL = 5,LAUNCH_APP = 6,BRIGHTNESS = 7;

    /**
     * Opens the overlay-permission screen for this package only when the permission is not yet
     * granted. Below API 23 it does nothing.
     */
    public void setPermission(AppCompatActivity miActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(miActivity.getApplicationContext())) {
                miActivity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + miActivity.getPackageName())), OVERLAY_CODE_PERMISSION);
            }

        }
    }

    /**
     * Returns true only on API 23 and above when Settings.canDrawOverlays reports the permission
     * granted.
     */
    public boolean permissionAllowed(AppCompatActivity miActivity) {
        boolean allowed = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(miActivity)) {
                allowed = true;
            }
        }
        return allowed;

    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network, for example with every connection off, gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The flag is written with apply(), so the write finishes in the background.
     */
    public void setAppOpened(Context context, boolean firstTime) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("firstTime", firstTime);
        editor.apply();
    }

    public boolean firstTime(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Defaults to true, so a fresh install reads true until setAppOpened(context, false) has
        // been called.
        return pref.getBoolean("firstTime", true);
    }

    public boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Using Integer.MAX_VALUE as the limit checks every service the system reports. The match
        // is on the fully qualified class name from serviceClass.getName().
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))  // Loop through running services
            if (serviceClass.getName().equals(service.service.getClassName()))  // If the service is running then return true; else false
                return true;
        return false;
    }

    //Feature
    public void setFeature(int feature) {
        Paper.book("App").write("FEATURE", feature);
    }

    public int getCurrentFeature() {
        // Returns 0 when nothing is stored, and the default in read also covers a missing value.
        if (Paper.book("App").contains("FEATURE"))
            return Paper.book("App").read("FEATURE",0);
        else {
            return 0;
        }
    }

    public void set_FakeCall_data(String name, String number, String pic) {
        HashMap<String, String> data = new HashMap<>();
        data.put("name", name);
        data.put("number", number);
        data.put("pic", pic);
        Paper.book("App").write("FAKE_CALL", data);
    }

    public HashMap<String, String> fakeCallData() {
        if (Paper.book("App").contains("FAKE_CALL")) {
            // Returns null when no fake call data was ever saved, so callers must handle null.
            return Paper.book("App").read("FAKE_CALL");
        } else {
            return null;
        }
    }

    public void set_ringTone(boolean on_off) {
        Paper.book("App").write("FAKE_CALL_RINGTONE", on_off);
    }

    public boolean isRingtoneEnabled() {
        if (Paper.book("App").contains("FAKE_CALL_RINGTONE")) {
            // Boolean.TRUE.equals turns a stored null into false instead of failing on unboxing.
            return Boolean.TRUE.equals(Paper.book("App").read("FAKE_CALL_RINGTONE"));
        } else {
            return false;
        }
    }

    //Brightness
    public void setBrightness(int fade) {
        Paper.book("App/BrightnessFeature").write("fade", fade);
    }

    public int getBrightness() {
        try {
            // Defaults to 50 when unset, and any read exception also yields 50.
            return Paper.book("App/BrightnessFeature").read("fade", 50);
        } catch (Exception e) {
            e.printStackTrace();
            return 50;
        }
    }

    public void setBrightnessPattern(int index) {
        Paper.book("App/BrightnessFeature").write("pattern", index);
    }

    public int getBrightnessPattern() {
        try {
            // Defaults to pattern 1 when unset or unreadable.
            return Paper.book("App/BrightnessFeature").read("pattern", 1);
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    //App Launcher Feature
    public void setLaunchApp(String name) {
        Paper.book("App").write("launchApp", name);
    }

    public String getLaunchApp() {
        // Returns an empty string when no app was chosen.
        if (Paper.book("App").contains("launchApp")) {
            return Paper.book("App").read("launchApp");
        } else {
            return "";
        }
    }


    // Default Blank Feature
    public void setDefaultBlankContent(int content) {
        Paper.book("App").write("defaultBlank", content);
    }

    public int getDefaultBlankType() {
        if (Paper.book("App").contains("defaultBlank")) {
            // Defaults to type 1 when nothing is stored.
            return Paper.book("App").read("defaultBlank", 1);
        } else {
            return 1;
        }
    }

    public void setBookGap(boolean ans) {
        Paper.book("App").write("bookGap", ans);
    }

    /**
     * Defaults to false when the gap setting was never stored.
     */
    public boolean isBookGapOn() {
        if (Paper.book("App").contains("bookGap")) {
            return Paper.book("App").read("bookGap");
        } else {
            return false;
        }
    }

}
