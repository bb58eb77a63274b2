// Stand-in for the GroMore (Pangle mediation) ad SDK (not served by any registry here): splash slot.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    private final int width;
    private final int height;
    private final boolean splashPreLoad;
    private final boolean muted;
    private final float volume;
    private final int timeOut;
    private final int splashButtonType;
    private final int downloadType;

    private GMAdSlotSplash(Builder builder) {
        this.width = builder.width;
        this.height = builder.height;
        this.splashPreLoad = builder.splashPreLoad;
        this.muted = builder.muted;
        this.volume = builder.volume;
        this.timeOut = builder.timeOut;
        this.splashButtonType = builder.splashButtonType;
        this.downloadType = builder.downloadType;
    }

    public static class Builder {
        private int width;
        private int height;
        private boolean splashPreLoad;
        private boolean muted;
        private float volume;
        private int timeOut;
        private int splashButtonType;
        private int downloadType;

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setSplashPreLoad(boolean splashPreLoad) {
            this.splashPreLoad = splashPreLoad;
            return this;
        }

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setVolume(float volume) {
            this.volume = volume;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setSplashButtonType(int splashButtonType) {
            this.splashButtonType = splashButtonType;
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            this.downloadType = downloadType;
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash(this);
        }
    }
}
