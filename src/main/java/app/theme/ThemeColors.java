/*
 * Static helpers that turn theme attributes into color ints and do simple color math. When an
 * attribute refers to a color resource, the lookups return that resource's color; otherwise they
 * return the raw data value, which holds an inline color.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import attrs.ThemeAttributes;

public abstract class ThemeColors {
    public static int getViewColor(int attr, View view) {
        Context context = view.getContext();
        // resolveRequired is given the view's canonical class name. Unlike resolve in
        // getThemeColor, its result is used here without a null check.
        TypedValue typedValue = ThemeAttributes.resolveRequired(
                view.getContext(),
                view.getClass().getCanonicalName(),
                attr
        );

        int id = typedValue.resourceId;

        // A resourceId of 0 means the attribute holds a literal color in data rather than a
        // reference; a nonzero id is resolved through ContextCompat.getColor.
        if (id != 0) {
            return ContextCompat.getColor(context, id);
        } else {
            return typedValue.data;
        }
    }

    public static int getThemeColor(Context context, int attr, int defaultColor) {

        TypedValue typedValue = ThemeAttributes.resolve(context, attr);

        if (typedValue != null) {
            int id = typedValue.resourceId;

            if (id != 0){
                return ContextCompat.getColor(context, id);
            } else {
                return typedValue.data;
            }
        } else {
            // defaultColor is returned only when the attribute cannot be resolved at all.
            return defaultColor;
        }
    }

    /**
     * Luminance above 0.5 counts as light. For example, white scores 1.0 and mid gray 0x808080
     * scores about 0.22, so that gray counts as dark.
     */
    public static boolean isLight(int color) {
        // A color of 0 is never treated as light
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5d;
    }

    /**
     * The overlay's own alpha is scaled by overlayAlpha and rounded, then the overlay is
     * composited over baseColor. For example, an opaque overlay with 0.5 gets alpha round(255 *
     * 0.5) = 128, close to an even mix.
     */
    public static int blendColor(int baseColor, int overlayColor, float overlayAlpha) {
        return ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(
                        overlayColor,
                        Math.round(Color.alpha(overlayColor) * overlayAlpha)
                ),
                baseColor
        );
    }
}
