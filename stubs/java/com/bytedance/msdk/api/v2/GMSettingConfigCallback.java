// Stand-in for the GroMore (Pangle mediation) ad SDK (not served by any registry here): called once the mediation config has loaded.
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
