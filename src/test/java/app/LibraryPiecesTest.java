/*
 * Robolectric tests of small library pieces: ripple color rules and the shape drawable built on
 * them, ad options and media view delegation, the default configuration, native option equality,
 * and how a worker completion task settles the worker's future. Each test builds its piece
 * directly and sets public fields by hand.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.material.shape.ShapeAppearanceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import addelegate.ScaleTypeDelegate;
import admedia.MediaDelegate;
import app.ads.AdOptions;
import app.ads.MediaAdView;
import app.ads.NativeAdHost;
import app.config.DefaultConfig;
import app.options.DefaultNativeOptions;
import app.ripple.RippleUtils;
import app.ripple.ShapeAppearanceDrawable;
import app.worker.WorkerCompletionTask;
import concurrent.WorkResultFuture;
import configuration.ConfigKey;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * Framework state attributes used to build the drawable state arrays below.
     */
    static final int ENABLED = android.R.attr.state_enabled;
    static final int PRESSED = android.R.attr.state_pressed;

    @Test
    public void rippleColorDoublesAlphaUpToOpaque() {
        // Alpha doubles while the color channels stay the same: 64 becomes 128, and 144 would
        // become 288 but is capped at 255.
        assertEquals(Color.argb(128, 10, 20, 30), RippleUtils.getColorForState(ColorStateList.valueOf(Color.argb(64, 10, 20, 30)), new int[0]));
        assertEquals(Color.argb(255, 10, 20, 30), RippleUtils.getColorForState(ColorStateList.valueOf(Color.argb(144, 10, 20, 30)), new int[0]));
        // A null list gives color 0. sanitizeRippleColor turns null into a list whose default is 0
        // and returns a non-null list unchanged.
        assertEquals(0, RippleUtils.getColorForState(null, new int[0]));
        assertEquals(0, RippleUtils.sanitizeRippleColor(null).getDefaultColor());
        ColorStateList colors = ColorStateList.valueOf(Color.RED);
        assertSame(colors, RippleUtils.sanitizeRippleColor(colors));
    }

    @Test
    public void enabledAndActiveNeedsBoth() {
        // Enabled with pressed, or enabled with hovered, counts as active. Enabled alone, pressed
        // with focused but not enabled, and an empty state do not.
        assertTrue(RippleUtils.isEnabledAndActive(new int[]{PRESSED, ENABLED}));
        assertTrue(RippleUtils.isEnabledAndActive(new int[]{ENABLED, android.R.attr.state_hovered}));
        assertFalse(RippleUtils.isEnabledAndActive(new int[]{ENABLED}));
        assertFalse(RippleUtils.isEnabledAndActive(new int[]{PRESSED, android.R.attr.state_focused}));
        assertFalse(RippleUtils.isEnabledAndActive(new int[0]));
    }

    /**
     * Counts path and round-rect draws, drawing nothing, so a test can tell whether the drawable
     * painted.
     */
    static class CountingCanvas extends Canvas {
        int paths;

        @Override
        public void drawPath(Path path, Paint paint) {
            paths++;
        }

        @Override
        public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            paths++;
        }
    }

    @Test
    public void shapeDrawsOnlyWhileEnabledAndActive() {
        ShapeAppearanceDrawable drawable = new ShapeAppearanceDrawable(ShapeAppearanceModel.builder().build());
        drawable.setBounds(0, 0, 10, 10);
        // A fill color is set so a draw produces a shape whenever the state allows one.
        drawable.drawableState.shapeDrawable.setFillColor(ColorStateList.valueOf(Color.RED));
        CountingCanvas canvas = new CountingCanvas();
        // Under the initial empty state nothing is drawn.
        drawable.draw(canvas);
        assertEquals(0, canvas.paths);
        // setState returns true because the state changed; after that, draws reach the canvas.
        assertTrue(drawable.setState(new int[]{ENABLED, PRESSED}));
        drawable.draw(canvas);
        assertTrue(canvas.paths > 0);
        // Reset so the next check counts only the draw under enabled without an active state.
        canvas.paths = 0;
        drawable.setState(new int[]{ENABLED});
        drawable.draw(canvas);
        assertEquals(0, canvas.paths);
    }

    @Test
    public void shapeModelReachesShapeAndCopiesKeepState() {
        ShapeAppearanceDrawable drawable = new ShapeAppearanceDrawable(ShapeAppearanceModel.builder().build());
        ShapeAppearanceModel model = ShapeAppearanceModel.builder().setAllCornerSizes(8f).build();
        // The model set on the drawable reaches the inner shape drawable as the same object.
        drawable.setShapeAppearanceModel(model);
        assertSame(model, drawable.drawableState.shapeDrawable.getShapeAppearanceModel());
        drawable.setState(new int[]{ENABLED, PRESSED});
        // A copy made from the constant state keeps the active flag and the 8 corner size but gets
        // its own shape drawable.
        ShapeAppearanceDrawable copy = (ShapeAppearanceDrawable) drawable.getConstantState().newDrawable();
        assertTrue(copy.drawableState.enabledAndActive);
        assertNotSame(drawable.drawableState.shapeDrawable, copy.drawableState.shapeDrawable);
        assertEquals(8f, copy.getShapeAppearanceModel().getTopLeftCornerSize().getCornerSize(null), 0f);
        ShapeAppearanceDrawable.ShapeDrawableState before = drawable.drawableState;
        // mutate swaps in a new state object that still carries the active flag.
        drawable.mutate();
        assertNotSame(before, drawable.drawableState);
        assertTrue(drawable.drawableState.enabledAndActive);
    }

    @Test
    public void adOptionsSnapshotTheBuilder() {
        AdOptions.Builder builder = new AdOptions.Builder();
        builder.imageOrientation = 2;
        builder.requestMultipleImages = true;
        // Options copy the builder's values at construction, so a later builder change does not
        // reach them. The unset placement reads 1.
        AdOptions options = new AdOptions(builder);
        builder.imageOrientation = 3;
        assertEquals(2, options.imageOrientation);
        assertTrue(options.requestMultipleImages);
        assertEquals(1, options.adChoicesPlacement);
    }

    @Test
    public void mediaViewRecordsCallsAndNeedsNativeAdHost() {
        MediaAdView view = new MediaAdView(RuntimeEnvironment.getApplication()) {
        };
        // With no delegates, the calls are only recorded in the two flags.
        view.setImageScaleType(ImageView.ScaleType.CENTER);
        view.setMediaContent(null);
        assertTrue(view.scaleTypeSet && view.mediaContentSet);
        view.mediaDelegate = new MediaDelegate();
        // With a NativeAdHost as host, setting media content completes without throwing.
        view.mediaDelegate.host = new NativeAdHost() {
        };
        view.setMediaContent(null);
        view.scaleTypeDelegate = new ScaleTypeDelegate();
        // When the scale type is forwarded, a host of the wrong type throws ClassCastException and
        // a null host throws NullPointerException.
        view.scaleTypeDelegate.host = new Object();
        assertThrows(ClassCastException.class, () -> view.setImageScaleType(ImageView.ScaleType.CENTER));
        view.scaleTypeDelegate.host = null;
        assertThrows(NullPointerException.class, () -> view.setImageScaleType(ImageView.ScaleType.CENTER));
    }

    @Test
    public void defaultConfigHoldsDefaultEntry() {
        DefaultConfig config = new DefaultConfig();
        // A new DefaultConfig already has the default entry in its store and reports itself
        // enabled.
        assertEquals(ConfigKey.DEFAULT_ENTRY_VALUE, config.store.entries.get(ConfigKey.DEFAULT_ENTRY_KEY));
        assertTrue(config.isEnabled());
    }

    @Test
    public void nativeOptionsAllEqual() {
        DefaultNativeOptions other = new DefaultNativeOptions();
        // Separately created instances are equal and share a hash code, and none equals null.
        assertEquals(DefaultNativeOptions.instance, other);
        assertEquals(DefaultNativeOptions.instance.hashCode(), other.hashCode());
        assertFalse(other.equals(null));
    }

    @Test
    public void workerRetriesWhenConstraintsUnmetElseHandsOnFuture() throws Exception {
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker();
        // With constraints unmet, running the task completes the worker's future with RETRY right
        // away.
        worker.areConstraintsUnmet = true;
        new WorkerCompletionTask(worker, new WorkResultFuture()).run();
        assertEquals(WorkResultFuture.Result.RETRY, worker.future.get());

        worker = new ConstraintTrackingWorker();
        WorkResultFuture inner = new WorkResultFuture();
        // Otherwise the worker's future stays open until the inner future completes, then takes
        // the inner result.
        new WorkerCompletionTask(worker, inner).run();
        assertFalse(worker.future.isDone());
        inner.complete(WorkResultFuture.Result.SUCCESS);
        assertEquals(WorkResultFuture.Result.SUCCESS, worker.future.get());
    }
}
