// Stand-in for the vivo ad SDK's banner request parameters.
package com.vivo.mobilead.banner;

import com.vivo.mobilead.model.BackUrlInfo;

public class BannerAdParams {
    private final String positionId;
    private final int refreshIntervalSeconds;

    private BannerAdParams(Builder builder) {
        positionId = builder.positionId;
        refreshIntervalSeconds = builder.refreshIntervalSeconds;
    }

    public String getPositionId() { return positionId; }

    public int getRefreshIntervalSeconds() { return refreshIntervalSeconds; }

    public static class Builder {
        private final String positionId;
        private int refreshIntervalSeconds;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            refreshIntervalSeconds = seconds;
            return this;
        }

        /**
         * Drops the back-link info in this stub, whereas vivo's builder keeps it for the request.
         */
        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) { return this; }

        public BannerAdParams build() { return new BannerAdParams(this); }
    }
}
