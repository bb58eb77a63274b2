package pl.droidsonroids.gif;

/** Styleable attribute arrays and the indices into them. */
public final class R$styleable {
    public static final int[] a = new int[]{2130969007, 2130969055};
    /**
     * Both indices are 0 or 1, within range of the two-element arrays here.
     */
    public static final int c = 0;
    public static final int d = 1;
    public static final int[] b = new int[]{2130969004, 2130969303};
}
