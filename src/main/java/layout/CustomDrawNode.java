package layout;

import kotlin.jvm.functions.Function1;
import node.DrawModifier;
import node.DrawScope;

/**
 * Draws by delegating to drawBlock, which must be set before draw runs.
 */
public final class CustomDrawNode extends androidx.compose.ui.k implements DrawModifier {
    public Function1 drawBlock;

    @Override
    public final void draw(DrawScope drawScope) {
        this.drawBlock.invoke(drawScope);
    }
}
