// Stand-in for the vivo native express ad view: a solid green block with the word "广告", sized
// from the request's express width and height in dp. Tapping it closes it, as the close mark of
// vivo's view does.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends TextView {
    private static final String TAG = "VivoNativeExpressView";

    VivoNativeExpressView(Context context, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setText("广告");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(46, 125, 50));
        setWidth((int) (params.getNativeExpressWidth() * density));
        setHeight((int) (params.getNativeExpressHeight() * density));
        setOnClickListener(v -> listener.onAdClose(this));
    }

    /** The stand-in shows no video, so the listener hears nothing. */
    public void setMediaListener(MediaListener listener) {
    }

    public void destroy() {
        Log.d(TAG, "destroy");
        setOnClickListener(null);
    }
}
