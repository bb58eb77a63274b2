/*
 * Callback that receives the single AdResult ending an ad flow.
 */
package com.alvinex.kuaisheg.ad;

public interface AdPromise {
    void  resolve(AdResult result);
}
