// Stand-in for the GroMore (Pangle mediation) ad SDK (not served by any registry here): extra Pangle request info for a splash load.
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {
    private final String appId;
    private final String codeId;

    public PangleNetworkRequestInfo(String appId, String codeId) {
        this.appId = appId;
        this.codeId = codeId;
    }
}
