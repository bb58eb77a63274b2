/* Stand-in for React Native (no JS engine runs on a JVM): an array passed from JS. */
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    String getString(int index);
}
