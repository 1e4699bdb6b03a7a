package app.theme;

import Y.K_2;
import Y.s_2;

/**
 * Holds 23 color values as longs. Two of them are not constructor inputs: transparent is fixed,
 * and placeholder copies backgroundOverlaySoft, so changing backgroundOverlaySoft also changes
 * placeholder.
 */
public final class ColorScheme {
    public final long accent;
    public final long display;
    public final long transparent;
    public final long buttonPrimaryText;
    public final long foregroundPrimary;
    public final long foregroundSecondary;
    public final long foregroundTertiary;
    public final long foregroundOverlaySoft;
    public final long foregroundOverlayMedium;
    public final long foregroundOverlayHeavy;
    public final long backgroundPrimary;
    public final long backgroundSecondary;
    public final long backgroundTertiary;
    public final long backgroundCard;
    public final long backgroundOverlaySoft;
    public final long backgroundOverlayMedium;
    public final long backgroundOverlayHeavy;
    public final long feedbackInfo;
    public final long feedbackWarning;
    public final long feedbackConfirm;
    public final long feedbackErrorText;
    public final long feedbackErrorObject;
    public final long placeholder;

    /**
     * Two schemes are equal only when all 23 fields match under s_2.c. The fields are checked in
     * declaration order, and the check stops at the first mismatch. A new field must be added
     * here, in hashCode and in toString, or the three methods fall out of step.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorScheme)) {
            return false;
        }
        ColorScheme colors = (ColorScheme) obj;
        long otherAccent = colors.accent;
        if (!s_2.c(accent, otherAccent)) {
            return false;
        }
        if (!s_2.c(display, colors.display)) {
            return false;
        }
        if (!s_2.c(transparent, colors.transparent)) {
            return false;
        }
        if (!s_2.c(buttonPrimaryText, colors.buttonPrimaryText)) {
            return false;
        }
        if (!s_2.c(foregroundPrimary, colors.foregroundPrimary)) {
            return false;
        }
        if (!s_2.c(foregroundSecondary, colors.foregroundSecondary)) {
            return false;
        }
        if (!s_2.c(foregroundTertiary, colors.foregroundTertiary)) {
            return false;
        }
        if (!s_2.c(foregroundOverlaySoft, colors.foregroundOverlaySoft)) {
            return false;
        }
        if (!s_2.c(foregroundOverlayMedium, colors.foregroundOverlayMedium)) {
            return false;
        }
        if (!s_2.c(foregroundOverlayHeavy, colors.foregroundOverlayHeavy)) {
            return false;
        }
        if (!s_2.c(backgroundPrimary, colors.backgroundPrimary)) {
            return false;
        }
        if (!s_2.c(backgroundSecondary, colors.backgroundSecondary)) {
            return false;
        }
        if (!s_2.c(backgroundTertiary, colors.backgroundTertiary)) {
            return false;
        }
        if (!s_2.c(backgroundCard, colors.backgroundCard)) {
            return false;
        }
        if (!s_2.c(backgroundOverlaySoft, colors.backgroundOverlaySoft)) {
            return false;
        }
        if (!s_2.c(backgroundOverlayMedium, colors.backgroundOverlayMedium)) {
            return false;
        }
        if (!s_2.c(backgroundOverlayHeavy, colors.backgroundOverlayHeavy)) {
            return false;
        }
        if (!s_2.c(feedbackInfo, colors.feedbackInfo)) {
            return false;
        }
        if (!s_2.c(feedbackWarning, colors.feedbackWarning)) {
            return false;
        }
        if (!s_2.c(feedbackConfirm, colors.feedbackConfirm)) {
            return false;
        }
        if (!s_2.c(feedbackErrorText, colors.feedbackErrorText)) {
            return false;
        }
        if (!s_2.c(feedbackErrorObject, colors.feedbackErrorObject)) {
            return false;
        }
        if (!s_2.c(placeholder, colors.placeholder)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int h = s_2.h;
        // Starts from Long.hashCode(accent) * 31. It then passes display through
        // feedbackErrorObject, in declaration order, to A0.l.b with 31. Reordering the fields
        // changes every hash value.
        int combined = A0.l.b(A0.l.b(A0.l.b(A0.l.b(A0.l.b(A0.l.b(A0.l.b(A0.l.b(A0.l.b(A0.l.b(A0.l.b(A0.l.b(
                A0.l.b(A0.l.b(A0.l.b(A0.l.b(A0.l.b(A0.l.b(A0.l.b(A0.l.b(A0.l.b(Long.hashCode(accent) * 31, 31,
                display), 31, transparent), 31, buttonPrimaryText), 31, foregroundPrimary), 31, foregroundSecondary),
                31, foregroundTertiary), 31, foregroundOverlaySoft), 31, foregroundOverlayMedium), 31,
                foregroundOverlayHeavy), 31, backgroundPrimary), 31, backgroundSecondary), 31, backgroundTertiary),
                31, backgroundCard), 31, backgroundOverlaySoft), 31, backgroundOverlayMedium), 31,
                backgroundOverlayHeavy), 31, feedbackInfo), 31, feedbackWarning), 31, feedbackConfirm), 31,
                feedbackErrorText), 31, feedbackErrorObject);
        // placeholder is added last without a further 31 factor. Long.hashCode folds the upper and
        // lower 32 bits with XOR, so 0x1_0000_0001L, for example, hashes to 0.
        return Long.hashCode(placeholder) + combined;
    }

    @Override
    public final String toString() {
        String accentString = s_2.i(accent);
        String displayString = s_2.i(display);
        String transparentString = s_2.i(transparent);
        String buttonPrimaryTextString = s_2.i(buttonPrimaryText);
        String foregroundPrimaryString = s_2.i(foregroundPrimary);
        String foregroundSecondaryString = s_2.i(foregroundSecondary);
        String foregroundTertiaryString = s_2.i(foregroundTertiary);
        String foregroundOverlaySoftString = s_2.i(foregroundOverlaySoft);
        String foregroundOverlayMediumString = s_2.i(foregroundOverlayMedium);
        String foregroundOverlayHeavyString = s_2.i(foregroundOverlayHeavy);
        String backgroundPrimaryString = s_2.i(backgroundPrimary);
        String backgroundSecondaryString = s_2.i(backgroundSecondary);
        String backgroundTertiaryString = s_2.i(backgroundTertiary);
        String backgroundCardString = s_2.i(backgroundCard);
        String backgroundOverlaySoftString = s_2.i(backgroundOverlaySoft);
        String backgroundOverlayMediumString = s_2.i(backgroundOverlayMedium);
        String backgroundOverlayHeavyString = s_2.i(backgroundOverlayHeavy);
        String feedbackInfoString = s_2.i(feedbackInfo);
        String feedbackWarningString = s_2.i(feedbackWarning);
        String feedbackConfirmString = s_2.i(feedbackConfirm);
        String feedbackErrorTextString = s_2.i(feedbackErrorText);
        String feedbackErrorObjectString = s_2.i(feedbackErrorObject);
        String placeholderString = s_2.i(placeholder);
        StringBuilder builder = androidx.compose.runtime.l.v("Colors(accent=", accentString, ", display=",
                displayString, ", transparent=");
        A0.l.z(builder, transparentString, ", buttonPrimaryText=", buttonPrimaryTextString, ", foregroundPrimary=");
        A0.l.z(builder, foregroundPrimaryString, ", foregroundSecondary=", foregroundSecondaryString,
                ", foregroundTertiary=");
        A0.l.z(builder, foregroundTertiaryString, ", foregroundOverlaySoft=", foregroundOverlaySoftString,
                ", foregroundOverlayMedium=");
        A0.l.z(builder, foregroundOverlayMediumString, ", foregroundOverlayHeavy=", foregroundOverlayHeavyString,
                ", backgroundPrimary=");
        A0.l.z(builder, backgroundPrimaryString, ", backgroundSecondary=", backgroundSecondaryString,
                ", backgroundTertiary=");
        A0.l.z(builder, backgroundTertiaryString, ", backgroundCard=", backgroundCardString,
                ", backgroundOverlaySoft=");
        A0.l.z(builder, backgroundOverlaySoftString, ", backgroundOverlayMedium=", backgroundOverlayMediumString,
                ", backgroundOverlayHeavy=");
        A0.l.z(builder, backgroundOverlayHeavyString, ", feedbackInfo=", feedbackInfoString, ", feedbackWarning=");
        A0.l.z(builder, feedbackWarningString, ", feedbackConfirm=", feedbackConfirmString, ", feedbackErrorText=");
        A0.l.z(builder, feedbackErrorTextString, ", feedbackErrorObject=", feedbackErrorObjectString,
                ", placeholder=");
        return androidx.compose.runtime.l.q(builder, placeholderString, ")");
    }

    /**
     * Takes 21 colors. Neither transparent nor placeholder has a parameter, so the third argument
     * is buttonPrimaryText. Callers pass positional longs, so inserting a parameter shifts every
     * later color without any error.
     */
    public ColorScheme(long accent, long display, long buttonPrimaryText, long foregroundPrimary,
            long foregroundSecondary, long foregroundTertiary, long foregroundOverlaySoft,
            long foregroundOverlayMedium, long foregroundOverlayHeavy, long backgroundPrimary,
            long backgroundSecondary, long backgroundTertiary, long backgroundCard, long backgroundOverlaySoft,
            long backgroundOverlayMedium, long backgroundOverlayHeavy, long feedbackInfo, long feedbackWarning,
            long feedbackConfirm, long feedbackErrorText, long feedbackErrorObject) {
        // transparent is always the fully transparent color; placeholder reuses backgroundOverlaySoft
        long transparentColor = K_2.b(0);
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
        this.placeholder = backgroundOverlaySoft;
    }
}
