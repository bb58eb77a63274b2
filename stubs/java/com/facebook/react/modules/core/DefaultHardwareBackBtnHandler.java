/* Stand-in for React Native (no JS engine runs on a JVM): what handles back when JS does not. */
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
