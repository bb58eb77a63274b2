// Stand-in for the GroMore (Pangle mediation) ad SDK (not served by any registry here): Pangle network options.
package com.bytedance.msdk.api.v2;

public class GMPangleOption {
    private final int titleBarTheme;

    private GMPangleOption(Builder builder) {
        this.titleBarTheme = builder.titleBarTheme;
    }

    public static class Builder {
        private int titleBarTheme;

        public Builder setTitleBarTheme(int titleBarTheme) {
            this.titleBarTheme = titleBarTheme;
            return this;
        }

        public GMPangleOption build() {
            return new GMPangleOption(this);
        }
    }
}
