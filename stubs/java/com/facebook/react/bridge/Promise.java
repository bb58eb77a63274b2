/* Stand-in for React Native (no JS engine runs on a JVM): a JS promise. */
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);
}
