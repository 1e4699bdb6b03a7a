/*
 * Layout node wrapper that runs a stored measure function inside a shared WrapperState. It first
 * copies the current layout direction, density and font scale into the state's scope. It returns a
 * MeasureWrapperResult carrying the function's result, the state and a measure counter.
 */
package layout;

import density.Constraints;
import density.LayoutDirection;
import kotlin.jvm.functions.Function2;
import java.util.List;
import node.LayoutNodeWrapper;

public final class MeasureWrapper extends LayoutNodeWrapper {
    public final Function2 measureFn;
    public final WrapperState wrapperState;

    public MeasureWrapper(WrapperState wrapperState, Function2 suspendFunction2, String str) {
        super(str);
        this.wrapperState = wrapperState;
        this.measureFn = suspendFunction2;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List list, long constraints) {
        WrapperState wrapperState = this.wrapperState;
        LayoutDirection layoutDirection = measureScope.getLayoutDirection();
        WrapperScope wrapperScope = wrapperState.scope;
        wrapperScope.layoutDirection = layoutDirection;
        wrapperScope.density = measureScope.getDensity();
        wrapperScope.fontScale = measureScope.getFontScale();
        // The lookahead path runs when this pass is not itself a lookahead pass but the node has a
        // lookahead delegate. That path uses lookaheadScope and lookaheadMeasureCount.
        boolean lookahead = !measureScope.isLookingAhead() && wrapperState.layoutNode.lookaheadDelegate != null;
        Function2 suspendFunction2 = this.measureFn;
        if (!lookahead) {
            // Each counter is reset to 0 before the call and read right after it, so the result
            // gets only the value left by this call. The last constructor argument differs between
            // the paths: 1 here, 0 below.
            wrapperState.measureCount = 0;
            MeasureResult measureResult = (MeasureResult) suspendFunction2.invoke(wrapperScope, new Constraints(constraints));
            int count = wrapperState.measureCount;
            return new MeasureWrapperResult(measureResult, wrapperState, count, measureResult, 1);
        }
        wrapperState.lookaheadMeasureCount = 0;
        MeasureResult lookaheadResult = (MeasureResult) suspendFunction2.invoke(wrapperState.lookaheadScope, new Constraints(constraints));
        int lookaheadCount = wrapperState.lookaheadMeasureCount;
        return new MeasureWrapperResult(lookaheadResult, wrapperState, lookaheadCount, lookaheadResult, 0);
    }
}
