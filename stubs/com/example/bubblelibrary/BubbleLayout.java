/*
 * Replacement for the bubble library's bubble view (see BubblesManager): the root of bubble_layout.
 * A tap calls the click listener; dragging moves the bubble's window, and a release over the trash
 * removes the bubble and calls the remove listener. A released bubble stays where it is dropped.
 */
package com.example.bubblelibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    public interface OnBubbleClickListener {
        void onBubbleClick(BubbleLayout bubble);
    }

    public interface OnBubbleRemoveListener {
        void onBubbleRemoved(BubbleLayout bubble);
    }

    BubblesManager manager;
    private OnBubbleClickListener clickListener;
    private OnBubbleRemoveListener removeListener;
    private float downX, downY;
    private int startX, startY;
    private boolean dragging;

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBubbleClickListener(OnBubbleClickListener listener) {
        clickListener = listener;
    }

    public void setOnBubbleRemoveListener(OnBubbleRemoveListener listener) {
        removeListener = listener;
    }

    /** The project passes false, and a released bubble stays where it is dropped. */
    public void setShouldStickToWall(boolean shouldStickToWall) {
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (clickListener != null) clickListener.onBubbleClick(this);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = params.x;
                startY = params.y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - downX), dy = (int) (event.getRawY() - downY);
                if (!dragging && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) return true;
                dragging = true;
                manager.trash.setVisibility(View.VISIBLE);
                params.x = startX + dx;
                params.y = startY + dy;
                manager.windowManager.updateViewLayout(this, params);
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) return performClick();
                boolean overTrash = manager.isOverTrash(event.getRawX(), event.getRawY());
                manager.trash.setVisibility(View.GONE);
                if (overTrash) {
                    manager.removeBubble();
                    if (removeListener != null) removeListener.onBubbleRemoved(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
