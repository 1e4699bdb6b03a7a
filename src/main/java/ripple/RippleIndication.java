/*
 * Composable ripple indication that resolves a colour and an alpha set, walks up to the hosting
 * Android ViewGroup, then builds or reuses a ripple instance stored in the composer. In edit mode
 * it uses RippleIndicationInstanceEdit, otherwise RippleIndicationInstanceAndroid, which also
 * takes the ViewGroup and is rebuilt when that ViewGroup changes. The chosen instance goes to
 * d_2.f together with a RippleEffectEffect built from the interaction source, and is then
 * returned. equals and hashCode use bounded, radius and color.
 */
package ripple;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.compose.foundation.d0_2;
import androidx.compose.foundation.e0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.S0_2;
import androidx.compose.runtime.S_2;
import androidx.compose.runtime.Y_2;
import androidx.compose.runtime.d_2;
import androidx.compose.runtime.k;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.graphics.ColorHelper;
import app.graphics.ColorState;
import app.hashing.HashUtils;
import app.interaction.InteractionSource;
import app.density.DpFormat;

public final class RippleIndication implements d0_2
{
    /**
     * Whether the ripple is bounded.
     */
    public final boolean bounded;

    /**
     *  Radius of ripple
     */
    public final float radius;

    /**
     * colour of the ripple
     */
    public final Y_2 color;


    public RippleIndication(boolean bounded, float radius, Y_2 color)
    {
        this.bounded = bounded;
        this.radius = radius;
        this.color = color;
    }

    @Override
    public final e0_2 a(InteractionSource interactionSource, Composer composer)
    {
        composer.T(988743187);
        RippleTheme theme = (RippleTheme) composer.k(RippleLocals.localRipple);
        composer.T(-1524341038);
        S0_2 colorState = this.color;
        long colorValue;
        // A colour that is set wins; when it equals ColorState.UNSPECIFIED the ripple falls back
        // to ColorState.DEFAULT.
        if (((ColorState) colorState.getValue()).value != ColorState.UNSPECIFIED) {
            colorValue = ((ColorState) colorState.getValue()).value;
        } else {
            composer.T(2042140174);
            colorValue = ColorState.DEFAULT;
            ColorHelper.luminance(colorValue);
            composer.q(false);
        }
        composer.q(false);
        Y_2 rippleColor = d_2.N(new ColorState(colorValue), composer);

        composer.T(-1629816343);
        double luminance = ColorHelper.luminance(ColorState.DEFAULT);

        // Luminance above 0.5 selects highLuminanceAlpha and anything at or below 0.5 selects
        // lowLuminanceAlpha; the luminance here is taken from ColorState.DEFAULT.
        RippleAlpha rippleAlpha = luminance > 0.5d ? RippleLocals.highLuminanceAlpha : RippleLocals.lowLuminanceAlpha;
        composer.q(false);
        Y_2 alpha = d_2.N(rippleAlpha, composer);

        composer.T(331259447);
        composer.T(-1737891121);
        // The walk starts from the object read through composer.k and must begin at a View, since
        // every step casts to View.
        Object view = composer.k(AndroidCompositionLocals_androidKt.f);
        // Walk up the hierarchy until a ViewGroup is found
        while (true) {
            // Stops at the first ViewGroup, which may be the starting object itself.
            if (view instanceof ViewGroup) {
                break;
            }
            ViewParent parent = ((View) view).getParent();
            // A parent that is not a View, such as null for a detached view or a root's non-View
            // parent, ends the walk with IllegalArgumentException.
            if (!(parent instanceof View)) {
                throw new IllegalArgumentException(("Couldn't find a valid parent for " + view + ". Are you overriding LocalView and providing a View that is not attached to the view hierarchy?").toString());
            }
            view = parent;
        }

        composer.q(false);
        ViewGroup viewGroup = (ViewGroup) view;
        composer.T(1643267293);
        // Edit mode picks the instance type that needs no ViewGroup; the two branches store
        // different classes.
        boolean isInEditMode = viewGroup.isInEditMode();
        S_2 emptyValue = k.a;
        RippleIndicationInstance instance;
        float rippleRadius = radius;
        boolean isBounded = bounded;

        if (isInEditMode) {
            composer.T(511388516);
            // The non-short-circuit | calls f on every key instead of stopping at the first true
            // one.
            boolean changed = composer.f(interactionSource) | composer.f(this);
            Object rememberedValue = composer.I();
            // A new instance is built only when a key reports a change or the stored value is the
            // same object as k.a; otherwise the stored instance is reused.
            if (changed || rememberedValue == emptyValue) {
                rememberedValue = new RippleIndicationInstanceEdit(isBounded, rippleRadius, rippleColor, alpha);
                composer.c0(rememberedValue);
            }
            composer.q(false);
            instance = (RippleIndicationInstanceEdit) rememberedValue;
            composer.q(false);
            composer.q(false);
        }
        else {
            composer.q(false);

            composer.T(1618982084);
            // This branch adds viewGroup as a key, so moving to a different host ViewGroup
            // produces a fresh Android instance.
            boolean changed = composer.f(interactionSource) | composer.f(this) | composer.f(viewGroup);
            Object rememberedValue2 = composer.I();
            if (changed || rememberedValue2 == emptyValue) {
                RippleIndicationInstanceAndroid created = new RippleIndicationInstanceAndroid(isBounded, rippleRadius, rippleColor, alpha, viewGroup);
                composer.c0(created);
                rememberedValue2 = created;
            }
            composer.q(false);
            instance = (RippleIndicationInstanceAndroid) rememberedValue2;
            composer.q(false);
        }
        // The RippleEffectEffect holds the same interaction source and instance, and the instance
        // is returned as the e0_2 result.
        d_2.f(instance, interactionSource, new RippleEffectEffect(interactionSource, instance, null), composer);
        composer.q(false);
        return instance;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (!(obj instanceof RippleIndication)) {
            return false;
        }
        RippleIndication rippleIndication = (RippleIndication) obj;
        if (!(this.bounded == rippleIndication.bounded)) return false;
        // Radius is compared through DpFormat.areEqual, and colour through the equals of its
        // holder object.
        if (!DpFormat.areEqual(this.radius, rippleIndication.radius)) {
            return false;
        }
        return this.color.equals(rippleIndication.color);
    }

    @Override
    public final int hashCode() {
        // Combines the bounded flag times 31 with radius, then adds the colour hash.
        return this.color.hashCode() + HashUtils.combineHash(this.radius, Boolean.hashCode(this.bounded) * 31, 31);
    }
}
