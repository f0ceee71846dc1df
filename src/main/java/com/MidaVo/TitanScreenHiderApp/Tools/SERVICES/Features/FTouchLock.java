package com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features;

import android.view.LayoutInflater;
import android.view.View;

import com.MidaVo.TitanScreenHiderApp.R;

/**
 * A see-through cover that takes every touch, so the screen below cannot be used.
 */
public class FTouchLock extends OverlayFeature {

    @Override
    View createView(View.OnClickListener closer) {
        View view = LayoutInflater.from(this).inflate(R.layout.hide_feature_touch_lock, null);
        view.setOnClickListener(closer);
        return view;
    }
}
