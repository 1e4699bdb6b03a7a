/*
 * Renders one of four composable bodies, chosen by kind, using target as that body's subject;
 * invoke takes the composer and an int flags value and returns Unit on every path. Kind 0 shows a
 * zoom icon button driven by SharedViewModel.zoomMode. Kind 1 hands three cached observers, which
 * share one boolean state, to the player's loading, ready and error event sources, and draws a
 * full-size overlay with a loading indicator while that boolean is true. Kind 2 builds a
 * nested-scroll Box holding either an episode list or a related swimlane, with a title header
 * above it; the header's measured height and offset feed back into the scroll range. Any other
 * kind shows an action button when target is a non-null Function0. Objects are built only when the
 * composer returns the empty sentinel, and target must match the type each kind casts it to.
 */
package app.compose.content

import app.sylelia.ChannelStateAction
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.N_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.runtime.A0_2
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.S_2
import androidx.compose.runtime.T0_2
import androidx.compose.runtime.Y_2
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.j0_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.Modifier
import androidx.fragment.app.X_2
import androidx.lifecycle.T_2
import androidx.lifecycle.Z_2
import buttons.IconButtons
import app.callbacks2.SwimlaneClickHandler
import derivations.EpisodeListDerivation
import detail.ContentCallback
import detail.ContentCallbackLambda
import detail.ContentListBuilder
import detail.PositionHandler
import detail.SkipButtonHolder
import detailui.DetailsTab
import detailui.Nested
import detailui.TabButtonsKt
import app.tv.layout.Dimens
import java.util.Date
import loadstate.ResourceState
import no.midedex.api.models.series.Series
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.api.models.title.Title
import no.midedex.app.localplayer.controls.ZoomButton
import no.midedex.app.localplayer.loading.LoadingScreen
import observers.LambdaObserver
import player.AppUtils
import playback.ContentState
import playback.LoadedContent
import playback.LocalPlaybackController
import app.compose3.u0_2
import relateddata.RelatedViewModel
import seriesdata.SeriesViewModel
import sharedstate.SharedViewModel
import app.theme.ColorScheme
import app.theme.Dimensions
import app.theme.ThemeColors
import theme.ThemeDimensions
import app.messaging.ui.NotificationUiUtils
import app.security.ComposeUtils
import app.swimlane.StateUpdater
import app.pin.ViewUtils

/**
 * Composable content of several screens merged into one class; [kind] selects the one that runs.
 */
class ComposeContentLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Every branch casts composerArg to o_2 and changedArg to Number before anything else, so an
     * argument of another type throws ClassCastException; target is cast separately in each branch
     * to the type that kind expects.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as o_2
                // Skip test on the flags: with changed = 6, 6 and 3 gives 2, so if composer.z() is
                // also true only composer.N() runs and nothing else is emitted; with changed = 7
                // the masked value is 3 and the body always runs.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    val zoomButton = target as ZoomButton
                    // zoomState is the only input to the derived icon state built below, so the
                    // icon resource follows zoomMode; false is passed as the second argument.
                    val zoomState: Y_2 = ViewUtils.observeAsState(
                        ((zoomButton.sharedViewModel as Lazy<*>).value as SharedViewModel).zoomMode,
                        false,
                        composer,
                        48
                    )
                    composer.S(532641248)
                    // The ChannelStateAction wrapping zoomState is handed to d_2.D only when the
                    // composer yields the empty sentinel; the result is stored with c0, so later
                    // passes reuse the same state object instead of building a new one.
                    var iconState = composer.I()
                    val empty: S_2 = androidx.compose.runtime.k.a
                    if (iconState === empty) {
                        iconState = androidx.compose.runtime.d_2.D(ChannelStateAction(18, zoomState))
                        composer.c0(iconState)
                    }
                    val iconResState = iconState as S0_2
                    composer.q(false)
                    // The button is emitted only when isZoomSupported returns true; otherwise this
                    // branch leaves nothing on screen, although the icon state above has still
                    // been cached.
                    if (ComposeUtils.isZoomSupported(composer)) {
                        // The cached state's value is read as a Number and used as the icon
                        // resource id.
                        val iconRes = (iconResState.value as Number).toInt()
                        val description = u0_2.e0(2131951840, composer)
                        val modifier = app.accessibility.J_2.w(Modifier, "TEST_TAG_ZOOM_BUTTON")
                        composer.S(532647135)
                        // The click action is rebuilt when composer.h(zoomButton) returns true or
                        // the slot holds the sentinel, so the ActionLambda never keeps a stale
                        // ZoomButton.
                        val buttonChanged = composer.h(zoomButton)
                        var onClick = composer.I()
                        if (buttonChanged || onClick === empty) {
                            onClick = ActionLambda(zoomButton, 2)
                            composer.c0(onClick)
                        }
                        val action = onClick as Function0<*>
                        composer.q(false)
                        // The icon, the looked-up description and the test-tagged modifier all go
                        // to one IconButton call.
                        IconButtons.IconButton(modifier, iconRes, description, 0L, 0.0f, action, composer, 6, 24)
                    }
                }
            }
            1 -> {
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    composer.S(701528776)
                    // loadingVisible starts as false and is created once; all three observers
                    // below wrap this same state, so the last event handled decides whether the
                    // overlay shows.
                    var visibleState = composer.I()
                    val empty: S_2 = androidx.compose.runtime.k.a
                    if (visibleState === empty) {
                        visibleState = androidx.compose.runtime.d_2.K(false, S_2.r)
                        composer.c0(visibleState)
                    }
                    val loadingVisible = visibleState as Y_2
                    composer.q(false)
                    val loadingScreen = target as LoadingScreen
                    // The event sources are read from the player of the lazily held
                    // LocalPlaybackController, so touching this branch forces that Lazy to
                    // initialise.
                    val loadingEvents: T_2 =
                        (loadingScreen.playbackController.value as LocalPlaybackController).player.loadingEvents
                    val lifecycleOwner: X_2 = loadingScreen.q()
                    composer.S(701532081)
                    var loadingObserver = composer.I()
                    if (loadingObserver === empty) {
                        // Each of the three observers is a LambdaObserver(10, …) wrapping a
                        // StateUpdater on loadingVisible; the updaters differ only in their first
                        // argument (5, 6 and 7).
                        val updater = StateUpdater(5, loadingVisible)
                        val observer = LambdaObserver(10, updater)
                        composer.c0(observer)
                        loadingObserver = observer
                    }
                    val firstObserver = loadingObserver as Z_2
                    composer.q(false)
                    // The same cached observer instance and loadingScreen.q() are passed to
                    // loadingEvents.e on each pass, because the observer is built only when the
                    // slot is empty.
                    loadingEvents.e(lifecycleOwner, firstObserver)
                    val playbackController = loadingScreen.playbackController
                    val readyEvents: T_2 = (playbackController.value as LocalPlaybackController).player.readyEvents
                    val readyOwner: X_2 = loadingScreen.q()
                    composer.S(701537633)
                    var readyObserver = composer.I()
                    if (readyObserver === empty) {
                        val updater = StateUpdater(6, loadingVisible)
                        val observer = LambdaObserver(10, updater)
                        composer.c0(observer)
                        readyObserver = observer
                    }
                    val secondObserver = readyObserver as Z_2
                    composer.q(false)
                    // Ready events get their own cached observer, built the same way as the
                    // loading one but with StateUpdater kind 6.
                    readyEvents.e(readyOwner, secondObserver)
                    val errorEvents: T_2 = (playbackController.value as LocalPlaybackController).player.errorEvents
                    val errorOwner: X_2 = loadingScreen.q()
                    composer.S(701546582)
                    var errorObserver = composer.I()
                    if (errorObserver === empty) {
                        val updater = StateUpdater(7, loadingVisible)
                        errorObserver = LambdaObserver(10, updater)
                        composer.c0(errorObserver)
                    }
                    val thirdObserver = errorObserver as Z_2
                    composer.q(false)
                    // Error events are wired last, with StateUpdater kind 7, on the same
                    // loadingVisible state.
                    errorEvents.e(errorOwner, thirdObserver)
                    // Because loadingVisible starts false, no overlay is drawn until one of the
                    // updaters above has changed it.
                    if (loadingVisible.value as Boolean) {
                        val modifierCompanion = Modifier
                        val fill: FillElement = g0_2.c
                        composer.S(-437290076)
                        val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                        composer.q(false)
                        // The overlay fills the available space and is painted with the theme's
                        // overlayBackground colour.
                        val background = androidx.compose.foundation.m_2.d(fill, colors.overlayBackground, Y.K_2.a)
                        // Box holding the loading indicator
                        composer.T(733328855)
                        // The Box node is emitted by hand: a new node is created from nodeFactory
                        // when composer.O_3 is true, otherwise composer.f0() is called; the
                        // measure policy and locals map are then set on it.
                        val measurePolicy = androidx.compose.foundation.layout.k.c(androidx.compose.ui.a_2.a, false, composer)
                        composer.T(-1323940314)
                        val keyHash = composer.P
                        val localMap: j0_2 = composer.m()
                        val nodeFactory = m0.i_2.b
                        val boxContent = k0.Z_2.i(background)
                        composer.W()
                        if (composer.O_3) {
                            composer.l(nodeFactory)
                        } else {
                            composer.f0()
                        }
                        androidx.compose.runtime.d_2.R(composer, measurePolicy, m0.i_2.e)
                        androidx.compose.runtime.d_2.R(composer, localMap, m0.i_2.d)
                        val setKeyHash = m0.i_2.f
                        // The key hash is written when a node is being inserted or when the stored
                        // value differs from composer.P.
                        if (composer.O_3 || composer.I() != keyHash) {
                            s.m_2.i(keyHash, composer, keyHash, setKeyHash)
                        }
                        s.m_2.h(0, boxContent, A0_2(composer), composer, 2058660585)
                        val aligned = p_2.a.a(modifierCompanion, androidx.compose.ui.a_2.g)
                        composer.S(1664688455)
                        val dimensionsLocal: T0_2 = ThemeDimensions.LocalDimensions
                        val dimensions = composer.k(dimensionsLocal) as Dimensions
                        composer.q(false)
                        // The indicator is aligned inside the Box and sized to
                        // dimensions.loading.indicatorSize from the theme.
                        val sized = g0_2.j(aligned, dimensions.loading.indicatorSize)
                        composer.S(1664688455)
                        composer.k(dimensionsLocal) as Dimensions
                        composer.q(false)
                        // Dimens.mediumPadding is passed to N_2.v in the second value slot; the
                        // indicator is the Box's only child.
                        AppUtils.LoadingIndicator(N_2.v(sized, 0.0f, Dimens.mediumPadding, 0.0f, 0.0f, 13), composer, 0, 0)
                        // Closes the groups opened for the overlay Box.
                        s.m_2.j(composer, false, true, false, false)
                    }
                }
            }
            2 -> {
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    val densityLocal: T0_2 = n0.e0_2.e
                    val density = composer.k(densityLocal) as H0.b_2
                    composer.S(-293766530)
                    var onePx = composer.I()
                    val empty: S_2 = androidx.compose.runtime.k.a
                    if (onePx === empty) {
                        // density.k0(1) is wrapped in H0.e_2 only when the slot is empty; later
                        // passes reuse the stored value, which becomes minHeaderHeight.
                        val onePxInDp = density.k0(1)
                        onePx = H0.e_2(onePxInDp)
                        composer.c0(onePx)
                    }
                    val minHeaderHeight = (onePx as H0.e_2).a
                    composer.q(false)
                    val fragment = target as ContentListBuilder
                    // contentState is collected from the player, and the title shown below comes
                    // from it.
                    val contentState: S0_2 = ViewUtils.collectAsState(
                        (fragment.playbackController.value as LocalPlaybackController).player.contentState,
                        composer
                    )
                    val seriesViewModel = fragment.seriesViewModel
                    val seriesLoadState: f0_2 = ((seriesViewModel as Lazy<*>).value as SeriesViewModel).loadState
                    val relatedViewModel = fragment.relatedViewModel
                    val relatedLoadState: f0_2 = ((relatedViewModel as Lazy<*>).value as RelatedViewModel).loadState
                    val selectedTab: f0_2 = ((fragment.sharedViewModel as Lazy<*>).value as SharedViewModel).selectedTab
                    val relatedItems: f0_2 = ((relatedViewModel as Lazy<*>).value as RelatedViewModel).items
                    composer.S(-293754691)
                    var headerHeight = composer.I()
                    if (headerHeight === empty) {
                        // headerHeight starts at 500f; the same state object is later handed to
                        // PositionHandler(headerHeightState, 0) on the header.
                        headerHeight = androidx.compose.runtime.d_2.I(500.0f)
                        composer.c0(headerHeight)
                    }
                    val headerHeightState = headerHeight as b0_2
                    var contentTop = A0.l.i(-293752619, composer, false)
                    if (contentTop === empty) {
                        // contentTop is derived through SkipButtonHolder from minHeaderHeight and
                        // headerHeightState, and is built once; it gives the list's top padding
                        // and the scroll range.
                        contentTop = androidx.compose.runtime.d_2.D(SkipButtonHolder(minHeaderHeight, headerHeightState, 0))
                        composer.c0(contentTop)
                    }
                    val contentTopState = contentTop as S0_2
                    composer.q(false)
                    // Worked example: if contentTop is 500 and TabButtonsKt.tabHeight is 48,
                    // scrollRange is 452; the header can be pushed up by that much while the tab
                    // row stays visible.
                    val scrollRange = (contentTopState.value as H0.e_2).a - TabButtonsKt.tabHeight
                    composer.S(1569211665)
                    // scrollRange is converted through the current density's F into scrollRangePx
                    // for the nested-scroll connection.
                    val scrollRangePx = (composer.k(densityLocal) as H0.b_2).F(scrollRange)
                    composer.S(-1551174651)
                    var offset = composer.I()
                    if (offset === empty) {
                        // offsetState starts at 0 and is shared by the Nested connection and the
                        // header's PositionHandler(offsetState, 1).
                        offset = androidx.compose.runtime.d_2.I(0.0f)
                        composer.c0(offset)
                    }
                    val offsetState = offset as b0_2
                    composer.q(false)
                    composer.S(-1551172012)
                    // The Nested connection is rebuilt when composer.c(scrollRange) reports a
                    // change, so its pixel bound follows the header height; offsetState is reused,
                    // so the current offset carries over.
                    val rangeChanged = composer.c(scrollRange)
                    var connection = composer.I()
                    if (rangeChanged || connection === empty) {
                        connection = Nested(offsetState, scrollRangePx)
                        composer.c0(connection)
                    }
                    val nested = connection as Nested
                    composer.q(false)
                    composer.q(false)
                    val modifierCompanion = Modifier
                    // The connection is attached to the outer Box, so scrolls inside the tab
                    // content reach it first.
                    val scrollModifier = androidx.compose.ui.input.nestedscroll.a_2.b(nested)
                    // Box holding the tab content and the collapsing title header
                    composer.T(733328855)
                    val measurePolicy = androidx.compose.foundation.layout.k.c(androidx.compose.ui.a_2.a, false, composer)
                    composer.T(-1323940314)
                    val keyHash = composer.P
                    val localMap: j0_2 = composer.m()
                    val nodeFactory = m0.i_2.b
                    val boxContent = k0.Z_2.i(scrollModifier)
                    composer.W()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.f0()
                    }
                    androidx.compose.runtime.d_2.R(composer, measurePolicy, m0.i_2.e)
                    androidx.compose.runtime.d_2.R(composer, localMap, m0.i_2.d)
                    val setKeyHash = m0.i_2.f
                    if (composer.O_3 || composer.I() != keyHash) {
                        s.m_2.i(keyHash, composer, keyHash, setKeyHash)
                    }
                    s.m_2.h(0, boxContent, A0_2(composer), composer, 2058660585)
                    // A title exists only when the content state is LoadedContent; in any other
                    // state, including null, the Box stays empty.
                    val state = contentState.value as ContentState?
                    val loaded: LoadedContent? = if (state is LoadedContent) state else null
                    val title: Title? = loaded?.title
                    composer.S(421790643)
                    if (title != null) {
                        val seriesSource: f0_2 = ((seriesViewModel as Lazy<*>).value as SeriesViewModel).series
                        // The selected tab picks the list; a null tab or one other than EPISODES
                        // and RELATED only opens and closes a group.
                        when (selectedTab.value as DetailsTab?) {
                            DetailsTab.EPISODES -> {
                                composer.S(-1254733278)
                                val episodesSource: f0_2 = ((seriesViewModel as Lazy<*>).value as SeriesViewModel).episodes
                                composer.S(-1010304183)
                                var listState = composer.I()
                                if (listState === empty) {
                                    // The episode derivation over the series and episodes sources
                                    // is built once and kept in a state object.
                                    listState = androidx.compose.runtime.d_2.D(EpisodeListDerivation(seriesSource, 3, episodesSource))
                                    composer.c0(listState)
                                }
                                val episodeListState = listState as S0_2
                                composer.q(false)
                                // The list's top padding equals contentTop, so its first item
                                // starts below the header drawn over it.
                                val listPadding = N_2.c(0.0f, (contentTopState.value as H0.e_2).a, 0.0f, 13)
                                composer.S(-1010295051)
                                // The non-short-circuit or makes all four change checks run on
                                // every pass, whatever the earlier ones return; any true result
                                // rebuilds the list content.
                                val listChanged = composer.f(seriesSource) or composer.h(fragment) or
                                    composer.f(episodesSource) or composer.f(title)
                                var listContent = composer.I()
                                if (listChanged || listContent === empty) {
                                    listContent = ContentCallbackLambda(seriesSource, fragment, episodeListState, episodesSource, title)
                                    composer.c0(listContent)
                                }
                                val content = listContent as Function1<*, *>
                                composer.q(false)
                                x3.q_2.j(null, null, listPadding, false, null, null, null, false, content, composer, 0, 251)
                                composer.q(false)
                            }
                            DetailsTab.RELATED -> {
                                composer.S(-1253478739)
                                @Suppress("UNCHECKED_CAST")
                                val items = relatedItems.value as List<SwimlaneAsset>?
                                val swimlaneId = items?.hashCode()?.toString() ?: "empty"
                                val type = SwimlaneType.DEFAULT
                                val style = SwimlaneStyle.STANDARD
                                // A fresh Date is built on every pass and stored in the swimlane.
                                val date = Date()
                                val assets = items ?: emptyList()
                                val swimlane = Swimlane(swimlaneId, "", type, style, date, "", false, null, assets)
                                val top = (contentTopState.value as H0.e_2).a
                                composer.S(1664688455)
                                val dimensions = composer.k(ThemeDimensions.LocalDimensions) as Dimensions
                                composer.q(false)
                                // The row starts at the theme's swimlane start padding and sits
                                // contentTop below the Box's top, under the header.
                                val swimlanePadding = N_2.c(dimensions.swimlane.contentPadding.start, top, 0.0f, 12)
                                composer.S(-1010255074)
                                val fragmentChanged = composer.h(fragment)
                                var onAssetClick = composer.I()
                                if (fragmentChanged || onAssetClick === empty) {
                                    // The click handler is bound to the fragment's
                                    // onClick(SwimlaneType, SwimlaneAsset, Int) and is rebuilt
                                    // only when composer.h(fragment) reports a change.
                                    onAssetClick = SwimlaneClickHandler(
                                        3, fragment, ContentListBuilder::class.java, "onClick",
                                        "onClick(Lno/midedex/api/models/swimlane/SwimlaneType;Lno/midedex/api/models/swimlane/SwimlaneAsset;I)Lkotlin/Unit;",
                                        8, 5
                                    )
                                    composer.c0(onAssetClick)
                                }
                                val clickHandler = onAssetClick as Function3<*, *, *, *>
                                composer.q(false)
                                NotificationUiUtils.SwimlaneRow(swimlane, swimlanePadding, clickHandler, composer, Swimlane.`$stable`)
                                composer.q(false)
                            }
                            else -> {
                                composer.S(-1253050133)
                                composer.q(false)
                            }
                        }
                        // These values are read after the tab content, and they are what the
                        // header displays.
                        val seriesValue = seriesSource.value as Series?
                        val seriesLoad = seriesLoadState.value as ResourceState?
                        val relatedLoad = relatedLoadState.value as ResourceState?
                        val tabValue = selectedTab.value as DetailsTab?
                        composer.S(-1010243026)
                        var onHeaderMeasured = composer.I()
                        if (onHeaderMeasured === empty) {
                            // The header's callback carries headerHeightState; the same state
                            // feeds SkipButtonHolder, which closes the loop between header size,
                            // contentTop and scrollRange.
                            onHeaderMeasured = PositionHandler(headerHeightState, 0)
                            composer.c0(onHeaderMeasured)
                        }
                        val headerCallback = onHeaderMeasured as Function1<*, *>
                        composer.q(false)
                        val measured = androidx.compose.ui.layout.a_2.d(modifierCompanion, headerCallback)
                        composer.S(-1010239158)
                        val offsetChanged = composer.f(offsetState)
                        var onOffset = composer.I()
                        if (offsetChanged || onOffset === empty) {
                            // The offset callback is rebuilt when offsetState reports a change; it
                            // carries the same offset the Nested connection uses.
                            onOffset = PositionHandler(offsetState, 1)
                            composer.c0(onOffset)
                        }
                        val offsetCallback = onOffset as Function1<*, *>
                        composer.q(false)
                        val offsetModifier = N_2.p(measured, offsetCallback)
                        composer.S(-437290076)
                        val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                        composer.q(false)
                        // The header comes after the tab content in the same Box, so it is drawn
                        // over the list, with the screenBackground colour behind it.
                        val headerModifier = androidx.compose.foundation.m_2.d(offsetModifier, colors.screenBackground, Y.K_2.a)
                        composer.S(-1010234495)
                        val fragmentChanged = composer.h(fragment)
                        var onAction = composer.I()
                        if (fragmentChanged || onAction === empty) {
                            // ContentCallback(fragment, 1) is rebuilt when the fragment instance
                            // changes.
                            onAction = ContentCallback(fragment, 1)
                            composer.c0(onAction)
                        }
                        val actionCallback = onAction as Function1<*, *>
                        composer.q(false)
                        ViewUtils.TitleDetails(
                            title, seriesValue, seriesLoad, relatedLoad, tabValue, headerModifier, actionCallback,
                            composer, Series.`$stable` shl 3
                        )
                    }
                    // Closes the outer Box's groups; this runs whether or not a title was shown.
                    s.m_2.j(composer, false, false, true, false)
                    composer.q(false)
                }
            }
            else -> {
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    // target is read as a nullable Function0; when it is null this branch emits
                    // nothing.
                    val onClick = target as Function0<*>?
                    if (onClick != null) {
                        // The button label comes from a string resource, and target is passed as
                        // its click action.
                        NotificationUiUtils.ActionButton(0, composer, null, u0_2.e0(2131952460, composer), onClick)
                    }
                }
            }
        }
        // Every kind falls through to here, so callers always receive Unit unless a cast throws
        // first.
        return Unit
    }
}
