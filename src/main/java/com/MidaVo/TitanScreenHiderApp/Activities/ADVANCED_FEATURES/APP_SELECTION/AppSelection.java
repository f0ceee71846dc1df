/*
 * Activity hosting the app picker: the layout is set before AppListSpawner looks up its container,
 * and the back button only finishes the screen.
 */
package com.MidaVo.TitanScreenHiderApp.Activities.ADVANCED_FEATURES.APP_SELECTION;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.MidaVo.TitanScreenHiderApp.R;

public class AppSelection extends AppCompatActivity {

    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_selection_layout);

        new AppListSpawner(this);

        back=findViewById(R.id.aasl_back);
        back.setOnClickListener(v -> finish());

    }
}
