/*
 * Builds the content for one asset of a swimlane by casting the four untyped arguments, taking the
 * asset at the given index from assets, and preparing three callbacks that go with the lane style
 * to ComposeUtils.SwimlaneAssetItem. Each callback is created anew only when its inputs are
 * flagged or when composer.I() returns androidx.compose.runtime.k.a; otherwise that earlier value
 * is reused.
 */
package app.swimlane

import app.security.ComposeUtils
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneStyle
import kotlin.jvm.internal.Lambda

class SwimlaneItemContent2(
    val assets: List<*>,
    val onAssetSelected: q8.o_2,
    val swimlane: Swimlane,
    val selectedItem: Any?,
    val laneIndex: Int,
    val listState: androidx.compose.runtime.c0_2,
) : Lambda<Any?>(4),
    q8.p_2 {
    override fun l(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        val itemScope = p1 as x.b_2
        val index = (p2 as Number).toInt()
        val composer = p3 as androidx.compose.runtime.o_2
        val changed = (p4 as Number).toInt()
        var dirty = changed
        // With changed = 0 and both checks true, dirty becomes 4 or 32 = 36, and 36 and 0x2db is
        // 0, so the body runs.
        if (changed and 0xe == 0) {
            dirty = dirty or (if (composer.f(itemScope)) 4 else 2)
        }
        if (changed and 0x70 == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // Skip recomposition when neither argument changed
        if (dirty and 0x2db != 146 || !composer.z()) {
            val asset = assets[index] as SwimlaneAsset
            composer.S(-2021543942)
            composer.S(-65211546)
            // The index term is ((dirty and 0x70) xor 0x30) > 32, or else (dirty and 0x30) == 32.
            // For dirty = 36 the first part is 16 > 32, which is false, but 32 == 32 is true.
            val invalid =
                composer.f(onAssetSelected) or composer.h(swimlane) or composer.f(
                    asset,
                ) or
                    (
                        dirty and 0x70 xor 0x30 > 32 && composer.d(
                            index,
                        ) ||
                            dirty and 0x30 == 32
                    )
            val callback = onAssetSelected
            val lane = swimlane
            var remembered = composer.I()
            if (invalid || remembered ===
                androidx.compose.runtime.k.a
            ) {
                val action = SwimlaneAssetAction(callback, lane, asset, index, 0)
                composer.c0(action)
                remembered = action
            }
            val onLongClick = remembered as q8.a_2
            composer.q(false)
            val swimlaneStyle: SwimlaneStyle = swimlane.style
            val swimlaneModifier = androidx.compose.ui.i_2.a
            composer.S(-65202873)
            // Only the index bits are tested here, so with dirty = 146 both parts are false and
            // the earlier focus callback is kept.
            val invalidFocus =
                dirty and 0x70 xor 0x30 > 32 && composer.d(index) ||
                    dirty and 0x30 == 32
            var rememberedFocus = composer.I()
            if (invalidFocus ||
                rememberedFocus === androidx.compose.runtime.k.a
            ) {
                val focusCallback = FocusIndexCallback(laneIndex, index, listState)
                composer.c0(focusCallback)
                rememberedFocus = focusCallback
            }
            val focusIndexChanged =
                rememberedFocus as q8.k
            composer.q(false)
            val focusModifier: androidx.compose.ui.l = androidx.compose.ui.focus.a_2.c(swimlaneModifier, focusIndexChanged)
            val onAction: Int? = index
            composer.S(-65194907)
            // The selection handler is rebuilt when asset, selectedItem or swimlane is flagged,
            // and index plays no part in this test.
            val invalidSelection =
                composer.f(asset) or composer.f(selectedItem) or composer.h(swimlane)
            var rememberedSelection = composer.I()
            if (invalidSelection || rememberedSelection === androidx.compose.runtime.k.a) {
                val handler = SwimlaneActionHandler(asset, selectedItem, swimlane)
                composer.c0(handler)
                rememberedSelection = handler
            }
            val onSelected = rememberedSelection as q8.a_2
            composer.q(false)
            ComposeUtils.SwimlaneAssetItem(
                asset,
                swimlaneStyle,
                focusModifier,
                onAction,
                onSelected,
                onLongClick,
                composer,
                dirty and 0x7e shl 6 and 0x1c00,
                0,
            )
            composer.q(false)
        } else {
            composer.N()
        }
        return e8.r_2.a
    }
}
