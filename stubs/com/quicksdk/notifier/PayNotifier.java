// Stand-in for the QuickSDK channel SDK (not served by any registry).
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams);

    void onFailed(String sdkOrderId, String cpOrderId, String msg);

    void onCancel(String cpOrderId);
}
