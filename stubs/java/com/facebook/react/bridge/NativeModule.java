/* Stand-in for React Native (no JS engine runs on a JVM): a native module, found by its name. */
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
