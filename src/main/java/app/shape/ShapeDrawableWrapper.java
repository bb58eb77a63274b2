/*
 * Wraps a MaterialShapeDrawable so that it draws only while StateUtils.shouldDrawDelegate approves
 * the current view state. Shape, tint, alpha, filter and bounds calls go to the delegate held in
 * ShapeState, which also serves as the ConstantState, so drawables created from it get their own
 * delegate copy and the current flag. Nothing is drawn until a state change turns the flag on.
 */
package app.shape;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.drawable.TintAwareDrawable;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ShapeDrawableWrapper extends Drawable
        implements Shapeable, TintAwareDrawable {
    /**
     * mutate replaces this object, so other code should not keep a reference to it.
     */
    public ShapeState state;

    public ShapeDrawableWrapper(ShapeAppearanceModel shapeAppearanceModel) {
        this(new ShapeState(new MaterialShapeDrawable(shapeAppearanceModel)));
    }

    public ShapeDrawableWrapper(ShapeState state) {
        this.state = state;
    }

    @Override
    public void setShapeAppearanceModel(@NonNull ShapeAppearanceModel shapeAppearanceModel) {
        state.delegate.setShapeAppearanceModel(shapeAppearanceModel);
    }

    @NonNull
    @Override
    public ShapeAppearanceModel getShapeAppearanceModel() {
        return state.delegate.getShapeAppearanceModel();
    }

    @Override
    public void setTint(@ColorInt int tintColor) {
        state.delegate.setTint(tintColor);
    }

    @Override
    public void setTintList(@Nullable ColorStateList tint) {
        state.delegate.setTintList(tint);
    }

    @Override
    public void setTintMode(@Nullable PorterDuff.Mode tintMode) {
        state.delegate.setTintMode(tintMode);
    }

    @Override
    @NonNull
    public ShapeDrawableWrapper mutate() {
        // Copies the delegate through its constant state, so later tint or shape changes no longer
        // reach drawables sharing the old state.
        state = new ShapeState(state);
        return this;
    }

    @Override
    public boolean isStateful() {
        // Always stateful, so onStateChange runs on every state change; it is the only place the
        // draw flag is set.
        return true;
    }

    @Override
    public boolean onStateChange(@NonNull int[] state) {
        // Returns true if the delegate or the flag changed, which tells the framework to redraw.
        boolean changed = super.onStateChange(state);
        if (this.state.delegate.setState(state)) {
            changed = true;
        }
        // The parameter named state shadows the field here; the field is reached as this.state.
        boolean shouldDrawDelegate = StateUtils.shouldDrawDelegate(state);
        if (this.state.shouldDrawDelegate != shouldDrawDelegate) {
            this.state.shouldDrawDelegate = shouldDrawDelegate;
            changed = true;
        }
        return changed;
    }

    @Override
    public void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        // The delegate needs the same bounds to draw the shape in place.
        state.delegate.setBounds(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        state.delegate.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        state.delegate.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return state.delegate.getOpacity();
    }

    @Override
    public void draw(Canvas canvas) {
        if (state.shouldDrawDelegate) {
            state.delegate.draw(canvas);
        }
    }

    @Nullable
    @Override
    public ConstantState getConstantState() {
        return state;
    }

    public static final class ShapeState extends ConstantState {

        @NonNull
        public MaterialShapeDrawable delegate;
        public boolean shouldDrawDelegate;

        public ShapeState(@NonNull MaterialShapeDrawable delegate) {
            this.delegate = delegate;
            // A new state draws nothing until the first onStateChange sets the flag.
            this.shouldDrawDelegate = false;

        }

        public ShapeState(@NonNull ShapeState orig) {
            // The cast relies on MaterialShapeDrawable's constant state producing a
            // MaterialShapeDrawable.
            this.delegate = (MaterialShapeDrawable)
                    orig.delegate.getConstantState().newDrawable();
            this.shouldDrawDelegate = orig.shouldDrawDelegate;
        }

        @Override
        public int getChangingConfigurations() {
            // Returning 0 reports that this state depends on no configuration change.
            return 0;
        }

        @NonNull
        @Override
        public ShapeDrawableWrapper newDrawable() {
            // Each new drawable gets a copied delegate and the current draw flag.
            return new ShapeDrawableWrapper(new ShapeState(this));
        }
    }

}
