// Stand-in for the GroMore (Pangle mediation) ad SDK (not served by any registry here): Baidu network options for an ad slot.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBaiduOption {
    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
