/*
 * Splash screen on the QuickSDK splash base: white background, then starts MainActivity and
 * finishes itself so back never returns here.
 */
package com.game.quick;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, MainActivity.class));
        Log.d("ContentValues", "onSplashStop: ");
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

}
