/*
 * Lazily creates one holder around the default MMKV instance, using double-checked locking on a
 * volatile field so every caller shares one store; MMKV must be initialised before the first
 * getStore call.
 */
package app.common;

import com.tencent.mmkv.MMKV;

public class MmkvHolder {

    public static volatile MmkvHolder instance = null;

    public MMKV store;

    public MmkvHolder() {
        this.store = MMKV.defaultMMKV();
    }

    public static MMKV getStore() {
        if (instance == null) {
            synchronized (MmkvHolder.class) {
                if (instance == null) {
                    instance = new MmkvHolder();
                }
            }
        }
        return instance.store;
    }
}
