/*
 * Measure scope that adds a layout call, building a result from a size, alignment lines and a
 * placement block.
 */
package layout;

import kotlin.jvm.functions.Function1;
import java.util.Map;

public interface MeasureScope extends androidx.compose.ui.layout.IntrinsicMeasureScope {
    androidx.compose.ui.layout.MeasureResult layout(int width, int height, Map alignmentLines, Function1 placementBlock);
}
