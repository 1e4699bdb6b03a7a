/*
 * Fills a guide layout scope with five layers of items, in this order: one header, a cell per
 * channel, a program row per group in programGroups, a focus indicator per channel, and a label
 * per hour label. Each layer pairs a bounds mapper, which turns an item into a GridItem, with a
 * content lambda, under its own ItemKey from 20 to 24. The channel, program and focus layers all
 * take y from getScrollOffset for a channel's index in channels. That index ties each channel's
 * cell, programs and focus indicator to the same row.
 */
package app.epg3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.density.DensityScale
import app.time.EpochSeconds
import app.time.Seconds
import java.util.Date
import no.midedex.api.models.epg.Program
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.epg.TVChannelShallow

class TimelineContent(
    private val channels: List<TVChannelShallow>,
    private val programGroups: ProgramGroups,
    private val hourLabels: List<String>,
    private val rowHeight: Float,
    private val sidebarWidth: Float,
    private val guideOffsetState: State<Float>,
    private val focusedState: MutableState<Program?>,
    private val focusState: State<Boolean>,
    private val hourWidth: Float,
    private val guideOffset: Float,
    private val scrollOffsetState: State<Float>,
    private val onChannelSelect: (TVChannel, EpochSeconds?) -> Unit,
    private val onProgramSelect: () -> Unit,
    private val contentProvider: (Int) -> Unit,
    private val isLive: Boolean,
    private val focusedIndex: MutableIntState,
    private val scrollState: ChannelFocusScrollState,
    private val timeScale: Pair<DensityScale, Seconds>,
    private val startDate: Date,
    private val onChannelClick: (TVChannelShallow, Int) -> Unit,
    private val timeScrollState: State<Float>,
    private val zoom: Float,
    private val programStarts: Map<Date, ProgramRange>,
    private val measureContext: ScreenDensity,
    private val onProgramClick: (Program) -> Unit,
    private val onSlotSelect: (Int, Program) -> Unit,
    private val focusIndicatorState: State<Float>,
    private val sideWidth: Float,
    private val bottomPadding: Float
) : (GuideLayoutScope) -> Unit {
    override fun invoke(scope: GuideLayoutScope) {
        val headerBounds = TimelineHeaderBounds(rowHeight, sidebarWidth, guideOffsetState)
        val headerContent = HeaderItemContent(focusedState, 4, focusState)
        // The header is a single item, so its bounds depend only on rowHeight, sidebarWidth and
        // guideOffsetState.
        scope.items(1, headerBounds, ItemKey(20)) { headerContent(it) }

        // Arguments bind by position. hourWidth becomes startX, rowHeight becomes endX and
        // guideOffset becomes the row height, so each cell's width is rowHeight minus hourWidth.
        val channelBounds = ChannelBoundsMapper(channels, hourWidth, rowHeight, guideOffset, scrollOffsetState)
        val channelCell = ChannelCell(
            onChannelSelect,
            onProgramSelect,
            channels,
            contentProvider,
            focusedState,
            isLive,
            focusedIndex,
            scrollState,
            programGroups,
            timeScale,
            startDate,
            onChannelClick,
            timeScrollState,
            focusState,
            rowHeight,
            zoom
        )
        scope.listItems(channels, channelBounds, ItemKey(21)) { channelCell(it) }

        // One row of program items per channel in the guide
        for ((channelId, programs) in programGroups.entries) {
            // indexOfFirst returns -1 when a group's channelId is not in channels. That -1 is
            // still used as the row index for the group's bounds and slot actions.
            val channelIndex = channels.indexOfFirst { it.channelId == channelId }
            // By position, hourWidth becomes offsetX, guideOffset becomes the program height and
            // timeScale becomes the range used to size programs.
            val bounds = ProgramBoundsMapper(
                channelIndex,
                hourWidth,
                guideOffset,
                programStarts,
                startDate,
                measureContext,
                timeScale,
                scrollOffsetState
            )
            // Each ProgramCell captures this row's channelIndex, so onSlotSelect learns which
            // channel row the program came from.
            val program = ProgramCell(onProgramClick, onSlotSelect, channelIndex, focusedState)
            scope.listItems(programs, bounds, ItemKey(22)) { program(it) }
        }

        // By position, sidebarWidth is the extra height of the focused row, hourWidth the
        // indicator width and guideOffset its base height.
        val focusBounds = ChannelFocusBounds(
            channels,
            sidebarWidth,
            hourWidth,
            guideOffset,
            focusState,
            focusedIndex,
            scrollOffsetState
        )
        val focusContent = GuideItemContent(focusIndicatorState, 4)
        // Focus items iterate the same channels list, so indicator i shares its y with channel
        // cell i.
        scope.listItems(channels, focusBounds, ItemKey(23)) { focusContent(it) }

        val headerContentSlots = ChannelSlotLabel(hourWidth, sideWidth, bottomPadding)
        val labelContent = GuideItemContent(hourLabels, 5)
        // Emits one label per entry in hourLabels; an empty list adds none.
        scope.items(hourLabels.size, headerContentSlots, ItemKey(24)) { labelContent(it) }
    }
}
