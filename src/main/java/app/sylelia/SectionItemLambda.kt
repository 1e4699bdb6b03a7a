/*
 * Renders one lazy-list item by index. Kind 0 draws a section through the sectionContent
 * composable, and any other kind draws a season button. The same constructor fields are read as
 * different types for each kind: for seasons, sectionContent and onClick are passed on as strings,
 * callback is the click handler and viewModel is the MutableState holding the selected season.
 * Both branches first merge the scope and index checks into the changed mask, then either draw or
 * skip the whole group.
 */
package app.sylelia

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import buttons.ComposeHelpers
import coverpage.isFocusNavigationEnabled
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import no.midedex.api.models.supercoverpage.Season
import no.midedex.api.models.supercoverpage.Section

class SectionItemLambda(val sections: List<*>,
                        val sectionContent: Any?,
                        val onClick: Serializable?,
                        val callback: Any?,
                        val viewModel: Any?,
                        val kind: Int) : Lambda<Any>(4), Function4<Any?, Any?, Any?, Any?, Any> {

    // kind 0 renders a section, any other kind renders a season
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        return when (kind) {
            0 -> {
                val scope = p1 as x.b_2 // receiver scope
                val index = p2 as Int                       // index: Int
                val composer = p3 as Composer               // composer
                val changed = p4 as Int                     // changed: Int

                var changed1 = changed
                // When the scope bits are 0, the caller said nothing about the scope, so
                // composer.changed decides: 4 is OR-ed in if it changed and 2 if it did not.
                if ((changed and 0xe) == 0) {
                    changed1 = (if (composer.changed(scope)) 4 else 2) or changed
                }
                // The index is checked the same way for bits 0x70: 32 if it changed and 16 if it
                // is the same.
                if ((changed and 0x70) == 0) {
                    changed1 = changed1 or (if (composer.changed(index)) 32 else 16)
                }
                // Example: a caller passing 128 with scope and index unchanged gives 128 or 2 or
                // 16 = 146, so the group is skipped while the composer is skipping. With changed 0
                // the result is 18, and the section is drawn.
                if ((changed1 and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Index must be a valid position in sections.
                    val section = sections[index] as Section
                    composer.startReplaceGroup(-318813129)
                    // focus handling only where focus navigation is used
                    val mod = if (isFocusNavigationEnabled(composer)) {
                        androidx.compose.ui.focus.a_2.c(Modifier,
                            SectionFocusHandler(
                                onClick as kotlin.jvm.internal.u_2,
                                index,
                                callback as L9.e_2,
                                viewModel as x.y_2)
                        )
                    } else {
                        Modifier
                    }
                    (sectionContent as O.a_2).l(section,
                        mod,
                        composer, Section.`$stable`)
                    composer.endReplaceGroup()
                }
                Unit
            }

            else -> {
                val scope = p1 as x.b_2 // receiver scope
                val index = p2 as Int                       // index: Int
                val composer = p3 as Composer               // composer
                val changed = p4 as Int                     // changed: Int

                var changed1 = changed
                // Same mask merge as the section branch, so a result of 146 with the composer
                // skipping leaves the season button untouched.
                if ((changed and 0xe) == 0) {
                    changed1 = (if (composer.changed(scope)) 4 else 2) or changed
                }
                if ((changed and 0x70) == 0) {
                    changed1 = changed1 or (if (composer.changed(index)) 32 else 16)
                }
                if ((changed1 and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // In this branch, sections holds Season items.
                    val season = sections[index] as Season
                    composer.startReplaceGroup(-1434374473)
                    val title = season.label

                    // only seasons with episodes are enabled
                    val insideComponent = season.episodeCount > 0
                    composer.startReplaceGroup(369381827)
                    val onSeasonClick = callback as (Any?) -> Any?
                    val invalid = composer.changed(onSeasonClick) or composer.changedInstance(season)
                    var rememberedValue2 = composer.rememberedValue()
                    // Composer.Empty means nothing is remembered yet, as on the first composition.
                    if (invalid || rememberedValue2 === Composer.Empty) {
                        @Suppress("UNCHECKED_CAST")
                        val selectedSeason = viewModel as MutableState<Season?>
                        // A click first stores the season in the shared selected state, then
                        // passes it to the callback.
                        rememberedValue2 = { _: Any? ->
                            selectedSeason.value = season
                            onSeasonClick(season)
                        }
                        composer.updateRememberedValue(rememberedValue2)
                    }
                    val onSeasonSelected = rememberedValue2 as (Any?) -> Any?
                    composer.endReplaceGroup()
                    ComposeHelpers.SeasonButton(
                        title,
                        sectionContent as String,
                        insideComponent,
                        onClick as String,
                        null,
                        onSeasonSelected,
                        composer, 0)

                    // Closes the outer group only after the inner remember group and the button,
                    // so groups stay nested.
                    composer.endReplaceGroup()
                }
                Unit
            }
        }
    }
}
