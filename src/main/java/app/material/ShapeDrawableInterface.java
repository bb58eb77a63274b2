package app.material;

import androidx.annotation.NonNull;

/**
 * A drawable whose outline follows a ShapeAppearanceModel.
 */
public interface ShapeDrawableInterface {
    void setShapeAppearanceModel(@NonNull ShapeAppearanceModel shapeAppearanceModel);
}
