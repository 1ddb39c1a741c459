// Stand-in for the vivo banner ad: a solid blue block with the word "广告" in place of an ad
// fetched from vivo's servers.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.base.AdParams;

public class VivoBannerAd {
    private static final String TAG = "VivoBannerAd";
    private final Activity activity;
    private final BannerAdParams params;
    private final IAdListener listener;
    private boolean destroyed;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /** Loads the banner: the listener hears the result on the main looper after this returns. */
    public View getAdView() {
        if (destroyed) {
            return null;
        }
        // The refresh interval is only logged here: this stub never reloads, whereas vivo's banner
        // reloads itself on that interval.
        Log.d(TAG, "load banner positionId=" + params.getPositionId() + " refresh=" + params.getRefreshIntervalSeconds() + "s");
        Handler main = new Handler(Looper.getMainLooper());
        if (params.getPositionId().isEmpty()) {
            main.post(() -> {
                if (!destroyed) listener.onAdFailed(new VivoAdError(AdParams.ERROR_NO_POSITION_ID, "position id is empty"));
            });
            return null;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        TextView view = new TextView(activity);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(21, 101, 192));
        view.setWidth((int) (320 * density));
        view.setHeight((int) (50 * density));
        main.post(() -> {
            if (!destroyed) {
                listener.onAdReady();
                listener.onAdShow();
            }
        });
        return view;
    }

    public void destroy() {
        Log.d(TAG, "destroy banner positionId=" + params.getPositionId());
        destroyed = true;
    }
}
