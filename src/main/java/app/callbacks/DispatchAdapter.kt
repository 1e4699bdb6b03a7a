/*
 * Runs one of many single-argument callbacks, chosen by dispatchId in one when expression inside
 * invoke. Each branch casts the bound receiver and the argument to the types it expects, so a
 * dispatchId paired with the wrong receiver or argument type fails with ClassCastException when
 * invoked. The branches handle hardware key input for a text field, provider variant actions on
 * SyleLiaPage, pull-to-refresh distance, prompts, web URLs, widget options, playback and
 * live-title tracking, schedules, day and menu navigation, program list taps, and player event
 * forwarding. Branch 13 builds another DispatchAdapter with id 11 and runs it through
 * BlockingRunner, so the adapter also carries suspend member calls whose only argument is a
 * Continuation. Most branches return Unit; branches 0, 4, 8 and 9 to 11 return a value the caller
 * uses.
 */
package app.callbacks

import analytics.DefaultEventTracker
import analytics.EventTracker
import analytics.TrackingEvent
import android.content.Context
import android.os.Bundle
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.widget.BaseAdapter
import android.widget.Toast
import blocking.BlockingRunner
import bundles.BundleFactory
import channels.ChannelSwitcher
import com.google.common.util.concurrent.s_2
import coroutines.CoroutineLaunchers
import G9.DispatcherHolder
import dialog.PromptChoice
import dialog.PromptDialog
import editing.CommitTextCommand
import editing.EditValue
import epg.DayNavigator
import java.util.Date
import keyinput.ComposeKeyEvent
import keyinput.KeyEventTypes
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import liveposition.LiveTitleTracker
import liveposition.SessionPlayables
import liveposition.TitleRefreshTask
import logging.AppLog
import mainthread.MainDispatcherHolder
import menu.MenuEntries
import menu.MenuEntry
import navhost.NavControllers
import navigation.FragmentNavigation
import no.midedex.api.RequestStatus
import no.midedex.api.models.card.CardLinks
import no.midedex.api.models.card.SyleLiaPageLink
import no.midedex.api.models.links.ResourceLink
import no.midedex.api.models.page.PageShallow
import no.midedex.api.models.schedule.Schedule
import no.midedex.api.models.supercoverpage.LinearData
import no.midedex.api.models.supercoverpage.ProviderVariant
import no.midedex.api.models.supercoverpage.ProviderVariantBehavior
import no.midedex.api.models.swimlane.coverPageLink
import no.midedex.api.models.title.OriginChannel
import no.midedex.api.models.title.Title
import no.midedex.api.models.title.inLiveBuffer
import no.midedex.api.models.title.secondsToBroadcastTimeEnd
import no.midedex.app.appmenu.AppMenu
import no.midedex.app.channel.ProgramList
import no.midedex.app.supercoverpage.SyleLiaPage
import no.midedex.app.web.WebViewer
import no.midedex.app.widget.WidgetConfigActivity
import no.midedex.chromecast.models.Playable
import no.midedex.ui.schedule.SchedulePage
import no.midedex.utils.preferenceStorage.PreferenceKeys
import no.midedex.utils.preferenceStorage.PreferenceStore
import no.midedex.utils.preferenceStorage.SharedPreferenceStore
import pagelookup.PageSearch
import pages.PagesViewModel
import playback.IsLiveStreamTask
import playback.PlaybackController
import playback.PlaybackStatusTask
import player.PlaybackState
import playerstate.LiveMoment
import playerstate.PlayerAction
import playerstate.PlayerEvent
import playerstate.PlayerEventHub
import playerstate.PlayerMomentController
import playerstate.PlayerMomentSource
import playerstate.SeekToTime
import provider.ProviderAccessState
import pullrefresh.PullRefreshTracker
import selection.PreparedSelection
import settings.MessagePage
import settings.TextEntryPage
import statuspages.StatusPage
import sylelia.OpenDetailsTask
import sylelia.PlayChannelTask
import sylelia.RentAssetTask
import textlayout.TextRanges
import time.Dates
import time.DayShift
import time.TimePoint
import time.TimeSpan
import valueclass.ValueClassEquality
import web.WebViewModel
import widgetconfig.SelectableItem
import wrapping.SourceWrapper
import wrapping.WrappedSource

/** Several bound function references share this class; [dispatchId] selects the referenced member. */
class DispatchAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String?,
    flags: Int,
    @JvmField val dispatchId: Int,
) : kotlin.jvm.internal.i_2(arity, flags, owner, receiver, name, signature), (Any?) -> Any? {
    /**
     * Returns a key-handled flag for branch 0, the consumed pull distance for 4, a SourceWrapper
     * for 8, the coroutine call result for 9 to 11, and Unit for every other branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Ids 25 to 27 and the else branch forward player events, so any id above 27 or below 0 is
        // treated as a PlayerEvent for PlayerEventHub.
        return when (dispatchId) {
            // Printable key-down events are typed as text when the field is editable; everything
            // else is looked up in the key mapping and run as an editing or navigation command
            // against a prepared selection.
            0 -> {
                var handled = false
                val nativeEvent: KeyEvent = (p1 as ComposeKeyEvent).nativeKeyEvent
                val receiver = this.receiver as KeyInputHandler
                val commit: CommitTextCommand?
                if (nativeEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(nativeEvent.unicodeChar)) {
                    // deadKeys lives on the receiver, so a pending accent carries over from one
                    // key event to the next.
                    val deadKeys = receiver.deadKeys
                    val unicodeChar = nativeEvent.unicodeChar
                    var codePoint: Int?
                    // A dead key (combining accent) is held back and merged with the next character.
                    if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        // The masked accent is stored and nothing is typed for this key; codePoint
                        // stays null, so commit is null and the key falls through to the command
                        // path.
                        deadKeys.pendingDeadChar = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        codePoint = null
                    } else {
                        // A pending accent is always cleared here, whether or not it combines with
                        // this character.
                        val pending = deadKeys.pendingDeadChar
                        if (pending != null) {
                            deadKeys.pendingDeadChar = null
                            val deadChar = KeyCharacterMap.getDeadChar(pending, unicodeChar)
                            codePoint = deadChar
                            // getDeadChar returns 0 when the accent and this character have no
                            // combined form; the accent is then dropped and the plain character is
                            // typed instead.
                            if (deadChar == 0) {
                                codePoint = null
                            }
                            if (codePoint == null) {
                                codePoint = unicodeChar
                            }
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    // appendCodePoint writes characters above U+FFFF as a surrogate pair, so the
                    // committed text can be two chars long.
                    if (codePoint != null) {
                        val text = StringBuilder().appendCodePoint(codePoint).toString()
                        commit = CommitTextCommand(text, 1)
                    } else {
                        commit = null
                    }
                } else {
                    // Key-up events and ISO control characters never produce text and are only
                    // checked against the key mapping.
                    commit = null
                }
                val selectionState = receiver.selectionState
                val editable = receiver.editable
                if (commit != null) {
                    // A printable key on a non-editable field leaves handled false, so the event
                    // is reported as not consumed.
                    if (editable) {
                        receiver.applyCommands(listOf(commit))
                        // The cached x value in selectionState is cleared after every typed
                        // character.
                        selectionState.cachedX = null
                        handled = true
                    }
                } else if (ValueClassEquality.sameValue(KeyEventTypes.typeOf(nativeEvent), 2)) {
                    // Commands are only looked up when KeyEventTypes reports type 2 for the event
                    // and no text was committed.
                    val command = receiver.keyMapping.commandFor(nativeEvent)
                    // Commands that edit text are skipped on a non-editable field, while commands
                    // that do not edit text still run.
                    if (command != null && (!command.editsText || editable)) {
                        // consumed starts true and is handed to KeyInputAction, which can clear
                        // it; its final value becomes the return value.
                        val consumed = Ref.BooleanRef()
                        consumed.element = true
                        val action = KeyInputAction(command, receiver, consumed, 3)
                        val layoutResult = receiver.state.layoutResult()
                        val value = receiver.value
                        val offsetMapping = receiver.offsetMapping
                        // The action mutates this PreparedSelection, which starts from the current
                        // value, offset mapping, layout result and selection state.
                        val prepared = PreparedSelection(value, offsetMapping, layoutResult, selectionState)
                        action.invoke(prepared)
                        // The text is read after the action runs so the comparison below with
                        // the text before can detect an edit.
                        val preparedText = prepared.annotatedText
                        // onValueChange is called only when the selection range or the text
                        // differs from the value before the command, so a command that changes
                        // nothing sends no update.
                        if (!TextRanges.sameRange(prepared.selection, value.selection) || preparedText != value.text) {
                            val newValue = EditValue.copyDefault(value, preparedText, prepared.selection, 4)
                            receiver.onValueChange.invoke(newValue)
                        }
                        val history = receiver.history
                        if (history != null) {
                            // forceNextSnapshot is set after every mapped command, including ones
                            // that left the value unchanged.
                            history.forceNextSnapshot = true
                        }
                        handled = consumed.element
                    }
                }
                handled
            }
            1 -> {
                // The variant may be null; a null variant has a null behavior, matches none of the
                // behavior checks and ends in the final else branch.
                val variant = p1 as ProviderVariant?
                val receiver = this.receiver as SyleLiaPage
                // An unauthenticated user is sent to login whatever the variant's behavior is.
                if (!receiver.authenticator().isAuthenticated()) {
                    receiver.authenticator().login()
                } else if (variant?.behavior == ProviderVariantBehavior.NoAction) {
                    // For NoAction, the provider opens only when the access state is one of the
                    // three listed; any other state, or a null state, does nothing.
                    val access = receiver.viewModel().providerAccess.d() as ProviderAccessState?
                    if (access != null) {
                        when (access) {
                            ProviderAccessState.APP_NOT_INSTALLED,
                            ProviderAccessState.CONSENT_NOT_GRANTED,
                            ProviderAccessState.SERVICE_NOT_ACTIVATED -> receiver.openProvider(variant!!)
                            else -> {}
                        }
                    }
                } else if (variant?.behavior == ProviderVariantBehavior.PlayExternalAsset) {
                    receiver.openProvider(variant!!)
                } else if (variant?.behavior == ProviderVariantBehavior.OpenEpisodeCoverPage) {
                    // The !! cannot throw here, because a null variant would have given a null
                    // behavior and failed the OpenEpisodeCoverPage check.
                    val episodeCoverPage: SyleLiaPageLink? = variant!!._links.episodeCoverPage
                    val href = episodeCoverPage?.href
                    // Navigation happens even when the episode cover page link or its href is
                    // null, in which case the bundle carries a null coverPageUrl.
                    FragmentNavigation.navigate(receiver, 2131361881, BundleFactory.create("coverPageUrl" to href))
                } else if (variant?.behavior == ProviderVariantBehavior.PlayChannel) {
                    val channel: ResourceLink? = variant!!._links.channel
                    if (channel != null) {
                        val href = channel.href
                        if (href != null) {
                            val linearData: LinearData? = variant.linearData
                            // startOver stays null when the variant has no linear data and is
                            // passed to PlayChannelTask as is.
                            val startOver = linearData?.startOverSeconds()
                            // The channel task is launched only when receiver.k() returns
                            // non-null.
                            val context: Context? = receiver.k()
                            if (context != null) {
                                CoroutineLaunchers.launch(androidx.lifecycle.m0_2.i(receiver), null, null,
                                        PlayChannelTask(receiver, href, context, startOver, null), 3)
                            }
                        }
                    }
                } else if (variant?.behavior == ProviderVariantBehavior.RentAsset) {
                    // A rental task is started only when the variant has a details link with a
                    // non-null href; otherwise this branch does nothing.
                    val details: ResourceLink? = variant!!._links.details
                    if (details != null) {
                        val href = details.href
                        if (href != null) {
                            CoroutineLaunchers.launch(androidx.lifecycle.m0_2.i(receiver), null, null,
                                    RentAssetTask(receiver, href, null), 3)
                        }
                    }
                } else {
                    // Every other behavior, and a null variant, tries to open the details link and
                    // falls back to closing the navigator.
                    if (variant != null) {
                        val links: CardLinks? = variant._links
                        if (links != null) {
                            val details: ResourceLink? = links.details
                            if (details != null) {
                                val href = details.href
                                if (href != null) {
                                    CoroutineLaunchers.launch(androidx.lifecycle.m0_2.i(receiver), null, null,
                                            OpenDetailsTask(receiver, href, null), 3)
                                    // The early return skips the close call below once the details
                                    // task has been launched.
                                    return Unit
                                }
                            }
                        }
                    }
                    // Reached when the variant, its links, the details link or its href is null.
                    receiver.navigator().close()
                }
                Unit
            }
            // Ids 2 and 3 behave the same: both pass the status to StatusPage.handleStatus on the
            // bound page.
            2 -> {
                val status = p1 as RequestStatus<*>
                StatusPage.handleStatus(this.receiver as StatusPage, status)
                Unit
            }
            3 -> {
                val status = p1 as RequestStatus<*>
                StatusPage.handleStatus(this.receiver as StatusPage, status)
                Unit
            }
            4 -> {
                // The pull delta arrives as a boxed Number and is read as a Float.
                val pullDelta = (p1 as Number).toFloat()
                val receiver = this.receiver as PullRefreshTracker
                val refreshing = receiver.isRefreshing()
                var consumed = 0.0f
                // While a refresh is running, pulls are ignored and 0 is returned as the consumed
                // amount.
                if (!refreshing) {
                    val distancePulled = receiver.distancePulled
                    // The stored distance is clamped at zero and consumed is the actual change;
                    // for example, a distance of 10 with a delta of -15 becomes 0, and -10 is
                    // reported as consumed.
                    val newDistance = (distancePulled.l() + pullDelta).coerceAtLeast(0.0f)
                    consumed = newDistance - distancePulled.l()
                    distancePulled.n(newDistance)
                    val adjusted = receiver.adjustedDistancePulled()
                    val threshold = receiver.threshold
                    val position: Float
                    // Up to the threshold, the indicator position equals the adjusted pull
                    // distance.
                    if (adjusted <= threshold.l()) {
                        position = receiver.adjustedDistancePulled()
                    } else {
                        // Past the threshold the indicator moves more slowly the further it is pulled.
                        val overshoot = (Math.abs(receiver.adjustedDistancePulled() / threshold.l()) - 1.0f)
                                .coerceIn(0.0f, 2.0f)
                        // With overshoot o clamped to 0..2, the extra is o - o²/4; for a threshold
                        // of 100 and an adjusted distance of 200, o is 1 and the position is 175;
                        // from 300 upward, o is 2 and the position stays at 200, twice the
                        // threshold.
                        val extra = overshoot - Math.pow(overshoot.toDouble(), 2.0).toFloat() / 4
                        position = threshold.l() * extra + threshold.l()
                    }
                    // The position is written only when not refreshing, so it keeps its last value
                    // during a refresh.
                    receiver.position.n(position)
                }
                // The returned amount tells the caller how much of the pull this tracker used.
                consumed
            }
            5 -> {
                val choice = p1 as PromptChoice
                val receiver = this.receiver as PromptDialog
                when (choice) {
                    // Only DO_NOT_SHOW_AGAIN writes false to showPrompt; every other choice leaves
                    // the preference untouched.
                    PromptChoice.DO_NOT_SHOW_AGAIN -> {
                        val value: PreferenceStore =
                                (receiver.preferenceStoreLazy as Lazy<*>).value as SharedPreferenceStore
                        value.edit(PreferenceKeys.showPrompt, false)
                    }
                    else -> {}
                }
                // Every choice, including the one that stores the preference, ends with
                // receiver.V(false, false).
                receiver.V(false, false)
                Unit
            }
            6 -> {
                val url = p1 as String
                val receiver = this.receiver as WebViewer
                // The view model is read through the receiver's lazy delegate each time it is
                // needed.
                val value = (receiver.viewModelLazy as Lazy<*>).value as WebViewModel
                val config = value.config
                val handledUrlPattern = config.handledUrlPattern
                // find() succeeds when the pattern matches anywhere in the URL, not only the whole
                // string; URLs that do not match are ignored here.
                if (handledUrlPattern.pattern.matcher(url).find()) {
                    ((receiver.viewModelLazy as Lazy<*>).value as WebViewModel).handleUrl(url)
                }
                Unit
            }
            7 -> {
                val index = (p1 as Number).toInt()
                val receiver = this.receiver as WidgetConfigActivity
                val multiSelect = receiver.multiSelect
                val options = receiver.options
                // In multi-select mode the tapped option toggles; in single-select mode all
                // options are cleared and then only the tapped one is selected. An index outside
                // options throws.
                if (multiSelect) {
                    (options[index] as SelectableItem).selected = !(options[index] as SelectableItem).selected
                } else {
                    val iterator = options.iterator()
                    while (iterator.hasNext()) {
                        (iterator.next() as SelectableItem).selected = false
                    }
                    (options[index] as SelectableItem).selected = true
                }
                val optionsAdapter: BaseAdapter? = receiver.optionsAdapter
                // The adapter is refreshed only when one is set; a null adapter leaves the list
                // view unchanged.
                optionsAdapter?.notifyDataSetChanged()
                Unit
            }
            8 -> {
                val source = p1 as WrappedSource
                // The bound receiver is not used; each call wraps the given source in a new
                // SourceWrapper.
                SourceWrapper(source)
            }
            9 -> {
                // Ids 9 to 11 stand for suspend members of PlaybackController, so the argument is
                // the caller's Continuation and the result may be the coroutine suspension marker.
                val continuation = p1 as Continuation<Any?>
                val receiver = this.receiver as PlaybackController
                val background = DispatcherHolder.background
                // The status task runs with MainDispatcherHolder.main, and its result goes
                // straight back to the suspended caller.
                CoroutineLaunchers.runWith(MainDispatcherHolder.main, PlaybackStatusTask(receiver, null), continuation)
            }
            // fetchStatus is called directly with the caller's continuation.
            10 -> {
                val continuation = p1 as Continuation<Any?>
                (this.receiver as PlaybackController).fetchStatus(continuation)
            }
            11 -> {
                val continuation = p1 as Continuation<Any?>
                val receiver = this.receiver as PlaybackController
                val background = DispatcherHolder.background
                // This is the target of the adapter built in branch 13, which reads its result as
                // a Boolean.
                CoroutineLaunchers.runWith(MainDispatcherHolder.main, IsLiveStreamTask(receiver, null), continuation)
            }
            12 -> {
                val span = p1 as TimeSpan?
                val receiver = this.receiver as LiveTitleTracker
                // A null span does nothing, and no further refresh is scheduled.
                if (span != null) {
                    val session = receiver.session
                    val playable = SessionPlayables.currentPlayable(session)
                    // Only a live playable with a live point for the given span reports a title
                    // and schedules the next refresh.
                    if (playable is Playable.Live) {
                        val livePoint = SessionPlayables.livePointAt(session, span)
                        if (livePoint != null) {
                            val title = playable.channel.currentLiveProgram(livePoint)
                            AppLog.forest.log(androidx.compose.runtime.l.l("Current title (",
                                    title?.assetId, "): ",
                                    title?.displayName))
                            // onTitle may receive null when no program matches the live point.
                            receiver.onTitle.invoke(title)
                            val next: TimeSpan
                            // The next refresh uses s_2.o(5) when the span is zero, when no title
                            // was found or when the remaining broadcast time is negative;
                            // otherwise it waits until the current title's broadcast ends.
                            if (span.seconds == 0L) {
                                next = s_2.o(5)
                            } else if (title != null) {
                                val remaining = title.secondsToBroadcastTimeEnd(livePoint)
                                next = if (remaining.seconds >= 0L) remaining else s_2.o(5)
                            } else {
                                next = s_2.o(5)
                            }
                            receiver.scheduleRefresh(next)
                        }
                    }
                }
                Unit
            }
            13 -> {
                val state = p1 as PlaybackState
                val receiver = this.receiver as LiveTitleTracker
                val controller = receiver.session.controller
                // The live check runs the id 11 adapter through BlockingRunner on the controller;
                // a null or false result skips the state handling below.
                if ((BlockingRunner.runBlocking(DispatchAdapter(1, controller, PlaybackController::class.java, "isLiveStream",
                        "isLiveStream(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 11)) as Boolean?) == true) {
                    when (state) {
                        // While loading or seeking a live stream, a title refresh is scheduled
                        // with s_2.o(5).
                        PlaybackState.LOADING, PlaybackState.SEEKING -> receiver.scheduleRefresh(s_2.o(5))
                        PlaybackState.IDLE -> {
                            // The refresh job is cancelled only on a change from PLAYING to IDLE;
                            // IDLE after any other state leaves it running.
                            if (receiver.lastState == PlaybackState.PLAYING && state == PlaybackState.IDLE) {
                                val refreshJob = receiver.refreshJob
                                refreshJob?.cancel(null)
                            }
                        }
                        else -> {}
                    }
                }
                // lastState is updated on every call, even when the stream is not live, so the
                // next change is compared against it.
                receiver.lastState = state
                Unit
            }
            14 -> {
                val status = p1 as RequestStatus<*>
                val receiver = this.receiver as LiveTitleTracker
                // A title refresh task starts only for a successful status carrying a live
                // playable; any other status, including loading or errors, clears the title with
                // null.
                if (status is RequestStatus.Success<*> && status.data is Playable.Live) {
                    val background = DispatcherHolder.background
                    CoroutineLaunchers.launch(receiver, MainDispatcherHolder.main, null, TitleRefreshTask(receiver, null), 2)
                } else {
                    receiver.onTitle.invoke(null)
                }
                Unit
            }
            15 -> {
                val schedule = p1 as Schedule
                val receiver = this.receiver as SchedulePage
                val viewModel = receiver.viewModel()
                // The status is reset to Initial before load is called with the schedule's link.
                viewModel.status.value = RequestStatus.Initial
                receiver.viewModel().load(schedule.link.href)
                Unit
            }
            16 -> {
                val status = p1 as RequestStatus<*>?
                val receiver = this.receiver as MessagePage
                // Only NoInternet and Error show a message; any other status, including null,
                // shows nothing.
                if (status is RequestStatus.NoInternet) {
                    receiver.showMessage(2131951766)
                } else if (status is RequestStatus.Error) {
                    receiver.showMessage(2131951768)
                }
                Unit
            }
            17 -> {
                val status = p1 as RequestStatus<*>?
                val receiver = this.receiver as MessagePage
                // This branch repeats branch 16 for a second bound reference.
                if (status is RequestStatus.NoInternet) {
                    receiver.showMessage(2131951766)
                } else if (status is RequestStatus.Error) {
                    receiver.showMessage(2131951768)
                }
                Unit
            }
            18 -> {
                val text = p1 as String
                // Ids 18 and 19 both submit the text to the bound TextEntryPage.
                TextEntryPage.submit(this.receiver as TextEntryPage, text)
                Unit
            }
            19 -> {
                val text = p1 as String
                TextEntryPage.submit(this.receiver as TextEntryPage, text)
                Unit
            }
            20 -> {
                // The receiver is cast to DefaultEventTracker, so binding any other EventTracker
                // implementation throws. Ids 20 and 21 behave the same.
                val event = p1 as TrackingEvent
                ((this.receiver as EventTracker) as DefaultEventTracker).track(event)
                Unit
            }
            21 -> {
                val event = p1 as TrackingEvent
                ((this.receiver as EventTracker) as DefaultEventTracker).track(event)
                Unit
            }
            22 -> {
                val shift = p1 as DayShift
                // A shift is applied only when its direction is allowed, YESTERDAY with canGoBack
                // true or TOMORROW with canGoForward true; any other DayShift value is ignored.
                val receiver = this.receiver as DayNavigator
                if (shift == DayShift.YESTERDAY && receiver.canGoBack.value as Boolean
                        || shift == DayShift.TOMORROW && receiver.canGoForward.value as Boolean) {
                    val selectedDate = receiver.selectedDate
                    selectedDate.value = Dates.shift(selectedDate.value as Date, shift)
                }
                Unit
            }
            23 -> {
                var reset = false
                val entry = p1 as MenuEntry
                val receiver = this.receiver as AppMenu
                val pageId = entry.pageId
                val pagesViewModelLazy = receiver.pagesViewModelLazy
                // The menu entry's pageId is looked up in the page list held by PagesViewModel;
                // shallow is null when no page matches.
                val shallow: PageShallow? = PageSearch.findPage(pageId,
                        ((pagesViewModelLazy as Lazy<*>).value as PagesViewModel).pages.value as List<PageShallow>)
                // The front page entry always navigates and passes its page link and a RESET flag;
                // other entries navigate only when their destination is not already current.
                val isFrontPage = entry == MenuEntries.frontPage
                val navigationId = entry.navigationId
                val destinationId = entry.destinationId
                if (isFrontPage) {
                    // reset stays false only when the front page is on the back stack but is not
                    // the current destination; backStackEntry throws IllegalArgumentException when
                    // it is absent, which sets reset.
                    if (!FragmentNavigation.isCurrentDestination(destinationId, receiver)) {
                        try {
                            NavControllers.find(receiver).backStackEntry(destinationId)
                        } catch (e: IllegalArgumentException) {
                            reset = true
                        }
                    } else {
                        reset = true
                    }
                    val link = shallow?.link
                    FragmentNavigation.navigate(receiver, navigationId,
                            BundleFactory.create("PAGE" to link, "RESET" to reset))
                } else if (!FragmentNavigation.isCurrentDestination(destinationId, receiver)) {
                    // selectedPage is updated before navigating, and only when a matching page was
                    // found.
                    if (shallow != null) {
                        val value = (pagesViewModelLazy as Lazy<*>).value as PagesViewModel
                        value.selectedPage.value = shallow
                    }
                    FragmentNavigation.navigate(receiver, navigationId, null)
                }
                Unit
            }
            24 -> {
                val title = p1 as Title
                val receiver = this.receiver as ProgramList
                // Titles in the live buffer are played from their broadcast start; otherwise
                // planned titles show a toast, catch-up titles open their cover page and the rest
                // show a different toast.
                if (title.inLiveBuffer()) {
                    val originChannel: OriginChannel? = title.originChannel
                    val channelId: Number?
                    if (originChannel != null) {
                        channelId = originChannel.channelId
                    } else {
                        channelId = null
                    }
                    // broadcastStart is derived from the title's broadcastedTime and is used both
                    // for seeking and for the live offset.
                    val broadcastStart = s_2.a0(title.broadcastedTime).toTimePoint()
                    // A null channelId also counts as the same channel when selectedChannelId() is
                    // null.
                    val sameChannel = receiver.selectedChannelId() == channelId
                    val playerLazy = receiver.playerLazy
                    if (sameChannel) {
                        val value = playerLazy.value as PlayerMomentSource
                        val seek = SeekToTime(broadcastStart)
                        (value as PlayerMomentController).dispatch(seek)
                    } else if (channelId != null) {
                        // The channel is switched first; the live position below is written only
                        // for a title that is not a live asset.
                        val id = channelId.toInt()
                        ((receiver.channelSwitcherLazy as Lazy<*>).value as ChannelSwitcher).switchChannel(id, false)
                        if (!title.isLiveAsset()) {
                            val moment = ((playerLazy.value as PlayerMomentSource) as PlayerMomentController).store.moment
                            var live: LiveMoment? = null
                            // The offset can only be set when the current moment is a LiveMoment;
                            // any other moment leaves the live position untouched.
                            if (moment.d() is LiveMoment) {
                                live = moment.d() as LiveMoment
                            }
                            if (live != null) {
                                val value = playerLazy.value as PlayerMomentSource
                                val liveStart = live.start
                                // The position is the broadcast start relative to the live start;
                                // for example, a broadcast start of 1000 seconds and a live start
                                // of 400 seconds give a position of 600.
                                val offset = broadcastStart.seconds - liveStart.seconds
                                val position = TimePoint(offset)
                                val store = (value as PlayerMomentController).store
                                AppLog.forest.log("Setting live position: " + position)
                                store.livePosition.l(position)
                            }
                        }
                    }
                } else if (title.isPlannedAsset()) {
                    Toast.makeText(receiver.k(), 2131952369, 0).show()
                } else if (title.isAvailableCatchup()) {
                    var bundle: Bundle? = null
                    val link = title.coverPageLink()
                    if (link != null) {
                        bundle = BundleFactory.create("coverPageUrl" to link, "skipCoverPage" to false)
                    }
                    // Navigation happens even without a cover page link, with a null bundle.
                    FragmentNavigation.navigate(receiver, 2131361881, bundle)
                } else {
                    Toast.makeText(receiver.k(), 2131952368, 0).show()
                }
                Unit
            }
            // Ids 25 and 27 both pass the nullable action to onAction; id 26 and the else branch
            // both pass the event to onEvent.
            25 -> {
                val action = p1 as PlayerAction?
                (this.receiver as PlayerEventHub).onAction(action)
                Unit
            }
            26 -> {
                val event = p1 as PlayerEvent
                (this.receiver as PlayerEventHub).onEvent(event)
                Unit
            }
            27 -> {
                val action = p1 as PlayerAction?
                (this.receiver as PlayerEventHub).onAction(action)
                Unit
            }
            else -> {
                val event = p1 as PlayerEvent
                (this.receiver as PlayerEventHub).onEvent(event)
                Unit
            }
        }
    }
}
