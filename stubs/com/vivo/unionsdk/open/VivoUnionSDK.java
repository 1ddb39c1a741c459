// Stand-in for the vivo account SDK: plain dialogs in place of vivo's login and exit screens,
// and a stand-in account in place of a real sign-in.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static VivoAccountCallback accountCallback;

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        Log.d(TAG, "registerAccountCallback");
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        Log.d(TAG, "login: dialog shown");
        new AlertDialog.Builder(activity)
                .setTitle("vivo 账号登录")
                .setCancelable(false)
                .setPositiveButton("登录", (dialog, which) -> {
                    Log.d(TAG, "login: confirmed");
                    accountCallback.onVivoAccountLogin("vivo_player", "standin-open-id", "standin-token");
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    Log.d(TAG, "login: cancelled");
                    accountCallback.onVivoAccountLoginCancel();
                })
                .show();
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        Log.d(TAG, "exit: dialog shown");
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏？")
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
