/*
 * Shows the settings layout and closes when its back view is clicked; it loads nothing and keeps
 * no state of its own.
 */
package com.ralrenix.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dataoke.shoppingguide.app503839.R;

/**
 * The settings screen: its title and a back button.
 */
public class UserSettingNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting_new);
        // Back only finishes this activity; no result is set for whoever started it.
        findViewById(R.id.linear_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
