// Stand-in for the vivo ad SDK's request parameters of the unified ads.
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

public class AdParams {
    /** Code the stand-in ads fail with when no position id is given. */
    public static final int ERROR_NO_POSITION_ID = 402;
    private final Builder builder;

    private AdParams(Builder builder) {
        this.builder = builder;
    }

    public String getPositionId() { return builder.positionId; }

    public int getNativeExpressWidth() { return builder.nativeExpressWidth; }

    public int getNativeExpressHeight() { return builder.nativeExpressHeight; }

    public static class Builder {
        private final String positionId;
        private int nativeExpressWidth;
        private int nativeExpressHeight;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        /**
         * This, setBackUrlInfo and setSplashOrientation drop their value in this stub, whereas
         * vivo's builder keeps it for the request.
         */
        public Builder setVideoPolicy(int videoPolicy) { return this; }

        public Builder setNativeExpressWidth(int widthDp) {
            nativeExpressWidth = widthDp;
            return this;
        }

        public Builder setNativeExpressHegiht(int heightDp) {
            nativeExpressHeight = heightDp;
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) { return this; }

        public Builder setSplashOrientation(int orientation) { return this; }

        public AdParams build() { return new AdParams(this); }
    }
}
