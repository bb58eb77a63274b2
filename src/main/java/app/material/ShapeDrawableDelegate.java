package app.material;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws the shape of a ShapeAppearanceModel over its bounds, filled and then tinted with the tint
 * colour of the current state in the tint mode; an explicit colour filter replaces the tint.
 */
public class ShapeDrawableDelegate extends Drawable implements ShapeDrawableInterface {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ShapeAppearanceModel shapeAppearanceModel;
    private ColorStateList tintList;
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    private int alpha = 255;
    private ColorFilter colorFilter;

    public ShapeDrawableDelegate(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setShapeAppearanceModel(@NonNull ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        invalidateSelf();
    }

    @Override
    public void setTintList(@Nullable ColorStateList tint) {
        this.tintList = tint;
        invalidateSelf();
    }

    @Override
    public void setTintMode(@Nullable PorterDuff.Mode tintMode) {
        this.tintMode = tintMode == null ? PorterDuff.Mode.SRC_IN : tintMode;
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return tintList != null && tintList.isStateful();
    }

    @Override
    protected boolean onStateChange(@NonNull int[] state) {
        return isStateful();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return alpha == 0 ? PixelFormat.TRANSPARENT : PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        paint.setColor(Color.WHITE);
        paint.setAlpha(alpha);
        ColorFilter filter = colorFilter;
        if (filter == null && tintList != null) {
            filter = new PorterDuffColorFilter(tintList.getColorForState(getState(), tintList.getDefaultColor()), tintMode);
        }
        paint.setColorFilter(filter);
        rect.set(getBounds());
        float corner = shapeAppearanceModel == null ? 0 : shapeAppearanceModel.getCornerSize();
        canvas.drawRoundRect(rect, corner, corner, paint);
    }

    @Nullable
    @Override
    public ConstantState getConstantState() {
        return new DelegateState(this);
    }

    /**
     * A snapshot of the delegate's settings, bounds and state; each new drawable is an independent
     * copy.
     */
    static final class DelegateState extends ConstantState {
        private final ShapeAppearanceModel shapeAppearanceModel;
        private final ColorStateList tintList;
        private final PorterDuff.Mode tintMode;
        private final int alpha;
        private final ColorFilter colorFilter;
        private final Rect bounds;
        private final int[] state;

        DelegateState(ShapeDrawableDelegate orig) {
            shapeAppearanceModel = orig.shapeAppearanceModel;
            tintList = orig.tintList;
            tintMode = orig.tintMode;
            alpha = orig.alpha;
            colorFilter = orig.colorFilter;
            bounds = orig.copyBounds();
            state = orig.getState();
        }

        @NonNull
        @Override
        public Drawable newDrawable() {
            ShapeDrawableDelegate copy = new ShapeDrawableDelegate(shapeAppearanceModel);
            copy.tintList = tintList;
            copy.tintMode = tintMode;
            copy.alpha = alpha;
            copy.colorFilter = colorFilter;
            copy.setBounds(bounds);
            copy.setState(state);
            return copy;
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }
}
