// Stand-in for Umeng's analytics: logs each event it would report, sends nothing.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode { LEGACY_MANUAL }

    public static void setPageCollectionMode(PageMode mode) { Log.d(TAG, "setPageCollectionMode " + mode); }

    public static void onResume(Context context) { Log.d(TAG, "onResume " + context.getClass().getSimpleName()); }

    public static void onPause(Context context) { Log.d(TAG, "onPause " + context.getClass().getSimpleName()); }

    public static void onKillProcess(Context context) { Log.d(TAG, "onKillProcess"); }
}
