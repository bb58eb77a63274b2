// Stand-in for the GroMore (Pangle mediation) ad SDK (not served by any registry here): GDT network options for an ad slot.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotGDTOption {
    public static class Builder {
        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
