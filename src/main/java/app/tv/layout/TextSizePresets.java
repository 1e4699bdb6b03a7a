package app.tv.layout;

import app.home.UiHelpers;

/**
 * Arguments follow the TextSizes order, displayTitle through top10. tag is 10 in every preset, and
 * top10 is the largest size in each.
 */
public abstract class TextSizePresets {
   public static final TextSizes standard = new TextSizes(UiHelpers.textSize(40), UiHelpers.textSize(30), UiHelpers.textSize(24), UiHelpers.textSize(18), UiHelpers.textSize(16), UiHelpers.textSize(12), UiHelpers.textSize(18), UiHelpers.textSize(16), UiHelpers.textSize(14), UiHelpers.textSize(10), UiHelpers.textSize(92));
   public static final TextSizes large = new TextSizes(UiHelpers.textSize(56), UiHelpers.textSize(40), UiHelpers.textSize(32), UiHelpers.textSize(22), UiHelpers.textSize(20), UiHelpers.textSize(14), UiHelpers.textSize(20), UiHelpers.textSize(18), UiHelpers.textSize(16), UiHelpers.textSize(10), UiHelpers.textSize(110));
   public static final TextSizes alternate = new TextSizes(UiHelpers.textSize(48), UiHelpers.textSize(32), UiHelpers.textSize(20), UiHelpers.textSize(14), UiHelpers.textSize(13), UiHelpers.textSize(12), UiHelpers.textSize(13), UiHelpers.textSize(14), UiHelpers.textSize(12), UiHelpers.textSize(10), UiHelpers.textSize(110));
}
