/*
 * Drawable that wraps a MaterialShapeDrawable and draws it only while its state set is enabled and
 * active, as judged by RippleUtils.isEnabledAndActive. The wrapped shape and the active flag live
 * in a ShapeDrawableState that can be shared. Shape, tint, alpha, color filter and bounds calls
 * are passed to the shape, and onStateChange keeps the flag current. mutate and newDrawable each
 * build a state holding a fresh copy of the shape.
 */
package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.TintAwareDrawable;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

public class ShapeAppearanceDrawable extends Drawable implements Shapeable, TintAwareDrawable {

    /**
     * Shared by drawables made from the same constant state until mutate replaces it.
     */
    public ShapeDrawableState drawableState;

    private ShapeAppearanceDrawable(ShapeDrawableState drawableState) {
        this.drawableState = drawableState;
    }

    @Override
    public Drawable mutate() {
        // Swaps in a copy, so later changes do not affect drawables still sharing the old state;
        // each further call copies again.
        drawableState = new ShapeDrawableState(drawableState);
        return this;
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        // The wrapped shape takes the new model and invalidates itself so it redraws with it.
        drawableState.shapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
    }

    @Override
    public ShapeAppearanceModel getShapeAppearanceModel() {
        return drawableState.shapeDrawable.getShapeAppearanceModel();
    }

    public ShapeAppearanceDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        this(new ShapeDrawableState(new MaterialShapeDrawable(shapeAppearanceModel)));
    }

    @Override
    public void draw(Canvas canvas) {
        // The flag starts false, so nothing is drawn until a state change makes it true.
        if(drawableState.enabledAndActive) {
            drawableState.shapeDrawable.draw(canvas);
        }
    }

    @Override
    public ConstantState getConstantState() {
        return drawableState;
    }

    @Override
    public int getOpacity() {
        return drawableState.shapeDrawable.getOpacity();
    }

    @Override
    public boolean isStateful() {
        // Always true, so the framework passes state changes to onStateChange.
        return true;
    }

    @Override
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // Gives the shape the same bounds so it fills this drawable.
        drawableState.shapeDrawable.setBounds(rect);
    }

    /**
     * Reports a change if the superclass, the shape's own state or the active flag changed. For
     * example, going from {enabled} to {enabled, pressed} flips the flag to true and returns true,
     * so the view redraws.
     */
    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean changed = super.onStateChange(stateSet);
        boolean state = drawableState.shapeDrawable.setState(stateSet);
        if (state) {
            changed = true;
        }
        boolean active = RippleUtils.isEnabledAndActive(stateSet);
        if (drawableState.enabledAndActive != active) {
            drawableState.enabledAndActive = active;
            changed = true;
        }
        return changed;
    }

    @Override
    public void setAlpha(int alpha) {
        drawableState.shapeDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawableState.shapeDrawable.setColorFilter(colorFilter);
    }

    @Override
    public void setTint(int tintColor) {
        drawableState.shapeDrawable.setTint(tintColor);
    }

    @Override
    public void setTintList(ColorStateList colorStateList) {
        drawableState.shapeDrawable.setTintList(colorStateList);
    }

    @Override
    public void setTintMode(PorterDuff.Mode mode) {
        drawableState.shapeDrawable.setTintMode(mode);
    }

    public static final class ShapeDrawableState extends ConstantState {
        public MaterialShapeDrawable shapeDrawable;
        public boolean enabledAndActive;

        /**
         * Copy constructor: the shape is duplicated through its own constant state so the copy
         * draws on its own, and the active flag is carried over.
         */
        public ShapeDrawableState(ShapeDrawableState shapeDrawableState) {
            this.shapeDrawable = (MaterialShapeDrawable) shapeDrawableState.shapeDrawable.getConstantState().newDrawable();
            this.enabledAndActive = shapeDrawableState.enabledAndActive;
        }

        public int getChangingConfigurations() {
            // Zero means no configuration change affects this state.
            return 0;
        }

        public Drawable newDrawable() {
            // Wraps a copy of this state, so the new drawable does not share a shape with the
            // existing one.
            return new ShapeAppearanceDrawable(new ShapeDrawableState(this));
        }

        /**
         * Starts inactive, so a new drawable draws nothing until its state set becomes enabled and
         * active.
         */
        public ShapeDrawableState(MaterialShapeDrawable materialShapeDrawable) {
            this.shapeDrawable = materialShapeDrawable;
            this.enabledAndActive = false;
        }
    }
}
