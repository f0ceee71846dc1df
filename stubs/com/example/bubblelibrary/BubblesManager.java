/*
 * Replacement for the bubble library that FeatureService uses, which no registry serves: written from
 * its callers. The trash and each bubble are overlay windows of their own, added through WindowManager.
 */
package com.example.bubblelibrary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

public class BubblesManager {

    public interface OnInitializedCallback {
        void onInitialized();
    }

    final Context context;
    final WindowManager windowManager;
    int trashLayout;
    OnInitializedCallback callback;
    View trash;
    BubbleLayout bubble;

    BubblesManager(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** Adds the trash window, hidden until a bubble is dragged, then calls the callback. */
    public void initialize() {
        trash = LayoutInflater.from(context).inflate(trashLayout, null);
        trash.setVisibility(View.GONE);
        WindowManager.LayoutParams params = overlayParams();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.y = 48;
        windowManager.addView(trash, params);
        if (callback != null) callback.onInitialized();
    }

    public void addBubble(BubbleLayout bubble, int x, int y) {
        WindowManager.LayoutParams params = overlayParams();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
        bubble.manager = this;
        this.bubble = bubble;
        windowManager.addView(bubble, params);
    }

    /** Removes every window this manager added; calling it again does nothing. */
    public void recycle() {
        removeBubble();
        if (trash != null) {
            windowManager.removeView(trash);
            trash = null;
        }
    }

    void removeBubble() {
        if (bubble != null) {
            windowManager.removeView(bubble);
            bubble = null;
        }
    }

    /** True when the screen point lies on the trash view. */
    boolean isOverTrash(float rawX, float rawY) {
        int[] at = new int[2];
        trash.getLocationOnScreen(at);
        return rawX >= at[0] && rawX < at[0] + trash.getWidth() && rawY >= at[1] && rawY < at[1] + trash.getHeight();
    }

    static WindowManager.LayoutParams overlayParams() {
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        return new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
    }

    public static class Builder {
        private final BubblesManager manager;

        public Builder(Context context) {
            manager = new BubblesManager(context);
        }

        public Builder setTrashLayout(int trashLayout) {
            manager.trashLayout = trashLayout;
            return this;
        }

        public Builder setInitializationCallback(OnInitializedCallback callback) {
            manager.callback = callback;
            return this;
        }

        public BubblesManager build() {
            return manager;
        }
    }
}
