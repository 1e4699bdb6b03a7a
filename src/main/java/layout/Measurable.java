/*
 * Contract for a child that can be measured under packed constraints into a Placeable, or asked
 * for its four intrinsic sizes.
 */
package layout;

import androidx.compose.ui.layout.Placeable;

public interface Measurable {
    Object getParentData();

    int maxIntrinsicHeight(int width);

    int maxIntrinsicWidth(int height);

    Placeable measure(long constraints);

    int minIntrinsicHeight(int width);

    int minIntrinsicWidth(int height);
}
