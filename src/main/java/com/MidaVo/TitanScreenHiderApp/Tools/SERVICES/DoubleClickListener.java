package com.MidaVo.TitanScreenHiderApp.Tools.SERVICES;

import android.view.View;

/**
 * Every tap calls onSingleClick unless it comes within 300 ms of the previous tap. So a double tap
 * gives onSingleClick and then onDoubleClick.
 */
public abstract class DoubleClickListener implements View.OnClickListener {

    // The time in which the second tap should be done in order to qualify as
    // a double click
    private  static final long DOUBLE_CLICK_TIME_DELTA = 300;

    long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA){
            onDoubleClick(v);
            lastClickTime = 0;
        }else{
            onSingleClick(v);
        }
        lastClickTime = clickTime;
    }

    public abstract void onDoubleClick(View v);
    public abstract void onSingleClick(View v);
}
