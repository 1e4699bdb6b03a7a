/*
 * Three shared TextSizes presets, each with eleven sp values from TextUnitKt.getSp in the
 * constructor's order, displayTitle first and top10 last. large is at least as big as both others
 * in every slot, and tag is 10 sp in all three. alternate has a larger displayTitle than standard,
 * 48 against 40, but smaller title2 through title4.
 */
package app.tv.layout;

import androidx.compose.ui.unit.TextUnitKt;

public abstract class TextSizePresets {
   public static final TextSizes standard = new TextSizes(TextUnitKt.getSp(40), TextUnitKt.getSp(30), TextUnitKt.getSp(24), TextUnitKt.getSp(18), TextUnitKt.getSp(16), TextUnitKt.getSp(12), TextUnitKt.getSp(18), TextUnitKt.getSp(16), TextUnitKt.getSp(14), TextUnitKt.getSp(10), TextUnitKt.getSp(92));
   public static final TextSizes large = new TextSizes(TextUnitKt.getSp(56), TextUnitKt.getSp(40), TextUnitKt.getSp(32), TextUnitKt.getSp(22), TextUnitKt.getSp(20), TextUnitKt.getSp(14), TextUnitKt.getSp(20), TextUnitKt.getSp(18), TextUnitKt.getSp(16), TextUnitKt.getSp(10), TextUnitKt.getSp(110));
   public static final TextSizes alternate = new TextSizes(TextUnitKt.getSp(48), TextUnitKt.getSp(32), TextUnitKt.getSp(20), TextUnitKt.getSp(14), TextUnitKt.getSp(13), TextUnitKt.getSp(12), TextUnitKt.getSp(13), TextUnitKt.getSp(14), TextUnitKt.getSp(12), TextUnitKt.getSp(10), TextUnitKt.getSp(110));
}
