/*
 * Reports layout direction and width from an owner whose type depends on kind. Kind 0 reads a
 * LayoutNode and any other kind reads a FocusWindowHolder.
 */
package layout;

import app.accessibility.FocusWindowHolder;
import density.LayoutDirection;
import node.LayoutNode;

public final class MeasureSource extends MeasureSourceBase {
    public final int kind;
    public final Object owner;

    public MeasureSource(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        switch (kind) {
            case 0:
                return ((LayoutNode) owner).getLayoutDirection();
            default:
                // An owner of the other type makes the cast throw ClassCastException.
                return ((FocusWindowHolder) owner).getComposeLayoutDirection();
        }
    }

    @Override
    public final int getWidth() {
        switch (kind) {
            case 0:
                return ((LayoutNode) owner).getWidth();
            default:
                // For a window holder, the width comes from its root node's measured layout state.
                return ((FocusWindowHolder) owner).getRoot().layoutState.measures.width;
        }
    }
}
