package com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.DoubleClickListener;

/**
 * Covers the whole screen with one overlay window, the way FBook adds its shield. A single tap on a
 * view that was handed the closer shows a hint, a double tap stops the service, and stopping removes
 * the window.
 */
public abstract class OverlayFeature extends Service {

    public View mFloatingView;
    public WindowManager mWindowManager;
    Toast toast;

    /**
     * Builds the overlay and sets closer as the click listener of the views it closes from.
     */
    abstract View createView(View.OnClickListener closer);

    @Override
    public void onCreate() {
        super.onCreate();
        // Without overlay permission the settings screen is opened and no window is added, so
        // mFloatingView stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }

        mFloatingView = createView(new DoubleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(getApplicationContext(), "Double tap to close", Toast.LENGTH_SHORT);
                toast.show();
            }

            @Override
            public void onDoubleClick(View v) {
                stopSelf();
            }
        });

        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, type,
                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mWindowManager.addView(mFloatingView, params);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (toast != null) {
            toast.cancel();
        }
        if (mFloatingView != null) {
            mWindowManager.removeView(mFloatingView);
            mFloatingView = null;
        }
    }
}
