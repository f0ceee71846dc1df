/*
 * Builds the gallery cover for OverlayFeature: a black ScrollView around a three-column GridLayout
 * of the fourteen bundled pictures. Each tile is a square one third of the screen wide. Every tile
 * gets the closer, so OverlayFeature's single- and double-tap handling works on any picture.
 */
package com.MidaVo.TitanScreenHiderApp.Tools.SERVICES.Features;

import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.MidaVo.TitanScreenHiderApp.R;

/**
 * Covers the screen with a fake gallery, three pictures a row.
 */
public class FGallery extends OverlayFeature {

    static final int[] PICTURES = {R.drawable.gallery_dum_1, R.drawable.gallery_dum_2, R.drawable.gallery_dum_3,
            R.drawable.gallery_dum_4, R.drawable.gallery_dum_5, R.drawable.gallery_dum_6, R.drawable.gallery_dum_7,
            R.drawable.gallery_dum_8, R.drawable.gallery_dum_9, R.drawable.gallery_dum_10, R.drawable.gallery_dum_11,
            R.drawable.gallery_dum_12, R.drawable.gallery_dum_13, R.drawable.gallery_dum_14};

    @Override
    View createView(View.OnClickListener closer) {
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(3);
        // Integer division of the screen width, e.g. 1080 px gives 360 px tiles; fourteen tiles
        // make five rows, and the last row holds two.
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        for (int picture : PICTURES) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(picture);
            image.setOnClickListener(closer);
            grid.addView(image, size, size);
        }

        // The ScrollView lets the five rows scroll when they are taller than the screen.
        ScrollView gallery = new ScrollView(this);
        gallery.setBackgroundColor(Color.BLACK);
        gallery.addView(grid);
        return gallery;
    }
}
