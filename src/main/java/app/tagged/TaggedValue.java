/*
 * Immutable pairing of an integer index with a Serializable payload, stored exactly as passed in.
 */
package app.tagged;

import java.io.Serializable;

public final class TaggedValue {
    public final int index;
    public final Serializable payload;

    public TaggedValue(final int index, final Serializable serializable) {
        this.index = index;
        this.payload = serializable;
    }
}
