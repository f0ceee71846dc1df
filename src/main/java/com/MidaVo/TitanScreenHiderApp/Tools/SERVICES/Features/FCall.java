/*
 * Shows a full-screen incoming-call screen as an overlay window; no real call is involved.
 * showOverlay adds the window, may play the default ringtone, and fills name, number and picture
 * from tool.fakeCallData(). It also makes the decline button and a double tap on the root view
 * stop the service. Tapping attend stops the ringtone and calls attend_call, which swaps the
 * incoming controls for in-call ones. attend_call then starts a CountDownTimer whose ticks write
 * the elapsed hh:mm:ss into callTime. onDestroy cancels the timer, toast and ringtone, then
 * removes the window.
 */
package com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features;

import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MidaVo.TitanScreenHiderApp.R;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.DoubleClickListener;
import com.MidaVo.TitanScreenHiderApp.Tools.TOOL;
import com.bumptech.glide.Glide;

import java.util.HashMap;

public class FCall extends Service {

    public View mFloatingView;
    public WindowManager mWindowManager;
    WindowManager.LayoutParams params;

    /**
     * These views are all looked up in showOverlay; attend_call and updateTimer use them, so they
     * must not run before it.
     */
    RelativeLayout bottomContainer;
    ImageView incomingDecline, incomingAttend, onGoingDecline, profilePic, profilePicBg;
    ImageView incomingCallIcon;
    TextView contactName, contactNumber, callTime, callStatus;

    TOOL tool;

    @Override
    public void onCreate() {
        super.onCreate();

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

    }

    Toast toast;

    void showOverlay() {
        // Inflated without a parent; the window manager becomes its container once addView runs.
        mFloatingView = LayoutInflater.from(this).inflate(R.layout.hide_feature_phone_call, null);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // TYPE_APPLICATION_OVERLAY is used from Android 8.0 and TYPE_PHONE below;
            // NOT_FOCUSABLE leaves key input for the window beneath.
            params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,

                    PixelFormat.TRANSLUCENT);
        } else {
            params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,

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


        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The window is the display height plus the navigation-bar height, so it reaches under
        // that bar. The width is left at the display width.
        params.height = metrics.heightPixels + getNavigationBarHeight();
        params.width = metrics.widthPixels;

        //Gravity of content (important)
        params.gravity = Gravity.CENTER_VERTICAL;

        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        mWindowManager.addView(mFloatingView, params);


        // Created here, so tool is null whenever permission was missing and showOverlay never ran.
        tool = new TOOL();


        bottomContainer = mFloatingView.findViewById(R.id.hfpc_bottom_container);
        incomingDecline = mFloatingView.findViewById(R.id.hfpc_decline_incoming);
        onGoingDecline = mFloatingView.findViewById(R.id.hfpc_decline_ongoing);
        incomingAttend = mFloatingView.findViewById(R.id.hfpc_attend_call);

        profilePic = mFloatingView.findViewById(R.id.hfpc_profile_icon);
        incomingCallIcon = mFloatingView.findViewById(R.id.hfpc_incoming_call_icon);
        profilePicBg = mFloatingView.findViewById(R.id.hfpc_profile_icon_bg);

        callStatus = mFloatingView.findViewById(R.id.hfpc_call_status);
        contactName = mFloatingView.findViewById(R.id.hfpc_contact_name);
        contactNumber = mFloatingView.findViewById(R.id.hfpc_contact_number);
        callTime = mFloatingView.findViewById(R.id.hfpc_contact_timer);


        // ringtone stays null when this is off; every later use checks for null.
        if (tool.isRingtoneEnabled()) {
            //play ringtone sound
            playRingtone();
        }

        incomingAttend.setOnClickListener(view -> {

            // Stops the ringtone before switching to the in-call layout, so the sound does not
            // keep playing after attending.
            if (ringtone != null && ringtone.isPlaying()) {
                ringtone.stop();
            }

            attend_call();
        });
        // Stopping the service runs onDestroy, which stops the ringtone and removes the window.
        incomingDecline.setOnClickListener(view -> {

            stopService(new Intent(getApplicationContext(), FCall.class));
        });

        // When null, the name, number and picture keep whatever the layout defines. Otherwise the
        // "number", "name" and "pic" entries fill them.
        HashMap<String, String> data = tool.fakeCallData();


        if (data != null) {
            String number = data.get("number");
            String name = data.get("name");
            String imgLink = data.get("pic");

            contactNumber.setText(number);
            contactName.setText(name);
            // The picture is loaded from the "pic" string, with a placeholder drawable shown while
            // it loads.
            Glide.with(getApplicationContext()).load(imgLink).placeholder(R.drawable.contact_profile_pic_holder).into(profilePic);
        }


        // A double tap anywhere on the root view ends the screen, and a single tap only shows the
        // hint toast.
        mFloatingView.setOnClickListener(new DoubleClickListener() {

            @Override
            public void onSingleClick(View v) {
                Log.d("po4", "single clicked");

                showToast("Double tap to close");
            }

            @Override
            public void onDoubleClick(View v) {
                Log.d("po4", "double clicked");

                stopService(new Intent(getApplicationContext(), FCall.class));
            }
        });


    }

    /**
     * Set only by playRingtone; it stays null when the ringtone is disabled or RingtoneManager
     * returns none.
     */
    Ringtone ringtone;

    private void playRingtone() {
        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // getRingtone can return null when the URI cannot be resolved, hence the check before
        // play.
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), ringtoneUri);

        if (ringtone != null) {
            ringtone.play();
        }
    }

    /**
     * Hides the incoming controls, shows the in-call ones and attaches the ongoing decline
     * listener. It then starts the timer, so callTime only counts from the moment of attending.
     */
    void attend_call() {
        incomingAttend.setVisibility(View.GONE);
        incomingDecline.setVisibility(View.GONE);
        incomingCallIcon.setVisibility(View.GONE);

        callStatus.setText("In Call");

        bottomContainer.setVisibility(View.VISIBLE);
        onGoingDecline.setVisibility(View.VISIBLE);
        onGoingDecline.setOnClickListener(view -> {

            stopService(new Intent(getApplicationContext(), FCall.class));
        });
        callTime.setVisibility(View.VISIBLE);
        profilePicBg.setVisibility(View.VISIBLE);

        startTimer();

    }

    /**
     * Wall-clock start time; each tick measures elapsed time against it.
     */
    long startTimeMillis;
    final long TIMER_INTERVAL = 1000;
    CountDownTimer countDownTimer;

    private void startTimer() {
        startTimeMillis = System.currentTimeMillis();
        // Each onTick derives elapsed time from startTimeMillis rather than from
        // millisUntilFinished. That way the label tracks real time even if ticks arrive late.
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, TIMER_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                updateTimer(elapsedMillis);
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    private void updateTimer(long elapsedMillis) {
        // Example: 3,725,000 ms gives seconds 3725 % 60 = 5, minutes 62 % 60 = 2 and hours 1,
        // shown as "01:02:05".
        int seconds = (int) (elapsedMillis / 1000) % 60;
        int minutes = (int) ((elapsedMillis / (1000 * 60)) % 60);
        // Hours wrap at 24: 25 hours elapsed shows "01:00:00".
        int hours = (int) ((elapsedMillis / (1000 * 60 * 60)) % 24);

        String time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        callTime.setText(time);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    void showToast(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * Stops the timer, toast and ringtone before removing the window, so no tick updates callTime
     * and no sound continues after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // countDownTimer is null unless the call was attended.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (toast != null) {
            toast.cancel();
        }
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }

        Log.d("po6", "phone call destry");

        if (mFloatingView != null) {
            mWindowManager.removeView(mFloatingView);

        }
        // The inner catch lets the fields still be cleared to null after a removal failure.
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
     * Returns the framework navigation-bar height in pixels, or 0 when that dimension is not
     * found. It needs mFloatingView already inflated.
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
