/*
 * Draws a ShapeDrawableWrapper onto a fresh 40x40 bitmap and reads single pixels to see what was
 * painted. The shape has 10-pixel rounded corners and a red tint. Tests check that it paints only
 * in pressed, focused or hovered states and that bounds limit where it paints. Others check that
 * tint lists, tint mode and alpha change the colour, and that a constant-state copy keeps its red
 * after the original is mutated and retinted.
 */
package com.alvinex.kuaisheg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.ShapeAppearanceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.shape.ShapeDrawableWrapper;

/**
 * The shape drawable shows its shape only in pressed, focused or hovered states.
 */
@RunWith(RobolectricTestRunner.class)
public class ShapeDrawableTest {

    /**
     * State sets passed to setState; DEFAULT is empty, meaning no state at all.
     */
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] FOCUSED = {android.R.attr.state_focused};
    private static final int[] HOVERED = {android.R.attr.state_hovered};
    private static final int[] DEFAULT = {};

    /** The colour at (x, y) of the drawable drawn on a clear 40x40 bitmap. */
    private static int pixel(Drawable drawable, int x, int y) {
        // A new ARGB_8888 bitmap is fully transparent, so 0 at a pixel means nothing was painted
        // there.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    private static ShapeDrawableWrapper shape() {
        ShapeDrawableWrapper shape = new ShapeDrawableWrapper(
                ShapeAppearanceModel.builder().setAllCornerSizes(10f).build());
        shape.setBounds(0, 0, 40, 40);
        shape.setTint(Color.RED);
        return shape;
    }

    @Test
    public void drawsItsTintedShapeOnlyInPressedFocusedOrHoveredStates() {
        ShapeDrawableWrapper shape = shape();
        // No state has been set yet, so nothing is painted.
        assertEquals(0, pixel(shape, 20, 20));
        for (int[] state : new int[][]{PRESSED, FOCUSED, HOVERED}) {
            shape.setState(state);
            assertEquals(Color.RED, pixel(shape, 20, 20));
            // The rounded corner stays clear.
            assertEquals(0, pixel(shape, 0, 0));
        }
        shape.setState(DEFAULT);
        assertEquals(0, pixel(shape, 20, 20));

        // Bounds reach the shape.
        shape.setState(PRESSED);
        // Shrinking to 20x20 puts (30, 30) outside the shape and (10, 10) at its centre.
        shape.setBounds(0, 0, 20, 20);
        assertEquals(0, pixel(shape, 30, 30));
        assertEquals(Color.RED, pixel(shape, 10, 10));
    }

    @Test
    public void tintListModeAndAlphaApply() {
        ShapeDrawableWrapper shape = shape();
        // The list takes the first matching spec. PRESSED gives blue; FOCUSED skips the PRESSED
        // spec and matches the empty one, giving green.
        shape.setTintList(new ColorStateList(new int[][]{PRESSED, DEFAULT}, new int[]{Color.BLUE, Color.GREEN}));
        shape.setState(PRESSED);
        assertEquals(Color.BLUE, pixel(shape, 20, 20));
        shape.setState(FOCUSED);
        assertEquals(Color.GREEN, pixel(shape, 20, 20));
        // DST keeps the shape's own black fill under the tint.
        shape.setTintMode(PorterDuff.Mode.DST);
        assertEquals(Color.BLACK, pixel(shape, 20, 20));
        shape.setTintMode(PorterDuff.Mode.SRC_IN);
        // SRC_IN brings the tint back, and alpha 0 then leaves a fully transparent pixel.
        shape.setAlpha(0);
        assertEquals(0, Color.alpha(pixel(shape, 20, 20)));
    }

    @Test
    public void mutateAndConstantStateMakeIndependentCopies() {
        ShapeDrawableWrapper shape = shape();
        shape.setState(PRESSED);
        // The copy is given its own bounds and paints red at its centre without setState being
        // called on it.
        Drawable copy = shape.getConstantState().newDrawable();
        assertNotSame(shape, copy);
        copy.setBounds(0, 0, 40, 40);
        assertEquals(Color.RED, pixel(copy, 20, 20));
        // Mutating before retinting keeps the copy red, as the last check shows.
        shape.mutate().setTint(Color.BLUE);
        shape.setBounds(0, 0, 20, 20);
        assertEquals(Color.BLUE, pixel(shape, 10, 10));
        assertEquals(Color.RED, pixel(copy, 20, 20));
    }
}
