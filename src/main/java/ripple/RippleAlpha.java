/*
 * Immutable value holding one ripple alpha per interaction state (pressed, focused, dragged,
 * hovered), with field-by-field equality, hashing and a labelled string form.
 */
package ripple;

import app.hashing.HashUtils;

/**
 * Describes the alpha value of the ripple for different interactions.
 */
public final class RippleAlpha
{
    /**
     * Alpha value for 'pressed' state.
     */
    public final float pressedAlpha;

    /**
     * Alpha value for 'focused' state.
     */
    public final float focusedAlpha;

    /**
     * Alpha value for 'dragged' state.
     */
    public final float draggedAlpha;

    /**
     * Alpha value for 'hovered' state.
     */
    public final float hoveredAlpha;



    /**
     * Parameters run dragged, focused, hovered, pressed, which is not the order the fields are
     * declared in, so callers must pass positional arguments in this order or states get swapped.
     */
    public RippleAlpha(float draggedAlpha, float focusedAlpha, float hoveredAlpha, float pressedAlpha)
    {
        this.pressedAlpha = pressedAlpha;
        this.focusedAlpha = focusedAlpha;
        this.draggedAlpha = draggedAlpha;
        this.hoveredAlpha = hoveredAlpha;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (!(obj instanceof RippleAlpha)) {
            return false;
        }
        RippleAlpha rippleAlpha = (RippleAlpha) obj;
        // Compares with primitive float operators, so two instances are equal only when all four
        // alphas match.
        if (this.draggedAlpha != rippleAlpha.draggedAlpha) return false;
        if (this.focusedAlpha != rippleAlpha.focusedAlpha) return false;
        if (this.hoveredAlpha != rippleAlpha.hoveredAlpha) return false;
        if (!(this.pressedAlpha == rippleAlpha.pressedAlpha)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {

        // Folds the fields in the same order as equals: the dragged hash times 31 seeds the fold,
        // focused and then hovered are combined in with multiplier 31, and the pressed hash is
        // added last.
        int a = HashUtils.combineHash(this.hoveredAlpha, HashUtils.combineHash(this.focusedAlpha, Float.hashCode(this.draggedAlpha) * 31, 31), 31);
        return Float.hashCode(this.pressedAlpha) + a;
    }


    @Override
    public final String toString()
    {
        // Prints fields in constructor order, so the output can be read as the arguments for
        // recreating the value.
        StringBuilder k = new StringBuilder("RippleAlpha(draggedAlpha=");
        k.append(this.draggedAlpha);
        k.append(", focusedAlpha=");
        k.append(this.focusedAlpha);
        k.append(", hoveredAlpha=");
        k.append(this.hoveredAlpha);
        k.append(", pressedAlpha=");
        return HashUtils.appendAndClose(k, this.pressedAlpha, ')');
    }
}
