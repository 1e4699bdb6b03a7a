/*
 * Defines the dark and light color schemes and a static composition local that carries the current
 * scheme; ThemeWrapper provides a scheme to its content through that local, skipping the work when
 * neither input changed.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public abstract class ThemeColors {
    public static final ProvidableCompositionLocal<ColorScheme> colorsLocal;
    public static final ColorScheme darkColors;
    public static final ColorScheme lightColors;

    static {
        // Read outside a provider, the local gives the light scheme.
        colorsLocal = CompositionLocalKt.staticCompositionLocalOf(() -> ThemeColors.lightColors);
        // The local's default lambda reads lightColors only when invoked, after this block has
        // finished, so creating the local first is fine. Both schemes pass 21 colors in
        // ColorScheme's constructor order, and share the three foreground overlays, the three
        // background overlays and feedbackWarning.
        darkColors = new ColorScheme(ColorKt.Color(4294634863L), ColorKt.Color(4283037092L), ColorKt.Color(4278200874L), ColorKt.Color(4294967295L),
                ColorKt.Color(4289643969L), ColorKt.Color(4281691747L), ColorKt.Color(452984831), ColorKt.Color(1308622847), ColorKt.Color(3019898879L),
                ColorKt.Color(4278200874L), ColorKt.Color(4278195477L), ColorKt.Color(4278209360L), ColorKt.Color(4279844671L), ColorKt.Color(1291845632),
                ColorKt.Color(2147483648L), ColorKt.Color(3640655872L), ColorKt.Color(4280530387L), ColorKt.Color(4294093056L), ColorKt.Color(4286639513L),
                ColorKt.Color(4294938531L), ColorKt.Color(4292418382L));
        lightColors = new ColorScheme(ColorKt.Color(4293871170L), ColorKt.Color(4294967295L), ColorKt.Color(4294967295L), ColorKt.Color(4294967295L),
                ColorKt.Color(4290953922L), ColorKt.Color(4286940549L), ColorKt.Color(452984831), ColorKt.Color(1308622847), ColorKt.Color(3019898879L),
                ColorKt.Color(4280624421L), ColorKt.Color(4278913803L), ColorKt.Color(4282071867L), ColorKt.Color(4281545523L), ColorKt.Color(1291845632),
                ColorKt.Color(2147483648L), ColorKt.Color(3640655872L), ColorKt.Color(4278234823L), ColorKt.Color(4294093056L), ColorKt.Color(4283218817L),
                ColorKt.Color(4294014836L), ColorKt.Color(4292877335L));
    }

    public static final void ThemeWrapper(ColorScheme colors, Function2<? super Composer, ? super Integer, kotlin.Unit> content, Composer composer,
            int changed) {
        composer = composer.startRestartGroup(489294744);
        int dirty;
        // When the caller's bits for colors (mask 6) are empty, composer.changed decides: 4 for a
        // new value, 2 for the same; content uses mask 0x30 with 32 and 16 likewise.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(colors) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(content) ? 32 : 16;
        }
        // skip recomposition when no input changed
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-6298854);
            // Only the scheme seen when this slot is first filled is stored; later passes provide
            // that stored scheme even if colors now differs.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                composer.updateRememberedValue(colors);
                remembered = colors;
            }
            ColorScheme colorScheme = (ColorScheme) remembered;
            composer.endReplaceGroup();
            CompositionLocalKt.CompositionLocalProvider(colorsLocal.provides(colorScheme), content, composer, dirty & 0x70 | 8);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, ignored) -> {
                // changed | 1 sets the low bit that the skip test above requires to be clear.
                ThemeWrapper(colors, content, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            });
        }
    }
}
