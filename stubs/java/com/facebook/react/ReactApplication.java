/* Stand-in for React Native (no JS engine runs on a JVM): the application that owns the React Native host. */
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
