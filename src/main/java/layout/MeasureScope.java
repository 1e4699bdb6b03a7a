package layout;

import functions.Consumer;
import java.util.Map;

/**
 * Produces the MeasureResult that a MeasurePolicy returns from measure.
 */
public interface MeasureScope extends UnitComparison {
    MeasureResult layout(int width, int height, Map alignmentLines, Consumer placementBlock);
}
