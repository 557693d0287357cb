// Stand-in for the QuickSDK channel SDK (not served by any registry): a plain sign-in dialog whose
// account becomes the UID, and a role report that is only logged.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {

    private static final User instance = new User();

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        final EditText account = new EditText(activity);
        account.setHint("账号");
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("登录")
                .setView(account)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String uid = account.getText().toString().trim();
                        if (uid.isEmpty()) {
                            QuickSDK.getInstance().getLoginNotifier().onFailed("-1", "account is empty");
                        } else {
                            QuickSDK.getInstance().getLoginNotifier().onSuccess(new UserInfo(uid));
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        QuickSDK.getInstance().getLoginNotifier().onCancel();
                    }
                })
                .show();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
        // This stub only logs the role, whereas QuickSDK itself passes it on to the channel.
        Log.i("QuickSDK", "role report: isCreate=" + isCreate + " " + gameRoleInfo);
    }
}
