/*
 * Routes each value emitted to a bound callback into the receiver it was bound to, and caseId
 * picks which behaviour runs. invoke casts the receiver and the argument to the types its case
 * expects, so a caseId paired with the wrong receiver fails with ClassCastException. The cases
 * update the cast view model, show or hide the expanded and mini cast controllers, and track what
 * is playing. They also ask for an in-app review after playback stops, show a toast when a cast
 * send fails, merge request statuses and open the player page from a swimlane. Every path returns
 * Unit.
 */
package app.bindings

import app.analytics.AnalyticsEvent
import app.analytics.FirebaseEventTracker
import android.widget.Toast
import animations.ViewAnimatorListener
import castmodel.CastConnectionState
import castmodel.CastPlaybackState
import castmodel.CastRouteState
import castmodel.CastSendResult
import castmodel.DisplayMode
import java.util.Calendar
import kotlin.jvm.internal.i_2
import ui.listeners.AnimatorListener
import navigation.navigateToDestination
import no.midedex.api.RequestStatus
import no.midedex.api.models.StreamingProtocol
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.app.chromecast.expanded.ExpandedController
import no.midedex.app.chromecast.mini.MiniController
import no.midedex.app.collectionpage.CollectionPage
import no.midedex.app.epgpage.EpgPage
import no.midedex.app.localplayer.LocalPlayer
import no.midedex.app.localplayer.controls.CastAssetButton
import no.midedex.app.push.PushFragment
import no.midedex.app.searchpage.SearchPage
import gb.player.NowPlayingTracker
import player.MediaItem
import player.PlaybackState
import player.PlayerMoment
import q8.k
import requests.RequestStatusHolder
import review.requestInAppReview
import swimlanes.buildSwimlaneArguments
import app.tv.compose.TvComposeUtils

/**
 * caseId is the only field this class adds; the other constructor values go to the superclass in a
 * different order: arity, flags, owner, receiver, name, signature.
 */
class CallbackReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseId: Int,
) : i_2(arity, flags, owner, boundReceiver, name, signature),
    k {
    /**
     * Any caseId not listed, including negative values or values above 28, falls through to the
     * SearchPage branch at the end.
     */
    override fun invoke(p: Any?): Any? {
        // Each caseId stands for a different function bound to the receiver.
        when (caseId) {
            // Ids come in pairs (0 and 6, 1 and 7, up to 4 and 10) that share one body, so both
            // ids of a pair behave the same.
            0, 6 -> {
                CastViewModel.applyCastUiState(this.receiver as CastViewModel, p as CastPlaybackState)
            }

            1, 7 -> {
                CastViewModel.handlePlayableStatus(this.receiver as CastViewModel, p as RequestStatus)
            }

            2, 8 -> {
                CastViewModel.updateLiveTitle(this.receiver as CastViewModel, p as Title?)
            }

            3, 9 -> {
                CastViewModel.handleRouteSelected(this.receiver as CastViewModel, p as CastRouteState)
            }

            // The nullable cast lets a null connection state be stored as is.
            4, 10 -> {
                (this.receiver as CastViewModel).connectionState.value = p as CastConnectionState?
            }

            // The new display mode is stored before updateDeviceName runs.
            5 -> {
                val castVisibility = this.receiver as CastViewModel
                castVisibility.castVisibility.value = p as DisplayMode
                castVisibility.updateDeviceName()
            }

            // HIDDEN and MINIFIED slide the expanded controller down by its own height over 250
            // ms. For example, a 600 px tall view moves to translationY 600. EXPANDED shows the
            // view and slides it back to 0.
            11 -> {
                val target = this.receiver as ExpandedController
                val displayMode = p as DisplayMode
                when (displayMode) {
                    DisplayMode.HIDDEN,
                    DisplayMode.MINIFIED,
                    -> {
                        val view = target.view
                        if (view != null) {
                            val top = view.height
                            // With animation disabled, the view is hidden at once and its
                            // translation is not touched.
                            if (TvComposeUtils.isAnimationEnabled(view)) {
                                view
                                    .animate()
                                    .setDuration(250L)
                                    .translationY(top.toFloat()).setListener(
                                        ViewAnimatorListener(
                                            view,
                                            null,
                                        ),
                                    )
                            } else {
                                TvComposeUtils.hide(view)
                            }
                        }
                    }

                    // If animation is disabled, only show runs, and translationY keeps whatever
                    // value it had before.
                    DisplayMode.EXPANDED -> {
                        val view = target.view
                        if (view != null) {
                            TvComposeUtils.show(view)
                            if (TvComposeUtils.isAnimationEnabled(view)) {
                                view
                                    .animate()
                                    .setDuration(250L)
                                    .translationY(0f)
                                    .setListener(AnimatorListener(null, 1))
                            }
                        }
                    }
                }
            }

            // streamId takes the manifest URL only on Success, and the payload must be a
            // StreamingProtocol. Any other status resets it to null.
            12, 15 -> {
                (this.receiver as NowPlayingTracker).streamId =
                    when (p) {
                        is RequestStatus.Success<*> -> {
                            val status = p.data as StreamingProtocol
                            status.manifestUrl
                        }

                        else -> {
                            null
                        }
                    }
            }

            // Both nullable casts let null reach the tracker.
            13, 16 -> {
                (this.receiver as NowPlayingTracker).onNowPlaying(p as MediaItem?)
            }

            14, 17 -> {
                (this.receiver as NowPlayingTracker).onPlayerMoment(p as PlayerMoment?)
            }

            // The mini controller is visible only in MINIFIED; HIDDEN and EXPANDED hide it. A null
            // view is skipped.
            18 -> {
                val controller = this.receiver as MiniController
                val displayMode = p as DisplayMode
                when (displayMode) {
                    DisplayMode.MINIFIED -> {
                        val view = controller.view
                        view?.let { TvComposeUtils.show(it) }
                    }

                    else -> {
                        val view = controller.view
                        view?.let { TvComposeUtils.hide(it) }
                    }
                }
            }

            // A review is considered only on a change from PLAYING to IDLE while connected. For
            // example, a stored PLAYING followed by IDLE qualifies, but IDLE followed by IDLE does
            // not.
            19 -> {
                val controller = this.receiver as MiniController
                val currentState = p as CastPlaybackState
                var shouldShowReviewDialog =
                    controller.castState.isCurrentState(CastConnectionState.CONNECTED) &&
                        currentState ==
                        CastPlaybackState.IDLE &&
                        controller.playerState == CastPlaybackState.PLAYING &&
                        currentState == CastPlaybackState.IDLE
                if (shouldShowReviewDialog) {
                    Vc.b_2.a.c("onStopPlaying")
                    controller.activity?.let {
                        // With no stored review time there is no prompt. Otherwise the prompt
                        // needs now to be strictly after that time: a stored 10:00 with now 10:01
                        // prompts, but now exactly 10:00 does not.
                        val currentTime: Long? = controller.settings.nextReviewTime()
                        val currentTimeCal = Calendar.getInstance()
                        var shouldRunInAppReview = false
                        if (currentTime != null) {
                            val newTime =
                                java.util.Calendar.getInstance().apply {
                                    timeInMillis = currentTime
                                }

                            if (currentTimeCal.after(newTime)) {
                                shouldRunInAppReview = true
                            }
                        }
                        if (shouldRunInAppReview) {
                            requestInAppReview(it)
                        }
                    }
                }
                // The state is saved whether or not a review ran, so the next emission is compared
                // against this one.
                controller.playerState = currentState
            }

            // Opens the player page with arguments built from this collection page's name and the
            // chosen swimlane.
            20 -> {
                val rs = p as Swimlane
                (this.receiver as CollectionPage).navigateToDestination(
                    R.id.action_global_playerPage,
                    buildSwimlaneArguments(
                        (this.receiver as CollectionPage).pageName,
                        rs,
                    ),
                )
            }

            // Both ids forward the event to the tracker unchanged.
            21, 22 -> {
                (this.receiver as FirebaseEventTracker).logEvent(p as AnalyticsEvent)
            }

            // Only ERROR produces a toast, and only while the page has a context; every other
            // result is ignored.
            23 -> {
                val liveTrackingPlaybackState = p as CastSendResult
                val context = (this.receiver as EpgPage).context
                if (context != null && liveTrackingPlaybackState == CastSendResult.ERROR) {
                    Toast
                        .makeText(
                            context,
                            R.string.cast_device_error,
                            Toast.LENGTH_SHORT,
                        ).show()
                }
            }

            // Only ENDED is acted on. It uses the same strict "now after next review time" check
            // as case 19, and skips the prompt if there is no activity.
            24 -> {
                if (p == PlaybackState.ENDED) {
                    val currentTime: Long? = (this.receiver as LocalPlayer).settings.nextReviewTime()
                    val currentTimeCal = Calendar.getInstance()
                    var shouldRunInAppReview = false
                    if (currentTime != null) {
                        val newTime =
                            java.util.Calendar.getInstance().apply {
                                timeInMillis = currentTime
                            }

                        if (currentTimeCal.after(newTime)) {
                            shouldRunInAppReview = true
                        }
                    }
                    if (shouldRunInAppReview) {
                        (this.receiver as LocalPlayer).activity?.let {
                            requestInAppReview(
                                it,
                            )
                        }
                    }
                    // These two calls run on every ENDED, whether or not a review was requested.
                    val currentPlaybackState = b5.g_2.r(this.receiver as LocalPlayer)
                    currentPlaybackState.o()
                }
            }

            // The same error toast as case 23, shown for the cast asset button when it has a
            // context.
            25, 26 -> {
                val currentState = p as CastSendResult
                val context = (this.receiver as CastAssetButton).context
                if (context != null && currentState == CastSendResult.ERROR) {
                    Toast.makeText(context, R.string.cast_device_error, Toast.LENGTH_SHORT).show()
                }
            }

            // A held Success is replaced only when the new status reports terminatingStatus() as
            // true. Any held value that is not Success is always overwritten. For example, with
            // Success held, a non-terminating update is dropped.
            27 -> {
                val onboardingStatus = p as RequestStatus
                val holder = this.receiver as RequestStatusHolder
                if (holder.status.value !is RequestStatus.Success<*> ||
                    onboardingStatus.terminatingStatus()
                ) {
                    holder.status.value = onboardingStatus
                }
            }

            // The same error toast as cases 23 and 25, using the fragment's context.
            28 -> {
                val state = p as CastSendResult
                val gpsCoordinate = (this.receiver as PushFragment).context
                if (gpsCoordinate != null && state == CastSendResult.ERROR) {
                    Toast
                        .makeText(
                            gpsCoordinate,
                            R.string.cast_device_error,
                            Toast.LENGTH_SHORT,
                        ).show()
                }
            }

            else -> {
                // Unlike case 20, this passes an empty page name instead of a page's own name.
                val rs = p as Swimlane
                (this.receiver as SearchPage).navigateToDestination(
                    R.id.action_global_playerPage,
                    buildSwimlaneArguments(
                        "",
                        rs,
                    ),
                )
            }
        }
        // Each case ends here and returns Unit.
        return Unit
    }
}
