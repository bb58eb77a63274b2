/* Stand-in for React Native (no JS engine runs on a JVM): a JS callback. */
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
