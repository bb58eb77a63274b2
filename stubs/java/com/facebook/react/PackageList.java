/* Stand-in for React Native (no JS engine runs on a JVM): the list of autolinked packages. No
 * autolinked React Native library is present in this build, so the list starts empty. */
package com.facebook.react;

import java.util.ArrayList;
import java.util.List;

public class PackageList {
    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public List<ReactPackage> getPackages() {
        return new ArrayList<>();
    }
}
