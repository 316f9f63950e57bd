package com.norrolor.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import com.evnonex.app.therapist.R;

public final class ThemeColors {


    /**
     * Thread local TypedValue to resolve attributes without
     * allocating.
     */
    private static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();
    /**
     * A negated attribute means "not enabled", so this entry matches disabled views.
     */
    static final int[] disabledState = new int[]{-android.R.attr.state_enabled};
    static final int[] focusedState = new int[]{android.R.attr.state_focused};
    static final int[] pressedState = new int[]{android.R.attr.state_pressed};
    /**
     * An empty state set matches any state, so it must come last in a state list.
     */
    static final int[] defaultState = new int[0];
    /**
     * Buffer to look up a single theme attribute.
     */
    private static final int[] attrBuffer = new int[1];

    /**
     * Resolves the attribute color against the context's theme, giving 0 if the theme doesn't set
     * it. The array is recycled even on exception.
     */
    private static int resolveColor(Context context, int attr) {
        attrBuffer[0] = attr;
        TypedArray typedArray = context.obtainStyledAttributes(null, attrBuffer);
        try {
            return typedArray.getColor(0, 0);
        } finally {
            typedArray.recycle();
        }
    }

    private static ColorStateList getButtonColorList(Context context) {
        attrBuffer[0] = R.attr.colorButtonNormal;
        TypedArray typedArray = context.obtainStyledAttributes(null, attrBuffer);
        try {
            return typedArray.getColorStateList(0);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * ColorStateList takes the first matching entry. Disabled comes first so a disabled button
     * ignores pressed or focused, and the catch-all default comes last.
     */
    public static ColorStateList createButtonColorStateList(Context context,
                                                            int color)
    {
        int disabledColor;
        int[][] states = new int[4][];
        int[] colors = new int[4];
        int highlightColor = resolveColor(context, R.attr.colorControlHighlight);
        states[0] = disabledState;
        ColorStateList buttonColorList = getButtonColorList(context);
        // A non-stateful colorButtonNormal has no disabled color, so one is derived by scaling its
        // alpha by android:disabledAlpha. For example, 255 × 0.3 = 76.5, rounded to 77.
        if (buttonColorList == null || !buttonColorList.isStateful()) {
            TypedValue typedValue = typedValueCache.get();
            if (typedValue == null) {
                typedValue = new TypedValue();
                typedValueCache.set(typedValue);
            }
            context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, typedValue,
                    true);
            float disabledAlphaValue = typedValue.getFloat();
            int colorButtonNormal = resolveColor
                    (context, R.attr.colorButtonNormal);
            disabledColor = android.support.v4.graphics.ColorUtils.setAlphaComponent(colorButtonNormal,
                    Math.round(Color.alpha(colorButtonNormal) * disabledAlphaValue));
        } else {
            // A stateful list supplies its own disabled color, falling back to its default color.
            disabledColor = buttonColorList.getColorForState(disabledState, buttonColorList.getDefaultColor());
        }
        colors[0] = disabledColor;
        states[1] = pressedState;
        colors[1] = android.support.v4.graphics.ColorUtils.compositeColors(highlightColor, color);
        states[2] = focusedState;
        colors[2] = android.support.v4.graphics.ColorUtils.compositeColors(highlightColor, color);
        states[3] = defaultState;
        colors[3] = color;
        return new ColorStateList(states, colors);
    }

    public static void tintMenuIcons(Context context, Menu menu) {
        // A null context or menu, or an empty menu, does nothing.
        if (!(context == null
                || menu == null || menu.size() == 0)) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorControlNormal,
                    typedValue, true);
            // colorControlNormal must resolve to a color resource, because its resource id is what
            // gets looked up.
            int tintColor = android.support.v4.content.ContextCompat.getColor(context, typedValue.resourceId);
            int size = menu.size();
            for (int i = 0; i < size; i++) {
                MenuItem item = menu.getItem(i);
                Drawable icon = item.getIcon();
                if (icon != null) {
                    // mutate keeps the tint from spreading to other users of the same drawable
                    // state. SRC_IN keeps the icon's shape and paints it in tintColor.
                    Drawable tintedIcon = icon.mutate();
                    tintedIcon.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
                    item.setIcon(tintedIcon);
                }
            }



        }
    }
}
