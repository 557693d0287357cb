/*
 * Application class that adds nothing to the QuickSDK application base startup.
 */
package com.game.quick;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
