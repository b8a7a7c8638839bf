/*
 * Helpers for ripple colors. They pick a state's color from a ColorStateList, warn about a
 * transparent default color on some API levels, and test whether a state set is both enabled and
 * active. The static arrays are fixed attribute combinations used for color lookups.
 */
package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.graphics.ColorUtils;

public class RippleUtils {
    /**
     * Evaluated once when the class loads; true on API 21 and above.
     */
    public static final boolean USE_FRAMEWORK_RIPPLE = Build.VERSION.SDK_INT >= 21;
    public static final String TAG = RippleUtils.class.getSimpleName();
    public static final int[] SELECTED_STATE = new int[]{android.R.attr.state_selected};
    public static final int[] HOVERED_STATE = new int[]{android.R.attr.state_hovered};
    public static final int[] FOCUSED_STATE = new int[]{android.R.attr.state_focused};
    public static final int[] PRESSED_STATE = new int[]{android.R.attr.state_pressed};
    public static final int[] HOVERED_FOCUSED_STATE = new int[]{android.R.attr.state_hovered, android.R.attr.state_focused};
    public static final int[] SELECTED_HOVERED_STATE = new int[]{android.R.attr.state_selected, android.R.attr.state_hovered};
    public static final int[] SELECTED_FOCUSED_STATE = new int[]{android.R.attr.state_selected, android.R.attr.state_focused};
    public static final int[] SELECTED_PRESSED_STATE = new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] SELECTED_HOVERED_FOCUSED_STATE = new int[]{android.R.attr.state_selected, android.R.attr.state_hovered, android.R.attr.state_focused};
    public static final int[] ENABLED_PRESSED_STATE = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};

    /**
     * A null list gives 0, a fully transparent color. On API 21 and above the alpha is doubled: a
     * color with alpha 100 comes back with 200, and one with alpha 200 comes back capped at 255.
     */
    public static int getColorForState(ColorStateList colorStateList, int[] stateSet) {
        int color;
        if (colorStateList != null) {
            color = colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor());
        } else {
            color = 0;
        }
        // Below API 21 the color for the state is returned unchanged.
        if (!USE_FRAMEWORK_RIPPLE) {
            return color;
        }
        // doubled alpha, capped at fully opaque
        return ColorUtils.setAlphaComponent(color, Math.min(2 * Color.alpha(color), 255));
    }

    /**
     * A null list becomes a single transparent color; otherwise the same list is returned
     * unchanged, after an optional warning.
     */
    public static ColorStateList sanitizeRippleColor(ColorStateList colorStateList) {
        if (colorStateList == null) {
            return ColorStateList.valueOf(0);
        }
        // Warns only on API 22 through 27, and only when the default color is fully transparent
        // while the enabled-pressed color is not.
        if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE, 0)) != 0) {
            Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
        }
        return colorStateList;
    }

    /**
     * Needs state_enabled plus at least one of focused, pressed or hovered. For example, {enabled,
     * pressed} gives true, while {pressed} alone, {enabled, selected} or an empty array give
     * false.
     */
    public static boolean isEnabledAndActive(int[] stateSet) {
        boolean result = false;
        boolean enabled = false;
        boolean active = false;
        for (int i : stateSet) {
            if (i == android.R.attr.state_enabled) {
                enabled = true;
            } else if (i == android.R.attr.state_focused || i == android.R.attr.state_pressed || i == android.R.attr.state_hovered) {
                active = true;
            }
        }
        if (enabled && active) {
            result = true;
        }
        return result;
    }
}
