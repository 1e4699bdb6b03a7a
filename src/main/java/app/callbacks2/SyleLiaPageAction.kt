/*
 * Packs many small callbacks into one class: a receiver, a kind number and an argument are stored
 * at construction, and invoking the object casts them to the types that kind expects and runs the
 * matching branch. Kinds 0 to 28 each have a branch, and any other value falls to the onboarding
 * branch. Most branches return Unit, but some return a computed value, so callers must know which
 * kind they built. A mismatch between kind and stored objects shows up only at invoke time, as a
 * cast failure.
 */
package app.callbacks2

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.Y_2
import androidx.compose.runtime.f0_2
import androidx.navigation.fragment.findNavController
import app.card.ChannelGuideViewModel
import app.cast.CastPlaybackController
import app.cast.playableData
import app.content.ContentItem
import app.dialog.DialogCallback
import app.evtetix.EvteTixInfo
import app.evtetix.ExternalServiceViewModel
import app.guide.GuideItem
import app.swimlane.PageViewModel
import app.swimlane.SwimlaneItemCallback
import app.time.Instant
import app.time.MediaDuration
import app.ui.DialogClickActions
import app.ui.showMessageDialog
import app.widget2.ChannelWidgetFactory
import app.widget2.notifyWidgetDataChanged
import com.launchdarkly.sdk.android.F_2
import java.util.Date
import kotlin.jvm.internal.Ref
import no.midedex.api.RequestStatus
import no.midedex.api.models.card.Card
import no.midedex.api.models.epg.Program
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.epg.TVChannelShallow
import no.midedex.api.models.supercoverpage.StackedContent
import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.app.account.settings.SettingsPage
import no.midedex.app.channel.ProgramList
import no.midedex.app.coverpage.external.FirstAuthenticatedHopDialog
import no.midedex.app.coverpage.external.FirstHopDialog
import no.midedex.app.coverpage.external.OnboardingDialog
import no.midedex.app.supercoverpage.SyleLiaPage
import no.midedex.chromecast.models.Playable
import no.midedex.utils.preferenceStorage.PreferenceKeys
import no.midedex.utils.preferenceStorage.PreferenceStorage
import no.midedex.wss.WSSClient

/**
 * The instance keeps only its three constructor values, so it can be invoked repeatedly, and each
 * call re-reads the objects it holds; shared states such as the flag of kind 17 change from call
 * to call.
 */
class SyleLiaPageAction(
    val receiver: Any?,
    val kind: Int,
    val argument: Any?,
) : () -> Any? {
    /**
     * Query kinds return values instead of Unit: 6 a RequestStatus, 12, 15 and 23 a Boolean, 24
     * the stopStream result, 25 a String and 26 a Float.
     */
    override operator fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val page = this.receiver as SyleLiaPage
                // Used by loadPinTitle as the pin picker's action; it hands the page's
                // authenticator, cast controller and cover page view model, plus the title, to
                // F_2.G.
                F_2.G(
                    page,
                    page.authenticator,
                    page.castControllerLazy.value,
                    page.coverPageViewModel,
                    this.argument as Title
                )

                return Unit
            }
            1 -> {
                val variant = (this.argument as StackedContent).defaultProviderVariant
                val viewModel = this.receiver as ExternalServiceViewModel
                val service = viewModel.createServiceFromVariant(variant)
                // When the variant yields no service, the current selection is left as it was.
                if (service != null) {
                    viewModel.selectService(service)
                }

                return Unit
            }
            2 -> {
                val type = SwimlaneType.DEFAULT
                (this.receiver as (SwimlaneType, Card, Any?) -> Any?).invoke(type, this.argument as Card, null)

                return Unit
            }
            // The receiver runs before the argument; both must be no-argument callbacks.
            3 -> {
                (this.receiver as () -> Any?).invoke()
                (this.argument as () -> Any?).invoke()

                return Unit
            }
            4 -> {
                // The receiver may be null and is then skipped, but the dialog is dismissed either
                // way.
                val action = this.receiver as (() -> Any?)?
                action?.invoke()
                (this.argument as j.f_2).dismiss()

                return Unit
            }
            5 -> {
                (this.receiver as DialogCallback).invoke()
                (this.argument as j.f_2).dismiss()

                return Unit
            }
            6 -> {
                val viewModel = this.receiver as PageViewModel
                // A swimlane with no recorded status reads as Initial, so callers never get null.
                val status = viewModel.swimlaneStatuses[(this.argument as SwimlaneShallow).id] as RequestStatus?
                return status ?: RequestStatus.Initial
            }
            7 -> {
                val factory = this.receiver as ChannelWidgetFactory
                // Clearing first makes the list an exact copy of the argument, and the stack view
                // is notified only after the new items are in place.
                factory.items.clear()
                factory.items.addAll(this.argument as ArrayList<String?>)
                factory.context.notifyWidgetDataChanged(R.id.stack_view, factory.appWidgetId)

                return Unit
            }
            // Kinds 8, 11, 13, 14 and 22 just forward the argument, cast to its expected type, to
            // the receiver callback.
            8 -> {
                (this.receiver as (Title) -> Any?).invoke(this.argument as Title)

                return Unit
            }
            9 -> {
                (this.receiver as ChannelGuideViewModel).updateLiveProgram(this.argument as Date)

                return Unit
            }
            10 -> {
                val state = this.argument as Y_2<String>
                // The text is read before the reset, so the callback gets what was entered, and
                // the state is cleared afterwards.
                val text = state.value
                (this.receiver as (String) -> Any?).invoke(text)
                state.value = ""

                return Unit
            }
            11 -> {
                (this.receiver as SwimlaneItemCallback).invoke(this.argument as ContentItem)

                return Unit
            }
            12 -> {
                val channelId = (this.receiver as TVChannelShallow).channelId
                val selectedId = (this.argument as S0_2<Int?>).value
                // A null selection never matches, whatever the channel's id.
                return selectedId != null && channelId == selectedId
            }
            13 -> {
                (this.receiver as (TVChannelShallow) -> Any?).invoke(this.argument as TVChannelShallow)

                return Unit
            }
            14 -> {
                (this.receiver as (Program) -> Any?).invoke(this.argument as Program)

                return Unit
            }
            15 -> {
                val cardId = (this.receiver as Program).card?.id
                val selected = (this.argument as f0_2<Program?>).value
                // When the program has no card and nothing is selected, both sides are null and
                // the result is true.
                return cardId == selected?.card?.id
            }
            16 -> {
                // With no live program, or one without a card, the callback is skipped.
                val program = (this.receiver as ChannelGuideViewModel).liveProgram.value as Program?
                val card = program?.card
                if (card != null) {
                    (this.argument as (Card) -> Any?).invoke(card)
                }

                return Unit
            }
            17 -> {
                val flag = this.receiver as Ref.BooleanRef
                // Worked example: flag false becomes true and the callback gets 0; on the next
                // call the flag true becomes false and the callback gets -1.
                val wasSet = flag.element
                flag.element = !wasSet
                (this.argument as (Int) -> Any?).invoke(if (wasSet) -1 else 0)

                return Unit
            }
            18 -> {
                val page = this.receiver as SettingsPage
                val viewModel = page.viewModelLazy.value
                val context = this.argument as Context
                // The status code from Play services picks both the name shown and the message
                // resource below; unlisted codes fall to the else entry.
                val status = viewModel.googleApiAvailability.isGooglePlayServicesAvailable(context, Q4.f_2.a)
                Q4.g_2.e
                val statusName = Q4.b_2.d(status)
                // Message for each Play services status code.
                val messageRes = when (status) {
                    0 -> 2131952092
                    1 -> 2131952084
                    2 -> 2131952096
                    3 -> 2131952079
                    4 -> 2131952091
                    5 -> 2131952082
                    6 -> 2131952088
                    7 -> 2131952086
                    8 -> 2131952080
                    9 -> 2131952081
                    10 -> 2131952077
                    11 -> 2131952083
                    13 -> 2131952076
                    14 -> 2131952093
                    16 -> 2131952075
                    17 -> 2131952090
                    18 -> 2131952095
                    19 -> 2131952085
                    20 -> 2131952089
                    22 -> 2131952087
                    23 -> 2131952073
                    24 -> 2131952074
                    else -> 2131952094
                }
                // The dialog body reads as the status name, a colon, then the localized message
                // for that status.
                page.showMessageDialog(
                    2131952078,
                    "$statusName: ${context.getString(messageRes)}",
                    2131951782,
                    null,
                    DialogClickActions(13)
                )

                return Unit
            }
            19 -> {
                val storage: PreferenceStorage = (this.receiver as SettingsPage).preferenceStorageLazy.value
                // Stores the opposite of the shown switch value; the state object itself is not
                // changed here.
                val enabled = !(this.argument as Y_2<Boolean>).value
                storage.edit(PreferenceKeys.trailerSwitchEnabled, enabled)

                return Unit
            }
            20 -> {
                val state = this.argument as Y_2<Boolean>
                // The state is toggled before the app hands off to the system notification
                // settings.
                state.value = !state.value

                val context = this.receiver as Context
                val intent = Intent()
                // From API 26 the package goes in the platform extra; older releases get the
                // app_package and app_uid extras instead.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName())
                } else {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.putExtra("app_package", context.getPackageName())
                    intent.putExtra("app_uid", context.getApplicationInfo().uid)
                }

                context.startActivity(intent)

                return Unit
            }
            21 -> {
                val state = this.argument as Y_2<Boolean>
                // The state is cleared before the receiver's a() runs, and a() runs only when the
                // state was true, so repeated calls run it once until the state is set true again.
                if (state.value) {
                    state.value = false
                    (this.receiver as W.p_2).a()
                }

                return Unit
            }
            22 -> {
                (this.receiver as (GuideItem) -> Any?).invoke(this.argument as GuideItem)

                return Unit
            }
            23 -> {
                val channel = (this.argument as S0_2<TVChannel?>).value
                // Compares the selected channel's id with the list's current channel id; with
                // nothing selected, the left side is null.
                return channel?.channelId == (this.receiver as ProgramList).currentChannelId
            }
            24 -> {
                // Passes the stopStream result straight back to the caller.
                return (this.receiver as WSSClient).stopStream(this.argument as Instant)
            }
            25 -> {
                // Returns an empty string when nothing is playing or when the live label argument
                // is null.
                var text = ""
                val playable = (this.receiver as S0_2<Playable?>).value
                if (playable != null) {
                    val label = when (playable) {
                        is Playable.Live -> this.argument as String?
                        is Playable.VOD -> {
                            // VOD shows the title length as hours and minutes: 5400 seconds gives
                            // 01:30; leftover seconds are dropped, and hours above 99 print with
                            // all their digits.
                            val seconds = playable.title.duration.seconds
                            String.format("%02d:%02d", seconds / 3600, seconds % 3600 / 60)
                        }
                    }
                    if (label != null) {
                        text = label
                    }
                }

                return text
            }
            26 -> {
                // No position yet means zero progress.
                val position = (this.receiver as Y_2<MediaDuration?>).value ?: return 0.0f
                val cast = this.argument as CastPlaybackController
                val playable = cast.playableData
                val state = cast.playbackState
                val progress: Float? = when (playable) {
                    is Playable.Live -> {
                        val start = state.muted.value
                        if (start != null) {
                            val end = state.duration.value
                            if (end != null) {
                                // Live progress is the offset from start over the span to end:
                                // start 100, end 400 and position 250 give 150 / 300 = 0.5.
                                position.minus(start).value.toFloat() / end.minus(start).value
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
                    is Playable.VOD -> {
                        // Prefers the duration held in state.streamUrl and falls back to the
                        // title's own duration when that is null.
                        val duration = state.streamUrl.value ?: playable.title.duration
                        position.value.toFloat() / duration.value
                    }
                    null -> null
                }

                // A NaN result, such as 0 / 0, and any missing live bound both come out as 0.
                return if (progress != null && !progress.isNaN()) progress else 0.0f
            }
            27 -> {
                // Kinds 27 and 28 differ only in the dialog type the receiver is cast to; both
                // activate the service before the nav controller call.
                val dialog = this.receiver as FirstAuthenticatedHopDialog
                dialog.hopViewModel.value.activateService(this.argument as EvteTixInfo)
                dialog.findNavController().o()

                return Unit
            }
            28 -> {
                val dialog = this.receiver as FirstHopDialog
                dialog.hopViewModel.value.activateService(this.argument as EvteTixInfo)
                dialog.findNavController().o()

                return Unit
            }
            else -> {
                // Any kind outside 0 to 28 lands here, so a wrong kind number fails as a cast to
                // OnboardingDialog instead of being ignored.
                val dialog = this.receiver as OnboardingDialog
                (dialog.onboardingViewModel.value as ExternalServiceViewModel).trackNotInstalled(this.argument as EvteTixInfo)
                dialog.findNavController().o()

                return Unit
            }
        }
    }

}
