/*
 * Builds one of several pieces of Jetpack Compose UI from a single function object whose target,
 * extra and caseIndex are fixed at construction and cast to whatever the selected branch needs.
 * Each call takes a Composer and a change-bit integer and may skip the whole branch when nothing
 * changed. Otherwise it reads composition locals such as LocalDimensions, LocalColors and
 * LocalFonts and hands the results to shared view functions. Callback objects passed to those
 * views are cached in the composition with rememberedValue and updateRememberedValue, and are
 * rebuilt only when the inputs they capture change. Every branch must open and close its groups
 * and layout nodes in matching order, because the Composer tracks its slots by that structure
 * across recompositions.
 */
package app.swimlane

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.o2
import androidx.compose.material.r0_2
import androidx.compose.runtime.A0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import backnav.BackNavigationState
import callbacks.CardCallback
import callbacks.SwimlaneClickReference
import cardlist.CallbackWrapper
import cardlist.CardListActions
import cardlist.CardListViewModel
import cards.CardViews
import channelcover.ChannelCoverAction
import collection.BackArrowReference
import collection.CollectionPageContent
import common.CommonViews
import common.DisplayEnvironment
import composenodes.NodeGroups
import coverheader.CoverViews
import designsystem.Spacing
import dimens.Paddings
import entryactions.EntryAction
import externalservice.ExternalService
import grid.GridViews
import grid.RetryAction
import lists.ListViews
import locals.LocalPageIndex
import no.midedex.api.connectivity.NotConnectedToInternet
import no.midedex.api.models.ExternalServiceStatus
import no.midedex.api.models.card.Card
import no.midedex.api.models.common.Tracking
import no.midedex.api.models.links.ResourceLink
import no.midedex.api.models.page.Page
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.app.channelcoverpage.ChannelCoverPage
import no.midedex.app.collectionpage.CollectionPage
import no.midedex.app.gridpage.GridPage
import offline.NoConnectionViews
import options.OptionsState
import pages.PageIndex
import pages.PageScaffold
import preview.PreviewViews
import serviceui.SharedViews
import spacers.Spacers
import app.theme.Fonts
import theme.LocalColors
import theme.LocalDimensions
import theme.LocalFonts
import theme.ThemeWrapper
import theme.WrappedContent

/** Composable content of several screens; [caseIndex] selects which one is emitted. */
class ScreenContent(@JvmField val target: Any?, @JvmField val caseIndex: Int, @JvmField val extra: Any?) :
    Function2<Any?, Any?, Any?> {
    /**
     * Expects the Composer as p1 and the $changed bit mask as a Number in p2, and returns Unit
     * from every branch. Any other argument types, or a target or extra that does not match the
     * chosen branch, fail with ClassCastException at the first cast.
     */
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        // Cases 0 to 11 each build a different screen part. Every other value, negative ones
        // included, falls to the options branch at the end.
        when (caseIndex) {
            0 -> {
                val `$composer` = p1 as Composer
                val `$changed` = (p2 as Number).toInt()
                // The same skip test opens every branch: when the low two bits of $changed are 2
                // and the composer reports skipping, the previous output is kept through
                // skipToGroupEnd. For example, $changed = 6 gives 6 and 3 = 2, so the branch can
                // skip, while $changed = 0 gives 0 and the branch always composes.
                if ((`$changed` and 0x3) == 0x2 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                    return Unit
                }
                // The mask handed on is Swimlane.$stable alone, not anything derived from
                // $changed. Extra must be a function taking a Card, and the second SwimlaneSection
                // argument is left null.
                val swimlaneFlags = Swimlane.`$stable`
                CommonViews.SwimlaneSection(target as Swimlane, null, extra as Function1<Card, Unit>, `$composer`, swimlaneFlags)
                return Unit
            }
            1 -> {
                val `$composer` = p1 as Composer
                val `$changed` = (p2 as Number).toInt()
                if ((`$changed` and 0x3) == 0x2 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                    return Unit
                }
                // The Fonts from target and the extra content, wrapped as WrappedContent variant 0
                // under a fixed integer key, go to ThemeWrapper with the mask 0x30.
                ThemeWrapper(target as Fonts, O.b_2.c(-1178636571, 
                            WrappedContent(extra as O.a_2, 0), `$composer`), `$composer`, 0x30)
                return Unit
            }
            // Card list that switches layout by screen class. Tablet and TV screens get a
            // horizontal list; every other screen gets a vertical column with an optional error
            // box above it and an optional load-more footer below it.
            2 -> {
                val `$composer` = p1 as Composer
                val `$changed` = (p2 as Number).toInt()
                if ((`$changed` and 0x3) == 0x2 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                    return Unit
                }
                // The screen-class query sits in its own replace group, so the two
                // DisplayEnvironment calls always occupy the same slot whichever layout follows.
                `$composer`.startReplaceGroup(-467907895)
                val isLargerScreen = if (DisplayEnvironment.isTvScreen(`$composer`) || DisplayEnvironment.isTabletScreen(`$composer`)) 
                        true else false
                `$composer`.endReplaceGroup()
                // Target must be a CardListViewModel and extra a three-argument handler. The
                // handler feeds both the horizontal item builder and each card's click callback in
                // the column.
                val vm = target as CardListViewModel
                val onItemClickHandler = extra as Function3<Any?, Any?, Any?, Any?>
                // vm.hasTrailers supplies the card list through its value, which both layouts
                // read.
                val items = vm.hasTrailers
                // The horizontal list spaces its items by Spacing.Medium and pads its content with
                // the page content padding from LocalDimensions.
                if (isLargerScreen) {
                    `$composer`.startReplaceGroup(-1620182498)
                    // On larger screens an empty list emits nothing at all, but the surrounding
                    // replace group is still opened and closed, so the slot structure stays the
                    // same.
                    if (items.value.isNotEmpty()) {
                        val horizontalArrangement = androidx.compose.foundation.layout.g_2.g(Spacing.Medium.dp)
                        `$composer`.startReplaceGroup(1664688455)
                        val localEnvironment = `$composer`.consume(LocalDimensions)
                        `$composer`.endReplaceGroup()
                        val gridPadding = localEnvironment.page.content.contentPadding()
                        `$composer`.startReplaceGroup(-467895433)
                        // The item builder ScreenContentLambda(vm, 5, handler) is kept across
                        // recompositions. It is rebuilt only on first composition, when the slot
                        // still holds Composer.Empty, or when the view model changes by identity
                        // (changedInstance) or the handler changes by equals (changed).
                        var invalid0 = `$composer`.changedInstance(vm)
                        invalid0 = invalid0 or `$composer`.changed(onItemClickHandler)
                        var value = `$composer`.rememberedValue()
                        if (invalid0 || (value == Composer.Companion.Empty)) {
                            value = ScreenContentLambda(vm, 5, onItemClickHandler)
                            `$composer`.updateRememberedValue(value)
                        }
                        `$composer`.endReplaceGroup()
                        // Six of the nine leading arguments are null or false. The masks 0x6000
                        // and 0xeb accompany them.
                        ListViews.HorizontalList(null, null, gridPadding, false, horizontalArrangement, null, null, false, value as Function1<Any?, Unit>, `$composer`, 0x6000, 0xeb)
                    }
                    `$composer`.endReplaceGroup()
                } else {
                    // Phone-sized layout. Every step below, including the error box, the column
                    // and the footer, sits inside this one replace group, which is closed at the
                    // end of the branch.
                    `$composer`.startReplaceGroup(-1618931741)
                    `$composer`.startReplaceGroup(-467865429)
                    // The error box appears only while showError is true, preceded by a Medium
                    // vertical space. Its retry callback, CardListActions(vm, 6), is cached on the
                    // view model instance alone.
                    val showErrorBox = vm.showError
                    if (showErrorBox.value) {
                        Spacers.VerticalSpace(Spacing.Medium, `$composer`, 0x6)
                        `$composer`.startReplaceGroup(-467860934)
                        val invalid1 = `$composer`.changedInstance(vm)
                        var retryValue = `$composer`.rememberedValue()
                        if (invalid1 || (retryValue == Composer.Companion.Empty)) {
                            retryValue = CardListActions(vm, 6)
                            `$composer`.updateRememberedValue(retryValue)
                        }
                        `$composer`.endReplaceGroup()
                        ListViews.ErrorBox(0, `$composer`, null, retryValue as Function0<Unit>)
                    }
                    `$composer`.endReplaceGroup()
                    `$composer`.startReplaceGroup(1664688455)
                    val localEnvironment = `$composer`.consume(LocalDimensions)
                    `$composer`.endReplaceGroup()
                    // The column is inset horizontally by the page content's horizontalPadding
                    // taken from LocalDimensions.
                    val modifier = androidx.compose.foundation.layout.N_2.u(Modifier.Companion, localEnvironment.page.content.horizontalPadding, 0.0f, 2)
                    // Layout node setup. A reusable node is created when the composer is inserting
                    // new content and reused otherwise. The measure policy and local map are then
                    // passed with their m0.i_2 setters. The composite key hash is written only
                    // when inserting or when it differs from the remembered value, so an unchanged
                    // recomposition skips that write.
                    `$composer`.startReplaceableGroup(-483455358)
                    val arrangement = androidx.compose.foundation.layout.g_2.c
                    val vertical = Alignment.Companion.Start
                    val measurePolicy = androidx.compose.foundation.layout.s_2.a(arrangement, vertical, `$composer`)
                    `$composer`.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = `$composer`.compoundKeyHash
                    val localMap = `$composer`.currentCompositionLocalMap
                    val factory = m0.i_2.b
                    val materializer = layout.Z_2.i(modifier)
                    `$composer`.startReusableNode()
                    if (`$composer`.inserting) {
                        `$composer`.createNode(factory)
                    } else {
                        `$composer`.useNode()
                    }
                    androidx.compose.runtime.d_2.R(`$composer`, measurePolicy, m0.i_2.e)
                    androidx.compose.runtime.d_2.R(`$composer`, localMap, m0.i_2.d)
                    val setCompositeKeyHash = m0.i_2.f
                    if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
                        NodeGroups.setCompositeKeyHash(compositeKeyHash, `$composer`, compositeKeyHash, setCompositeKeyHash)
                    }
                    NodeGroups.materialize(0, materializer, A0_2(`$composer`), `$composer`, 2058660585)
                    `$composer`.startReplaceGroup(-98360545)
                    // One card is emitted per item in list order, so an empty list leaves the
                    // column with no children. Each card's callback, CardCallback(handler, 2,
                    // card), has its own replace group and is rebuilt only when the handler or
                    // that card changes by equals. Changing one card therefore leaves the other
                    // cards' callbacks cached.
                    for (card in items.value) {
                        `$composer`.startReplaceGroup(2013421492)
                        var invalid0 = `$composer`.changed(onItemClickHandler)
                        invalid0 = invalid0 or `$composer`.changed(card)
                        var value = `$composer`.rememberedValue()
                        if (invalid0 || (value == Composer.Companion.Empty)) {
                            value = CardCallback(onItemClickHandler, 2, card)
                            `$composer`.updateRememberedValue(value)
                        }
                        `$composer`.endReplaceGroup()
                        CardViews.CardItem(card, null, false, value as Function0<Unit>, `$composer`, 0x0, 0x6)
                    }
                    // This endGroups call and the following endReplaceableGroup must close
                    // everything opened for the column. The loading footer below comes after them.
                    NodeGroups.endGroups(`$composer`, false, false, true, false)
                    `$composer`.endReplaceableGroup()
                    // While isLoading is true, a Medium space and LoadMore appear. Its callback,
                    // CardListActions(vm, 7), is cached on the view model instance in the same way
                    // as the retry callback, but uses its own case number.
                    if (vm.isLoading.value) {
                        Spacers.VerticalSpace(Spacing.Medium, `$composer`, 0x6)
                        `$composer`.startReplaceGroup(-467837386)
                        val invalid2 = `$composer`.changedInstance(vm)
                        var loadMoreValue = `$composer`.rememberedValue()
                        if (invalid2 || (loadMoreValue == Composer.Companion.Empty)) {
                            loadMoreValue = CardListActions(vm, 7)
                            `$composer`.updateRememberedValue(loadMoreValue)
                        }
                        `$composer`.endReplaceGroup()
                        ListViews.LoadMore(0, `$composer`, null, loadMoreValue as Function0<Unit>)
                    }
                    `$composer`.endReplaceGroup()
                }
                return Unit
            }
            // Dialog content. A back handler is wired to target, and then the wrapped extra
            // content is handed, together with a test-tagged modifier, a shape and the theme's
            // surface colour, to androidx.compose.material.i_2.d.
            3 -> {
                val `$composer` = p1 as Composer
                val `$changed` = (p2 as Number).toInt()
                if ((`$changed` and 0x3) == 0x2 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                    return Unit
                }
                // Target is the back action. It is wrapped as CallbackWrapper(target, 4) and
                // cached until a target that differs by equals arrives, so HandleBack sees the
                // same callback object across recompositions.
                `$composer`.startReplaceGroup(-1476218546)
                val clazz = target as Function0<Unit>
                val invalid0 = `$composer`.changed(clazz)
                var value = `$composer`.rememberedValue()
                if (invalid0 || (value == Composer.Companion.Empty)) {
                    value = CallbackWrapper(clazz, 4)
                    `$composer`.updateRememberedValue(value)
                }
                `$composer`.endReplaceGroup()
                SharedViews.HandleBack(false, value as Function0<Unit>, `$composer`, 0x0, 0x1)
                val modifier = app.accessibility.J_2.w(androidx.compose.foundation.layout.g0_2.c, "TEST_TAG_FULL_SCREEN_DIALOG")
                `$composer`.startReplaceGroup(1664688455)
                val dimensions = `$composer`.consume(LocalDimensions)
                `$composer`.endReplaceGroup()
                // The shape comes from LocalDimensions.cornerRadius and the colour from
                // LocalColors.surface, so both follow the current theme values.
                val shape = B.e_2.a(dimensions.cornerRadius)
                `$composer`.startReplaceGroup(-437290076)
                val colors = `$composer`.consume(LocalColors)
                `$composer`.endReplaceGroup()
                // The content is WrappedContent variant 1 under its own fixed key. The values
                // 1572870 and 56 are the masks for this call.
                androidx.compose.material.i_2.d(modifier, shape, colors.surface, 0L, null, 0.0f,
                        O.b_2.c(84332940, WrappedContent(extra as O.a_2, 1), `$composer`), `$composer`, 1572870, 56)
                return Unit
            }
            // Passes a PageIndex, built from a nullable integer state, to LocalPageIndex.b
            // together with the wrapped extra content (variant 3).
            4 -> {
                val `$composer` = p1 as Composer
                val `$changed` = (p2 as Number).toInt()
                if ((`$changed` and 0x3) == 0x2 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                    return Unit
                }
                // Target must be a MutableState of a nullable Int. Its current value is the cache
                // key for the PageIndex.
                val state = target as MutableState<Int?>
                val index = state.value
                `$composer`.startReplaceGroup(-1234723812)
                val invalid0 = `$composer`.changed(index)
                var value = `$composer`.rememberedValue()
                if (invalid0 || (value == Composer.Companion.Empty)) {
                    // The PageIndex is rebuilt only when the index changes. For example, with an
                    // index of 2 the cached PageIndex(2) is kept until the value becomes 3. A move
                    // from null to 0 also counts as a change.
                    value = PageIndex(state.value)
                    `$composer`.updateRememberedValue(value)
                }
                `$composer`.endReplaceGroup()
                androidx.compose.runtime.d_2.a(LocalPageIndex.b(value as PageIndex),
                        O.b_2.c(1163537397, WrappedContent(extra as O.a_2, 3), `$composer`), `$composer`, 56)
                return Unit
            }
            // Emits the services from target in their original order, leaving out those whose
            // status is NOT_IN_SUBSCRIPTION. For three services where only the second is excluded,
            // two ServiceItems are emitted, the first and then the third. An empty list, or one
            // holding only excluded services, emits nothing. The filtered copy is rebuilt on every
            // composition rather than cached.
            5 -> {
                val `$composer` = p1 as Composer
                val `$changed` = (p2 as Number).toInt()
                if ((`$changed` and 0x3) == 0x2 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                    return Unit
                }
                val list = target as List<ExternalService>
                val arrayList = ArrayList<ExternalService>()
                for (element in list) {
                    val it = element
                    if (it.status !== ExternalServiceStatus.NOT_IN_SUBSCRIPTION) {
                        arrayList.add(element)
                    }
                }
                for (element in arrayList) {
                    val it = element
                    // Each item fills the full width and shares the same extra actions object. The
                    // mask combines the ResourceLink and Tracking stability bits with 0x180.
                    SharedViews.ServiceItem(it, extra as ServiceItemActions, Modifier.Companion.fillMaxWidth(1.0.toFloat()), `$composer`, ResourceLink.`$stable` or Tracking.`$stable` or 0x180)
                }
                return Unit
            }
            // Channel cover. An outer layout node aligned TopStart holds a header. An inner node,
            // sized from the screen width and padded by Paddings.standard, then holds the cover
            // content.
            6 -> {
                val `$composer` = p1 as Composer
                val `$changed` = (p2 as Number).toInt()
                if ((`$changed` and 0x3) == 0x2 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                    return Unit
                }
                // Same node setup as the phone card column, but the measure policy is built from
                // TopStart alignment and the modifier is the bare Modifier.
                `$composer`.startReplaceableGroup(733328855)
                val contentAlignment = Alignment.Companion.TopStart
                val measurePolicy = androidx.compose.foundation.layout.k.c(contentAlignment, false, `$composer`)
                `$composer`.startReplaceableGroup(-1323940314)
                val compositeKeyHash = `$composer`.compoundKeyHash
                val localMap = `$composer`.currentCompositionLocalMap
                val factory = m0.i_2.b
                val materializer = layout.Z_2.i(Modifier.Companion)
                `$composer`.startReusableNode()
                if (`$composer`.inserting) {
                    `$composer`.createNode(factory)
                } else {
                    `$composer`.useNode()
                }
                val setMeasurePolicy = m0.i_2.e
                androidx.compose.runtime.d_2.R(`$composer`, measurePolicy, setMeasurePolicy)
                val setLocalMap = m0.i_2.d
                androidx.compose.runtime.d_2.R(`$composer`, localMap, setLocalMap)
                val setCompositeKeyHash = m0.i_2.f
                if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
                    NodeGroups.setCompositeKeyHash(compositeKeyHash, `$composer`, compositeKeyHash, setCompositeKeyHash)
                }
                NodeGroups.materialize(0, materializer, A0_2(`$composer`), `$composer`, 2058660585)
                // The screen supplies the page arguments shown in the header. The third header
                // argument, ChannelCoverAction(screen, 1), is cached on the screen instance.
                // Extra, also a ChannelCoverAction, goes uncached to both the header and the cover
                // content.
                val screen = target as ChannelCoverPage
                val arguments = screen.pageArguments
                `$composer`.startReplaceGroup(-253100917)
                val invalid0 = `$composer`.changedInstance(screen)
                var value = `$composer`.rememberedValue()
                if (invalid0 || (value == Composer.Companion.Empty)) {
                    value = ChannelCoverAction(screen, 1)
                    `$composer`.updateRememberedValue(value)
                }
                `$composer`.endReplaceGroup()
                val action = extra as ChannelCoverAction
                CoverViews.Header(arguments, action, value as Function0<Unit>, null, null, null, `$composer`, 0x0)
                // The inner node's width comes from LocalConfiguration.screenWidthDp, converted to
                // Float, so it follows the device configuration.
                val widthModifier = androidx.compose.foundation.layout.g0_2.m(Modifier.Companion,
                        `$composer`.consume(LocalConfiguration).screenWidthDp.toFloat())
                `$composer`.startReplaceGroup(1664688455)
                `$composer`.consume(LocalDimensions)
                `$composer`.endReplaceGroup()
                val paddedModifier = androidx.compose.foundation.layout.N_2.s(widthModifier, Paddings.standard)
                `$composer`.startReplaceableGroup(733328855)
                // The inner node reuses the outer node's factory and setters, but computes its own
                // measure policy, key hash and local map.
                val innerMeasurePolicy = androidx.compose.foundation.layout.k.c(contentAlignment, false, `$composer`)
                `$composer`.startReplaceableGroup(-1323940314)
                val innerKeyHash = `$composer`.compoundKeyHash
                val innerLocalMap = `$composer`.currentCompositionLocalMap
                val innerMaterializer = layout.Z_2.i(paddedModifier)
                `$composer`.startReusableNode()
                if (`$composer`.inserting) {
                    `$composer`.createNode(factory)
                } else {
                    `$composer`.useNode()
                }
                androidx.compose.runtime.d_2.R(`$composer`, innerMeasurePolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.R(`$composer`, innerLocalMap, setLocalMap)
                if (`$composer`.inserting || `$composer`.rememberedValue() != innerKeyHash) {
                    NodeGroups.setCompositeKeyHash(innerKeyHash, `$composer`, innerKeyHash, setCompositeKeyHash)
                }
                NodeGroups.materialize(0, innerMaterializer, A0_2(`$composer`), `$composer`, 2058660585)
                CardViews.CoverContent(0, `$composer`, androidx.compose.foundation.layout.p_2.a.a(Modifier.Companion, contentAlignment), action)
                // One endGroups call follows for each node opened above, inner node first. Both
                // calls use the same flags.
                NodeGroups.endGroups(`$composer`, false, true, false, false)
                NodeGroups.endGroups(`$composer`, false, true, false, false)
                return Unit
            }
            // Collection page in two panes. Both pane contents are CollectionPageContent over the
            // same page and screen, as variant 0 and variant 1, each under its own key. The value
            // 432 is the first TwoPane argument.
            7 -> {
                val `$composer` = p1 as Composer
                val `$changed` = (p2 as Number).toInt()
                if ((`$changed` and 0x3) == 0x2 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                    return Unit
                }
                val paging = target as Page
                val screen = extra as CollectionPage
                // Target must be a Page and extra a CollectionPage. Neither value is cached, so
                // each recomposition builds new pane content objects.
                PageScaffold.TwoPane(432,
                        O.b_2.c(-1460603835, CollectionPageContent(paging, screen, 0), `$composer`),
                        O.b_2.c(1092139620, CollectionPageContent(paging, screen, 1), `$composer`), `$composer`, null)
                return Unit
            }
            // Registers the back handler from target.onBackArrowClick first, and then runs the
            // extra content with a zero change mask, so the handler always takes the earlier slot.
            8 -> {
                val `$composer` = p1 as Composer
                val `$changed` = (p2 as Number).toInt()
                if ((`$changed` and 0x3) == 0x2 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                    return Unit
                }
                val it = target as BackNavigationState
                SharedViews.HandleBack(false, it.onBackArrowClick, `$composer`, 0x0, 0x1)
                (extra as O.a_2).invoke(`$composer`, 0)
                return Unit
            }
            // Grid page backed by paging state. When a load state failed for lack of a connection,
            // the offline view is shown with retry and back callbacks. The swimlane grid is
            // emitted after it in every case, so both can appear together.
            9 -> {
                val `$composer` = p1 as Composer
                val `$changed` = (p2 as Number).toInt()
                if ((`$changed` and 0x3) == 0x2 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                    return Unit
                }
                `$composer`.startReplaceGroup(-1424042640)
                val pagingState = target as b3.c_2
                // The three load states are read from pagingState.b() in the order c, b, a. Only
                // instances of androidx.paging.B_2 are tested, and the class comparison is exact,
                // so an error whose class is a subclass of NotConnectedToInternet does not match.
                val loadStates = listOf(pagingState.b().c, pagingState.b().b, pagingState.b().a)
                // Offer the offline screen when any load state failed for lack of a connection
                if (loadStates.any { it is androidx.paging.B_2 && it.b.javaClass == NotConnectedToInternet::class.java }) {
                    // The retry callback, RetryAction(pagingState, 3), is cached on the paging
                    // state instance.
                    `$composer`.startReplaceGroup(-1424038819)
                    val invalid0 = `$composer`.changedInstance(pagingState)
                    var retryValue = `$composer`.rememberedValue()
                    if (invalid0 || (retryValue == Composer.Companion.Empty)) {
                        retryValue = RetryAction(pagingState, 3)
                        `$composer`.updateRememberedValue(retryValue)
                    }
                    `$composer`.endReplaceGroup()
                    `$composer`.startReplaceGroup(-1424037155)
                    val screen = extra as GridPage
                    val invalid1 = `$composer`.changedInstance(screen)
                    var backValue = `$composer`.rememberedValue()
                    // The back callback is a bound reference to GridPage.onBackArrowClick on this
                    // screen, cached on the screen instance. Its descriptor shows that the method
                    // returns a Boolean.
                    if (invalid1 || (backValue == Composer.Companion.Empty)) {
                        backValue = BackArrowReference(0, screen, GridPage::class.java, "onBackArrowClick", "onBackArrowClick()Z",
                                8, 4)
                        `$composer`.updateRememberedValue(backValue)
                    }
                    `$composer`.endReplaceGroup()
                    NoConnectionViews.NoConnection(null, null, retryValue as Function0<Unit>, backValue as Function0<Unit>, `$composer`, 0x0, 0x3)
                }
                // This outer replace group wraps the whole conditional, so whether or not the
                // offline view is shown does not shift the slots of the grid that follows.
                `$composer`.endReplaceGroup()
                // The grid takes its settings from screen.args: args.type feeds swimlaneStyle and
                // args.style feeds singleRowHeight, along with the title and subtitle.
                val screen = extra as GridPage
                val swimlaneStyle = screen.args.type
                val singleRowHeight = screen.args.style
                val title = screen.args.title
                val subtitle = screen.args.subtitle
                val fillMaxWidthNoPadding = Modifier.Companion.fillMaxWidth()
                `$composer`.startReplaceGroup(1664688455)
                val dimensions = `$composer`.consume(LocalDimensions)
                `$composer`.endReplaceGroup()
                val gridSpacing = dimensions.page.content.contentPadding()
                // The click callback is a bound reference to GridPage.onClick, which takes a
                // SwimlaneType, a SwimlaneAsset and an Int according to its descriptor. It is
                // cached on the page instance.
                `$composer`.startReplaceGroup(-1424021740)
                val collectionPage = extra as GridPage
                val invalid2 = `$composer`.changedInstance(collectionPage)
                var clickValue = `$composer`.rememberedValue()
                if (invalid2 || (clickValue == Composer.Companion.Empty)) {
                    clickValue = SwimlaneClickReference(3, collectionPage, GridPage::class.java, "onClick",
                            "onClick(Lno/midedex/api/models/swimlane/SwimlaneType;Lno/midedex/api/models/swimlane/SwimlaneAsset;I)Lkotlin/Unit;",
                            8, 4)
                    `$composer`.updateRememberedValue(clickValue)
                }
                `$composer`.endReplaceGroup()
                // The grid receives the same paging state that the offline check read, a
                // full-width modifier, spacing from the page content padding, and false and null
                // for two further options.
                GridViews.SwimlaneGrid(target as b3.c_2, swimlaneStyle, singleRowHeight, fillMaxWidthNoPadding, subtitle, title, false, gridSpacing, null, clickValue as Function3<Any?, Any?, Any?, Any?>, `$composer`, 0xc08, 0x140)
                return Unit
            }
            // Three columns that share the modifier from target. The first shows a body-styled
            // line, an image and a separator. The second shows a title line and a tag line. The
            // third holds a single call to s_2.l.
            10 -> {
                val `$composer` = p1 as Composer
                val `$changed` = (p2 as Number).toInt()
                if ((`$changed` and 0x3) == 0x2 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                    return Unit
                }
                // Each column repeats the node setup from the card column in case 2, with the same
                // arrangement and Start alignment. The later two columns reuse the first column's
                // factory and setters.
                `$composer`.startReplaceableGroup(-483455358)
                val children = androidx.compose.foundation.layout.g_2.c
                val h = Alignment.Companion.Start
                val measurePolicy = androidx.compose.foundation.layout.s_2.a(children, h, `$composer`)
                `$composer`.startReplaceableGroup(-1323940314)
                val compositeKeyHash = `$composer`.compoundKeyHash
                val localMap = `$composer`.currentCompositionLocalMap
                val factory = m0.i_2.b
                val modifier = target as Modifier
                val materializer = layout.Z_2.i(modifier)
                `$composer`.startReusableNode()
                if (`$composer`.inserting) {
                    `$composer`.createNode(factory)
                } else {
                    `$composer`.useNode()
                }
                val setMeasurePolicy = m0.i_2.e
                androidx.compose.runtime.d_2.R(`$composer`, measurePolicy, setMeasurePolicy)
                val setLocalMap = m0.i_2.d
                androidx.compose.runtime.d_2.R(`$composer`, localMap, setLocalMap)
                val setCompositeKeyHash = m0.i_2.f
                if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
                    NodeGroups.setCompositeKeyHash(compositeKeyHash, `$composer`, compositeKeyHash, setCompositeKeyHash)
                }
                NodeGroups.materialize(0, materializer, A0_2(`$composer`), `$composer`, 2058660585)
                val state = extra as androidx.compose.runtime.c0_2
                // Each text line appends the result of state.l() to a fixed prefix, calling it
                // again for every line. For example, if l() yields 3, the lines read "Some text
                // 3", "Title + 3" and "Tag + 3".
                val item2 = "Some text " + state.l()
                `$composer`.startReplaceGroup(-1056156758)
                // Each text reads LocalFonts on its own and picks the body, title or tag style
                // respectively.
                val typography = `$composer`.consume(LocalFonts)
                `$composer`.endReplaceGroup()
                o2.b(item2, null, 0L.toLong(), 0L.toLong(), null, null, null, 0L.toLong(), null, null, 0L.toLong(), 0, false, 0, 0, null, typography.body, `$composer`, 0x0, 0x0, 0xfffe)
                r0_2.a(CommonViews.painterFor(0x7f08024a, `$composer`), "Profile", null, Y.s_2.c, `$composer`, 0xc30, 0x4)
                PreviewViews.Separator(null, `$composer`, 0x0, 0x1)
                // endGroups closes the first column before the second is opened, so the columns
                // are siblings rather than nested.
                NodeGroups.endGroups(`$composer`, false, true, false, false)
                `$composer`.startReplaceableGroup(-483455358)
                val secondMeasurePolicy = androidx.compose.foundation.layout.s_2.a(children, h, `$composer`)
                `$composer`.startReplaceableGroup(-1323940314)
                val secondKeyHash = `$composer`.compoundKeyHash
                val secondLocalMap = `$composer`.currentCompositionLocalMap
                val secondMaterializer = layout.Z_2.i(modifier)
                `$composer`.startReusableNode()
                if (`$composer`.inserting) {
                    `$composer`.createNode(factory)
                } else {
                    `$composer`.useNode()
                }
                androidx.compose.runtime.d_2.R(`$composer`, secondMeasurePolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.R(`$composer`, secondLocalMap, setLocalMap)
                if (`$composer`.inserting || `$composer`.rememberedValue() != secondKeyHash) {
                    NodeGroups.setCompositeKeyHash(secondKeyHash, `$composer`, secondKeyHash, setCompositeKeyHash)
                }
                NodeGroups.materialize(0, secondMaterializer, A0_2(`$composer`), `$composer`, 2058660585)
                val item1 = "Title + " + state.l()
                `$composer`.startReplaceGroup(-1056156758)
                val titleTypography = `$composer`.consume(LocalFonts)
                `$composer`.endReplaceGroup()
                o2.b(item1, null, 0L.toLong(), 0L.toLong(), null, null, null, 0L.toLong(), null, null, 0L.toLong(), 0, false, 0, 0, null, titleTypography.title, `$composer`, 0x0, 0x0, 0xfffe)
                val tag = "Tag + " + state.l()
                `$composer`.startReplaceGroup(-1056156758)
                val tagTypography = `$composer`.consume(LocalFonts)
                `$composer`.endReplaceGroup()
                o2.b(tag, null, 0L.toLong(), 0L.toLong(), null, null, null, 0L.toLong(), null, null, 0L.toLong(), 0, false, 0, 0, null, tagTypography.tag, `$composer`, 0x0, 0x0, 0xfffe)
                NodeGroups.endGroups(`$composer`, false, true, false, false)
                `$composer`.startReplaceableGroup(-483455358)
                val thirdMeasurePolicy = androidx.compose.foundation.layout.s_2.a(children, h, `$composer`)
                `$composer`.startReplaceableGroup(-1323940314)
                val thirdKeyHash = `$composer`.compoundKeyHash
                val thirdLocalMap = `$composer`.currentCompositionLocalMap
                val thirdMaterializer = layout.Z_2.i(modifier)
                `$composer`.startReusableNode()
                if (`$composer`.inserting) {
                    `$composer`.createNode(factory)
                } else {
                    `$composer`.useNode()
                }
                androidx.compose.runtime.d_2.R(`$composer`, thirdMeasurePolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.R(`$composer`, thirdLocalMap, setLocalMap)
                if (`$composer`.inserting || `$composer`.rememberedValue() != thirdKeyHash) {
                    NodeGroups.setCompositeKeyHash(thirdKeyHash, `$composer`, thirdKeyHash, setCompositeKeyHash)
                }
                NodeGroups.materialize(0, thirdMaterializer, A0_2(`$composer`), `$composer`, 2058660585)
                com.google.common.util.concurrent.s_2.l(null, `$composer`, 0x0)
                // The third column is closed with explicit calls instead of endGroups:
                // endReplaceableGroup, endNode, and two more endReplaceableGroup calls. Their
                // order must mirror the starts above.
                `$composer`.endReplaceableGroup()
                `$composer`.endNode()
                `$composer`.endReplaceableGroup()
                `$composer`.endReplaceableGroup()
                return Unit
            }
            // Horizontal list of the items in target. Paddings.standard pads all four sides and
            // also spaces the items.
            11 -> {
                val `$composer` = p1 as Composer
                val `$changed` = (p2 as Number).toInt()
                if ((`$changed` and 0x3) == 0x2 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                    return Unit
                }
                val navPadding = Paddings.standard
                val contentPadding = androidx.compose.foundation.layout.Y_2(navPadding, navPadding, navPadding, navPadding)
                val horizontalArrangement = androidx.compose.foundation.layout.g_2.g(navPadding)
                `$composer`.startReplaceGroup(-1691115888)
                val popInfo = target as List<*>
                var invalid0 = `$composer`.changed(popInfo)
                val shouldAutoHide = extra as SwimlaneStyle
                invalid0 = invalid0 or `$composer`.changed(shouldAutoHide)
                var value = `$composer`.rememberedValue()
                // The item builder ScreenContentLambda(list, 18, style) is rebuilt only when the
                // list or the SwimlaneStyle changes by equals, because changed is used here rather
                // than changedInstance.
                if (invalid0 || (value == Composer.Companion.Empty)) {
                    value = ScreenContentLambda(popInfo, 18, shouldAutoHide)
                    `$composer`.updateRememberedValue(value)
                }
                `$composer`.endReplaceGroup()
                // The mask 0x6180 differs from the one in case 2 because an extra argument bit is
                // set here. The other arguments match that call's pattern.
                ListViews.HorizontalList(null, null, contentPadding, false, horizontalArrangement, null, null, false, value as Function1<Any?, Unit>, `$composer`, 0x6180, 0xeb)
                return Unit
            }
            else -> {
                // Default branch for any caseIndex outside 0 to 11, so target must then be an
                // OptionsState and extra a no-argument function. It lays out one entry view per
                // option inside a node whose modifier combines an O_2.Max setting, the surface
                // colour and a shape from cornerRadius.
                val `$composer` = p1 as Composer
                val `$changed` = (p2 as Number).toInt()
                if ((`$changed` and 0x3) == 0x2 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                    return Unit
                }
                `$composer`.startReplaceGroup(1664688455)
                val theme = `$composer`.consume(LocalDimensions)
                `$composer`.endReplaceGroup()
                val shape = B.e_2.a(theme.cornerRadius)
                val modifier = androidx.compose.foundation.layout.N_2.y(Modifier.Companion, androidx.compose.foundation.layout.O_2.Max)
                `$composer`.startReplaceGroup(-437290076)
                val colors = `$composer`.consume(LocalColors)
                `$composer`.endReplaceGroup()
                // The same shape is passed to both m_2.d and H_2.D, so both use the corner radius
                // from LocalDimensions.
                val modifierToApply = app.tv.ui.H_2.D(androidx.compose.foundation.m_2.d(modifier, colors.surface, shape), shape)
                `$composer`.startReplaceGroup(1664688455)
                val theme1 = `$composer`.consume(LocalDimensions)
                `$composer`.endReplaceGroup()
                val horizontalArrangement = androidx.compose.foundation.layout.g_2.g(Paddings.standard)
                `$composer`.startReplaceableGroup(-483455358)
                // Children are spaced by Paddings.standard and aligned to Start.
                val measurePolicy = androidx.compose.foundation.layout.s_2.a(horizontalArrangement, Alignment.Companion.Start, `$composer`)
                `$composer`.startReplaceableGroup(-1323940314)
                val compositeKeyHash = `$composer`.compoundKeyHash
                val localMap = `$composer`.currentCompositionLocalMap
                val factory = m0.i_2.b
                val materializer = layout.Z_2.i(modifierToApply)
                `$composer`.startReusableNode()
                if (`$composer`.inserting) {
                    `$composer`.createNode(factory)
                } else {
                    `$composer`.useNode()
                }
                androidx.compose.runtime.d_2.R(`$composer`, measurePolicy, m0.i_2.e)
                androidx.compose.runtime.d_2.R(`$composer`, localMap, m0.i_2.d)
                val setCompositeKeyHash = m0.i_2.f
                if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
                    NodeGroups.setCompositeKeyHash(compositeKeyHash, `$composer`, compositeKeyHash, setCompositeKeyHash)
                }
                NodeGroups.materialize(0, materializer, A0_2(`$composer`), `$composer`, 2058660585)
                `$composer`.startReplaceGroup(247341626)
                // The index counts entries in the map's iteration order, and isFirst is true only
                // at index 0. For example, three entries give true, false, false. An empty map
                // emits no entries.
                var index = 0
                for (entry in (target as OptionsState).items().entries) {
                    val key = entry.key
                    val isFirst = if (index == 0) true else false
                    `$composer`.startReplaceGroup(-638180856)
                    val onSelect = extra as Function0<Unit>
                    // The select callback EntryAction(entry, 7, onSelect) is rebuilt when the
                    // entry differs by identity or onSelect differs by equals. Each entry has its
                    // own replace group, so one change does not rebuild the others.
                    val invalid0 = `$composer`.changedInstance(entry) or `$composer`.changed(onSelect)
                    var value = `$composer`.rememberedValue()
                    if (invalid0 || (value == Composer.Companion.Empty)) {
                        value = EntryAction(entry, 7, onSelect)
                        `$composer`.updateRememberedValue(value)
                    }
                    `$composer`.endReplaceGroup()
                    // Called with the entry key, a null second argument, the isFirst flag and the
                    // cached callback.
                    com.launchdarkly.sdk.android.F_2.d(key, null, isFirst, value as Function0<Unit>, `$composer`, 0x0)
                    index++
                }
                // endGroups and the following endReplaceableGroup close the loop group, the node
                // and its layout groups, mirroring the card column in case 2.
                NodeGroups.endGroups(`$composer`, false, false, true, false)
                `$composer`.endReplaceableGroup()
                return Unit
            }
        }
    }
}
