/*
 * Draws the start page body on each composition pass, choosing what to show from the page view
 * model's request status. Initial and Loading go to s_2.l. NoInternet shows NoInternetMessage with
 * retry, second-action and back handlers. Error shows ErrorMessage with the error details as text.
 * Success wraps PageContent in SwipeRefresh. Each handler and effect is kept in the composer's
 * remembered slot and rebuilt only when composer.h(startPage) returns true (for the load effect,
 * also composer.h(status)) or when the slot holds k.a, so unchanged passes reuse the same
 * instances. StartPage supplies all the state that gets drawn.
 */
package startpage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2
import androidx.compose.runtime.k
import androidx.compose.ui.i_2
import callbacks.BackArrowHandler
import app.callbacks2.SwimlaneClickHandler
import com.google.common.util.concurrent.s_2
import common.screenModifier
import events.PageEventHandler
import lambdas.rememberLambda
import no.midedex.analytics.events.SwimlaneData
import no.midedex.api.RequestStatus
import no.midedex.api.models.page.Page
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.app.startpage.StartPage
import app.messaging.ui.NotificationUiUtils
import pages.PageContent
import uikit.SwipeRefresh

/**
 * Holds only the StartPage; every value it shows is read from that page again on each invoke.
 */
class StartPageBody(private val startPage: StartPage) : (Composer, Int) -> Unit {

    /**
     * Only the two low bits of changed are tested. For example, changed = 6 gives 6 and 3 = 2, so
     * the pass is skipped if the composer is also skipping; changed = 1 gives 1, so the body runs.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Read before the status branch, so the selection effect is set up on every pass that
            // is not skipped, whatever the status is.
            val selectedPage = startPage.pageSelection.value.selectedPage.value
            composer.S(721101652)
            val pageChanged = composer.h(startPage)
            // The stored value is compared by identity with k.a below; on a match, or when
            // h(startPage) is true, a new PageSelectedEffect built with startPage and null
            // replaces it.
            var selectionEffect = composer.rememberedValue()
            val empty = k.a
            if (pageChanged || selectionEffect === empty) {
                selectionEffect = PageSelectedEffect(startPage, null)
                composer.updateRememberedValue(selectionEffect)
            }
            composer.q(false)
            d_2.e(composer, selectedPage, selectionEffect as (Any?, Any?) -> Any?)
            val status = startPage.pageViewModel.requestStatus
            // Initial and Loading skip both inner branches and land in the final else, which only
            // calls s_2.l.
            if (status != RequestStatus.Initial && status != RequestStatus.Loading) {
                // NoInternet wires StartPageCallback indices 0 and 1 for its two actions, plus a
                // back handler.
                if (status == RequestStatus.NoInternet) {
                    composer.S(879579350)
                    composer.S(721112527)
                    val retryChanged = composer.h(startPage)
                    var onRetry = composer.rememberedValue()
                    if (retryChanged || onRetry === empty) {
                        onRetry = StartPageCallback(startPage, 0)
                        composer.updateRememberedValue(onRetry)
                    }
                    composer.q(false)
                    composer.S(721116168)
                    val secondChanged = composer.h(startPage)
                    var onSecondAction = composer.rememberedValue()
                    if (secondChanged || onSecondAction === empty) {
                        onSecondAction = StartPageCallback(startPage, 1)
                        composer.updateRememberedValue(onSecondAction)
                    }
                    composer.q(false)
                    composer.S(721120440)
                    val backChanged = composer.h(startPage)
                    var onBack = composer.rememberedValue()
                    if (backChanged || onBack === empty) {
                        // Bound to StartPage.onBackArrowClick, which its JVM signature ()V shows
                        // takes no arguments and returns nothing; the Error branch builds the same
                        // reference with 10 as the last argument.
                        onBack = BackArrowHandler(
                            0,
                            startPage,
                            StartPage::class.java,
                            "onBackArrowClick",
                            "onBackArrowClick()V",
                            0,
                            9
                        )
                        composer.updateRememberedValue(onBack)
                    }
                    composer.q(false)
                    // Each handler is cast from the untyped slot value to () -> Unit, so a slot
                    // holding any other kind of object fails here with ClassCastException.
                    NotificationUiUtils.NoInternetMessage(
                        null,
                        onRetry as () -> Unit,
                        onSecondAction as () -> Unit,
                        onBack as () -> Unit,
                        composer,
                        0,
                        1
                    )
                    composer.q(false)
                } else if (status is RequestStatus.Error) {
                    composer.S(880000547)
                    val details = status.details
                    // When details is null, message is null too; otherwise the text shown is
                    // details' toString().
                    val message = details?.toString()
                    composer.S(721126360)
                    val backChanged = composer.h(startPage)
                    var onBack = composer.rememberedValue()
                    if (backChanged || onBack === empty) {
                        onBack = BackArrowHandler(
                            0,
                            startPage,
                            StartPage::class.java,
                            "onBackArrowClick",
                            "onBackArrowClick()V",
                            0,
                            10
                        )
                        composer.updateRememberedValue(onBack)
                    }
                    composer.q(false)
                    NotificationUiUtils.ErrorMessage(message, null, onBack as () -> Unit, composer, 0)
                    composer.q(false)
                } else {
                    // Any status that is not Initial, Loading, NoInternet, Error or Success throws
                    // NoWhenBranchMatchedException, after the S and q calls for its own group.
                    if (status !is RequestStatus.Success<*>) {
                        composer.S(721106063)
                        composer.q(false)
                        throw NoWhenBranchMatchedException()
                    }
                    composer.S(880215036)
                    composer.S(721130624)
                    // The non-short-circuit or makes h run on both status and startPage on every
                    // pass, and PageLoadedEffect is rebuilt when either call returns true.
                    val successChanged = composer.h(status) or composer.h(startPage)
                    var loadEffect = composer.rememberedValue()
                    if (successChanged || loadEffect === empty) {
                        loadEffect = PageLoadedEffect(status, startPage, null)
                        composer.updateRememberedValue(loadEffect)
                    }
                    composer.q(false)
                    d_2.e(composer, status, loadEffect as (Any?, Any?) -> Any?)
                    composer.S(721139859)
                    val refreshChanged = composer.h(startPage)
                    var onRefresh = composer.rememberedValue()
                    if (refreshChanged || onRefresh === empty) {
                        // Callbacks 2 and 3 feed the two function parameters of SwipeRefresh.
                        // Indices 0 and 1 are used only by the NoInternet branch, and 4 and 5 only
                        // by the page content.
                        onRefresh = StartPageCallback(startPage, 2)
                        composer.updateRememberedValue(onRefresh)
                    }
                    composer.q(false)
                    composer.S(721143560)
                    val secondChanged = composer.h(startPage)
                    var onSecondAction = composer.rememberedValue()
                    if (secondChanged || onSecondAction === empty) {
                        onSecondAction = StartPageCallback(startPage, 3)
                        composer.updateRememberedValue(onSecondAction)
                    }
                    composer.q(false)
                    SwipeRefresh(
                        onRefresh as () -> Unit,
                        onSecondAction as () -> Unit,
                        screenModifier(composer, i_2.a),
                        null,
                        rememberLambda(1723456001, { contentComposer: Composer, contentChanged: Int ->
                            if ((contentChanged and 3) == 2 && contentComposer.skipping) {
                                // Applies the same low-two-bit test as the outer body, but to the
                                // content lambda's own changed mask.
                                contentComposer.skipToGroupEnd()
                            } else {
                                val pageViewModel = startPage.pageViewModel
                                // Each .value is read on every content pass, so PageContent always
                                // gets the data source, layout provider and event sink as they are
                                // at that moment.
                                val dataSource = startPage.pageDataSource.value
                                val layoutProvider = startPage.pageLayoutProvider.value
                                val eventSink = startPage.pageEventSink.value
                                // status is captured from the outer pass; its data must be a Page,
                                // or this cast throws.
                                val data = status.data as Page
                                contentComposer.S(-1812315217)
                                val authenticator = startPage.authenticator
                                val isAuthenticated = authenticator.value.isAuthenticated()
                                val contentEmpty = k.a
                                // onTvGuide is callback 4 only for an authenticated user;
                                // otherwise null is passed to PageContent.
                                val onTvGuide: (() -> Unit)?
                                if (isAuthenticated) {
                                    contentComposer.S(-1812313120)
                                    val tvGuideChanged = contentComposer.h(startPage)
                                    var tvGuideCallback = contentComposer.rememberedValue()
                                    if (tvGuideChanged || tvGuideCallback === contentEmpty) {
                                        tvGuideCallback = StartPageCallback(startPage, 4)
                                        contentComposer.updateRememberedValue(tvGuideCallback)
                                    }
                                    onTvGuide = tvGuideCallback as () -> Unit
                                    contentComposer.q(false)
                                } else {
                                    onTvGuide = null
                                }
                                contentComposer.q(false)
                                // True only when the user is authenticated and the page slug
                                // equals "tv" exactly. For example, the slug "TV" gives false,
                                // because == is case-sensitive.
                                val isCurrentScreenTVGuide = authenticator.value.isAuthenticated() &&
                                        (status.data as Page).slug == "tv"
                                contentComposer.S(-1812304111)
                                val showMoreChanged = contentComposer.h(startPage)
                                var onShowMore = contentComposer.rememberedValue()
                                if (showMoreChanged || onShowMore === contentEmpty) {
                                    // Index 0 sends this reference down StartPageAdapter's
                                    // navigation path, so showing more of a Swimlane opens the
                                    // swimlane screen for it.
                                    onShowMore = StartPageAdapter(
                                        1,
                                        startPage,
                                        StartPage::class.java,
                                        "onShowMore",
                                        "onShowMore(Lno/midedex/api/models/swimlane/Swimlane;)V",
                                        0,
                                        0
                                    )
                                    contentComposer.updateRememberedValue(onShowMore)
                                }
                                contentComposer.q(false)
                                contentComposer.S(-1812302450)
                                val clickChanged = contentComposer.h(startPage)
                                var onClick = contentComposer.rememberedValue()
                                if (clickChanged || onClick === contentEmpty) {
                                    // A three-argument reference to StartPage.onClick, taking
                                    // SwimlaneType, SwimlaneAsset and SwimlaneData, as its
                                    // signature shows.
                                    onClick = SwimlaneClickHandler(
                                        3,
                                        startPage,
                                        StartPage::class.java,
                                        "onClick",
                                        "onClick(Lno/midedex/api/models/swimlane/SwimlaneType;Lno/midedex/api/models/swimlane/SwimlaneAsset;Lno/midedex/analytics/events/SwimlaneData;)Lkotlin/Unit;",
                                        8,
                                        7
                                    )
                                    contentComposer.updateRememberedValue(onClick)
                                }
                                contentComposer.q(false)
                                // Wraps the event sink read above, and is built anew on each
                                // content pass rather than being remembered.
                                val eventHandler = PageEventHandler(eventSink)
                                contentComposer.S(-1812320026)
                                val pageRefreshChanged = contentComposer.h(startPage)
                                var onPageRefresh = contentComposer.rememberedValue()
                                if (pageRefreshChanged || onPageRefresh === contentEmpty) {
                                    onPageRefresh = StartPageCallback(startPage, 5)
                                    contentComposer.updateRememberedValue(onPageRefresh)
                                }
                                contentComposer.q(false)
                                // Receives the nullable onTvGuide and isCurrentScreenTVGuide
                                // computed above, along with onShowMore and onClick cast to their
                                // typed function forms.
                                PageContent(
                                    pageViewModel,
                                    dataSource,
                                    layoutProvider,
                                    data,
                                    onShowMore as (Swimlane) -> Unit,
                                    null,
                                    eventHandler,
                                    onPageRefresh as () -> Unit,
                                    onTvGuide,
                                    null,
                                    isCurrentScreenTVGuide,
                                    false,
                                    false,
                                    onClick as (SwimlaneType, SwimlaneAsset, SwimlaneData) -> Unit,
                                    contentComposer,
                                    Page.`$stable` shl 9,
                                    0,
                                    6688
                                )
                            }
                            Unit
                        }, composer),
                        composer,
                        24576
                    )
                    composer.q(false)
                }
            } else {
                composer.S(721107490)
                s_2.l(null, composer, 0)
                composer.q(false)
            }
        }
    }
}
