/*
 * Text view that, after the normal text appearance is applied, also sets a line height read from
 * that appearance style, if a boolean theme attribute (true when unset) allows it.
 * resolveDimensionAttr finds the height by trying style indices 1 then 2 and following theme
 * attribute references.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import app.ui3.ComposeHelpers;

import styles.StyleableArrays;

import widget.BaseTextView;

public final class LineHeightTextView extends BaseTextView {
    public LineHeightTextView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
    }
    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (ComposeHelpers.getBooleanThemeAttribute(context, 2130969842, true)) {
            TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(resId, StyleableArrays.TEXT_APPEARANCE);
            int lineSpacingMultiplier = resolveDimensionAttr(getContext(), styledAttributes, 1, 2);
            styledAttributes.recycle();
            // A result of -1 means neither index held a dimension, and the line height is left
            // unchanged.
            if (lineSpacingMultiplier >= 0) setLineHeight(lineSpacingMultiplier);
        }
    }
    // Returns the first dimension found at the given indices, following theme attribute references
    public static int resolveDimensionAttr(Context context, TypedArray typedArray, int... indices) {
        int value = -1;
        // The loop stops at the first non-negative pixel size; if none is found, -1 is returned.
        for (int index = 0; index < indices.length && value < 0; index++) {
            TypedValue typedValue = new TypedValue();
            // Type 2 is TypedValue.TYPE_ATTRIBUTE: the entry points at a theme attribute, so its
            // dimension is looked up in the current theme.
            if (typedArray.getValue(indices[index], typedValue) && typedValue.type == 2) {
                TypedArray themeArray = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                value = themeArray.getDimensionPixelSize(0, -1);
                themeArray.recycle();
            } else {
                value = typedArray.getDimensionPixelSize(indices[index], -1);
            }
        }
        return value;
    }
}
