/*
 * Named spacing steps from Tiny up to Xxxlarge, each bound to a dimension value from Dimens that
 * getDp_D9Ej5fM returns. getEntries returns a list built once from values() when the class loads.
 */
package app.compose;

import app.tv.layout.Dimens;


import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SpacingSize {
    Tiny(Dimens.tiny),
    Small(Dimens.small),
    Medium(Dimens.medium),
    Large(Dimens.large),
    Xlarge(Dimens.xlarge),
    Xxlarge(Dimens.xxlarge),
    Xxxlarge(Dimens.xxxlarge);

    private final float dp;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    SpacingSize(float dp) {
        this.dp = dp;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final float getDp_D9Ej5fM() {
        return this.dp;
    }
}
