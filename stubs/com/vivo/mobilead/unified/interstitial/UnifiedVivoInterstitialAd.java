// Stand-in for the vivo interstitial video ad: loading and showing report their events at once,
// in the SDK's order, in place of a video fetched from vivo's servers.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private static final String TAG = "UnifiedVivoInterstitialAd";
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /** The listener hears the result on the main looper after this returns. */
    public void loadVideoAd() {
        Log.d(TAG, "load interstitial video positionId=" + params.getPositionId());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (params.getPositionId().isEmpty()) {
                listener.onAdFailed(new VivoAdError(AdParams.ERROR_NO_POSITION_ID, "position id is empty"));
            } else {
                listener.onAdReady();
            }
        });
    }

    public void showVideoAd(Activity activity) {
        Log.d(TAG, "show interstitial video positionId=" + params.getPositionId());
        listener.onAdShow();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoCompletion();
        }
        listener.onAdClose();
    }
}
