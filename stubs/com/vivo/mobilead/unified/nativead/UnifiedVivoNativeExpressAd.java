// Stand-in for the vivo native express ad loader: hands out a placeholder view in place of an
// ad fetched from vivo's servers.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoNativeExpressAd {
    private static final String TAG = "UnifiedVivoNativeExpressAd";
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /** The listener hears the result on the main looper after this returns. */
    public void loadAd() {
        Log.d(TAG, "load native positionId=" + params.getPositionId());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (params.getPositionId().isEmpty()) {
                listener.onAdFailed(new VivoAdError(AdParams.ERROR_NO_POSITION_ID, "position id is empty"));
                return;
            }
            VivoNativeExpressView view = new VivoNativeExpressView(activity, params, listener);
            listener.onAdReady(view);
            listener.onAdShow(view);
        });
    }
}
