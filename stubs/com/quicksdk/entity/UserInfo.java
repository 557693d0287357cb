// Stand-in for the QuickSDK channel SDK (not served by any registry): the signed-in account.
package com.quicksdk.entity;

public class UserInfo {

    private final String uid;

    public UserInfo(String uid) {
        this.uid = uid;
    }

    public String getUID() {
        return uid;
    }

    @Override
    public String toString() {
        return "uid=" + uid;
    }
}
