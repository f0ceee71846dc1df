/*
 * Lays a full-screen cover over the display whose opacity follows a seek bar. The seek bar sits in
 * a second, bottom-aligned window. When overlay permission is present, onCreate adds both windows
 * through showOverlay. In every case it then starts checkFeature, which checks every 200 ms and
 * stops the service once tool.getCurrentFeature() is no longer TOOL.BRIGHTNESS. The cover image
 * comes from tool.getBrightnessPattern(). The seek-bar value is restored from tool.getBrightness()
 * and saved through tool.setBrightness() on each change. onDestroy cancels the pending check and
 * removes both windows.
 */
package com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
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
import android.widget.SeekBar;

import com.MidaVo.TitanScreenHiderApp.R;
import com.MidaVo.TitanScreenHiderApp.Tools.TOOL;
import com.bumptech.glide.Glide;

public class FBrightness extends Service {

    /**
     * The full-screen cover window; controllerView is the separate window that holds the seek bar.
     */
    public View mFloatingView;
    View controllerView;
    public WindowManager mWindowManager;
    WindowManager.LayoutParams params;
    WindowManager.LayoutParams controllerParams;
    TOOL tool;
    LinearLayout linearLayout;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the service, so
     * the checkFeature callbacks run on that thread.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        tool = new TOOL();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                // ask for setting
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                // A service has no task of its own to start the settings screen in.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            } else {
                showOverlay();

            }
        } else {
            //Android is below 6.0 (M)
            showOverlay();
        }

        // Runs even when permission was missing, so a service without windows still stops once the
        // feature changes.
        checkFeature();

    }


    void showOverlay() {

        mFloatingView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.hide_feature_brightness, null);
        // Looked up but not used anywhere else in this class.
        linearLayout = mFloatingView.findViewById(R.id.hfb_layout);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // FLAG_NOT_TOUCHABLE passes every touch through to whatever is underneath, so the
            // cover never blocks input; only the controller window receives touches.
            params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,

                    PixelFormat.TRANSLUCENT);
        } else {
            params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,

                    PixelFormat.TRANSLUCENT);
        }

        //Specify the view position
        params.gravity = Gravity.CENTER;

        params.x = 0;
        params.y = 0;


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );

        mFloatingView.setLayoutParams(layoutParams);


        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        // Height gets the navigation-bar height added, as in the other overlays.
        params.height = metrics.heightPixels + getNavigationBarHeight();
        // Width also gets the bar height added. For example, 1080 + 126 gives a 1206 px wide
        // window, wider than the reported display width.
        params.width = metrics.widthPixels + getNavigationBarHeight();

        params.gravity = Gravity.CENTER_VERTICAL;


        mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);


        mWindowManager.addView(mFloatingView, params);


        // The second window holds the toggle icon and the seek bar, sized to its content.
        controllerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.brightness_controler, null);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Unlike the cover, this window is touchable, so the seek bar and icon receive taps.
            // NOT_FOCUSABLE still keeps key input for the window below.
            controllerParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,

                    PixelFormat.TRANSLUCENT);
        } else {
            controllerParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,

                    PixelFormat.TRANSLUCENT);
        }

        //Specify the view position
        controllerParams.gravity = Gravity.BOTTOM;

        controllerParams.x = 0;
        controllerParams.y = 0;


        LinearLayout.LayoutParams controllerLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );

        controllerView.setLayoutParams(controllerLayoutParams);

        mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        // Both windows go through the same manager, which onDestroy uses to remove them.
        mWindowManager.addView(controllerView, controllerParams);


        ImageView cover = mFloatingView.findViewById(R.id.hfb_img);
        SeekBar seekBar = controllerView.findViewById(R.id.bc_seekBar);
        ImageView seek = controllerView.findViewById(R.id.bc_seek);


        // Black is the default for pattern 1 and for any value outside 2–7.
        int img = R.drawable.brightness_option_color_black;

        // Maps the saved pattern to a drawable: 2–3 are plain colours and 4–7 are images.
        switch (tool.getBrightnessPattern()) {
            case 2:
                img = R.drawable.brightness_option_color_white;
                break;

            case 3:
                img = R.drawable.brightness_option_color_orange;

                break;
            case 4:
                img = R.drawable.brightness_option_img_1;

                break;
            case 5:
                img = R.drawable.brightness_option_img_2;

                break;
            case 6:
                img = R.drawable.brightness_option_img_3;

                break;
            case 7:
                img = R.drawable.brightness_option_img_4;

                break;
        }


        // Toggle the slider
        seek.setOnClickListener(view -> {

            if (seekBar.getVisibility() == View.VISIBLE) {
                seekBar.setVisibility(View.GONE);
            } else {
                seekBar.setVisibility(View.VISIBLE);
            }

        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // ImageView.setAlpha(int) takes 0–255, and the cast truncates. For example,
                // progress 50 gives 125, progress 33 gives 82.5 and then 82, and progress 100
                // gives 250.
                cover.setAlpha((int) (2.5f * progress));


                // Saved on every change, so the next start restores this level.
                tool.setBrightness(progress);

                // Re-applies the unchanged window params to the cover window.
                mWindowManager.updateViewLayout(mFloatingView, params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The listener is already attached, so setProgress fires it (and saves the same value)
        // when the progress actually changes. The explicit setAlpha on the next line covers the
        // case where it does not change, such as 0.
        int brightness = tool.getBrightness();
        seekBar.setProgress(brightness);
        cover.setAlpha((int) (2.5f * brightness));
        // Glide shows a black placeholder until the drawable loads; the alpha set on the ImageView
        // is kept.
        Glide.with(getApplicationContext()).load(img).placeholder(R.color.black).into(cover);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Schedules one check 200 ms ahead; each check either stops the service or schedules the next
     * one.
     */
    void checkFeature() {

        // Checks every 200 ms on the thread that created the Handler. It reschedules itself until
        // the current feature is anything other than TOOL.BRIGHTNESS, or until onDestroy removes it.
        handler.postDelayed(() -> {

            if (tool.getCurrentFeature() == 0 || tool.getCurrentFeature() != TOOL.BRIGHTNESS) {
                // stopSelf leads to onDestroy, which also clears any pending callback.
                stopSelf();

            } else {
                // repeat
                checkFeature();
            }
        }, 200);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending checks are removed first, so no queued callback calls stopSelf on a service that
        // is being torn down.
        handler.removeCallbacksAndMessages(null);


        if (mFloatingView != null) {
            Log.d("po6", "brightness removed mfloating view");
            // Removes the cover window; the controller window is handled next through the same
            // manager.
            mWindowManager.removeView(mFloatingView);
        }
        if (controllerView != null) {
            Log.d("po6", "brightness removed  controller");
            mWindowManager.removeView(controllerView);
        }
        // The later blocks remove the views inside a catch where one is present, then set the view
        // and manager fields to null.
        if (controllerView != null) {
            if (mWindowManager != null) {
                try {
                    mWindowManager.removeView(controllerView);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                controllerView = null;
                mWindowManager = null;
            }
        }
        if (mFloatingView != null) {
            if (mWindowManager != null) {
                mWindowManager.removeView(mFloatingView);
                mFloatingView = null;
                mWindowManager = null;
            }
        }

        Log.d("po6", "brightness destroy");
    }


    /**
     * Same lookup as the other overlays. It returns 0 when the framework has no such dimension and
     * depends on mFloatingView being inflated first.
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
