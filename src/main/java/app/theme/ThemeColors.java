package app.theme;

import Y.K_2;

import app.swimlane.ProviderComposableWrapper;
import app.swimlane.StateInitializer;

import androidx.compose.runtime.T0_2;
import androidx.compose.runtime.n0_2;

public abstract class ThemeColors {
    public static final T0_2 colorsLocal;
    public static final ColorScheme darkColors;
    public static final ColorScheme lightColors;

    static {
        StateInitializer initializer = new StateInitializer(1);
        colorsLocal = new T0_2(initializer);
        // Arguments follow the ColorScheme constructor order: 21 values, none for transparent.
        // Literals above Integer.MAX_VALUE go through K_2.c, and those that fit an int go through
        // K_2.b.
        darkColors = new ColorScheme(K_2.c(4294634863L), K_2.c(4283037092L), K_2.c(4278200874L), K_2.c(4294967295L),
                K_2.c(4289643969L), K_2.c(4281691747L), K_2.b(452984831), K_2.b(1308622847), K_2.c(3019898879L),
                K_2.c(4278200874L), K_2.c(4278195477L), K_2.c(4278209360L), K_2.c(4279844671L), K_2.b(1291845632),
                K_2.c(2147483648L), K_2.c(3640655872L), K_2.c(4280530387L), K_2.c(4294093056L), K_2.c(4286639513L),
                K_2.c(4294938531L), K_2.c(4292418382L));
        // The overlay values and feedbackWarning are the same as in darkColors.
        lightColors = new ColorScheme(K_2.c(4293871170L), K_2.c(4294967295L), K_2.c(4294967295L), K_2.c(4294967295L),
                K_2.c(4290953922L), K_2.c(4286940549L), K_2.b(452984831), K_2.b(1308622847), K_2.c(3019898879L),
                K_2.c(4280624421L), K_2.c(4278913803L), K_2.c(4282071867L), K_2.c(4281545523L), K_2.b(1291845632),
                K_2.c(2147483648L), K_2.c(3640655872L), K_2.c(4278234823L), K_2.c(4294093056L), K_2.c(4283218817L),
                K_2.c(4294014836L), K_2.c(4292877335L));
    }

    public static final void ThemeWrapper(ColorScheme colors, O.a_2 content, androidx.compose.runtime.o_2 composer,
            int changed) {
        composer.U(489294744);
        int dirty;
        // Bits 1 to 2 of changed describe colors. When both are clear, colors is checked through
        // composer.f, giving 4 if f returns true and 2 otherwise.
        if ((changed & 6) == 0) {
            dirty = (composer.f(colors) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(content) ? 32 : 16;
        }
        // skip recomposition when no input changed
        if ((dirty & 0x13) == 18 && composer.z()) {
            composer.N();
        } else {
            composer.S(-6298854);
            // The scheme stored on the first composition is the one provided on every later pass.
            Object remembered = composer.I();
            if (remembered == androidx.compose.runtime.k.a) {
                composer.c0(colors);
                remembered = colors;
            }
            ColorScheme colorScheme = (ColorScheme) remembered;
            composer.q(false);
            // dirty & 0x70 keeps only the content bits before 8 is added.
            androidx.compose.runtime.d_2.a(colorsLocal.b(colorScheme), content, composer, dirty & 0x70 | 8);
        }
        n0_2 scope = composer.s();
        // When a scope exists, it gets a wrapper holding the same colors, content and original
        // changed value.
        if (scope != null) {
            scope.d = new ProviderComposableWrapper(colors, content, changed, 1);
        }
    }
}
