// Stand-in for the QuickSDK channel SDK (not served by any registry): logs the order and answers
// unpaid, since no payment service stands behind it.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {

    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        Log.i("QuickSDK", "pay: " + orderInfo + " role " + gameRoleInfo);
        QuickSDK.getInstance().getPayNotifier().onFailed("", orderInfo.getCpOrderID(), "unpaid");
    }
}
