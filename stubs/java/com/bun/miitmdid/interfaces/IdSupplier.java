/* Stand-in for the MSA OAID SDK (not served by any registry here): the ids of the device. */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();

    String getVAID();

    String getAAID();
}
