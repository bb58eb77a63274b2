package b5;

/**
 * Base of the data holders that release what they hold when their owner goes away.
 */
public abstract class c_2 {

    public abstract void onCleared();
}
