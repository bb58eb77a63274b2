package app.shape;

/**
 * Drawable state helpers.
 */
public class StateUtils {

    /**
     * True when the state holds pressed, focused or hovered: the states that show the shape.
     */
    public static boolean shouldDrawDelegate(int[] state) {
        // Any one of the three states is enough; an empty array gives false.
        for (int s : state) {
            if (s == android.R.attr.state_pressed || s == android.R.attr.state_focused
                    || s == android.R.attr.state_hovered) {
                return true;
            }
        }
        return false;
    }
}
