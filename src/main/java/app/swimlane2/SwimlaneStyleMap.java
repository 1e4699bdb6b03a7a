/*
 * Table from SwimlaneStyle ordinals to case numbers 1 to 7 for switches over that enum: HERO's
 * slot holds 1 and GRID_PORTRAIT's holds 7, and unlisted styles keep 0.
 */
package app.swimlane2;

import no.midedex.api.models.swimlane.SwimlaneStyle;

public abstract class SwimlaneStyleMap {
    public static final int[] $SwitchMap$no$midedex$api$models$swimlane$SwimlaneStyle;

    static {
        // Sized from the enum's values at class initialization, so every ordinal indexes inside
        // the array.
        int[] styles = new int[SwimlaneStyle.values().length];
        // Each NoSuchFieldError catch leaves that slot 0 and lets the rest of the table be filled.
        try {
            styles[SwimlaneStyle.HERO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            styles[SwimlaneStyle.CONTINUE_WATCHING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            styles[SwimlaneStyle.FEATURED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            styles[SwimlaneStyle.MENU_THUMBNAIL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            styles[SwimlaneStyle.MENU_LOGO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            styles[SwimlaneStyle.STANDARD_PORTRAIT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            styles[SwimlaneStyle.GRID_PORTRAIT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$no$midedex$api$models$swimlane$SwimlaneStyle = styles;
    }
}
