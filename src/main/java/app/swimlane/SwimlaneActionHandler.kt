/*
 * Handles a tap as one of two actions chosen by the constructor used: kind 0 acts on a swimlane
 * card, kind 1 just returns the result of I8.g_2 built from source, asset and extra. Kind 0
 * ignores any asset that is not a Card, including null, and does nothing while provider.inProgress
 * is true. Otherwise it passes a CardClickJob carrying the swimlane's style to G9.C_2.w together
 * with m0_2.k(provider).
 */
package app.swimlane

import androidx.lifecycle.m0_2
import app.card.actions.CardClickJob
import app.card.actions.StyleProvider
import no.midedex.api.models.card.Card
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneStyle

class SwimlaneActionHandler private constructor(
    val asset: Any?,
    val extra: Any?,
    val source: Any?,
    val kind: Int
) : q8.a_2 {

    constructor(asset: SwimlaneAsset, extra: Any?, source: Swimlane) : this(
        asset,
        extra,
        source,
        0
    )

    /**
     * Parameters arrive as source, asset, extra but are stored in the primary order asset, extra,
     * source.
     */
    constructor(source: I8.h, asset: t9.n_2, extra: F8.T_2) : this(
        asset,
        extra,
        source,
        1
    )

    override fun e(): Any {
        if (kind == 0) {
            val swimlaneAsset = asset as SwimlaneAsset?

            if (swimlaneAsset !is Card) {
                return e8.r_2.a
            }

            val provider = extra as StyleProvider
            val idle = !(provider.inProgress.value as Boolean)

            if (!idle) {
                return e8.r_2.a
            }

            val swimlane = source as Swimlane
            val style: SwimlaneStyle = swimlane.style

            G9.C_2.w(
                m0_2.k(provider),
                null,
                null,
                CardClickJob(style, provider, swimlaneAsset, null),
                3
            )

            return e8.r_2.a
        }

        return I8.g_2(source as I8.h, asset as t9.n_2, extra as F8.T_2)
    }
}
