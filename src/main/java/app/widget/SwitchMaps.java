/*
 * Two ordinal-to-case tables for switches, one over navigation.EntryType and one over EntryKind,
 * each mapping EPG to 1 and SHORTCUT to 2; other ordinals keep 0.
 */
package app.widget;

import navigation.EntryType;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$navigation$EntryType;
    public static final int[] $SwitchMap$app$widget$EntryKind;

    static {
        // Each table is sized from its enum's values at class initialization, and a
        // NoSuchFieldError only leaves that slot 0.
        int[] entryTypes = new int[EntryType.values().length];
        try {
            entryTypes[EntryType.EPG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            entryTypes[EntryType.SHORTCUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$navigation$EntryType = entryTypes;
        int[] entryKinds = new int[EntryKind.values().length];
        try {
            entryKinds[EntryKind.EPG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            entryKinds[EntryKind.SHORTCUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$widget$EntryKind = entryKinds;
    }
}
