/*
 * Computes one vertical offset per channel and returns them as an ArrayList of Float in list
 * order. The offset for index i is i times selectedItemScroll plus remainingSpace. Rows after the
 * selected index get an extra rowHeight. Both Compose states are read on every iteration, so the
 * result reflects their values at invoke time. An empty list gives an empty result.
 */
package app.epg3;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import no.midedex.api.models.epg.TVChannelShallow;

public final class ChannelOffsetsComputer implements Function0 {
    public final List $channels;
    public final float $remainingSpace;
    public final float $rowHeight;
    public final MutableState $rowSpacing;
    public final float $selectedItemScroll;
    public final MutableIntState $setInitialScroll;

    public ChannelOffsetsComputer(List list, float rowHeight, float remainingSpace, float selectedItemScroll, MutableState rowSpacing, MutableIntState setInitialScroll) {
        this.$channels = list;
        this.$rowHeight = rowHeight;
        this.$remainingSpace = remainingSpace;
        this.$selectedItemScroll = selectedItemScroll;
        this.$rowSpacing = rowSpacing;
        this.$setInitialScroll = setInitialScroll;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        // For a List, collectionSizeOrDefault returns its size, so the result never has to grow.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.$channels, 10));
        Iterator it = this.$channels.iterator();
        int i = 0;
        while (true) {
            // The extra amount is reset to zero for each row, so the extra rowHeight only applies
            // to the row that qualifies.
            float f = 0.0f;
            if (!it.hasNext()) {
                return arrayList;
            }
            Object next = it.next();
            int nextIndex = i + 1;
            // The index goes negative only after it overflows past Integer.MAX_VALUE. In that case
            // throwIndexOverflow throws instead of producing wrong offsets.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Every element must be a TVChannelShallow, or this cast throws ClassCastException.
            TVChannelShallow tVChannelShallow = (TVChannelShallow) next;
            int selectedRow;
            // Rows after the index from $setInitialScroll.getIntValue() get an extra $rowHeight. This
            // happens only while $rowSpacing is true and that index is non-negative.
            if (((Boolean) this.$rowSpacing.getValue()).booleanValue() && (selectedRow = this.$setInitialScroll.getIntValue()) >= 0 && selectedRow < i) {
                f = this.$rowHeight;
            }
            // For example, take selectedItemScroll 50, remainingSpace 10, rowHeight 40, spacing on
            // and selected row 1. Row 0 gives 10, row 1 gives 60, and row 2 gives 100 + 10 + 40 =
            // 150.
            arrayList.add(Float.valueOf((i * this.$selectedItemScroll) + this.$remainingSpace + f));
            i = nextIndex;
        }
    }
}
