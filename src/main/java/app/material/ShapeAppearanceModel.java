package app.material;

/**
 * The look of a shape: a rectangle with rounded corners of one size, in pixels.
 */
public class ShapeAppearanceModel {

    private final float cornerSize;

    public ShapeAppearanceModel(float cornerSize) {
        this.cornerSize = cornerSize;
    }

    public float getCornerSize() {
        return cornerSize;
    }
}
