/*
 * Draws the localized program-time label, whose colour animates between theme colours depending on
 * whether the item is selected or focused. invoke takes four arguments: selected, focused, the
 * composer and an int of flags. The flag bits are filled in first and decide whether drawing runs.
 * The shared INSTANCE is what ProgramTimeDefaults wraps in its Alignment.
 */
package app.epg4;

import androidx.compose.material.o2;
import androidx.compose.runtime.S0_2;

import app.accessibility.TestTagModifier;
import app.animation.ColorAnimations;
import app.compose3.ParcelAndUiHelpers;
import kotlin.Unit;
import app.functions.ComposableLambdaWithParam;
import app.graphics.ColorState;
import app.text.TypographyStyle;
import app.theme.ColorScheme;
import app.theme.Fonts;
import app.theme.FontsKt;
import app.theme.ThemeColors;

public final class ProgramTimeText implements ComposableLambdaWithParam {
    public static final ProgramTimeText INSTANCE = new ProgramTimeText();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        boolean selected = ((Boolean) obj).booleanValue();
        boolean focused = ((Boolean) obj2).booleanValue();
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj3;
        int intValue = ((Number) obj4).intValue();
        // Change flags of the two boolean parameters decide whether this group can be skipped
        int changedFlags;
        // When neither bit 2 nor bit 4 came in, composer.g(selected) picks 4 or 2 and the result
        // is OR-ed with intValue. For example, intValue 0 with g returning false gives 2. Bits 16
        // and 32 for focused follow the same pattern below.
        if ((intValue & 6) == 0) {
            changedFlags = (composer.g(selected) ? 4 : 2) | intValue;
        } else {
            changedFlags = intValue;
        }
        if ((intValue & 48) == 0) {
            changedFlags |= composer.g(focused) ? 32 : 16;
        }
        // The mask 147 covers bits 1, 2, 16 and 128. Drawing is skipped only when these equal 146
        // and composer.z() is true. For example, intValue 0 with g false both times gives 2|16 =
        // 18, and 18 & 147 = 18, not 146, so the label is drawn.
        if ((changedFlags & 147) == 146 && composer.z()) {
            composer.N();
        } else {
            long longValue;
            // selected is tested before focused, and both give foregroundTertiary; only the group
            // keys passed to S differ. When neither is set, the colour is foregroundSecondary.
            if (selected) {
                composer.S(1846891915);
                composer.S(-437290076);
                ColorScheme colors = (ColorScheme) composer.k(ThemeColors.colorsLocal);
                composer.q(false);
                longValue = colors.foregroundTertiary;
                composer.q(false);
            } else if (focused) {
                composer.S(1846893963);
                composer.S(-437290076);
                ColorScheme colors = (ColorScheme) composer.k(ThemeColors.colorsLocal);
                composer.q(false);
                longValue = colors.foregroundTertiary;
                composer.q(false);
            } else {
                composer.S(1846895852);
                composer.S(-437290076);
                ColorScheme colors = (ColorScheme) composer.k(ThemeColors.colorsLocal);
                composer.q(false);
                longValue = colors.foregroundSecondary;
                composer.q(false);
            }
            // The target colour is animated under the label "text", so a change of selected or
            // focused state moves the colour instead of jumping to it.
            S0_2 colorState = ColorAnimations.animateColor(longValue, null, "text", composer, 384, 10);
            String text = ParcelAndUiHelpers.stringResource(2131951906, composer);
            composer.S(-1056156758);
            Fonts fonts = (Fonts) composer.k(FontsKt.getLocalFonts());
            composer.q(false);
            TypographyStyle style = fonts.tag;
            // The current animated value is read on each pass, so the text follows the animation
            // frame by frame.
            long textColor = ((ColorState) colorState.getValue()).value;
            // The label carries the test tag TEST_TAG_EPG_PROGRAM_TIME on a fresh modifier, not on
            // one supplied by a caller, and it takes the fonts.tag typography and the animated
            // colour.
            o2.b(text, TestTagModifier.testTag(androidx.compose.ui.i_2.a, "TEST_TAG_EPG_PROGRAM_TIME"), textColor, 0L, null, null, null, 0L, null,
                    null, 0L, 2, false, 1, 0, null, style, composer, 48, 3120, 55288);
        }
        return Unit.INSTANCE;
    }
}
