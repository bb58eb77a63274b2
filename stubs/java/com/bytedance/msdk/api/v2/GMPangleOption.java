// Stand-in for the GroMore (Pangle mediation) ad SDK (not served by any registry here): Pangle network options.
// The stand-in uses none of them.
package com.bytedance.msdk.api.v2;

public class GMPangleOption {

    public static class Builder {
        public Builder setTitleBarTheme(int titleBarTheme) {
            return this;
        }

        public GMPangleOption build() {
            return new GMPangleOption();
        }
    }
}
