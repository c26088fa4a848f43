/*
 * A sign-in screen with two buttons. Back closes it and leaves the login state as it was. Confirm
 * sets the login flag, stores a fixed user id through LoginState, and then closes the screen.
 */
package com.ralrenix.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.util.common.LoginState;

/**
 * Stands in for the sign-in service, which is not rebuilt here: a plain screen whose one button
 * marks the user signed in, as the stand-in server's sample user, and closes.
 */
public class UserLoginActivity extends AppCompatActivity {

    /** The user the stand-in server holds data for (stubs/data/api-data.json). */
    private static final String STAND_IN_USER_ID = "1001";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        findViewById(R.id.linear_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_login_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set first and the id second, both through the application context,
                // before the activity finishes.
                LoginState.setLogin(getApplicationContext(), true);
                LoginState.setUserId(getApplicationContext(), STAND_IN_USER_ID);
                finish();
            }
        });
    }
}
