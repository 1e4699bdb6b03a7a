/*
 * Renders one list item for one of six item types, chosen by kind: provider variants, swimlane
 * assets, cards, episode titles, descriptive metadata rows and season tabs. `invoke` receives an
 * item argument, the index, the composer as `o_2` and the changed flags. It looks up
 * `items[index]`, casts `primary` and `secondary` to what that kind needs, and calls the matching
 * composable. Click and focus handlers (`ClickAction`, `SwimlaneAssetAction`,
 * `MetadataFocusHandler`, `ResultCallback`) are read back with `o.I()`. They are rebuilt and
 * passed to `o.c0` only when `o.I()` returns `k.a` or an input check reports a change.
 */
package app.sylelia

import androidx.compose.foundation.layout.N_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.runtime.k
import androidx.compose.runtime.o_2
import androidx.compose.ui.focus.a_2
import androidx.compose.ui.i_2
import app.tv.layout.Dimens
import app.episodecard.EpisodeCards
import app.episodes.EpisodeListFragment
import app.lazylist.ListPositionState
import app.messaging.ui.NotificationUiUtils
import app.metadata.MetadataFocusHandler
import app.results.ResultCallback
import app.seasontabs.SeasonTabs
import app.security.ComposeUtils
import app.state.StateFlowHolder
import app.swimlane.SwimlaneAssetAction
import app.theme.Dimensions
import app.theme.LocalDimensions
import kotlin.jvm.internal.Lambda
import no.midedex.api.models.card.Card
import no.midedex.api.models.supercoverpage.DescriptiveMetadata
import no.midedex.api.models.supercoverpage.ProviderVariant
import no.midedex.api.models.supercoverpage.Season
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.asCard
import no.midedex.api.models.title.Title
import player.UiHelpers

/**
 * Arity 4 matches the four `invoke` parameters. `items` is always indexed by the second one.
 */
class SwimlaneItemRenderer(
    val items: List<*>,
    val primary: Any?,
    val secondary: Any?,
    val kind: Int
) : Lambda<Any?>(4),
    (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * The season handler goes into `primary` and the season into `secondary`, the order the
     * default branch reads them in.
     */
    constructor(items: List<*>, season: Season, seasonHandler: Function1<*, *>) : this(
        items,
        seasonHandler,
        season,
        5
    )

    // Each branch renders one list item; the changed flags let the composer skip unchanged items.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        // Every branch opens with the same prologue that computes `dirty`. Kind 5, and any number
        // above 4, falls into the season-tab branch.
        return when (kind) {
            0 -> {
                val index = (p2 as Number).toInt()
                val o = p3 as o_2
                val changed = (p4 as Number).toInt()
                // If `changed` has none of the `0xe` bits, the item argument is probed with `o.f`
                // and 4 or 2 is OR-ed in. The index gets the same treatment with `0x70`, 32 and
                // 16. For example, `changed` 0 with both probes false gives 2 or 16 = 18, and 18
                // and `0x2db` is 18, so the card is built.
                var dirty = if ((changed and 0xe) == 0) (if (o.f(p1)) 4 else 2) or changed else changed
                if ((changed and 0x70) == 0) {
                    dirty = dirty or if (o.d(index)) 32 else 16
                }
                // `o.N()` runs instead of building anything only when the masked value is exactly
                // 146 and `o.z()` returns true. A `changed` of 146 passes both bit tests unchanged
                // and matches.
                if ((dirty and 0x2db) == 146 && o.z()) {
                    o.N()
                } else {
                    // The cast fails if `items` holds a different type at this index.
                    val item = items[index] as ProviderVariant
                    o.S(645843001)
                    val focusModifier = i_2.a
                    o.S(1664688455)
                    // The card size is taken from `syleLiaPage.cards` in the current
                    // `LocalDimensions`.
                    val defaultArgs = o.k(LocalDimensions) as Dimensions
                    o.q(false)
                    val modifier = g0_2.m(focusModifier, defaultArgs.syleLiaPage.cards)
                    o.S(990672007)
                    val selectHandler = secondary as (ProviderVariant) -> Unit
                    // The `ClickAction` is rebuilt only when the handler or item check reports a
                    // change, or nothing is stored yet. Otherwise the stored instance is reused.
                    val invalid = o.f(selectHandler) or o.h(item)
                    var rememberedValue = o.I()
                    if (invalid || rememberedValue === k.a) {
                        rememberedValue = ClickAction(selectHandler, 0, item)
                        o.c0(rememberedValue)
                    }
                    val clickAction = rememberedValue as () -> Unit
                    o.q(false)
                    // `primary` is passed through as a second provider-variant callback alongside
                    // the remembered click action.
                    UiHelpers.ProviderVariantCard(
                        item,
                        primary as (ProviderVariant) -> Unit,
                        modifier,
                        clickAction,
                        o,
                        ProviderVariant.`$stable`
                    )
                    o.q(false)
                }
                Unit
            }

            1 -> {
                val index2 = (p2 as Number).toInt()
                val o2 = p3 as o_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 0xe) == 0) (if (o2.f(p1)) 4 else 2) or changed else changed
                if ((changed and 0x70) == 0) {
                    dirty = dirty or if (o2.d(index2)) 32 else 16
                }
                if ((dirty and 0x2db) == 146 && o2.z()) {
                    o2.N()
                } else {
                    val item2 = items[index2] as SwimlaneAsset
                    o2.S(1630366300)
                    // In this kind, `primary` holds the whole swimlane. Its style is passed to the
                    // item, and the swimlane itself goes into the action.
                    val swimlane = primary as Swimlane
                    val style = swimlane.style
                    val defaultArgs2 = N_2.u(i_2.a, 0.0f, Dimens.itemSpacing, 1)
                    o2.S(1992260412)
                    val selectHandler = secondary as Function3<*, *, *, *>
                    // The index test traced: with 16 in the `0x70` bits both parts are false. With
                    // 32 the second part is true. With 0 the first part holds and `o2.d(index2)`
                    // decides.
                    val invalid2 = o2.f(selectHandler) or
                            o2.h(swimlane) or
                            o2.f(item2) or
                            ((((dirty and 0x70) xor 0x30) > 32 && o2.d(index2)) || (dirty and 0x30) == 32)
                    var rememberedValue2 = o2.I()
                    if (invalid2 || rememberedValue2 === k.a) {
                        // The action captures the select handler, swimlane, asset and index, so a
                        // click reports which position was chosen.
                        rememberedValue2 = SwimlaneAssetAction(selectHandler, swimlane, item2, index2, 1)
                        o2.c0(rememberedValue2)
                    }
                    val clickHandler = rememberedValue2 as () -> Unit
                    o2.q(false)
                    ComposeUtils.SwimlaneAssetItem(
                        item2,
                        style,
                        defaultArgs2,
                        null,
                        null,
                        clickHandler,
                        o2,
                        384,
                        24
                    )
                    o2.q(false)
                }
                Unit
            }

            2 -> {
                val index3 = (p2 as Number).toInt()
                val o3 = p3 as o_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 0xe) == 0) (if (o3.f(p1)) 4 else 2) or changed else changed
                if ((changed and 0x70) == 0) {
                    dirty = dirty or if (o3.d(index3)) 32 else 16
                }
                if ((dirty and 0x2db) == 146 && o3.z()) {
                    o3.N()
                } else {
                    // Unlike the other kinds, the click handler here is `secondary` used directly,
                    // not remembered, and the index is passed as the item's position.
                    val item3 = items[index3] as Card
                    o3.S(-2133966896)
                    val position: Int? = index3
                    val selectHandler = secondary as () -> Unit
                    // Part of `dirty` is shifted into the flags: for `dirty` 18, `18 and 0x7e` is
                    // 18, shifted left by 6 gives 1152, and masked with `0x1c00` gives 1024. OR-ed
                    // with `0x30000` this yields 197632.
                    ComposeUtils.SwimlaneAssetItem(
                        item3,
                        primary as SwimlaneStyle,
                        null,
                        position,
                        null,
                        selectHandler,
                        o3,
                        0x30000 or (((dirty and 0x7e) shl 6) and 0x1c00),
                        20
                    )
                    o3.q(false)
                }
                Unit
            }

            3 -> {
                val index4 = (p2 as Number).toInt()
                val o4 = p3 as o_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 0xe) == 0) (if (o4.f(p1)) 4 else 2) or changed else changed
                if ((changed and 0x70) == 0) {
                    dirty = dirty or if (o4.d(index4)) 32 else 16
                }
                if ((dirty and 0x2db) == 146 && o4.z()) {
                    o4.N()
                } else {
                    val title = items[index4] as Title
                    o4.S(1232056707)
                    // A title that `asCard` maps to null renders nothing, but both groups opened
                    // above are still closed below.
                    val card = title.asCard()
                    o4.S(-652992493)
                    if (card != null) {
                        // `primary` is the currently selected title, and the card is highlighted
                        // when the ids match.
                        val isSelectedEpisode = title.id == (primary as Title).id
                        o4.S(1557327356)
                        val fragment = secondary as EpisodeListFragment
                        val invalid = o4.h(fragment) or o4.f(card)
                        var rememberedValue = o4.I()
                        if (invalid || rememberedValue === k.a) {
                            // Kind 6 sends `ClickAction` down its episode-click path, which loads
                            // details unless this card is the selected episode.
                            rememberedValue = ClickAction(fragment, 6, card)
                            o4.c0(rememberedValue)
                        }
                        val clickAction = rememberedValue as () -> Unit
                        o4.q(false)
                        EpisodeCards.EpisodeCard(
                            card,
                            null,
                            isSelectedEpisode,
                            clickAction,
                            o4,
                            0,
                            2
                        )
                    }
                    o4.q(false)
                    o4.q(false)
                }
                Unit
            }

            4 -> {
                val index5 = (p2 as Number).toInt()
                val o5 = p3 as o_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 0xe) == 0) (if (o5.f(p1)) 4 else 2) or changed else changed
                if ((changed and 0x70) == 0) {
                    dirty = dirty or if (o5.d(index5)) 32 else 16
                }
                if ((dirty and 0x2db) == 146 && o5.z()) {
                    o5.N()
                } else {
                    val item5 = items[index5] as DescriptiveMetadata
                    o5.S(1396118209)
                    val title = item5.label
                    // The values become the subtitle: for example, values `Drama` and `Crime` give
                    // `Drama, Crime`.
                    val subtitle = (item5.values as Iterable<*>).joinToString(", ")
                    val fillMaxWidthModifier = i_2.a
                    o5.S(-1201884453)
                    val meta = primary as StateFlowHolder
                    val metaChanged = o5.h(meta)
                    val scope = secondary as ListPositionState
                    val invalid = metaChanged or o5.f(scope)
                    // Uses the same index test as the swimlane-asset kind, combined with the
                    // state-holder and list-state checks.
                    val invalid3 =
                        ((((dirty and 0x70) xor 0x30) > 32 && o5.d(index5)) || (dirty and 0x30) == 32) or invalid
                    var rememberedValue3 = o5.I()
                    if (invalid3 || rememberedValue3 === k.a) {
                        // The focus handler captures the state holder, the list position state and
                        // this row's index. It is rebuilt when any of them is reported changed.
                        rememberedValue3 = MetadataFocusHandler(meta, scope, index5)
                        o5.c0(rememberedValue3)
                    }
                    val focusHandler = rememberedValue3 as Function1<*, *>
                    o5.q(false)
                    NotificationUiUtils.showTitleSubtitle(
                        title,
                        subtitle,
                        a_2.c(fillMaxWidthModifier, focusHandler),
                        o5,
                        0
                    )
                    o5.q(false)
                }
                Unit
            }

            else -> {
                val index6 = (p2 as Number).toInt()
                val o6 = p3 as o_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 0xe) == 0) (if (o6.f(p1)) 4 else 2) or changed else changed
                if ((changed and 0x70) == 0) {
                    dirty = dirty or if (o6.d(index6)) 32 else 16
                }
                if ((dirty and 0x2db) == 146 && o6.z()) {
                    o6.N()
                } else {
                    val item6 = items[index6] as Season
                    o6.S(1865232910)
                    val label = item6.label
                    // A tab is current when its `Season` equals `secondary`, and it counts as
                    // having episodes only for an `episodeCount` above 0.
                    val isCurrent = item6 == (secondary as Season)
                    val hasEpisodes = item6.episodeCount > 0
                    o6.S(1722742803)
                    val seasonFocusHandler = primary as Function1<*, *>
                    val invalid4 = o6.f(seasonFocusHandler) or o6.h(item6)
                    var rememberedValue4 = o6.I()
                    if (invalid4 || rememberedValue4 === k.a) {
                        // The callback pairs the season handler with this tab's season, so the
                        // handler receives the season whose tab fired.
                        rememberedValue4 = ResultCallback(seasonFocusHandler, 5, item6)
                        o6.c0(rememberedValue4)
                    }
                    val focusHandler4 = rememberedValue4 as Function1<*, *>
                    o6.q(false)
                    SeasonTabs.SeasonTab(label, isCurrent, hasEpisodes, null, focusHandler4, o6, 0)
                    o6.q(false)
                }
                Unit
            }
        }
    }
}
