package com.alvinex.kuaisheg.base;

/**
 * Base of the data holders that release what they hold when their owner goes away.
 */
public abstract class BaseModel {

    /**
     * Called when the owner is done; release what the model holds here.
     */
    public abstract void onCleared();
}
