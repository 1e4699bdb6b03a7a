/*
 * Modifier node that hands each draw call, with its content draw scope, to the drawBlock function.
 * drawBlock starts unset, so it must be assigned before the first draw.
 */
package layout;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

public final class CustomDrawNode extends androidx.compose.ui.Modifier.Node implements DrawModifierNode {
    public Function1 drawBlock;

    @Override
    public final void draw(ContentDrawScope drawScope) {
        this.drawBlock.invoke(drawScope);
    }
}
