/*
 * Result of a measure pass: its size, its alignment lines, and a step that places the children.
 */
package layout;

import java.util.Map;

public interface MeasureResult {
    Map getAlignmentLines();

    int getHeight();

    int getWidth();

    void placeChildren();
}
