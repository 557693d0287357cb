// Stand-in for the QuickSDK channel SDK (not served by any registry).
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
