/*
 * Shows the splash layout, then at once starts HomeActivity and finishes itself, so pressing Back
 * on the home screen does not return here.
 */
package com.brilemex.filepick;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.res.IdRes;

import com.brilemex.filepick.ui.HomeActivity;

public class SplashActivity extends AppCompatActivity {

    private void navigateToHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(IdRes.splashLayout);
        navigateToHome();
    }
}
