/*
 * Supplies one of two objects for a CastAssetButton, chosen by kind: 0 gives a CastController2 and
 * any other value a PlayerSwitcher.
 */
package app.bindings

import castcontrol.CastController2
import kotlin.jvm.internal.m_2
import no.midedex.app.localplayer.controls.CastAssetButton
import player.PlayerSwitcher
import q8.a_2
import app.tv.ui.H_2

class DependencyLambda(
    val button: CastAssetButton,
    val kind: Int,
) : m_2(0), a_2 {
    /**
     * Each call repeats the lookup; nothing is cached here.
     */
    override fun e(): Any =
        when (kind) {
            0 -> H_2.N(button).a(null, null, CastController2::class)
            else -> H_2.N(button).a(null, null, PlayerSwitcher::class)
        }
}
