/*
 * Shares one Function2 class between two composables whose arguments fit the same nine fields. The
 * constructor taking a SwimlaneAsset sets kind 0 and replays ComposeUtils.SwimlaneAssetItem. The
 * one taking a SemanticsSpec sets kind 1 and replays TvComposables.ButtonItem. The Object fields
 * hold different types for each kind and are cast back in invoke, so the constructor used decides
 * which casts succeed.
 */
package app.card.ui;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import app.common.functions.ComposableLambdaWithParam;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.tv.ui.TvComposables;
import app.ui.feedback.SemanticsSpec;
import app.security.ComposeUtils;
import app.util2.TypographyStyle;
import no.midedex.api.models.swimlane.SwimlaneAsset;
import no.midedex.api.models.swimlane.SwimlaneStyle;

public final class SwimlaneAssetLambda implements Function2 {
    public final Object payload;
    /**
     * firstSlot is the first ComposableLambdaWithParam for kind 1, secondSlot is the second one,
     * and extra is the TypographyStyle.
     */
    public final Object firstSlot;
    public final Object secondSlot;
    public final Object extra;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changed;
    public final int changedDefault;
    public final int kind;

    /**
     * Sets kind 0. payload holds the asset, firstSlot the style, secondSlot the Integer start, and
     * extra a second Function0.
     */
    public SwimlaneAssetLambda(final SwimlaneAsset asset, final SwimlaneStyle firstSlot, final Modifier modifier, final Integer secondSlot, final Function0 onClick, final Function0 extra, final int changed, final int changedDefault) {
        this.kind = 0;
        this.payload = asset;
        this.firstSlot = firstSlot;
        this.modifier = modifier;
        this.secondSlot = secondSlot;
        this.onClick = onClick;
        this.extra = extra;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(final Object o, final Object invoke) {
        switch (kind) {
            case 0: {
                o_2 composer = (o_2) o;
                ((Integer) invoke).getClass();
                // Both branches set bit 0 of changed before d_2.V and forward changedDefault
                // unchanged; a changed of 8 becomes d_2.V(9).
                int updateChangedFlags = d_2.V(changed | 1);
                Function0 extraAction = (Function0) extra;
                int changedDefault = this.changedDefault;
                SwimlaneAsset swimlaneAssets = (SwimlaneAsset) payload;
                SwimlaneStyle swimlaneStyle = (SwimlaneStyle) firstSlot;
                Modifier modifierCompose = modifier;
                Integer start = (Integer) secondSlot;
                // onClick and the Function0 from extra are passed in that order, after the Integer
                // start.
                ComposeUtils.SwimlaneAssetItem(swimlaneAssets, swimlaneStyle, modifierCompose, start, this.onClick, extraAction, composer, updateChangedFlags, changedDefault);
                return Unit.INSTANCE;
            }
            // kind is final and only the two constructors set it, so this branch runs only for
            // objects built by the SemanticsSpec constructor, whose field types match these casts.
            default: {
                o_2 composer = (o_2) o;
                ((Integer) invoke).getClass();
                int updateChangedFlags = d_2.V(changed | 1);
                Modifier modifier = SwimlaneAssetLambda.this.modifier;
                TvComposables.ButtonItem((SemanticsSpec) payload, (ComposableLambdaWithParam) firstSlot, (ComposableLambdaWithParam) secondSlot, modifier, (TypographyStyle) extra, (Function0) this.onClick, composer, updateChangedFlags, SwimlaneAssetLambda.this.changedDefault);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Uses the same field layout as the kind-0 constructor, but here extra carries a
     * TypographyStyle and onClick becomes the last function argument of ButtonItem.
     */
    public SwimlaneAssetLambda(final SemanticsSpec semanticsSpec, final ComposableLambdaWithParam composableLambdaWithParam, final ComposableLambdaWithParam composableLambdaWithParam2, final Modifier modifier, final TypographyStyle extra, final Function0 onClick, final int changed, final int changedDefault) {
        kind = 1;
        payload = semanticsSpec;
        firstSlot = composableLambdaWithParam;
        secondSlot = composableLambdaWithParam2;
        this.modifier = modifier;
        this.extra = extra;
        this.onClick = onClick;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }
}
