package com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.MidaVo.TitanScreenHiderApp.R;
import com.MidaVo.TitanScreenHiderApp.Tools.TOOL;

/**
 * Covers the screen with the default blank content that DefaultFeatureEdit saved.
 */
public class FDefaultBlank extends OverlayFeature {

    @Override
    View createView(View.OnClickListener closer) {
        View view = LayoutInflater.from(this).inflate(R.layout.hide_feature_default_blank, null);
        ImageView content = view.findViewById(R.id.hfdl_pic_holder);

        // 2 = battery low, 3 = screen crack, 4 = error; any other type keeps the black background,
        // as DefaultBlankUi previews them.
        switch (new TOOL().getDefaultBlankType()) {
            case 2:
                content.setImageResource(R.drawable.battery_low_content);
                break;
            case 3:
                content.setImageResource(R.drawable.screen_crack_content);
                break;
            case 4:
                content.setImageResource(R.drawable.phone_error_content);
                break;
        }
        content.setOnClickListener(closer);
        return view;
    }
}
