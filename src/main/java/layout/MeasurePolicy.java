/*
 * Measurement contract whose one required method measures a list of children under packed
 * constraints. The four intrinsic size methods reuse it. Each wraps every child in an
 * IntrinsicMeasureBox tagged Min or Max and Width or Height, then runs measure in an
 * IntrinsicMeasureScope with the caller's layout direction. Each returns only the width or the
 * height of the result.
 */
package layout;

import java.util.ArrayList;
import java.util.List;
import app.ui.util.UiHelpers;

public interface MeasurePolicy {
    MeasureResult measure(MeasureScope measureScope, List list, long constraints);

    default int maxIntrinsicHeight(UnitComparison unitComparison, List list, int i) {
        int size = list.size();
        // The wrappers go into a new list of the same size, leaving the caller's list unchanged.
        ArrayList arrayList = new ArrayList(size);
        for (int i2 = 0; i2 < size; i2++) {
            arrayList.add(new IntrinsicMeasureBox((Measurable) list.get(i2), IntrinsicMinMaxType.Max, IntrinsicDimensionType.Height, 0));
        }
        // Height queries pass the int argument as the first argument of createDefaultConstraints;
        // the width queries below pass it as the third.
        return measure(new IntrinsicMeasureScope(unitComparison, unitComparison.getLayoutDirection()), arrayList, UiHelpers.createDefaultConstraints(i, 0, 0, 13)).getHeight();
    }

    default int maxIntrinsicWidth(UnitComparison unitComparison, List list, int i) {
        int size = list.size();
        ArrayList arrayList = new ArrayList(size);
        for (int i2 = 0; i2 < size; i2++) {
            arrayList.add(new IntrinsicMeasureBox((Measurable) list.get(i2), IntrinsicMinMaxType.Max, IntrinsicDimensionType.Width, 0));
        }
        return measure(new IntrinsicMeasureScope(unitComparison, unitComparison.getLayoutDirection()), arrayList, UiHelpers.createDefaultConstraints(0, 0, i, 7)).getWidth();
    }

    default int minIntrinsicHeight(UnitComparison unitComparison, List list, int i) {
        int size = list.size();
        ArrayList arrayList = new ArrayList(size);
        for (int i2 = 0; i2 < size; i2++) {
            arrayList.add(new IntrinsicMeasureBox((Measurable) list.get(i2), IntrinsicMinMaxType.Min, IntrinsicDimensionType.Height, 0));
        }
        return measure(new IntrinsicMeasureScope(unitComparison, unitComparison.getLayoutDirection()), arrayList, UiHelpers.createDefaultConstraints(i, 0, 0, 13)).getHeight();
    }

    default int minIntrinsicWidth(UnitComparison unitComparison, List list, int i) {
        int size = list.size();
        ArrayList arrayList = new ArrayList(size);
        for (int i2 = 0; i2 < size; i2++) {
            arrayList.add(new IntrinsicMeasureBox((Measurable) list.get(i2), IntrinsicMinMaxType.Min, IntrinsicDimensionType.Width, 0));
        }
        return measure(new IntrinsicMeasureScope(unitComparison, unitComparison.getLayoutDirection()), arrayList, UiHelpers.createDefaultConstraints(0, 0, i, 7)).getWidth();
    }
}
