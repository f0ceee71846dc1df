/*
 * Runs a foreground service that floats a draggable bubble over other apps. Each tap on the bubble
 * reads the feature number stored through TOOL and starts the matching feature service. Touch lock
 * and book hide the bubble until their overlay service ends. Tapping the notification sends a
 * broadcast to ServiceReceiver, and dropping the bubble on the trash calls stopSelf. In both cases
 * onDestroy resets the stored feature to 0 and sends the "tba.UPDATE_UI" broadcast with
 * feature=off.
 */
package com.MidaVo.TitanScreenHiderApp.Tools.SERVICES;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.MidaVo.TitanScreenHiderApp.R;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FBook;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FBrightness;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FCall;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FDefaultBlank;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FGallery;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FLaunchApp;
import com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features.FTouchLock;
import com.MidaVo.TitanScreenHiderApp.Tools.TOOL;
import com.example.bubblelibrary.BubbleLayout;
import com.example.bubblelibrary.BubblesManager;

import io.paperdb.Paper;

public class FeatureService extends Service {

    /**
     * Static, so the bubble and its manager are held per process rather than per service instance.
     * They are assigned in addNewBubble and initializeBubblesManager.
     */
    public static BubbleLayout bubbleView;
    public static BubblesManager bubblesManager;
    Context context;
    TOOL tool;
    int notification_id = 102;

    @Override
    public void onCreate() {
        super.onCreate();
        tool = new TOOL();
        context = this;
        // The notification is built before startForeground, and createNotification creates the
        // channel it names.
        Notification notification = createNotification();
        startForeground( notification_id, notification);
        // If bubble setup fails, the failure is only logged and the service stays in the
        // foreground with no bubble.
        try {
            initializeBubblesManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private Notification createNotification() {
        // Create a notification channel (only needed for Android Oreo and above)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must match the one given to the builder below. Creating a channel that
            // already exists again on each start is harmless.
            String channelId = "my_channel_id";
            String channelName = "Screen Hider Notification";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        // Create a notification
        PendingIntent pendingIntent = PendingIntent.getBroadcast(FeatureService.this,
                0, new Intent(FeatureService.this, ServiceReceiver.class),PendingIntent.FLAG_IMMUTABLE);

        // The content intent sends a broadcast to ServiceReceiver. FLAG_IMMUTABLE is required when
        // targeting API 31 and above, and setAutoCancel removes the notification on tap.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "my_channel_id")
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle("Feature Service")
                .setContentText("Click here to end service")
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setSilent(true)
                .setAutoCancel(true);

        return builder.build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service only works when started.
        return null;
    }

    @Override
    public void onDestroy() {
        try {
            // Any failure here, including a manager that was never built, is only logged so that
            // the rest of the teardown still runs.
            bubblesManager.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only notification_id.
        notificationManager.cancelAll();

        // Paper is initialised again with the application context before setFeature touches
        // storage.
        Paper.init(getApplicationContext());
        new TOOL().setFeature(0);

        // ServiceReceiver sends the same action and extra, so listeners handle both ways of
        // stopping in the same way.
        Intent updateUi = new Intent("tba.UPDATE_UI");
        updateUi.putExtra("feature","off");
        sendBroadcast(updateUi);

        try{
            stopForeground(true);
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            // The service is already stopping here, so stopSelf changes nothing.
            stopSelf();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addNewBubble() {
        // The view is inflated with no parent, and BubblesManager.addBubble places it on screen.
        bubbleView = (BubbleLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.bubble_layout, null);

        // The feature is read again on each tap, so a feature changed while the service runs takes
        // effect on the next tap. A value of 0 or any other unmatched value does nothing.
        bubbleView.setOnBubbleClickListener(bubble -> {
            //DEFAULT BLANK
            if (tool.getCurrentFeature() ==  tool.DEFAULT_BLANK) {
                startService(new Intent(FeatureService.this, FDefaultBlank.class));
            }

            //Touch Lock
            else if (tool.getCurrentFeature() == tool.TOUCH_LOCK) {
                startService(new Intent(FeatureService.this, FTouchLock.class));
                // The bubble stays hidden while the overlay runs; show_bubble_when_overlay_closes
                // shows it again once the overlay service ends.
                bubbleView.setVisibility(View.GONE);
                show_bubble_when_overlay_closes();
            }

            //Book
            else if (tool.getCurrentFeature() == tool.BOOK) {
                startService(new Intent(FeatureService.this, FBook.class));
                bubbleView.setVisibility(View.GONE);
                show_bubble_when_overlay_closes();
            }

            //Gallery
            else if (tool.getCurrentFeature() == tool.GALLERY) {
                startService(new Intent(FeatureService.this, FGallery.class));
            }

            //Fake Call
            else if (tool.getCurrentFeature() == tool.FAKE_CALL) {
                startService(new Intent(FeatureService.this, FCall.class));
            }

            //Brightness
            else if (tool.getCurrentFeature() == tool.BRIGHTNESS) {
                // Brightness works as a toggle: a tap stops FBrightness if it is running, and
                // starts it otherwise.
                if (tool.isMyServiceRunning(FBrightness.class, getApplicationContext())) {
                    stopService(new Intent(FeatureService.this, FBrightness.class));
                } else {
                    startService(new Intent(FeatureService.this, FBrightness.class));
                }
            }

            //App Launcher Feature
            else if (tool.getCurrentFeature() == tool.LAUNCH_APP) {
                // Instead of starting a service, this constructs FLaunchApp with this service as
                // its context.
                new FLaunchApp(FeatureService.this);
            }
        });

        bubbleView.setShouldStickToWall(false);
        // The bubble is not snapped to a screen edge and starts at position 20,20.
        bubblesManager.addBubble(bubbleView, 20, 20);
        bubbleView.setOnBubbleRemoveListener(bubble -> {
            // Dropping the bubble on the trash stops the service; its onDestroy resets the feature.
            stopSelf();
        });
    }

    // Shows the bubble again once the touch lock or book overlay has been closed
    void show_bubble_when_overlay_closes(){
        // Polls every 500 ms while the feature is touch lock or book and either overlay service
        // still runs. Each round posts a new runnable rather than recursing on the stack. For
        // example, if the overlay closes at 1.2 s, the checks at 0.5 s and 1.0 s see it running,
        // and the check at 1.5 s shows the bubble.
        new Handler().postDelayed(() -> {
            if (tool.getCurrentFeature() == tool.TOUCH_LOCK || tool.getCurrentFeature() == tool.BOOK) {
                if (tool.isMyServiceRunning(FTouchLock.class, getApplicationContext())
                        || tool.isMyServiceRunning(FBook.class, getApplicationContext()) )
                    show_bubble_when_overlay_closes();
                else
                    bubbleView.setVisibility(View.VISIBLE);
            }
        },500);
    }

    private void initializeBubblesManager() {
        // addNewBubble is registered as the initialization callback instead of being called here.
        // It uses bubblesManager, which this assignment sets before initialize() runs.
        bubblesManager = new BubblesManager.Builder(this)
                .setTrashLayout(R.layout.bubble_trash_layout)
                .setInitializationCallback(this::addNewBubble)
                .build();
        bubblesManager.initialize();
    }

}
