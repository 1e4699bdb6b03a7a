/*
 * Read-only window onto a range of a SourceList that copies nothing: each index is shifted by
 * offset and checked against the slice's own size.
 */
package app.collections;

import app.immutable.SourceList;
import app.stdlib.BaseReadOnlyList;

import player.UiHelpers;

import java.util.List;

public final class ListSlice extends BaseReadOnlyList {
    public final SourceList source;
    public final int offset;
    public final int size;

    public ListSlice(SourceList sourceList, int i, int i2) {
        this.source = sourceList;
        this.offset = i;
        // Bounds are checked against the source before size is derived: for from 2 to 5, size is 3
        // and get(0) reads source item 2.
        UiHelpers.checkRangeIndexes(i, i2, sourceList.getSize());
        this.size = i2 - i;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int i) {
        UiHelpers.checkElementIndex(i, this.size);
        return this.source.get(this.offset + i);
    }

    @Override
    public final List subList(int i, int i2) {
        UiHelpers.checkRangeIndexes(i, i2, this.size);
        return new ListSlice(this.source, i + this.offset, this.offset + i2);
    }
}
