/*
 * Covers the whole screen with an overlay window while this service runs, as long as the app may
 * draw overlays; on Android 6.0+ without that permission it only opens the permission settings
 * screen and adds nothing. showOverlay inflates the layout, sizes the window to the display height
 * plus the navigation-bar height, adds it, and shows or hides three gap views according to
 * tool.isBookGapOn(). It then makes an exit icon and ten other views stop the service; a single
 * tap on one of those ten views only shows a hint toast, and a double tap closes. Stopping the
 * service reaches onDestroy, which cancels the toast and removes the window.
 * getNavigationBarHeight reads mFloatingView's resources, so it only works after the layout has
 * been inflated.
 */
package com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features;

import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.MidaVo.TitanScreenHiderApp.R;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.DoubleClickListener;
import com.MidaVo.TitanScreenHiderApp.Tools.TOOL;

public class FBook extends Service {

    /**
     * Root of the overlay; it stays null when permission was missing, which is why the removal in
     * onDestroy is guarded by null checks.
     */
    public View mFloatingView;
    public WindowManager mWindowManager;
    WindowManager.LayoutParams params;

    @Override
    public void onCreate() {
        super.onCreate();
        // Settings.canDrawOverlays exists only from API 23; below that the check is skipped and
        // the overlay is added directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                // ask for setting
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                // A service has no task of its own to start the settings screen in.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Nothing in this class calls showOverlay after permission is granted, so in this
                // case the service runs with no window until it is started again.
                startActivity(intent);

            } else {
                showOverlay();

            }
        } else {
            //Android is below 6.0 (M)
            showOverlay();
        }


    }

    Toast toast;

    /**
     * The order matters: inflate, build params, add the window, then look up child views and
     * attach listeners.
     */
    void showOverlay() {
        mFloatingView = LayoutInflater.from(this).inflate(R.layout.hide_feature_book, null);


        // From Android 8.0, app overlays must use TYPE_APPLICATION_OVERLAY; TYPE_PHONE is the
        // older overlay type used below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // FLAG_NOT_FOCUSABLE keeps key input going to the window underneath, while touches on
            // the overlay still reach its views.
            params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,


                    PixelFormat.TRANSPARENT);
        } else {
            params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,

                    PixelFormat.TRANSPARENT);
        }

        //Specify the view position
        params.gravity = Gravity.CENTER;

        // Zero offsets from the gravity anchor, so the window is not shifted.
        params.x = 0;
        params.y = 0;


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        mFloatingView.setLayoutParams(layoutParams);


        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The bar height is added so the window also covers the navigation-bar strip. For example,
        // heightPixels 2000 plus a 100 px bar gives a 2100 px tall window; where no bar dimension
        // is found, 0 is added.
        params.height = metrics.heightPixels + getNavigationBarHeight();
        params.width = metrics.widthPixels;

        //Gravity of content (important)
        params.gravity = Gravity.CENTER_VERTICAL;

        // Kept in a field because onDestroy removes the window through this same manager.
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        mWindowManager.addView(mFloatingView, params);

        TOOL tool = new TOOL();

        ImageView exit = mFloatingView.findViewById(R.id.hsb_exit);

        View sheildGap1 = mFloatingView.findViewById(R.id.hsb_gap_1);
        View sheildGap2 = mFloatingView.findViewById(R.id.hsb_gap_2);
        View sheildGap3 = mFloatingView.findViewById(R.id.hsb_gap_3);

        View sheildv1 = mFloatingView.findViewById(R.id.hsb_v1);
        View sheildv2 = mFloatingView.findViewById(R.id.hsb_v2);
        View sheildv3 = mFloatingView.findViewById(R.id.hsb_v3);
        View sheildv4 = mFloatingView.findViewById(R.id.hsb_v4);
        View sheildv5 = mFloatingView.findViewById(R.id.hsb_v5);
        View sheildv6 = mFloatingView.findViewById(R.id.hsb_v6);
        View sheildv7 = mFloatingView.findViewById(R.id.hsb_v7);
        View sheildv8 = mFloatingView.findViewById(R.id.hsb_v8);
        View sheildv9 = mFloatingView.findViewById(R.id.hsb_v9);
        View sheildv10 = mFloatingView.findViewById(R.id.hsb_v10);
        // GONE drops the gap views from the layout entirely, so neighbouring views take their
        // space; VISIBLE restores them.
        if (tool.isBookGapOn()) {
            sheildGap1.setVisibility(View.VISIBLE);
            sheildGap2.setVisibility(View.VISIBLE);
            sheildGap3.setVisibility(View.VISIBLE);

        } else {
            sheildGap1.setVisibility(View.GONE);
            sheildGap2.setVisibility(View.GONE);
            sheildGap3.setVisibility(View.GONE);

        }


        //  Window Closer Code
        exit.setOnClickListener((View view) -> {
            // Stopping the service runs onDestroy, which removes the overlay window.
            stopService(new Intent(getApplicationContext(), FBook.class));
        });

// Window shield dbl tap code
        DoubleClickListener doubleClickListener = new DoubleClickListener() {

            // A single tap never closes anything; it only shows the hint toast.
            @Override
            public void onSingleClick(View v) {
                Log.d("po4", "single clicked");

                showToast("Double tap to close");
            }

            @Override
            public void onDoubleClick(View v) {
                Log.d("po4", "double clicked");

                // Same stop path as the exit icon.
                stopService(new Intent(getApplicationContext(), FBook.class));
            }
        };


        // One listener instance is shared by all ten views.
        sheildv1.setOnClickListener(doubleClickListener);
        sheildv2.setOnClickListener(doubleClickListener);
        sheildv3.setOnClickListener(doubleClickListener);
        sheildv4.setOnClickListener(doubleClickListener);
        sheildv5.setOnClickListener(doubleClickListener);
        sheildv6.setOnClickListener(doubleClickListener);
        sheildv7.setOnClickListener(doubleClickListener);
        sheildv8.setOnClickListener(doubleClickListener);
        sheildv9.setOnClickListener(doubleClickListener);
        sheildv10.setOnClickListener(doubleClickListener);


    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Cancels any toast still on screen first, so repeated taps replace the hint instead of
     * queueing more toasts.
     */
    void showToast(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * Cancels the toast first so the hint does not outlast the service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (toast != null) {
            toast.cancel();
        }


        if (mFloatingView != null) {
            mWindowManager.removeView(mFloatingView);

        }
        // This block removes the view through a nested catch, so a removal failure still lets both
        // fields be cleared to null afterwards.
        try {
// Window Closer Code
            if (mFloatingView != null) {
                if (mWindowManager != null) {
                    try {
                        mWindowManager.removeView(mFloatingView);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    mFloatingView = null;
                    mWindowManager = null;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Looks up the framework dimension "navigation_bar_height" by name; an id of 0 means it was
     * not found, and the method then returns 0. It must run after mFloatingView is inflated,
     * because it uses that view's resources.
     */
    private int getNavigationBarHeight() {
        int margin = 0;
        Resources resources = mFloatingView.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            margin = resources.getDimensionPixelSize(resourceId);
        }
        return margin;
    }
}
