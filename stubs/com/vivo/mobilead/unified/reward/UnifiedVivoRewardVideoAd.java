// Stand-in for the vivo reward video ad: loading and showing report their events at once, in
// the SDK's order, in place of a video fetched from vivo's servers.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private static final String TAG = "UnifiedVivoRewardVideoAd";
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /** The listener hears the result on the main looper after this returns. */
    public void loadAd() {
        Log.d(TAG, "load reward video positionId=" + params.getPositionId());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (params.getPositionId().isEmpty()) {
                listener.onAdFailed(new VivoAdError(AdParams.ERROR_NO_POSITION_ID, "position id is empty"));
            } else {
                listener.onAdReady();
            }
        });
    }

    public void showAd(Activity activity) {
        Log.d(TAG, "show reward video positionId=" + params.getPositionId());
        listener.onAdShow();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoCompletion();
        }
        listener.onRewardVerify();
        listener.onAdClose();
    }
}
