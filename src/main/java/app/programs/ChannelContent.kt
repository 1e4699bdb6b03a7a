/*
 * Composes the panel for the selected channel. The current program and the EPG channel come from
 * LiveData-backed state, and the selected channel, a highlight flag and the selected title are
 * derived from them. When a channel is selected, a column shows its service name above
 * TvComposeUtils.ChannelPrograms. The derived states are remembered once and reused on
 * recomposition, and program clicks go to programList.onProgramItemClicked.
 */
package app.programs

import app.theme.LocalFonts

import app.callbacks2.SyleLiaPageAction
import app.render.StringUtils
import app.outline.ComposeOutlines
import app.pin.ViewUtils
import app.security.ComposeUtils
import app.sylelia.ChannelStateAction
import app.sylelia.DispatchingLambda
import app.theme.ColorScheme
import app.theme.Fonts
import app.theme.FontsKt
import app.theme.ThemeColors
import app.tv.compose.TvComposeUtils
import app.tv.layout.Dimens
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.title.Title
import no.midedex.app.channel.ProgramList
import player.BasePlayerController
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode

class ChannelContent(
    private val programList: ProgramList
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the low two bits of changed equal 2 while the composer is skipping;
        // in that case the else branch skips the whole group.
        if (changed and 3 != 2 || !composer.skipping) {
            if (!ComposeUtils.skipContent(composer)) {
                val player = programList
                // The cast throws ClassCastException if the view model value is not a
                // BasePlayerController.
                val switcher = player.channelViewModel.value as BasePlayerController

                // The current program and the EPG channel become remembered state that the derived
                // states below take as inputs.
                val currentChannelState = ViewUtils.rememberLiveDataState(switcher.state.currentProgram, composer)
                val epgViewModel = ViewUtils.rememberLiveDataState(programList.epgCache.value.channel, composer)

                // Slots in this group are positional. Each derived state is built only while its
                // slot is still Composer.Empty, which happens on first composition, and is reused
                // afterwards. Reordering these blocks or making them conditional would hand a
                // state the wrong slot.
                composer.startReplaceableGroup(-139421652)
                var stateHolder = composer.rememberedValue()
                if (stateHolder == Composer.Empty) {
                    stateHolder = derivedStateOf(ChannelStateAction(4, epgViewModel))
                    composer.updateRememberedValue(stateHolder)
                }
                val channelTvChannelState = stateHolder as State<TVChannel?>

                // This is built after channelTvChannelState because it takes that state as input.
                var changedHandler = StringUtils.rememberedInGroup(-139415877, composer, false)
                if (changedHandler == Composer.Empty) {
                    changedHandler = derivedStateOf(SyleLiaPageAction(player, 23, channelTvChannelState))
                    composer.updateRememberedValue(changedHandler)
                }
                val channelTvChannelState_ref = changedHandler as State<Boolean>

                var channelTitleState = StringUtils.rememberedInGroup(-139409211, composer, false)
                if (channelTitleState == Composer.Empty) {
                    // The selected title takes the current program, the player and the selected
                    // channel as inputs.
                    channelTitleState = derivedStateOf(DispatchingLambda(currentChannelState, player, channelTvChannelState, 6))
                    composer.updateRememberedValue(channelTitleState)
                }
                val channelTitle = channelTitleState as State<Title?>

                composer.endReplaceableGroup()
                // When no channel is selected, nothing below is emitted, not even the background
                // column.
                val selected = channelTvChannelState.value
                selected?.let { target ->
                    val modifier = Modifier
                    composer.startReplaceableGroup(-437290076)
                    // Colors come from the ThemeColors composition local, and the column is filled
                    // with their background color in a rectangular shape.
                    val colors = composer.consume(ThemeColors.colorsLocal) as ColorScheme
                    composer.endReplaceableGroup()
                    val background = modifier.background(colors.background, RectangleShape)

                    // Column layout with the channel name above its program list
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(background)
                    // The column's UI node is created on first composition and reused on later
                    // ones. Its measure policy and composition locals are then written through
                    // Updater.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when it differs from the value
                    // remembered in the slot.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    ComposeOutlines.materialize(0, materializer, SkippableUpdater(composer), composer, 2058660585)

                    val serviceName = target.serviceName
                    composer.startReplaceableGroup(-1056156758)
                    val fonts = composer.consume(LocalFonts) as Fonts
                    composer.endReplaceableGroup()
                    // The service name uses the title style from LocalFonts with Dimens padding.
                    val style = fonts.title
                    val verticalPadding = Dimens.verticalPadding
                    Text(serviceName, modifier.padding(Dimens.horizontalPadding, verticalPadding), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, style, composer, 0, 0, 65532)

                    val selectedTitle = channelTitle.value
                    val highlight = channelTvChannelState_ref.value
                    composer.startReplaceableGroup(-623959465)
                    val owner = programList
                    // The handler is rebound only on first composition or when a different
                    // programList instance arrives, so ChannelPrograms keeps getting the same
                    // function object across recompositions.
                    val ownerChanged = composer.changedInstance(owner)
                    var clickHandler = composer.rememberedValue()
                    if (ownerChanged || clickHandler == Composer.Empty) {
                        clickHandler = owner::onProgramItemClicked
                        composer.updateRememberedValue(clickHandler)
                    }
                    val onProgramItemClicked = clickHandler as (Title) -> Unit
                    composer.endReplaceableGroup()
                    // Renders the channel's programs with the selected title and highlight flag
                    // read from the derived states.
                    TvComposeUtils.ChannelPrograms(target, selectedTitle, highlight, onProgramItemClicked, composer, TVChannel.`$stable`)
                    ComposeOutlines.endGroups(composer, false, true, false, false)
                }
            }
        } else {
            // Skips this whole body and leaves the UI emitted earlier in place.
            composer.skipToGroupEnd()
        }
    }
}
