/*
 * Immutable palette of 23 Compose colors, each held as a packed long, with value-style equals,
 * hashCode and toString that walk the fields in declaration order. The constructor takes 21 colors
 * and derives the other two, so transparent is fixed and placeholder mirrors
 * backgroundOverlaySoft. Equality and string form go through ColorValues, while hashCode folds the
 * raw longs with StringUtils.hashCombine. Instances are built in ThemeColors and read through its
 * composition local.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;
import app.render.StringUtils;

public final class ColorScheme {
    /**
     * accent comes first in every walk over the fields: it seeds the hash, is compared first in
     * equals and is printed first.
     */
    public final long accent;
    public final long display;
    /**
     * No constructor argument reaches transparent, so it is the same in every instance; equals
     * still compares it and toString still prints it.
     */
    public final long transparent;
    public final long buttonPrimaryText;
    /**
     * Foreground group: three levels then three overlays, mirroring the background group below.
     */
    public final long foregroundPrimary;
    public final long foregroundSecondary;
    public final long foregroundTertiary;
    public final long foregroundOverlaySoft;
    public final long foregroundOverlayMedium;
    public final long foregroundOverlayHeavy;
    /**
     * The background group runs primary, secondary, tertiary, card, then three overlay strengths;
     * the same order holds in equals, hashCode, toString and the constructor.
     */
    public final long backgroundPrimary;
    public final long backgroundSecondary;
    public final long backgroundTertiary;
    public final long backgroundCard;
    /**
     * This argument fills two fields, backgroundOverlaySoft and placeholder, so it is compared
     * twice in equals and appears twice in the string form.
     */
    public final long backgroundOverlaySoft;
    public final long backgroundOverlayMedium;
    public final long backgroundOverlayHeavy;
    /**
     * Feedback colors follow the backgrounds; error has two slots, one for text and one for
     * objects, compared and printed independently.
     */
    public final long feedbackInfo;
    public final long feedbackWarning;
    public final long feedbackConfirm;
    public final long feedbackErrorText;
    public final long feedbackErrorObject;
    /**
     * Always equal to backgroundOverlaySoft, so it can never be the only field that differs
     * between two instances.
     */
    public final long placeholder;

    @Override
    public final boolean equals(Object obj) {
        // Same reference: equal without comparing any field.
        if (this == obj) {
            return true;
        }
        // Rejects null and any other type; the class is final, so no subclass can pass this check.
        if (!(obj instanceof ColorScheme)) {
            return false;
        }
        ColorScheme colors = (ColorScheme) obj;
        long otherAccent = colors.accent;
        // Each color pair goes through ColorValues.colorEquals rather than ==; the first mismatch
        // returns false, so later fields are not read.
        if (!ColorValues.colorEquals(accent, otherAccent)) {
            return false;
        }
        if (!ColorValues.colorEquals(display, colors.display)) {
            return false;
        }
        if (!ColorValues.colorEquals(transparent, colors.transparent)) {
            return false;
        }
        if (!ColorValues.colorEquals(buttonPrimaryText, colors.buttonPrimaryText)) {
            return false;
        }
        if (!ColorValues.colorEquals(foregroundPrimary, colors.foregroundPrimary)) {
            return false;
        }
        if (!ColorValues.colorEquals(foregroundSecondary, colors.foregroundSecondary)) {
            return false;
        }
        if (!ColorValues.colorEquals(foregroundTertiary, colors.foregroundTertiary)) {
            return false;
        }
        if (!ColorValues.colorEquals(foregroundOverlaySoft, colors.foregroundOverlaySoft)) {
            return false;
        }
        if (!ColorValues.colorEquals(foregroundOverlayMedium, colors.foregroundOverlayMedium)) {
            return false;
        }
        if (!ColorValues.colorEquals(foregroundOverlayHeavy, colors.foregroundOverlayHeavy)) {
            return false;
        }
        if (!ColorValues.colorEquals(backgroundPrimary, colors.backgroundPrimary)) {
            return false;
        }
        if (!ColorValues.colorEquals(backgroundSecondary, colors.backgroundSecondary)) {
            return false;
        }
        if (!ColorValues.colorEquals(backgroundTertiary, colors.backgroundTertiary)) {
            return false;
        }
        if (!ColorValues.colorEquals(backgroundCard, colors.backgroundCard)) {
            return false;
        }
        if (!ColorValues.colorEquals(backgroundOverlaySoft, colors.backgroundOverlaySoft)) {
            return false;
        }
        if (!ColorValues.colorEquals(backgroundOverlayMedium, colors.backgroundOverlayMedium)) {
            return false;
        }
        if (!ColorValues.colorEquals(backgroundOverlayHeavy, colors.backgroundOverlayHeavy)) {
            return false;
        }
        if (!ColorValues.colorEquals(feedbackInfo, colors.feedbackInfo)) {
            return false;
        }
        if (!ColorValues.colorEquals(feedbackWarning, colors.feedbackWarning)) {
            return false;
        }
        if (!ColorValues.colorEquals(feedbackConfirm, colors.feedbackConfirm)) {
            return false;
        }
        if (!ColorValues.colorEquals(feedbackErrorText, colors.feedbackErrorText)) {
            return false;
        }
        if (!ColorValues.colorEquals(feedbackErrorObject, colors.feedbackErrorObject)) {
            return false;
        }
        if (!ColorValues.colorEquals(placeholder, colors.placeholder)) {
            return false;
        }
        // Reached only when all 23 pairs matched.
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds with Long.hashCode(accent) * 31, then each hashCombine call is passed the running
        // value, 31 and the next field, nesting one call per field so display is the innermost and
        // feedbackErrorObject the outermost.
        int combined = StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(
                StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(Long.hashCode(accent) * 31, 31,
                display), 31, transparent), 31, buttonPrimaryText), 31, foregroundPrimary), 31, foregroundSecondary),
                31, foregroundTertiary), 31, foregroundOverlaySoft), 31, foregroundOverlayMedium), 31,
                foregroundOverlayHeavy), 31, backgroundPrimary), 31, backgroundSecondary), 31, backgroundTertiary),
                31, backgroundCard), 31, backgroundOverlaySoft), 31, backgroundOverlayMedium), 31,
                backgroundOverlayHeavy), 31, feedbackInfo), 31, feedbackWarning), 31, feedbackConfirm), 31,
                feedbackErrorText), 31, feedbackErrorObject);
        // placeholder's hash is added instead of combined, ending the chain; since it duplicates
        // backgroundOverlaySoft, that color enters the hash twice.
        return Long.hashCode(placeholder) + combined;
    }

    @Override
    public final String toString() {
        // All 23 strings are computed through ColorValues.colorString before the builder starts,
        // so the append calls below only join text.
        String accentString = ColorValues.colorString(accent);
        String displayString = ColorValues.colorString(display);
        String transparentString = ColorValues.colorString(transparent);
        String buttonPrimaryTextString = ColorValues.colorString(buttonPrimaryText);
        String foregroundPrimaryString = ColorValues.colorString(foregroundPrimary);
        String foregroundSecondaryString = ColorValues.colorString(foregroundSecondary);
        String foregroundTertiaryString = ColorValues.colorString(foregroundTertiary);
        String foregroundOverlaySoftString = ColorValues.colorString(foregroundOverlaySoft);
        String foregroundOverlayMediumString = ColorValues.colorString(foregroundOverlayMedium);
        String foregroundOverlayHeavyString = ColorValues.colorString(foregroundOverlayHeavy);
        String backgroundPrimaryString = ColorValues.colorString(backgroundPrimary);
        String backgroundSecondaryString = ColorValues.colorString(backgroundSecondary);
        String backgroundTertiaryString = ColorValues.colorString(backgroundTertiary);
        String backgroundCardString = ColorValues.colorString(backgroundCard);
        String backgroundOverlaySoftString = ColorValues.colorString(backgroundOverlaySoft);
        String backgroundOverlayMediumString = ColorValues.colorString(backgroundOverlayMedium);
        String backgroundOverlayHeavyString = ColorValues.colorString(backgroundOverlayHeavy);
        String feedbackInfoString = ColorValues.colorString(feedbackInfo);
        String feedbackWarningString = ColorValues.colorString(feedbackWarning);
        String feedbackConfirmString = ColorValues.colorString(feedbackConfirm);
        String feedbackErrorTextString = ColorValues.colorString(feedbackErrorText);
        String feedbackErrorObjectString = ColorValues.colorString(feedbackErrorObject);
        String placeholderString = ColorValues.colorString(placeholder);
        // The label is Colors(...), not the class name, e.g. Colors(accent=<a>, display=<d>,
        // transparent=<t>, ..., placeholder=<p>).
        StringBuilder builder = new StringBuilder("Colors(accent=").append(accentString).append(", display=")
                .append(displayString).append(", transparent=");
        // Each appendFields call is passed a value, a label, a value and the following label, in
        // that order; its trailing label is completed by the first value of the next call.
        StringUtils.appendFields(builder, transparentString, ", buttonPrimaryText=", buttonPrimaryTextString, ", foregroundPrimary=");
        StringUtils.appendFields(builder, foregroundPrimaryString, ", foregroundSecondary=", foregroundSecondaryString,
                ", foregroundTertiary=");
        StringUtils.appendFields(builder, foregroundTertiaryString, ", foregroundOverlaySoft=", foregroundOverlaySoftString,
                ", foregroundOverlayMedium=");
        StringUtils.appendFields(builder, foregroundOverlayMediumString, ", foregroundOverlayHeavy=", foregroundOverlayHeavyString,
                ", backgroundPrimary=");
        StringUtils.appendFields(builder, backgroundPrimaryString, ", backgroundSecondary=", backgroundSecondaryString,
                ", backgroundTertiary=");
        StringUtils.appendFields(builder, backgroundTertiaryString, ", backgroundCard=", backgroundCardString,
                ", backgroundOverlaySoft=");
        StringUtils.appendFields(builder, backgroundOverlaySoftString, ", backgroundOverlayMedium=", backgroundOverlayMediumString,
                ", backgroundOverlayHeavy=");
        StringUtils.appendFields(builder, backgroundOverlayHeavyString, ", feedbackInfo=", feedbackInfoString, ", feedbackWarning=");
        StringUtils.appendFields(builder, feedbackWarningString, ", feedbackConfirm=", feedbackConfirmString, ", feedbackErrorText=");
        StringUtils.appendFields(builder, feedbackErrorTextString, ", feedbackErrorObject=", feedbackErrorObjectString,
                ", placeholder=");
        // The closing append fills the open placeholder= label left by the last appendFields call
        // and ends the string.
        return builder.append(placeholderString).append(")").toString();
    }

    /**
     * Parameters follow field order with transparent and placeholder left out, so display is
     * second and buttonPrimaryText third; positional callers such as ThemeColors must keep this
     * order, since every parameter is a long and a swap compiles silently.
     */
    public ColorScheme(long accent, long display, long buttonPrimaryText, long foregroundPrimary,
            long foregroundSecondary, long foregroundTertiary, long foregroundOverlaySoft,
            long foregroundOverlayMedium, long foregroundOverlayHeavy, long backgroundPrimary,
            long backgroundSecondary, long backgroundTertiary, long backgroundCard, long backgroundOverlaySoft,
            long backgroundOverlayMedium, long backgroundOverlayHeavy, long feedbackInfo, long feedbackWarning,
            long feedbackConfirm, long feedbackErrorText, long feedbackErrorObject) {
        // transparent is always the fully transparent color; placeholder reuses backgroundOverlaySoft
        long transparentColor = ColorKt.Color(0);
        // Fields are assigned in declaration order; none is validated, so any long is stored as
        // given.
        this.accent = accent;
        this.display = display;
        this.transparent = transparentColor;
        this.buttonPrimaryText = buttonPrimaryText;
        this.foregroundPrimary = foregroundPrimary;
        this.foregroundSecondary = foregroundSecondary;
        this.foregroundTertiary = foregroundTertiary;
        this.foregroundOverlaySoft = foregroundOverlaySoft;
        this.foregroundOverlayMedium = foregroundOverlayMedium;
        this.foregroundOverlayHeavy = foregroundOverlayHeavy;
        this.backgroundPrimary = backgroundPrimary;
        this.backgroundSecondary = backgroundSecondary;
        this.backgroundTertiary = backgroundTertiary;
        this.backgroundCard = backgroundCard;
        this.backgroundOverlaySoft = backgroundOverlaySoft;
        this.backgroundOverlayMedium = backgroundOverlayMedium;
        this.backgroundOverlayHeavy = backgroundOverlayHeavy;
        this.feedbackInfo = feedbackInfo;
        this.feedbackWarning = feedbackWarning;
        this.feedbackConfirm = feedbackConfirm;
        this.feedbackErrorText = feedbackErrorText;
        this.feedbackErrorObject = feedbackErrorObject;
        // Taken from the argument rather than the field, but both hold the same value at this
        // point.
        this.placeholder = backgroundOverlaySoft;
    }
}
